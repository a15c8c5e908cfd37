package zalvevik.shamata.budismes.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Test helper: joins the screens as the app does, under Robolectric. */
final class Pantalles
{
	/** Globals lives as long as the process; each test starts as a new one. */
	static void netejar()
	{
		Globals.TempsTotalMilisegons = 0L;
		Globals.TempsMeditacio = 0L;
		Globals.NumeroSesions = 0L;
		Globals.NumeroDiasSeguits = 0L;
		Globals.DataInicial = "";
		Globals.DataAnterior = "";
		Globals.NumeroImatge = 0;
		Globals.EstadisticasDiarias.clear();
		Globals.EstadisticasSemana.clear();
	}

	/** The home screen's own preferences, where it keeps the total. */
	static SharedPreferences preferenciesInici()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("PaginaInicial", Context.MODE_PRIVATE);
	}

	static String text(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static PaginaInicial inici()
	{
		return Robolectric.buildActivity(PaginaInicial.class).setup().get();
	}

	/** Starts the screen that de asked for last, with its intent. */
	static <T extends Activity> ActivityController<T> obrir(Activity de, Class<T> pantalla)
	{
		Intent intent = shadowOf(de).getNextStartedActivity();
		assertEquals(pantalla.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(pantalla, intent).setup();
	}

	/** Hands the finished screen's result to the one that started it. */
	static void tornar(Activity de, Activity a)
	{
		assertTrue(de.isFinishing());
		shadowOf(a).receiveResult(de.getIntent(), shadowOf(de).getResultCode(), null);
	}

	static void tocar(View v)
	{
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	static void esperar(long milisegons)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milisegons));
	}

	/** Picks row fila of the time list opened from the home screen; returns the session screen. */
	static ActivityController<ShamataSimpleActivity> meditar(PaginaInicial inici, int fila)
	{
		inici.findViewById(R.id.BtTemps).performClick();
		SeleccioTemps temps = obrir(inici, SeleccioTemps.class).get();
		ListView llista = temps.findViewById(R.id.LvDetall);
		llista.performItemClick(null, fila, fila);
		tornar(temps, inici);
		return obrir(inici, ShamataSimpleActivity.class);
	}
}
