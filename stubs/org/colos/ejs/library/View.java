/*
 * Stand-in for the library's View, written from this program's calls: what the simulation and the
 * control ask of a view.
 */
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  void reset();
  void update();
  void read(String variable);
  void propagateValues();
  void blockVariable(String variable);
  ControlElement getElement(String name);
}
