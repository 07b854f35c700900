import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Vector;

public class SpectralTest extends Applet {
  // the default parameters
  public final static int MODULUS=317;
  public final static int MULTIPLIER=3;
  public final static int INCREMENT=7;
  public final static int SEED=1;

  // the changeable parameters
  private static int modulus=MODULUS;
  private static int multiplier=MULTIPLIER;
  private static int increment=INCREMENT;
  private static int seed=SEED;

  // controls and parameters
  private SpectralView spectralView=new SpectralView();
  private TextField modulusField=new TextField(Integer.toString(modulus));
  private TextField multiplierField=
    new TextField(Integer.toString(multiplier));
  private TextField incrementField=
    new TextField(Integer.toString(increment));
  private Checkbox lineCheckbox=new Checkbox("Lines", true);
  private Button generateButton=new Button("Generate");

  // the random numbers generated
  private Vector numbers;

  public void init() {
    spectralView.setBackground(Color.white);
    generateButton.addActionListener(new ActionListener(){
    public void actionPerformed(ActionEvent event) {
        if(updateParameters()) {
          generateNumbers();
          // force a repaint
          spectralView.repaint();
        }
      }
    });
    lineCheckbox.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent event) {
        spectralView.repaint();
      }
    });
    Panel controlPanel=new Panel();
    controlPanel.add(new Label("Modulus:", Label.RIGHT));
    controlPanel.add(modulusField);
    controlPanel.add(new Label("Multiplier:", Label.RIGHT));
    controlPanel.add(multiplierField);
    controlPanel.add(new Label("Increment:", Label.RIGHT));
    controlPanel.add(incrementField);
    controlPanel.add(new Label("  "));
    controlPanel.add(lineCheckbox);
    controlPanel.add(generateButton);
    setLayout(new BorderLayout());
    add(spectralView, BorderLayout.CENTER);
    add(controlPanel, BorderLayout.SOUTH);
  }

  public void start() {
    generateNumbers();
    // force a repaint
    repaint();
  }

  /**
   * The applet draws nothing itself and hands painting to the view.
   */
  public void paint(Graphics g) {
    // force a repaint
    spectralView.repaint();
  }

  // -- private methods -- //

  /** Get the numbers from the text fields */
  private boolean updateParameters() {
    try {
      int newModulus=Integer.parseInt(modulusField.getText());
      int newMultiplier=Integer.parseInt(multiplierField.getText());
      increment=Integer.parseInt(incrementField.getText());
      modulus=newModulus;
      multiplier=newMultiplier;
      return true;
    } catch(NumberFormatException nfe) {
      Toolkit.getDefaultToolkit().beep();
      showStatus("Bad parameter number.");
      return false;
    }
  }

  /** Generate a set of random numbers */
  private void generateNumbers() {
    // One number per possible residue, so a full-period generator shows each value once.
    numbers=new Vector(Math.max(modulus, 0));
    for(int i=0;i < modulus;i++) {
      showStatus("Generating number " + i + " out of " + modulus);
      numbers.add(new Integer(randomInt()));
    }
    showStatus("Done.");
  }

  /** the view subclass */
  private class SpectralView extends Panel {
  public void paint(Graphics g) {
    if(numbers != null && !numbers.isEmpty()) {
      int xprev=0;
      int yprev=0;
      // No line is drawn to the first point, since there is no earlier point.
      boolean first=true;
      Iterator it=numbers.iterator();
      // The first value only seeds previous; each point pairs a number (x) with the one before it
      // (y), so modulus values give modulus-1 points.
      int previous=((Integer)it.next()).intValue();
      while(it.hasNext()) {
        int n=((Integer)it.next()).intValue();
        // scale to the view coordinates
        // For example, n=158 in a 400-pixel-wide view gives x=158*400/317=199.
        int x=(n*getSize().width)/modulus;
        // AWT's y axis grows downward, so subtracting from the height puts zero at the bottom.
        int y=getSize().height
          -(previous*getSize().height)/modulus;
        // draw a line
        if(!first && lineCheckbox.getState()) {
          g.setColor(Color.gray.brighter());
          g.drawLine(xprev, yprev, x, y);
        }
        // draw the point
        g.setColor(Color.red);
        // A 5x5 square centred on (x, y).
        g.fillRect(x-2, y-2, 5, 5);
        previous=n;
        xprev=x;
        yprev=y;
        first=false;
      }
    }
  }
  }

  // -- random numbers -- //

  private static int previousValue=SEED;

  /**
   * Generate a new random number and return it as an int.
   */
  public static int randomInt() {
    // Each state is (multiplier*previous + increment) mod modulus; with the defaults 3*1+7=10,
    // then 3*10+7=37. The state is static and Generate never resets it, so each run continues
    // where the last one stopped.
    int result =
      (int)(((long)multiplier*previousValue + increment) % modulus);
    previousValue=result;
    return result;
  }
}
