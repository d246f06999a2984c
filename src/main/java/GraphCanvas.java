/*
 * Draws one line plot of y against x on an AWT canvas, with axes, end-of-range labels, a title, an
 * optional red zero line and an optional marker at a reference x. Callers pass data to plot, which
 * copies it into the x and y arrays and asks for a repaint. paint renders into an offscreen image
 * and then copies that image to the screen. On each redraw, plotPoints calls ignition, which picks
 * the ranges (from the data unless a setter fixed them), maps every point to pixels and refreshes
 * the label strings that drawTitle prints.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

public class GraphCanvas extends Canvas
{
	protected static final Color bgcolor=new Color(216,216,191);
	protected    Image im;
	protected    Graphics buf;
	
	protected final int LeftMargin=40;
	protected final int TopSep=40;
	protected final int BottomSep=40;
	protected final int RightMargin=LeftMargin;
	
	/**
	 * Pixel row of the horizontal axis; drawAxis sets it on every redraw.
	 */
	protected int VPos=0;
	
	protected String XLabel;
	protected String YLabel;
	protected String ZLabel;
	protected String TITLE;
	
	protected String X1;
	protected String X2;
	protected String X3;
	
	protected String X1_mil;
	protected String X2_mil;
	
	protected String Y1;
	protected String Y2;
	protected String Y3;
	
	/**
	 * The data arrays x and y and the pixel arrays xx and yy always have length NumPoints; plot
	 * reallocates all four together.
	 */
	protected int NumPoints;
	protected double x[];
	protected double y[];
	protected double ymin,ymax;
	protected double xmin,xmax;
	protected int xx[];
	protected int yy[];
	protected double xRef;
	
	protected boolean Should_Plot_Zero_Line;
	protected boolean Should_Plot_Ref_Point;
	protected boolean MilsLabel;
	
	/**
	 * When a flag is set, that range bound comes from a setter instead of the data; setAuto clears
	 * all four flags.
	 */
	protected boolean IsYRangeMinSet;
	protected boolean IsYRangeMaxSet;
	protected boolean IsXRangeMinSet;
	protected boolean IsXRangeMaxSet;
	
	protected boolean IsWZero;
	
	public static Font font1;
	public GraphCanvas()
	{
		super();
		setBackground(bgcolor);
		
		XLabel="x-axis";
		YLabel="y-axis";
		TITLE="Unknown Title";
		Y1=" ";
		Y2=" ";
		Y3=" ";
		X1=" ";
		X2=" ";
		X1_mil=" ";
		X2_mil=" ";
		X3=" ";

		// Starts with 1001 zero points at x = 0..1000, so a repaint before the first plot call
		// still has data to draw.
		NumPoints=1001;
		x=new double[NumPoints];
		y=new double[NumPoints];
		xx=new int[NumPoints];
		yy=new int[NumPoints];
		for (int i=0; i<NumPoints; i++)
		{
    		x[i]=i;
    		y[i]=0.0;		
		}
				
		IsYRangeMinSet=false;
		IsYRangeMaxSet=false;
   		IsXRangeMinSet=false;
		IsXRangeMaxSet=false;
		IsWZero=false;
		xRef = 0.0;
		Should_Plot_Zero_Line=false;
		Should_Plot_Ref_Point=false;
		MilsLabel=false;
	}

	public void paint(Graphics g)
	{
		// The offscreen image is created once, at the canvas size on the first paint, and is
		// reused after that.
		if(im == null)
		{
			im = createImage(getSize().width, getSize().height);
			buf=im.getGraphics();
			
			drawGraph(buf);
			
		}
		
		drawGraph(buf);
		g.drawImage(im,0,0,null);
	}
	/**
	 * Overridden so AWT's default background clear before paint is skipped; the buffered image
	 * covers the whole area.
	 */
	public void update(Graphics g){paint(g);}

	/**
	 * drawTitle prints labels that ignition computes later, inside plotPoints, and plotZeroLine
	 * also uses the previous ranges. Each pass therefore shows values from the pass before it. The
	 * first paint draws twice, so these values are filled in before anything reaches the screen.
	 */
	public void drawGraph(Graphics g)
	{
		g.clearRect(0,0,getSize().width,getSize().height);
		drawAxis(g);
		if (Should_Plot_Zero_Line) plotZeroLine(g);
		g.setColor(Color.black);
		g.draw3DRect(0,0,getSize().width-1,getSize().height-1,false);
		drawTitle(g);
		drawTitle(g);
		plotPoints(g);
		if (Should_Plot_Ref_Point) plotRefPoint(g);
	}

	
	/**
	 * Unless a bound is fixed, the y bounds are the data minimum and maximum, and the x bounds are
	 * the first and last elements of x.
	 */
	protected void ignition()
	{
		int height=getSize().height;
		int width=getSize().width;
		if (!IsYRangeMinSet) ymin=MaestroA.getMin(y);
		if (!IsYRangeMaxSet) ymax=MaestroA.getMax(y);
		
		if (!IsXRangeMaxSet) xmax=x[x.length-1];
		if (!IsXRangeMinSet) xmin=x[0];
		  
		// MaestroA.confiner is called with the data arrays only when at least one bound of that
		// axis is fixed.
		if (IsYRangeMinSet || IsYRangeMaxSet) MaestroA.confiner(y,ymax,ymin);
		if (IsXRangeMinSet || IsXRangeMaxSet) MaestroA.confiner(x,xmax,xmin);
		// A flat range is widened so the span is never zero. ymin = ymax = 3 gives ymax = 7, 0
		// gives 1, and -1 gives 1.
		if (ymin==ymax) ymax=ymin+Math.abs(ymin)+1;
		for (int i=0;i<xx.length;i++)
	    {
			// The pixel limits are passed in the same order as the value bounds: the right edge
			// with xmax and row LeftMargin (equal in value to TopSep) with ymax.
			xx[i]=(int)MaestroA.mapper(x[i], (width-RightMargin),(LeftMargin) ,xmax, xmin);
		    yy[i]=(int)MaestroA.mapper(y[i], (LeftMargin)      ,(height-BottomSep),ymax, ymin);
		}
		// The end labels show the first and last x, not xmin and xmax, rounded to 3 places.
		X1=""+MaestroA.rounder(x[0],3);
		X2=""+MaestroA.rounder(x[x.length-1],3);
		X1_mil=""+MaestroA.rounder(x[0]/0.0254,3);
		X2_mil=""+MaestroA.rounder(x[x.length-1]/0.0254,3);
		X3="|";
		
		Y1=""+MaestroA.rounder(ymin,3);
		// A top bound of 1e230 or more is printed as the infinity sign.
		if (ymax<1e230) Y2=""+MaestroA.rounder(ymax,3); else Y2="\u221e";
		Y3="_";
	}
	
	protected void plotZeroLine(Graphics g)
	{
		// Skipped when ymin and ymax are both positive or both negative, because zero then lies
		// outside the plot; a bound of exactly 0 still draws the line.
		if ((ymin*ymax)>0.0) return;
		// The metrics are read before font1 is set, so the label offset uses the font already on
		// g.
		FontMetrics fm = g.getFontMetrics();
		g.setFont(font1);
		int yZero = (int)MaestroA.mapper(0.0,(LeftMargin),(getSize().height-BottomSep),ymax, ymin);
		g.setColor(Color.red);
		g.drawLine(LeftMargin, yZero, getSize().width-RightMargin, yZero);
		g.drawString("0",LeftMargin-fm.stringWidth("0"),yZero+fm.getHeight()/3);
	}
	
	public synchronized void plotZeroLine(boolean shouldcalc)
	{
		Should_Plot_Zero_Line = shouldcalc;
	}
	
	protected void plotRefPoint(Graphics g)
	{
		int height=getSize().height;
		int width=getSize().width;
		int i1=0;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		// Estimates the index of xRef by linear proportion, treating x as evenly spaced, then
		// clamps it to [0, NumPoints-1]. With 1001 points from 0 to 10 and xRef = 5: 1001*5/10 =
		// 500.5, truncated to 500.
		i1=(int)(NumPoints*(xRef-x[0])/(x[x.length-1]-x[0]));
		if (i1<0) i1=0;
		if (i1>=NumPoints) i1=NumPoints-1;
		
		int xRefPoint=(int)MaestroA.mapper(xRef,(width-RightMargin),(LeftMargin),xmax, xmin);
		int yRefPoint;
		// The marker sits on the curve only where y is positive; zero or negative y puts it on the
		// x axis.
		if (y[i1]>0.0) 
		{
			yRefPoint=(int)MaestroA.mapper(y[i1], (LeftMargin),(height-BottomSep),ymax, ymin);
		} else yRefPoint = height-BottomSep;
		g.setColor(Color.white);
		g.drawLine(xRefPoint,yRefPoint,xRefPoint,height-BottomSep+5);  
		g.setColor(Color.red);
		MaestroG.fillCircle(xRefPoint,yRefPoint,6,g);
		g.setColor(Color.white);
		MaestroG.drawCircle(xRefPoint,yRefPoint,6,g);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
	}
	public synchronized void plotRefPoint(boolean shouldcalc)
	{
		Should_Plot_Ref_Point = shouldcalc;
	}	
	protected void plotPoints(Graphics g)
	{
		// Ranges, pixels and labels are recomputed each time the curve is drawn, so data and range
		// changes appear on the next repaint.
		ignition();
		g.setColor(Color.yellow);
		g.drawPolyline(xx,yy, xx.length);
		
	}
	protected void drawTitle(Graphics g)
	{
		int height=getSize().height;
		int width=getSize().width;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		FontMetrics fm = g.getFontMetrics();
		g.setFont(font1);
		g.setColor(Color.white);
		g.drawString(XLabel,((getSize().width-fm.stringWidth(XLabel))/2),height-BottomSep+3*fm.getHeight()/2-3);
	    g.setColor(Color.white);
	    g.drawString(TITLE,((getSize().width-fm.stringWidth(TITLE))/2),20);

	  	g.setColor(Color.yellow);
	  
		// MilsLabel selects the alternative end labels that ignition prepared.
		g.drawString(MilsLabel?X1_mil:X1,(LeftMargin)-6,(height-BottomSep)+3*fm.getHeight()/2);
		g.drawString(MilsLabel?X2_mil:X2,(width-RightMargin)-fm.stringWidth(MilsLabel?X2_mil:X2)+15,(height-BottomSep)+3*fm.getHeight()/2);
		g.drawString(X3,(width-RightMargin),(height-BottomSep)+5);
	  
		g.drawString(Y1,((Math.max(4,LeftMargin-fm.stringWidth(Y1)))-7),(height-BottomSep)+5);
		// When IsWZero is set, Y2 is replaced by MaestroG.subscripterInfinityThree output, a short
		// vertical line and MaestroG.drawArrow.
		if (IsWZero)
		{ 	MaestroG.subscripterInfinityThree("","","","","",g,12,13,(TopSep)+4);
			g.setFont(font1);
			g.drawLine(LeftMargin-18,TopSep-6,LeftMargin-18,TopSep-16);
			MaestroG.drawArrow(LeftMargin-18,TopSep-16,5,g);
		}else 	
		    g.drawString(Y2,((Math.max(4,LeftMargin-fm.stringWidth(Y2)))-7),(TopSep)+4);
    
		g.drawString(Y3,(LeftMargin)-6,(TopSep)-1);
		g.setColor(Color.white);
		MaestroG.subscripter("Z","0","",g,12,18,((height-TopSep-BottomSep)/2)+TopSep-10);
		g.setFont(font1);
		MaestroG.subscripterSanSym("[","","\u03a9","]",g,12,15,((height-TopSep-BottomSep)/2)+TopSep+15);
		g.setFont(font1);
		g.setColor(Color.black);
		}
	
	
	protected void drawAxis(Graphics g)
	{
		int height=getSize().height;
		int width=getSize().width;
		VPos=(height-BottomSep);
		g.setColor(Color.white);
		g.drawLine(LeftMargin, TopSep-20, (LeftMargin), height-BottomSep+5); 
		MaestroG.drawArrow(LeftMargin, TopSep-20,5,g);
		g.drawLine(LeftMargin-5,VPos,width-RightMargin+10,VPos); 
		MaestroG.drawArrow(width-RightMargin+10,VPos,7,g);
	}
	
	public final synchronized void setXLabel(String xstr)
	{
	   XLabel=xstr;
	}
	public final synchronized void setYLabel(String ystr)
    {
		 YLabel=ystr;
    }
	public final synchronized void setTitle(String str)
	{
		TITLE=str;
	}
	
	public void setWZero(boolean iswz)
	{
		IsWZero=iswz;
	}
	public final synchronized void setLabels(String title,String ylabel,String xlabel,String zlabel)
	{
		TITLE=title;
		YLabel=ylabel;
		XLabel=xlabel;
		ZLabel=zlabel;
	}
	
	public void plot(double xval[],double yval[])
	{
		// The arrays are reallocated only when the length changes; yval must be at least as long
		// as xval.
		if (NumPoints!=xval.length)
		{
			NumPoints=xval.length;
			x=new double[NumPoints];
			y=new double[NumPoints];
			xx=new int[NumPoints];
			yy=new int[NumPoints];
		}
		for (int i=0; i<NumPoints; i++)
		{
    		x[i]=xval[i];
    		y[i]=yval[i];		
		}
		repaint();
	}
	
	/**
	 * Takes the maximum first, then the minimum; the bounds take effect at the next ignition, that
	 * is, the next repaint.
	 */
	public void setYRange(double mx, double mn)
	{
		IsYRangeMaxSet=true;
		IsYRangeMinSet=true;
		ymax=mx;
		ymin=mn;
	}
	public void setYRangeMin(double mn)
	{
		IsYRangeMinSet=true;
		ymin=mn;
	}
	public void setYRangeMax(double mx)
	{
		IsYRangeMaxSet=true;
		ymax=mx;
	}
	public void setLabelAxis(boolean isMil)
	{
		MilsLabel=isMil;
	}
	/**
	 * All bounds return to data-derived values on the next redraw.
	 */
	public void setAuto()
	{
		IsYRangeMaxSet=false;
		IsYRangeMinSet=false;
		IsXRangeMaxSet=false;
		IsXRangeMinSet=false;
	}
	/**
	 * Read only by plotRefPoint(Graphics), which draws the marker only after plotRefPoint(true).
	 */
	public synchronized void setRefPoint(double X)
	{
		xRef=X;
	}	
}
