package zalvevik.shamata.budismes.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		RuntimeEnvironment.getApplication().getSharedPreferences("PaginaInicial", Context.MODE_PRIVATE)
			.edit().putLong("TempsTotalMilisegons", 3725000L).commit();
		PaginaInicial inici = Pantalles.inici();
		assertEquals("1:02:05", ((TextView) inici.findViewById(R.id.BtResultat)).getText().toString());
		assertEquals("Temps total de meditació", ((TextView) inici.findViewById(R.id.BtTexteTemporizador)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageButton) inici.findViewById(R.id.BtImatge)).getDrawable()).getBitmap());
	}
}
