import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Sets a new range for one input: fields for the minimum and the maximum with their unit, and
 * the button b1 that commits them (TwoWireGauge listens to it). A field that holds no number
 * keeps the value it had.
 */
public class SetRangePanel extends Panel {
	public Button b1;
	public TextField tmin, tmax;
	private Label titlelabel, labmin, labmax, unitmin, unitmax;
	private String unit;
	private boolean isLength, isMils;
	private double minimum, maximum;

	public SetRangePanel(String title, String unit) {
		super();
		setLayout(null);
		this.unit = unit;

		// The title shown is the given title with " Range" added.
		titlelabel = new Label(title + " Range", Label.CENTER);
		titlelabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		labmin = new Label("Minimum  =", Label.RIGHT);
		labmax = new Label("Maximum  =", Label.RIGHT);
		tmin = new TextField(10);
		tmax = new TextField(10);
		unitmin = new Label(unit, Label.LEFT);
		unitmax = new Label(unit, Label.LEFT);
		b1 = new Button("Set Range");
		b1.setBackground(Color.white);

		add(titlelabel);
		add(labmin);
		add(tmin);
		add(unitmin);
		add(labmax);
		add(tmax);
		add(unitmax);
		add(b1);
		titlelabel.setBounds(10, 30, 276, 20);
		labmin.setBounds(10, 90, 90, 20);
		tmin.setBounds(105, 88, 110, 22);
		unitmin.setBounds(220, 90, 70, 20);
		labmax.setBounds(10, 130, 90, 20);
		tmax.setBounds(105, 128, 110, 22);
		unitmax.setBounds(220, 130, 70, 20);
		b1.setBounds(60, 200, 176, 24);
		// the black panel one pixel out frames the button, as in the input panel
		Panel bframe = new Panel();
		bframe.setBackground(Color.black);
		add(bframe);
		bframe.setBounds(59, 199, 178, 26);
	}

	public void setMinimum(double min) {
		minimum = min;
		// The field shows the value in Double's full text form.
		tmin.setText("" + min);
	}

	public void setMaximum(double max) {
		maximum = max;
		tmax.setText("" + max);
	}

	public double getMinimum() {
		// Each call reads the field again. Text that is not a number puts the last good value back
		// into the field and returns it.
		minimum = parse(tmin, minimum);
		return minimum;
	}

	public double getMaximum() {
		maximum = parse(tmax, maximum);
		return maximum;
	}

	private static double parse(TextField field, double old) {
		try {
			// Double.valueOf ignores surrounding blanks and also accepts "NaN" and "Infinity".
			return Double.valueOf(field.getText()).doubleValue();
		} catch (NumberFormatException nfe) {
			field.setText("" + old);
			return old;
		}
	}

	/**
	 * The button and the two fields keep their own backgrounds.
	 */
	public void setBackg(Color c) {
		setBackground(c);
		titlelabel.setBackground(c);
		labmin.setBackground(c);
		labmax.setBackground(c);
		unitmin.setBackground(c);
		unitmax.setBackground(c);
	}

	/**
	 * true: the value is a length, shown in mm, or in mils after setMils(true); false: the unit
	 * given to the constructor.
	 */
	public void setUnit(boolean length) {
		isLength = length;
		showUnit();
	}

	public void setMils(boolean mils) {
		isMils = mils;
		showUnit();
	}

	private void showUnit() {
		// Both flags start false, so the constructor's unit shows until setUnit(true).
		String u = !isLength ? unit : (isMils ? "[ mils ]" : "[ mm ]");
		unitmin.setText(u);
		unitmax.setText(u);
	}
}
