/*
 * Stand-in for the library's LauncherApplet, written from this program's calls: an applet that
 * shows a model's window inside the page.
 */
package org.colos.ejs.library;

import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /**
   * Moves the content of the model's window NAME into this applet.
   */
  public void captureWindow(AbstractModel model, String name) {
    setContentPane(((JFrame) model.getView().getElement(name).getObject()).getContentPane());
  }

  public void _reset() { _model._reset(); }
  public void _initialize() { _model._initialize(); }
}
