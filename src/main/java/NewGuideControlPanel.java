import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

/**
 * Chooses the plot: Z0 against the distance D or against the diameter d. TwoWireGauge compares
 * the selected item with these literals by identity, so they are added exactly as written there.
 */
public class NewGuideControlPanel extends Panel {
	public static Font labfont;
	public Choice ch2;

	public NewGuideControlPanel() {
		super();
		setLayout(null);
		setBackground(Color.white);

		Label lab = new Label("Plot:", Label.RIGHT);
		lab.setFont(labfont);
		ch2 = new Choice();
		ch2.setFont(labfont);
		// Index 0 is the D plot and index 1 the d plot. The leading space is part of each literal.
		ch2.add(" Impedance vs. Distance D");
		ch2.add(" Impedance vs. Diameter d");
		ch2.setBackground(Color.white);
		add(lab);
		add(ch2);
		lab.setBounds(5, 8, 45, 20);
		ch2.setBounds(55, 6, 230, 24);
	}
}
