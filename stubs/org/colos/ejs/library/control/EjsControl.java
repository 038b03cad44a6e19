/*
 * Stand-in for the library's EjsControl, written from this program's calls: a table of named
 * values, the view's elements bound to them, and the calls that their properties name.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.View;

public class EjsControl {
  private static int defaultScreen;
  final Map<String,Object> table = new HashMap<String,Object>();
  private final Map<String,Object> targets = new HashMap<String,Object>();
  private final Map<String,List<String>> listeners = new HashMap<String,List<String>>();
  private final Map<String,ControlElement> elements = new LinkedHashMap<String,ControlElement>();
  /**
   * The window that is built inside a parent frame, and so never shows on its own.
   */
  final String capturedWindow;
  private boolean updateSimulation = true;
  private URL userCodebase;

  public EjsControl(Object simulation, String viewName, Frame frame) {
    capturedWindow = frame==null ? null : viewName;
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }
  public static int getDefaultScreen() { return defaultScreen; }

  public void addTarget(String name, Object target) { targets.put(name, target); }
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }
  public void setUserCodebase(URL codebase) { userCodebase = codebase; }
  public void addElementsMenuEntries() { }
  public void initialize() { }
  public void reset() { }

  public void addListener(String variable, String call) {
    if (!listeners.containsKey(variable)) listeners.put(variable, new ArrayList<String>());
    listeners.get(variable).add(call);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public void setValue(String name, Object value) { table.put(name, value); }
  public Object getObject(String name) { return table.get(name); }
  public double getDouble(String name) { return ((Number) table.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) table.get(name)).intValue(); }
  public boolean getBoolean(String name) { return (Boolean) table.get(name); }
  public Value getValue(String name) { return new Value(table.get(name)); }

  /**
   * Fills the table from the model, then refreshes every element from it.
   */
  public void update() {
    ((View) this).propagateValues();
    for (ControlElement element : elements.values()) {
      element.refresh();
      if (element.getObject() instanceof Component) ((Component) element.getObject()).repaint();
    }
  }

  /**
   * A variable changed by the user: the table takes it, the view blocks it and its listeners run.
   */
  void variableChanged(String variable, Object value) {
    if (!updateSimulation) return;
    table.put(variable, value);
    ((View) this).blockVariable(variable);
    if (listeners.containsKey(variable)) for (String call : listeners.get(variable)) call(call);
  }

  /**
   * Makes a call such as target.method(), method("argument") or %target.method()%. A call with no
   * target is looked up on the view, then on the simulation.
   */
  Object call(String call) {
    if (call==null) return null;
    String text = call.replace("%", "");
    int open = text.indexOf('('), dot = text.lastIndexOf('.', open);
    String method = text.substring(dot+1, open);
    int quote = text.indexOf('"', open);
    String argument = quote<0 ? null : text.substring(quote+1, text.lastIndexOf('"'));
    Object[] found = dot<0 ? new Object[] { this, targets.get("_simulation") } : new Object[] { targets.get(text.substring(0, dot)) };
    for (Object target : found) {
      try {
        if (argument==null) return target.getClass().getMethod(method).invoke(target);
        return target.getClass().getMethod(method, String.class).invoke(target, argument);
      } catch (NoSuchMethodException exc) { // looked up on the next target
      } catch (ReflectiveOperationException exc) {
        throw new RuntimeException(call, exc.getCause());
      }
    }
    throw new IllegalArgumentException("No method for "+call);
  }

  public static class Value {
    private final Object object;

    Value(Object object) { this.object = object; }

    public Object getObject() { return object; }
  }
}
