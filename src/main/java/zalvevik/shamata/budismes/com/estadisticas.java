/*
 * Shows meditation statistics across five tabs: a text summary, bar charts of daily and weekly
 * minutes, a monthly tab that draws only axes with an upgrade notice, and a list of external
 * links. All data comes from lists and counters in Globals. The chart tabs create one screen-sized
 * bitmap on first use, and the canvases of all three chart tabs draw into it, so every render
 * clears it first. TreureEixos must run before the bar code, because it computes the layout fields
 * the bars read. The Paint objects in Globals are restyled on every render before drawing.
 */
package zalvevik.shamata.budismes.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tappx.TAPPXAdInterstitial;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Keeps all statistics state in instance fields. The layout values are recomputed on every chart
 * render instead of being set once.
 */
public class estadisticas extends Activity {
	
    /**
     * Selector values passed to TreureEixos to choose which headline it draws. The value 2 picks
     * the branch that also draws the Pro notice.
     */
    private static int EstaDiarias = 0;
    private static int EstaSemanals = 1;
    private static int EstaMensuals = 2;

    /**
     * Reloaded from assets before each summary or chart render, then applied to the labels and the
     * shared paints.
     */
    public Typeface someFont;

    public TextView TxNumeroSesions;
    public TextView TxTempsSesions;
    public TextView TxNumeroDiasSeguits;
    public TextView TxPrimerDia;
    public TextView TxNumeroTotalDias;
    public TextView TxUltimDia;
    public TextView TxGraficas;
    public View TxGraficos;
	/**
	 * Scratch results of TreureDades, reset to zero on each call.
	 */
	public long Segons=0;
	public long Minuts=0;
	public long Hores=0;
	/**
	 * Supplies the date routines called below: current date, offsets, year, week, month and
	 * regional labels.
	 */
	public RutinasSistema Rs = new RutinasSistema();
	/**
	 * Layout values filled in by TreureEixos or TreureEixosMensuals from the screen size. They
	 * stay zero until the first chart render.
	 */
	public int LonguitudEixVertical;
	public int LonguitudEixHorizontal;
	/**
	 * Axis stroke width in pixels. It is also added to the left margin so that bars start to the
	 * right of the vertical axis.
	 */
	public int AmpladaLineaEixos=5;
	public int PosicioInicialx;
	public int PosicioInicialy;
	public int MargeEsquerra = 50;
	public int MargeDreta= 3;
	/**
	 * Seven bar slots. Together with NumeroSeparacions they give the divisor of the gap-width
	 * formula: 6 + 7*2 = 20 units, since a bar is two gap units wide.
	 */
	public int NumeroDias = 7;
	public int NumeroSeparacions= 6;
	public int TamanyDias;
    public int TamanySeparacions;
	public int AlzadaMaximaDias;
    public int PosicioDias;
    /**
     * Working lists rebuilt on each render. Each Global entry carries milliseconds, whole minutes,
     * date strings and its computed bar rectangle.
     */
    public ArrayList<Global> EstadisticasDias = new ArrayList<Global>();
    public ArrayList<Global> EstadisticasSemanals = new ArrayList<Global>();
    public ArrayList<Global> EstadisticasMensuals = new ArrayList<Global>();
 	/**
 	 * Despite the name, holds the largest single entry in milliseconds, which becomes full bar
 	 * height. TotalMinuts likewise holds the largest entry in whole minutes, used as the top axis
 	 * label.
 	 */
 	public long TotalMilisegons=0;
 	public long TotalMinuts=0;
 	public int parcial=0;
 	public int SeparacioTexte=23;
 	public int SeparacioTexteEsquerra=3;
 	/**
 	 * MinutsARestar is TotalMinuts / DivisorMinuts, the step between the five vertical-axis
 	 * labels.
 	 */
 	public int DivisorMinuts=5;
 	/**
 	 * Milliseconds per minute, used for whole-minute conversion and in TreureDades.
 	 */
 	public long ConstanMinuts =60000;
 	/**
 	 * Vertical gap between axis labels, set to one fifth of the axis length.
 	 */
 	public long SeparacioTexteMinuts=0;
 	public long MinutsARestar=0;
 	public float canvasWidth=0;
 	public float blackTextWidth=0;
 	public float startPositionX=0;
	public int x;
	public int y;
 	/**
 	 * One bitmap sized to the screen. It is created by the first chart tab opened and shared by
 	 * all three chart canvases.
 	 */
 	public Bitmap Imatge;
 	/**
 	 * Points at the ImageView of the chart tab being drawn. The tab listener sets it before each
 	 * render because the drawing methods push Imatge into it.
 	 */
 	public ImageView bmImage;
 	private ImageView ImatgeMensual;
 	private Resources res;
	public Canvas CanvasImatgeDiarias;
	public Canvas CanvasImatgeSemanal;
	public Canvas CanvasImatgeMensual;
	/**
	 * Day-month-year key stored in DataComparar for each chart entry.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.estadisticas);
		// Shows an interstitial ad as soon as the screen is built.
		TAPPXAdInterstitial.ConfigureAndShow(this, "YOUR_TAPPX_KEY");
        res = getResources();
        // setup() must be called before addTab, because this TabHost is found by id rather than
        // being hosted by a TabActivity.
        TabHost tabs=(TabHost)findViewById(android.R.id.tabhost);
        tabs.setup();
        ImatgeMensual= (ImageView)(findViewById(R.id.ImatgeMensual));
        TabHost.TabSpec spec1=tabs.newTabSpec("Inicials");
        spec1.setContent(R.id.TabInicials);
        spec1.setIndicator(res.getString(R.string.numeric),res.getDrawable(R.drawable.good36));
        tabs.addTab(spec1);
        spec1=tabs.newTabSpec("Diari");
        spec1.setContent(R.id.TabDiari);
        spec1.setIndicator(res.getString(R.string.diarias),res.getDrawable(R.drawable.networkcellh));
        tabs.addTab(spec1);

        spec1=tabs.newTabSpec("Semanal");
        spec1.setContent(R.id.TabSemanal);
        spec1.setIndicator(res.getString(R.string.semanals),res.getDrawable(R.drawable.networkcellh));
        tabs.addTab(spec1);
        spec1=tabs.newTabSpec("Mensual");
        spec1.setContent(R.id.TabMensual);
        spec1.setIndicator(res.getString(R.string.mensuals),res.getDrawable(R.drawable.networkcellh));
        tabs.addTab(spec1);
		spec1=tabs.newTabSpec("Altres");
		spec1.setContent(R.id.TabAltres);
		spec1.setIndicator(res.getString(R.string.altres),res.getDrawable(R.drawable.estrella36));
		tabs.addTab(spec1);

        tabs.setCurrentTab(0);
        // Fills the first tab straight away, because the change listener is attached afterwards
        // and only fires on later switches.
        TreureEstadisticasInicials();
        someFont = Typeface.createFromAsset(getAssets(), "Roboto-Condensed.ttf");
        // Each switch redraws its tab from the current Globals data. A chart tab creates the
        // shared bitmap if needed, wraps it once in its own canvas, and points bmImage at its view
        // before drawing.
        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                if (tabId=="Inicials") {
                    TreureEstadisticasInicials();
                }
                if (tabId=="Diari") {
                    try {
						// The same Imatge backs all three canvases, so the tab drawn last owns its
						// pixels; each renderer clears it before drawing.
						if (Imatge==null) {
							Imatge = Bitmap.createBitmap(Globals.AmplePantalla, Globals.AlzadaPantalla, Bitmap.Config.ARGB_8888);
						}
						if (CanvasImatgeDiarias==null) {
							CanvasImatgeDiarias = new Canvas(Imatge);
						}
						bmImage = (ImageView)findViewById(R.id.ImatgeDiari);
                        // ParseException is declared by TreureEstadisticasDiarias and is only
                        // logged here, which leaves whatever had been drawn so far.
                        TreureEstadisticasDiarias(CanvasImatgeDiarias);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (tabId=="Semanal") {
					if (Imatge==null) {
						Imatge = Bitmap.createBitmap(Globals.AmplePantalla, Globals.AlzadaPantalla, Bitmap.Config.ARGB_8888);
					}
					bmImage= (ImageView)findViewById(R.id.ImatgeSemanal);
					if (CanvasImatgeSemanal==null) {
						CanvasImatgeSemanal = new Canvas(Imatge);
					}
                    TreureEstadisticasSemanals(CanvasImatgeSemanal);
                }
                if (tabId=="Mensual"){
					if (Imatge==null) {
						Imatge = Bitmap.createBitmap(Globals.AmplePantalla, Globals.AlzadaPantalla, Bitmap.Config.ARGB_8888);
					}
					bmImage= (ImageView)findViewById(R.id.ImatgeMensual);
					ImatgeMensual= (ImageView)(findViewById(R.id.ImatgeMensual));
					if (CanvasImatgeMensual==null) {
						CanvasImatgeMensual = new Canvas(Imatge);
					}
					TreureEstadisticasMensuals(CanvasImatgeMensual);
                }
				if (tabId=="Altres") {
					TreureAltres();
				}
            }
        });
        // Tapping the monthly chart opens the Pro link through an ACTION_VIEW intent.
        ImatgeMensual.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VersioPro();
            }
        });

    }

	/**
	 * Fills the last tab with a three-row list. Tapping a row opens the link stored in Globals for
	 * that position.
	 */
	private void TreureAltres() {
		ListView lstLista = (ListView) findViewById(R.id.LvDetallAltres);
		lstLista.setAdapter(new miAdapter(this));
		lstLista.setSelection(0);
		lstLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int posicio, long identificador) {
				// Records the tapped row in Globals before the intent leaves the screen.
				Globals.NumeroImatgeProgrames= posicio;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				switch (posicio) {
					case 0:
						intent.setData(Uri.parse(Globals.ShamataPro));
						startActivity(intent);
						break;
					case 1:
						intent.setData(Uri.parse(Globals.NogdroPro));
						startActivity(intent);
						break;
					case 2:
						intent.setData(Uri.parse(Globals.DisplaySettings));
						startActivity(intent);
						break;
					default:
						break;
				}
			}

			public void onItemClick1(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	/**
	 * Fixed three-row adapter. Rows are tied to positions 0 to 2, matching the switch in the click
	 * handler.
	 */
	private class  miAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public miAdapter(Context context){
			mInflater = LayoutInflater.from(context);
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given and inflates a new one only otherwise.
			// Image, text and size are set on every call, so recycled rows never keep old content.
			if (convertView== null)
			{
				convertView = mInflater.inflate(R.layout.listitemaltres,null);
			}
			ImageView img1 = (ImageView)convertView.findViewById(R.id.ImaList_img);
			TextView Tx1 = (TextView)convertView.findViewById(R.id.TxList);
			if (!Globals.EsTablet) {
				Tx1.setTextSize(20);
			}
			else{
				Tx1.setTextSize(24);
			}
			switch (position) {
				case 0:
					VeureImatgeSeleccionada(R.drawable.padma136,img1);
					Tx1.setText(getResources().getString(R.string.shamatapro));
					break;
				case 1:
					VeureImatgeSeleccionada (R.drawable.padma151,img1);
					Tx1.setText(getResources().getString(R.string.NgondroPRO));
					break;
				case 2:
					VeureImatgeSeleccionada(R.drawable.fle151,img1);
					Tx1.setText(getResources().getString(R.string.DisplaySettings));

					break;

			}
			return convertView;
		}
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Must stay in step with the switch cases in getView and in the click handler.
		 */
		public int getCount() {
			return 3;
		}
	}


	/**
	 * Decodes the drawable into a full bitmap on every call, so each row bind decodes again.
	 */
	private void VeureImatgeSeleccionada(int IdIma, ImageView VbtImatge) {
		Bitmap Dibuix = BitmapFactory.decodeResource(getResources(), IdIma);
		VbtImatge.setImageBitmap(Dibuix);
	}

	private void VersioPro() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Globals.ShamataPro));
        startActivity(intent);
    }

	/**
	 * Fills the summary tab with six labels: session count, average session length, consecutive
	 * days, first session date, days since the first session, and last date. Text size is 20 on
	 * phones and 32 on tablets.
	 */
	public void TreureEstadisticasInicials() {
		someFont = Typeface.createFromAsset(getAssets(), "Roboto-Condensed.ttf");
		int TamanyTexte;

		if (!Globals.EsTablet) {
			TamanyTexte=20;
		}
		else{
			TamanyTexte=32;
		}
		TxNumeroSesions = (TextView) findViewById(R.id.BtNumeroSesions);
		TxNumeroSesions.setTypeface(someFont);
		TxNumeroSesions.setTextSize(TamanyTexte);
		TxNumeroSesions.setText (getResources().getString(R.string.numerosessions) + ": " +Globals.NumeroSesions);
		TxTempsSesions = (TextView) findViewById(R.id.BtTempsSesio);
		TxTempsSesions.setTypeface(someFont);
		TxTempsSesions.setTextSize(TamanyTexte);
		TxTempsSesions.setText (getResources().getString(R.string.promedio) + ": " + TreureDades(Globals.TempsTotalMilisegons,Globals.NumeroSesions));
		TxNumeroDiasSeguits = (TextView) findViewById(R.id.BtNumeroDiasSeguits);
		TxNumeroDiasSeguits.setTypeface(someFont);
		TxNumeroDiasSeguits.setTextSize(TamanyTexte);
		TxNumeroDiasSeguits.setText (getResources().getString(R.string.numerodiassegits) + ": " +Globals.NumeroDiasSeguits);
		TxPrimerDia = (TextView) findViewById(R.id.BtPrimeraData);
		TxPrimerDia.setTypeface(someFont);
		TxPrimerDia.setTextSize(TamanyTexte);
        // When DataInicial is empty, this line and the day count below are both set to empty text.
        if (!Globals.DataInicial.equals("")) {
            TxPrimerDia.setText (getResources().getString(R.string.primerasesio) + ": " + Globals.DataInicial);
        }
        else{
            TxPrimerDia.setText("");

        }
		TxNumeroTotalDias=(TextView)findViewById(R.id.BtDiasPasat);
		TxNumeroTotalDias.setTypeface(someFont);
		TxNumeroTotalDias.setTextSize(TamanyTexte);
        if (!Globals.DataInicial.equals("")) {
            try {
                // Counts days from the first date to today. A failure is only logged and leaves
                // the label's previous text.
                TxNumeroTotalDias.setText(getResources().getString(R.string.diasprimerasesio) + ": " + String.valueOf(Rs.DiasEntreDosDatas(Globals.DataInicial, Rs.DataActual())));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else{
            TxNumeroTotalDias.setText("");
        }
        TxUltimDia=(TextView)findViewById(R.id.BtUltimDia);
		TxUltimDia.setTypeface(someFont);
		TxUltimDia.setTextSize(TamanyTexte);
        // The last-date line is likewise emptied when DataAnterior is empty.
        if (!Globals.DataAnterior.equals("")) {
            TxUltimDia.setText(getResources().getString(R.string.ultimdia) + ": " + Globals.DataAnterior);
        }
        else{
            TxUltimDia.setText("");

        }
    }


    /**
     * Returns the average per session as H:MM:SS. Example: 7,500,000 ms over 2 sessions averages
     * 3,750,000 ms, giving 30 s, 62 % 60 = 2 min and 1 h, so "1:02:30". Zero sessions skip the
     * division and give "0:00:00"; hours are not wrapped.
     */
    private String TreureDades(long MiliSegons, long NumeroSesions) {
		Segons=0;
		Minuts=0;
		Hores=0;
		if (NumeroSesions!=0) {
			Segons= (MiliSegons/NumeroSesions)/1000%60;
			Minuts= (MiliSegons/NumeroSesions)/(ConstanMinuts)%60;
			Hores= (MiliSegons/NumeroSesions)/(ConstanMinuts*60);
		}
		return String.format("%d:%02d:%02d",Hores, Minuts , Segons);
    }


	/**
	 * Builds the weekly chart from up to seven stored weeks whose year-week code lies between six
	 * weeks ago and this week. Bars are scaled to the largest week and labelled with rotated
	 * dates. When Globals.Depurar is set, the reference date comes from Globals.DataDepuracio,
	 * which is set to today on first use.
	 */
	private void TreureEstadisticasSemanals(Canvas canvas) {
        int SemanaAnterior;
        int SemanaActual;
        Long SumaMilisegons=0L;
		Date DataTreball;
		Integer SemanaDataFinal=0;
		Integer SemanaDataInicial=0;
		Integer AnyDataFinal=0;
		Integer AnyDataInicial=0;
		Integer Contador=0;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		if (!Globals.Depurar) {
			DataTreball=Rs.DataDataActual();
		}
		else{
			if (Globals.DataDepuracio==null) {
				Globals.DataDepuracio=Rs.DataDataActual();
			}
			DataTreball=Rs.DataDataActual(Globals.DataDepuracio);
		}
		// Codi any*100+setmana de la setmana actual
		SemanaDataFinal=Rs.AnyData(DataTreball);
		// Year times 100 plus week: week 5 of year Y gives Y*100 + 5, so plain integer comparison
		// follows calendar order.
		SemanaDataFinal=SemanaDataFinal*100+Rs.SemanaData(DataTreball);
		// La setmana 1 caiguda al desembre pertany a l'any següent
		if (Rs.SemanaData(DataTreball)==1 && Rs.MesData(DataTreball)==12) {
			SemanaDataFinal=Rs.AnyData(DataTreball)+1;
			SemanaDataFinal=SemanaDataFinal*100+Rs.SemanaData(DataTreball);
		}
		// Going back 42 days (six weeks) makes the window the current week plus the six before it,
		// which fills the seven bar slots.
		DataTreball=Rs.DataCalculada(DataTreball, -42);
		SemanaDataInicial=Rs.AnyData(DataTreball);
		SemanaDataInicial=SemanaDataInicial*100+Rs.SemanaData(DataTreball);
		SemanaActual=SemanaDataFinal;
		SemanaAnterior=SemanaDataInicial;
		EstadisticasSemanals.clear();
        // Draws axes and headlines and computes the layout fields used below, so it has to run
        // before the bar loop.
        TreureEixos(canvas,EstaSemanals);
        // Stores each week's year-week code on the Globals entry first, so the filter compares
        // codes built the same way.
        for(EstadisticasSemanals Fdx: Globals.EstadisticasSemana){
            Fdx.XAnyNumeroSemana=Fdx.Xany*100+Fdx.NumeroSemana;
        }
        for(EstadisticasSemanals Fdx: Globals.EstadisticasSemana){
			if ( Fdx.XAnyNumeroSemana>=SemanaDataInicial && Fdx.XAnyNumeroSemana<=SemanaDataFinal) {
				Global Fx= new Global();
				Fx.NumeroMilisegons=Fdx.TempsMeditacio;
				Fx.Minuts=Fx.NumeroMilisegons/ConstanMinuts;
				SumaMilisegons=SumaMilisegons+Fx.NumeroMilisegons;
				Fx.DataComparar=df.format(Fdx.data);
				Fx.TexteTreure=Rs.DataRegional(Fdx.data);
				Fx.DataCompleta=Fdx.data;
				EstadisticasSemanals.add(Fx);
				Contador++;
				// Stops at NumeroDias matching entries, the number of bar slots the axis layout
				// reserves.
				if (Contador==NumeroDias) {
					break;
				}
			}
		}
		// With no recorded time, or less than 58 seconds in total, only the axes and headlines
		// stay on screen; TreureEixos has already shown the bitmap.
		if (SumaMilisegons==0L) return;
        if (SumaMilisegons<58000) return;
        // Orders the bars by the ComparaDates comparator, independent of the stored order.
        Collections.sort(EstadisticasSemanals, new ComparaDates());
        TotalMilisegons=0;
        TotalMinuts=0;
        // Finds the largest entry, not a sum. It becomes full bar height and the top axis label.
        for (Global Rx: EstadisticasSemanals){
            if (Rx.NumeroMilisegons>TotalMilisegons) {
                TotalMilisegons=Rx.NumeroMilisegons;
            }
            if (Rx.Minuts>TotalMinuts) {
                TotalMinuts=Rx.Minuts;
            }
        }
        // The label step is a fifth of the top value. For example, 47 minutes gives a step of 9
        // and labels 47, 38, 29, 20 and 11. Below 5 minutes the step is 0 and only the top label
        // is drawn.
        MinutsARestar=TotalMinuts/DivisorMinuts;
        x=1;
        for (Global Rx: EstadisticasSemanals){
            // Height is proportional to the largest entry. With AlzadaMaximaDias 1022 and a
            // maximum of 1,200,000 ms, a 300,000 ms entry gets 255 px. Multiplying before dividing
            // keeps integer precision.
            parcial=(int) (Rx.NumeroMilisegons*AlzadaMaximaDias/TotalMilisegons);
            Rx.Rectangle= new Rect();
            // Slot x starts after x gaps and x-1 bars. With a gap of 50 and a bar of 100, bar 1
            // starts at 50+5+50 = 105 and bar 2 at 50+5+100+100 = 255.
            Rx.Rectangle.left=MargeEsquerra+AmpladaLineaEixos+TamanySeparacions*x+(x-1)*TamanyDias;
            // Bars grow upward from the baseline PosicioInicialx + AlzadaMaximaDias, so a shorter
            // bar has a larger top.
            Rx.Rectangle.top=PosicioInicialx+AlzadaMaximaDias-parcial;
            Rx.Rectangle.right=Rx.Rectangle.left+TamanyDias;
            Rx.Rectangle.bottom=Rx.Rectangle.top+parcial;
            Rx.PosicioTexte.x=Rx.Rectangle.left+SeparacioTexteEsquerra;
            // The label anchor sits just below the horizontal axis, offset by the stroke width and
            // the text gap.
            Rx.PosicioTexte.y=PosicioInicialx+AlzadaMaximaDias+AmpladaLineaEixos+SeparacioTexte+2;
            x++;
        }
        // The top label sits near the top of the vertical axis. The next four each sit one fifth
        // of the axis lower.
        canvas.drawText(String.valueOf(TotalMinuts), 1, PosicioInicialx+17, Globals.TexteEixos);
        NumberFormat formatter = new DecimalFormat("**#");
        if (MinutsARestar!=0) {
            canvas.drawText(formatter.format(TotalMinuts - MinutsARestar), 1, PosicioInicialx + 17 + SeparacioTexteMinuts, Globals.TexteEixos);
            canvas.drawText(formatter.format(TotalMinuts - (MinutsARestar * 2)), 1, PosicioInicialx + 17 + SeparacioTexteMinuts * 2, Globals.TexteEixos);
            canvas.drawText(formatter.format(TotalMinuts - (MinutsARestar * 3)), 1, PosicioInicialx + 17 + SeparacioTexteMinuts * 3, Globals.TexteEixos);
            canvas.drawText(formatter.format(TotalMinuts - (MinutsARestar * 4)), 1, PosicioInicialx + 17 + SeparacioTexteMinuts * 4, Globals.TexteEixos);
        }
        for (Global Rx: EstadisticasSemanals){
            canvas.drawRect(Rx.Rectangle.left, Rx.Rectangle.top, Rx.Rectangle.right, Rx.Rectangle.bottom, Globals.PaintRect);
            // Rotating by -90 degrees makes the date run upward from its anchor. Moving the anchor
            // down by about the text width (width / 1.1) places the text below the axis, and the
            // half-bar offset centres it under the bar.
            float m =Globals.NumeroBlanc.measureText(Rx.TexteTreure)/1.1f;
            // save and restore undo the rotation, so the next bar and its label are drawn
            // unrotated.
            canvas.save();
            canvas.rotate(-90, (Rx.PosicioTexte.x+(Rx.Rectangle.right-Rx.Rectangle.left+1)/2) ,(Rx.PosicioTexte.y+m));
            canvas.drawText(Rx.TexteTreure,(Rx.PosicioTexte.x+(Rx.Rectangle.right-Rx.Rectangle.left+1)/2),(Rx.PosicioTexte.y+m),Globals.NumeroBlanc);
            canvas.restore();

        }
        // Pushes the finished bitmap into the weekly tab's view.
        bmImage.setImageBitmap(Imatge);
    }


	/**
	 * The monthly tab draws only axes, headlines and the Pro notice; no monthly data is read.
	 */
	private void TreureEstadisticasMensuals(Canvas canvas) {
        TreureEixosMensuals(canvas, EstaMensuals);
    }



	/**
	 * Builds the daily chart from every entry in Globals.EstadisticasDiarias, with the same
	 * scaling, axis labels and rotated dates as the weekly chart. There is no date window or entry
	 * limit here, so the list size sets the bar count.
	 */
	private void TreureEstadisticasDiarias(Canvas canvas) throws ParseException {
        Long SumaMilisegons = 0L;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        EstadisticasDias.clear();
        TreureEixos(canvas, EstaDiarias);
        for(EstadistiquesDiarias Fdx: Globals.EstadisticasDiarias){
            Global Fx =new Global();
            Fx.NumeroMilisegons=Fdx.TempsMeditacio;
            Fx.Minuts=Fx.NumeroMilisegons/ConstanMinuts;
            SumaMilisegons=SumaMilisegons+Fx.NumeroMilisegons;
            Fx.DataComparar=df.format(Fdx.data);
            Fx.TexteTreure=Rs.DataRegional(Fdx.data);
            Fx.DataCompleta=Fdx.data;
            EstadisticasDias.add(Fx);
        }
        if (SumaMilisegons==0L) return;
        // Under one minute in total, no bars are drawn and the axes remain.
        if (SumaMilisegons<60000) return;
        Collections.sort(EstadisticasDias, new ComparaDates());
        TotalMilisegons=0;
        TotalMinuts=0;
        for (Global Rx: EstadisticasDias){
            if (Rx.NumeroMilisegons>TotalMilisegons) {
                TotalMilisegons=Rx.NumeroMilisegons;
            }
            if (Rx.Minuts>TotalMinuts) {
                TotalMinuts=Rx.Minuts;
            }
        }
        MinutsARestar=TotalMinuts/DivisorMinuts;
        x=1;
        for (Global Rx: EstadisticasDias){
            parcial=(int) (Rx.NumeroMilisegons*AlzadaMaximaDias/TotalMilisegons);
            Rx.Rectangle= new Rect();
            Rx.Rectangle.left=MargeEsquerra+AmpladaLineaEixos+TamanySeparacions*x+(x-1)*TamanyDias;
            Rx.Rectangle.top=PosicioInicialx+AlzadaMaximaDias-parcial;
            Rx.Rectangle.right=Rx.Rectangle.left+TamanyDias;
            Rx.Rectangle.bottom=Rx.Rectangle.top+parcial;
            Rx.PosicioTexte.x=Rx.Rectangle.left+SeparacioTexteEsquerra;
            Rx.PosicioTexte.y=PosicioInicialx+AlzadaMaximaDias+AmpladaLineaEixos+SeparacioTexte+2;
            x++;
        }
        canvas.drawText(String.valueOf(TotalMinuts), 1, PosicioInicialx+17, Globals.TexteEixos);
        NumberFormat formatter = new DecimalFormat("**#");
        if (MinutsARestar!=0) {
            canvas.drawText(formatter.format(TotalMinuts - MinutsARestar), 1, PosicioInicialx + 17 + SeparacioTexteMinuts, Globals.TexteEixos);
            canvas.drawText(formatter.format(TotalMinuts - (MinutsARestar * 2)), 1, PosicioInicialx + 17 + SeparacioTexteMinuts * 2, Globals.TexteEixos);
            canvas.drawText(formatter.format(TotalMinuts - (MinutsARestar * 3)), 1, PosicioInicialx + 17 + SeparacioTexteMinuts * 3, Globals.TexteEixos);
            canvas.drawText(formatter.format(TotalMinuts - (MinutsARestar * 4)), 1, PosicioInicialx + 17 + SeparacioTexteMinuts * 4, Globals.TexteEixos);
        }
        for (Global Rx: EstadisticasDias){
            canvas.drawRect(Rx.Rectangle.left, Rx.Rectangle.top, Rx.Rectangle.right, Rx.Rectangle.bottom, Globals.PaintRect);
            float m =Globals.NumeroBlanc.measureText(Rx.TexteTreure)/1.1f;
            canvas.save();
            canvas.rotate(-90, (Rx.PosicioTexte.x+(Rx.Rectangle.right-Rx.Rectangle.left+1)/2) ,(Rx.PosicioTexte.y+m));
            canvas.drawText(Rx.TexteTreure, (Rx.PosicioTexte.x+(Rx.Rectangle.right-Rx.Rectangle.left+1)/2), (Rx.PosicioTexte.y+m), Globals.NumeroBlanc);
            canvas.restore();
        }
        // Shows the finished daily chart in the view chosen by the tab listener.
        bmImage.setImageBitmap(Imatge);
    }


    /**
     * Clears the canvas, restyles the shared paints, computes the chart layout from the screen
     * size, draws both axes and centred headlines, then shows the bitmap. Texte selects the
     * headline for daily, weekly or monthly.
     */
    private void TreureEixos(Canvas canvas, int Texte) {
        float Altura=0;
        // Limpiar el canvas
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        someFont = Typeface.createFromAsset(getAssets(), "Roboto-Condensed.ttf");
        // Construir el Paint para escribir sobre el canvas
        Globals.PaintRect.setColor(getResources().getColor(R.color.GrocVerd));
        Globals.PaintRect.setStrokeWidth(AmpladaLineaEixos);
        Globals.PaintRect.setStyle(Paint.Style.FILL);
        Globals.PaintRect.setTypeface(someFont);
        Globals.TexteCapcelera.setColor(getResources().getColor(R.color.blauapagat));
        Globals.TexteCapcelera.setStrokeWidth(2);
        Globals.TexteCapcelera.setStyle(Paint.Style.FILL);
        Globals.TexteCapcelera.setTypeface(someFont);
        if (!Globals.EsTablet) {
            Globals.TexteCapcelera.setTextSize(40);
        }
        else{
            Globals.TexteCapcelera.setTextSize(64);
        }
        Globals.Eixos.setColor(getResources().getColor(R.color.blancdif));
        Globals.Eixos.setStrokeWidth(AmpladaLineaEixos);
        Globals.Eixos.setTypeface(someFont);
        Globals.NumeroBlanc.setColor(getResources().getColor(R.color.blau10));
        Globals.NumeroBlanc.setStrokeWidth(AmpladaLineaEixos);
        Globals.NumeroBlanc.setTypeface(someFont);
        if (!Globals.EsTablet) {
            Globals.NumeroBlanc.setTextSize(24);
        }
        else{
            Globals.NumeroBlanc.setTextSize(42);
        }
        Globals.TexteEixos.setColor(getResources().getColor(R.color.blau10));
        Globals.TexteEixos.setStrokeWidth(2);
        Globals.TexteEixos.setStyle(Paint.Style.FILL);
        Globals.TexteEixos.setTypeface(someFont);
        if (!Globals.EsTablet) {
            Globals.TexteEixos.setTextSize(24);
        }
        else{
            Globals.TexteEixos.setTextSize(38);
        }
        // Square plot: both axes get the screen width minus the margins, e.g. 1080-50-3 = 1027.
        // The plot is centred vertically, so a 1920 px tall screen gives PosicioInicialx =
        // (1920-1027)/2 = 446.
        LonguitudEixVertical=Globals.AmplePantalla-MargeEsquerra-MargeDreta;
        LonguitudEixHorizontal=LonguitudEixVertical;
        PosicioInicialx=(Globals.AlzadaPantalla-LonguitudEixVertical)/2;
        AlzadaMaximaDias=LonguitudEixHorizontal-AmpladaLineaEixos;
        // Gap width is the axis length minus stroke and padding, divided by 6 gaps plus 7
        // double-width bars: (1027-5-6-7-5)/20 = 50, making bars 100 px wide.
        TamanySeparacions=(LonguitudEixVertical-AmpladaLineaEixos-NumeroSeparacions-NumeroDias-5)/(NumeroSeparacions+NumeroDias*2);
        TamanyDias=TamanySeparacions*2;
        PosicioDias=MargeEsquerra+AmpladaLineaEixos;
        SeparacioTexteMinuts=LonguitudEixVertical/5;
        // Tret eix vertical
        canvas.drawLine(MargeEsquerra, PosicioInicialx, MargeEsquerra, PosicioInicialx+LonguitudEixVertical, Globals.Eixos);
        //eix horitzontal
        canvas.drawLine(MargeEsquerra, PosicioInicialx+LonguitudEixVertical, MargeEsquerra+LonguitudEixHorizontal, PosicioInicialx+LonguitudEixVertical, Globals.Eixos);
        canvasWidth = canvas.getWidth();
        if (Texte==EstaDiarias)

        {
            // Each headline is centred horizontally. Its baseline sits one text height down so the
            // text starts at the top edge, and the subtitle goes one more height below.
            blackTextWidth = Globals.TexteCapcelera.measureText(getResources().getString(R.string.ultimssetdias));
            // Alçada
            Altura=((Globals.TexteCapcelera.ascent()*(-1)) + Globals.TexteCapcelera.descent());
            // Posició horitzontal
            startPositionX=(canvasWidth-blackTextWidth)/2;
            //Treure text
            canvas.drawText(getResources().getString(R.string.ultimssetdias), startPositionX, (Altura), Globals.TexteCapcelera);
        }

        if (Texte==EstaSemanals)

        {
            blackTextWidth = Globals.TexteCapcelera.measureText(getResources().getString(R.string.ultimssetsetmanas));
            // Alçada
            Altura=((Globals.TexteCapcelera.ascent()*(-1)) + Globals.TexteCapcelera.descent());
            // Posició horitzontal
            startPositionX=(canvasWidth-blackTextWidth)/2;
            //Treure text
            canvas.drawText(getResources().getString(R.string.ultimssetsetmanas), startPositionX, (Altura), Globals.TexteCapcelera);
        }

        if (Texte==EstaMensuals)

        {
            blackTextWidth = Globals.TexteCapcelera.measureText(getResources().getString(R.string.ultimssetmesos));
            // Alçada
            Altura=((Globals.TexteCapcelera.ascent()*(-1)) + Globals.TexteCapcelera.descent());
            // Posició horitzontal
            startPositionX=(canvasWidth-blackTextWidth)/2;
            //Treure text
            canvas.drawText(getResources().getString(R.string.ultimssetmesos), startPositionX, (Altura), Globals.TexteCapcelera);
        }

        if (Texte!=EstaMensuals)

        {
            blackTextWidth = Globals.TexteCapcelera.measureText(getResources().getString(R.string.totalminutsdiaris));
            // Posició horitzontal
            startPositionX=(canvasWidth-blackTextWidth)/2;
            canvas.drawText(getResources().getString(R.string.totalminutsdiaris), startPositionX, Altura*2, Globals.TexteCapcelera);
            // Non-monthly charts show the bitmap here, so it is visible even when the caller
            // returns before drawing any bars.
            bmImage.setImageBitmap(Imatge);
        }
        else

        {
            blackTextWidth = Globals.TexteCapcelera.measureText(getResources().getString(R.string.totalminutsdiaris));
            // Posició horitzontal
            startPositionX=(canvasWidth-blackTextWidth)/2;
            canvas.drawText(getResources().getString(R.string.totalminutsdiaris), startPositionX, Altura*2, Globals.TexteCapcelera);
            blackTextWidth = Globals.TexteAvisos.measureText(getResources().getString(R.string.versiopro));
            // Alçada
            Altura=((Globals.TexteAvisos.ascent()*(-1)) + Globals.TexteAvisos.descent());
            float AlturaTotal=Altura;
            // Posició horitzontal
            startPositionX=(canvasWidth-blackTextWidth)/2;
            canvas.drawText(getResources().getString(R.string.versiopro), startPositionX, ((LonguitudEixHorizontal+MargeEsquerra+AlturaTotal+5)/2)  , Globals.TexteAvisos);
            blackTextWidth = Globals.TexteAvisos.measureText(getResources().getString(R.string.httoversiopro));
            // Alçada
            Altura=((Globals.TexteAvisos.ascent()*(-1)) + Globals.TexteAvisos.descent());
            // Posició horitzontal
            startPositionX=(canvasWidth-blackTextWidth)/2;
            canvas.drawText(getResources().getString(R.string.httoversiopro), startPositionX, (((LonguitudEixHorizontal+MargeEsquerra+AlturaTotal+5)/2))+Altura, Globals.TexteAvisos);

        }
    }

    /**
     * Uses the same layout and axes as TreureEixos, but with 32 instead of 40 for phone headlines,
     * and styles TexteAvisos for the two-line Pro notice drawn partway down the plot.
     */
    private void TreureEixosMensuals(Canvas canvas, int Texte) {
        float Altura;
        // Limpiar el canvas
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        someFont = Typeface.createFromAsset(getAssets(), "Roboto-Condensed.ttf");
        // Construir el Paint para escribir sobre el canvas
        Globals.PaintRect.setColor(getResources().getColor(R.color.GrocVerd));
        Globals.PaintRect.setStrokeWidth(AmpladaLineaEixos);
        Globals.PaintRect.setStyle(Paint.Style.FILL);
        Globals.PaintRect.setTypeface(someFont);
        Globals.TexteCapcelera.setColor(getResources().getColor(R.color.blauapagat));
        Globals.TexteCapcelera.setStrokeWidth(2);
        Globals.TexteCapcelera.setStyle(Paint.Style.FILL);
        Globals.TexteCapcelera.setTypeface(someFont);
        if (!Globals.EsTablet) {
            Globals.TexteCapcelera.setTextSize(32);
        }
        else{
            Globals.TexteCapcelera.setTextSize(64);
        }
        Globals.TexteAvisos.setColor(getResources().getColor(R.color.grocdiferent));
        Globals.TexteAvisos.setStrokeWidth(2);
        Globals.TexteAvisos.setStyle(Paint.Style.FILL);
        Globals.TexteAvisos.setTypeface(someFont);
        if (!Globals.EsTablet) {
            Globals.TexteAvisos.setTextSize(32);
        }
        else{
            Globals.TexteAvisos.setTextSize(64);
        }
        Globals.Eixos.setColor(getResources().getColor(R.color.blancdif));
        Globals.Eixos.setStrokeWidth(AmpladaLineaEixos);
        Globals.Eixos.setTypeface(someFont);
        Globals.NumeroBlanc.setColor(getResources().getColor(R.color.blau10));
        Globals.NumeroBlanc.setStrokeWidth(AmpladaLineaEixos);
        Globals.NumeroBlanc.setTypeface(someFont);
        if (!Globals.EsTablet) {
            Globals.NumeroBlanc.setTextSize(24);
        }
        else{
            Globals.NumeroBlanc.setTextSize(32);
        }
        Globals.TexteEixos.setColor(getResources().getColor(R.color.blau10));
        Globals.TexteEixos.setStrokeWidth(2);
        Globals.TexteEixos.setStyle(Paint.Style.FILL);
        Globals.TexteEixos.setTypeface(someFont);
        if (!Globals.EsTablet) {
            Globals.TexteEixos.setTextSize(24);
        }
        else{
            Globals.TexteEixos.setTextSize(32);
        }
        LonguitudEixVertical=Globals.AmplePantalla-MargeEsquerra-MargeDreta;
        LonguitudEixHorizontal=LonguitudEixVertical;
        PosicioInicialx=(Globals.AlzadaPantalla-LonguitudEixVertical)/2;
        AlzadaMaximaDias=LonguitudEixHorizontal-AmpladaLineaEixos;
        TamanySeparacions=(LonguitudEixVertical-AmpladaLineaEixos-NumeroSeparacions-NumeroDias-5)/(NumeroSeparacions+NumeroDias*2);
        TamanyDias=TamanySeparacions*2;
        PosicioDias=MargeEsquerra+AmpladaLineaEixos;
        SeparacioTexteMinuts=LonguitudEixVertical/5;
        // Tret eix vertical
        canvas.drawLine(MargeEsquerra, PosicioInicialx, MargeEsquerra, PosicioInicialx+LonguitudEixVertical, Globals.Eixos);
        //eix horitzontal
        canvas.drawLine(MargeEsquerra, PosicioInicialx+LonguitudEixVertical, MargeEsquerra+LonguitudEixHorizontal, PosicioInicialx+LonguitudEixVertical, Globals.Eixos);
        canvasWidth = canvas.getWidth();
        blackTextWidth = Globals.TexteCapcelera.measureText(getResources().getString(R.string.ultimssetmesos));
        // Alçada
        Altura=((Globals.TexteCapcelera.ascent()*(-1)) + Globals.TexteCapcelera.descent());
        // Posició horitzontal
        startPositionX=(canvasWidth-blackTextWidth)/2;
        //Treure text
        canvas.drawText(getResources().getString(R.string.ultimssetmesos), startPositionX, (Altura), Globals.TexteCapcelera);
        blackTextWidth = Globals.TexteCapcelera.measureText(getResources().getString(R.string.totalminutsdiaris));
        // Posició horitzontal
        startPositionX=(canvasWidth-blackTextWidth)/2;
        canvas.drawText(getResources().getString(R.string.totalminutsdiaris), startPositionX, Altura*2, Globals.TexteCapcelera);
        blackTextWidth = Globals.TexteAvisos.measureText(getResources().getString(R.string.versiopro));
        // Alçada
        Altura=((Globals.TexteAvisos.ascent()*(-1)) + Globals.TexteAvisos.descent());
        float AlturaTotal=Altura;
        // Posició horitzontal
        startPositionX=(canvasWidth-blackTextWidth)/2;
        // The notice baseline is (axis length + left margin + text height + 5) / 2, e.g.
        // (1027+50+h+5)/2. The link line sits one text height lower.
        canvas.drawText(getResources().getString(R.string.versiopro), startPositionX, ((LonguitudEixHorizontal+MargeEsquerra+AlturaTotal+5)/2)  , Globals.TexteAvisos);
        blackTextWidth = Globals.TexteAvisos.measureText(getResources().getString(R.string.httoversiopro));
        // Alçada
        Altura=((Globals.TexteAvisos.ascent()*(-1)) + Globals.TexteAvisos.descent());
        // Posició horitzontal
        startPositionX=(canvasWidth-blackTextWidth)/2;
        canvas.drawText(getResources().getString(R.string.httoversiopro), startPositionX, (((LonguitudEixHorizontal+MargeEsquerra+AlturaTotal+5)/2))+Altura, Globals.TexteAvisos);
        // Shows the bitmap in the view the tab listener set before calling.
        bmImage.setImageBitmap(Imatge);
    }
}
