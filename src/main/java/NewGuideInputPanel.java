/*
 * Builds a fixed-position AWT input panel with text fields, sliders and Range buttons for wire
 * diameter, centre distance and frequency, plus fields for ε_r and two conductivities. The
 * constructor places every control by absolute pixel coordinates, seeds fields and slider thumbs
 * from the shared NewGuide_State, and precomputes a wire-gauge diameter table. Slider moves arrive
 * in adjustmentValueChanged, which maps the thumb linearly between the state's bounds, writes the
 * state and echoes the value into the matching field. The Update button instead parses every
 * field, clamps it and moves the thumbs to match. The Update path and the first three sliders call
 * state.ignition() after writing the state; the gauge slider only writes the state and the field.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Label;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.text.DecimalFormat;

public class NewGuideInputPanel extends Panel  implements ActionListener, AdjustmentListener {
    /**
     * Shared model: the constructor reads initial values and bounds from it, and both event
     * handlers write into it.
     */
    private NewGuide_State state;

    /**
     * Static, so each new panel's constructor overwrites these fonts for every instance; their
     * sizes depend on MaestroG.useBiggerFont.
     */
    private static Font smallfont;
    private static Font normalfont;
    private static Font labfont;

    private static final Color bgcolor = new Color(236,236,236);


    /**
     * Resolution of sliders 1 to 3: a thumb value v in 0..ScrollMax maps to min + (max - min) * v
     * / ScrollMax.
     */
    public int ScrollMax = 10000;
    private Label titlelabel,lab1,lab2,lab3,lab4,lab5,lab6,lab7,ulab1,ulab2,ulab3,ulab4,ulab5,ulab6;
    public TextField text1,text2,text3,text4,text5,text6,text7,text8;
    public Scrollbar slider1,slider2,slider3,slider4;
    /**
     * Indexed by gauge-slider position, in parallel with diameter_mil; the slider stores WG as
     * index + 1.
     */
    public double[] diameter_mm;
    public double[] diameter_mil;
    public Button b1,b2,b3,b5,bupdate,binstr;    
    
    /**
     * ps1 and ps2 frame the continuous diameter slider and ps5 and ps6 frame the gauge slider at
     * the same bounds; only ps1 and ps2 start visible.
     */
    public Panel ps1,ps2,ps5,ps6;


//----------------------------------------------------------------------
    public NewGuideInputPanel(NewGuide_State newguidestate) {
        super();
        // With a null layout every component is placed by explicit setBounds, so moving one row
        // means shifting its label, field, slider, frames and button together.
        setLayout(null);
        setBackground(bgcolor);

        state=newguidestate;
        if (MaestroG.useBiggerFont) {
            labfont = state.sanSerifFont.deriveFont(14.0f);
            normalfont = state.sanSerifFont.deriveFont(16.0f);
            smallfont = state.sanSerifFont.deriveFont(14.0f);
        }
        else {
            labfont = state.sanSerifFont.deriveFont(12.0f);
            normalfont = state.sanSerifFont.deriveFont(14.0f);
            smallfont = state.sanSerifFont.deriveFont(12.0f);
        }

        setFont(labfont);


        titlelabel=new Label("Input",Label.CENTER);
        if (MaestroG.useBiggerFont) titlelabel.setFont(state.sanSerifFont.deriveFont(Font.BOLD,18.f));
        else titlelabel.setFont(state.sanSerifFont.deriveFont(Font.BOLD,16.f));

        lab1=new Label("Centers distance  D =  ",Label.RIGHT);
        lab2=new Label("AWG = ",Label.LEFT);lab2.setFont(labfont);lab2.setForeground(Color.red);
        lab3=new Label("Relative \u03bC = ",Label.RIGHT);lab3.setFont(labfont);
        lab4=new Label("Frequency   f  =  ",Label.RIGHT);
        lab5=new Label("Strip thickness t  =  ",Label.RIGHT);
        lab6=new Label("Wire Diameter  d =  ",Label.RIGHT);
        lab7=new Label("Line Length  L  =  ",Label.RIGHT);



        // Fields show the state's raw double text through string concatenation, so a value of 0.5
        // appears as 0.5 with no unit formatting.
        text1=new TextField("" + state.a,8);
        text3=new TextField("" + state.epsilon_r,8);
        text4=new TextField("" + state.frequency,8);
        text5=new TextField("" + state.lineLength,8);
        text6=new TextField("" + state.w,8);
        text7=new TextField("" + state.sigma2,8);

        // Scientific notation with up to three fraction digits, so a conductivity of 58000000
        // shows as 5.8E7.
        DecimalFormat df=new DecimalFormat("0.###E0");
        text8=new TextField("" + df.format(state.sigma_metal),8);

        text1.setFont(labfont);
        text3.setFont(labfont);
        text4.setFont(labfont);
        text5.setFont(labfont);
        text6.setFont(labfont);
        text7.setFont(labfont);
        text8.setFont(labfont);

        ulab1=new Label(" [ mm ]",Label.LEFT);
        ulab2=new Label(" [ m ]",Label.LEFT);
        ulab3=new Label(" [ mm ]",Label.LEFT);
        ulab4=new Label(" [ Hz ]",Label.LEFT);
        ulab5=new Label(" [ S/m ]",Label.LEFT);
        ulab6=new Label(" [ S/m ]",Label.LEFT);
        ulab4.setFont(labfont);
        ulab5.setFont(labfont);
        ulab6.setFont(labfont);


        // An AWT Scrollbar's highest reachable value is maximum minus visible amount, so a maximum
        // of ScrollMax+1 with visible 1 lets the thumb reach exactly ScrollMax; the gauge slider
        // with maximum 52 gives positions 0 to 51.
        slider1 = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, ScrollMax+1);
        slider2 = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, ScrollMax+1);
        slider3 = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, ScrollMax+1);
        slider4 = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 52);

        // Inverse of the handler mapping: with bounds 1 and 11 and a = 6 the thumb starts at (6 -
        // 1) * 10000 / 10 = 5000. The gauge slider instead starts mid-table at index 25.
        slider1.setValue((int) ((state.a-state.a_minimum)*ScrollMax/(state.a_maximum-state.a_minimum)));
        slider2.setValue((int) ((state.frequency-state.frequency_minimum)*ScrollMax/(state.frequency_maximum-state.frequency_minimum)));
        slider3.setValue((int) ((state.w-state.w_minimum)*ScrollMax/(state.w_maximum-state.w_minimum)));
        slider4.setValue(25);

        slider1.setBackground(Color.white);
        slider2.setBackground(Color.white);
        slider3.setBackground(Color.white);
        slider4.setBackground(Color.white);



        FontMetrics fm = getFontMetrics(smallfont);
        // Width of "XRangeX" in the small font sizes the three Range buttons, leaving about one
        // character of padding on each side of the label.
        int w = fm.stringWidth("XRangeX");


        b1 = new Button ("Range");
        b2 = new Button ("Range");
        b3 = new Button ("Range");
        bupdate = new Button("Update");
        b1.setBackground(Color.white);
        b2.setBackground(Color.white);
        b3.setBackground(Color.white);
        bupdate.setBackground(Color.white);




        binstr=new Button("Instructions");
        binstr.setBackground(Color.white);
        add(binstr);
        int sx,sy,sw,sh;
        sx=175; sy=10; sw=100; sh=22;
        binstr.setBounds(sx,sy,sw,sh);
        // A black panel one pixel larger on every side acts as a border. AWT paints earlier-added
        // children on top, so the panel must be added after the button it frames or it would cover
        // it.
        Panel bfake=new Panel();
        bfake.setBackground(Color.black);
        add(bfake);
        bfake.setBounds(sx-1,sy-1,sw+2,sh+2);


           
        // add components
        add(titlelabel);

        add(lab1);
        add(lab2);
        add(lab3);
        add(lab4);
        add(lab6);
        add(text1);
        add(text3);
        add(text4);
        add(text5);
        add(text6);
        add(text7);
        add(text8);
        add(ulab4);
        add(ulab5);
        add(ulab6);
        add(slider1);
        add(slider2);
        add(slider3);
        add(slider4);
        add(b1);
        add(b2);
        add(b3);
        add(bupdate);

        int posx,posy,sizex;
        
        titlelabel.setBounds(10, 10, 50, 18);
        posy=35;

         // Each row is laid out from posy: label and text field sit above the slider line
         // (posy-23, posy-25), and the slider and its frames sit at posy. Rows are 50 pixels
         // apart, so diameter lands at 85, centre distance at 135 and frequency at 185.
         sizex=150; posx=20; sx=170; sy=15;

         // Wire diameter
         posy+=50;
         lab6.setBounds(posx, posy-23, sizex,  sy);
         text6.setBounds(sx, posy-25, 80, sy+3);

        // The slider is 196 px wide, the cyan panel 1 px larger and the black one 2 px larger,
        // giving a two-colour frame that again relies on add order.
        slider3.setBounds(80, posy, 196, sy);
        ps1=new Panel();
        ps1.setBackground(Color.cyan);
        add(ps1);
        ps1.setBounds(79,posy-1,198,sy+2);
        
        ps2=new Panel();
        ps2.setBackground(Color.black);
        add(ps2);
        ps2.setBounds(78,posy-2,200,sy+4);
        
        // The AWG label, gauge slider and its frames reuse almost exactly the bounds of b3 and
        // slider3, so showing them overlays the continuous-diameter controls; hiding them below
        // makes the row start in continuous mode.
        lab2.setBounds(7,posy-2, 40,  16);
        b3.setBounds(15, posy-2, w, 20);
        Panel bfake3=new Panel();
        bfake3.setBackground(Color.black);
        add(bfake3);
        bfake3.setBounds(14,posy-3,w+2,22);
        slider4.setBounds(80, posy, 196, sy);
        ps5=new Panel(); ps5.setBackground(Color.cyan);
        add(ps5); ps5.setBounds(79,posy-1,198,sy+2);
        ps6=new Panel(); ps6.setBackground(Color.black);
        add(ps6); ps6.setBounds(78,posy-2,200,sy+4);
        lab2.setVisible(false);
        slider4.setVisible(false);
        ps5.setVisible(false);
        ps6.setVisible(false);

        // Centers Distance
        posy+=50;
        lab1.setBounds(posx, posy-23, sizex,  sy);
        text1.setBounds(sx, posy-25, 80, sy+3);

        slider1.setBounds(80, posy, 196, sy);
        Panel pa1=new Panel(); pa1.setBackground(Color.cyan);
        add(pa1); pa1.setBounds(79,posy-1,198,sy+2);
        Panel pa2=new Panel(); pa2.setBackground(Color.black);
        add(pa2); pa2.setBounds(78,posy-2,200,sy+4);
        b1.setBounds(15, posy-2, w, 20);
        Panel bfake2=new Panel();
        bfake2.setBackground(Color.black);
        add(bfake2);
        bfake2.setBounds(14,posy-3,w+2,22);
        
        // Frequency
        posy+=50;
        lab4.setBounds(posx, posy-23, sizex,  sy);
        text4.setBounds(sx, posy-25, 80, sy+3);
        ulab4.setBounds(247, posy-25, 40,  sy);

        slider2.setBounds(80, posy, 196, sy);
        Panel pf1=new Panel(); pf1.setBackground(Color.cyan);
        add(pf1); pf1.setBounds(79,posy-1,198,sy+2);
        Panel pf2=new Panel(); pf2.setBackground(Color.black);
        add(pf2); pf2.setBounds(78,posy-2,200,sy+4);
        b2.setBounds(15, posy-2, w, 20);
        Panel bfake1=new Panel();
        bfake1.setBackground(Color.black);
        add(bfake1);
        bfake1.setBounds(14,posy-3,w+2,22);


        // Materials
        posy+=42;
        text3.setBounds(20, posy, 70, sy+3);
        text7.setBounds(105, posy, 80, sy+3);
        text8.setBounds(200, posy, 80, sy+3);
        ulab5.setBounds(133,posy-18 , 50,  sy);
        ulab6.setBounds(230,posy-18 , 50,  sy);

        // update
        posy+=31;
        bupdate.setBounds(20, posy, 260, 20);
        Panel bfakea=new Panel();
        bfakea.setBackground(Color.cyan);
        add(bfakea);
        bfakea.setBounds(19,posy-1,262,22);
        Panel bfakeb=new Panel();
        bfakeb.setBackground(Color.black);
        add(bfakeb);
        bfakeb.setBounds(18,posy-2,264,24);

        // Only bupdate gets this panel as action listener here; the Range and Instructions buttons
        // are not registered in this class.
        bupdate.addActionListener(this);


        slider1.addAdjustmentListener(this);
        slider2.addAdjustmentListener(this);
        slider3.addAdjustmentListener(this);
        slider4.addAdjustmentListener(this);

        // wire gauge diameters, in mils and in mm
        diameter_mm = new double[53];
        diameter_mil = new double[53];
        // Each computed entry follows d = 5 mil * 92^(k/39), with k dropping by one per index. For
        // index 2, k = 39 gives 5 * 92 = 460 mil, and 460 * 0.0254 = 11.684 mm. The mm value is
        // derived from the unrounded mil value before the mil value itself is rounded.
        diameter_mil[0]=5.*Math.pow(92.,41./39.); diameter_mm[0]=MaestroA.rounder(diameter_mil[0]*0.0254,6); diameter_mil[0]=MaestroA.rounder(diameter_mil[0],6);
        diameter_mil[1]=5.*Math.pow(92.,40./39.); diameter_mm[1]=MaestroA.rounder(diameter_mil[1]*0.0254,6); diameter_mil[1]=MaestroA.rounder(diameter_mil[1],6);
        diameter_mil[2]=5.*Math.pow(92.,39./39.); diameter_mm[2]=MaestroA.rounder(diameter_mil[2]*0.0254,6); diameter_mil[2]=MaestroA.rounder(diameter_mil[2],6);
        diameter_mil[3]=5.*Math.pow(92.,38./39.); diameter_mm[3]=MaestroA.rounder(diameter_mil[3]*0.0254,6); diameter_mil[3]=MaestroA.rounder(diameter_mil[3],6);
        diameter_mil[4]=5.*Math.pow(92.,37./39.); diameter_mm[4]=MaestroA.rounder(diameter_mil[4]*0.0254,6); diameter_mil[4]=MaestroA.rounder(diameter_mil[4],6);
        diameter_mil[5]=5.*Math.pow(92.,36./39.); diameter_mm[5]=MaestroA.rounder(diameter_mil[5]*0.0254,6); diameter_mil[5]=MaestroA.rounder(diameter_mil[5],6);

        // Fills indices 6 to 37 with exponents 35/39 down to 4/39, continuing the sequence that
        // ends at index 5 with 36/39.
        for (int i=0; i<32; i++) {
                    diameter_mil[i+6]=5.*Math.pow(92.,(36.-(i+1))/39.);
                    diameter_mm[i+6]=MaestroA.rounder(diameter_mil[i+6]*0.0254,6); diameter_mil[i+6]=MaestroA.rounder(diameter_mil[i+6],6);
        }

        // From index 38 upward, formula entries (exponents from -4/39 at index 51 up to 3/39 at
        // index 39) alternate with fixed pairs. The fixed pairs are written directly in both units
        // rather than converted from one another.
        diameter_mil[51]=5.*Math.pow(92.,-4./39.); diameter_mm[51]=MaestroA.rounder(diameter_mil[51]*0.0254,6); diameter_mil[51]=MaestroA.rounder(diameter_mil[51],6);
        diameter_mil[50]=5.*Math.pow(92.,-3./39.); diameter_mm[50]=MaestroA.rounder(diameter_mil[50]*0.0254,6); diameter_mil[50]=MaestroA.rounder(diameter_mil[50],6);
        diameter_mil[49]=3.94; diameter_mm[49]=0.1;
        diameter_mil[48]=5.*Math.pow(92.,-2./39.); diameter_mm[48]=MaestroA.rounder(diameter_mil[48]*0.0254,6); diameter_mil[48]=MaestroA.rounder(diameter_mil[48],6);
        diameter_mil[47]=4.41; diameter_mm[47]=0.112;
        diameter_mil[46]=5.*Math.pow(92.,-1./39.); diameter_mm[46]=MaestroA.rounder(diameter_mil[46]*0.0254,6); diameter_mil[46]=MaestroA.rounder(diameter_mil[46],6);
        diameter_mil[45]=4.92; diameter_mm[45]=0.125;
        diameter_mil[44]=5.*Math.pow(92.,0./39.); diameter_mm[44]=MaestroA.rounder(diameter_mil[44]*0.0254,6); diameter_mil[44]=MaestroA.rounder(diameter_mil[44],6);
        diameter_mil[43]=5.51; diameter_mm[43]=0.14; //0.14=5.51
        diameter_mil[42]=5.*Math.pow(92.,1./39.); diameter_mm[42]=MaestroA.rounder(diameter_mil[42]*0.0254,6); diameter_mil[42]=MaestroA.rounder(diameter_mil[42],6);
        diameter_mil[41]=6.3; diameter_mm[41]=0.16002;
        diameter_mil[40]=7.09; diameter_mm[40]=0.18;
        diameter_mil[39]=5.*Math.pow(92.,3./39.); diameter_mm[39] = MaestroA.rounder(diameter_mil[39]*0.0254,8);
        diameter_mil[38]=7.87; diameter_mm[38]=0.2;


    }

    /**
     * Clears the panel and draws a 2-pixel bevel, darker on the bottom and right and brighter on
     * the top and left. It then draws the Greek symbols for the materials fields and the [mm] text
     * beside the diameter and centre-distance fields.
     */
    public void paint (Graphics g) {

        Graphics2D graph2D = (Graphics2D ) g;
        graph2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


    	g.clearRect(0,0,getSize().width-1,getSize().height-1);
    	g.setFont(normalfont);

        // bordo
        g.setColor(bgcolor.darker());
        g.fillRect(0,getSize().height-2,getSize().width,2);
        g.fillRect(getSize().width-2,0,2,getSize().height);
        g.setColor(bgcolor.brighter());
        g.fillRect(0,0,2,getSize().height-1);
        g.fillRect(0,0,getSize().width-2,2);


        int yp;
        // yp = 30 + 180 + 16 = 226, so the symbols sit at baseline 221, just above the materials
        // fields at y 227, each roughly over its field's left edge.
        yp=30+9*20+8*2;

        g.setColor(Color.red);
        MaestroG.subscripterSymFirst2("\u03b5","r","",g,14,32,yp-5);
        MaestroG.subscripterSymFirst2("\u03c3","","",g,14,120,yp-5);
        MaestroG.subscripterSymFirst2("\u03c3","c","",g,14,210,yp-5);

        if (MaestroG.useBiggerFont) g.setFont(state.ttfFont.deriveFont(14f));
        else g.setFont(state.ttfFont.deriveFont(12f));
        g.setColor(Color.black);

        // x 252 is just right of the text fields, which end at 250. Baselines 72 and 123 line up
        // with the diameter field (top 60) and the centre-distance field (top 110).
        g.drawString("[mm]",252,72);
        g.drawString("[mm]",252,123);


      }

          
    //---------------------------------------------------------------------------


    //----------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {

      // Fields are handled in the order a, w, ε_r, σ, σ_c, f, so a is checked against the w
      // already in the state, not against a diameter typed in the same update. For a, w and f, an
      // in-range value is stored and its thumb recomputed; a value past a bound is replaced by
      // that bound in state, field and slider (ScrollMax or 0).
      if (e.getSource()==bupdate) { // update
        // A distance inside the bounds but below w is raised to w. With w = 2 and an in-range
        // input of 1.5, a becomes 2 and the field shows 2.0. Unparseable text sets a to 0 and
        // leaves the field and thumb as they were.
        try { if (Double.valueOf(text1.getText()).doubleValue()<=state.a_maximum && Double.valueOf(text1.getText()).doubleValue()>=state.a_minimum && Double.valueOf(text1.getText()).doubleValue()>=state.w)
        { state.a=Double.valueOf(text1.getText()).doubleValue();
        slider1.setValue((int) (ScrollMax*(state.a-state.a_minimum)/(state.a_maximum-state.a_minimum)));
      }
            else
              if (Double.valueOf(text1.getText()).doubleValue()>state.a_maximum) { state.a=state.a_maximum; text1.setText(""+state.a_maximum); slider1.setValue(ScrollMax);}
              else
                if (Double.valueOf(text1.getText()).doubleValue()<state.a_minimum)
                { state.a=state.a_minimum; text1.setText(""+state.a_minimum); slider1.setValue(0);}
                else
                  if (Double.valueOf(text1.getText()).doubleValue()<state.w)
                    { state.a=state.w; text1.setText(""+state.a);
                    slider1.setValue((int) (ScrollMax*(state.a-state.a_minimum)/(state.a_maximum-state.a_minimum)));}
                    } catch (NumberFormatException nfe) { state.a=0; }

        // The diameter is only clamped to its own bounds and is not compared with a here.
        // Unparseable text sets it to 0.
        try { if (Double.valueOf(text6.getText()).doubleValue()<=state.w_maximum && Double.valueOf(text6.getText()).doubleValue()>=state.w_minimum)
        { state.w=Double.valueOf(text6.getText()).doubleValue();
        slider3.setValue((int) (ScrollMax*(state.w-state.w_minimum)/(state.w_maximum-state.w_minimum)));}
            else
              if (Double.valueOf(text6.getText()).doubleValue()>state.w_maximum) { state.w=state.w_maximum; text6.setText(""+state.w_maximum); slider3.setValue(ScrollMax);}
              else
                if (Double.valueOf(text6.getText()).doubleValue()<state.w_minimum) { state.w=state.w_minimum; text6.setText(""+state.w_minimum); slider3.setValue(0);}

          }  catch (NumberFormatException nfe) { state.w=0;	}

        // ε_r below 1 is raised to 1 and written back to the field; unparseable text also gives 1.
        try { if (Double.valueOf(text3.getText()).doubleValue()>=1)
        state.epsilon_r=Double.valueOf(text3.getText()).doubleValue();
        else  { state.epsilon_r=1; text3.setText(""+state.epsilon_r);}
    } catch (NumberFormatException nfe) { state.epsilon_r=1;	}

        // A negative σ becomes 0 and is written back; unparseable text gives 0.
        try { if (Double.valueOf(text7.getText()).doubleValue()>=0)
        state.sigma2=Double.valueOf(text7.getText()).doubleValue();
        else  {state.sigma2=0; text7.setText(""+state.sigma2);}
        }  catch (NumberFormatException nfe) { state.sigma2=0;  }
        // σ_c also sets rho_metal = 1/σ_c. A negative entry becomes 1e-99 in the state without
        // rewriting the field, so rho_metal becomes 1e99. Unparseable text sets σ_c to 0 and
        // leaves rho_metal unchanged.
        try { if (Double.valueOf(text8.getText()).doubleValue()>=0)
        {state.sigma_metal=Double.valueOf(text8.getText()).doubleValue(); state.rho_metal=1./state.sigma_metal;}
            else  {state.sigma_metal=1.e-99; state.rho_metal=1./state.sigma_metal;}
            }
            catch (NumberFormatException nfe) { state.sigma_metal=0;  }

                  // Frequency follows the same in-range, above-maximum and below-minimum cases as
                  // the diameter; unparseable text sets it to 0.
                  try { if (Double.valueOf(text4.getText()).doubleValue()<=state.frequency_maximum && Double.valueOf(text4.getText()).doubleValue()>=state.frequency_minimum)
                  {state.frequency=Double.valueOf(text4.getText()).doubleValue();
                  slider2.setValue((int) (ScrollMax*(state.frequency-state.frequency_minimum)/(state.frequency_maximum-state.frequency_minimum)));}
                  else
                    if (Double.valueOf(text4.getText()).doubleValue()>state.frequency_maximum) { state.frequency=state.frequency_maximum; text4.setText(""+state.frequency_maximum); slider2.setValue(ScrollMax);}
                    else
                      if (Double.valueOf(text4.getText()).doubleValue()<state.frequency_minimum) { state.frequency=state.frequency_minimum; text4.setText(""+state.frequency_minimum); slider2.setValue(0);}
                      }  catch (NumberFormatException nfe) {state.frequency=0;}


                  } //update	
                  // Runs for every action event this panel receives, after all fields have been
                  // stored.
                  state.ignition();
                  }//action performed

    //----------------------------------------------------------------------



    //----------------------------------------------------------------------
public void adjustmentValueChanged(AdjustmentEvent e) {

      // At the top position the stored value is set to exactly the maximum. Otherwise f = fmin +
      // (fmax - fmin) * v / ScrollMax, so bounds 0 and 1000 with v = 2500 give 250. The field
      // shows the unrounded value, unlike the other sliders.
      if(e.getSource() == slider2) {

        if (slider2.getValue()>=ScrollMax) { state.frequency=state.frequency_maximum;
        slider2.setValue((int) (ScrollMax*(state.frequency-state.frequency_minimum)/(state.frequency_maximum-state.frequency_minimum)));}
          else
            state.frequency=state.frequency_minimum+(state.frequency_maximum-state.frequency_minimum)*slider2.getValue()/ScrollMax;
            text4.setText(""+state.frequency);
            state.ignition();
            }
              else if (e.getSource() == slider1) {

                // In mm mode slider1 drives a over a_minimum..a_maximum; in mils mode it drives
                // a_mil over the mil bounds. The same thumb position therefore means different
                // values depending on IsMilsOn.
                if (!state.IsMilsOn) {
                  if (slider1.getValue()>=ScrollMax) { state.a=state.a_maximum;
                  slider1.setValue((int) (ScrollMax*(state.a-state.a_minimum)/(state.a_maximum-state.a_minimum)));}
            else state.a=state.a_minimum+(state.a_maximum-state.a_minimum)*slider1.getValue()/ScrollMax;
        text1.setText(""+MaestroA.rounder(state.a,7));
        state.ignition();

        // A distance at or below the diameter is pulled up to it and the thumb moved back, so
        // ignition runs twice: once with the raw value and once with the clamped one.
        // Scrollbar.setValue does not fire an AdjustmentEvent, so this does not re-enter the
        // handler.
        if (state.a<=state.w) {
            state.a=state.w;
              slider1.setValue((int) (ScrollMax*(state.a-state.a_minimum)/(state.a_maximum-state.a_minimum)));
        text1.setText(""+MaestroA.rounder(state.a,7));
        state.ignition();
        }
        } else { // mils
          if (slider1.getValue()>=ScrollMax) { state.a_mil=state.a_mil_maximum;
          slider1.setValue((int) (ScrollMax*(state.a_mil-state.a_mil_minimum)/(state.a_mil_maximum-state.a_mil_minimum)));}
            else state.a_mil=state.a_mil_minimum+(state.a_mil_maximum-state.a_mil_minimum)*slider1.getValue()/ScrollMax;
        text1.setText(""+MaestroA.rounder(state.a_mil,7));
        state.ignition();
        // Mils-mode counterpart of the rule above, comparing a_mil with w_mil rather than a with
        // w.
        if (state.a_mil<=state.w_mil) {
            state.a_mil=state.w_mil;
              slider1.setValue((int) (ScrollMax*(state.a_mil-state.a_mil_minimum)/(state.a_mil_maximum-state.a_mil_minimum)));
        text1.setText(""+MaestroA.rounder(state.a_mil,7));
        state.ignition();
        }
        }
        } // slider1
        else
          if (e.getSource() == slider3) {
            // Clears WG, which only the gauge slider sets (to index + 1).
            state.WG=0;
            if (!state.IsMilsOn) {
              if (slider3.getValue()>=ScrollMax) { state.w=state.w_maximum;
              slider3.setValue((int) (ScrollMax*(state.w-state.w_minimum)/(state.w_maximum-state.w_minimum)));}
                else state.w=state.w_minimum+(state.w_maximum-state.w_minimum)*slider3.getValue()/ScrollMax;

        text6.setText(""+MaestroA.rounder(state.w,7));
        state.ignition();

        // A diameter larger than the distance is cut back to it. Equality is allowed here, whereas
        // the slider1 branch clamps whenever a <= w.
        if (state.w>state.a) {
            state.w=state.a;
              slider3.setValue((int) (ScrollMax*(state.w-state.w_minimum)/(state.w_maximum-state.w_minimum)));
        text6.setText(""+MaestroA.rounder(state.w,7));
        state.ignition();
        }
        } else { // mils
          if (slider3.getValue()>=ScrollMax) { state.w_mil=state.w_mil_maximum;
          slider3.setValue((int) (ScrollMax*(state.w_mil-state.w_mil_minimum)/(state.w_mil_maximum-state.w_mil_minimum)));}
            else state.w_mil=state.w_mil_minimum+(state.w_mil_maximum-state.w_mil_minimum)*slider3.getValue()/ScrollMax;

        text6.setText(""+MaestroA.rounder(state.w_mil,7));
        state.ignition();

        // Mils-mode counterpart, comparing w_mil with a_mil.
        if (state.w_mil>state.a_mil) {
            state.w_mil=state.a_mil;
              slider3.setValue((int) (ScrollMax*(state.w_mil-state.w_mil_minimum)/(state.w_mil_maximum-state.w_mil_minimum)));
        text6.setText(""+MaestroA.rounder(state.w_mil,7));
        state.ignition();
        }

        }

            } // slider3
            else
              if (e.getSource() == slider4) {

            // Looks up both units at the thumb index and sets WG to index + 1. The loop below
            // moves the thumb itself through setValue, which fires no further event, and stops at
            // index 51, the last reachable position.
            int index = slider4.getValue();
              state.w_mil = diameter_mil[slider4.getValue()];
              state.w = diameter_mm[slider4.getValue()];
              state.WG=slider4.getValue()+1;
              // Steps to the next table entry until the diameter no longer exceeds a, or the last
              // entry is reached.
              while (state.w>state.a && index<slider4.getMaximum()-slider4.getVisibleAmount()) {
                index++;
                slider4.setValue(index);
                state.w_mil = diameter_mil[slider4.getValue()];
                state.w = diameter_mm[slider4.getValue()];
                state.WG=slider4.getValue()+1;
              }
              // Both w and w_mil were updated above, but the field shows only the unit chosen by
              // IsMilsOn. Unlike the other sliders, this branch does not call state.ignition().
              if (state.IsMilsOn) text6.setText(""+MaestroA.rounder(state.w_mil,7));
              else text6.setText(""+MaestroA.rounder(state.w,7));
            }
              }//adjvalchaneged
    //---------------------------------------------------------------------------
}// end
