/*
 * Builds the list of meditation lengths and returns the chosen one. Labels go into Datos and
 * milliseconds into TempsDades in the same order, so index i of each list describes the same
 * entry. A tap copies that duration to Globals.TempsMeditacio, sets result ConstanTemps and
 * finishes. An ad banner is shown at the bottom and paused, resumed and destroyed with the
 * activity.
 */
package zalvevik.shamata.budismes.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.tappx.TAPPXAdBanner;

import java.util.ArrayList;

public class SeleccioTemps extends Activity {
private PublisherAdView adBanner = null;	
	int x,y,z;
	ArrayList<String> Datos = new ArrayList<String>();
	ArrayList<Long> TempsDades = new ArrayList<Long>();
@Override

public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.selecciotemps);
	adBanner = TAPPXAdBanner.ConfigureAndShowAtBottom(this, adBanner,"YOUR_AD_UNIT_ID");


	// Reset, so leaving without a choice leaves 0 and not an earlier pick.
	Globals.TempsMeditacio=0L;
	ListView lstLista = (ListView) findViewById (R.id.LvDetall);
	
	
	y=0;
	Datos.add(String.valueOf(1)+" "+getResources().getString(R.string.minuts));		
	// Each stored value is the labelled time plus 1000 ms, so 1 minute is 61,000.
	TempsDades.add(61000L);
	for(x=5;x<=55;x=x+5){
		y++;		
		Datos.add(String.valueOf(x)+" "+getResources().getString(R.string.minuts));		
		// y counts 5-minute steps. For x=5, y=1 gives 301,000 ms; for x=55, y=11 gives 3,301,000
		// ms.
		TempsDades.add((y*300000)+1000L);
	
	}
	
	
	// Hours 1 to 9 in quarter-hour steps, where z is the quarter index. For y=2 and x=30, z=2
	// gives 7,200,000 + 1,800,000 + 1000 = 9,001,000 ms.
	for (y=1;y<10;y++){
		z=0;
		for (x=0;x<=45;x=x+15){
	
			if (x!=0){
			Datos.add(String.valueOf(y)+" "+getResources().getString(R.string.hores)+" "+String.valueOf(x)+" "+getResources().getString(R.string.minuts));	
			TempsDades.add(((y*3600000L)+(z*900000))+1000L);
			}
			else
			{
				Datos.add(String.valueOf(y)+" "+getResources().getString(R.string.hores));
				TempsDades.add((y*3600000L)+z*900000+1000);
			}
			z++;
		
		}	
	}
	
	ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, Datos);
	lstLista.setAdapter(adaptador);
	
	lstLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		public void onItemClick1 (AdapterView<?> parent,  View view, int position, long id){
			
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int posicio, long identificador) {
			// Walks TempsDades to the tapped index. The shared order makes it the same entry as
			// the tapped label.
			x=0;
			for(Long m:TempsDades){
				if (x==posicio){
					Globals.TempsMeditacio=m;
			
					setResult(Globals.ConstanTemps);
					finish();
					break;
				}
				x++;	
			}		
		}
	});
}
@Override
protected void onPause() {
    TAPPXAdBanner.Pause(adBanner);
    super.onPause();
}
@Override
protected void onResume() {
    TAPPXAdBanner.Resume(adBanner);
    super.onResume();
}
@Override
protected void onRestart() {
    super.onRestart();
}
@Override
protected void onDestroy() {
    TAPPXAdBanner.Destroy(adBanner);
    super.onDestroy();
}


	
	
	
	
}
