/*
 * Drives the keyboard as a user does and checks both its window and its sound. Each test builds
 * the model through start(), main() or an applet host, sends mouse events given in world
 * coordinates through mouse() or play(), and reads the tone back with played(), which measures
 * frequency and peak from the 16-bit samples in PLAYED. close() runs after every test: it stops
 * the generator and disposes all frames, since later tests look frames up with Frame.getFrames().
 * One test runs main() in a second JVM, because closing the keyboard window ends the JVM it runs
 * in.
 */
package users.ntnu.fkh.musicalkeyboard_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

import fkh.SoundGenerator;

/**
 * The jobs of the keyboard, each through the model, view and simulation as the program joins
 * them. What is played is read back from the file that stubs/asound.conf makes of the sound card.
 */
class musicalkeyboardTest {
  /**
   * Tests compare its length across a wait to see whether sound is still being written, and read
   * its samples with played().
   */
  static final File PLAYED = new File("/tmp/musicalkeyboard.wav");
  /**
   * Set by start() or taken from the applet; close() uses it to stop the sound.
   */
  musicalkeyboard model;

  @AfterEach
  void close() throws Exception {
    // stop() joins the generator's writing thread and closes its line, so no tone from one test
    // runs on into the next.
    if (model!=null && model.sound!=null) model.sound.stop();
    // Frames left open would be found by the Frame.getFrames() loops of later tests.
    for (Frame frame : Frame.getFrames()) frame.dispose();
  }

  private void start() throws Exception {
    model = new musicalkeyboard(new String[0]);
    new Robot().waitForIdle(); // the window is shown once the events queued before it have run
  }

  /** A mouse event on the drawing panel at world point (x, y), as a user makes it. */
  private void mouse(int id, double x, double y) throws Exception {
    DrawingPanel2D panel = model._view.drawingPanel;
    // Pixels per world unit: a panel 800 pixels wide over 4 world units gives 200.
    double scale = panel.getWidth()/(model.xmax-model.xmin); // the keys fill the panel's width
    // World y grows upward from the panel's vertical middle, so py subtracts y*scale from half the
    // height; the x scale serves for y as well.
    int px = (int) Math.round((x-model.xmin)*scale), py = (int) Math.round(panel.getHeight()/2.0-y*scale);
    // A release carries no button in its modifiers, while a press or drag holds button 1 down.
    int buttons = id==MouseEvent.MOUSE_RELEASED ? 0 : MouseEvent.BUTTON1_DOWN_MASK;
    // invokeAndWait lets the panel handle the event on the event thread before this returns, so
    // the checks after it see its effect.
    SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(
      new MouseEvent(panel, id, System.currentTimeMillis(), buttons, px, py, 1, false, MouseEvent.BUTTON1)));
  }

  /** Presses at (x, y), holds for 300 ms and releases; the note must stop with the release. */
  private void play(double x, double y) throws Exception {
    mouse(MouseEvent.MOUSE_PRESSED, x, y);
    Thread.sleep(300);
    mouse(MouseEvent.MOUSE_RELEASED, x, y);
    // A file that still grows 200 ms after the release means the tone did not stop.
    long length = PLAYED.length();
    Thread.sleep(200);
    assertEquals(length, PLAYED.length(), "silent after the release");
  }

  /** Frequency in Hz and peak (1 is full scale) of what was played between from and to seconds. */
  private static double[] played(double from, double to) throws Exception {
    try (AudioInputStream in = AudioSystem.getAudioInputStream(PLAYED)) {
      byte[] bytes = in.readAllBytes();
      float rate = in.getFormat().getSampleRate();
      // Frames are bytes/2, which holds for 16-bit mono; last is capped at what was recorded, so a
      // 0.3 s tone read over 0 to 1 s uses 13230 frames, not 44100.
      int first = (int) (from*rate), last = Math.min(bytes.length/2, (int) (to*rate)), crossings = 0;
      double peak = 0, previous = 0;
      for (int i = first; i < last; i++) {
        // Little-endian signed 16-bit: the high byte keeps its sign, the low byte is masked to
        // 0..255, and dividing by 32768 puts full scale at 1.
        double sample = (short) ((bytes[2*i+1] << 8) | (bytes[2*i] & 0xff))/32768.0;
        // Only upward crossings of zero are counted, one per period.
        if (previous<0 && sample>=0) crossings++;
        peak = Math.max(peak, Math.abs(sample));
        previous = sample;
      }
      // Crossings per second: 99 crossings over 13230 frames at 44100 Hz give 330 Hz.
      return new double[] { crossings*rate/(last-first), peak };
    }
  }

  private static void assertPlayed(double hz, double[] played) {
    // A 2% tolerance: 330 Hz passes from 323.4 to 336.6.
    assertEquals(hz, played[0], hz*0.02, "frequency");
  }

  /**
   * The slider shows the amplitude in the title of its TitledBorder, as A=value.
   */
  private String sliderLabel() { return ((TitledBorder) model._view.slidera.getBorder()).getTitle(); }

  @Test
  void startShowsTheKeyboard() throws Exception {
    start();
    Window frame = (Window) model._view.drawingFrame;
    assertEquals("Frame", ((JFrame) frame).getTitle());
    assertEquals(new Rectangle(30, 6, 796, 144), frame.getBounds());
    assertEquals(35, model._view.keymain.numberOfElements);
    int black = 0;
    for (boolean shown : model.show2) if (shown) black++;
    assertEquals(25, black);
    // Black keys are half as wide as white ones, and their tops line up with the white keys' tops.
    assertEquals(model.w/2, model._view.keymain2.sizeX, 1e-9);
    assertEquals(model._view.keymain.y+model.h/2, model._view.keymain2.y+model.h2/2, 1e-9, "tops aligned");
    assertEquals("A=1.5", sliderLabel());
    assertEquals("reset", model._view.buttonreset.getText());
    DrawingPanel2D panel = model._view.drawingPanel;
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
    // The pixel checks below take the panel as 4 world units wide; x is counted from the left
    // edge, y from the middle and downward in pixels.
    double scale = panel.getWidth()/4.0;
    int middle = panel.getHeight()/2;
    // 16.5 key widths in and 2 below the middle lies on a white key under the black ones; 15 in
    // and 1 above the middle lies on a black key; the top row is background.
    assertEquals(Color.WHITE.getRGB(), image.getRGB((int) (16.5*model.w*scale), middle+(int) (2*model.w*scale)));
    assertEquals(Color.BLACK.getRGB(), image.getRGB((int) (15*model.w*scale), middle-(int) (model.w*scale)));
    assertEquals(Color.LIGHT_GRAY.getRGB(), image.getRGB(panel.getWidth()/2, 1));
  }

  @Test
  void startOptionsSetTheLookAndFeel() throws Exception {
    // A screen value that is not a number; the window must still show with it set.
    System.setProperty("screen", "abc");
    try {
      musicalkeyboard.main(new String[] { "-_lookAndFeel", "javax.swing.plaf.nimbus.NimbusLookAndFeel", "-_doNotDecorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      new Robot().waitForIdle();
      boolean shown = false;
      for (Frame frame : Frame.getFrames()) shown |= frame.isVisible() && frame.getTitle().equals("Frame");
      assertTrue(shown);
    } finally {
      System.clearProperty("screen");
      // Metal is restored so the tests that follow run under it.
      UIManager.setLookAndFeel(new MetalLookAndFeel());
    }
  }

  @Test
  void whiteKeySoundsUntilReleased() throws Exception {
    start();
    // y = -2w is in the lower part of key 16, where the picture shows white; it sounds at 330 Hz.
    play(model.x[16], -2*model.w);
    assertPlayed(330, played(0, 1));
    // Bytes/2/44100 turns the file length into seconds: a 300 ms hold gives about 26460 bytes.
    assertEquals(0.3, PLAYED.length()/2/44100.0, 0.1, "seconds played");
  }

  @Test
  void blackKeyTakesThePressBeforeTheWhiteKeys() throws Exception {
    start();
    // y = w lies in the upper part, where black key 14 takes the press over the white keys under
    // it and sounds 277 Hz.
    play(model.x2[14], model.w);
    assertPlayed(277, played(0, 1));
    // right of E (key 16) the black key is hidden, and the white key takes the press
    play(model.x2[16]-model.w/8, model.w);
    assertPlayed(330, played(0, 1));
  }

  @Test
  void draggedKeyStaysAndSoundsOn() throws Exception {
    start();
    double x = model.x[16], y = -2*model.w;
    mouse(MouseEvent.MOUSE_PRESSED, x, y);
    // The drag must move the key neither in the model nor in the drawn set.
    mouse(MouseEvent.MOUSE_DRAGGED, x+3*model.w, y);
    assertEquals(x, model.x[16], 1e-9);
    assertEquals(x, model._view.keymain.x[16], 1e-9);
    // The pointer is now three key widths to the right, yet the tone checked is still key 16's 330
    // Hz.
    play(x+3*model.w, y);
    assertPlayed(330, played(0, 1));
  }

  @Test
  void sliderSetsTheLoudness() throws Exception {
    start();
    mouse(MouseEvent.MOUSE_PRESSED, model.x[16], -2*model.w);
    Thread.sleep(300);
    // The slider moves while the key is held, so the change must reach the running tone.
    SwingUtilities.invokeAndWait(() -> model._view.slidera.setValue(model._view.slidera.getMaximum()));
    assertEquals(20, model.amplitude, 1e-9);
    assertEquals("A=20.0", sliderLabel());
    Thread.sleep(400);
    mouse(MouseEvent.MOUSE_RELEASED, model.x[16], -2*model.w);
    // The first 0.15 s come before the slider change at about 0.3 s, and 0.5 to 1 s after it.
    double soft = played(0, 0.15)[1], loud = played(0.5, 1)[1];
    // Amplitude 1.5 on a scale where 20 is full scale gives a peak of 0.075; 20 gives about 1,
    // over 13 times louder, which the factor 10 allows for.
    assertEquals(1.5/20, soft, 0.01);
    assertTrue(loud>=10*soft, soft+" to "+loud);
  }

  @Test
  void resetRestoresTheModelAndTheView() throws Exception {
    start();
    SwingUtilities.invokeAndWait(() -> model._view.slidera.setValue(model._view.slidera.getMaximum()));
    // The blocked amplitude and the zeroed f[16] are state that the reset must undo.
    model._view.blockVariable("amplitude");
    model.f[16] = 0;
    SoundGenerator sound = model.sound;
    mouse(MouseEvent.MOUSE_PRESSED, model.x[16], -2*model.w);
    // Reset is clicked while the key is still pressed.
    SwingUtilities.invokeAndWait(() -> model._view.buttonreset.doClick());
    long length = PLAYED.length();
    Thread.sleep(200);
    assertEquals(length, PLAYED.length(), "silent after the reset");
    assertEquals(1.5, model.amplitude, 1e-9);
    assertEquals("A=1.5", sliderLabel());
    // Reset replaces the generator object instead of reusing the old one.
    assertNotSame(sound, model.sound);
    assertEquals(330, model.f[16], 1e-9);
    play(model.x[16], -2*model.w);
    // The new tone plays at the starting amplitude of 1.5, so its peak is again 1.5/20.
    assertEquals(1.5/20, played(0, 1)[1], 0.01);
  }

  /** In a JVM of its own: starts the keyboard, closes its window and reports what was left. */
  public static void main(String[] args) {
    musicalkeyboard model = new musicalkeyboard(args);
    Window frame = (Window) model._view.drawingFrame;
    // Runs as the JVM ends, after the closing has been handled: x=null shows the model's memory
    // was freed, displayable=false that its window was disposed.
    Runtime.getRuntime().addShutdownHook(new Thread(() ->
      System.out.println("x="+model.x+" displayable="+frame.isDisplayable())));
    // invokeLater puts the closing behind the events that build and show the window.
    SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
  }

  @Test
  void closingTheWindowEndsTheProgram() throws Exception {
    // Starts main() in a new JVM with this JVM's java and class path; the merged output holds both
    // streams.
    Process program = new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "-cp",
      System.getProperty("java.class.path"), musicalkeyboardTest.class.getName()).redirectErrorStream(true).start();
    assertTrue(program.waitFor(60, TimeUnit.SECONDS), "the program ended");
    assertEquals(0, program.exitValue());
    // The output is read only after the process has ended, so the shutdown hook's line is in it.
    assertTrue(new String(program.getInputStream().readAllBytes()).contains("x=null displayable=false"));
  }

  @Test
  void appletShowsTheKeyboardInThePage() throws Exception {
    host.AppletHost.main(new String[] { musicalkeyboardApplet.class.getName() });
    new Robot().waitForIdle();
    musicalkeyboardApplet applet = null;
    // The applet's frame is found by its title; no other frame may be a visible window titled
    // Frame, since the keyboard's window is taken into the applet.
    for (Frame frame : Frame.getFrames()) {
      if (frame.getTitle().equals(musicalkeyboardApplet.class.getName()))
        applet = (musicalkeyboardApplet) ((JFrame) frame).getContentPane().getComponent(0);
      else assertFalse(frame.isVisible() && frame.getTitle().equals("Frame"), "no window of its own");
    }
    model = (musicalkeyboard) applet._model;
    // The drawing panel now sits inside the applet, not in a window of its own.
    assertTrue(SwingUtilities.isDescendingFrom(model._view.drawingPanel, applet));
    play(model.x[16], -2*model.w);
    assertPlayed(330, played(0, 1));
    model.amplitude = 5;
    model.f[16] = 0;
    // _initialize brings f[16] back; _reset then brings the amplitude back to 1.5.
    applet._initialize();
    assertEquals(330, model.f[16], 1e-9);
    applet._reset();
    assertEquals(1.5, model.amplitude, 1e-9);
  }

  @Test
  void initPageCanBeSwitchedOffByName() throws Exception {
    start();
    model._setPageEnabled("Init Page", false);
    PrintStream out = System.out;
    // _setPageEnabled reports an unknown page on System.out, so the output is captured here and
    // restored in finally.
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      model._setPageEnabled("Other Page", true);
    } finally {
      System.setOut(out);
    }
    assertEquals("_setPageEnabled() warning. Page not found: Other Page", printed.toString().trim());
    model.f[16] = 0;
    // With Init Page off, initialize() leaves f[16] at 0; once the page is on again, it sets 330.
    model.initialize();
    assertEquals(0, model.f[16], 1e-9);
    model._setPageEnabled("Init Page", true);
    model.initialize();
    assertEquals(330, model.f[16], 1e-9);
  }
}
