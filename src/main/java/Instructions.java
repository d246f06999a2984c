/*
 * Shows the window's help text above a Start button that TwoWireGauge listens to. The layout is
 * null, so every position is absolute. paint takes its fonts from the shared state, so
 * state.sanSerifFont must be set before the panel first paints.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;

/**
 * How to use the window. Its button bupdate (TwoWireGauge listens to it) shows the input and
 * output panels in its place.
 */
public class Instructions extends Panel {
	public Button bupdate;
	private NewGuide_State state;

	/**
	 * Each entry is drawn as one line, blank ones included, so an empty string leaves a one-line
	 * gap.
	 */
	private static final String[] lines = {
		"A two-wire line: two round wires of diameter d whose centres are a distance D apart,",
		"in a medium of relative permittivity \u03b5r and conductivity \u03c3; the wires' metal has",
		"conductivity \u03c3c.",
		"",
		"\u2022 The sliders set D, the frequency f and d. D is never allowed below d.",
		"\u2022 Or type D, d, \u03b5r, \u03c3, \u03c3c and f into their fields and press Update; values outside",
		"   their ranges are set to the nearest limit.",
		"\u2022 A Range button sets a new minimum and maximum for its slider; Set Range returns here.",
		"\u2022 The choice at the top right plots the real part of Z0 against D or against d; the red dot",
		"   marks the present value.",
		"\u2022 The output panel shows Z0, C\u00b4, L\u00b4, R\u00b4, G\u00b4, the wavelengths, and \u03b1 and \u03b2.",
		"\u2022 The Instructions button on the input panel brings this text back.",
	};

	public Instructions(NewGuide_State state) {
		super();
		this.state = state;
		setLayout(null);
		setBackground(new Color(236, 236, 236));
		bupdate = new Button("Start");
		bupdate.setBackground(Color.white);
		add(bupdate);
		bupdate.setBounds(250, 250, 100, 22);
		// It is added after the button, so it lies beneath it in AWT's stacking order. Being one
		// pixel larger on each side, only its edge shows, as a black border.
		Panel bframe = new Panel();
		bframe.setBackground(Color.black);
		add(bframe);
		bframe.setBounds(249, 249, 102, 24);
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.blue);
		g.setFont(state.sanSerifFont.deriveFont(Font.BOLD, 16.0f));
		g.drawString("Instructions", 15, 25);
		g.setColor(Color.black);
		g.setFont(state.sanSerifFont.deriveFont(12.0f));
		int y = 50;
		for (String line : lines) {
			g.drawString(line, 15, y);
			// Lines are 17 pixels apart from a baseline of 50, so the twelfth sits at 50 + 11 × 17
			// = 237. That is above the button at 250; one more line would run into it.
			y += 17;
		}
	}
}
