import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Numeric helpers for display and plotting: rounding, data limits, clamping and linear mapping.
 */
public class MaestroA {

	/**
	 * x rounded to n decimal places. Decimal arithmetic keeps values far past the range of a long
	 * intact; Infinity and NaN come back as they are.
	 */
	public static double rounder(double x, int n) {
		if (Double.isNaN(x) || Double.isInfinite(x)) return x;
		// BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 at n = 2
		// rounds half up to 2.68.
		return BigDecimal.valueOf(x).setScale(n, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * With paren false this is rounder(x, n); with paren true x is rounded to n significant
	 * digits.
	 */
	public static double rounder(double x, int n, boolean paren) {
		if (!paren || Double.isNaN(x) || Double.isInfinite(x)) return rounder(x, n);
		// For example 12345.6 with n = 3 gives 12300.0; n = 0 means unlimited precision and leaves
		// x as it is.
		return BigDecimal.valueOf(x).round(new MathContext(n, RoundingMode.HALF_UP)).doubleValue();
	}

	public static double getMin(double[] a) {
		// a must hold at least one element. A NaN is never chosen unless it is a[0], since every
		// comparison with it is false.
		double min = a[0];
		for (int i = 1; i < a.length; i++) if (a[i] < min) min = a[i];
		return min;
	}

	public static double getMax(double[] a) {
		double max = a[0];
		for (int i = 1; i < a.length; i++) if (a[i] > max) max = a[i];
		return max;
	}

	/**
	 * Clamps each value of a into [min, max], in place.
	 */
	public static void confiner(double[] a, double max, double min) {
		for (int i = 0; i < a.length; i++) {
			if (a[i] > max) a[i] = max;
			else if (a[i] < min) a[i] = min;
		}
	}

	/**
	 * Linear map that sends v1 to p1 and v2 to p2; GraphCanvas maps data to pixels with it.
	 */
	public static double mapper(double v, double p1, double p2, double v1, double v2) {
		// v1 must differ from v2. Example: mapper(5, 0, 100, 0, 10) = 50.
		return p1 + (v - v1) * (p2 - p1) / (v2 - v1);
	}
}
