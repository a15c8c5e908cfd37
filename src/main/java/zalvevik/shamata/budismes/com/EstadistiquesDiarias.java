package zalvevik.shamata.budismes.com;

import java.util.Date;

// Esta es la inicialización de las estadisticas diarias.

public class EstadistiquesDiarias
{
	/**
	 * Counters start at zero and data stays null until it is assigned.
	 */
	public Integer NumeroDiaSemana = 0;
	public Integer Xany = 0;
	public Long TempsMeditacio = 0L;
	public Date data;
	 
}
