import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * The line's cross-section: two wires of diameter d whose centres are D apart, drawn to one scale
 * that fits the largest D and d of their ranges, in a medium labelled with its materials and the
 * frequency.
 */
public class NewGuideCanvas extends Canvas {
	/**
	 * labfont2 must be set before the first paint.
	 */
	public static Font labfont2;

	private static final Color medium = new Color(216, 232, 255);
	private static final Color metal = new Color(204, 120, 50);

	double width, widthMax, strip, stripMax, thick, thickMax;
	double frequency, epsilon, sigma2, sigmaMetal;

	public NewGuideCanvas() {
		super();
		// until the window passes its values, the drawing shows the model's defaults
		NewGuide_State defaults = new NewGuide_State();
		width = defaults.a;
		widthMax = defaults.a_maximum;
		strip = defaults.w;
		stripMax = defaults.w_maximum;
		thick = defaults.b;
		thickMax = defaults.b_maximum;
		frequency = defaults.frequency;
		epsilon = defaults.epsilon_r;
		sigma2 = defaults.sigma2;
		sigmaMetal = defaults.sigma_metal;
	}

	public void setWidth(double D) { width = D; }
	public void setWidthMax(double Dmax) { widthMax = Dmax; }
	public void setStrip(double d) { strip = d; }
	public void setStripmax(double dmax) { stripMax = dmax; }
	public void setThick(double t) { thick = t; }
	public void setThickmax(double tmax) { thickMax = tmax; }
	public void setFrequency(double f) { frequency = f; }
	public void setEpsilon(double er) { epsilon = er; }
	public void setSigma2(double s) { sigma2 = s; }
	public void setSigmaMetal(double s) { sigmaMetal = s; }

	/**
	 * Not clearing first is fine, because paint fills the whole canvas itself.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int w = getSize().width, h = getSize().height;
		g.setColor(medium);
		g.fillRect(0, 0, w, h);

		// pixels per mm: the largest D plus the largest d span the drawing less its margins
		double scale = (w - 40) / (widthMax + stripMax);
		int cx = w / 2, cy = h / 2;
		// The two centres sit half the scaled D to each side of the middle.
		int half = (int) Math.round(width * scale / 2);
		// At least one pixel, so a wire with d = 0 still shows as a dot.
		int r = Math.max(1, (int) Math.round(strip * scale / 2));

		g.setColor(metal);
		MaestroG.fillCircle(cx - half, cy, r, g);
		MaestroG.fillCircle(cx + half, cy, r, g);
		g.setColor(Color.black);
		MaestroG.drawCircle(cx - half, cy, r, g);
		MaestroG.drawCircle(cx + half, cy, r, g);

		// D between the centres, below the wires; d across the right wire, above it
		g.setFont(labfont2);
		// The D dimension line sits 18 px below the bottom of the wires.
		int yD = cy + r + 18;
		g.setColor(Color.blue);
		g.drawLine(cx - half, cy, cx - half, yD + 4);
		g.drawLine(cx + half, cy, cx + half, yD + 4);
		g.drawLine(cx - half, yD, cx + half, yD);
		g.drawString("D = " + MaestroA.rounder(width, 4) + " mm", cx - 35, yD + 16);
		int yd = cy - r - 10;
		g.setColor(Color.red);
		g.drawLine(cx + half - r, yd, cx + half + r, yd);
		// The label starts no further right than w - 85, so that it fits inside the canvas.
		g.drawString("d = " + MaestroA.rounder(strip, 4) + " mm", Math.min(cx + half - r, w - 85), yd - 6);

		g.setColor(Color.black);
		MaestroG.subscripterSymFirst2("\u03b5", "r", " = " + MaestroA.rounder(epsilon, 4), g, 12, 8, 18);
		// The conductivities are printed unrounded, as stored.
		MaestroG.subscripterSymFirst2("\u03c3", "", " = " + sigma2 + " S/m", g, 12, 110, 18);
		MaestroG.subscripterSymFirst2("\u03c3", "c", " = " + sigmaMetal + " S/m", g, 12, 8, h - 8);
		g.setFont(labfont2);
		g.drawString("f = " + frequencyText(), 170, h - 8);
	}

	private String frequencyText() {
		String[] units = { "Hz", "kHz", "MHz", "GHz", "THz" };
		double f = frequency;
		int i = 0;
		// Divides by 1000 until the value is below 1000 or the unit is THz: 2.5e9 gives "2.5 GHz",
		// and anything of 1000 THz or more stays in THz.
		while (f >= 1000 && i < units.length - 1) {
			f /= 1000;
			i++;
		}
		return MaestroA.rounder(f, 4) + " " + units[i];
	}
}
