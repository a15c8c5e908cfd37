/*
 * Runs real sessions from the home screen and checks each tab of the statistics screen: counts and
 * dates, the run of consecutive days, the daily and weekly bar charts, the monthly chart and the
 * list of other apps. Sessions update Globals, so tests read the streak from Globals and seed
 * earlier days and weeks by adding entries to its lists before the sessions run. Tests that change
 * the default time zone rely on tornarLaZona to restore it.
 */
package zalvevik.shamata.budismes.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EstadisticasTest
{
	private final RutinasSistema Rs = new RutinasSistema();
	private final EstadistiquesDiarias ahir = new EstadistiquesDiarias();
	private final EstadisticasSemanals passada = new EstadisticasSemanals();
	/**
	 * Taken when the instance is built, before any test changes the default.
	 */
	private final TimeZone zona = TimeZone.getDefault();
	private PaginaInicial inici;

	@Before
	public void iniciar()
	{
		Pantalles.netejar();
		inici = Pantalles.inici();
	}

	/** Puts back the time zone that a test changed. */
	@After
	public void tornarLaZona()
	{
		TimeZone.setDefault(zona);
	}

	/** A one-minute session from the home screen, ended with Fi after segons seconds if still running. */
	private void sessio(int segons)
	{
		ShamataSimpleActivity sessio = Pantalles.meditar(inici, 0).get();
		// Row 0 is a one-minute session whose count begins after a five-second opening, so waiting
		// 5 s plus segons lets segons of counting pass; 61 lets it run out by itself.
		Pantalles.esperar(5000 + segons * 1000L);
		// Fi is touched only if the session has not already ended on its own.
		if (!sessio.isFinishing()) Pantalles.tocar(sessio.findViewById(R.id.BtFi));
		Pantalles.tornar(sessio, inici);
	}

	private estadisticas obrir(int pestanya)
	{
		inici.findViewById(R.id.BtEstadisticas).performClick();
		estadisticas sta = Pantalles.obrir(inici, estadisticas.class).get();
		((TabHost) sta.findViewById(android.R.id.tabhost)).setCurrentTab(pestanya);
		return sta;
	}

	/** Checks one bar per entry, in date order, the busiest at full height. */
	private void comprovarBarres(estadisticas sta, ArrayList<Global> barres, int imatge, Date abans)
	{
		assertEquals(2, barres.size());
		assertEquals(Rs.DataRegional(abans), barres.get(0).TexteTreure);
		// The seeded 160,000 ms entry is the tallest bar, and today's 60 s + 20 s = 80,000 ms gets
		// exactly half its height.
		assertEquals(sta.AlzadaMaximaDias, barres.get(0).Rectangle.height());
		assertEquals(sta.AlzadaMaximaDias / 2, barres.get(1).Rectangle.height());
		ImageView grafica = sta.findViewById(imatge);
		assertEquals(sta.Imatge, ((BitmapDrawable) grafica.getDrawable()).getBitmap());
	}

	@Test
	public void numerosDeLesSessions()
	{
		sessio(61);
		sessio(20);
		estadisticas sta = obrir(0);
		String avui = Rs.DataActual();
		assertEquals("Sessions: 2", Pantalles.text(sta, R.id.BtNumeroSesions));
		// The two sessions count 60 s and 20 s, so the mean is 80 / 2 = 40 s.
		assertEquals("Mitjana per sessió: 0:00:40", Pantalles.text(sta, R.id.BtTempsSesio));
		assertEquals("Dies seguits: 1", Pantalles.text(sta, R.id.BtNumeroDiasSeguits));
		assertEquals("Primer dia: " + avui, Pantalles.text(sta, R.id.BtPrimeraData));
		// First and last day are both today, so no days have passed since the first.
		assertEquals("Dies des del primer: 0", Pantalles.text(sta, R.id.BtDiasPasat));
		assertEquals("Últim dia: " + avui, Pantalles.text(sta, R.id.BtUltimDia));
	}

	@Test
	public void elsDiesSeguitsComptenElsDiesConsecutius()
	{
		sessio(1);
		assertEquals(1L, (long) Globals.NumeroDiasSeguits);
		// Dating the previous session yesterday makes today the second day in a row; another
		// session the same day keeps 2, and a two-day gap resets it to 1.
		Globals.DataAnterior = Rs.DataString(Rs.DataCalculada(Rs.DataDataActual(), -1));
		sessio(1);
		assertEquals(2L, (long) Globals.NumeroDiasSeguits);
		sessio(1);
		assertEquals(2L, (long) Globals.NumeroDiasSeguits);
		Globals.DataAnterior = Rs.DataString(Rs.DataCalculada(Rs.DataDataActual(), -2));
		sessio(1);
		assertEquals(1L, (long) Globals.NumeroDiasSeguits);
		// Summer time began at 02:00 yesterday, so yesterday had only 23 hours.
		Calendar dia = Calendar.getInstance(TimeZone.getTimeZone("GMT+01:00"));
		dia.add(Calendar.DATE, -1);
		int mes = dia.get(Calendar.MONTH);
		// A zone with no base offset whose summer time starts at 02:00 on yesterday's date and
		// ends six months later; the streak must still see yesterday as the day before.
		TimeZone.setDefault(new SimpleTimeZone(0, "Estiu", mes, dia.get(Calendar.DATE), 0, 7200000, (mes + 6) % 12, 1, 0, 7200000));
		Globals.DataAnterior = Rs.DataString(Rs.DataCalculada(Rs.DataDataActual(), -1));
		sessio(1);
		assertEquals(2L, (long) Globals.NumeroDiasSeguits);
	}

	/** Yesterday and last week hold 160,000 ms; today's two sessions add 80,000 to each list. */
	private void sessionsDespresDahirIDeLaSetmanaPassada()
	{
		ahir.data = Rs.DataCalculada(Rs.DataDataActual(), -1);
		ahir.TempsMeditacio = 160000L;
		Globals.EstadisticasDiarias.add(ahir);
		Date fa7dies = Rs.DataCalculada(Rs.DataDataActual(), -7);
		passada.NumeroSemana = Rs.SemanaData(fa7dies);
		// A December date in week 1 belongs to the following year's week, so the year is raised by
		// one.
		passada.Xany = Rs.AnyData(fa7dies) + (passada.NumeroSemana == 1 && Rs.MesData(fa7dies) == 12 ? 1 : 0);
		passada.data = Rs.DataFuncionSemanaData(passada.Xany, passada.NumeroSemana);
		passada.TempsMeditacio = 160000L;
		Globals.EstadisticasSemana.add(passada);
		sessio(61);
		sessio(20);
		// Today's sessions add one new entry to each list rather than joining the seeded ones.
		assertEquals(2, Globals.EstadisticasDiarias.size());
		assertEquals(2, Globals.EstadisticasSemana.size());
	}

	@Test
	public void elsUltimsSetDiesTenenUnaBarraPerDia()
	{
		sessionsDespresDahirIDeLaSetmanaPassada();
		estadisticas sta = obrir(1);
		comprovarBarres(sta, sta.EstadisticasDias, R.id.ImatgeDiari, ahir.data);
	}

	@Test
	public void lesUltimesSetSetmanesTenenUnaBarraPerSetmana()
	{
		// Local time about 15:00, so the weeks are recorded after noon.
		int hora = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Picks an offset from -12 to +11 hours that makes local time 15:00; with UTC hour 10, (15
		// - 10 + 36) % 24 - 12 = 5 gives GMT+05:00.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (15 - hora + 36) % 24 - 12)));
		sessionsDespresDahirIDeLaSetmanaPassada();
		estadisticas sta = obrir(2);
		comprovarBarres(sta, sta.EstadisticasSemanals, R.id.ImatgeSemanal, passada.data);
		Calendar setmana = Calendar.getInstance();
		setmana.setTime(sta.EstadisticasSemanals.get(1).DataCompleta);
		// Today's bar is dated the Monday of the current week, as DataFuncionSemanaString gives
		// it.
		assertEquals(Calendar.MONDAY, setmana.get(Calendar.DAY_OF_WEEK));
		Date avui = new Date();
		assertEquals(Rs.DataString(setmana.getTime()), Rs.DataFuncionSemanaString(Rs.AnyData(avui), Rs.MesData(avui), Rs.SemanaData(avui)));
	}

	@Test
	public void mensualMostraLAvisProIObreLaBotiga()
	{
		estadisticas sta = obrir(3);
		ImageView mensual = sta.findViewById(R.id.ImatgeMensual);
		assertEquals(sta.Imatge, ((BitmapDrawable) mensual.getDrawable()).getBitmap());
		mensual.performClick();
		// Tapping the monthly chart opens the Shamata Pro page.
		assertEquals(Globals.ShamataPro, shadowOf(sta).getNextStartedActivity().getDataString());
	}

	@Test
	public void altresAppsObrenLaSevaPagina()
	{
		estadisticas sta = obrir(4);
		ListView llista = sta.findViewById(R.id.LvDetallAltres);
		ListAdapter apps = llista.getAdapter();
		assertEquals(3, apps.getCount());
		String[] pagines = {Globals.ShamataPro, Globals.NogdroPro, Globals.DisplaySettings};
		String[] noms = {"Shamata Pro", "Ngondro Pro", "Display Settings"};
		for (int i = 0; i < 3; i++)
		{
			TextView nom = apps.getView(i, null, llista).findViewById(R.id.TxList);
			assertEquals(noms[i], nom.getText().toString());
			// Each row's tap starts an ACTION_VIEW intent for the page at the same position.
			llista.performItemClick(null, i, i);
			Intent pagina = shadowOf(sta).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, pagina.getAction());
			assertEquals(pagines[i], pagina.getDataString());
		}
	}
}
