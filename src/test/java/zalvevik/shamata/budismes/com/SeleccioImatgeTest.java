/*
 * Checks the image list opened from the home screen: it has ten rows, the first can be chosen
 * freely, and any other leaves the image at 0 and raises a dialog whose positive button opens the
 * Shamata Pro page.
 */
package zalvevik.shamata.budismes.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SeleccioImatgeTest
{
	private PaginaInicial inici;

	@Before
	public void iniciar()
	{
		Pantalles.netejar();
		inici = Pantalles.inici();
	}

	private void triar(int fila)
	{
		inici.findViewById(R.id.BtImatge).performClick();
		SeleccioImatge imatges = Pantalles.obrir(inici, SeleccioImatge.class).get();
		ListView llista = imatges.findViewById(R.id.LvDetallimatge);
		assertEquals(10, llista.getAdapter().getCount());
		llista.performItemClick(null, fila, fila);
		Pantalles.tornar(imatges, inici);
	}

	@Test
	public void laPrimeraImatgeEsQueda()
	{
		triar(0);
		assertEquals(0, Globals.NumeroImatge);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void unaAltraImatgeMostraLAvisProIObreLaBotiga()
	{
		triar(3);
		// Picking row 3 leaves NumeroImatge unchanged at 0.
		assertEquals(0, Globals.NumeroImatge);
		AlertDialog avis = ShadowAlertDialog.getLatestAlertDialog();
		avis.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the main looper has due, so the start made from the dialog is recorded before
		// it is read.
		Pantalles.esperar(0);
		Intent botiga = shadowOf(inici).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, botiga.getAction());
		assertEquals(Globals.ShamataPro, botiga.getDataString());
	}
}
