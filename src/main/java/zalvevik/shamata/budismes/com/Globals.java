/*
 * Holds process-wide static state that the activities share directly. This includes the running
 * and total meditation times, the request and result codes, the screen metrics and tablet flag
 * that PaginaInicial computes, the paints, the statistics lists and the store URIs. Nothing here
 * is persisted: PaginaInicial loads and saves the total through RutinasSistema. The Application
 * instance records itself as the singleton when the system calls onCreate.
 */
package zalvevik.shamata.budismes.com;

import android.app.Application;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Date;

public class Globals extends Application 
{
	
	public static Long Segons = 0L, Minuts = 0L, Hores = 0L;
	public static int NumeroImatge = 0;
  	private static Globals singleton;
	/**
	 * Has no initializer, so it is null until something assigns it. PaginaInicial reads it after
	 * the time selection screen returns and starts a session only when it is non-zero.
	 */
	public static Long TempsMeditacio;
	public static Long NumeroSesions = 0L; // Numero de sessiones.
	public static String DataInicial = "";
	public static String DataAnterior = "";
	public static int SemanaActual;
	public static int MesActual;
	public static int AnyActual;
	public static int SemanaAny;
	public static int MesAny;
	public static int DiaSemana;
	public static int DiaInicialSemana;
	public static Long NumeroDiasSeguits = 0L;
	/**
	 * Request and result codes. PaginaInicial branches on them, so they must stay distinct.
	 */
	public static int ConstanTemps = 100;
	/**
	 * ConstanMeditacio is used both as the request code for a session and as one of the result
	 * codes that PaginaInicial treats as a finished session.
	 */
	public static int ConstanMeditacio = 102;
	public static int ConstanResultat = 105;
	public static int ConstanFiNormal = 112;	
	public static int ConstanImatges = 125;
	public static int ConstanFi5segons = 300;
	/**
	 * These metrics are filled by PaginaInicial.CalculDadesPantalla. AmplePantalla and
	 * AlzadaPantalla are the display size in pixels, DensitatPantalla is densityDpi, and
	 * DiagonalPantalla is in inches.
	 */
	public static int DensitatPantalla;
	public static int AmplePantalla;
	public static int AlzadaPantalla;
	public static int AmplePantallaPixels;
	public static int AlzadaPantallaPixels;
	public static float EscalaPantalla;
	public static double DiagonalPantalla;
	public static Paint NumeroBlanc = new Paint();
	public static Paint TexteCapcelera = new Paint();	
	public static Paint TexteAvisos = new Paint();
	public static Paint TexteEixos = new Paint();
	public static Paint Eixos = new Paint();
	public static Paint PaintRect = new Paint();
	public static boolean Pausat = false;
	public static boolean AcabarPractica = false;
	public static boolean Control5Segons = false;
	/**
	 * True when the computed diagonal is above 5.6 inches; screens pick larger text sizes and
	 * smaller image margins from it.
	 */
	public static boolean EsTablet;
	public static int NumeroImatgeProgrames;
	/**
	 * These are Play Store URIs opened with ACTION_VIEW; ShamataPro is the target of the upgrade
	 * dialog in PaginaInicial.
	 */
	public static String ShamataNormal = "market://details?id=zalvevik.shamata.budismes.com";
	public static String ShamataPro = "market://details?id=zalvevik.shamata.budismes.pro.com";
	public static String NogdroPro = "market://details?id=zalvevik.budisme.ngondro.acumula";
	public static String CalendaMun = "market://details?id=zalvevik.calendari.muntanya.com";
	public static String DisplaySettings = "market://details?id=zalvevik.displaysettings.com";	
	public static int NumeroImatgesProgrames = 2;  // Hem de dir-li las imatges disponibles de las de programes.
    /**
     * The statistics lists are static, so their contents live as long as the process and every
     * screen sees the same lists.
     */
    public static ArrayList<EstadisticasSemanals> EstadisticasSemana = new ArrayList<EstadisticasSemanals>();
    public static ArrayList<EstadisticasMensuals> EstadisticasMes = new ArrayList<EstadisticasMensuals>();
    public static ArrayList<EstadistiquesDiarias> EstadisticasDiarias = new ArrayList<EstadistiquesDiarias>();
    /**
     * This is the total meditated time in milliseconds. PaginaInicial loads and saves it under the
     * key "TempsTotalMilisegons", and CanviarDades reads and overwrites it.
     */
    public static Long TempsTotalMilisegons= 0L;
    public static boolean Depurar = false;
    public static  Date DataDepuracio; 


	public Globals() 
	{
    }

    /**
     * Returns null until the system has run onCreate on the Application.
     */
    public static Globals getInstance() 
    {
      return singleton;
    }	
	
	@Override
    public void onCreate() 
	{
	  super.onCreate();
	  singleton = this;
	}
	


}
