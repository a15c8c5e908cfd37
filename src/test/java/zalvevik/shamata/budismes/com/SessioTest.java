/*
 * Runs sessions on Robolectric's main looper, moving virtual time with Pantalles.esperar, and
 * checks the countdown, the Fi and Pausar buttons, the bell and the total handed back to the home
 * screen and stored in its preferences. Every MediaPlayer created is recorded in sons. A session
 * opens with five seconds in which Fi is hidden and nothing is counted; row 0 lasts one minute and
 * row 1 five.
 */
package zalvevik.shamata.budismes.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessioTest
{
	private final List<ShadowMediaPlayer> sons = new ArrayList<>();
	private PaginaInicial inici;

	@Before
	public void iniciar()
	{
		Pantalles.netejar();
		// Every media source reports a 1,000 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(font -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sons.add(shadow));
		inici = Pantalles.inici();
	}

	private String text(int id)
	{
		return Pantalles.text(inici, id);
	}

	private long totalDesat()
	{
		// -1 tells a missing total apart from a stored zero.
		return Pantalles.preferenciesInici().getLong("TempsTotalMilisegons", -1);
	}

	@Test
	public void laLlistaTe48FilesIUnaFilaComencaLaSessio()
	{
		inici.findViewById(R.id.BtTemps).performClick();
		SeleccioTemps temps = Pantalles.obrir(inici, SeleccioTemps.class).get();
		ListView llista = temps.findViewById(R.id.LvDetall);
		assertEquals(48, llista.getAdapter().getCount());
		assertEquals("9 hores 45 minuts", llista.getAdapter().getItem(47));
		llista.performItemClick(null, 47, 47);
		Pantalles.tornar(temps, inici);
		Pantalles.obrir(inici, ShamataSimpleActivity.class);
		// 9 h 45 min is 35,100,000 ms; the length set for that row is one second more.
		assertEquals(35101000L, (long) Globals.TempsMeditacio);
	}

	@Test
	public void sortirDeLaLlistaSenseTriarNoComencaCap()
	{
		inici.findViewById(R.id.BtTemps).performClick();
		SeleccioTemps temps = Pantalles.obrir(inici, SeleccioTemps.class).get();
		temps.onBackPressed();
		Pantalles.tornar(temps, inici);
		// Backing out without a choice starts nothing from the home screen.
		assertNull(shadowOf(inici).getNextStartedActivity());
	}

	@Test
	public void meditarFinsAlFiSumaElTempsISonaLaCampana()
	{
		ShamataSimpleActivity sessio = Pantalles.meditar(inici, 0).get();
		View fi = sessio.findViewById(R.id.BtFi);
		// At 4 s Fi is still hidden and no player exists; one second later Fi shows and the bell
		// starts.
		Pantalles.esperar(4000);
		assertEquals(View.INVISIBLE, fi.getVisibility());
		assertEquals(0, sons.size());
		Pantalles.esperar(1000);
		assertEquals(View.VISIBLE, fi.getVisibility());
		assertEquals(ShadowMediaPlayer.State.STARTED, sons.get(0).getState());
		Pantalles.esperar(30000);
		assertEquals("00:31", sessio.TxContador.getText().toString());
		// 5 + 30 + 31 = 66 s passes the minute counted from 5 s, so the session ends by itself.
		Pantalles.esperar(31000);
		Pantalles.tornar(sessio, inici);
		assertEquals("0:01:00", text(R.id.BtResultat));
		assertEquals(60000L, totalDesat());
		assertEquals(1L, (long) Globals.NumeroSesions);
		// Ending plays the bell again on the most recent player.
		assertEquals(ShadowMediaPlayer.State.STARTED, sons.get(sons.size() - 1).getState());
		assertEquals("0:01:00", Pantalles.text(Pantalles.inici(), R.id.BtResultat));
	}

	@Test
	public void pausarIContinuarNoCompteElTempsEnPausa()
	{
		ShamataSimpleActivity sessio = Pantalles.meditar(inici, 0).get();
		TextView pausar = sessio.findViewById(R.id.BtPausar);
		Pantalles.esperar(15000);
		Pantalles.tocar(pausar);
		assertEquals("Continuar", pausar.getText().toString());
		assertEquals(View.INVISIBLE, sessio.findViewById(R.id.BtFi).getVisibility());
		String quedava = sessio.TxContador.getText().toString();
		Pantalles.esperar(30000);
		assertEquals(quedava, sessio.TxContador.getText().toString());
		Pantalles.tocar(pausar);
		assertEquals("Pausar", pausar.getText().toString());
		// 15 s + 52 s is 67 s of running time, 62 s after the opening, enough for the minute; the
		// 30 s in pause add nothing.
		Pantalles.esperar(52000);
		Pantalles.tornar(sessio, inici);
		assertEquals("0:01:00", text(R.id.BtResultat));
	}

	@Test
	public void fiAcabaAbansINomesSumaElTempsPassat()
	{
		ShamataSimpleActivity sessio = Pantalles.meditar(inici, 1).get();
		Pantalles.esperar(25000);
		Pantalles.tocar(sessio.findViewById(R.id.BtFi));
		Pantalles.tornar(sessio, inici);
		// 25 s less the 5 s opening leaves 20 s counted.
		assertEquals("0:00:20", text(R.id.BtResultat));
		assertEquals(20000L, totalDesat());
	}

	@Test
	public void fiDurantElsCincSegonsNoGuardaRes()
	{
		ShamataSimpleActivity sessio = Pantalles.meditar(inici, 1).get();
		Pantalles.esperar(2000);
		Pantalles.tocar(sessio.findViewById(R.id.BtFi));
		Pantalles.esperar(10000);
		Pantalles.tornar(sessio, inici);
		// Fi at 2 s, inside the opening, returns ConstanFi5segons: no time, no session and no
		// bell, even 10 s later.
		assertEquals(Globals.ConstanFi5segons, shadowOf(sessio).getResultCode());
		assertEquals("0:00:00", text(R.id.BtResultat));
		assertEquals(0L, (long) Globals.NumeroSesions);
		assertEquals(0, sons.size());
	}

	@Test
	public void laTeclaEnrereNoSurtDeLaSessio()
	{
		ShamataSimpleActivity sessio = Pantalles.meditar(inici, 0).get();
		sessio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		sessio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back, pressed and released, leaves the session open.
		assertFalse(sessio.isFinishing());
	}

	@Test
	public void unaPantallaRecreadaContinuaDesDelTempsQueQuedava()
	{
		ActivityController<ShamataSimpleActivity> sessio = Pantalles.meditar(inici, 1);
		Pantalles.esperar(105000);
		sessio.recreate();
		Pantalles.esperar(0);
		// After 105 s, 100 s of 300 are counted and 200 s, or 03:20, remain; the prefix check does
		// not pin the exact second.
		assertTrue(sessio.get().TxContador.getText().toString().startsWith("03:2"));
		assertEquals(View.VISIBLE, sessio.get().findViewById(R.id.BtFi).getVisibility());
		// 202 s more runs past the remaining 200 s, and the full five minutes are added.
		Pantalles.esperar(202000);
		Pantalles.tornar(sessio.get(), inici);
		assertEquals("0:05:00", text(R.id.BtResultat));
	}

	@Test
	public void recrearDurantElsCincSegonsTornaAComencar()
	{
		ActivityController<ShamataSimpleActivity> sessio = Pantalles.meditar(inici, 0);
		Pantalles.esperar(3000);
		sessio.recreate();
		Pantalles.esperar(4000);
		// Recreated at 3 s, the screen starts its opening again, so at 7 s Fi is still hidden
		// where the first opening would have ended at 5 s.
		assertEquals(View.INVISIBLE, sessio.get().findViewById(R.id.BtFi).getVisibility());
		Pantalles.esperar(62000);
		Pantalles.tornar(sessio.get(), inici);
		// 3 + 4 + 62 = 69 s leaves room for the restarted opening and the whole minute, adding
		// exactly 0:01:00.
		assertEquals("0:01:00", text(R.id.BtResultat));
	}
}
