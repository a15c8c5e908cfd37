/*
 * Shows a fixed list of ten images and returns the one the user taps. The list opens scrolled to
 * Globals.NumeroImatge. A tap stores the row position back there, sets result code ConstanImatges
 * and closes the screen. The adapter maps each position to a drawable in a switch, and getCount
 * returns 10, so the two must change together.
 */
package zalvevik.shamata.budismes.com;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

public class SeleccioImatge extends Activity {
	
@Override

public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.seleccionimatges);

	final ListView lstLista = (ListView) findViewById (R.id.LvDetallimatge);
	lstLista.setAdapter(new miAdapter(this));
	// Globals.NumeroImatge is both the input, the row shown on open, and the output, the row
	// picked.
	lstLista.setSelection(Globals.NumeroImatge);
	lstLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		public void onItemClick1 (AdapterView<?> parent,  View view, int position, long id){
			
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int posicio, long identificador) {
			
			
			// The list position itself is the image number read by the caller, together with
			// result code ConstanImatges.
			Globals.NumeroImatge=posicio;
			setResult(Globals.ConstanImatges);
			finish();
		
		}
	});
}


/**
 * Each row holds only an image. getItem and getItemId both return the position, because the index
 * is the only data.
 */
private class miAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	public miAdapter(Context context)
    { 
       mInflater = LayoutInflater.from(context);
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused when the list supplies one, and only new rows are inflated.
        // With a null parent, the root layout params in listitem are not applied.
        if (convertView == null) 
        {
            convertView = mInflater.inflate(R.layout.listitem, null);
        }
        
        ImageView img1 = (ImageView)convertView.findViewById(R.id.listitem_img);
        // Each position from 0 to 9 sets an image. With recycled rows, a position with no case
        // would keep the image of an earlier row.
        switch(position) {
        case 0:
 
           img1.setImageResource(R.drawable.padma136);
            break;
        case 1:
            
            img1.setImageResource(R.drawable.taraverda);
             break;
        case 2:
            
            img1.setImageResource(R.drawable.gurimpoblau);
             break;
        case 3:
            
            img1.setImageResource(R.drawable.budamedicina1514);
             break;
        case 4:
            
            img1.setImageResource(R.drawable.campomerito);
             break;
        case 5:
            
            img1.setImageResource(R.drawable.gururimpo151163);
             break;
        case 6:
            
            img1.setImageResource(R.drawable.tarablan);
             break;
        case 7:
            
            img1.setImageResource(R.drawable.taraamarilla151200);
             break;
        case 8:
            
            img1.setImageResource(R.drawable.tararoja1);
             break;
        case 9:
            
            img1.setImageResource(R.drawable.vajra15153);
             break;
             
        
        
        }
        
        return convertView;
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getCount()
    {
   
        // Must match the number of cases handled in getView.
        return 10;
    }
    
    
    
}
	
	
	
}
