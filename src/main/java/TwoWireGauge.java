/*
 * Builds a fixed-layout window where the user sets wire distance, wire diameter and frequency for
 * a two-wire line, and shows a drawing, output values and impedance graphs derived from them. One
 * NewGuide_State object holds the inputs and computed values, and the input, output, instruction
 * and graph components are all built around it. Each slider move, button press or graph choice
 * arrives at a handler here. The handler calls state.ignition() and then
 * state.scan_coefficients(), and then pushes the new ranges, arrays and reference points into the
 * two graph canvases before repainting. Several panels share one screen rectangle, so views are
 * switched by toggling visibility.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * The frame is its own listener for window, button, slider and choice events. The constructor
 * registers it on each source, and each handler tells sources apart by comparing e.getSource()
 * with the stored component.
 */
public class TwoWireGauge extends Frame
	implements ActionListener, AdjustmentListener, ItemListener, 
			   MouseListener, WindowListener {

	/**
	 * Start screen shown on launch. It spans both the input and the output columns, 600 px wide.
	 */
	Instructions instructions;
	TitlePanel titlepanel;
	NewGuideCanvas rwc;
	NewGuideInputPanel inputpanel;
	/**
	 * Shared model handed to the input, output, instruction and graph components. Handlers
	 * recompute it before updating any view.
	 */
	NewGuide_State state;

    /**
     * Range editors, all placed on the input panel's rectangle and hidden at start. a_panel,
     * frequency_panel and w_panel are opened by input panel buttons b1, b2 and b3. Each panel's
     * own b1 applies the limits entered in it.
     */
    SetRangePanel a_panel, a_to_b_panel, frequency_panel, w_panel;
		
	NewGuideControlPanel rwconp;
	NewGuideOutputPanel outputpanel;
	/**
	 * rwcc and rwccb share one rectangle, and the ch2 choice in rwconp decides which one is
	 * visible.
	 */
	NewGuideGraphCanvas rwcc;
	NewGuideGraphCanvasB rwccb;
	
	Font ttfFont, phiFont;

	/**
	 * Backing panels that form frames. Each black panel is 2 px larger than its white panel, which
	 * is 2 px larger than the content, giving a 1 px black border and a 1 px white margin. For
	 * example, pInputBlack is 300x290 at 10,260, pInputWhite is 298x288 at 11,261, and inputpanel
	 * is 296x286 at 12,262 (all plus dx, dy). They are fields because handlers toggle them
	 * together with the content they frame.
	 */
	Panel pInstrWhite;
	Panel pInstrBlack;
	Panel pOutputWhite, pOutputBlack1, pOutputBlack2;
	Panel pInputWhite, pInputBlack;

	/**
	 * Fixed at true, so the constructor always takes the first font branch.
	 */
	private static final boolean useOldFonts = true;

    /**
     * The frame size is the 626x561 outer panel p3 plus its offsets: 10 + 626 + 10 = 646 across
     * and 34 + 561 + 11 = 606 down. The constructor has already set the null layout.
     */
    public static void main(String[] args) {
        TwoWireGauge frame = new TwoWireGauge();
        frame.setSize( 626 + 20, 565 + 41 );
        frame.setVisible(true);
        frame.setLayout(null);
    }
    
    public TwoWireGauge() {
        super();
		// With no layout manager, each component keeps the exact bounds given below. Moving one
		// means changing its numbers and those of the frame panels around it.
		this.setLayout( null );

        state = new NewGuide_State();
		// The two branches differ only in the family used for sanSerifFont.
		if (useOldFonts) {
			state.ttfFont = new Font("SansSerif", Font.PLAIN, 12);
			state.sanSerifFont = new Font("SansSerif", Font.PLAIN, 12);
			state.serifFont = new Font("Serif", Font.PLAIN, 12);
			state.symbolFont = new Font("Symbol", Font.PLAIN, 12);
	        	        		
		} else {
			state.ttfFont = new Font("SansSerif", Font.PLAIN, 12);
			state.sanSerifFont = new Font("Dialog", Font.PLAIN, 12);
			state.serifFont = new Font("Serif", Font.PLAIN, 12);
			state.symbolFont = new Font("Symbol", Font.PLAIN, 12);			
		}
		// These are static fields, so they apply to every user of MaestroG in the process, not
		// just this window.
		MaestroG.serifFont = state.serifFont;
		MaestroG.sanSerifFont = state.sanSerifFont;
		
		//set the font for the following modules
		MaestroG.useBiggerFont = false;
    	// These static fonts are assigned before any NewGuideCanvas, NewGuideControlPanel or graph
    	// canvas is created below.
    	GraphCanvas.font1 = new Font("SansSerif", Font.PLAIN, 11);
		NewGuideCanvas.labfont2 = new Font("SansSerif", Font.PLAIN, 12);
		NewGuideControlPanel.labfont = new Font("SansSerif", Font.BOLD, 12);
		setFont(state.ttfFont.deriveFont(Font.PLAIN, 12));
		
		// Every bound below adds dx and dy, so changing these two shifts the whole layout
		// together.
		int dx = 10, dy = 34;
		
        titlepanel = new TitlePanel(state.ttfFont.deriveFont(Font.BOLD, 15), "Module 2.1", "Two-Wire Line");
                
		titlepanel.setBounds(10 + dx , 10 + dy, 300, 40);  

	    // The drawing canvas starts with thickness b and diameter w from the state, and is given
	    // their maxima so it can scale the drawing.
	    rwc = new NewGuideCanvas();
        rwc.setBounds(11 + dx, 56 + dy, 298, 198);  
        rwc.setThick(state.b);
        rwc.setThickmax(state.b_maximum);
        rwc.setStrip(state.w); 
        rwc.setStripmax(state.w_maximum);
	    	    
	    // The input panel starts hidden because the instructions occupy its place until the user
	    // leaves them.
	    inputpanel = new NewGuideInputPanel(state);

	    inputpanel.setBounds(12 + dx, 262 + dy, 296, 286);  
	    inputpanel.setVisible(false);
	    
	    outputpanel = new NewGuideOutputPanel(state);
		outputpanel.setBounds(317 + dx, 262 + dy, 296, 286);
		outputpanel.setVisible(false);
			    
		// The instructions are the only view visible in the lower area at start.
		instructions = new Instructions(state);
		instructions.setBounds(12 + dx, 262 + dy, 600, 286);
	    instructions.setVisible(true);	    
	    
	    frequency_panel = new SetRangePanel("Frequency", "[ Hz ]");
	    frequency_panel.setBounds(12 + dx, 262 + dy, 296, 286);  
	    frequency_panel.setVisible(false);
	    // Initial limits come from the state's non-mil fields. The b1 and b3 handlers reload mil
	    // limits when IsMilsOn is set.
	    frequency_panel.setMinimum( state.frequency_minimum );
	    frequency_panel.setMaximum( state.frequency_maximum );
		frequency_panel.setBackg(new Color(0xECECDD));

	    a_panel = new SetRangePanel("Wires Distance D ", "");
	    a_panel.setBounds(12 + dx, 262 + dy, 296, 286);  
	    a_panel.setVisible(false);
	    a_panel.setMinimum( state.a_minimum );
	    a_panel.setMaximum( state.a_maximum );
		a_panel.setBackg(new Color(0xECECDD));

	    a_to_b_panel = new SetRangePanel("Strip Thickness t ", "");
	    a_to_b_panel.setBounds(12 + dx, 262 + dy, 296, 286);  
	    a_to_b_panel.setVisible(false);
	    a_to_b_panel.setMinimum( state.b_minimum );
	    a_to_b_panel.setMaximum( state.b_maximum );
		a_to_b_panel.setBackg(new Color(0xECECDD));

	    w_panel = new SetRangePanel("Wire Diameter d ", "");
	    w_panel.setBounds(12 + dx, 262 + dy, 296, 286);  
	    w_panel.setVisible(false);
	    w_panel.setMinimum(state.w_minimum);
	    w_panel.setMaximum(state.w_maximum);
		w_panel.setBackg(new Color(0xECECDD));

	    // Sits top right. Its ch2 choice selects which graph canvas is shown.
	    rwconp = new NewGuideControlPanel();
		rwconp.setBounds(317 + dx, 12 + dy, 296, 36);  
		rwcc = new NewGuideGraphCanvas(state);
		rwcc.setVisible(true);
		rwcc.setBounds(315 + dx, 55 + dy, 300, 200);  
		
		// rwccb starts hidden, so rwcc is the default graph.
		rwccb = new NewGuideGraphCanvasB(state);
		rwccb.setVisible(false);
		rwccb.setBounds(315 + dx, 55 + dy, 300, 200);  
		
		
    //panels
	
		Panel p1 = new Panel();
		p1.setBackground(Color.BLACK);
		// Black backing 1 px larger on every side than the drawing canvas rwc (300x200 at 10,55
		// against 298x198 at 11,56).
		p1.setBounds(10 + dx, 55 + dy, 300, 200);

		pOutputWhite = new Panel();
		pOutputWhite.setBackground(Color.WHITE);
		pOutputWhite.setBounds(316 + dx, 261 + dy, 298, 288);
		pOutputWhite.setVisible(false);
	
		pOutputBlack1 = new Panel(); 
		pOutputBlack1.setBackground(Color.BLACK);
		pOutputBlack1.setBounds(315 + dx, 260 + dy, 300, 290);
		pOutputBlack1.setVisible(false);

		pOutputBlack2 = new Panel();
		pOutputBlack2.setBackground(Color.BLACK);
		// Backs the graph area. It starts hidden and only appears once a graph is picked in ch2.
		pOutputBlack2.setBounds(315 + dx, 55 + dy, 300, 200);
		pOutputBlack2.setVisible(false);

		// pOutputBlack3 and pOutputBlack4 frame the control panel. They stay visible, so no
		// handler needs them as fields.
		Panel pOutputBlack3 = new Panel();
		pOutputBlack3.setBackground(Color.WHITE);
		pOutputBlack3.setBounds(316 + dx, 11 + dy, 298, 38);
		
		Panel pOutputBlack4 = new Panel(); 
		pOutputBlack4.setBackground(Color.BLACK);
		pOutputBlack4.setBounds(315 + dx, 10 + dy, 300, 40);

		pInputWhite = new Panel();
		pInputWhite.setBackground(Color.WHITE);
		pInputWhite.setBounds(11 + dx, 261 + dy, 298, 288);
		pInputWhite.setVisible(false);

		pInputBlack = new Panel();
		pInputBlack.setBackground(Color.BLACK);
		pInputBlack.setBounds(10 + dx, 260 + dy, 300, 290);
		pInputBlack.setVisible(false);
				
		pInstrWhite = new Panel();
		pInstrBlack = new Panel();
		pInstrWhite.setBackground(Color.WHITE);
		pInstrWhite.setBounds(11 + dx , 261 + dy, 602, 288);
		pInstrBlack.setBackground(Color.BLACK);
		pInstrBlack.setBounds(10 + dx, 260 + dy, 604, 290);
		
		Panel p2 = new Panel();
		p2.setBackground(Color.CYAN);
		// p3 is black and p2 is cyan, 3 px inside p3 on every side, so the window gets a 3 px
		// black edge around a cyan backdrop.
		p2.setBounds(3 + dx, 3 + dy, 620, 555);
		
		Panel p3 = new Panel();
		p3.setBackground(Color.BLACK);
		p3.setBounds(dx, dy, 626, 561);

		// Add order sets the z-order. AWT paints a component with a lower index on top, so the
		// content is added first and the backing panels after it, ending with p2 and p3 at the
		// very back. Adding a backing panel earlier would cover the controls over it.
		add(instructions);
		add(titlepanel);
		add(rwc);
		add(inputpanel);
		add(outputpanel);
		add(frequency_panel);		
		add(a_panel);
		add(a_to_b_panel);
		add(w_panel);
		add(rwconp);
		add(rwcc);
		add(rwccb);
		add(p1);
		
		add(pOutputWhite);
		add(pOutputBlack1);
		add(pOutputBlack2);
		add(pOutputBlack3);
		add(pOutputBlack4);
		add(pInputWhite);
		add(pInputBlack);
		add(pInstrWhite);
		add(pInstrBlack);
		add(p2);
		add(p3);

		// Kept false so paint skips the license message.
		state.LicenseExpired = false;
        	        
    	// Listeners are attached only after every component exists, so no handler can run against
    	// a null field.
    	addWindowListener(this);		
		instructions.bupdate.addActionListener(this);
        inputpanel.binstr.addActionListener(this);
	 	rwconp.ch2.addItemListener(this);
       	inputpanel.b1.addActionListener(this);
        inputpanel.b2.addActionListener(this);
       	inputpanel.b3.addActionListener(this);
       
        // All four sliders route to adjustmentValueChanged.
        inputpanel.slider1.addAdjustmentListener(this);
        inputpanel.slider2.addAdjustmentListener(this);
        inputpanel.slider3.addAdjustmentListener(this);
        inputpanel.slider4.addAdjustmentListener(this);
        
        // Each range panel's b1 confirms the limits entered in it.
        a_panel.b1.addActionListener(this);
        a_to_b_panel.b1.addActionListener(this);
        w_panel.b1.addActionListener(this);
        frequency_panel.b1.addActionListener(this);
        inputpanel.bupdate.addActionListener(this);
     
    } //** end of constructor

    /**
     * Creates its fonts on each call. It draws the two-line message only when LicenseExpired is
     * true, which the constructor prevents. The antialiasing hint set afterwards only affects
     * later drawing on this Graphics.
     */
    public void paint(Graphics g) {
        Font bfont = new Font("SanSerif", Font.BOLD,18)  ;
        Font nfont = new Font("SanSerif", Font.PLAIN,12)  ;
        Font bfont2 = new Font("SanSerif", Font.BOLD,16)  ;

        Graphics2D g2 = (Graphics2D)g;
        g.setColor(Color.white);
               
        if (state.LicenseExpired) {
            g.setFont(bfont);
            g.setColor(Color.red);            
            g.drawString("The software license has expired.",50,200);    
            g.setColor(Color.black);
            g.drawString("Obtain updated files from www.vendor.example",50,230);    
        }
        
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
     
        int expire_year = 2006;
        int expire_month = 2006;
        if (expire_year > state.this_year) expire_year = expire_year;
        else expire_year = state.this_year;
        g.setColor( Color.red.darker() );
        g.setFont(bfont2);

    }


    public void start() {
    }
    
    public void stop() {
    }
    
    public void destroy() {
    }

	/**
	 * dispose frees the native window, and System.exit then ends the whole JVM, so closing this
	 * window ends the program.
	 */
	public void windowClosing(WindowEvent e) {
		this.dispose();
		System.exit(0);
	}
	public void windowOpened(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
	
    /**
     * No branch reads the slider's value. Each one works from what the state holds once ignition()
     * and scan_coefficients() have run. Both graph canvases are refreshed on every branch, even
     * though only one is visible, so switching graphs shows current data.
     */
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        if(e.getSource() == inputpanel.slider1) {
            // ignition() and scan_coefficients() must run first, because the Z0f/Z0g limits,
            // x_geom arrays and F/G arrays read next come from them.
            state.ignition();
            state.scan_coefficients();
            // rwcc plots x_geom1 against F_array within the Z0f limits and marks the current
            // distance a. rwccb does the same with x_geom2, G_array, the Z0g limits and diameter
            // w.
            rwcc.setYRangeMax( state.Z0f_max );
            rwcc.setYRangeMin( state.Z0f_min );
            rwcc.plot(state.x_geom1 , state.F_array);
            rwcc.setRefPoint( state.a );
            rwcc.setWZero( state.IsWZero );
            rwcc.ignition();
            rwcc.repaint();
            
            rwccb.setYRangeMax( state.Z0g_max );
            rwccb.setYRangeMin( state.Z0g_min );
            rwccb.plot(state.x_geom2 , state.G_array);
            rwccb.setRefPoint( state.w );
            rwccb.setWZero( state.IsWZero );
            rwccb.ignition();
            rwccb.repaint();

            // Slider1 changes the distance, so the drawing gets the new width a.
            rwc.setWidth( state.a );
            rwc.repaint();
            outputpanel.rwocA.repaint();  
        }
        
        if(e.getSource() == inputpanel.slider2)
        {
            // The drawing gets state.frequency as it stands before the recompute.
            rwc.setFrequency( state.frequency );
            state.ignition();
            state.scan_coefficients();
            rwcc.setYRangeMax( state.Z0f_max );
            rwcc.setYRangeMin( state.Z0f_min );
            rwcc.plot(state.x_geom1 , state.F_array);
            rwcc.setRefPoint( state.a );
            rwcc.setWZero( state.IsWZero );
            rwcc.ignition();
            rwcc.repaint();
            rwccb.setYRangeMax( state.Z0g_max );
            rwccb.setYRangeMin( state.Z0g_min );
            rwccb.plot(state.x_geom2 , state.G_array);
            rwccb.setRefPoint( state.w );
            rwccb.setWZero( state.IsWZero );
            rwccb.ignition();
            rwccb.repaint();
            rwc.repaint();
            outputpanel.rwocA.repaint();    
        }

        if(e.getSource() == inputpanel.slider4)
        {
            // gauge on
            state.IsGaugeOn = true;
            state.ignition();
            state.scan_coefficients();
            rwcc.setYRangeMax( state.Z0f_max );
            rwcc.setYRangeMin( state.Z0f_min );
            rwcc.plot(state.x_geom1 , state.F_array);
            rwcc.setRefPoint( state.a );
            rwcc.setWZero( state.IsWZero );
            rwcc.ignition();
            rwcc.repaint();
            rwccb.setYRangeMax( state.Z0g_max );
            rwccb.setYRangeMin( state.Z0g_min );
            rwccb.plot(state.x_geom2 , state.G_array);
            rwccb.setRefPoint( state.w );
            rwccb.setWZero( state.IsWZero );
            rwccb.ignition();
            rwccb.repaint();
            // Slider3 and slider4 redraw the diameter. Only the slider4 branch also repaints the
            // input panel.
            rwc.setStrip( state.w );
            rwc.repaint();
            state.ignition();
            outputpanel.rwocA.repaint();  
            inputpanel.repaint();
        }

        if(e.getSource() == inputpanel.slider3)
        {
            state.ignition();
            state.scan_coefficients();
            rwcc.setYRangeMax( state.Z0f_max );
            rwcc.setYRangeMin( state.Z0f_min );
            rwcc.plot(state.x_geom1 , state.F_array);
            rwcc.setRefPoint( state.a );
            rwcc.setWZero( state.IsWZero );
            rwcc.ignition();
            rwcc.repaint();
            rwccb.setYRangeMax( state.Z0g_max );
            rwccb.setYRangeMin( state.Z0g_min );
            rwccb.plot(state.x_geom2 , state.G_array);
            rwccb.setRefPoint( state.w );
            rwccb.setWZero( state.IsWZero );
            rwccb.ignition();
            rwccb.repaint();
            rwc.setStrip( state.w );
            rwc.repaint();
            state.ignition();
            outputpanel.rwocA.repaint();  
        }
        
    }

	public void mouseClicked (MouseEvent ev) {}
	public void mouseEntered (MouseEvent ev) {}
	public void mouseExited (MouseEvent ev) {}
	public void mouseReleased (MouseEvent ev) {}
	public void mousePressed (MouseEvent ev) {}

    /**
     * The first two checks are separate ifs. From inputpanel.bupdate onward the checks form an
     * else-if chain, so at most one of those branches runs per event.
     */
    public void actionPerformed(ActionEvent e)
    {
        
        // Leaves the instructions and shows the input and output panels with their frames.
        // pOutputBlack2 is not touched here, so the graph frame keeps its current visibility.
        if(e.getSource() == instructions.bupdate)
        {
            instructions.setVisible(false);
            pInstrWhite.setVisible(false);
            pInstrBlack.setVisible(false);                
            inputpanel.setVisible(true);
            outputpanel.setVisible(true);    	
    		pInputWhite.setVisible(true);
    		pInputBlack.setVisible(true);
    		pOutputWhite.setVisible(true);
    		pOutputBlack1.setVisible(true);
    		pInputWhite.setVisible(true);
    		pInputBlack.setVisible(true);         
        }
        
        
        // Reverses the view above: the instructions and their frame cover both columns again.
        if(e.getSource() == inputpanel.binstr) {
            instructions.setVisible(true);
            pInstrWhite.setVisible(true);
            pInstrBlack.setVisible(true);
            inputpanel.setVisible(false);
            outputpanel.setVisible(false);    	
    		pInputWhite.setVisible(false);
    		pInputBlack.setVisible(false);
    		pOutputWhite.setVisible(false);
    		pOutputBlack1.setVisible(false);
    		pInputWhite.setVisible(false);
    		pInputBlack.setVisible(false);                
	    }
        
        // Full refresh. Unlike the slider branches, it pushes every drawn parameter into rwc,
        // including permittivity and both conductivities.
        if(e.getSource() == inputpanel.bupdate) {
            state.ignition();
            state.scan_coefficients();
            rwcc.setYRangeMax( state.Z0f_max );
            rwcc.setYRangeMin( state.Z0f_min );
            rwcc.plot(state.x_geom1 , state.F_array);
            rwcc.setRefPoint( state.a );
            rwcc.setWZero( state.IsWZero );
            rwcc.ignition();
            rwcc.repaint();
            rwccb.setYRangeMax( state.Z0g_max );
            rwccb.setYRangeMin( state.Z0g_min );
            rwccb.plot(state.x_geom2 , state.G_array);
            rwccb.setRefPoint( state.w );
            rwccb.setWZero( state.IsWZero );
            rwccb.ignition();
            rwccb.repaint();
            rwc.setWidth( state.a );
            rwc.setThick( state.b );
            rwc.setStrip( state.w );
            rwc.setFrequency(state.frequency);
            rwc.setEpsilon(state.epsilon_r);
            rwc.setSigma2(state.sigma2);            
            rwc.setSigmaMetal(state.sigma_metal);
            rwc.repaint();
            outputpanel.rwocA.repaint();  
        } else if (e.getSource() == inputpanel.b1) {
            // The range panel takes the input panel's rectangle, so the input panel is hidden
            // while it is open. Limits shown are the mil ones when IsMilsOn is set, otherwise the
            // plain ones.
            a_panel.setUnit(true);
            a_panel.setMils( state.IsMilsOn );
            a_panel.setVisible(true);
            if (!state.IsMilsOn) {
                a_panel.setMinimum( state.a_minimum );
                a_panel.setMaximum( state.a_maximum );
            } else {
                a_panel.setMinimum( state.a_mil_minimum );
                a_panel.setMaximum( state.a_mil_maximum );
            }
            inputpanel.setVisible(false);
            a_to_b_panel.setVisible(false);
            frequency_panel.setVisible(false);
            w_panel.setVisible(false);
       } else if (e.getSource() == inputpanel.b2) {
            // The frequency panel has no mil mode, so only setUnit(false) is applied.
            frequency_panel.setUnit(false);
            a_panel.setVisible(false);
            inputpanel.setVisible(false);
            a_to_b_panel.setVisible(false);
            frequency_panel.setVisible(true);
            w_panel.setVisible(false);
       } else if (e.getSource() == inputpanel.b3) {
            // Same as b1 but for diameter: unit and mil mode are set, and the matching limits are
            // loaded.
            w_panel.setUnit(true);
            w_panel.setMils( state.IsMilsOn );
            a_panel.setVisible(false);
            inputpanel.setVisible(false);
            a_to_b_panel.setVisible(false);
            frequency_panel.setVisible(false);
            w_panel.setVisible(true);
            if (!state.IsMilsOn) {
                w_panel.setMinimum( state.w_minimum );
                w_panel.setMaximum( state.w_maximum );
            } else {
                w_panel.setMinimum( state.w_mil_minimum );
                w_panel.setMaximum( state.w_mil_maximum );
            }
       } else if (e.getSource() == a_panel.b1) {
            // Applying new distance limits clamps a into them and repositions slider1 as
            // ScrollMax*(a - min)/(max - min). For example, with ScrollMax 100, a 3, min 1 and max
            // 5, the slider goes to 100*2/4 = 50. When a is out of range it is set to the nearer
            // limit and the text field is rewritten. When a is in range it stays unchanged, so the
            // text is left alone.
            a_panel.setVisible(false);
            inputpanel.setVisible(true);
            a_to_b_panel.setVisible(false);
            w_panel.setVisible(false);
            frequency_panel.setVisible(false);
            
            if (!state.IsMilsOn) {
            	state.a_minimum = a_panel.getMinimum();
            	state.a_maximum = a_panel.getMaximum();
	            if ((state.a >= state.a_minimum) && (state.a <= state.a_maximum)) {
	                inputpanel.slider1.setValue((int)(inputpanel.ScrollMax*(state.a - state.a_minimum)/(state.a_maximum - state.a_minimum)));
	            } else if (state.a < state.a_minimum) {
	                state.a = state.a_minimum;
	                inputpanel.slider1.setValue(0);
	                inputpanel.text1.setText(""+ state.a);
	            } else if (state.a > state.a_maximum) {
	                state.a = state.a_maximum;
	                inputpanel.slider1.setValue(inputpanel.ScrollMax);
	                inputpanel.text1.setText(""+state.a);
	            }
	            
	            // Keeps w no larger than a. For example, if a is clamped down to 2 while w was 3,
	            // then w becomes 2 and slider3 is repositioned within the diameter limits.
	            if (state.a < state.w) {
	                state.w = state.a;
	                inputpanel.slider3.setValue((int)(inputpanel.ScrollMax*(state.w - state.w_minimum)/(state.w_maximum - state.w_minimum)));
	                inputpanel.text6.setText(""+ state.w);
	            }
	            
            } else {
        	
            	// The mil branch does the same clamp and the same w ≤ a rule on the _mil fields.
            	state.a_mil_minimum = a_panel.getMinimum();
            	state.a_mil_maximum = a_panel.getMaximum();
	            if ((state.a_mil >= state.a_mil_minimum) && (state.a_mil <= state.a_mil_maximum)) {
	                inputpanel.slider1.setValue((int)(inputpanel.ScrollMax*(state.a_mil - state.a_mil_minimum)/(state.a_mil_maximum - state.a_mil_minimum)));
	            } else if (state.a_mil < state.a_mil_minimum) {
	                state.a_mil = state.a_mil_minimum;
	                inputpanel.slider1.setValue(0);
	                inputpanel.text1.setText(""+ state.a_mil);
	            } else if (state.a_mil > state.a_mil_maximum) {
	                state.a_mil = state.a_mil_maximum;
	                inputpanel.slider1.setValue(inputpanel.ScrollMax);
	                inputpanel.text1.setText(""+state.a_mil);
	            }
	            
	            if (state.a_mil < state.w_mil) {
	                state.w_mil = state.a_mil;
	                inputpanel.slider3.setValue((int)(inputpanel.ScrollMax*(state.w_mil - state.w_mil_minimum)/(state.w_mil_maximum - state.w_mil_minimum)));
	                inputpanel.text6.setText(""+ state.w_mil);
	            }
            }
            
            // After either branch the shared recompute runs. The drawing then gets a_maximum as
            // its width limit, so its scale follows the new range.
            state.ignition();
            state.scan_coefficients();
            rwcc.setYRangeMax( state.Z0f_max );
            rwcc.setYRangeMin( state.Z0f_min );
            rwcc.plot(state.x_geom1 , state.F_array);
            rwcc.setRefPoint( state.a );
            rwcc.setWZero( state.IsWZero );
            rwcc.ignition();
            rwcc.repaint();
            
            rwccb.setYRangeMax( state.Z0g_max );
            rwccb.setYRangeMin( state.Z0g_min );
            rwccb.plot(state.x_geom2 , state.G_array);
            rwccb.setRefPoint( state.w );
            rwccb.setWZero( state.IsWZero );
            rwccb.ignition();
            rwccb.repaint();
            
            rwc.setWidthMax(state.a_maximum);
            rwc.setWidth( state.a );
            rwc.setStrip( state.w );
            rwc.repaint();
            outputpanel.rwocA.repaint();  
       	} else if (e.getSource() == frequency_panel.b1) {
            a_panel.setVisible(false);
            inputpanel.setVisible(true);
            a_to_b_panel.setVisible(false);
            w_panel.setVisible(false);
            frequency_panel.setVisible(false);
            // Same clamp as for distance, using slider2 and text4. Frequency has no coupling to
            // the other inputs.
            state.frequency_minimum = frequency_panel.getMinimum();
            state.frequency_maximum = frequency_panel.getMaximum();
            if ((state.frequency >= state.frequency_minimum) && (state.frequency <= state.frequency_maximum)) {
                inputpanel.slider2.setValue((int)(inputpanel.ScrollMax*(state.frequency - state.frequency_minimum)/(state.frequency_maximum - state.frequency_minimum)));
            } else if (state.frequency < state.frequency_minimum) {
                state.frequency = state.frequency_minimum;
                inputpanel.slider2.setValue(0);
                inputpanel.text4.setText(""+ state.frequency);
            } else if (state.frequency > state.frequency_maximum) {
                state.frequency = state.frequency_maximum;
                inputpanel.slider2.setValue(inputpanel.ScrollMax);
                inputpanel.text4.setText(""+state.frequency);
            }
            state.ignition();
            state.scan_coefficients();
            rwcc.setYRangeMax( state.Z0f_max );
            rwcc.setYRangeMin( state.Z0f_min );
            rwcc.plot(state.x_geom1 , state.F_array);
            rwcc.setRefPoint( state.a );
            rwcc.setWZero( state.IsWZero );
            rwcc.ignition();
            rwcc.repaint();
            rwccb.setYRangeMax( state.Z0g_max );
            rwccb.setYRangeMin( state.Z0g_min );
            rwccb.plot(state.x_geom2 , state.G_array);
            rwccb.setRefPoint( state.w );
            rwccb.setWZero( state.IsWZero );
            rwccb.ignition();
            rwccb.repaint();
            outputpanel.rwocA.repaint();  
            // Here the drawing gets the frequency after the recompute, and rwcc is repainted a
            // second time.
            rwc.setFrequency( state.frequency );
            rwc.repaint();
            rwcc.repaint();
        } else if (e.getSource() == a_to_b_panel.b1) {
            a_panel.setVisible(false);
            inputpanel.setVisible(true);
            a_to_b_panel.setVisible(false);
            w_panel.setVisible(false);
            frequency_panel.setVisible(false);
            // Thickness limits are only stored. b is not clamped and no slider moves. The drawing
            // then gets the new b_maximum and the current b.
            if (!state.IsMilsOn) {
            state.b_minimum = a_to_b_panel.getMinimum();
            state.b_maximum = a_to_b_panel.getMaximum();
            }
            else {
            state.b_mil_minimum = a_to_b_panel.getMinimum();
	        state.b_mil_maximum = a_to_b_panel.getMaximum();
            }
            state.ignition();
            state.scan_coefficients();
            rwcc.setYRangeMax( state.Z0f_max );
            rwcc.setYRangeMin( state.Z0f_min );
            rwcc.plot(state.x_geom1 , state.F_array);
            rwcc.setRefPoint( state.a );
            rwcc.setWZero( state.IsWZero );
            rwcc.ignition();
            rwcc.repaint();
            rwccb.setYRangeMax( state.Z0g_max );
            rwccb.setYRangeMin( state.Z0g_min );
            rwccb.plot(state.x_geom2 , state.G_array);
            rwccb.setRefPoint( state.w );
            rwccb.setWZero( state.IsWZero );
            rwccb.ignition();
            rwccb.repaint();
            rwc.setThickmax(state.b_maximum);
            rwc.setThick( state.b );
            rwc.repaint();             
            outputpanel.rwocA.repaint();  
           } else if (e.getSource() == w_panel.b1) {
            a_panel.setVisible(false);
            inputpanel.setVisible(true);
            a_to_b_panel.setVisible(false);
            w_panel.setVisible(false);
            frequency_panel.setVisible(false);
	        if (!state.IsMilsOn) {
           		// Applying diameter limits clamps w with the same formula and cases as distance,
           		// using slider3 and text6.
           		state.w_minimum = w_panel.getMinimum();
            	state.w_maximum = w_panel.getMaximum();
	            if ((state.w >= state.w_minimum) && (state.w <= state.w_maximum)) {
	                inputpanel.slider3.setValue((int)(inputpanel.ScrollMax*(state.w - state.w_minimum)/(state.w_maximum - state.w_minimum)));
	            } else if (state.w < state.w_minimum) {
	                state.w = state.w_minimum;
	                inputpanel.slider3.setValue(0);
	                inputpanel.text6.setText(""+ state.w);
	            } else if (state.w > state.w_maximum) {
	                state.w = state.w_maximum;
	                inputpanel.slider3.setValue(inputpanel.ScrollMax);
	                inputpanel.text6.setText(""+state.w);
	            }
	                                          
	            // Keeps a at least w. For example, if w ends at 4 while a is 3, then a becomes 4
	            // and slider1 is repositioned within the distance limits.
	            if (state.a < state.w) {
	                state.a = state.w;
	                inputpanel.slider1.setValue((int)(inputpanel.ScrollMax*(state.a - state.a_minimum)/(state.a_maximum - state.a_minimum)));
	                inputpanel.text1.setText(""+ state.a);
	            }
	        } else {
           		// The mil branch repeats the clamp and the a ≥ w rule on the _mil fields.
           		state.w_mil_minimum = w_panel.getMinimum();
            	state.w_mil_maximum = w_panel.getMaximum();
	            if ((state.w_mil >= state.w_mil_minimum) && (state.w_mil <= state.w_mil_maximum)) {
	                inputpanel.slider3.setValue((int)(inputpanel.ScrollMax*(state.w_mil - state.w_mil_minimum)/(state.w_mil_maximum - state.w_mil_minimum)));
	            } else if (state.w_mil < state.w_mil_minimum) {
	                state.w_mil = state.w_mil_minimum;
	                inputpanel.slider3.setValue(0);
	                inputpanel.text6.setText(""+ state.w_mil);
	            } else if (state.w_mil > state.w_mil_maximum) {
	                state.w_mil = state.w_mil_maximum;
	                inputpanel.slider3.setValue(inputpanel.ScrollMax);
	                inputpanel.text6.setText(""+state.w_mil);
	            }
	                                          
	            if (state.a_mil < state.w_mil) {
	                state.a_mil = state.w_mil;
	                inputpanel.slider1.setValue((int)(inputpanel.ScrollMax*(state.a_mil - state.a_mil_minimum)/(state.a_mil_maximum - state.a_mil_minimum)));
	                inputpanel.text1.setText(""+ state.a_mil);
	            }
	        	
	        }
            
            state.ignition();
            state.scan_coefficients();
            rwcc.setYRangeMax( state.Z0f_max );
            rwcc.setYRangeMin( state.Z0f_min );
            rwcc.plot(state.x_geom1 , state.F_array);
            rwcc.setRefPoint( state.a );
            rwcc.setWZero( state.IsWZero );
            rwcc.ignition();
            rwcc.repaint();
            rwccb.setYRangeMax( state.Z0g_max );
            rwccb.setYRangeMin( state.Z0g_min );
            rwccb.plot(state.x_geom2 , state.G_array);
            rwccb.setRefPoint( state.w );
            rwccb.setWZero( state.IsWZero );
            rwccb.ignition();
            rwccb.repaint();
            
            // The width is sent as well, because a may have been raised above.
            rwc.setStripmax(state.w_maximum);
            rwc.setStrip( state.w );
            rwc.setWidth( state.a );
            outputpanel.rwocA.repaint();                        
            rwc.repaint();           
        }
    }

    /**
     * Picks a graph by the label chosen in ch2. It recomputes the state, configures and fills the
     * chosen canvas, and hides the other one. It also leaves the instructions view and shows the
     * input, output and graph frames, so choosing a graph works as an exit from the instructions.
     */
    public void itemStateChanged(ItemEvent e)
    {
        ItemSelectable isel = e.getItemSelectable();
        
        if(e.getSource() == rwconp.ch2) {
            if(isel.getSelectedObjects()[0] == " Impedance vs. Distance D") {
	            state.ignition();
	            state.scan_coefficients();
	            
	            rwcc.setYRangeMax( state.Z0f_max );
	            rwcc.setYRangeMin( state.Z0f_min );
	            // No zero line; the reference point at the current distance a is drawn.
	            rwcc.plotZeroLine(false);
	            rwcc.plotRefPoint(true);
	            rwcc.setLabels("Real Part of Characteristic Impedance", "Z", " D [mm]", "0");
	            rwcc.setRefPoint( state.a );
	            rwcc.setWZero( state.IsWZero );
	            // OptionOne and OptionTwo record which graph is active. After either branch
	            // exactly one of them is true.
	            state.OptionOne = true;
	            state.OptionTwo = false;
	            rwcc.plot(state.x_geom1 , state.F_array);
	            instructions.setVisible(false);
	            pInstrWhite.setVisible(false);
	            pInstrBlack.setVisible(false); 
	            inputpanel.setVisible(true);
	            outputpanel.setVisible(true);
	    		pOutputWhite.setVisible(true);
	    		pOutputBlack1.setVisible(true);
	    		pOutputBlack2.setVisible(true);
	    		pInputWhite.setVisible(true);
	    		pInputBlack.setVisible(true);
	    		rwcc.setVisible(true); 
	    		rwccb.setVisible(false);
	            rwcc.ignition();
	            rwcc.repaint();
            }
            if(isel.getSelectedObjects()[0] == " Impedance vs. Diameter d") {
	            state.ignition();
	            state.scan_coefficients();
	            rwccb.setYRangeMax( state.Z0g_max );
	            rwccb.setYRangeMin( state.Z0g_min );
	            // The diameter graph mirrors the distance graph, with its reference point at the
	            // current diameter w.
	            rwccb.plotZeroLine(false);	
	            rwccb.plotRefPoint(true);
	            rwccb.setLabels("Real Part of Characteristic Impedance", "Z", "d  [mm]", "0");
	            rwccb.setRefPoint( state.w );
	            rwccb.setWZero( state.IsWZero );
	            state.OptionOne = false;
	            state.OptionTwo = true;
	            rwccb.plot(state.x_geom2 , state.G_array);
	            instructions.setVisible(false);
	            pInstrWhite.setVisible(false);
	            pInstrBlack.setVisible(false); 
	            inputpanel.setVisible(true);
	            outputpanel.setVisible(true);
	    		pOutputWhite.setVisible(true);
	    		pOutputBlack1.setVisible(true);
	    		pOutputBlack2.setVisible(true);
	    		pInputWhite.setVisible(true);
	    		pInputBlack.setVisible(true);
	    		rwccb.setVisible(true); 
	    		rwcc.setVisible(false);
	            rwccb.ignition();
	            rwccb.repaint();
            }           
        }
    }

}
