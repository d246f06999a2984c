/*
 * Exercises the TwoWireGauge window end to end by dispatching real AWT events at its components:
 * button actions, scrollbar adjustments, choice selections and window closing. It then reads back
 * the shared NewGuide_State model, the input panel's fields and sliders, and the canvases' fields.
 * Each test gets a fresh, visible window from open(), which close() disposes, and the rule runs
 * setup, test and teardown together on the event thread. The helpers press, slide, choose and
 * update build the events, while paint and redPixels render a component offscreen so its drawing
 * code runs and can be inspected.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.rules.Timeout;
import org.junit.runners.model.Statement;

/**
 * The window's jobs, driven through TwoWireGauge's own listeners as the program joins them.
 */
public class TwoWireGaugeTest {
	/**
	 * Set anew for each test; state and in are read from the window itself, so they are the same
	 * objects its listeners change.
	 */
	private TwoWireGauge gauge;
	private NewGuide_State state;
	private NewGuideInputPanel in;

	/**
	 * Runs each test, with its window's creation and disposal, on the AWT event thread, where the
	 * program runs its events and painting: each canvas draws into one offscreen buffer. A test
	 * that hangs the event thread fails on the timeout.
	 */
	@Rule
	public final TestRule onEventThread = RuleChain.outerRule(Timeout.seconds(60)).around((base, description) -> new Statement() {
		public void evaluate() throws Throwable {
			Throwable[] thrown = { null };
			// invokeAndWait would wrap an exception from the task in an InvocationTargetException,
			// so the task catches every Throwable itself and keeps it here.
			EventQueue.invokeAndWait(() -> {
				try {
					base.evaluate();
				} catch (Throwable t) {
					thrown[0] = t;
				}
			});
			// Rethrowing the kept Throwable on the calling thread lets JUnit report an
			// AssertionError as a plain test failure.
			if (thrown[0] != null) throw thrown[0];
		}
	});

	@Before
	public void open() {
		gauge = new TwoWireGauge();
		gauge.setSize(626 + 20, 565 + 41);
		// The window is shown before the tests paint; a component still at zero size would make
		// paint's BufferedImage constructor throw.
		gauge.setVisible(true);
		state = gauge.state;
		in = gauge.inputpanel;
	}

	@After
	public void close() {
		gauge.dispose();
	}

	private static void press(Button b) {
		// Dispatching straight to the component runs its listeners before the call returns, since
		// the tests already run on the event thread; the label serves as the action command.
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	private static void slide(Scrollbar s, int value) {
		// setValue fires no AdjustmentEvent by itself, so the value is set first and the event
		// then carries the same value, whichever of the two the listener reads.
		s.setValue(value);
		s.dispatchEvent(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
	}

	private void choose(int item) {
		// select likewise fires no ItemEvent, so one is built from the item now selected.
		gauge.rwconp.ch2.select(item);
		gauge.rwconp.ch2.dispatchEvent(new ItemEvent(gauge.rwconp.ch2, ItemEvent.ITEM_STATE_CHANGED,
				gauge.rwconp.ch2.getSelectedItem(), ItemEvent.SELECTED));
	}

	private static BufferedImage paint(Component c) {
		BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		// The image matches the component's current size; anything drawn outside it is clipped.
		c.paint(im.getGraphics());
		return im;
	}

	/**
	 * Fills the input panel's six text fields in the order D, d, er, sigma, sigmac, f, then
	 * presses its update button so all six are read in one go.
	 */
	private void update(String D, String d, String er, String sigma, String sigmac, String f) {
		in.text1.setText(D);
		in.text6.setText(d);
		in.text3.setText(er);
		in.text7.setText(sigma);
		in.text8.setText(sigmac);
		in.text4.setText(f);
		press(in.bupdate);
	}

	@Test
	public void startShowsTitleDrawingPlotChoiceAndInstructions() {
		assertTrue(gauge.titlepanel.isVisible() && gauge.rwc.isVisible() && gauge.rwconp.isVisible());
		assertTrue(gauge.instructions.isVisible());
		assertFalse(in.isVisible());
		assertTrue(gauge.rwcc.isVisible());
		assertFalse(gauge.rwccb.isVisible());
		assertEquals(2, gauge.rwconp.ch2.getItemCount());
		// the plot holds the model's sweep from the start, not GraphCanvas's default data
		assertArrayEquals(state.x_geom1, gauge.rwcc.x, 0);
		assertEquals(state.Z0f_max, gauge.rwcc.ymax, 0);
		assertEquals(state.a, gauge.rwcc.xRef, 0);
		assertEquals(state.a, gauge.rwc.width, 0);
		// Paints every panel and canvas once for the start state; only the absence of an exception
		// is checked.
		for (Component c : new Component[] { gauge.titlepanel, gauge.rwc, gauge.rwcc, gauge.rwccb,
				gauge.instructions, in, gauge.outputpanel.rwocA, gauge.a_panel })
			paint(c);
	}

	@Test
	public void instructionsButtonsSwapInstructionsAndPanels() {
		press(gauge.instructions.bupdate);
		assertFalse(gauge.instructions.isVisible());
		assertTrue(in.isVisible() && gauge.outputpanel.isVisible());
		press(in.binstr);
		assertTrue(gauge.instructions.isVisible());
		assertFalse(in.isVisible() || gauge.outputpanel.isVisible());
	}

	@Test
	public void plotChoiceShowsThatPlotAndThePanels() {
		choose(1);
		assertTrue(gauge.rwccb.isVisible());
		assertFalse(gauge.rwcc.isVisible());
		assertTrue(state.OptionTwo && in.isVisible() && gauge.outputpanel.isVisible());
		assertEquals("d  [mm]", gauge.rwccb.XLabel);
		assertEquals(state.w, gauge.rwccb.xRef, 0);
		choose(0);
		assertTrue(gauge.rwcc.isVisible() && state.OptionOne);
		assertFalse(gauge.rwccb.isVisible());
	}

	@Test
	public void slidersMoveModelPlotsAndDrawingAndKeepDAboveD() {
		// Half of ScrollMax is expected to map linearly to the midpoint of the D range.
		slide(in.slider1, in.ScrollMax / 2);
		assertEquals(state.a_minimum + (state.a_maximum - state.a_minimum) / 2, state.a, 1e-9);
		assertEquals(state.a, gauge.rwc.width, 0);
		assertEquals(state.a, gauge.rwcc.xRef, 0);
		assertEquals(state.Z0f_max, gauge.rwcc.ymax, 0);
		assertEquals(state.Z0g_max, gauge.rwccb.ymax, 0);

		slide(in.slider2, in.ScrollMax);
		assertEquals(state.frequency_maximum, state.frequency, 0);
		assertEquals(state.frequency, gauge.rwc.frequency, 0);

		slide(in.slider3, in.ScrollMax / 5);
		double d = state.w;
		assertEquals(d, gauge.rwc.strip, 0);
		assertEquals(d, gauge.rwccb.xRef, 0);
		// D slid below d is pulled up to d, and d slid above D is held at D
		slide(in.slider1, 0);
		assertEquals(d, state.a, 0);
		slide(in.slider3, in.ScrollMax);
		assertEquals(state.a, state.w, 0);
		// With d equal to D, the real part of Z0 is expected to drop to zero.
		assertEquals(0, state.Z0.Real(), 0);
		// the gauge slider steps to thinner wires while d exceeds D, but no further than the
		// thinnest, index 51
		state.a = 0.05;
		slide(in.slider4, 0);
		assertEquals(51, in.slider4.getValue());
		assertEquals(in.diameter_mm[51], state.w, 0);
	}

	@Test
	public void plotDrawsItsMarkerOnlyWhenAskedAndWidensAFlatRange() {
		assertTrue(redPixels(gauge.rwcc) > 0);
		// The marker is the only pure red drawn, so turning it off must leave no red pixel.
		gauge.rwcc.plotRefPoint(false);
		assertEquals(0, redPixels(gauge.rwcc));
		// a flat negative curve still gets a span, and lies at its foot
		double[] flat = new double[gauge.rwcc.x.length];
		java.util.Arrays.fill(flat, -1);
		gauge.rwcc.setAuto();
		// A copy of x is passed, so the canvas does not share the array the loop above sized from.
		gauge.rwcc.plot(gauge.rwcc.x.clone(), flat);
		gauge.rwcc.ignition();
		assertEquals(gauge.rwcc.getHeight() - gauge.rwcc.BottomSep, gauge.rwcc.yy[0]);
	}

	private static int redPixels(Component c) {
		BufferedImage im = paint(c);
		int n = 0;
		for (int x = 0; x < im.getWidth(); x++)
			for (int y = 0; y < im.getHeight(); y++)
				if (im.getRGB(x, y) == 0xFFFF0000) n++;
		return n;
	}

	@Test
	public void updateComputesTheLineFromTypedValues() {
		press(gauge.instructions.bupdate);
		// The expected numbers follow the two-wire formulas. L = (µ0/π)·acosh(10) ≈ 1.197 µH and C
		// = πε0/acosh(10) ≈ 9.28 pF. Rs = √(πfµ0/σc) ≈ 8.25 mΩ, and R = 2·Rs/(π·1 mm) ≈ 5.25 Ω.
		// √(L/C) ≈ 359 Ω, and R gives the small negative imaginary part.
		update("10", "1", "1", "0", "5.8e7", "1e9");
		assertEquals(9.28e-12, state.Capacitance, 0.01e-12);
		assertEquals(1.197e-6, state.Inductance, 0.001e-6);
		assertEquals(5.25, state.Resistance, 0.01);
		assertEquals(0, state.Conductance, 0);
		assertEquals(359.19, state.Z0.Real(), 0.01);
		assertEquals(-0.125, state.Z0.Imaginary(), 0.001);
		// εr = 4 halves Z0, from 359.19 to about 179.59.
		update("10", "1", "4", "1e-4", "5.8e7", "1e9");
		assertEquals(179.59, state.Z0.Real(), 0.01);
		assertEquals(-0.022, state.Z0.Imaginary(), 0.001);
		assertEquals(4, gauge.rwc.epsilon, 0);
		assertEquals(1e-4, gauge.rwc.sigma2, 0);
		assertEquals(state.Z0g_max, gauge.rwccb.ymax, 0);
	}

	@Test
	public void updateClampsToRangesAndHandlesTextThatIsNoNumber() {
		// Each value falls outside its range: D = 100 above the maximum, εr = 0.5 below 1, σ = -3
		// below 0 and f = 1 below the minimum frequency. Each is expected to be clamped, and D's
		// text to be rewritten.
		update("100", "abc", "0.5", "-3", "5.8e7", "1");
		assertEquals(state.a_maximum, state.a, 0);
		assertEquals("" + state.a_maximum, in.text1.getText());
		assertEquals(in.ScrollMax, in.slider1.getValue());
		assertEquals(1, state.epsilon_r, 0);
		assertEquals(0, state.sigma2, 0);
		assertEquals(state.frequency_minimum, state.frequency, 0);
		// d that is no number is taken as 0: an infinite impedance, drawn at the top of its plot
		assertEquals(0, state.w, 0);
		assertTrue(state.IsWZero && gauge.rwcc.IsWZero);
		assertEquals(Double.POSITIVE_INFINITY, state.Z0.Real(), 0);
		assertEquals(Double.POSITIVE_INFINITY, state.G_array[0], 0);
		gauge.rwccb.ignition();
		assertEquals(gauge.rwccb.TopSep, gauge.rwccb.yy[0]);
		// every point of the D plot, as Update's own ignition() placed them, is infinite too: the
		// curve lies at the top, and the marker, drawn at a positive point's height, with it
		for (int y : gauge.rwcc.yy)
			assertEquals(gauge.rwcc.TopSep, y);
		assertEquals(1, gauge.rwcc.y[0], 0);
		// D typed inside its range but below d is raised to d
		update("10", "3", "1", "0", "5.8e7", "1e9");
		// The two calls differ only in D, so the raise to 3 comes from d.
		update("2", "3", "1", "0", "5.8e7", "1e9");
		assertEquals(3, state.a, 0);
		assertEquals("3.0", in.text1.getText());
	}

	@Test
	public void rangeButtonsSetRangesAndKeepValuesInside() {
		press(gauge.instructions.bupdate);
		press(in.b1);
		assertTrue(gauge.a_panel.isVisible());
		assertFalse(in.isVisible());
		gauge.a_panel.tmin.setText("12");
		// Text that is no number leaves the maximum at its earlier value, 20 here, while the new
		// minimum of 12 also pulls D and slider1 to the bottom.
		gauge.a_panel.tmax.setText("not a number");
		press(gauge.a_panel.b1);
		assertTrue(in.isVisible());
		assertEquals(12, state.a_minimum, 0);
		assertEquals(20, state.a_maximum, 0);
		assertEquals(12, state.a, 0);
		assertEquals(0, in.slider1.getValue());
		assertEquals(20, gauge.rwc.widthMax, 0);
		assertEquals(12, gauge.rwcc.x[0], 0);

		press(in.b2);
		// The new maximum lies below the current frequency, so pressing apply is expected to pull
		// the frequency down to it and slider2 to the top.
		gauge.frequency_panel.setMaximum(5e8);
		press(gauge.frequency_panel.b1);
		assertEquals(5e8, state.frequency, 0);
		assertEquals(5e8, gauge.rwc.frequency, 0);
		assertEquals(in.ScrollMax, in.slider2.getValue());

		press(in.b3);
		gauge.w_panel.setMinimum(2);
		gauge.w_panel.setMaximum(4);
		press(gauge.w_panel.b1);
		assertEquals(2, state.w, 0);
		assertEquals(4, gauge.rwc.stripMax, 0);
		assertEquals(2, gauge.rwccb.x[0], 0);
	}

	@Test
	public void closingTheWindowEndsTheProgram() {
		// -1 stays if System.exit is never reached.
		final int[] status = { -1 };
		SecurityManager old = System.getSecurityManager();
		// The manager allows every permission but records the exit status and throws, so
		// System.exit cannot end the test run.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int s) {
				status[0] = s;
				throw new SecurityException("exit");
			}
		});
		try {
			gauge.dispatchEvent(new WindowEvent(gauge, WindowEvent.WINDOW_CLOSING));
		} catch (SecurityException expected) {
		} finally {
			// Restored in finally so later tests run without the intercepting manager.
			System.setSecurityManager(old);
		}
		assertEquals(0, status[0]);
		// The window is expected to be disposed before exit is called.
		assertFalse(gauge.isDisplayable());
	}
}
