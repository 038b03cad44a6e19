/*
 * Wires the model to its view and configures the simulation loop for it. The constructor sets the
 * model's _simulation before building the view, then creates the view and stores it on both
 * objects. It then sets 20 frames per second and resets the model. setViewLocale assigns the frame
 * title and size, the slider format and the reset button label, then hands over to the superclass.
 */
package users.ntnu.fkh.musicalkeyboard_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

class musicalkeyboardSimulation extends Simulation {

  public musicalkeyboardSimulation(musicalkeyboard _model, String _viewName, Frame _main, URL _codeBase,boolean _autoplay) {
    translatorUtil = new TranslatorUtil();
    videoUtil = new VideoUtil();
    // Counts as under EJS only when osp_ejs is exactly "true"; any failure reading the property
    // counts as not.
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch(Exception exc) {  setUnderEjs(false); }
    setCodebase(_codeBase);
    setModel(_model);
    _model._simulation = this;
    setView(_model._view = new musicalkeyboardView(this,_viewName,_main));
    if (_model._isApplet()) {
			_model._getApplet().captureWindow(_model, "drawingFrame");
    }
    this.setFPS(20);
    this.setStepsPerDisplay(_model._getStepsPerDisplay());
    // Both branches leave autoplay off and reset the model; _autoplay only chooses whether
    // autoplay is switched off before or after the reset.
    if (_autoplay) { this.setAutoplay(false); this.reset(); } else { this.reset(); this.setAutoplay(false); }
  }
  @Override
  public List<String> getWindowsList() {
    List<String> windows = new ArrayList<String>();
    windows.add("drawingFrame");
    return windows;
  }
  @Override
  public String getMainWindow() { return "drawingFrame"; } 

  @Override
  protected void setViewLocale() {
    musicalkeyboardView _view = (musicalkeyboardView)getView();
    _view.getElement("drawingFrame").setProperty("title","Frame").setProperty("size","796,144");
    
    _view.getElement("panel6");
    _view.getElement("slidera").setProperty("format","A=0.0");
    _view.getElement("buttonreset").setProperty("text","reset");
    _view.getElement("drawingPanel");
    _view.getElement("keymain");
    _view.getElement("keymain2");
    
    super.setViewLocale();
  }
} // End of musicalkeyboardSimulation class
