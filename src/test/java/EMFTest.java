/*
 * Checks EMF's line and wave formulas with JUnit, mostly on one case: a 100 Ω load on a 50 Ω line,
 * fed by a 10 V source with 50 Ω inside it. Positions are in wavelengths. Expected values are
 * worked by hand. Tolerances are eps unless a test gives its own, and zero where a result must be
 * exactly zero or a pole.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class EMFTest {
	private static final double eps = 1e-9;
	private static final Complex load = new Complex(100, 0);
	private static final Generator source = new Generator(new Complex(10, 0), new Complex(50, 0));

	private static void assertComplex(double u, double v, Complex z, double tol) {
		assertEquals(u, z.Real(), tol);
		assertEquals(v, z.Imaginary(), tol);
	}

	@Test
	public void transmissionLineFormulas() {
		Complex gamma = EMF.computeGamma(load, 50);
		// Γ = (100 - 50) / (100 + 50) = 1/3.
		assertComplex(1.0 / 3, 0, gamma, eps);
		assertComplex(100, 0, EMF.computeZ(gamma, 50), eps);
		// An eighth of a wavelength is βl = π/4, so a shorted stub gives j50 tan(π/4) = j50 and an
		// open one -j50.
		assertComplex(0, 50, EMF.computeZShortStub(0.125, 50), eps);
		assertComplex(0, -50, EMF.computeZOpenStub(0.125, 50), eps);
		// Moving a quarter wave multiplies Γ by e^(-jπ) = -1.
		assertComplex(-1.0 / 3, 0, EMF.computeGammaAt(gamma, 0.25), eps);
		// 50 (100 + j50) / (50 + j100) = 40 - j30.
		assertComplex(40, -30, EMF.computeZinAt(load, 50, 0.125, false), eps);
		// With V+ = 1 at the load, V = 1 + Γ = 4/3 and I = (1 - Γ) / 50 = 2/150.
		assertComplex(4.0 / 3, 0, EMF.computeVat(load, 50, new Complex(1, 0), 0), eps);
		assertComplex(2.0 / 150, 0, EMF.computeIat(load, 50, new Complex(1, 0), 0), eps);
		// a matched 10 V source sends a 5 V wave, here seen from a quarter wave away
		assertComplex(0, -5, EMF.computeVPlus(source, load, 50, 0.25), eps);
		assertComplex(5, 0, EMF.voltageDivider(source, new Complex(50, 0)), eps);
		assertComplex(0.5, 0, EMF.Inv(new Complex(2, 0)), eps);
		assertComplex(50, 0, EMF.Parallel(load, load), eps);
		assertComplex(200, 0, EMF.Series(load, load), eps);
		// (1 + 1/3) / (1 - 1/3) = 2.
		assertEquals(2, EMF.computeSWR(gamma), eps);
		// the available 0.25 W less the reflected ninth
		assertEquals(0.25 * 8 / 9, EMF.PowerDelivered(source, load, 50, 0.125), eps);
		// Half the real part of V times the conjugate of I: 0.5 × 10 × 2 = 10.
		assertEquals(10, EMF.TimeAveragedPower(new Complex(10, 0), new Complex(2, 0)), eps);
	}

	@Test
	public void inputAdmittanceIsTheReciprocalOfInputImpedance() {
		assertComplex(0.01, 0, EMF.computeYinAt(load, 50, 0, false), eps);
		// 1 / (40 - j30) = (40 + j30) / 2500 = 0.016 + j0.012.
		assertComplex(0.016, 0.012, EMF.computeYinAt(load, 50, 0.125, false), eps);
		assertComplex(0.016, 0.012, EMF.computeYinAt(load, new Complex(50, 0), 0.125, false), eps);
	}

	@Test
	public void shortAndOpenLoadsGiveZerosAndPoles() {
		// With true, the first argument is read as the load's reflection coefficient, so -1 is a
		// short and 1 an open. A pole comes back as exactly 0 - j2.0E140, hence the equals checks
		// and zero tolerances.
		Complex shortLoad = new Complex(-1, 0), open = new Complex(1, 0), pole = new Complex(0, -2.0E140);
		assertComplex(0, 0, EMF.computeZinAt(shortLoad, 50, 0, true), 0);
		assertComplex(0, -2.0E140, EMF.computeZinAt(shortLoad, 50, 0.25, true), 0);
		assertComplex(0, 50, EMF.computeZinAt(shortLoad, 50, 0.125, true), eps);
		assertComplex(0, -2.0E140, EMF.computeZinAt(open, 50, 0, true), 0);
		assertComplex(0, 0, EMF.computeZinAt(open, 50, 0.25, true), 0);
		assertTrue(EMF.computeYinAt(shortLoad, 50, 0, true).equals(pole));
		assertComplex(0, 0, EMF.computeYinAt(shortLoad, 50, 0.25, true), 0);
		assertComplex(0, 0, EMF.computeYinAt(open, 50, 0, true), 0);
		assertComplex(0, -0.02, EMF.computeYinAt(shortLoad, 50, 0.125, true), eps);
		assertTrue(EMF.Inv(new Complex(0, 0)).equals(pole));
	}

	@Test
	public void forwardWaveWhenTheInputIsShorted() {
		// a short half a wavelength away: Zin = 0, so V+ follows from the current Vg/Zg
		assertComplex(-5, 0, EMF.computeVPlus(source, new Complex(0, 0), 50, 0.5), 1e-9);
	}

	@Test
	public void propagationConstant() {
		double R = 5.25, C = 9.28e-12, G = 1e-4, L = 1.197e-6, w = 2 * Math.PI * 1e9;
		// (R + jwL)(G + jwC) = RG - w^2 LC + jw(RC + GL)
		double re = R * G - w * w * L * C, im = w * (R * C + G * L);
		// The square root of a complex number halves its angle and takes the root of its
		// magnitude.
		double mag = Math.sqrt(Math.hypot(re, im)), arg = Math.atan2(im, re) / 2;
		Complex lossy = EMF.computePropagator(R, C, G, L, w, false);
		assertComplex(mag * Math.cos(arg), mag * Math.sin(arg), lossy, 1e-9);
		// low loss: alpha = (R/Z0 + G Z0)/2 with Z0 = sqrt(L/C), beta = w sqrt(LC)
		Complex lowLoss = EMF.computePropagator(R, C, G, L, w, true);
		double Z0 = Math.sqrt(L / C);
		assertComplex((R / Z0 + G * Z0) / 2, w * Math.sqrt(L * C), lowLoss, 1e-9);
		// At these losses the low-loss α stays within 1e-4 of the exact one.
		assertEquals(lossy.Real(), lowLoss.Real(), 1e-4);
	}

	@Test
	public void planeWaveInAMedium() {
		double w = 2 * Math.PI * 1e9;
		// Free space: 1/√(μ0ε0) ≈ 2.99792e8 m/s, which gives a wavelength of 0.299792 m at 1 GHz.
		assertEquals(2.99792e8, EMF.getPhaseVelocity(1, 1, 0, w), 1e3);
		assertEquals(0.299792, EMF.getWaveLength(1, 1, 0, w), 1e-6);
		assertEquals(0, EMF.getAlpha(1, 1, 0, w), 0);
		assertEquals(w / 2.99792458e8, EMF.getBeta(1, 1, 0, w), 1e-4);
		assertComplex(376.73, 0, EMF.getWaveImpedance(1, 1, 0, w), 0.01);
		// in copper alpha = beta = 1/skin depth = sqrt(pi f mu sigma)
		double skin = Math.sqrt(Math.PI * 1e9 * 1.25663706144E-6 * 5.8e7);
		assertEquals(skin, EMF.getAlpha(1, 1, 5.8e7, w), skin * 1e-6);
		assertEquals(skin, EMF.getBeta(1, 1, 5.8e7, w), skin * 1e-6);
	}

	@Test
	public void obliqueIncidence() {
		double w = 2 * Math.PI * 1e9;
		// At normal incidence from εr 1 into εr 4 the wave impedance halves, so Γ = (0.5 - 1) /
		// (0.5 + 1) = -1/3 and τ = 1 + Γ = 2/3.
		assertComplex(-1.0 / 3, 0, EMF.getOblique_Reflection_Coefficient(0, 1, 4, 1, 1, 0, 0, w, true), 1e-9);
		assertComplex(2.0 / 3, 0, EMF.getOblique_Transmission_Coefficient(0, 1, 4, 1, 1, 0, 0, w, true), 1e-9);
		double[] R = new double[91], T = new double[91], ang = new double[91];
		// The array forms fill one value per degree from 0 to 90, with the angles in radians. R
		// and T are power fractions, so they sum to 1, and R[0] = (1/3)² = 1/9.
		EMF.getOblique_Reflection_Coefficient(1, 4, 1, 1, 0, 0, w, false, R, ang);
		EMF.getOblique_Transmission_Coefficient(1, 4, 1, 1, 0, 0, w, false, T, ang);
		assertEquals(Math.toRadians(45), ang[45], eps);
		for (int i = 0; i < 90; i++)
			assertEquals(1, R[i] + T[i], 1e-9);
		assertEquals(1.0 / 9, R[0], 1e-9);
	}

	@Test
	public void totalInternalReflectionPastTheCriticalAngle() {
		double w = 2 * Math.PI * 1e9, ang = Math.toRadians(60);
		assertEquals(1, EMF.getOblique_Reflection_Coefficient(ang, 4, 1, 1, 1, 0, 0, w, true).Magnitude(), 1e-9);
		assertEquals(1, EMF.getOblique_Reflection_Coefficient(ang, 4, 1, 1, 1, 0, 0, w, false).Magnitude(), 1e-9);
		double[] R = new double[91], T = new double[91], angles = new double[91];
		EMF.getOblique_Reflection_Coefficient(4, 1, 1, 1, 0, 0, w, true, R, angles);
		EMF.getOblique_Transmission_Coefficient(4, 1, 1, 1, 0, 0, w, true, T, angles);
		// critical angle asin(1/2) = 30 degrees
		assertTrue(R[29] < 1);
		// Past the critical angle all the power reflects, so R is exactly 1 and T exactly 0.
		assertEquals(1, R[31], 0);
		assertEquals(0, T[31], 0);
	}
}
