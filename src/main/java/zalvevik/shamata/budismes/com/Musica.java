package zalvevik.shamata.budismes.com;

import android.content.Context;
import android.media.MediaPlayer;

// So de la campana: reprodueix un recurs raw una vegada.
public class Musica
{
	private MediaPlayer Reproductor;

	/**
	 * Stops any sound played before and plays IdSo once. Plays nothing where MediaPlayer.create
	 * gives null.
	 */
	public void playm(Context context, int IdSo)
	{
		stop(context);
		Reproductor = MediaPlayer.create(context, IdSo);
		if (Reproductor != null) Reproductor.start();
	}

	public void stop(Context context)
	{
		if (Reproductor != null)
		{
			Reproductor.stop();
			Reproductor.release();
			Reproductor = null;
		}
	}
}
