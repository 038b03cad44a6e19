/*
 * Stand-in for the library's Simulation, written from this program's calls: joins a model and its
 * view. Nothing plays here, so there is no play loop.
 */
package org.colos.ejs.library;

import java.awt.Window;
import java.net.URL;
import java.util.List;

import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

public abstract class Simulation {
  private static String pathToLibrary;
  protected TranslatorUtil translatorUtil;
  protected VideoUtil videoUtil;
  private AbstractModel model;
  private View view;
  private boolean underEjs, autoplay;
  private URL codebase;
  private String[] arguments;
  private int fps, stepsPerDisplay;

  public static void setPathToLibrary(String path) { pathToLibrary = path; }
  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  public void setCodebase(URL codebase) { this.codebase = codebase; }
  public void processArguments(String[] arguments) { this.arguments = arguments; }
  public void setFPS(int fps) { this.fps = fps; }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  public void initEmersion() { }
  public boolean isPlaying() { return false; }
  public boolean isPaused() { return true; }

  public void setModel(AbstractModel model) { this.model = model; }
  public AbstractModel getModel() { return model; }
  public View getView() { return view; }

  /**
   * Takes the view, sets its texts and brings its main window to the front.
   */
  public void setView(View view) {
    this.view = view;
    setViewLocale();
    ((Window) view.getElement(getMainWindow()).getObject()).toFront();
  }

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();
  protected void setViewLocale() { }

  public void reset() {
    model.reset();
    model.initialize();
    view.reset();
    view.update();
  }

  public void initialize() {
    model.initialize();
    view.update();
  }

  /**
   * Copies a variable the user changed in the view into the model.
   */
  public void apply(String variable) { view.read(variable); }

  public void updateAfterModelAction() {
    model.update();
    view.update();
  }

  void closeWindows() {
    for (String name : getWindowsList()) ((Window) view.getElement(name).getObject()).dispose();
  }
}
