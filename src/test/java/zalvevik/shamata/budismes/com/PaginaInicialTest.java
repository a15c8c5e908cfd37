/*
 * Checks that the home screen, built after 3,725,000 ms is stored in its preferences, shows it as
 * 1:02:05 under its label and shows a bitmap on its image button.
 */
package zalvevik.shamata.budismes.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaginaInicialTest
{
	@Before
	public void netejar()
	{
		Pantalles.netejar();
	}

	@Test
	public void iniciMostraElTotalDesat()
	{
		// Stored before the screen is built, so the value is there when it sets up.
		Pantalles.preferenciesInici().edit().putLong("TempsTotalMilisegons", 3725000L).commit();
		PaginaInicial inici = Pantalles.inici();
		assertEquals("1:02:05", Pantalles.text(inici, R.id.BtResultat));
		assertEquals("Temps total de meditació", Pantalles.text(inici, R.id.BtTexteTemporizador));
		assertNotNull(((BitmapDrawable) ((ImageButton) inici.findViewById(R.id.BtImatge)).getDrawable()).getBitmap());
	}
}
