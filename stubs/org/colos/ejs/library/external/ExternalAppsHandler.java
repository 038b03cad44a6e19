/*
 * Stand-in for the library's ExternalAppsHandler: keeps its model. No external application is
 * connected to this program, so there are no initial conditions to reset.
 */
package org.colos.ejs.library.external;

public class ExternalAppsHandler {
  private final Object model;

  public ExternalAppsHandler(Object model) { this.model = model; }

  public void resetIC() { }
}
