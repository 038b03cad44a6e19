/*
 * Stand-in for the library's frame element, written from this program's calls: a JFrame whose
 * closing runs onExit and then, where exit is true, ends the program.
 */
package org.colos.ejs.library.control.swing;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean exit;

  public ControlFrame() {
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        run("onExit");
        if (exit) System.exit(0);
      }
    });
  }

  public Object getObject() { return frame; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle(String.valueOf(value)); break;
      case "size": frame.setSize(toPoint(value).x, toPoint(value).y); break;
      case "location": // on the default screen
        Point location = toPoint(value);
        GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        if (EjsControl.getDefaultScreen()<screens.length) {
          Rectangle screen = screens[EjsControl.getDefaultScreen()].getDefaultConfiguration().getBounds();
          location.translate(screen.x, screen.y);
        }
        frame.setLocation(location);
        break;
      case "visible": // once the view has placed and sized it: without a window manager, a frame
        // shown first can be moved back to 0,0 by the late reply to its showing
        boolean shown = toBoolean(value) && !isCaptured();
        SwingUtilities.invokeLater(() -> frame.setVisible(shown));
        break;
      case "background": frame.getContentPane().setBackground(toColor(value)); break;
      case "exit": exit = toBoolean(value); break;
    }
  }
}
