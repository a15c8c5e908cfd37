/*
 * Lets the user edit the stored total meditation time as hours, minutes and seconds, or share it
 * as text. onCreate splits Globals.TempsTotalMilisegons into the Hores, Minuts and Segons fields
 * and puts them into three edit boxes. The OK button rebuilds the milliseconds from those boxes
 * into the same global, returns ConstanResultat and closes, so the calling screen can save and
 * redisplay it. The share button formats the global, not the boxes, so unsaved edits are not
 * shared.
 */
package zalvevik.shamata.budismes.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class CanviarDades extends Activity
{
    
	private String Var;
	public EditText THores, TMinuts, TSegons;
	private TextView BtGrabar;
	private ImageButton BtCompartir;
	public Long Hores, Minuts, Segons;
	         
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.canviar);
        
        TreureDades(Globals.TempsTotalMilisegons);  // Separa el temps total en hores, minuts i segons.
    				
        THores     = (EditText) findViewById(R.id.BtHores);
        TMinuts    = (EditText) findViewById(R.id.BtMinuts);
        TSegons    = (EditText) findViewById(R.id.BtSegons);        
        BtGrabar   = (TextView) findViewById(R.id.BtOk);
        BtCompartir = (ImageButton) findViewById(R.id.BtShare);
        
        THores.setText(String.valueOf(Hores));
        TMinuts.setText(String.valueOf(Minuts));
        TSegons.setText(String.valueOf(Segons));
        THores.requestFocus();
        
        // Acts only on ACTION_DOWN and returns true for every event, so the button consumes the
        // whole touch and the later UP and MOVE events do nothing.
        BtGrabar.setOnTouchListener(new View.OnTouchListener() 
        {
            public boolean onTouch(View v, MotionEvent event) 
            {
            	if (event.getAction() == MotionEvent.ACTION_DOWN) 
                {
            		GrabarDades();
            		// The result is set before finish() so it reaches the caller's
            		// onActivityResult.
            		setResult(Globals.ConstanResultat);
            		finish();
            	}
            	return true;
            }
         }); 

        BtCompartir.setOnTouchListener(new View.OnTouchListener() 
        {
            public boolean onTouch(View v, MotionEvent event) 
            {
            	if (event.getAction() == MotionEvent.ACTION_DOWN) 
                {
            		TreureDades(Globals.TempsTotalMilisegons);
    				// Re-splits the global first, so the text reflects the saved value; 3,723,000
    				// ms gives "1:02:03".
    				Var = String.format("%d:%02d:%02d", Hores, Minuts, Segons);
            		CompartirDades(Var);
            	}
               return true;
            }
         });    	
        
    }
    
    /**
     * Sends a plain-text ACTION_SEND with the app name as subject, through a chooser whose title
     * is the compartirshamata string.
     */
    public void CompartirDades(String SResultat)
    {
        
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, SResultat);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.compartirshamata)));          
        
    }    
    
   /**
    * Starts from zero, so an empty box counts as 0 and an empty hours box still leaves a clean
    * total. Boxes 1, 2 and 3 give 3,600,000 + 120,000 + 3,000 = 3,723,000 ms. Minutes and seconds
    * are not range-checked, so 90 minutes adds 5,400,000 ms. Text that is not a number makes
    * Long.valueOf throw NumberFormatException.
    */
   private void GrabarDades()
   {
	   Globals.TempsTotalMilisegons = 0L;
	   
	   if (THores.getText().length() != 0) Globals.TempsTotalMilisegons = Long.valueOf(THores.getText().toString())*60*60*1000;
	   if (TMinuts.getText().length() != 0) Globals.TempsTotalMilisegons = Globals.TempsTotalMilisegons + (Long.valueOf(TMinuts.getText().toString())*60*1000);
	   if (TSegons.getText().length() != 0)Globals.TempsTotalMilisegons = Globals.TempsTotalMilisegons + Long.valueOf(TSegons.getText().toString())*1000;
   
   }
   
   /**
    * Minutes and seconds wrap at 60, but hours do not, so 90,000,000 ms gives 25 hours.
    */
   private void TreureDades(long MiliSegons)
   {
   		Segons = (MiliSegons / 1000) % 60;
		Minuts = (MiliSegons / (60 * 1000)) % 60;
		Hores = MiliSegons / (60 * 60 * 1000);
   }

}
