/**
 * Static transmission-line and plane-wave formulas over Complex values. They convert between
 * impedance and reflection coefficient, give stub impedances, shift a reflection coefficient along
 * a line, and derive input impedance, admittance, voltage and current at a distance. They also
 * solve the source end for wave amplitude and power split, and derive material propagation
 * constants and oblique-incidence coefficients. Line positions are scaled by the fixed beta of 2π,
 * so a length of 1 is one wavelength. Many public overloads take a gammaMode or norm flag that
 * decides whether the first Complex argument is already a reflection coefficient or a load
 * impedance that computeGamma must convert first. The class holds only constants, and computeVPlus
 * and both PowerDelivered overloads chain computeZinAt, computeVat and computeIat.
 */
public class EMF {
	/**
	 * Vacuum permittivity in F/m, used only by the material methods near the end.
	 */
	private final static double epsilon0 = 8.8541878176E-12;
	/**
	 * Vacuum permeability in H/m, paired with epsilon0 so that 1/sqrt(mu0·epsilon0) gives about
	 * 2.998e8 m/s.
	 */
	private final static double mu0 = 1.25663706144E-6;
	/**
	 * Phase constant for a wavelength of 1, so z = 0.125 gives βz = π/4 and 2βz = π/2.
	 */
	public final static double beta = 2 * Math.PI;

	/**
	 * Every member is static, so an instance carries no state.
	 */
	EMF() {
	}

	public final static Complex computeZ(Complex gamma) {
		// Normalized impedance from reflection: (1+Γ)/(1−Γ), for example Γ = 0.2 gives 1.2/0.8 =
		// 1.5; Γ = 1 makes the denominator zero.
		return (Complex.Divide(Complex.Add(1, gamma), Complex.Subtract(1, gamma)));
	}

	public final static Complex computeZ(Complex gamma, double z) {
		// Denormalizes by the reference impedance, so Γ = 0.2 with z = 50 gives 75.
		return (Complex.Multiply(EMF.computeZ(gamma), z));
	}

	public final static Complex computeZ(Complex gamma, Complex z) {
		return (Complex.Multiply(EMF.computeZ(gamma), z));
	}

	public final static Complex computeGamma(Complex z) {
		// Uses a reference of 1, so z must already be normalized.
		return (EMF.computeGamma(z, 1));
	}

	public final static Complex computeGamma(Complex z, Complex z0) {
		// (z−z0)/(z+z0); z = 100 and z0 = 50 give 50/150 = 1/3, and a matched load gives 0.
		return (Complex.Divide(Complex.Subtract(z, z0), Complex.Add(z, z0)));
	}

	public final static Complex computeGamma(Complex z, double z0) {
		return (Complex.Divide(Complex.Subtract(z, z0), Complex.Add(z, z0)));
	}

	public final static Complex computeGamma(Complex z, boolean norm) {
		// The false branch goes to the admittance form, giving (1−z)/(1+z).
		return (norm == true ? EMF.computeGamma(z, 1)	: EMF.computeGamma(z, 1, false));
	}

	public final static Complex computeGamma(Complex z, Complex z0, boolean norm) {
		// When norm is false the product z·z0 is taken as a normalized admittance y and the result
		// is (1−y)/(1+y); for example z = 0.01 and z0 = 50 give y = 0.5 and Γ = 1/3.
		return (norm == true ? Complex.Divide(Complex.Subtract(z, z0),
						Complex.Add(z, z0))	: Complex.Divide(Complex.Subtract(1,
						Complex.Multiply(z, z0)), Complex.Add(1, Complex
						.Multiply(z, z0))));
	}

	public final static Complex computeGamma(Complex z, double z0, boolean norm) {
		return (norm == true ? Complex.Divide(Complex.Subtract(z, z0),
						Complex.Add(z, z0)) : Complex.Divide(Complex.Subtract(1,
						Complex.Multiply(z, z0)), Complex.Add(1, Complex
						.Multiply(z, z0))));
	}

	public final static Complex computeZShortStub(double l) {
		// Normalized input impedance of a shorted stub, j·tan(βl); l = 0.125 gives j·1, and l =
		// 0.25 gives a very large but finite value because tan(π/2) is not exact in double.
		return (new Complex(0, Math.tan(EMF.beta * l)));
	}

	public final static Complex computeZShortStub(double l, double Z_0) {
		// Same as the normalized form but scaled by Z_0, so l = 0.125 with Z_0 = 50 gives j50.
		return (new Complex(0, Z_0 * Math.tan(EMF.beta * l)));
	}

	public final static Complex computeZShortStub(double l, Complex Z_0) {
		Complex tmp = new Complex(0, Math.tan(EMF.beta * l));
		tmp.Multiply(Z_0);
		return (tmp);
	}

	public final static Complex computeZOpenStub(double l) {
		// Open stub, −j·cot(βl); l = 0.125 gives −j·1, and l = 0 divides by tan(0) = 0.0, which
		// yields −Infinity in the imaginary part.
		return (new Complex(0, -1 / Math.tan(EMF.beta * l)));
	}

	public final static Complex computeZOpenStub(double l, double Z_0) {
		return (new Complex(0, -Z_0 / Math.tan(EMF.beta * l)));
	}

	public final static Complex computeZOpenStub(double l, Complex Z_0) {
		Complex tmp = new Complex(0, -1 / Math.tan(EMF.beta * l));
		tmp.Multiply(Z_0);
		return (tmp);
	}

	public final static Complex computeGammaAt(Complex gamma, double z) {
		// The round trip to the load and back doubles the phase, so z = 0.125 gives phi = π/2.
		double phi = 2 * EMF.beta * z;
		// Multiplies by e^(−j·phi), so Γ = 0.5 at z = 0.125 becomes −j0.5.
		return (Complex
				.Multiply(new Complex(Math.cos(phi), -Math.sin(phi)), gamma));
	}

	public final static Complex computeGammaAt(Complex gamma, double alpha, double z) {
		// Adds the attenuation over the round trip, so alpha = 1 and z = 0.5 scale the magnitude
		// by e^(−1).
		return (Complex.Multiply(EMF.computeGammaAt(gamma, z), Math.exp(-2 * alpha * z)));
	}

	/**
	 * Z0·(1+Γ(z))/(1−Γ(z)), with the shorted and open loads handled apart so that their poles and
	 * zeros give exact values.
	 */
	private final static Complex computeZinAt(Complex gamma, double Z_0, double z) {
		Complex shortLoad = new Complex(-1, 0);
		Complex openLoad = new Complex(1, 0);
		Complex zero = new Complex(0, 0);
		// stands in for an infinite impedance
		Complex infinite = new Complex(0, -2.0E140);
		double phi = 2 * EMF.beta * z;
		double bl = EMF.beta * z;
		final double cosBl = Math.cos(bl);
		final double sinBl = Math.sin(bl);
		final double tanBl = sinBl / cosBl;
		final double cotBl = cosBl / sinBl;

		// The match depends on Complex.equals, so only a coefficient equal to −1+0j takes this
		// branch.
		if (gamma.equals(shortLoad)) // Z_in = j*tanBl*Z_0
		{
			Complex tmp = new Complex(0, tanBl);
			// At z = 0.25 the shifted coefficient is −1·e^(−jπ) = 1, whose phase is 0, so the
			// input looks open; at z = 0.5 it is −1 again, phase magnitude 180, and the input is a
			// short.
			final double angle = Complex.Arg2(EMF.computeGammaAt(gamma, z), 1);
			final double angleFrom180 = Math.abs(angle) - 180;
			if (Math.abs(angle) < 0.00001)
				return (infinite);
			if (Math.abs(angleFrom180) < 0.00001)
				return (zero);
			// Between those points the closed form j·tan(βz)·Z_0 is used directly.
			return (Complex.Multiply(tmp, Z_0));
		}

		if (gamma.equals(openLoad)) // Z_in = -j*cotBl*Z_0
		{
			Complex tmp = new Complex(0, -cotBl);
			// For the open load the shifted phase is 0 at z = 0 and at each half wavelength, and
			// 180 at each odd quarter wavelength.
			final double angle = Complex.Arg2(EMF.computeGammaAt(gamma, z), 1);
			final double angleFrom180 = Math.abs(angle) - 180;

			if (Math.abs(angle) < 0.00001)
				return (infinite);
			if (Math.abs(angleFrom180) < 0.00001)
				return (zero);

			return (Complex.Multiply(tmp, Z_0));
		}
		// General loads use the bilinear form; Γ = 0 makes tmp zero and returns Z_0 at every z.
		Complex tmp = new Complex(Math.cos(phi), -Math.sin(phi));
		tmp = Complex.Multiply(tmp, gamma);

		return (Complex.Multiply(Complex.Divide(Complex.Add(1, tmp), Complex
				.Subtract(1, tmp)), Z_0));
	}

	/**
	 * Complex-Z_0 variant without the short and open special cases, so exact poles come out as
	 * whatever Complex.Divide gives for a zero denominator.
	 */
	private final static Complex computeZinAt(Complex gamma, Complex Z_0, double z) {
		double phi = 2 * EMF.beta * z;
		Complex tmp = new Complex(Math.cos(phi), -Math.sin(phi));
		tmp = Complex.Multiply(tmp, gamma);
		return (Complex
				.Multiply(Complex.Divide(Complex.Add(1, tmp), Complex
						.Subtract(1, tmp)), Z_0));
	}

	public final static Complex computeZinAt(Complex gamma, double Z_0, double z, boolean gammaMode) {
		// With gammaMode true the first argument is a reflection coefficient; otherwise it is a
		// load impedance and is converted against Z_0 first.
		if (gammaMode == true)
			return (EMF.computeZinAt(gamma, Z_0, z));
		return (EMF.computeZinAt(EMF.computeGamma(gamma, Z_0), Z_0, z));
	}

	public final static Complex computeZinAt(Complex gamma, Complex Z_0, double z, boolean gammaMode) {
		if (gammaMode == true)
			return (EMF.computeZinAt(gamma, Z_0, z));
		return (EMF.computeZinAt(EMF
				.computeGamma(gamma, Z_0, true), Z_0, z));
	}

	/**
	 * Reciprocal of computeZinAt: (1−Γ(z))/(1+Γ(z))/Z0, with the sentinel and zero swapped
	 * relative to the impedance version.
	 */
	private final static Complex computeYinAt(Complex gamma, double Z_0, double z) {
		Complex shortLoad = new Complex(-1, 0);
		Complex openLoad = new Complex(1, 0);
		Complex zero = new Complex(0, 0);
		// stands in for an infinite admittance
		Complex infinite = new Complex(0, -2.0E140);
		double phi = 2 * EMF.beta * z;
		double bl = EMF.beta * z;
		final double cosBl = Math.cos(bl);
		final double sinBl = Math.sin(bl);
		final double tanBl = sinBl / cosBl;
		final double cotBl = cosBl / sinBl;

		if (gamma.equals(shortLoad)) // Y_in = -j*cotBl/Z_0
		{
			Complex tmp = new Complex(0, -cotBl);
			final double angle = Complex.Arg2(EMF.computeGammaAt(gamma, z), 1);
			final double angleFrom180 = Math.abs(angle) - 180;

			// A shifted phase near 0 means the impedance is open, so the admittance is zero here;
			// near 180 it is a short and the sentinel is returned.
			if (Math.abs(angle) < 0.00001)
				return (zero);
			if (Math.abs(angleFrom180) < 0.00001)
				return (infinite);
			return (Complex.Divide(tmp, Z_0));
		}

		if (gamma.equals(openLoad)) // Y_in = j*tanBl/Z_0
		{
			Complex tmp = new Complex(0, tanBl);
			final double angle = Complex.Arg2(EMF.computeGammaAt(gamma, z), 1);
			final double angleFrom180 = Math.abs(angle) - 180;

			if (Math.abs(angle) < 0.00001)
				return (zero);
			if (Math.abs(angleFrom180) < 0.00001)
				return (infinite);

			return (Complex.Divide(tmp, Z_0));
		}
		Complex tmp = new Complex(Math.cos(phi), -Math.sin(phi));
		tmp = Complex.Multiply(tmp, gamma);

		// Γ = 0 gives 1/Z_0, for example 0.02 for a 50 ohm line.
		return (Complex.Divide(Complex.Divide(Complex.Subtract(1, tmp), Complex
				.Add(1, tmp)), Z_0));
	}

	private final static Complex computeYinAt(Complex gamma, Complex Z_0, double z) {
		double phi = 2 * EMF.beta * z;
		Complex tmp = new Complex(Math.cos(phi), -Math.sin(phi));
		tmp = Complex.Multiply(tmp, gamma);
		return (Complex
				.Divide(Complex.Divide(Complex.Subtract(1, tmp), Complex
						.Add(1, tmp)), Z_0));
	}

	public final static Complex computeYinAt(Complex gamma, double Z_0, double z, boolean gammaMode) {
		if (gammaMode == true)
			return (EMF.computeYinAt(gamma, Z_0, z));
		return (EMF.computeYinAt(EMF
				.computeGamma(gamma, Z_0), Z_0, z));
	}

	public final static Complex computeYinAt(Complex gamma, Complex Z_0, double z, boolean gammaMode) {
		if (gammaMode == true)
			return (EMF.computeYinAt(gamma, Z_0, z));
		return (EMF.computeYinAt(EMF
				.computeGamma(gamma, Z_0), Z_0, z));
	}

	public final static Complex computeVat(Complex Zl, double Z0, Complex Ap, double z) {
		// The first argument is a load impedance here, converted against Z0 before use.
		Complex Gammal = EMF.computeGamma(Zl, Z0); // Load
																// reflection

		double phi = EMF.beta * z;
		Complex f1 = new Complex(Math.cos(phi), Math.sin(phi));
		Complex f2 = Complex.Conjugate(f1);
		f2.Multiply(Gammal);

		return (Complex.Multiply(Complex.Add(f1, f2), Ap));
	}

	public final static Complex computeVat(Complex gamma, double Z0, Complex Ap, double z, boolean gammaMode) {
		if (gammaMode == true) {
			double phi = EMF.beta * z;
			Complex f1 = new Complex(Math.cos(phi), Math.sin(phi));

			// Standing-wave voltage Ap·(e^(jβz) + Γ·e^(−jβz)) with z measured from the load; Γ = 1
			// at z = 0.25 gives j + (−j) = 0, a voltage null a quarter wave from an open.
			return (Complex.Multiply(Complex.Add(f1, Complex.Multiply(Complex.Conjugate(f1), gamma)), Ap));
		}
		// gammaMode false treats the first argument as a load impedance and delegates to the
		// four-argument form.
		return (EMF.computeVat(gamma, Z0, Ap, z));
	}

	public final static Complex computeIat(Complex gamma, double Z0, Complex Ap, double z, boolean gammaMode) {
		if (gammaMode == true) {
			double phi = EMF.beta * z;
			Complex f1 = new Complex(Math.cos(phi), Math.sin(phi));

			// Current uses the difference of the two waves divided by Z0, so Γ = 1 at z = 0 gives
			// zero current at an open load.
			return (Complex.Divide(Complex.Multiply(Complex.Subtract(f1, Complex.Multiply(Complex.Conjugate(f1), gamma)), Ap), Z0));
		}
		return (EMF.computeIat(gamma, Z0, Ap, z));
	}

	/**
	 * Load-impedance form of the current, converting Zl against Z0 first.
	 */
	public final static Complex computeIat(Complex Zl, double Z0, Complex Ap, double z) {
		Complex Gammal = EMF.computeGamma(Zl, Z0); // Load
																// reflection
		double phi = EMF.beta * z;
		Complex f1 = new Complex(Math.cos(phi), Math.sin(phi));
		Complex f2 = Complex.Conjugate(f1);
		f2.Multiply(Gammal);

		return (Complex.Divide(Complex.Multiply(Complex.Subtract(f1, f2), Ap),
				Z0));
	}

	public final static Complex computeVat(Complex Zl, Complex Z0, Complex Ap, double z) {
		Complex Gammal = EMF.computeGamma(Zl, Z0); // Load
																// reflection

		double phi = EMF.beta * z;
		Complex f1 = new Complex(Math.cos(phi), Math.sin(phi));
		Complex f2 = Complex.Conjugate(f1);
		f2.Multiply(Gammal);

		return (Complex.Multiply(Complex.Add(f1, f2), Ap));
	}

	public final static Complex computeVat(Complex gamma, Complex Z0, Complex Ap, double z, boolean gammaMode) {
		if (gammaMode == true) {
			double phi = EMF.beta * z;
			Complex f1 = new Complex(Math.cos(phi), Math.sin(phi));

			return (Complex.Multiply(Complex.Add(f1, Complex.Multiply(Complex.Conjugate(f1), gamma)), Ap));
		}
		return (EMF.computeVat(gamma, Z0, Ap, z));
	}

	public final static Complex computeIat(Complex gamma, Complex Z0, Complex Ap, double z, boolean gammaMode) {
		if (gammaMode == true) {
			double phi = EMF.beta * z;
			Complex f1 = new Complex(Math.cos(phi), Math.sin(phi));

			return (Complex.Divide(Complex.Multiply(Complex.Subtract(f1, Complex.Multiply(Complex.Conjugate(f1), gamma)), Ap), Z0));
		}
		return (EMF.computeIat(gamma, Z0, Ap, z));
	}

	public final static Complex computeIat(Complex Zl, Complex Z0, Complex Ap, double z) {
		Complex Gammal = EMF.computeGamma(Zl, Z0); // Load
																// reflection

		double phi = EMF.beta * z;
		Complex f1 = new Complex(Math.cos(phi), Math.sin(phi));
		Complex f2 = Complex.Conjugate(f1);
		f2.Multiply(Gammal);

		return (Complex.Divide(Complex.Multiply(Complex.Subtract(f1, f2), Ap),
				Z0));
	}

	public final static Complex computeVPlus(Generator Vs, Complex GammaL, double Z_0, double z_s) {
		// Unit forward amplitude, so the unit-amplitude voltage or current at z_s is the ratio by
		// which the generator's actual value is divided.
		Complex V0 = new Complex(1, 0);
		// The GammaL argument is passed with gammaMode false here and to the four-argument
		// computeVat below, so both treat it as a load impedance.
		final Complex Zin = EMF.computeZinAt(GammaL, Z_0, z_s, false);

		// The input voltage from the divider Vg·Zin/(Zg+Zin) is divided by the unit-amplitude
		// voltage to get the forward amplitude; a zero Zin would make that ratio 0/0.
		if (Zin.Magnitude2() > 0.0)
			return (Complex.Divide(Complex.Divide(Complex.Multiply(Vs.getVg(),
					Zin), Complex.Add(Vs.getZg(), Zin)), EMF.computeVat(GammaL,
					Z_0, V0, z_s)));
		// For a zero input impedance the short-circuit current Vg/Zg is divided by the
		// unit-amplitude current instead.
		return (Complex.Divide(Complex.Divide(Vs.getVg(), Vs.getZg()), EMF
				.computeIat(GammaL, Z_0, V0, z_s)));
	}

	public final static Complex computeVPlus(Generator Vs, Complex GammaL, Complex Z_0, double z_s) {
		Complex V0 = new Complex(1, 0);
		final Complex Zin = EMF.computeZinAt(GammaL, Z_0, z_s, false);

		if (Zin.Magnitude2() > 0.0)
			return (Complex.Divide(Complex.Divide(Complex.Multiply(Vs.getVg(),
					Zin), Complex.Add(Vs.getZg(), Zin)), EMF.computeVat(GammaL,
					Z_0, V0, z_s)));
		return (Complex.Divide(Complex.Divide(Vs.getVg(), Vs.getZg()), EMF
				.computeIat(GammaL, Z_0, V0, z_s)));
	}

	public final static Complex voltageDivider(Generator Vs, Complex Zl) {
		// Vg·Zl/(Zl+Zg); Vg = 10, Zg = 50 and Zl = 50 give 5.
		return (Complex.Divide(Complex.Multiply(Vs.getVg(), Zl), Complex.Add(
				Zl, Vs.getZg())));
	}

	public final static Complex voltageDivider(Complex Vs, Complex Zs, Complex Zl) {
		return (Complex.Divide(Complex.Multiply(Vs, Zl), Complex
				.Add(Zl, Zs)));
	}

	public final static Complex Inv(Complex Z) {
		// Purely real input: Z = 2 gives 0.5.
		if ((Z.Imaginary() == 0.0) && (Z.Real() != 0.0))
			return (new Complex(1 / Z.Real(), 0));
		// Purely imaginary input: Z = j2 gives −j0.5.
		if ((Z.Real() == 0.0) && (Z.Imaginary() != 0.0))
			return (new Complex(0, -1 / Z.Imaginary()));
		// General case divides the conjugate by Magnitude2; a zero Z skips this and falls through
		// to the large imaginary sentinel.
		final double m2 = Z.Magnitude2();
		if (m2 > 0.0)
			return (new Complex((Z.Real() / m2), (-Z.Imaginary() / m2)));
		return (new Complex(0, -2.0E140));
	}

	public final static Complex Series(Complex Z1, Complex Z2) {
		return (Complex.Add(Z1, Z2));
	}

	public final static Complex Parallel(Complex Z1, Complex Z2) {
		// Works through admittances, so 50 in parallel with 50 gives Inv(0.02+0.02) = 25; a zero
		// branch inverts to the sentinel, which swamps the sum.
		return (Inv(Complex.Add(Inv(Z1), Inv(Z2))));
	}

	public final static double computeSWR(Complex Gamma) {
		// |Γ| = 0.5 gives 1.5/0.5 = 3; |Γ| = 1 divides by zero and yields Infinity.
		return ((1 + Gamma.Magnitude()) / (1 - Gamma.Magnitude()));
	}

	public final static double PowerDelivered(Generator Vs, Complex ZL, double Z_0, double z_s) {
		// ZL is handled as a load impedance, converted against Z_0 inside computeZinAt.
		final Complex Zin = EMF.computeZinAt(ZL, Z_0, z_s, false);
		// Computes 0.5·|Vg|²·Re(Zin)/|Zin+Zg|²; Vg = 10, Zg = 50 and Zin = 50 give
		// 0.5·100·50/10000 = 0.25.
		return (0.5 * Complex.Magnitude2(Vs.getVg()) * Zin.Real() / (Math
				.pow(Zin.Real() + Complex.Real(Vs.getZg()), 2) + Math.pow(Zin
				.Imaginary()
				+ Complex.Imaginary(Vs.getZg()), 2)));
	}

	public final static Complex computePropagator(double R, double C, double G, double L, double w,
			boolean lossless) {
		// lossless false takes the exact sqrt((R+jωL)(G+jωC)); true takes the approximation below,
		// which still keeps R and G.
		if (!lossless)
			return (Complex
					.Pow(Complex
							.Multiply(new Complex(R, w * L), new Complex(G, w
									* C)), 0.5));
		// Low-loss approximation: α ≈ (R/Z0 + G·Z0)/2 and β = ω√(LC).
		return (new Complex(0.5 * (R * Math.sqrt(C / L) + G * Math.sqrt(L / C)),
				w * Math.sqrt(C * L)));
	}

	public final static double[] PowerDelivered(Generator Vg, Complex A0, Complex ZL,
			double alpha, double beta, double l_s) {
		// Seven entries: [0] net input power, [1] power at the load, [2] their difference lost on
		// the line, [3] incident and [4] reflected parts at the input, [5] the real power in Zg,
		// and [6] the generator's total real power.
		double powers[] = new double[7];
		// The beta parameter shadows the static field and serves as the line's characteristic
		// impedance throughout this method; the phase inside computeZinAt still uses the 2π field.
		Complex GammaL = EMF.computeGamma(ZL, beta);
		Complex Ztotal = Complex.Add(EMF.computeZinAt(ZL, beta, l_s,
				false), Vg.getZg());
		Complex Iout = Complex.Divide(Vg.getVg(), Ztotal);

		// With A0 = 1, α = 0, GammaL = 0 and beta = 50, entries 0, 1 and 3 are each 0.01 and entry
		// 2 is 0.
		powers[0] = A0.Magnitude2()
				/ (2 * beta)
				* (Math.exp(2 * alpha * l_s) - GammaL.Magnitude2()
						* Math.exp(-2 * alpha * l_s));
		powers[1] = A0.Magnitude2() / (2 * beta)
				* (1 - GammaL.Magnitude2());
		powers[2] = powers[0] - powers[1];
		powers[3] = A0.Magnitude2() / (2 * beta)
				* (Math.exp(2 * alpha * l_s));
		powers[4] = A0.Magnitude2() / (2 * beta)
				* (GammaL.Magnitude2() * Math.exp(-2 * alpha * l_s));
		// 0.5·Re(Zg·|I|²), the power taken by the generator's own impedance.
		powers[5] = 0.5
				* Complex.Real(Complex.Multiply(Complex.Multiply(Vg
						.getZg(), Iout), Complex.Conjugate(Iout)));
		powers[6] = 0.5
				* Complex.Real(Complex.Multiply(Vg.getVg(), Complex
						.Conjugate(Iout)));
		return (powers);
	}

	public final static double TimeAveragedPower(Complex A, Complex B) {
		// 0.5·Re(A·B*), so a voltage of 10 and a current of 0.2 in phase give 1.
		return (0.5 * Complex.Real(Complex.Multiply(A, Complex.Conjugate(B))));
	}

	public final static Complex Power(Complex A, Complex B) {
		// Full complex product without the 0.5 time-average factor.
		return (Complex.Multiply(A,	Complex.Conjugate(B)));
	}

	public final static double getPhaseVelocity(double er, double mur, double sigma, double w) {
		// With σ = 0 the bracket is 2^(−1/2), and the product reduces to 1/sqrt(με), about 2.998e8
		// m/s when er = mur = 1.
		return ((Math
				.sqrt(2 / (EMF.mu0 * mur * er * EMF.epsilon0))) * Math.pow(
				Math.pow(1 + Math.pow(sigma / (w * er * EMF.epsilon0), 2), 0.5) + 1, -0.5));
	}

	public final static double getWaveLength(double er, double mur, double sigma, double w) {
		// 2π/ω times the phase velocity equals v/f.
		return ((2 * Math.PI / w) * EMF.getPhaseVelocity(er, mur, sigma, w));
	}

	public final static double getAlpha(double er, double mur, double sigma, double w) {
		// Attenuation constant: σ = 0 makes the bracket zero, so a lossless medium gives alpha =
		// 0.
		return ((w * Math.sqrt((EMF.mu0 * mur * er * EMF.epsilon0)
				/ 2)) * Math.pow(Math
				.pow(1 + Math.pow(sigma / (w * er * EMF.epsilon0), 2), 0.5) - 1, 0.5));
	}

	public final static double getBeta(double er, double mur, double sigma, double w) {
		// Phase constant: σ = 0 reduces it to ω·sqrt(με).
		return ((w * Math.sqrt(EMF.mu0 * mur * er * EMF.epsilon0 / 2)) * Math.pow(
				Math.pow(1 + Math.pow(sigma / (w * er * EMF.epsilon0), 2), 0.5) + 1, 0.5));
	}

	public final static Complex getWaveImpedance(double er, double mur, double sigma, double w) {
		// sqrt(jωμ/(σ+jωε)); σ = 0 with free-space values gives sqrt(mu0/epsilon0), about 376.7
		// ohms.
		return (Complex.Pow(Complex.Divide(new Complex(0, w * mur
				* EMF.mu0), new Complex(sigma, w * er * EMF.epsilon0)), 0.5));
	}

	public final static Complex getOblique_Reflection_Coefficient(double ang, double er, double er2,
			double mur, double mur2, double sigma, double sigma2, double w, boolean perpendicular) {
		Complex Z = EMF.getWaveImpedance(er, mur, sigma, w);
		Complex Z2 = EMF.getWaveImpedance(er2, mur2, sigma2, w);
		// Ratio of refractive indices from μ and ε only, so the conductivities do not affect the
		// transmitted angle.
		double e = Math.sqrt((mur * er) / (mur2 * er2));
		// Snell's law; when sin(ang)·e exceeds 1, Math.asin returns NaN and the first R below is
		// NaN.
		double ang2 = Math.asin(Math.sin(ang) * e);
		Complex R;

		// perpendicular true gives (Z2·cos θt − Z·cos θi)/(Z2·cos θt + Z·cos θi); false swaps
		// which cosine multiplies which impedance.
		if (perpendicular)
			R = Complex.Divide(Complex.Subtract(Complex.Multiply(Z2,
					Math.cos(ang2)), Complex.Multiply(Z, Math.cos(ang))),
					Complex.Add(Complex.Multiply(Z2, Math.cos(ang2)), Complex
							.Multiply(Z, Math.cos(ang))));
		else
			R = Complex.Divide(Complex.Subtract(Complex.Multiply(Z2,
					Math.cos(ang)), Complex.Multiply(Z, Math.cos(ang2))),
					Complex.Add(Complex.Multiply(Z2, Math.cos(ang)), Complex
							.Multiply(Z, Math.cos(ang2))));

		// When the second medium is as dense or denser, the transmitted angle is always real, so
		// no correction is needed.
		if (mur * er <= mur2 * er2)
			return (R);

		if (Math.sin(ang) * e > 1) {
			// Past the critical angle, cos θt is replaced by the imaginary j·sqrt(sin²θ·e² − 1); e
			// = 2 and ang = π/4 give sin²·e² = 2 and j·1.
			Complex Ang3 = new Complex(0, Math.sqrt(Math.sin(ang) * Math.sin(ang)
					* e * e - 1));
			if (perpendicular)
				R = Complex.Divide(Complex.Subtract(Complex.Multiply(Z2,
						Ang3), Complex.Multiply(Z, Math.cos(ang))),
						Complex.Add(Complex.Multiply(Z2, Ang3), Complex
								.Multiply(Z, Math.cos(ang))));
			else
				R = Complex.Divide(Complex.Subtract(Complex.Multiply(Z2,
						Math.cos(ang)), Complex.Multiply(Z, Ang3)), Complex
						.Add(Complex.Multiply(Z2, Math.cos(ang)), Complex
								.Multiply(Z, Ang3)));
			return (R);
		}
		return (R);
	}

	public final static Complex getOblique_Transmission_Coefficient(double ang, double er, double er2,
			double mur, double mur2, double sigma, double sigma2, double w, boolean perpendicular) {
		Complex Z = EMF.getWaveImpedance(er, mur, sigma, w);
		Complex Z2 = EMF.getWaveImpedance(er2, mur2, sigma2, w);
		double e = Math.sqrt((mur * er) / (mur2 * er2));
		double ang2 = Math.asin(Math.sin(ang) * e);
		Complex T;

		// Numerator 2·Z2·cos θi over the same denominator the reflection coefficient uses for that
		// polarization.
		if (perpendicular)
			T = Complex.Divide(Complex.Multiply(Z2, 2 * Math.cos(ang)),
					Complex.Add(Complex.Multiply(Z2, Math.cos(ang2)), Complex
							.Multiply(Z, Math.cos(ang))));
		else
			T = Complex.Divide(Complex.Multiply(Z2, 2 * Math.cos(ang)),
					Complex.Add(Complex.Multiply(Z2, Math.cos(ang)), Complex
							.Multiply(Z, Math.cos(ang2))));

		if (mur * er <= mur2 * er2)
			return (T);

		// Total reflection case, recomputing the denominator with the imaginary cosine as in the
		// reflection method.
		if (Math.sin(ang) * e > 1) {
			Complex Ang3 = new Complex(0, Math.sqrt(Math.sin(ang) * Math.sin(ang)
					* e * e - 1));
			if (perpendicular)
				T = Complex.Divide(Complex.Multiply(Z2, 2 * Math.cos(ang)),
						Complex.Add(Complex.Multiply(Z2, Ang3), Complex
								.Multiply(Z, Math.cos(ang))));
			else
				T = Complex.Divide(Complex.Multiply(Z2, 2 * Math.cos(ang)),
						Complex.Add(Complex.Multiply(Z2, Math.cos(ang)),
								Complex.Multiply(Z, Ang3)));
			return (T);
		}
		return (T);
	}

	/**
	 * Sweeps whole degrees, one per Ang slot, so Ang.length 91 covers 0 to 90; R must be at least
	 * as long as Ang or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public final static void getOblique_Reflection_Coefficient(double er, double er2, double mur, double mur2,
			double sigma, double sigma2, double w, boolean perpendicular,
			double R[], double Ang[]) {
		Complex Z = EMF.getWaveImpedance(er, mur, sigma, w);
		Complex Z2 = EMF.getWaveImpedance(er2, mur2, sigma2, w);
		double e = Math.sqrt((mur * er) / (mur2 * er2));
		Complex R_;
		double ang;

		for (int i = 0; i < Ang.length; i++) {
			// Index i is in degrees, and Ang receives the same angle in radians.
			ang = (i * Math.PI) / 180;
			double ang2 = Math.asin(Math.sin(ang) * e);
			Ang[i] = ang;

			if (perpendicular)
				R_ = Complex.Divide(Complex.Subtract(Complex.Multiply(Z2,
						Math.cos(ang2)), Complex.Multiply(Z, Math
						.cos(ang))), Complex.Add(Complex.Multiply(Z2,
						Math.cos(ang2)), Complex.Multiply(Z, Math
						.cos(ang))));
			else
				R_ = Complex.Divide(Complex.Subtract(Complex.Multiply(Z2,
						Math.cos(ang)), Complex.Multiply(Z, Math
						.cos(ang2))), Complex.Add(Complex.Multiply(Z2,
						Math.cos(ang)), Complex.Multiply(Z, Math
						.cos(ang2))));

			// Stores power reflectance |R|² rather than the complex amplitude.
			if (mur * er <= mur2 * er2)
				R[i] = R_.Magnitude() * R_.Magnitude();
			else {
				// Beyond the critical angle, reflectance is set to exactly 1 instead of using the
				// NaN-based result.
				if (Math.sin(ang) * e > 1)
					R[i] = 1;
				else
					R[i] = R_.Magnitude() * R_.Magnitude();
			}
		}
	}

	/**
	 * Fills T with power transmittance over the same whole-degree sweep; T must be at least as
	 * long as Ang.
	 */
	public final static void getOblique_Transmission_Coefficient(double er, double er2, double mur, double mur2,
			double sigma, double sigma2, double w, boolean perpendicular,
			double T[], double Ang[]) {
		Complex Z = EMF.getWaveImpedance(er, mur, sigma, w);
		Complex Z2 = EMF.getWaveImpedance(er2, mur2, sigma2, w);
		double e = Math.sqrt((mur * er) / (mur2 * er2));
		Complex T_;
		double tau;
		double ang;

		for (int i = 0; i < Ang.length; i++) {
			ang = (i * Math.PI) / 180;
			double ang2 = Math.asin(Math.sin(ang) * e);
			Ang[i] = ang;

			if (perpendicular)
				T_ = Complex.Divide(Complex.Multiply(Z2, 2 * Math.cos(ang)),
						Complex.Add(Complex.Multiply(Z2, Math.cos(ang2)), Complex
								.Multiply(Z, Math.cos(ang))));
			else
				T_ = Complex.Divide(Complex.Multiply(Z2, 2 * Math.cos(ang)),
						Complex.Add(Complex.Multiply(Z2, Math.cos(ang)), Complex
								.Multiply(Z, Math.cos(ang2))));
								
			// Power transmittance |T|²·|Z/Z2|·|cos θt/cos θi|, which accounts for the impedance
			// change and the change in beam cross-section.
			tau = (T_.Magnitude() * T_.Magnitude())*
			(Complex.Magnitude(Complex.Divide(Z,Z2)))
			*Math.abs(Math.cos(ang2)/Math.cos(ang));

			if (mur * er <= mur2 * er2)
				T[i] = tau;
			else {
				// Beyond the critical angle no power is transmitted, so 0 replaces the NaN-based
				// tau.
				if (Math.sin(ang) * e > 1)
					T[i] = 0;
				else
					T[i] = tau;
			}
		}
	}
}
