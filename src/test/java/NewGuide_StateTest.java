import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The model's edge cases, whose values NewOutputCanvasA's branches and the plots test for.
 */
public class NewGuide_StateTest {

	private static NewGuide_State line(double D, double d) {
		NewGuide_State s = new NewGuide_State();
		s.a = D;
		s.w = d;
		// The fields are set directly, so both computations must run again; the mil copies stay at
		// their defaults.
		s.ignition();
		s.scan_coefficients();
		return s;
	}

	@Test
	public void touchingWiresHaveNoImpedanceAndInfiniteCapacitance() {
		NewGuide_State s = line(2, 2);
		assertEquals(0, s.Z0.Real(), 0);
		assertEquals(0, s.Z0.Imaginary(), 0);
		// X = 0, so C' = pi er e0 / 0 = +Infinity.
		assertEquals(Double.POSITIVE_INFINITY, s.Capacitance, 0);
		// With the default sigma2 of 0, G' is 0 and not infinite.
		assertEquals(0, s.Conductance, 0);
		// d is 2, not 0.
		assertFalse(s.IsWZero);
	}

	@Test
	public void zeroDiameterGivesInfiniteImpedanceInductanceAndResistance() {
		// d = 0 makes X infinite and R' = 2 Rs / 0 infinite.
		NewGuide_State s = line(10, 0);
		assertTrue(s.IsWZero);
		assertEquals(Double.POSITIVE_INFINITY, s.Z0.Real(), 0);
		assertEquals(Double.POSITIVE_INFINITY, s.Inductance, 0);
		assertEquals(Double.POSITIVE_INFINITY, s.Resistance, 0);
		// every point of the D sweep is infinite: it gets the range 0 to 1, to be drawn at the top
		assertEquals(0, s.Z0f_min, 0);
		assertEquals(1, s.Z0f_max, 0);
		// the d sweep starts at d = 0: infinite, but left out of the plot's scale
		assertEquals(Double.POSITIVE_INFINITY, s.G_array[0], 0);
		assertTrue(s.Z0g_max > s.Z0g_min && !Double.isInfinite(s.Z0g_max));
	}

	@Test
	public void noLineWhereDIsBelowD() {
		NewGuide_State s = line(3, 4);
		assertEquals(0, s.Z0.Real(), 0);
		// the D sweep is 0 up to D = d and positive after it
		for (int i = 0; i < s.x_geom1.length; i++)
			assertEquals(s.x_geom1[i] <= 4, s.F_array[i] == 0);
		// the d sweep is 0 from d = D on
		for (int i = 1; i < s.x_geom2.length; i++)
			assertEquals(s.x_geom2[i] >= 3, s.G_array[i] == 0);
		// The zeros are finite, so they set the sweep's minimum.
		assertEquals(0, s.Z0g_min, 0);
	}
}
