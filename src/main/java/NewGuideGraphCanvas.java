/**
 * Plot of the real part of Z0 against the centre distance D, with the current D marked.
 */
public class NewGuideGraphCanvas extends GraphCanvas {

	public NewGuideGraphCanvas(NewGuide_State state) {
		// This uses the D sweep, its finite range, and the current D as the marked point.
		this(state, " D [mm]", state.x_geom1, state.F_array, state.Z0f_min, state.Z0f_max, state.a);
	}

	/**
	 * Starts the plot on one of the model's sweeps, its range and the current point.
	 */
	protected NewGuideGraphCanvas(NewGuide_State state, String xlabel, double[] x, double[] y,
			double min, double max, double ref) {
		super();
		setLabels("Real Part of Characteristic Impedance", "Z", xlabel, "0");
		setYRangeMax(max);
		setYRangeMin(min);
		plot(x, y);
		setRefPoint(ref);
		// IsWZero is true when d = 0, where every point of the D sweep is infinite.
		setWZero(state.IsWZero);
		plotRefPoint(true);
	}
}
