/*
 * Stand-in for the library's view element, written from this program's calls. A property takes a
 * variable of the table (refreshed at each update), a %call% made at each update, an action, or
 * a constant.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ControlElement {
  private static final List<String> ACTIONS = Arrays.asList("action", "pressAction", "dragAction",
    "releaseAction", "dragaction", "onExit", "_ejs_SecondAction_");
  protected EjsControl control;
  protected String name;
  private String position = BorderLayout.CENTER;
  private final Map<String,String> bindings = new HashMap<String,String>();
  private final Map<String,String> actions = new HashMap<String,String>();

  public abstract Object getObject();

  /**
   * Sets a constant property; the ones bound to the table are set at each update.
   */
  protected void set(String property, Object value) { }

  public ControlElement setProperty(String property, String value) {
    bindings.remove(property);
    if (ACTIONS.contains(property)) actions.put(property, value);
    else if (value.startsWith("%") || control.table.containsKey(value)) bindings.put(property, value);
    else if (property.equals("position")) position = value.substring(0, 1).toUpperCase()+value.substring(1).toLowerCase();
    else if (property.equals("parent")) control.getElement(value).add(this);
    else set(property, value);
    return this;
  }

  protected void add(ControlElement child) {
    ((Container) getObject()).add((Component) child.getObject(), child.position);
  }

  void refresh() {
    for (Map.Entry<String,String> binding : bindings.entrySet()) {
      String source = binding.getValue();
      set(binding.getKey(), source.startsWith("%") ? control.call(source) : control.table.get(source));
    }
  }

  /**
   * The user changed PROPERTY to VALUE (null for none): its variable changes, then ACTION and the
   * second action run.
   */
  protected void userChange(String property, Object value, String action) {
    if (bindings.containsKey(property)) control.variableChanged(bindings.get(property), value);
    run(action);
    run("_ejs_SecondAction_");
  }

  protected void run(String action) { control.call(actions.get(action)); }

  protected boolean isCaptured() { return name.equals(control.capturedWindow); }

  protected static double toDouble(Object value) { return Double.parseDouble(String.valueOf(value)); }
  protected static boolean toBoolean(Object value) { return Boolean.parseBoolean(String.valueOf(value)); }

  /**
   * "x,y" or "w,h" as a point.
   */
  protected static Point toPoint(Object value) {
    String[] pair = String.valueOf(value).split(",");
    return new Point(Integer.parseInt(pair[0].trim()), Integer.parseInt(pair[1].trim()));
  }

  /**
   * A colour by its name in java.awt.Color, case and underscores aside: LIGHTGRAY, green.
   */
  protected static Color toColor(Object value) {
    for (Field field : Color.class.getFields())
      if (field.getName().replace("_", "").equalsIgnoreCase(String.valueOf(value))) {
        try { return (Color) field.get(null); } catch (IllegalAccessException exc) { }
      }
    throw new IllegalArgumentException("No colour "+value);
  }
}
