/*
 * Date helpers and simple key-value storage, shared by the app's screens. Values are saved and
 * read as string, int or long in the SharedPreferences of the Activity passed in, and a missing
 * key reads as "" or 0. The date methods format and parse day-month-year strings, count days
 * between dates, pull out the day, week, month and year, and build the date of a given week.
 * Hores, Minuts and Segons hold state only after MilisegonsAHores fills them. Each call makes its
 * own Calendar or formatter, in the default time zone and locale.
 */
package zalvevik.shamata.budismes.com;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.ParseException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class RutinasSistema {
	public int Hores;
	public int Minuts;
	public int Segons;
	// Obtenir data regional
	public String DataRegional(Date Data){
		   // Uses the device locale's default date style, so the text differs between locales,
		   // unlike the fixed dd-MM-yyyy pattern of the other formatters.
		   return DateFormat.getDateInstance().format(Data);
	}
//	Borrar pantalla
	public void	BorrarPantalla(Canvas canvas){
		// Color 0 with CLEAR sets every pixel to transparent instead of painting over it.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		
	}
	// Borrar dada en concreto
	public void BorrarUnaDade(Activity Act, String Nom){
		// Afterwards the readers below return their defaults for this key.
		Act.getPreferences(Activity.MODE_PRIVATE).edit().remove(Nom).commit();
	}
// insertar campo en cadena String	
	public void GrabarDades(Activity Act, String Nom, String DadesGrabar) {		
		// The preferences file belongs to this Activity, so other activities read a different
		// store. commit() writes synchronously, and its result is ignored.
		Act.getPreferences(Activity.MODE_PRIVATE).edit().putString(Nom, DadesGrabar).commit();		
	}
	/**
	 * The Integer is unboxed, so a null value throws NullPointerException.
	 */
	public void GrabarDades(Activity Act, String Nom, Integer DadesGrabar) {		
		Act.getPreferences(Activity.MODE_PRIVATE).edit().putInt(Nom, DadesGrabar).commit();		
	}
	
	public void GrabarDades(Activity Act, String Nom, Long DadesGrabar) {		
		Act.getPreferences(Activity.MODE_PRIVATE).edit().putLong(Nom, DadesGrabar).commit();		
	}
// Retornar el campo en String
	public String LeerDades(Activity Act, String Nom) {		
		// A key never written gives the empty string; a key stored as int or long throws
		// ClassCastException.
		return Act.getPreferences(Activity.MODE_PRIVATE).getString(Nom, "");		
	}
	// Retornar el campo en int
		public int LeerDadesInt(Activity Act, String Nom) {		
			return Act.getPreferences(Activity.MODE_PRIVATE).getInt(Nom, 0);		
		}
		/**
		 * A missing key gives 0, which the meditation screen reads as no pending remaining time.
		 */
		public long LeerDadesLong(Activity Act, String Nom) {		
			return Act.getPreferences(Activity.MODE_PRIVATE).getLong(Nom, 0);		
		}
		
	public int DiasEntreDates(Date Inicial, Date Final)
	{		
		Calendar start = Calendar.getInstance();
		start.setTime(Inicial);
		Calendar end = Calendar.getInstance();
		end.setTime(Final);
		// Counts in local time, so a 23-hour day at the change to summer time is still a day.
		// Integer division truncates, so 47 hours apart gives 1 day. A negative result means Final
		// is before Inicial.
		return (int) ((end.getTimeInMillis() + end.get(Calendar.DST_OFFSET) - start.getTimeInMillis() - start.get(Calendar.DST_OFFSET)) / (1000 * 60 * 60 * 24));
	}
	
	
	public String DataString(Date data) {
		// Two-digit day and month: day 5 of month 3 gives "05-03-" followed by the four-digit
		// year.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

		return df.format(data);
	}
	public Date DataCalculada(Date Inicial, Integer NumeroDiasDiferencia){
		// Whole 24-hour spans are added to the instant, and a negative count moves back. The day
		// count is multiplied in int, and only the last step uses long, so 30 days gives
		// 2,592,000,000 ms, beyond int range.
		return new Date(Inicial.getTime() + NumeroDiasDiferencia*24*60*60*1000L);
	}
	public Date DataCalculadaMesos(Date Inicial, Integer NumeroMesosDiferencia){
		Calendar start = Calendar.getInstance();
		start.setTime(Inicial);
		// Sets the month on the Date that was passed in and returns that same object. Overflow
		// rolls into the next year: zero-based month 10 plus 3 is 13, which becomes January. Day
		// 31 plus one month becomes the start of the month after.
		Inicial.setMonth(start.get(Calendar.MONTH)+NumeroMesosDiferencia);
	    return Inicial;
	}
	public void MilisegonsAHores(long Mili){
		// Hours wrap at 24: 90,061,000 ms, which is 25 h 1 min 1 s, gives Hores 1, Minuts 1,
		// Segons 1.
		Segons    = (int) (Mili / 1000) % 60;
		Minuts  = (int) ((Mili / (1000*60)) % 60);
		Hores   = (int) ((Mili / (1000*60*60)) % 24);
	}
	public String DataActual(){
		Calendar cal = new GregorianCalendar();
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		Date date = cal.getTime();
		return df.format(date);
	}
	public Date DataDataActual(){
		Calendar cal = new GregorianCalendar();
		Date date = cal.getTime();
		// Pinned to 12:00:00, with milliseconds left unchanged. Adding whole days with
		// DataCalculada then stays on the intended day across a one-hour clock change.
		date.setHours(12);
		date.setMinutes(0);
		date.setSeconds(0);
		return date;
	}
	public Date DataDataActual(Date Data){
		// Changes the passed Date in place and returns it.
		Data.setHours(12);
		Data.setMinutes(0);
		Data.setSeconds(0);
		return Data;
	}
	public Integer DataAnyActual(){
		Calendar cal = new GregorianCalendar();
		return cal.get( Calendar.YEAR );
	}

	public Integer DataMesActual(){
		Calendar cal = new GregorianCalendar();
		return cal.get( Calendar.MONTH )+1;
	}

	public Integer DataAnyMesActual(){
		// Month times 10000 plus year, so month 3 of year 2023 gives 32023.
		return DataMesActual()*10000+DataAnyActual();
	}
	public Integer DataAnyMes(Date Data){
		return MesData(Data)*10000+AnyData(Data);
	}
	
	
	public Integer MesData(Date Data){
		Calendar cal = new GregorianCalendar();
		cal.setTime(Data);
		return cal.get( Calendar.MONTH )+1;
	}
	public Integer AnyData(Date Data){
		Calendar cal = new GregorianCalendar();
		cal.setTime(Data);
		return cal.get( Calendar.YEAR );
	}
	
	public String MesDataString(Date Data){
		Calendar cal = new GregorianCalendar();
		cal.setTime(Data);
		// No zero padding: month 3 gives "3".
		return String.valueOf(cal.get( Calendar.MONTH )+1);
	}
	public String AnyDataString(Date Data){
		Calendar cal = new GregorianCalendar();
		cal.setTime(Data);
		return String.valueOf(cal.get( Calendar.YEAR));
	}
	
	
	public Integer DataDiaActual(){
		Calendar cal = new GregorianCalendar();
		return cal.get( Calendar.DATE );
	}
	
	// conversion of date string to date
    public GregorianCalendar ConvertirDataString(String dateString) throws ParseException, java.text.ParseException{
    	// SimpleDateFormat is lenient by default, so a day such as 32 rolls into the next month
    	// instead of failing. Text that does not match the pattern throws
    	// java.text.ParseException.
    	DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
    	Date date = sdf.parse(dateString);

        GregorianCalendar calender = new GregorianCalendar(); 
        calender.setTime(date);
             
        return calender;      
    }
    public Date ConvertirStringData(String dateString) throws java.text.ParseException{
		DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

		return sdf.parse(dateString);
    	
    }
    public String ConvertirDateString(Date data) {
    	DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");	

	return sdf.format(data);
}
   
    public int DiasEntreDosDatas(String DataInicial, String DataFinal)  throws ParseException, java.text.ParseException{
        
    	
    	
    	DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
	// Both strings parse to midnight, so the result is whole days: day 1 and day 4 of the same
	// month give 3.
	return DiasEntreDates(df.parse(DataInicial),df.parse(DataFinal));
    }

    public int DiaSemanaData(Date data){
    	Calendar cal = new GregorianCalendar();
    	cal.setTime(data);
    	// Calendar numbering: SUNDAY is 1 and SATURDAY is 7.
    	return cal.get( Calendar.DAY_OF_WEEK  );
    	
    }
    public int SemanaData(Date data){
    	Calendar cal = new GregorianCalendar();
    	cal.setTime(data);
    	// Week numbers follow the default locale's week rules, so the last days of December can
    	// report week 1. GrabarEstadisticas moves the year forward for that case.
    	return cal.get( Calendar.WEEK_OF_YEAR );
    	
    }
    public boolean ComparacioDates(Date Data1, Date Data2){
    	
	// Only the calendar day in the default time zone counts, and time of day is ignored.
	if (Data1.getYear() !=Data2.getYear()) return false;
	if (Data1.getMonth() !=Data2.getMonth()) return false;
	if (Data1.getDate() !=Data2.getDate()) return false;
	
	return true;
    
    }
   
public Date DataFuncionSemanaData(int NumeroAny, int NumeroSemana ) {
// Starts from the current moment, so the milliseconds, which are not set here, come from now.
GregorianCalendar gc = new GregorianCalendar();
gc.set(Calendar.YEAR,NumeroAny);
// DAY_OF_WEEK and WEEK_OF_YEAR are resolved together when getTime runs. The result is the Monday
// of that week at 12:00:00, under the locale's week rules.
gc.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
gc.set(Calendar.WEEK_OF_YEAR, NumeroSemana);
gc.set(Calendar.HOUR_OF_DAY,12);
gc.set(Calendar.MINUTE, 0);
gc.set(Calendar.SECOND, 0);
	
return gc.getTime();
    	
	
}

public String DataFuncionSemanaString(int NumeroAny,int NumeroMes, int  NumeroSemana) {
    	
GregorianCalendar gc = new GregorianCalendar();

// La setmana 1 de desembre pertany a l'any seguent
if ( NumeroMes == 12 && NumeroSemana == 1)
gc.set(Calendar.YEAR,NumeroAny+1);
else
gc.set(Calendar.YEAR,NumeroAny);	
// Calendar months are zero-based, hence NumeroMes-1.
gc.set(Calendar.MONTH, NumeroMes-1);
gc.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
	
gc.set(Calendar.HOUR_OF_DAY,12);
gc.set(Calendar.MINUTE, 0);
gc.set(Calendar.SECOND, 0);
	
// WEEK_OF_YEAR is set last, so the date is resolved from year, week and day of week. The result is
// that week's Monday as dd-MM-yyyy.
gc.set(Calendar.WEEK_OF_YEAR, NumeroSemana);
SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

return df.format(gc.getTime());
    	
}
    
}
