package zalvevik.shamata.budismes.com;

import java.util.Date;

// Esta es la inicialización de las estadisticas mensuales.

public class EstadisticasMensuals
{
	/**
	 * Counters start at zero and Data stays null until it is assigned.
	 */
	public Integer NumeroMes = 0;
	public Integer Xany = 0;
	public Integer XAnyMes = 0;
	public Long TempsMeditacio = 0L;
	public Date Data;
}
