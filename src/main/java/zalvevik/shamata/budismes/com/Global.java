package zalvevik.shamata.budismes.com;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Date;

//Esta es la inicialización del temps a Meditar. En el va el temps en milisegons
public class Global
{
	/**
	 * Rectangle and PosicioTexte are allocated here, so they start non-null.
	 */
	public long NumeroMilisegons =  0L;
	public Rect Rectangle = new Rect();	
	public Point PosicioTexte = new Point();
	public String TexteTreure = "";	
	public String Data;
	public String DataComparar;
	public int DiaSemanaMes;
	/**
	 * ComparaDates sorts on this field, and nulls go last.
	 */
	public Date DataCompleta;
	public long Minuts;
	public String Tipo;

}
