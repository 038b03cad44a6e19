/*
 * Stand-in for the library's AbstractModel, written from this program's calls: what a model
 * holds and hands to its simulation.
 */
package org.colos.ejs.library;

public abstract class AbstractModel {
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;

  public abstract Simulation getSimulation();
  public abstract View getView();
  public abstract void reset();
  public abstract void initialize();
  public abstract void update();
  public abstract void _freeMemory();

  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }
  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }

  /**
   * Frees the model's memory and closes its windows.
   */
  public void _onExit() {
    _freeMemory();
    getSimulation().closeWindows();
  }
}
