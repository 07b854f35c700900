// A plain stand-in for the browser's applet host, which no longer exists: it holds the applet in a
// window, shows its status texts on a line at the bottom, and calls init() and start().
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {
  private Label statusLabel=new Label();

  public static void main(String[] args) {
    new AppletViewer(new SpectralTest());
  }

  private AppletViewer(Applet applet) {
    applet.setStub(this);
    Frame frame=new Frame("SpectralTest");
    frame.add(applet, BorderLayout.CENTER);
    frame.add(statusLabel, BorderLayout.SOUTH);
    frame.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent event) {
        System.exit(0);
      }
    });
    applet.init();
    applet.start();
    frame.setSize(640, 480);
    frame.setVisible(true);
  }

  public void showStatus(String status) {
    statusLabel.setText(status);
  }

  public AppletContext getAppletContext() {
    return this;
  }

  // -- the rest of the host's part, which the applet doesn't use -- //

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return null; }
  public URL getCodeBase() { return null; }
  public String getParameter(String name) { return null; }
  public void appletResize(int width, int height) {}
  public AudioClip getAudioClip(URL url) { return null; }
  public Image getImage(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return null; }
  public void showDocument(URL url) {}
  public void showDocument(URL url, String target) {}
  public void setStream(String key, InputStream stream) {}
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }
}
