/*
 * Models a five-octave musical keyboard whose keys play tones through a sound generator. reset()
 * assigns every field and allocates the arrays. initialize() then runs _initialization1 to fill
 * the time column of wave and to compute each white and black key's frequency, position and
 * visibility. The view's press, drag and release handlers call playnote and pausenote with the
 * key's frequency, and the reset button stops the sound before resetting. The model, its
 * simulation and its view reference one another through _model, _simulation and _view, which are
 * wired up when the constructor builds the simulation.
 */
package users.ntnu.fkh.musicalkeyboard_pkg;

import fkh.SoundGenerator;

import java.awt.Frame;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class musicalkeyboard extends AbstractModel {

// ================================
// Constructors and initialization
// ================================

  public musicalkeyboardSimulation _simulation = null;
  public musicalkeyboardView _view = null;
  public musicalkeyboard _model = this;
  /**
   * One model step per displayed frame; step() itself does nothing.
   */
  public int _getStepsPerDisplay() { return 1; }

  public static String _getEjsModel(){
    return "users/ntnu/fkh/musicalkeyboard.xml";
  }
  public static String _getModelDirectory(){
    return "users/ntnu/fkh/";
  }


  /**
   * Lists the jar that supplies SoundGenerator, so it can be bundled with the model.
   */
  public static Set<String> _getEjsResources(){
    Set<String> jars = new HashSet<String>();
    jars.add("users/ntnu/fkh/_jar/fkhSoundGenerator.jar");
    return jars;
  }

  public static void main(String[] args) {
		String lafClassName = null;
		boolean decorate = true;
		if (args != null)  {
			for (int i = 0; i < args.length; i++) {
				// -_lookAndFeel takes the following argument as the look-and-feel class name and
				// skips past it by incrementing i.
				if (args[i].equals("-_lookAndFeel"))          lafClassName = args[++i];
				else if (args[i].equals("-_decorateWindows"))   decorate = true;
				else if (args[i].equals("-_doNotDecorateWindows")) decorate = false;
			}
		}
		// The look and feel is applied only when one was named, so the decoration flag matters
		// only together with -_lookAndFeel.
		if (lafClassName!=null) OSPRuntime.setLookAndFeel(decorate,lafClassName);
		ResourceLoader.addSearchPath("users/ntnu/fkh/");

		// The library path ends up set in either branch; under_EJS only records whether the
		// osp_ejs property was present.
		boolean under_EJS = false;
		try {
			if (System.getProperty("osp_ejs") != null) {
				 Simulation.setPathToLibrary("D:/EJS_4.2/bin/config/");
				 under_EJS = true;
			}
		} catch (Exception exc) { under_EJS = false; }
		try { // The screen property may be missing or not a number
			EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
		} catch (Exception exc) { }
		if (!under_EJS) {
			Simulation.setPathToLibrary("D:/EJS_4.2/bin/config/");
		}
		new musicalkeyboard(args);
	}


  public musicalkeyboard() {
    this(null,null,null,null,null,false);
  }

  public musicalkeyboard(String[] myArgs) {
    this(null,null,null,null,myArgs,true);
  }


  /**
   * Creating the simulation also builds the view and resets the model, so _view can only be
   * fetched after that call; arguments are processed last, against the fully built simulation.
   */
  public musicalkeyboard(String viewName,Frame main,URL codeBase,LauncherApplet applet,String[] myArgs, boolean below) {
		__theArguments = myArgs;
		__theApplet = applet;
		final java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
		if (nf instanceof java.text.DecimalFormat) {
			java.text.DecimalFormatSymbols dfs = ((java.text.DecimalFormat)nf).getDecimalFormatSymbols();
			dfs.setDecimalSeparator('.');
		}
		_simulation = new musicalkeyboardSimulation(this,viewName,main,codeBase,below);
		_view = (musicalkeyboardView)_simulation.getView();
		_simulation.processArguments(myArgs);
	}

  public View getView() { return _view; }
  public Simulation getSimulation() { return _simulation; }
  public void _resetSolvers() { _external.resetIC(); }


  public String _externalInitCommand(String appName) { return null; }
  public void _externalSetValues(boolean forScriptAndThreeD,ExternalApp extApp) {}
  public void _externalGetValues(boolean getScriptAndThreeD,ExternalApp extApp) {}
  private ExternalAppsHandler _external = new ExternalAppsHandler(this);


public double frequence = 215.21800000000002;
public double amplitude = 1.5;

/**
 * reset() replaces this with a new generator, so later amplitude and frequency changes must go to
 * whichever instance is current.
 */
public SoundGenerator sound = new SoundGenerator(frequence,amplitude); // instantiate sound maker

// ************ Initialization
public boolean splay = true; // make sound (if false then simulate only)
 // number of data points
public int npt = 500;

public double pi = Math.PI;

public double t=0.0;
public double tmax = 10.0;
public double dt = 0.0005;

public double omega = 2. * pi * frequence;
public double[][] wave; // declare array to hold numerical time series data
public double[] bf;

// ---------------------------------------------
public int nk = 5;
/**
 * n white keys and n2 black-key slots, seven per octave; fc must hold at least nk octave factors
 * for _initialization1 to index it.
 */
public int n = nk*7;
public int n2 = nk*7;
public double[] x; // bars x coordinates
public double[] x2; // bars2 x coordinates
public double[] f; // frequency for each bar
public double[] f2;

public double[] fn;
public double[] fn2;
public double[] fc;
public boolean[] show2;
/**
 * id and id2 pick the white and black key used by the press and drag handlers, with -1 meaning
 * none; fid and fjd are scratch octave and note indices.
 */
public int id=-1, id2=-1, fid=0, fjd=0;
public double fplay= 330.0;
public double range=2.0;
public double xmin=-range, xmax=range, ymin=-range/8,ymax=range/8;
/**
 * Key width spreads n keys over the x range: with range 2 and n 35, w = 4/35 ≈ 0.114, so white
 * keys are h ≈ 0.571 tall and black keys h2 ≈ 0.343.
 */
public double w = (xmax-xmin)/n;
public double h = w*5;
public double h2 = w*3;
public double stroke=2; // line thickness


	private boolean _isEnabled_initialization1 = true;


  /**
   * Only "Init Page" is recognized; any other name leaves state unchanged and prints a warning.
   */
  public void _setPageEnabled(String page, boolean enabled) {
    boolean found = false;
    if ("Init Page".equals(page)) { found = true; _isEnabled_initialization1 = enabled; }
   
    if (!found) System.out.println("_setPageEnabled() warning. Page not found: "+page);
  }
  /**
   * Requires reset() to have allocated wave, x, x2, f, f2, show2 and the note tables. With tmax 10
   * and npt 500 the step is 0.02, so wave[i][0] runs 0, 0.02, … 9.98.
   */
  public void _initialization1() {
    double step = tmax/npt; // time step
    for(int i = 0; i < npt; i++) wave[i][0] = i*step; // time t
    // key i: octave factor fc[i/7] times the note fn[i%7]; a zero in fn2 means no black key
    for(int i = 0; i < n; i++) {
      fid = i/7;
      fjd = i%7;
      // Example: key 9 has fid 1 and fjd 2, so f = 0.5*330 = 165 Hz; its black key gets f2 = 0.5*0
      // = 0 and is hidden.
      f[i] = fc[fid]*fn[fjd];
      f2[i] = fc[fid]*fn2[fjd];
      // White keys are centred in their slots; each black key sits half a width further right, on
      // the boundary with the next white key.
      x[i] = xmin+(i+0.5)*w;
      x2[i] = x[i]+w/2.0;
      if (fn2[i%7]==0.0) show2[i] = false;
      else show2[i] = true;
    }
  }

  /**
   * Records the frequency in fplay, retunes the shared generator and starts it sounding.
   */
  public void playnote(int i, double f) {
    fplay=f;

    sound.setBaseFrequency(fplay); // set new base frequency (Hz)
    sound.play();

  }
  public void pausenote() {
    sound.stop();

  }






  public void _method_for_slidera_dragaction() { sound.setAmplitude(amplitude); }
  public void _method_for_buttonreset_action() { sound.stop(); this._reset();  }
  public double _method_for_keymain_y() { return 0; }
  /**
   * Relies on id holding the pressed key's index; f[id] is the frequency computed in
   * _initialization1.
   */
  public void _method_for_keymain_pressAction() { playnote(id,f[id]); }
  /**
   * Dragging snaps the key back to its home position, so keys stay in place.
   */
  public void _method_for_keymain_dragAction() { x[id]=xmin+(id+0.5)*w; }
  public void _method_for_keymain_releaseAction() { pausenote(); }
  /**
   * Offsets black keys by (h-h2)/2, which equals w with the default sizes.
   */
  public double _method_for_keymain2_y() { return (h-h2)/2.0;  }
  public double _method_for_keymain2_sizeX() { return w/2.0;  }
  public void _method_for_keymain2_pressAction() { playnote(id2,f2[id2]);  }
  /**
   * xmin+(id2+1)*w equals x[id2]+w/2, the same black-key position _initialization1 assigns.
   */
  public void _method_for_keymain2_dragAction() { x2[id2]=xmin+(id2+1)*w;  }
  public void _method_for_keymain2_releaseAction() { pausenote();  }




  /**
   * Restores every field to its starting value, builds a new sound generator and allocates fresh
   * arrays; the 262 and 277 fills are placeholders that _initialization1 overwrites.
   */
  public void reset() {
    _isEnabled_initialization1 = true;
    frequence = 215.21800000000002;
    amplitude = 1.5;
    sound = new SoundGenerator(frequence,amplitude);
    splay = true;
    npt = 500;

    pi = Math.PI;
    omega = 2. * pi * frequence; // angular frequency (radians/unit time)
    t = 0;
    tmax = 10;
    dt = 0.0005;
    wave = new double[npt][2];
    bf = new double[] {262,277,294,311,330,349,370,392,415,440,466,494};
    nk = 5;
    n = nk*7;
    n2 = nk*7;	
    x = new double[n];
    for(int i = 0; i < n; i++) {
    	x[i] = 0;
     }
    x2 = new double[n2];
        for(int i = 0; i < n2; i++) {
        	x2[i] = 0;
         }
    f = new double[n];
    for(int i = 0; i < n; i++) {
    	f[i] = 262;
     }
     f2 = new double[n2];
        for(int i = 0; i < n2; i++) {
        	f2[i] = 277;
         }
     fn = new double[] {262,294,330,349,392,440,494};
     // A zero entry, at note positions 2 and 6, marks a white key with no black key after it.
     fn2 = new double[] {277,311,0,370,415,466,0};
     // Octave multipliers, one per octave for nk = 5, from two octaves below the base table to two
     // above.
     fc = new double[] {0.25,0.5,1,2,4};
     show2 = new boolean[n2];
    for(int i = 0; i < n2; i++) {
    	show2[i] = true;
     }
     id=-1;
     id2=-1;
     fid=0;
     fjd=0;
     fplay= 330.0;
     range=2.0;
     xmin=-range;
     xmax=range; 
     ymin=-range/8;
     ymax=range/8;
     w = (xmax-xmin)/n;
     h = w*5;
     h2 = w*3;
     stroke=2; // line thickness


  } // end of reset method


  /**
   * _initialization1 runs only while its page is enabled; reset() re-enables it.
   */
  public void initialize() { // initialization code
    if(_isEnabled_initialization1) _initialization1();
    _resetSolvers();
  } // end of initialize method


  public void step() { // step code
  } // end of step method





  public void update() { // update code
  } // end of update method


  /**
   * Drops the array references so they can be collected; reset() must run again before the model
   * is initialized or played.
   */
  public void _freeMemory() { // free memory
    wave = null;
    bf = null;
    x = null;
    x2 = null;
    f = null;
    f2 = null;
    fn = null;
    fn2 = null;
    fc = null;
    show2 = null;


    System.gc();
  }
}
