/*
 * Stand-in for the library's shape set element, written from this program's calls: a Set whose
 * press, drag and release are the user's changes of elementSelected and x.
 */
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Set;

public class ControlShapeSet2D extends ControlElement {
  private final Set set = new Set() {
    @Override
    protected void press(int index) { userChange("elementSelected", index, "pressAction"); }

    @Override
    protected void drag(int index, double toX) {
      double[] moved = x.clone();
      moved[index] = toX;
      userChange("x", moved, "dragAction");
    }

    @Override
    protected void release(int index) { userChange(null, null, "releaseAction"); }
  };

  public Object getObject() { return set; }

  @Override
  protected void set(String property, Object value) {
    // Any property not named in this switch is ignored in this stub, while the library's shape set
    // also takes others, such as lineColor.
    switch (property) {
      case "numberOfElements": set.numberOfElements = (int) toDouble(value); break;
      case "x": set.x = (double[]) value; break;
      case "y": set.y = toDouble(value); break;
      case "sizeX": set.sizeX = toDouble(value); break;
      case "sizeY": set.sizeY = toDouble(value); break;
      case "visible": set.visible = value instanceof boolean[] ? value : toBoolean(value); break;
      case "enabledPosition": set.enabled = toBoolean(value); break;
      case "fillColor": set.fillColor = toColor(value); break;
      case "lineWidth": set.lineWidth = toDouble(value); break;
    }
  }
}
