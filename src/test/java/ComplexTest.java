/*
 * Checks Complex with JUnit: arithmetic, magnitude and angle, exponential and hyperbolic
 * functions, powers and roots, and both text forms. Each part is compared within eps.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ComplexTest {
	private static final double eps = 1e-9;

	private static void assertComplex(double u, double v, Complex z) {
		assertEquals(u, z.Real(), eps);
		assertEquals(v, z.Imaginary(), eps);
	}

	@Test
	public void arithmeticPolarExpHyperbolicPowersRootsAndText() {
		Complex a = new Complex(1, 2), b = new Complex(3, 4);
		assertComplex(4, 6, Complex.Add(a, b));
		assertComplex(-2, -2, Complex.Subtract(a, b));
		assertComplex(-5, 10, Complex.Multiply(a, b));
		// (1 + 2j)(3 - 4j) / 25 = (11 + 2j) / 25 = 0.44 + 0.08j.
		assertComplex(0.44, 0.08, Complex.Divide(a, b));
		assertComplex(0.2, -0.4, Complex.Divide(1, a));
		assertEquals(5, b.Magnitude(), eps);
		// The point (-1, 1) lies in the second quadrant, so its angle is 135 degrees, not the -45
		// that atan(-1) alone would give.
		assertEquals(135, Complex.Arg2(new Complex(-1, 1), Complex.POLAR_DEGREE), eps);
		assertComplex(-1, 0, Complex.Exp(new Complex(0, Math.PI)));
		assertComplex(Math.sinh(1), 0, Complex.Sinh(new Complex(1, 0)));
		assertComplex(Math.cosh(1), 0, Complex.Cosh(new Complex(1, 0)));
		assertComplex(Math.tanh(1), 0, Complex.Tanh(new Complex(1, 0)));
		// sinh(jx) = j sin x
		assertComplex(0, Math.sin(1), Complex.Sinh(new Complex(0, 1)));
		assertComplex(-1, 0, Complex.Pow(new Complex(0, 1), 2));
		assertComplex(0, 2, Complex.sqrt(new Complex(-4, 0)));
		assertEquals("3.0 - j 4.0", new Complex(3, -4).toString());
		// atan(4/3) is 53.13 degrees to two places.
		assertEquals("5.0   |_ 53.13 \u00ba ", b.toString(Complex.POLAR_DEGREE, 2));
	}

	@Test
	public void textFormsRoundToPlacesOrSignificantDigits() {
		assertEquals("1.23 - j 9.88", new Complex(1.23456, -9.8765).toString(Complex.CARTESIAN, 2));
		// With true the 3 counts significant digits: 12345.6 becomes 12300.0 and 0.00123456
		// becomes 0.00123.
		assertEquals("12300.0 + j 0.00123", new Complex(12345.6, 0.00123456).toString(Complex.CARTESIAN, 3, true));
		// With false it counts decimal places, as the two-argument form does.
		assertEquals("1.23 + j 0.0", new Complex(1.23456, 0).toString(Complex.CARTESIAN, 2, false));
		// values past a long's range, and infinities, come through
		assertEquals("1.0E300 + j 0.0", new Complex(1e300, 0).toString(Complex.CARTESIAN, 2));
		assertEquals("Infinity + j 0.0", new Complex(Double.POSITIVE_INFINITY, 0).toString(Complex.CARTESIAN, 2));
		// a magnitude that rounds to zero shows a zero angle
		assertEquals("0.0   |_ 0.0 rad ", new Complex(-1e-9, -1e-9).toString(Complex.POLAR_RADIAN, 3));
	}
}
