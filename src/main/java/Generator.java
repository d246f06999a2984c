/**
 * A source with voltage Vg and internal impedance Zg, as EMF's line formulas take it.
 */
public class Generator {
	/**
	 * Both are stored as given, and the getters hand back these same objects.
	 */
	private Complex Vg, Zg;

	public Generator(Complex Vg, Complex Zg) {
		this.Vg = Vg;
		this.Zg = Zg;
	}

	public Complex getVg() { return Vg; }

	public Complex getZg() { return Zg; }
}
