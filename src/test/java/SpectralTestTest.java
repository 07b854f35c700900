/*
 * Drives the applet through its own controls with no window shown. startApplet gives it a proxy
 * stub and runs init() and start(). It then takes the plot view and the control panel from the
 * applet's first two children. Each test fills the text fields or flips the checkbox and fires
 * their events, then paints the view into a SIZE-square image and looks for red point squares or
 * the light gray of the lines. The text the applet passes to showStatus is kept in status for the
 * checks. Since randomInt() works on state shared by the whole run, the checks on it compare each
 * value only with the one before.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import org.junit.Before;
import org.junit.Test;

/** The applet as a host joins it: a stub that records the status, init() and start(). */
public class SpectralTestTest {
  // five pixels a unit of the default modulus, so that no two points' squares overlap
  private static final int SIZE=5*SpectralTest.MODULUS;

  private SpectralTest applet=new SpectralTest();
  private String status;
  private Component view;
  private Container controls;

  @Before
  public void startApplet() {
    // One proxy serves as both AppletStub and AppletContext: getAppletContext returns the proxy
    // itself, so the applet's showStatus calls reach the handler, which keeps the text; every
    // other method answers null.
    applet.setStub((AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[]{AppletStub.class, AppletContext.class}, new InvocationHandler(){
      public Object invoke(Object proxy, Method method, Object[] args) {
        if(method.getName().equals("showStatus")) {
          status=(String)args[0];
        }
        return method.getName().equals("getAppletContext") ? proxy : null;
      }
    }));
    applet.init();
    applet.start();
    view=applet.getComponent(0);
    // The view is sized to SIZE square so that it paints at the same scale isPoint computes its
    // coordinates with.
    view.setSize(SIZE, SIZE);
    controls=(Container)applet.getComponent(1);
  }

  @Test
  public void startPlotsTheDefaultGenerator() {
    assertEquals("Done.", status);
    BufferedImage plot=paint();
    // Under the default 3x+7 mod 317, 10 is followed by 3*10+7 = 37, so that point must be drawn.
    assertTrue(isPoint(plot, 37, 10, 317));
    assertTrue(hasGray(plot));
  }

  @Test
  public void generatePlotsTheNewGenerator() {
    // a full period, in which 9301 times a state above 230886 passes the int range
    generate("233280", "9301", "49297");
    int previous=SpectralTest.randomInt();
    for(int i=0;i < 233280;i++) {
      int next=SpectralTest.randomInt();
      assertEquals((9301L*previous + 49297) % 233280, next);
      previous=next;
    }
    // a negative modulus gives no numbers and an empty plot
    generate("-1", "3", "7");
    assertFalse(has(pixels(paint()), Color.red));
    // multiplier 0 gives 50 from any state, so the only point is 50 against 50
    generate("101", "0", "50");
    assertEquals("Done.", status);
    BufferedImage plot=paint();
    assertTrue(isPoint(plot, 50, 50, 101));
    assertFalse(isPoint(plot, 37, 10, 317));
    // Generating the default parameters again brings back their point, so each generate replaces
    // the plotted numbers.
    generate("317", "3", "7");
    assertTrue(isPoint(paint(), 37, 10, 317));
  }

  @Test
  public void badParameterKeepsTheNumbersAndParameters() {
    int[] before=pixels(paint());
    generate("ten", "3", "7");
    assertEquals("Bad parameter number.", status);
    // The whole pixel arrays must match, so a rejected field leaves the plot exactly as it was.
    assertArrayEquals(before, pixels(paint()));
    generate("101", "12", "x");
    assertEquals("Bad parameter number.", status);
    assertArrayEquals(before, pixels(paint()));
  }

  @Test
  public void linesCheckboxHidesAndShowsTheLines() {
    // Controls are taken by index: 1, 3 and 5 are the three text fields, 7 the lines checkbox and
    // 8 the button, as generate also assumes.
    Checkbox lines=(Checkbox)controls.getComponent(7);
    lines.setState(false);
    // setState alone fires no ItemEvent, so the event is dispatched by hand for the applet's
    // listener to see.
    lines.dispatchEvent(new ItemEvent(lines, ItemEvent.ITEM_STATE_CHANGED, lines, ItemEvent.DESELECTED));
    BufferedImage plot=paint();
    assertTrue(isPoint(plot, 37, 10, 317));
    assertFalse(hasGray(plot));
    lines.setState(true);
    lines.dispatchEvent(new ItemEvent(lines, ItemEvent.ITEM_STATE_CHANGED, lines, ItemEvent.SELECTED));
    assertTrue(hasGray(paint()));
  }

  // -- helpers -- //

  private void generate(String modulus, String multiplier, String increment) {
    ((TextField)controls.getComponent(1)).setText(modulus);
    ((TextField)controls.getComponent(3)).setText(multiplier);
    ((TextField)controls.getComponent(5)).setText(increment);
    Button button=(Button)controls.getComponent(8);
    button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
  }

  private BufferedImage paint() {
    BufferedImage image=new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
    view.paint(image.getGraphics());
    return image;
  }

  private static int[] pixels(BufferedImage image) {
    return image.getRGB(0, 0, SIZE, SIZE, null, 0, SIZE);
  }

  /** Whether the square of the point for the number n after the number previous shows red. */
  private static boolean isPoint(BufferedImage plot, int n, int previous, int modulus) {
    // The 5x5 block is centred on the point, with y flipped because image rows grow downward; for
    // 37 after 10 at modulus 317, SIZE is 1585, so the block starts at x 185-2 = 183 and y
    // 1585-50-2 = 1533.
    return has(plot.getRGB(n*SIZE/modulus - 2, SIZE - previous*SIZE/modulus - 2, 5, 5, null, 0, 5),
      Color.red);
  }

  private static boolean hasGray(BufferedImage plot) {
    // Only exact matches of Color.gray.brighter() count as line pixels.
    return has(pixels(plot), Color.gray.brighter());
  }

  private static boolean has(int[] pixels, Color color) {
    for(int rgb : pixels) {
      // getRGB on a TYPE_INT_RGB image reports full alpha, as Color.getRGB does for opaque colors,
      // so plain int equality matches.
      if(rgb == color.getRGB()) {
        return true;
      }
    }
    return false;
  }
}
