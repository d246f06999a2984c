import java.awt.Font;
import java.util.Calendar;

/**
 * The two-wire line's model: the inputs set by the window's panels and the line parameters,
 * impedance and sweeps computed from them. Lengths are in mm, with mil copies (1 mil = 0.0254
 * mm).
 */
public class NewGuide_State {
	// the same constants NewOutputCanvasA uses for the speed of light
	private static final double epsilon0 = 8.841941286e-12;
	private static final double mu0 = 1.25663706144e-06;
	/**
	 * This is one mil in mm, so for example 10 mm is about 393.7 mils.
	 */
	private static final double mil = 0.0254;
	/**
	 * 401 points give 400 steps, so D from 1 to 20 is swept in steps of 0.0475 mm.
	 */
	private static final int ScanPoints = 401;

	// a: centre distance D, w: wire diameter d, b: strip thickness (unused by the two-wire line)
	public double a = 10.0, a_minimum = 1.0, a_maximum = 20.0;
	public double w = 1.0, w_minimum = 0.0, w_maximum = 5.0;
	public double b = 0.0, b_minimum = 0.0, b_maximum = 1.0;
	public double a_mil, a_mil_minimum, a_mil_maximum;
	public double w_mil, w_mil_minimum, w_mil_maximum;
	public double b_mil, b_mil_minimum, b_mil_maximum;

	public double frequency = 1.0e9, frequency_minimum = 1.0e6, frequency_maximum = 1.0e10;
	public double epsilon_r = 1.0;
	public double sigma2 = 0.0;
	public double sigma_metal = 5.8e7;
	/**
	 * This is computed once from the starting sigma_metal and does not follow later changes to it.
	 */
	public double rho_metal = 1.0 / sigma_metal;
	public double lineLength = 1.0;

	public int WG = 0;
	public boolean IsGaugeOn, IsMilsOn, IsWZero, OptionOne = true, OptionTwo;
	public boolean LicenseExpired;
	public int this_year = Calendar.getInstance().get(Calendar.YEAR);
	public Font ttfFont, sanSerifFont, serifFont, symbolFont;

	// results, per metre
	public Complex Z0;
	public double Capacitance, Inductance, Resistance, Conductance;

	// Z0 against D (x_geom1, F_array) and against d (x_geom2, G_array)
	public double[] x_geom1, F_array, x_geom2, G_array;
	public double Z0f_min, Z0f_max, Z0g_min, Z0g_max;

	public NewGuide_State() {
		// The mil copies are set only here, so changing a, w or b afterwards does not update them.
		a_mil = a / mil; a_mil_minimum = a_minimum / mil; a_mil_maximum = a_maximum / mil;
		w_mil = w / mil; w_mil_minimum = w_minimum / mil; w_mil_maximum = w_maximum / mil;
		b_mil = b / mil; b_mil_minimum = b_minimum / mil; b_mil_maximum = b_maximum / mil;
		ignition();
		scan_coefficients();
	}

	/**
	 * Recomputes C', L', G', R' and Z0 from D, d, the materials and the frequency.
	 */
	public void ignition() {
		double X = geometry(a, w);
		Capacitance = capacitance(X);
		Inductance = inductance(X);
		Conductance = conductance(X);
		Resistance = resistance(w);
		Z0 = impedance(a, w);
		IsWZero = (w == 0);
	}

	/**
	 * Recomputes the real part of Z0 swept over the D range (for the current d) and over the d
	 * range (for the current D), with the least and greatest finite value of each sweep; a sweep
	 * with none gets 0 to 1, so that the plot clamps its infinite points to the top.
	 */
	public void scan_coefficients() {
		x_geom1 = new double[ScanPoints];
		F_array = new double[ScanPoints];
		x_geom2 = new double[ScanPoints];
		G_array = new double[ScanPoints];
		for (int i = 0; i < ScanPoints; i++) {
			// Multiplying before dividing makes the last point, i = 400, land exactly on the
			// maximum.
			x_geom1[i] = a_minimum + (a_maximum - a_minimum) * i / (ScanPoints - 1);
			F_array[i] = impedance(x_geom1[i], w).Real();
			x_geom2[i] = w_minimum + (w_maximum - w_minimum) * i / (ScanPoints - 1);
			G_array[i] = impedance(a, x_geom2[i]).Real();
		}
		double[] f = finiteRange(F_array), g = finiteRange(G_array);
		Z0f_min = f[0]; Z0f_max = f[1];
		Z0g_min = g[0]; Z0g_max = g[1];
	}

	/**
	 * X = acosh(D/d); 0 where D <= d, since the wires then touch or overlap.
	 */
	private double geometry(double D, double d) {
		if (D <= d) return 0;
		// This is acosh in its log form. For D = 10 and d = 1 it gives ln(10 + sqrt(99)), about
		// 2.993.
		return Math.log(D / d + Math.sqrt((D / d) * (D / d) - 1));
	}

	private double capacitance(double X) {
		// Where X = 0 the double division gives +Infinity, as for touching wires.
		return Math.PI * epsilon_r * epsilon0 / X;
	}

	private double inductance(double X) {
		// Where d = 0, D/d and then X are infinite, so L' is too.
		return mu0 * X / Math.PI;
	}

	private double conductance(double X) {
		// a lossless dielectric conducts nothing, even where X = 0
		return (sigma2 == 0) ? 0 : Math.PI * sigma2 / X;
	}

	/**
	 * R' = 2 Rs / (pi d), with d in metres and the surface resistance Rs of the wires' metal.
	 */
	private double resistance(double d) {
		double Rs = Math.sqrt(Math.PI * frequency * mu0 / sigma_metal);
		// d is in mm, hence the 1e-3. At 1 GHz in copper Rs is about 0.00825 ohm, so d = 1 mm
		// gives R' of about 5.25 ohm/m; d = 0 gives Infinity.
		return 2 * Rs / (Math.PI * d * 1e-3);
	}

	/**
	 * Z0 = sqrt((R' + jwL') / (G' + jwC')): 0 where D <= d, infinite where d = 0.
	 */
	private Complex impedance(double D, double d) {
		// This test comes first, so D = d = 0 gives 0 rather than infinity.
		if (D <= d) return new Complex(0, 0);
		if (d == 0) return new Complex(Double.POSITIVE_INFINITY, 0);
		double X = geometry(D, d);
		double omega = 2 * Math.PI * frequency;
		Complex series = new Complex(resistance(d), omega * inductance(X));
		Complex shunt = new Complex(conductance(X), omega * capacitance(X));
		return Complex.Pow(Complex.Divide(series, shunt), 0.5);
	}

	private static double[] finiteRange(double[] v) {
		double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
		for (double x : v) {
			if (Double.isInfinite(x) || Double.isNaN(x)) continue;
			min = Math.min(min, x);
			max = Math.max(max, x);
		}
		// min > max only when no value was finite, including the case of an empty array.
		if (min > max) { min = 0; max = 1; }
		return new double[] { min, max };
	}
}
