/*
 * Stand-in for the library's set of 2D shapes, written from this program's calls: rectangles centred
 * on (x[i], y), filled and edged, that take a press, a drag and a release.
 */
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class Set {
  public int numberOfElements;
  public double[] x = {};
  public double y, sizeX, sizeY, lineWidth = 1;
  public Object visible = true; // a boolean[] or one Boolean for all
  public boolean enabled; // the pointer may press and move an element
  public Color fillColor = Color.BLUE;

  protected void press(int index) { }
  protected void drag(int index, double toX) { }
  protected void release(int index) { }

  boolean isVisible(int index) {
    return visible instanceof boolean[] ? ((boolean[]) visible)[index] : (Boolean) visible;
  }

  /**
   * The topmost visible element at (atX, atY), or -1.
   */
  int elementAt(double atX, double atY) {
    for (int i = numberOfElements-1; i >= 0; i--)
      if (isVisible(i) && Math.abs(atX-x[i]) <= sizeX/2 && Math.abs(atY-y) <= sizeY/2) return i;
    return -1;
  }

  /**
   * Paints on a panel whose top left corner is (left, top) with scaleX and scaleY pixels a unit.
   */
  void draw(Graphics2D g, double left, double top, double scaleX, double scaleY) {
    g.setStroke(new BasicStroke((float) lineWidth));
    for (int i = 0; i < numberOfElements; i++) {
      if (!isVisible(i)) continue;
      Rectangle2D shape = new Rectangle2D.Double((x[i]-sizeX/2-left)*scaleX, (top-y-sizeY/2)*scaleY, sizeX*scaleX, sizeY*scaleY);
      g.setColor(fillColor);
      g.fill(shape);
      g.setColor(Color.BLACK);
      g.draw(shape);
    }
  }
}
