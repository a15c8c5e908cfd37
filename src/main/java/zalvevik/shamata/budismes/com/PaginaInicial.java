/*
 * Home screen. It measures the display, loads the total meditated time from storage and shows it
 * as H:MM:SS, then routes taps to the other screens with request codes from Globals. Choosing a
 * time chains into a meditation session when a non-zero time was set. When a session ends, or the
 * total is edited, onActivityResult saves the global total and refreshes the display. The picture
 * area shows the only built-in image; any other selected index is reset and triggers the upgrade
 * dialog.
 */
package zalvevik.shamata.budismes.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class PaginaInicial extends Activity implements View.OnClickListener 
{

	public TextView VbtN, VbtResultat, VbtTexte;
	public ImageButton VbtImatge;	
	public Typeface someFont;
	private PublisherAdView adBanner = null;      
	public Intent Sh;
	private RutinasSistema Rs = new RutinasSistema();
	public static boolean ControlPantallaInicial = false;
	public static Long TempsSelecionat;
	public Long Hores, Minuts, Segons;
	public TextView VbtEstadistica;
	public Musica Mu = new Musica();
	
	
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // This must run before the text sizes below, because it computes Globals.EsTablet.
        CalculDadesPantalla();
        setContentView(R.layout.pantallainicial);

        someFont = Typeface.createFromAsset(getAssets(), "cetus.ttf");
    	
        VbtN = (TextView) findViewById(R.id.BtTemps);
        if (Globals.EsTablet == true) VbtN.setTextSize(38);
        	else VbtN.setTextSize(24);
		
        VbtN.setTypeface(someFont);
		VbtN.setOnClickListener(this);

		LeerDades();		
		VbtResultat = (TextView) findViewById(R.id.BtResultat);
        VbtResultat.setOnClickListener(this);
        if (Globals.EsTablet == true) VbtResultat.setTextSize(48);
        	else VbtResultat.setTextSize(30);
		VbtResultat.setTypeface(someFont);
		VbtResultat.setText(TreureDades(Globals.TempsTotalMilisegons)); 		
		
		VbtTexte = (TextView) findViewById(R.id.BtTexteTemporizador);
        VbtTexte.setOnClickListener(this);
        if (Globals.EsTablet == true) VbtTexte.setTextSize(38);
    		else VbtTexte.setTextSize(20);
		VbtTexte.setTypeface(someFont);
		VbtTexte.setText(getResources().getString(R.string.tempstotalmeditacio)); 		

		VbtEstadistica = (TextView) findViewById(R.id.BtEstadisticas);
        VbtEstadistica.setOnClickListener(this);
        if (Globals.EsTablet == true) VbtEstadistica.setTextSize(38);
        	else VbtEstadistica.setTextSize(24);
		VbtEstadistica.setTypeface(someFont);
		VbtEstadistica.setText(getResources().getString(R.string.estadisticas));
		
		VbtImatge = (ImageButton) findViewById(R.id.BtImatge);
		VbtImatge.setOnClickListener(this);		
		TreureNumeroImatge();				
    }
    
    
    @Override
    public void onClick(View v) 
    {
        switch (v.getId()) 
        {
        case R.id.BtTemps:
        	Sh = new Intent(this, SeleccioTemps.class);
        	ControlPantallaInicial = true;
        	// Its result comes back to onActivityResult under ConstanTemps, which may start the
        	// session screen.
        	startActivityForResult(Sh, Globals.ConstanTemps);
            break;
  
        case R.id.BtImatge:
        	Sh = new Intent(this, SeleccioImatge.class);
        	startActivityForResult(Sh, Globals.ConstanImatges);
            break;
            
        case R.id.BtTexteTemporizador:
        	Sh = new Intent(this, CanviarDades.class);
        	Sh.putExtra("TempsTotalMilisegons", Globals.TempsTotalMilisegons);
        	// Same request code as BtResultat, so its result is handled by the same branch.
        	startActivityForResult(Sh, Globals.ConstanResultat);
        	break;

        case R.id.BtResultat:
        	Sh = new Intent(this, CanviarDades.class);
        	startActivityForResult(Sh, Globals.ConstanResultat);
        	break;

        case R.id.BtEstadisticas:
        	LeerDades();
        	Sh = new Intent(this, estadisticas.class);
        	// This uses startActivity, so returning from statistics does not call
        	// onActivityResult.
        	startActivity(Sh);
        	break;
        	
        }
    }
        
    /**
     * Reads the persisted total into the global and splits it into the same fields as TreureDades,
     * without formatting.
     */
    private void LeerDades ()
    {
  		Globals.TempsTotalMilisegons = Rs.LeerDadesLong(this, "TempsTotalMilisegons");
  		Segons = (Globals.TempsTotalMilisegons / 1000) % 60;
		Minuts = (Globals.TempsTotalMilisegons / (60 * 1000)) % 60;
		Hores = Globals.TempsTotalMilisegons / (60 * 60 * 1000);
	}
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
       super.onActivityResult(requestCode, resultCode, data);
       
        // Results for ConstanFi5segons are ignored entirely.
        if(requestCode != Globals.ConstanFi5segons) 
        {			
    		if(requestCode == Globals.ConstanImatges) 
    		{
    			TreureNumeroImatge();    			
    		}
    		else
    		{
    			if(requestCode == Globals.ConstanTemps)  // viene de la selección de temps; si se ha puesto un temps, empieza la sesión de meditación.
    			{          			
    				if(Globals.TempsMeditacio != 0)
    				{
    					Intent Sh = new Intent(this, ShamataSimpleActivity.class);
    					startActivityForResult(Sh, Globals.ConstanMeditacio);
    				}
    			}
    			
    			// This test is on the result code and runs for any request code except images. A
    			// session returning ConstanMeditacio or ConstanFiNormal plays the bowl sound, then
    			// saves and redisplays the total that the session left in Globals.
    			if ((resultCode == Globals.ConstanMeditacio) || (resultCode == Globals.ConstanFiNormal))
    			{
            		ReproduceMusic(false);
                	Rs.GrabarDades(this, "TempsTotalMilisegons", Globals.TempsTotalMilisegons);
                	LeerDades(); 
        			VbtResultat.setText(TreureDades(Globals.TempsTotalMilisegons));
    			}
    			
    	       	// CanviarDades has already written the new total into Globals, so this only saves
    	       	// and redisplays it. This branch runs for any result code, including a back press.
    	       	// In that case the global is unchanged and the same value is saved again.
    	       	if (requestCode == Globals.ConstanResultat) 
    	       	{
    	       		Rs.GrabarDades(this, "TempsTotalMilisegons", Globals.TempsTotalMilisegons);
    	       		LeerDades(); 
        			VbtResultat.setText(TreureDades(Globals.TempsTotalMilisegons)); 
    	       	}
    	    }
        }
    } 
    
    /**
     * 3,723,000 ms gives 3 s, 2 min and 1 h, formatted as "1:02:03". Hours are not wrapped, so
     * 90,000,000 ms shows "25:00:00".
     */
    private String TreureDades(long MiliSegons)
    {
   		Segons = (MiliSegons / 1000) % 60;
		Minuts = (MiliSegons / (60 * 1000)) % 60;
		Hores = MiliSegons / (60 * 60 * 1000);
		
		return String.format("%d:%02d:%02d", Hores, Minuts, Segons);
    }
    
    
    @Override
    protected void onDestroy() 
    {
        super.onDestroy();
    }    
    
    /**
     * false plays the cuencos1 sound and true stops it.
     */
    public void ReproduceMusic(boolean Parar)
    {  
    	if (Parar == false)
    	{
    		Mu.playm(this, R.raw.cuencos1);
    	}
    	else 
    	{
    		Mu.stop(this);
    	}
    }    

    @Override
    protected void onPause() { super.onPause(); }
	
    @Override
    protected void onResume() {
        super.onResume();
		}

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    
    /**
     * The diagonal in inches is sqrt(width² + height²) from pixel sizes divided by densityDpi. For
     * 720×1280 at 320 dpi, the sides are 2.25 and 4.0 inches, giving about 4.59 inches, so
     * EsTablet is false.
     */
    public void CalculDadesPantalla()
    {
    	Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 	
    	Globals.AmplePantalla =  display.getWidth();
    	Globals.AlzadaPantalla =  display.getHeight();
    	Globals.DensitatPantalla = getResources().getDisplayMetrics().densityDpi;
    	Globals.EscalaPantalla = getResources().getDisplayMetrics().scaledDensity;

    	// Para calcula la diagonal de la pantalla.
    	Globals.AmplePantallaPixels = getResources().getDisplayMetrics().widthPixels;
    	Globals.AlzadaPantallaPixels = getResources().getDisplayMetrics().heightPixels;
    	
    	// Each side in inches, with its fraction: 1000 / 320 gives 3.125.
    	float sw = (float) Globals.AmplePantalla / Globals.DensitatPantalla;
    	float hw = (float) Globals.AlzadaPantalla / Globals.DensitatPantalla;
    	Globals.DiagonalPantalla = Math.sqrt(Math.pow(sw, 2) + Math.pow(hw, 2));     	   			
    	 	
    	if (Globals.DiagonalPantalla > 5.6) Globals.EsTablet = true; 
    		else Globals.EsTablet = false;    	    
    }
    
    /**
     * Scales the image to the screen width minus a margin of 20% on phones or 10% on tablets,
     * keeping its aspect ratio. On a 1080 px phone the width is 864, so a 400×600 image (factor
     * 1.5) becomes 864×1296.
     */
    private void VeureImatgeSeleccionada(int IdIma)
    {
    	Bitmap Dibuix = BitmapFactory.decodeResource(getResources(), IdIma);
       	
    	// Para calcular el alto de la imagen.
       	float Ample = Dibuix.getWidth();
       	float Alt = Dibuix.getHeight ();
       	float factor = Alt / Ample;
       	float Porcentatje = 0.20f;
       	
       	if (Globals.EsTablet == true) Porcentatje = 0.10f;
       	
       	float AmplePan = Globals.AmplePantallaPixels - (Globals.AmplePantallaPixels * Porcentatje); // Dejamos un margen.
       	// The height is computed from the same truncated width passed to createScaledBitmap, so
       	// the ratio holds.
       	factor = factor * (int) AmplePan;
       	Bitmap mBitmap = Bitmap.createScaledBitmap(Dibuix, (int) AmplePan, (int) factor, true);       	
        VbtImatge.setImageBitmap(mBitmap);
    }
    
    /**
     * Opens the ShamataPro store page with ACTION_VIEW when the dialog's accept button is pressed.
     */
    private final class OkOnClickListener implements DialogInterface.OnClickListener 
    {
        @Override
        public void onClick(DialogInterface dialog, int Wich)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Globals.ShamataPro));
            startActivity(intent);	
        }
    }
    
    /**
     * Builds and shows the upgrade dialog itself, whatever the id is, then returns the superclass
     * result.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.informacio);
        builder.setMessage(R.string.versiopro);
        builder.setPositiveButton(R.string.Aceptar, new OkOnClickListener());
        AlertDialog dialog = builder.create();
        dialog.show();        
        return super.onCreateDialog(id);
    }
    
    private void CuadreDialeg()
    {
      showDialog(0);
    }
    
    /**
     * Index 0 shows the built-in image. Any other index is reset to 0, opens the upgrade dialog,
     * and falls back to that same image.
     */
    private void TreureNumeroImatge()
    {
    	switch(Globals.NumeroImatge)
    	{
    	case 0:
    		VeureImatgeSeleccionada(R.drawable.gurungadrama);
    		break;
    	default:
    		Globals.NumeroImatge = 0;
    		CuadreDialeg();
    		VeureImatgeSeleccionada(R.drawable.gurungadrama);
    	}
    }
}
