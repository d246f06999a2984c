/*
 * Paints a text panel of structure data and derived line quantities, read from a shared
 * NewGuide_State. The panel shows the dimensions d and D and their ratio, Z0, the per-length C, L,
 * R and G, the wavelengths in vacuum and in the guide, the frequency, and the attenuation and
 * phase constants. AWT calls paint or update, which render drawCanvas into an off-screen image and
 * then copy that image to the screen. drawCanvas computes only the wavelengths and the propagation
 * constant itself; every other value must already be in the state. Rows are stacked by advancing a
 * running baseline, so inserting a row shifts every row below it.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

//
//  OutputCanvas class
//

//the Graph Output Canvas
class NewOutputCanvasA extends Canvas {

	/**
	 * Shared model that every drawCanvas call reads; this class never writes to it.
	 */
	NewGuide_State state;
	
	public NewOutputCanvasA (NewGuide_State state) {

		this.state = state;
		
		// The two fonts are static, so constructing another instance overwrites them for all
		// instances. The bigger-font flag picks 14/12 point instead of 12/10.
		if (MaestroG.useBiggerFont) {
			normalfont=state.sanSerifFont.deriveFont(14.0F);
			subfont=state.sanSerifFont.deriveFont(12.0F);
		}
		else {
			normalfont=state.sanSerifFont.deriveFont(12.0F);
			subfont=state.sanSerifFont.deriveFont(10.0F);
		}
		
	}
	
	/**
	 * Off-screen image and its Graphics, created together on the first paint and reused
	 * afterwards.
	 */
	private Image im;
	private Graphics buf;
	private static Font normalfont;
	private static Font subfont;
	
	
	public void paint (Graphics g) {   //use double buffering to prevent flashing

		// The buffer is sized from the canvas size at the first paint only; later paints redraw
		// into the same image and graphics.
		if (im == null) {
			im = createImage (getSize().width, getSize().height);
			buf = im.getGraphics();
			drawCanvas (buf);
  		}
		else {
			drawCanvas (buf);
		}

		g.drawImage (im, 0, 0, null);
	}
	
	/**
	 * Calling paint directly skips AWT's default clear in update, which avoids flicker; drawCanvas
	 * fills the whole background itself.
	 */
	public void update (Graphics g) {
		paint (g);
	}
	
	/**
	 * Wipes the visible area at once, then schedules a repaint that redraws every value from the
	 * current state.
	 */
	public void clear() {
		Graphics g = getGraphics();
		g.clearRect (0, 0, getSize().width, getSize().height);
		g.dispose();
		repaint();	//note that it hasn't been drawn again yet
	}
	
	/**
	 * Draws top to bottom, with fh as the baseline of the current row. Each row ends by adding
	 * line3 plus a small gap. Text x offsets are relative to begLeft, and unit columns start at
	 * begLeft+225.
	 */
	public void drawCanvas (Graphics g) {

		// turn on anti-aliasing for Java 2D because this is a clearer font
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
									  	 			RenderingHints.VALUE_ANTIALIAS_ON);
		Color background = new Color (236, 236, 236);
		// speed of light in the dielectric and in vacuum
		double c = 1.0 / Math.sqrt( 8.841941286e-12 * 1.25663706144e-06 * state.epsilon_r );
		double c0 = 1.0 / Math.sqrt ( 8.841941286e-12 * 1.25663706144e-06 );
		int begLeft = 10;
		int fh = 20;
		g.setFont (normalfont);
	
		// Row step of 15 pixels. With fh starting at 20, the first data row lands at 20+15+3 = 38
		// and the D row at 53.
		int line3 = 13 + 2;

		g.setColor (background);
		g.fillRect (0,0,getSize().width,getSize().height);
		g.setColor (Color.blue);
		MaestroG.subscripter("Structure Data","","",g,12,begLeft,fh);
	
		g.setFont (normalfont);
		g.setColor (Color.black);
	
		fh += line3 + 3;
		g.setColor (Color.black);
		g.drawString ("d", begLeft,fh);
		g.drawString(" = "+MaestroA.rounder(state.w,5),begLeft+15,fh);
		g.drawString("[mm]",begLeft+85,fh);
		g.drawString("D / d",begLeft+150,fh);
		// The ratio is recomputed from the state here. A zero d makes the double division give
		// Infinity, or NaN when D is also zero.
		g.drawString("  = "+MaestroA.rounder((state.a/state.w),5),begLeft+175,fh);
		fh += line3;
		g.drawString("D", begLeft,fh);
		g.drawString(" = "+MaestroA.rounder(state.a,5),begLeft+15,fh);
		g.drawString("[mm]",begLeft+85,fh);
		fh += 4;
		g.setColor(Color.red);
		// Separator sits a quarter row below the baseline: line3/4 is integer division, so the
		// offset is 3 pixels.
		g.drawLine(5,fh+line3/4,getSize().width-15,fh+line3/4);
		fh += 5;
		fh += line3;
		g.setColor (Color.blue);
		MaestroG.subscripter("Z", "0", "", g, 12, begLeft, fh);
		// Z0 is shown as a number only for 0 < d < D. d == D shows zero, and d == 0 with D > 0
		// shows the infinity form. Any other combination draws the label and units with no value.
		if (state.w < state.a && state.w > 0) {
			// The sign picks the operator and the magnitude is printed after it, so 50 - 2j
			// appears as "50 - j 2".
			if (Complex.Imaginary(state.Z0) >= 0)
				g.drawString(" =  "+MaestroA.rounder(Complex.Real(state.Z0),6)+" + j "+MaestroA.rounder(Complex.Imaginary(state.Z0),6),begLeft+25,fh);
			else
				g.drawString(" =  "+MaestroA.rounder(Complex.Real(state.Z0),6)+" - j "+Math.abs(MaestroA.rounder(Complex.Imaginary(state.Z0),6)),begLeft+25,fh);
		} else if (state.w == state.a) {
			g.drawString(" =  0.0    ",begLeft+25,fh);
		} else if (state.w == 0 && state.a > 0) {
			MaestroG.subscripterInfinityThree(" = ","","","","",g,12,begLeft+25,fh);
			if (MaestroG.useBiggerFont) {
				g.setFont (state.sanSerifFont.deriveFont(14.0F));
			}
			else {
				g.setFont (state.sanSerifFont.deriveFont(12.0F));
			}
		}
		if (MaestroG.useBiggerFont) {
			g.setFont (state.serifFont.deriveFont(15.0F));
		}
		else {
			g.setFont (state.serifFont.deriveFont(13.0F));
		}
		// Ω is drawn in the serif font between the brackets at +225 and +250, then the sans-serif
		// font is restored for the rows that follow.
		g.drawString ("Ω",begLeft+235,fh);
		if (MaestroG.useBiggerFont) {
			g.setFont (state.sanSerifFont.deriveFont(14.0F));
		}
		else {
			g.setFont (state.sanSerifFont.deriveFont(12.0F));
		}
		g.drawString ("[ ",begLeft+225,fh);
		g.drawString (" ]",begLeft+250,fh);
	
		fh += line3;
		fh +=5;
		g.setColor(Color.red);
	//////////////////////////Begin C ///////////////////////////////////////////
		String c2=Character.toString('´');
		double Cres;
	
		// Scaling picks a unit by magnitude. For example, 6.67e-11 F/m is below 1e-9, so it shows
		// 66.7 in pF/m.
		if (state.Capacitance < 1e-9  )	{
			Cres = state.Capacitance / (1e-12);
			MaestroG.subscripter("C","",c2,g,12,begLeft,fh); //C´
			g.drawString(" =  "+MaestroA.rounder(Cres,6),begLeft+25,fh);
			g.drawString("[ pF/m ]",begLeft+225,fh);
		}
		else if (state.Capacitance < 1e-6 && state.Capacitance >= 1e-9 ) {
			Cres = (state.Capacitance / (1e-9));
			MaestroG.subscripter("C","",c2,g,12,begLeft,fh); //C´
			g.drawString(" =  "+MaestroA.rounder(Cres,6),begLeft+25,fh);
			g.drawString("[ nF/m ]",begLeft+225,fh);
		}
		else if (state.Capacitance >= 1e-6 && state.a!=state.w) {
			Cres = (state.Capacitance / (1e-6));
			MaestroG.subscripter("C","",c2,g,12,begLeft,fh); //C´
			g.drawString(" =  "+MaestroA.rounder(Cres,6),begLeft+25,fh);
			g.drawString("[   F/m ]",begLeft+225,fh);
			if (MaestroG.useBiggerFont) {
				g.setFont (state.serifFont.deriveFont(14.0F));
			}
			else {
				g.setFont (state.serifFont.deriveFont(12.0F));
			}
			g.drawString("μ",begLeft+230,fh);
			if (MaestroG.useBiggerFont) {
				g.setFont (state.sanSerifFont.deriveFont(14.0F));
			}
			else {
				g.setFont (state.sanSerifFont.deriveFont(12.0F));
			}
		}
		else if (state.a ==state.w) {
			MaestroG.subscripter("C","",c2,g,12,begLeft,fh); //C´
			MaestroG.subscripterInfinityThree(" = ","","","","",g,12,begLeft+25,fh);
			g.drawString("[ F/m ]",begLeft+225,fh);
		}
		fh += line3 ;
		fh +=2;
	///////////Begin L////////////////////////////
		double Lres;
		// Same ladder as C. For example, 2e-7 H/m falls in the nH branch and shows 200.
		if (state.Inductance < 1e-9) {
			Lres = (state.Inductance ) / (1e-12);
			MaestroG.subscripter("L","",c2,g,12,begLeft,fh);
			g.drawString(" =  "+MaestroA.rounder(Lres,6),begLeft+25,fh);
			g.drawString("[ pH/m ]",begLeft+225,fh);
		}
		else if (state.Inductance < 1e-6 && state.Inductance >= 1e-9) {
			Lres= (state.Inductance)/ (1e-9);
			MaestroG.subscripter("L","",c2,g,12,begLeft,fh);
			g.drawString(" =  "+MaestroA.rounder(Lres,6),begLeft+25,fh); 
			g.drawString("[ nH/m ]",begLeft+225,fh);
		}
		else if (state.Inductance < 1e-3 && state.Inductance >= 1e-6 ) {
			Lres = (state.Inductance) / (1e-6);
			MaestroG.subscripter("L","",c2,g,12,begLeft,fh);
			g.drawString(" =  "+MaestroA.rounder(Lres,6),begLeft+25,fh);
			g.drawString("[   H/m ]",begLeft+225,fh);
			if (MaestroG.useBiggerFont) {
				g.setFont (state.serifFont.deriveFont(14.0F));
			}
			else {
				g.setFont (state.serifFont.deriveFont(12.0F));
			}
			g.drawString("μ",begLeft+230,fh);
			if (MaestroG.useBiggerFont) {
				g.setFont (state.sanSerifFont.deriveFont(14.0F));
			}
			else {
				g.setFont (state.sanSerifFont.deriveFont(12.0F));
			}
		}
		else if (state.Inductance >=1e-3 && state.w != 0 ) {
			Lres = (state.Inductance) / (1e-3);
			MaestroG.subscripter("L","",c2,g,12,begLeft,fh);
			g.drawString(" =  "+MaestroA.rounder(Lres,6),begLeft+25,fh);
			g.drawString("[ mH/m ]",begLeft+225,fh);
		}
		else if (state.w == 0 ) {
			MaestroG.subscripter("L","",c2,g,12,begLeft,fh);
			MaestroG.subscripterInfinityThree(" = ","","","","",g,12,begLeft+25,fh);
			g.drawString("[ H/m ]",begLeft+225,fh);
		}
		fh += line3 ;
		fh +=2;
		/////////Begin R/////////
		double Rres;
		// Resistance is printed unscaled, in ohms per metre.
		if (state.w != 0) {
			Rres = (state.Resistance ) ; // Resistance value
			MaestroG.subscripter("R","",c2,g,12,begLeft,fh);
			g.drawString(" =  "+MaestroA.rounder(Rres,6),begLeft+25,fh);
		}
		else if ( state.w == 0 ) {
			MaestroG.subscripter("R","",c2,g,12,begLeft,fh);
			MaestroG.subscripterInfinityThree(" = ","","","","",g,12,begLeft+25,fh);
		}
		// Blank space in the bracket is filled by the serif Ω drawn at +230.
		g.drawString("[     /m ]",begLeft+225,fh);
		if (MaestroG.useBiggerFont) {
			g.setFont (state.serifFont.deriveFont(15.0F));
		}
		else {
			g.setFont (state.serifFont.deriveFont(13.0F));
		}
		g.drawString("Ω",begLeft+230,fh);
		if (MaestroG.useBiggerFont) {
			g.setFont (state.sanSerifFont.deriveFont(14.0F));
		}
		else {
			g.setFont (state.sanSerifFont.deriveFont(12.0F));
		}
		fh += line3 ;
		fh +=2;
		/////////Begin G/////////
		double Gres;
		// Conductance is printed unscaled in S/m, with no special case for d == 0.
		Gres = (state.Conductance ); // Conductance value
		MaestroG.subscripter("G","",c2,g,12,begLeft,fh);
		g.drawString(" =  "+MaestroA.rounder(Gres,6),begLeft+25,fh);
		g.drawString("[ S/m ]",begLeft+225,fh);
		fh += 5;
		g.setColor(Color.red);
		g.drawLine(5,fh+line3/4,getSize().width-15,fh+line3/4);
		fh += 5;
		fh += line3 ;
		g.setColor(Color.blue);
		// wavelength in vacuum
		double lambda0 = MaestroA.rounder(c0 / state.frequency, 9);
		// Zero frequency is tested first because c0 / 0 is Infinity in double arithmetic; the
		// infinity symbol is drawn instead.
		if (state.frequency==0 ) {
			if (MaestroG.useBiggerFont) {
				g.setFont (state.serifFont.deriveFont(14.0F));
			}
			else {
				g.setFont (state.serifFont.deriveFont(12.0F));
			}
			MaestroG.subscripterInfinitySymFirst("λ", "0", " = ", "", "", g, 12, begLeft+15, fh);
			g.drawString("[ m ]", begLeft+95 , fh);
		}
		else if ( lambda0>=1e6 && state.frequency>0) {
			MaestroG.subscripterSymFirst2("λ","0"," = "+MaestroA.rounder(lambda0/1e6,3)+"",g,12,begLeft+5,fh);
			g.drawString("[ 1,000 km ]", begLeft+95 , fh);
		}
		else if ( lambda0<1e6 && lambda0>=1000) {
			MaestroG.subscripterSymFirst2("λ","0"," = "+MaestroA.rounder(lambda0/1000,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ km ]" , begLeft+95,fh);
		}
		else if ( lambda0<1000 && lambda0>=.1) {
			MaestroG.subscripterSymFirst2("λ","0"," = "+MaestroA.rounder(lambda0,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ m ]" , begLeft+95,fh);
		}
		else if (lambda0<.1 && lambda0>=.01) {
			MaestroG.subscripterSymFirst2("λ","0"," = "+MaestroA.rounder(lambda0*100,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ cm ]" , begLeft+95,fh);
		}
		else if (lambda0<100 && lambda0>=1e-4) {
			MaestroG.subscripterSymFirst2("λ","0"," = "+MaestroA.rounder(lambda0*1000,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ mm ]" , begLeft+95,fh);
		}
		else if (lambda0<1e-4 && lambda0>=1e-6) {
			MaestroG.subscripterSymFirst2("λ","0"," = "+MaestroA.rounder(lambda0*1e6,4)+"",g,12,begLeft+5,fh);
			g.drawString("[  μ m ]" , begLeft+95,fh);
		}
		else if (lambda0<1e-6) {
			MaestroG.subscripterSymFirst2("λ","0"," = "+MaestroA.rounder(lambda0*1e9,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ nm ]" , begLeft+95,fh);
		}
		g.drawString(" in vacuum " , begLeft+175,fh);
		fh += line3 ;
		g.setColor(Color.red);
		// wavelength in the guide
		double lambda = MaestroA.rounder(c / state.frequency, 9);
		if (state.frequency==0 ) {
			MaestroG.subscripterInfinitySymFirst("λ", "", " = ", "", "", g, 12, begLeft+15, fh);
			g.drawString("[ m ]", begLeft+95 , fh);
		}
		else if ( lambda>=1e6 && state.frequency>0) {
			MaestroG.subscripterSymFirst2("λ",""," = "+MaestroA.rounder(lambda/1e6,3)+"",g,12,begLeft+5,fh);
			g.drawString("[ 1,000 km ]", begLeft+95 , fh);
		}
		else if ( lambda<1e6 && lambda>=1000) {
			MaestroG.subscripterSymFirst2("λ",""," = "+MaestroA.rounder(lambda/1000,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ km ]" , begLeft+95,fh);
		}
		else if ( lambda<1000 && lambda>=.1) {
			MaestroG.subscripterSymFirst2("λ",""," = "+MaestroA.rounder(lambda,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ m ]" , begLeft+95,fh);
		}
		else if (lambda<.1 && lambda>=.01) {
			MaestroG.subscripterSymFirst2("λ",""," = "+MaestroA.rounder(lambda*100,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ cm ]" , begLeft+95,fh);
		}
		else if (lambda<100 && lambda>=1e-4) {
			MaestroG.subscripterSymFirst2("λ",""," = "+MaestroA.rounder(lambda*1000,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ mm ]" , begLeft+95,fh);
		}
		else if (lambda<1e-4 && lambda>=1e-6) {
			MaestroG.subscripterSymFirst2("λ",""," = "+MaestroA.rounder(lambda*1e6,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ μ m ]" , begLeft+95,fh);
		}
		else if (lambda<1e-6) {
			MaestroG.subscripterSymFirst2("λ",""," = "+MaestroA.rounder(lambda*1e9,4)+"",g,12,begLeft+5,fh);
			g.drawString("[ nm ]" , begLeft+95,fh);
		}
		g.drawString(" in guide " , begLeft+175,fh);
		g.setColor(Color.black);
		// Frequency is drawn at a fixed spot near the top (155, 11), independent of fh. For
		// example, 2.4e9 shows 2.4 GHz. Values of 1e15 and above still use THz.
		double frr=state.frequency;
		int freqLeft = 155;
		int freqTop = 11;
		if (frr<1000)
			g.drawString("    f =  "+MaestroA.rounder(frr,6)+"   [ Hz ]",freqLeft,freqTop);
		else if (frr<1e6 && frr>=1e3)
			g.drawString("    f  =  "+MaestroA.rounder((frr/1000),6)+"   [ kHz ]",freqLeft,freqTop);
		else if (frr<1e9 && frr>=1e6)
			g.drawString("    f  =  "+MaestroA.rounder((frr/1e6),6)+"   [ MHz ]",freqLeft,freqTop);
		else if (frr<1e12 && frr>=1e9)
			g.drawString("    f  =  "+MaestroA.rounder((frr/1e9),6)+"   [ GHz ]",freqLeft,freqTop);
		else if (frr<1e15 && frr>=1e12)
			g.drawString("    f  =  "+MaestroA.rounder((frr/1e12),6)+"   [ THz ]",freqLeft,freqTop);
		else
			g.drawString("    f  =  "+MaestroA.rounder((frr/1e12),6)+"   [ THz ]",freqLeft,freqTop);
	
		fh += 4;
		// Third separator, placed like the first with the 3-pixel offset.
		g.drawLine(5,fh+line3/4,getSize().width-15,fh+line3/4);
		fh += 5;
	
		fh += line3 ;
		g.setColor(Color.blue);
		// The real part gives α and the imaginary part gives β, both recomputed from the state on
		// every paint.
		Complex gamma = getPropagationConstant();
		double A = Complex.Real(gamma);
		double B = Complex.Imaginary(gamma);
		g.drawString("α",begLeft+5,fh);
		g.drawString(" =  "+MaestroA.rounder(A,6),begLeft+25,fh);
		g.drawString("[ Np/m ]",begLeft+225,fh);
		g.setColor(Color.red);
		fh += line3;
		fh +=2;
		g.drawString("β",begLeft+5,fh);
		g.drawString(" =  "+MaestroA.rounder(B,6),begLeft+25,fh);
		g.drawString("[rad/m ]",begLeft+225,fh);
	}
	

	/**
	 * Computes gamma from the per-length R, L, G and C with ω = 2πf; for example, f = 1e9 gives ω
	 * ≈ 6.283e9. At zero frequency the product reduces to R·G.
	 */
	private Complex getPropagationConstant() {
		// propagation constant gamma = sqrt((R + jwL)(G + jwC))
		double w = 2*Math.PI*state.frequency;
		return Complex.sqrt(Complex.Multiply(new Complex(state.Resistance,w*state.Inductance),new Complex(state.Conductance,w*state.Capacitance)));
	}
}
