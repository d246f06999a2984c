/*
 * Paints a title bar in the given font: the module text in dark red and the name in dark blue, on
 * one baseline.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;

/**
 * The window's title bar: the module number on the left and the module's name beside it.
 */
public class TitlePanel extends Panel {
	private Font font;
	private String module, name;

	public TitlePanel(Font font, String module, String name) {
		super();
		this.font = font;
		this.module = module;
		this.name = name;
		setBackground(new Color(236, 236, 236));
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(font);
		// This centres the text vertically: a height of 40 and an ascent of 12 give (40 + 12) / 2
		// - 2 = 24.
		int y = (getSize().height + g.getFontMetrics().getAscent()) / 2 - 2;
		g.setColor(Color.red.darker());
		g.drawString(module, 12, y);
		g.setColor(Color.blue.darker());
		// The name starts 12 pixels after the module text ends.
		g.drawString(name, 24 + g.getFontMetrics().stringWidth(module), y);
	}
}
