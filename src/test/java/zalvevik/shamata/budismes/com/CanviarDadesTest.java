/*
 * Checks the screen that edits the stored meditation total, opened from the home screen's total or
 * its label. Each test clears Globals, stores a total, builds the home screen, opens the editor
 * from the intent that screen started and hands its result back with Pantalles.tornar.
 */
package zalvevik.shamata.budismes.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CanviarDadesTest
{
	private PaginaInicial inici;

	@Before
	public void iniciar()
	{
		Pantalles.netejar();
		// 3,725,000 ms is 3,725 s, or 1 h 2 min 5 s, which the editor splits into 1, 2 and 5 and
		// the home screen shows as 1:02:05.
		Pantalles.preferenciesInici().edit().putLong("TempsTotalMilisegons", 3725000L).commit();
		inici = Pantalles.inici();
	}

	private static void escriure(CanviarDades canviar, String hores, String minuts, String segons)
	{
		canviar.THores.setText(hores);
		canviar.TMinuts.setText(minuts);
		canviar.TSegons.setText(segons);
		Pantalles.tocar(canviar.findViewById(R.id.BtOk));
	}

	@Test
	public void editarElTotalElDesaIElMostra()
	{
		inici.findViewById(R.id.BtResultat).performClick();
		CanviarDades canviar = Pantalles.obrir(inici, CanviarDades.class).get();
		assertEquals("1", Pantalles.text(canviar, R.id.BtHores));
		assertEquals("2", Pantalles.text(canviar, R.id.BtMinuts));
		assertEquals("5", Pantalles.text(canviar, R.id.BtSegons));
		escriure(canviar, "2", "30", "7");
		Pantalles.tornar(canviar, inici);
		assertEquals("2:30:07", Pantalles.text(inici, R.id.BtResultat));
		// A freshly built home screen also shows 2:30:07, so the edit was stored and not only
		// displayed.
		assertEquals("2:30:07", Pantalles.text(Pantalles.inici(), R.id.BtResultat));
	}

	@Test
	public void unCampBuitCompteZero()
	{
		inici.findViewById(R.id.BtTexteTemporizador).performClick();
		CanviarDades canviar = Pantalles.obrir(inici, CanviarDades.class).get();
		// Blank hours and seconds count as zero, and 90 minutes carry into 1 h 30 min.
		escriure(canviar, "", "90", "");
		Pantalles.tornar(canviar, inici);
		assertEquals("1:30:00", Pantalles.text(inici, R.id.BtResultat));
	}

	@Test
	public void compartirEnviaElTotal()
	{
		inici.findViewById(R.id.BtResultat).performClick();
		CanviarDades canviar = Pantalles.obrir(inici, CanviarDades.class).get();
		Pantalles.tocar(canviar.findViewById(R.id.BtShare));
		// Sharing starts a chooser that wraps an ACTION_SEND intent holding the total as text.
		Intent triar = shadowOf(canviar).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, triar.getAction());
		Intent enviar = triar.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, enviar.getAction());
		assertEquals("1:02:05", enviar.getStringExtra(Intent.EXTRA_TEXT));
	}
}
