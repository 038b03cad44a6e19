/*
 * Stand-in for the library's 2D drawing panel, written from this program's calls: paints its sets
 * in world coordinates, in the order added, and hands a press to the topmost element under the
 * pointer.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  public double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  public boolean square; // one scale on both axes
  private final List<Set> sets = new ArrayList<Set>();
  private Set pressed;
  private int pressedIndex;

  public DrawingPanel2D() {
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        double[] view = view();
        double atX = view[0]+event.getX()/view[2], atY = view[1]-event.getY()/view[3];
        for (int i = sets.size()-1; i >= 0 && pressed==null; i--) {
          pressedIndex = sets.get(i).enabled ? sets.get(i).elementAt(atX, atY) : -1;
          if (pressedIndex >= 0) pressed = sets.get(i);
        }
        if (pressed!=null) pressed.press(pressedIndex);
      }

      @Override
      public void mouseDragged(MouseEvent event) {
        if (pressed!=null) pressed.drag(pressedIndex, view()[0]+event.getX()/view()[2]);
      }

      @Override
      public void mouseReleased(MouseEvent event) {
        if (pressed!=null) pressed.release(pressedIndex);
        pressed = null;
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addDrawable(Set set) { sets.add(set); }

  /**
   * The left and top of the panel in world units, and its pixels a unit along x and y. Where
   * square, the range that needs it is widened about its centre.
   */
  private double[] view() {
    double scaleX = getWidth()/(xmax-xmin), scaleY = getHeight()/(ymax-ymin);
    double left = xmin, top = ymax;
    if (square && scaleX<scaleY) {
      top += (getHeight()/scaleX-(ymax-ymin))/2;
      scaleY = scaleX;
    } else if (square) {
      left -= (getWidth()/scaleY-(xmax-xmin))/2;
      scaleX = scaleY;
    }
    return new double[] { left, top, scaleX, scaleY };
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    double[] view = view();
    for (Set set : sets) set.draw(g2, view[0], view[1], view[2], view[3]);
  }
}
