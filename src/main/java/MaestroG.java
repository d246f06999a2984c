import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Drawing helpers: text with subscripts and superscripts, Greek symbols, the infinity sign,
 * circles and arrowheads. Text is drawn in the fonts the window sets, at the size given (two
 * points more with useBiggerFont); each helper restores the Graphics' font.
 */
public class MaestroG {
	/**
	 * Both fonts must be set before any helper draws, since every helper derives from them.
	 */
	public static Font serifFont, sanSerifFont;
	public static boolean useBiggerFont;

	private static final String infinity = "\u221e";

	private static float points(int size) {
		// For example size 12 gives 12 points, or 14 with useBiggerFont.
		return useBiggerFont ? size + 2 : size;
	}

	/**
	 * Draws s with font f at (x, y) and returns the x after it.
	 */
	private static int draw(String s, Font f, Graphics g, int x, int y) {
		g.setFont(f);
		g.drawString(s, x, y);
		FontMetrics fm = g.getFontMetrics();
		// The metrics are read after setFont, so the width is measured in f.
		return x + fm.stringWidth(s);
	}

	/**
	 * text, then sub lowered and sup raised after it, in smaller type.
	 */
	public static void subscripter(String text, String sub, String sup, Graphics g, int size, int x, int y) {
		Font old = g.getFont();
		Font main = sanSerifFont.deriveFont(points(size));
		// Scripts are three quarters of the main size: 12 points gives 9, or 10.5 with the bigger
		// font.
		Font small = sanSerifFont.deriveFont(points(size) * 0.75f);
		x = draw(text, main, g, x, y);
		// Sub and sup start at the same x, one above the other. The offsets use the unscaled size,
		// so size 12 drops sub 4 px and lifts sup 3 px.
		draw(sub, small, g, x, y + size / 3);
		draw(sup, small, g, x, y - size / 4);
		g.setFont(old);
	}

	/**
	 * A Greek symbol, its subscript, then the rest of the line.
	 */
	public static void subscripterSymFirst2(String sym, String sub, String rest, Graphics g, int size, int x, int y) {
		Font old = g.getFont();
		// The serif symbol is one point larger so it matches the sans-serif text beside it.
		x = draw(sym, serifFont.deriveFont(points(size) + 1), g, x, y);
		x = draw(sub, sanSerifFont.deriveFont(points(size) * 0.75f), g, x, y + size / 3);
		draw(rest, sanSerifFont.deriveFont(points(size)), g, x, y);
		g.setFont(old);
	}

	/**
	 * s1 followed by the infinity sign, then s2 to s5.
	 */
	public static void subscripterInfinityThree(String s1, String s2, String s3, String s4, String s5, Graphics g, int size, int x, int y) {
		Font old = g.getFont();
		Font main = sanSerifFont.deriveFont(points(size));
		x = draw(s1, main, g, x, y);
		// The infinity sign is drawn two points larger than the text around it.
		x = draw(infinity, serifFont.deriveFont(points(size) + 2), g, x, y);
		draw(s2 + s3 + s4 + s5, main, g, x, y);
		g.setFont(old);
	}

	/**
	 * A symbol, its subscript and s3, then the infinity sign and s4, s5.
	 */
	public static void subscripterInfinitySymFirst(String sym, String sub, String s3, String s4, String s5, Graphics g, int size, int x, int y) {
		Font old = g.getFont();
		Font main = sanSerifFont.deriveFont(points(size));
		x = draw(sym, serifFont.deriveFont(points(size) + 1), g, x, y);
		x = draw(sub, sanSerifFont.deriveFont(points(size) * 0.75f), g, x, y + size / 3);
		x = draw(s3, main, g, x, y);
		x = draw(infinity, serifFont.deriveFont(points(size) + 2), g, x, y);
		draw(s4 + s5, main, g, x, y);
		g.setFont(old);
	}

	/**
	 * s1 and its subscript in the sans-serif font, the symbol in the serif font, then s4: "[Ω]".
	 */
	public static void subscripterSanSym(String s1, String sub, String sym, String s4, Graphics g, int size, int x, int y) {
		Font old = g.getFont();
		Font main = sanSerifFont.deriveFont(points(size));
		x = draw(s1, main, g, x, y);
		x = draw(sub, sanSerifFont.deriveFont(points(size) * 0.75f), g, x, y + size / 3);
		x = draw(sym, serifFont.deriveFont(points(size) + 1), g, x, y);
		draw(s4, main, g, x, y);
		g.setFont(old);
	}

	public static void fillCircle(int x, int y, int r, Graphics g) {
		// fillOval takes the bounding box's top-left corner, so the centre is moved back by r and
		// the box is 2r wide.
		g.fillOval(x - r, y - r, 2 * r, 2 * r);
	}

	public static void drawCircle(int x, int y, int r, Graphics g) {
		g.drawOval(x - r, y - r, 2 * r, 2 * r);
	}

	/**
	 * A filled arrowhead with its tip at (x, y), size pixels long. A tip near the top of the
	 * drawing (y at most eight sizes down) ends a vertical axis and points up; any other ends a
	 * horizontal axis and points right.
	 */
	public static void drawArrow(int x, int y, int size, Graphics g) {
		// half sets the base: size 8 gives half 5, so the base is 10 px wide.
		int half = size / 2 + 1;
		// With size 8 the tip points up when y is at most 64.
		if (y <= 8 * size)
			g.fillPolygon(new int[] { x, x - half, x + half }, new int[] { y, y + size, y + size }, 3);
		else
			g.fillPolygon(new int[] { x, x - size, x - size }, new int[] { y, y - half, y + half }, 3);
	}
}
