import java.awt.BorderLayout;
import java.awt.Panel;

/**
 * The output panel: holds the canvas that shows the line's computed values.
 */
public class NewGuideOutputPanel extends Panel {
	public NewOutputCanvasA rwocA;

	public NewGuideOutputPanel(NewGuide_State state) {
		super();
		setLayout(new BorderLayout());
		rwocA = new NewOutputCanvasA(state);
		// CENTER is the only region used, so the canvas fills the whole panel.
		add(rwocA, BorderLayout.CENTER);
	}
}
