/*
 * Runs a meditation countdown and records the result. On start it resumes the remaining time saved
 * under MILISEGONSANTERIORS, or else runs a 5-second lead-in whose end plays a bowl sound and
 * starts the main countdown of Globals.TempsMeditacio. The pause label stops the timer or builds a
 * new Contador from the time left. Ending, by the end label or by the timer, adds the elapsed time
 * to the totals and the daily and weekly statistics in Globals, updates the run of consecutive
 * days, clears the saved time, sets a result code and finishes. Globals.Control5Segons marks the
 * lead-in, ControlIniciat a running countdown and ControlAcabar a finished session.
 */
package zalvevik.shamata.budismes.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ParseException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Date;

public class ShamataSimpleActivity extends Activity {
    public TextView TxContador;
    public TextView TxPausar;
    public TextView TxFi;
    /**
     * Remaining milliseconds, updated on each tick. Pause-resume and onDestroy both start from it.
     */
    public  long GuardaMilisegons;
    public long GuardaInterval=1000;
    public View TxvContador;
    public View TxvFi;
    public View TxvPausar;
    /**
     * True while a countdown runs after the lead-in; while it is false, Acabar ignores the end
     * tap.
     */
    public boolean ControlIniciat=false;
    public Contador contador;
    public Typeface someFont;
	public RutinasSistema Rs = new RutinasSistema();
	private int NumeroDias=0;
	public Musica Mu = new Musica();
	public boolean ControlAcabar=false;
	private ImageButton VbtImatge;
	/**
	 * Static, so it outlives this instance. It is loaded in onCreate, and 0 means there is no
	 * pending session.
	 */
	public static long GuardaMilisegonsAnteriors=0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        someFont = Typeface.createFromAsset(getAssets(), "cetus.ttf");
        
        Globals.Pausat=false;
        Globals.Control5Segons=false; 
        ControlAcabar=false;
        TxContador = (TextView)findViewById(R.id.BtCronometro);
        TxContador.setTextSize(72);
        TxContador.setTypeface(someFont);
    
        TxPausar=(TextView)findViewById(R.id.BtPausar);
        TxPausar.setTextSize(32);
        TxFi= (TextView)findViewById(R.id.BtFi);
        TxFi.setTextSize(32);

		TxvContador = findViewById(R.id.BtCronometro);	
		TxvPausar=findViewById(R.id.BtPausar);
		TxvFi=findViewById(R.id.BtFi);
		// Hidden until a Contador outside the lead-in shows them.
		TxvFi.setVisibility(View.INVISIBLE);
		TxvPausar.setVisibility(View.INVISIBLE);
	
		GuardaMilisegonsAnteriors=Rs.LeerDadesLong(this,"MILISEGONSANTERIORS");
		VbtImatge= (ImageButton) findViewById(R.id.BtImage2);
		TreureNumeroImatge();
		
		
		// Sense temps pendent es comença amb 5 segons previs
		if (GuardaMilisegonsAnteriors==0){
			if (Globals.Control5Segons==false) {

				Globals.Control5Segons=true;
				// With Control5Segons already true, the Contador constructor keeps the end and
				// pause labels hidden for the 5 seconds.
				contador = new Contador(5000, GuardaInterval);
				contador.start();
			}
			
			
		}else
		{
		// Resuming skips the lead-in. Control5Segons stays false, so the Contador shows the
		// controls and sets ControlIniciat.
		GuardaMilisegons=GuardaMilisegonsAnteriors;
		TxvFi.setVisibility(View.VISIBLE);
		TxvPausar.setVisibility(View.VISIBLE);
		contador = new Contador(GuardaMilisegons, GuardaInterval);		
		contador.start();
		
			
		}
	
		// PAUSAR
			TxvPausar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, final MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// False means stopped. A cancelled CountDownTimer would restart from its full
					// length, so a new Contador is built from the remaining GuardaMilisegons.
					if (ControlIniciat==false) {
						Globals.Pausat=true;
						
						
						ControlIniciat=true;
						TxvFi.setVisibility(View.VISIBLE);
						contador = new Contador(GuardaMilisegons, GuardaInterval);						
						contador.start();
						TxPausar.setText(getString(R.string.pausar));
						return true;
					}else{
				
						TxPausar.setText(getString(R.string.resume));
						TxvFi.setVisibility(View.INVISIBLE);
						Globals.Pausat=false;
						contador.cancel();		
						contador=null;
						ControlIniciat=false;			
						return true;
					}
                
				}
			// Only ACTION_DOWN is consumed; other touch events go on to default handling.
			return false;
			}
		});
		//FIN
			TxvFi.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, final MotionEvent event) {
					
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						Acabar();
						
						}
	            
					// Returns true for every event, so the view receives the whole gesture, though
					// only ACTION_DOWN ends the session.
					return true;
				}
			});

    
 	
	}
	


// Evento que intercepta las teclas pulsadas
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
// A first back press is swallowed, so the session ends only through the end label or the timer.
// Repeated key events go to the default handler.
if (keyCode == KeyEvent.KEYCODE_BACK

	
        && event.getRepeatCount() == 0) {
	
	
	return true;
} else
{
	return super.onKeyDown(keyCode, event);}
}
    
// Clase CONTADOR TIPO CRONOMETRO
    public class Contador extends CountDownTimer{

        /**
         * Stores the start length in GuardaMilisegons at once. Outside the lead-in it shows the
         * controls and sets ControlIniciat; during the lead-in it hides them.
         */
        public Contador(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            	GuardaMilisegons=millisInFuture;
            
            if (Globals.Control5Segons==false) {
            TxvFi.setVisibility(View.VISIBLE);
    		TxvPausar.setVisibility(View.VISIBLE);
    		ControlIniciat=true;
    		}
            else
            {

            	TxvFi.setVisibility(View.INVISIBLE);
        		TxvPausar.setVisibility(View.INVISIBLE);
            	
            }
			
        }
        @Override
        public void onFinish() {
        	// At zero outside the lead-in, ControlIniciat is still true, so Acabar saves the
        	// session just as the end tap does. At the end of the lead-in, Control5Segons is
        	// cleared before the new Contador, so that counter shows the controls.
        	if (Globals.Control5Segons==false) {
        	
        	
        		Acabar();
        		ReproduceMusic(true);
        }else
        {
        		
        		  ReproduceMusic(false);
	    		  Globals.Control5Segons=false;    		
	    		  if (GuardaMilisegonsAnteriors==0) {
	    				  GuardaMilisegons=Globals.TempsMeditacio;
	    		  } else {
	    				  GuardaMilisegons=GuardaMilisegonsAnteriors;
	    		  } 
	    		  contador = new Contador(GuardaMilisegons, GuardaInterval);		
	    		  contador.start();
        		
        		
        	
        }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        	// Hours do not wrap, and mm:ss alone is used under an hour. For example, 3,661,000 ms
        	// shows 1:01:01.
        	GuardaMilisegons=millisUntilFinished;
        	int seconds = (int) (millisUntilFinished / 1000) % 60 ;
        	int minutes = (int) ((millisUntilFinished / (1000*60)) % 60);
        	int hours   = (int) ((millisUntilFinished / (1000*60*60)));
        	String Var;
        	
        	// A final tick with about 1 s left is shown as 00:00.
        	if (hours==0 && minutes==0 && seconds==1){
        		seconds=0;
        	}
        	
        	if (hours!=0)
        		Var= String.format("%d:%02d:%02d",hours,minutes,seconds);
        	else 
        		Var= String.format("%02d:%02d",minutes,seconds);		
        	
        	TxContador.setText(Var);
        	TxContador.invalidate();
        }
    }


    /**
     * Turns TempsMeditacio into the time actually spent, which is the chosen length minus what
     * remains. With 601,000 chosen and 1,000 left, 600,000 is added to TempsTotalMilisegons and
     * kept as TempsMeditacio. A remainder of 0 resets both to 0.
     */
    private void GrabarDades(){
		if (GuardaMilisegons!=0){
		Globals.TempsTotalMilisegons=	Globals.TempsTotalMilisegons+(Globals.TempsMeditacio-GuardaMilisegons);
		Globals.TempsMeditacio=	Globals.TempsMeditacio-GuardaMilisegons;

		}else{
			Globals.TempsTotalMilisegons=0L;
			Globals.TempsMeditacio=	0L;
			
		}
    }
    @Override
    protected void onDestroy() {
    	// Una sessió no acabada (p. ex. en girar la pantalla) guarda el temps que queda, i la
    	// pantalla recreada continua des d'ell. Durant els 5 segons previs no es guarda res.
    	if (ControlAcabar==false) {
    		if (contador!=null) contador.cancel();
    		if (Globals.Control5Segons==false) Rs.GrabarDades(this,"MILISEGONSANTERIORS",GuardaMilisegons);
    	}
    	super.onDestroy();
    }
    // Suma el temps de la sessió (Globals.TempsMeditacio) al dia i a la setmana d'avui.
    private void GrabarEstadisticas(){
    	// Noon today, the same form DataDataActual gives the stored daily dates.
    	Date Avui=Rs.DataDataActual();
    	EstadistiquesDiarias Dia=null;
    	for (EstadistiquesDiarias Fdx: Globals.EstadisticasDiarias){
    		// Matching is by calendar day only; if several entries match, the last one is used.
    		if (Rs.ComparacioDates(Fdx.data,Avui)) Dia=Fdx;
    	}
    	if (Dia==null){
    		Dia=new EstadistiquesDiarias();
    		Dia.data=Avui;
    		Dia.NumeroDiaSemana=Rs.DiaSemanaData(Avui);
    		Dia.Xany=Rs.AnyData(Avui);
    		Globals.EstadisticasDiarias.add(Dia);
    	}
    	Dia.TempsMeditacio=Dia.TempsMeditacio+Globals.TempsMeditacio;
    	int Semana=Rs.SemanaData(Avui);
    	int Any=Rs.AnyData(Avui);
    	// La setmana 1 caiguda al desembre pertany a l'any seguent
    	if (Semana==1 && Rs.MesData(Avui)==12) Any++;
    	EstadisticasSemanals Setmana=null;
    	for (EstadisticasSemanals Fdx: Globals.EstadisticasSemana){
    		if (Fdx.NumeroSemana==Semana && Fdx.Xany==Any) Setmana=Fdx;
    	}
    	if (Setmana==null){
    		Setmana=new EstadisticasSemanals();
    		Setmana.NumeroSemana=Semana;
    		Setmana.Xany=Any;
    		// The week's Monday at noon is stored as the date of that week.
    		Setmana.data=Rs.DataFuncionSemanaData(Any,Semana);
    		Globals.EstadisticasSemana.add(Setmana);
    	}
    	Setmana.TempsMeditacio=Setmana.TempsMeditacio+Globals.TempsMeditacio;
    }
    private void FiGrabarDades(){
		
    	// Clears both the static copy and the stored value, so the next screen starts with the
    	// lead-in.
    	GuardaMilisegonsAnteriors=0L;
    	Rs.GrabarDades(this,"MILISEGONSANTERIORS",GuardaMilisegonsAnteriors);
  		
  }
    //Procedimiento de salir al acabar la sesión
            private void Acabar(){
   
            	// Ending during the lead-in discards the session: no statistics are saved, and the
            	// result is ConstanFi5segons.
            	if (Globals.Control5Segons==true) {
            		
            		GuardaMilisegons=0;
            	if (contador!=null)	{
            		contador.cancel();
            	}	
            	contador=null;
            	
               	ReproduceMusic(true);
            	GuardaMilisegonsAnteriors=0;
            	Globals.Control5Segons=false;
            	ControlAcabar=true;
            	setResult(Globals.ConstanFi5segons);
       			finish();
            		
            		
            	} else
            	{
            		
            	 	// After the lead-in it acts only while a countdown runs, so a tap while
            	 	// stopped does nothing.
            	 	if (ControlIniciat==true)
                	{
            	
		            	
            			if (contador!=null)	{
            				contador.cancel();
                		}
            			contador=null;
            			ControlIniciat=false;
		               	ReproduceMusic(true);
		            	// Must run before GrabarEstadisticas, because it turns TempsMeditacio into
		            	// the elapsed time that the statistics add.
		            	GrabarDades();
		            	GrabarEstadisticas();
		            	Globals.NumeroSesions++;
		            	// The first finished session records its own day as the start.
		            	if (Globals.DataInicial.equals("")){
		            	Globals.DataInicial=Rs.DataActual();
		            	}
		            	// With no previous session, today becomes the reference and the run starts
		            	// at 1.
		            	if (Globals.DataAnterior.equals("")){
		            		Globals.DataAnterior=Rs.DataActual();
		            		try {
								NumeroDias = Rs.DiasEntreDosDatas(Globals.DataInicial,Globals.DataAnterior) ;
							} catch (ParseException e) {
								e.printStackTrace();
							} catch (java.text.ParseException e) {
								e.printStackTrace();
							}
		            		Globals.NumeroDiasSeguits=1L;
		            		
		            	}
		            	else
		            	{
		            	
		            		try {
								// If parsing fails, the exception comes before either assignment,
								// so NumeroDias keeps its earlier value and DataAnterior is
								// unchanged.
								NumeroDias = Rs.DiasEntreDosDatas(Globals.DataAnterior,Rs.DataActual()) ;
								Globals.DataAnterior=Rs.DataActual();
							} catch (ParseException e) {
								e.printStackTrace();
							} catch (java.text.ParseException e) {
								e.printStackTrace();
							}
		            	
		            		// A gap over 1 day starts a new run at 1, the next day adds one, and
		            		// the same day leaves it unchanged.
		            		if (NumeroDias > 1)
		            			Globals.NumeroDiasSeguits=1L;
		            		else
		            		if (NumeroDias == 1)
		            			Globals.NumeroDiasSeguits++;
		            		
		            	}
		            	
		            	FiGrabarDades();
		            	// Stops onDestroy from saving a remainder for a session that has already
		            	// ended.
		            	ControlAcabar=true;
		            	setResult(Globals.ConstanFiNormal);
		       			finish();
		            	
                	}
            		
            		
            	}
            	
       			
       		}
            
  
/**
 * true stops playback; false plays the bowl sound.
 */
public void ReproduceMusic(boolean Parar){
	if (Parar==false){
		Mu.playm(this,R.raw.cuencos1);
	}else
	{
	Mu.stop(this);
	}
	
}
private void VeureImatgeSeleccionada(int IdIma){
	float Porcentatje;
	// Scales the image to the screen width less 22%, or 10% on tablets, keeping its aspect ratio.
	// A 400x600 image on a 1000-pixel screen becomes 780 wide and 1170 high.
	Bitmap Dibuix = BitmapFactory.decodeResource(getResources(), IdIma);
	float Ample = Dibuix.getWidth();
	float Alt = Dibuix.getHeight();
	float factor = Alt / Ample;
	Porcentatje=0.22F;
	if (Globals.EsTablet) Porcentatje=0.10F;

	
	float AmplePan = Globals.AmplePantallaPixels - (Globals.AmplePantallaPixels * Porcentatje);
	factor = factor * (int) AmplePan;
	Bitmap mBitmap = Bitmap.createScaledBitmap(Dibuix,(int) AmplePan, (int) factor,true);
	VbtImatge.setImageBitmap(mBitmap);
 	
}
private void TreureNumeroImatge(){
	
	VeureImatgeSeleccionada(R.drawable.gurungadrama);
	
	
}
    
}
