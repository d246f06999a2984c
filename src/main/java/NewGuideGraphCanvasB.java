/**
 * Plot of the real part of Z0 against the wire diameter d, with the current d marked.
 */
public class NewGuideGraphCanvasB extends NewGuideGraphCanvas {

	public NewGuideGraphCanvasB(NewGuide_State state) {
		// This is the same plot over the d sweep, its finite range and the current d.
		super(state, "d  [mm]", state.x_geom2, state.G_array, state.Z0g_min, state.Z0g_max, state.w);
	}
}
