/*
 * Connects the public fields of a musicalkeyboard model to an EJS view made of a frame with a
 * vertical amplitude slider, a reset button and a drawing panel holding two sets of rectangles,
 * one filled white and one filled black. The constructor resets the model, builds the controls on
 * the Swing event thread, runs two updates and then registers one listener per model variable
 * name. propagateValues copies model fields into the view, read(String) copies one named view
 * value back into the model, and a per-variable flag decides which fields propagateValues may
 * overwrite. blockVariable clears a flag, while read(String) and reset set it again.
 */
package users.ntnu.fkh.musicalkeyboard_pkg;

import fkh.SoundGenerator;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlShapeSet2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Set;

/**
 * EJS Custom View for the musicalkeyboard 
 */
class musicalkeyboardView extends EjsControl implements View {
	/**
	 * Source of the play and pause state sent on each propagateValues call; also registered as the
	 * "_simulation" target.
	 */
	private musicalkeyboardSimulation _simulation;
	/**
	 * Model whose public fields are copied in both directions; the cast from getModel() throws
	 * ClassCastException if the simulation holds another model type.
	 */
	private musicalkeyboard _model;

	// Generated view elements
	public Component drawingFrame;
		/**
		 * Element references filled in by createControl; the indentation follows the parent chain,
		 * with panel6 and drawingPanel inside drawingFrame and the controls and shape sets inside
		 * those.
		 */
		public JPanel panel6;
			public JSliderDouble slidera;
			public JButton buttonreset;
		public DrawingPanel2D drawingPanel;
			public Set keymain;
			public Set keymain2;

	/**
	 * Each of the 37 flags below gates one model variable: while false, propagateValues leaves
	 * that view value alone. All start true, blockVariable sets one false, and read(String) for
	 * the same name or reset sets it true again.
	 */
	private boolean __frequence_canBeChanged__ = true;
	private boolean __amplitude_canBeChanged__ = true;
	private boolean __sound_canBeChanged__ = true;
	private boolean __splay_canBeChanged__ = true;
	private boolean __npt_canBeChanged__ = true;
	private boolean __pi_canBeChanged__ = true;
	private boolean __omega_canBeChanged__ = true;
	private boolean __t_canBeChanged__ = true;
	private boolean __tmax_canBeChanged__ = true;
	private boolean __dt_canBeChanged__ = true;
	private boolean __wave_canBeChanged__ = true;
	private boolean __bf_canBeChanged__ = true;
	private boolean __nk_canBeChanged__ = true;
	private boolean __n_canBeChanged__ = true;
	private boolean __n2_canBeChanged__ = true;
	private boolean __x_canBeChanged__ = true;
	private boolean __x2_canBeChanged__ = true;
	private boolean __f_canBeChanged__ = true;
	private boolean __f2_canBeChanged__ = true;
	private boolean __fn_canBeChanged__ = true;
	private boolean __fn2_canBeChanged__ = true;
	private boolean __fc_canBeChanged__ = true;
	private boolean __show2_canBeChanged__ = true;
	private boolean __id_canBeChanged__ = true;
	private boolean __id2_canBeChanged__ = true;
	private boolean __fid_canBeChanged__ = true;
	private boolean __fjd_canBeChanged__ = true;
	private boolean __fplay_canBeChanged__ = true;
	private boolean __range_canBeChanged__ = true;
	private boolean __xmin_canBeChanged__ = true;
	private boolean __xmax_canBeChanged__ = true;
	private boolean __ymin_canBeChanged__ = true;
	private boolean __ymax_canBeChanged__ = true;
	private boolean __w_canBeChanged__ = true;
	private boolean __h_canBeChanged__ = true;
	private boolean __h2_canBeChanged__ = true;
	private boolean __stroke_canBeChanged__ = true;

	public musicalkeyboardView(musicalkeyboardSimulation simulation, String _viewName, Frame _frame) {
		// The order below matters: model reset, initialize, a first update, control creation, a
		// second update and only then the listeners, so the first values the controls show are the
		// reset model values.
		super(simulation,_viewName,_frame);
		_simulation = simulation;
		_model = (musicalkeyboard) _simulation.getModel();
		// Action strings such as "_model._method_for_buttonreset_action()" in createControl refer
		// to these target names, so the names must stay as they are.
		addTarget("_simulation",_simulation);
		addTarget("_model",_model);
		_model.reset();
		initialize();
		// Updating of the simulation is switched off while the view is assembled and switched back
		// on at the end of construction.
		setUpdateSimulation(false);
		try {
			// When the jnlp.codebase property is unset, getProperty returns null, new URL throws
			// MalformedURLException, and the empty catch leaves the user codebase unset.
			setUserCodebase( new URL(System.getProperty("jnlp.codebase")) );
		} catch ( Exception exc ) { }
		update();
		// Swing components are created on the event dispatch thread; invokeAndWait blocks until
		// createControl has finished, so the elements exist before the menu entries and the second
		// update. Either exception is only printed and construction goes on.
		if (SwingUtilities.isEventDispatchThread()) createControl(); 
		else { try { SwingUtilities.invokeAndWait(
			new Runnable() { public void run() { createControl(); } } ); }
			catch (InvocationTargetException exc) { exc.printStackTrace(); } 
			catch (InterruptedException exc) {  exc.printStackTrace(); } } 
			addElementsMenuEntries();
		// This second update reaches the controls built above, which did not exist at the first
		// update.
		update();
		setUpdateSimulation(true);
	// One listener for each of the 37 variable names that also have a flag; the expression for
	// each passes its own name to apply.
	addListener("frequence","apply(\"frequence\")");
	addListener("amplitude","apply(\"amplitude\")");
	addListener("sound","apply(\"sound\")");
	addListener("splay","apply(\"splay\")");
	addListener("npt","apply(\"npt\")");
	addListener("pi","apply(\"pi\")");
	addListener("omega","apply(\"omega\")");
	addListener("t","apply(\"t\")");
	addListener("tmax","apply(\"tmax\")");
	addListener("dt","apply(\"dt\")");
	addListener("wave","apply(\"wave\")");
	addListener("bf","apply(\"bf\")");
	addListener("nk","apply(\"nk\")");
	addListener("n","apply(\"n\")");
	addListener("n2","apply(\"n2\")");
	addListener("x","apply(\"x\")");
	addListener("x2","apply(\"x2\")");
	addListener("f","apply(\"f\")");
	addListener("f2","apply(\"f2\")");
	addListener("fn","apply(\"fn\")");
	addListener("fn2","apply(\"fn2\")");
	addListener("fc","apply(\"fc\")");
	addListener("show2","apply(\"show2\")");
	addListener("id","apply(\"id\")");
	addListener("id2","apply(\"id2\")");
	addListener("fid","apply(\"fid\")");
	addListener("fjd","apply(\"fjd\")");
	addListener("fplay","apply(\"fplay\")");
	addListener("range","apply(\"range\")");
	addListener("xmin","apply(\"xmin\")");
	addListener("xmax","apply(\"xmax\")");
	addListener("ymin","apply(\"ymin\")");
	addListener("ymax","apply(\"ymax\")");
	addListener("w","apply(\"w\")");
	addListener("h","apply(\"h\")");
	addListener("h2","apply(\"h2\")");
	addListener("stroke","apply(\"stroke\")");
	
	}

	/**
	 * The whole-model read does nothing here; values reach the model only through read(String),
	 * one name at a time.
	 */
	public void read() {}

	/**
	 * Copies the view's current value for one named variable into the matching model field and
	 * re-enables propagation for it. The constant-first equals calls mean a null or unknown name
	 * matches no branch, so nothing changes.
	 */
	public void read(String _vName) { 
	if("frequence".equals(_vName)) {
		_model.frequence = getDouble("frequence");
		__frequence_canBeChanged__ = true;
	}
	if("amplitude".equals(_vName)) {
		_model.amplitude = getDouble("amplitude");
		__amplitude_canBeChanged__ = true;
	}
	if("sound".equals(_vName)) {
		// The view object is cast without a check, so a value of another type ends in
		// ClassCastException.
		_model.sound = (SoundGenerator) getObject("sound");
		__sound_canBeChanged__ = true;
	}
	if("splay".equals(_vName)) {
		_model.splay = getBoolean("splay");
		__splay_canBeChanged__ = true;
	}
	if("npt".equals(_vName)) {
		_model.npt = getInt("npt");
		__npt_canBeChanged__ = true;
	}
	if("pi".equals(_vName)) {
		_model.pi = getDouble("pi");
		__pi_canBeChanged__ = true;
	}
	if("omega".equals(_vName)) {
		_model.omega = getDouble("omega");
		__omega_canBeChanged__ = true;
	}
	if("t".equals(_vName)) {
		_model.t = getDouble("t");
		__t_canBeChanged__ = true;
	}
	if("tmax".equals(_vName)) {
		_model.tmax = getDouble("tmax");
		__tmax_canBeChanged__ = true;
	}
	if("dt".equals(_vName)) {
		_model.dt = getDouble("dt");
		__dt_canBeChanged__ = true;
	}
	if("wave".equals(_vName)) {
		// Arrays are copied element by element into the existing model arrays, never by swapping
		// the reference, and each dimension is clipped to the shorter length. For a 5x3 view value
		// and a 4x4 model array, rows 0 to 3 and columns 0 to 2 are copied, and column 3 of each
		// row keeps its old value.
		double[][] value = (double[][]) getValue("wave").getObject();
		int len0 = value.length;
		if(len0 > _model.wave.length) len0 = _model.wave.length;
		for(int i0 = 0; i0 < len0; i0++) {
			int len1 = value[i0].length;
			if(len1 > _model.wave[i0].length) len1 = _model.wave[i0].length;
			for(int i1 = 0; i1 < len1; i1++) {
				_model.wave[i0][i1] = value[i0][i1];
			}
		}
		__wave_canBeChanged__ = true;
	}
	if("bf".equals(_vName)) {
		// Same clipped copy in one dimension: a view array of length 10 and a model array of
		// length 8 copy indices 0 to 7, while a view array of length 3 changes only indices 0 to 2
		// and leaves the rest as they were.
		double[] value = (double[]) getValue("bf").getObject();
		int len0 = value.length;
		if(len0 > _model.bf.length) len0 = _model.bf.length;
		for(int i0 = 0; i0 < len0; i0++) {
			_model.bf[i0] = value[i0];
		}
		__bf_canBeChanged__ = true;
	}
	if("nk".equals(_vName)) {
		_model.nk = getInt("nk");
		__nk_canBeChanged__ = true;
	}
	if("n".equals(_vName)) {
		_model.n = getInt("n");
		__n_canBeChanged__ = true;
	}
	if("n2".equals(_vName)) {
		_model.n2 = getInt("n2");
		__n2_canBeChanged__ = true;
	}
	if("x".equals(_vName)) {
		double[] value = (double[]) getValue("x").getObject();
		int len0 = value.length;
		if(len0 > _model.x.length) len0 = _model.x.length;
		for(int i0 = 0; i0 < len0; i0++) {
			_model.x[i0] = value[i0];
		}
		__x_canBeChanged__ = true;
	}
	if("x2".equals(_vName)) {
		double[] value = (double[]) getValue("x2").getObject();
		int len0 = value.length;
		if(len0 > _model.x2.length) len0 = _model.x2.length;
		for(int i0 = 0; i0 < len0; i0++) {
			_model.x2[i0] = value[i0];
		}
		__x2_canBeChanged__ = true;
	}
	if("f".equals(_vName)) {
		double[] value = (double[]) getValue("f").getObject();
		int len0 = value.length;
		if(len0 > _model.f.length) len0 = _model.f.length;
		for(int i0 = 0; i0 < len0; i0++) {
			_model.f[i0] = value[i0];
		}
		__f_canBeChanged__ = true;
	}
	if("f2".equals(_vName)) {
		double[] value = (double[]) getValue("f2").getObject();
		int len0 = value.length;
		if(len0 > _model.f2.length) len0 = _model.f2.length;
		for(int i0 = 0; i0 < len0; i0++) {
			_model.f2[i0] = value[i0];
		}
		__f2_canBeChanged__ = true;
	}
	if("fn".equals(_vName)) {
		double[] value = (double[]) getValue("fn").getObject();
		int len0 = value.length;
		if(len0 > _model.fn.length) len0 = _model.fn.length;
		for(int i0 = 0; i0 < len0; i0++) {
			_model.fn[i0] = value[i0];
		}
		__fn_canBeChanged__ = true;
	}
	if("fn2".equals(_vName)) {
		double[] value = (double[]) getValue("fn2").getObject();
		int len0 = value.length;
		if(len0 > _model.fn2.length) len0 = _model.fn2.length;
		for(int i0 = 0; i0 < len0; i0++) {
			_model.fn2[i0] = value[i0];
		}
		__fn2_canBeChanged__ = true;
	}
	if("fc".equals(_vName)) {
		double[] value = (double[]) getValue("fc").getObject();
		int len0 = value.length;
		if(len0 > _model.fc.length) len0 = _model.fc.length;
		for(int i0 = 0; i0 < len0; i0++) {
			_model.fc[i0] = value[i0];
		}
		__fc_canBeChanged__ = true;
	}
	if("show2".equals(_vName)) {
		// The per-element visibility flags used by keymain2 are copied with the same clipping as
		// the numeric arrays.
		boolean[] value = (boolean[]) getValue("show2").getObject();
		int len0 = value.length;
		if(len0 > _model.show2.length) len0 = _model.show2.length;
		for(int i0 = 0; i0 < len0; i0++) {
			_model.show2[i0] = value[i0];
		}
		__show2_canBeChanged__ = true;
	}
	if("id".equals(_vName)) {
		_model.id = getInt("id");
		__id_canBeChanged__ = true;
	}
	if("id2".equals(_vName)) {
		_model.id2 = getInt("id2");
		__id2_canBeChanged__ = true;
	}
	if("fid".equals(_vName)) {
		_model.fid = getInt("fid");
		__fid_canBeChanged__ = true;
	}
	if("fjd".equals(_vName)) {
		_model.fjd = getInt("fjd");
		__fjd_canBeChanged__ = true;
	}
	if("fplay".equals(_vName)) {
		_model.fplay = getDouble("fplay");
		__fplay_canBeChanged__ = true;
	}
	if("range".equals(_vName)) {
		_model.range = getDouble("range");
		__range_canBeChanged__ = true;
	}
	if("xmin".equals(_vName)) {
		_model.xmin = getDouble("xmin");
		__xmin_canBeChanged__ = true;
	}
	if("xmax".equals(_vName)) {
		_model.xmax = getDouble("xmax");
		__xmax_canBeChanged__ = true;
	}
	if("ymin".equals(_vName)) {
		_model.ymin = getDouble("ymin");
		__ymin_canBeChanged__ = true;
	}
	if("ymax".equals(_vName)) {
		_model.ymax = getDouble("ymax");
		__ymax_canBeChanged__ = true;
	}
	if("w".equals(_vName)) {
		_model.w = getDouble("w");
		__w_canBeChanged__ = true;
	}
	if("h".equals(_vName)) {
		_model.h = getDouble("h");
		__h_canBeChanged__ = true;
	}
	if("h2".equals(_vName)) {
		_model.h2 = getDouble("h2");
		__h2_canBeChanged__ = true;
	}
	if("stroke".equals(_vName)) {
		_model.stroke = getDouble("stroke");
		__stroke_canBeChanged__ = true;
	}
	} // end of read(String) method

	/**
	 * Sends the simulation's play and pause state unconditionally, then every model field whose
	 * flag is still true, so a blocked variable keeps its view value.
	 */
	public void propagateValues() { // from simulation to view

	setValue("_isPlaying", _simulation.isPlaying()); 
	setValue("_isPaused", _simulation.isPaused());

	if(__frequence_canBeChanged__) {
		setValue("frequence", _model.frequence);
	}
	if(__amplitude_canBeChanged__) {
		setValue("amplitude", _model.amplitude);
	}
	if(__sound_canBeChanged__) {
		setValue("sound", _model.sound);
	}
	if(__splay_canBeChanged__) {
		setValue("splay", _model.splay);
	}
	if(__npt_canBeChanged__) {
		setValue("npt", _model.npt);
	}
	if(__pi_canBeChanged__) {
		setValue("pi", _model.pi);
	}
	if(__omega_canBeChanged__) {
		setValue("omega", _model.omega);
	}
	if(__t_canBeChanged__) {
		setValue("t", _model.t);
	}
	if(__tmax_canBeChanged__) {
		setValue("tmax", _model.tmax);
	}
	if(__dt_canBeChanged__) {
		setValue("dt", _model.dt);
	}
	if(__wave_canBeChanged__) {
		setValue("wave", _model.wave);
	}
	if(__bf_canBeChanged__) {
		setValue("bf", _model.bf);
	}
	if(__nk_canBeChanged__) {
		setValue("nk", _model.nk);
	}
	if(__n_canBeChanged__) {
		setValue("n", _model.n);
	}
	if(__n2_canBeChanged__) {
		setValue("n2", _model.n2);
	}
	if(__x_canBeChanged__) {
		setValue("x", _model.x);
	}
	if(__x2_canBeChanged__) {
		setValue("x2", _model.x2);
	}
	if(__f_canBeChanged__) {
		setValue("f", _model.f);
	}
	if(__f2_canBeChanged__) {
		setValue("f2", _model.f2);
	}
	if(__fn_canBeChanged__) {
		setValue("fn", _model.fn);
	}
	if(__fn2_canBeChanged__) {
		setValue("fn2", _model.fn2);
	}
	if(__fc_canBeChanged__) {
		setValue("fc", _model.fc);
	}
	if(__show2_canBeChanged__) {
		setValue("show2", _model.show2);
	}
	if(__id_canBeChanged__) {
		setValue("id", _model.id);
	}
	if(__id2_canBeChanged__) {
		setValue("id2", _model.id2);
	}
	if(__fid_canBeChanged__) {
		setValue("fid", _model.fid);
	}
	if(__fjd_canBeChanged__) {
		setValue("fjd", _model.fjd);
	}
	if(__fplay_canBeChanged__) {
		setValue("fplay", _model.fplay);
	}
	if(__range_canBeChanged__) {
		setValue("range", _model.range);
	}
	if(__xmin_canBeChanged__) {
		setValue("xmin", _model.xmin);
	}
	if(__xmax_canBeChanged__) {
		setValue("xmax", _model.xmax);
	}
	if(__ymin_canBeChanged__) {
		setValue("ymin", _model.ymin);
	}
	if(__ymax_canBeChanged__) {
		setValue("ymax", _model.ymax);
	}
	if(__w_canBeChanged__) {
		setValue("w", _model.w);
	}
	if(__h_canBeChanged__) {
		setValue("h", _model.h);
	}
	if(__h2_canBeChanged__) {
		setValue("h2", _model.h2);
	}
	if(__stroke_canBeChanged__) {
		setValue("stroke", _model.stroke);
	}
	} // end of propagateValues method

	/**
	 * Stops propagateValues from overwriting the named view variable until read(String) for that
	 * name or reset runs; names not listed are ignored.
	 */
	public void blockVariable(String _vName) {
	if("frequence".equals(_vName)) {
		__frequence_canBeChanged__ = false;
	}
	if("amplitude".equals(_vName)) {
		__amplitude_canBeChanged__ = false;
	}
	if("sound".equals(_vName)) {
		__sound_canBeChanged__ = false;
	}
	if("splay".equals(_vName)) {
		__splay_canBeChanged__ = false;
	}
	if("npt".equals(_vName)) {
		__npt_canBeChanged__ = false;
	}
	if("pi".equals(_vName)) {
		__pi_canBeChanged__ = false;
	}
	if("omega".equals(_vName)) {
		__omega_canBeChanged__ = false;
	}
	if("t".equals(_vName)) {
		__t_canBeChanged__ = false;
	}
	if("tmax".equals(_vName)) {
		__tmax_canBeChanged__ = false;
	}
	if("dt".equals(_vName)) {
		__dt_canBeChanged__ = false;
	}
	if("wave".equals(_vName)) {
		__wave_canBeChanged__ = false;
	}
	if("bf".equals(_vName)) {
		__bf_canBeChanged__ = false;
	}
	if("nk".equals(_vName)) {
		__nk_canBeChanged__ = false;
	}
	if("n".equals(_vName)) {
		__n_canBeChanged__ = false;
	}
	if("n2".equals(_vName)) {
		__n2_canBeChanged__ = false;
	}
	if("x".equals(_vName)) {
		__x_canBeChanged__ = false;
	}
	if("x2".equals(_vName)) {
		__x2_canBeChanged__ = false;
	}
	if("f".equals(_vName)) {
		__f_canBeChanged__ = false;
	}
	if("f2".equals(_vName)) {
		__f2_canBeChanged__ = false;
	}
	if("fn".equals(_vName)) {
		__fn_canBeChanged__ = false;
	}
	if("fn2".equals(_vName)) {
		__fn2_canBeChanged__ = false;
	}
	if("fc".equals(_vName)) {
		__fc_canBeChanged__ = false;
	}
	if("show2".equals(_vName)) {
		__show2_canBeChanged__ = false;
	}
	if("id".equals(_vName)) {
		__id_canBeChanged__ = false;
	}
	if("id2".equals(_vName)) {
		__id2_canBeChanged__ = false;
	}
	if("fid".equals(_vName)) {
		__fid_canBeChanged__ = false;
	}
	if("fjd".equals(_vName)) {
		__fjd_canBeChanged__ = false;
	}
	if("fplay".equals(_vName)) {
		__fplay_canBeChanged__ = false;
	}
	if("range".equals(_vName)) {
		__range_canBeChanged__ = false;
	}
	if("xmin".equals(_vName)) {
		__xmin_canBeChanged__ = false;
	}
	if("xmax".equals(_vName)) {
		__xmax_canBeChanged__ = false;
	}
	if("ymin".equals(_vName)) {
		__ymin_canBeChanged__ = false;
	}
	if("ymax".equals(_vName)) {
		__ymax_canBeChanged__ = false;
	}
	if("w".equals(_vName)) {
		__w_canBeChanged__ = false;
	}
	if("h".equals(_vName)) {
		__h_canBeChanged__ = false;
	}
	if("h2".equals(_vName)) {
		__h2_canBeChanged__ = false;
	}
	if("stroke".equals(_vName)) {
		__stroke_canBeChanged__ = false;
	}
	} // end of blockVariable method

	/** Creates the view elements */
	private void createControl() {
		// An extra frame is registered that is set invisible and that this class never makes
		// visible.
		addElement(new ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true")
			.setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
		// Main window with a border layout. Closing it exits and runs _model._onExit(), and the
		// _ejs_SecondAction_ set on each element runs updateAfterModelAction() after that
		// element's own action.
		drawingFrame =(Component) addElement(new ControlFrame(),"drawingFrame").setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("exit","true").setProperty("onExit","_model._onExit()").setProperty("waitForReset","true")
			.setProperty("title","Frame").setProperty("layout","border").setProperty("visible","true").setProperty("location","30,6")
			.setProperty("size","796,144").getObject();
			// Holds the slider in its center and the reset button at its south edge, and sits on
			// the east side of the main window.
			panel6 =(JPanel) addElement(new ControlPanel(),"panel6").setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","east").setProperty("parent","drawingFrame").setProperty("layout","BORDER:0,0").getObject();
				// Bound to the model variable amplitude and limited to 1.0 through 20; each drag
				// calls the model's drag method, which receives the new value as it changes.
				slidera =(JSliderDouble) addElement(new ControlSlider(),"slidera").setProperty("_ejs_SecondAction_","updateAfterModelAction()")
					.setProperty("position","center").setProperty("parent","panel6").setProperty("variable","amplitude").setProperty("minimum","1.0")
					.setProperty("maximum","20").setProperty("format","A=0.0").setProperty("orientation","VERTICAL")
					.setProperty("dragaction","_model._method_for_slidera_dragaction()").getObject();
				buttonreset =(JButton) addElement(new ControlButton(),"buttonreset").setProperty("_ejs_SecondAction_","updateAfterModelAction()")
					.setProperty("position","south").setProperty("parent","panel6").setProperty("text","reset")
					.setProperty("action","_model._method_for_buttonreset_action()").getObject();
			// Autoscaling is off, so the visible area comes only from the xmin, xmax, ymin and
			// ymax variables; changing those in the model moves the view bounds.
			drawingPanel =(DrawingPanel2D) addElement(new ControlDrawingPanel(),"drawingPanel")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","drawingFrame")
				.setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","xmin").setProperty("maximumX","xmax")
				.setProperty("minimumY","ymin").setProperty("maximumY","ymax").setProperty("square","true").setProperty("background","LIGHTGRAY").getObject();
				// Draws n white rectangles at the x array positions, each w by h, with y from a
				// model method. A click stores the index of the pressed rectangle in id before the
				// press, drag and release methods run.
				keymain =(Set) addElement(new ControlShapeSet2D(),"keymain").setProperty("_ejs_SecondAction_","updateAfterModelAction()")
					.setProperty("parent","drawingPanel").setProperty("numberOfElements","n").setProperty("x","x").setProperty("y","%_model._method_for_keymain_y()%")
					.setProperty("sizeX","w").setProperty("sizeY","h").setProperty("enabledPosition","true").setProperty("sensitivity","0").setProperty("elementSelected","id")
					.setProperty("pressAction","_model._method_for_keymain_pressAction()").setProperty("dragAction","_model._method_for_keymain_dragAction()")
					.setProperty("releaseAction","_model._method_for_keymain_releaseAction()").setProperty("style","RECTANGLE").setProperty("fillColor","WHITE")
					.setProperty("lineWidth","stroke").getObject();
				// Uses the same count n as keymain but takes its positions from x2 and its width
				// and y from model methods. Each rectangle is shown or hidden by the matching
				// show2 entry, and the selected index goes to id2.
				keymain2 =(Set) addElement(new ControlShapeSet2D(),"keymain2").setProperty("_ejs_SecondAction_","updateAfterModelAction()")
					.setProperty("parent","drawingPanel").setProperty("numberOfElements","n").setProperty("x","x2").setProperty("y","%_model._method_for_keymain2_y()%")
					.setProperty("sizeX","%_model._method_for_keymain2_sizeX()%").setProperty("sizeY","h2").setProperty("visible","show2").setProperty("enabledPosition","true")
					.setProperty("sensitivity","0").setProperty("elementSelected","id2").setProperty("pressAction","_model._method_for_keymain2_pressAction()")
					.setProperty("dragAction","_model._method_for_keymain2_dragAction()").setProperty("releaseAction","_model._method_for_keymain2_releaseAction()")
					.setProperty("style","RECTANGLE").setProperty("fillColor","BLACK").setProperty("lineWidth","stroke").getObject();
	}

	/** Resets the view */
	public void reset() {
			// Re-applies only the constant properties; the properties bound to model variables are
			// refreshed by propagation instead.
			getElement("drawingFrame").setProperty("title","Frame").setProperty("visible","true");
			getElement("panel6");
				getElement("slidera").setProperty("minimum","1.0").setProperty("maximum","20")
					.setProperty("format","A=0.0").setProperty("orientation","VERTICAL");
				getElement("buttonreset").setProperty("text","reset");
			getElement("drawingPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false")
				.setProperty("square","true").setProperty("background","LIGHTGRAY");
				getElement("keymain").setProperty("enabledPosition","true").setProperty("sensitivity","0")
					.setProperty("style","RECTANGLE").setProperty("fillColor","WHITE");
				getElement("keymain2").setProperty("enabledPosition","true").setProperty("sensitivity","0")
					.setProperty("style","RECTANGLE").setProperty("fillColor","BLACK");
		// Every flag goes back to true, so the next propagateValues pushes all model fields,
		// including those blocked before the reset.
		__frequence_canBeChanged__ = true;
		__amplitude_canBeChanged__ = true;
		__sound_canBeChanged__ = true;
		__splay_canBeChanged__ = true;
		__npt_canBeChanged__ = true;
		__pi_canBeChanged__ = true;
		__omega_canBeChanged__ = true;
		__t_canBeChanged__ = true;
		__tmax_canBeChanged__ = true;
		__dt_canBeChanged__ = true;
		__wave_canBeChanged__ = true;
		__bf_canBeChanged__ = true;
		__nk_canBeChanged__ = true;
		__n_canBeChanged__ = true;
		__n2_canBeChanged__ = true;
		__x_canBeChanged__ = true;
		__x2_canBeChanged__ = true;
		__f_canBeChanged__ = true;
		__f2_canBeChanged__ = true;
		__fn_canBeChanged__ = true;
		__fn2_canBeChanged__ = true;
		__fc_canBeChanged__ = true;
		__show2_canBeChanged__ = true;
		__id_canBeChanged__ = true;
		__id2_canBeChanged__ = true;
		__fid_canBeChanged__ = true;
		__fjd_canBeChanged__ = true;
		__fplay_canBeChanged__ = true;
		__range_canBeChanged__ = true;
		__xmin_canBeChanged__ = true;
		__xmax_canBeChanged__ = true;
		__ymin_canBeChanged__ = true;
		__ymax_canBeChanged__ = true;
		__w_canBeChanged__ = true;
		__h_canBeChanged__ = true;
		__h2_canBeChanged__ = true;
		__stroke_canBeChanged__ = true;
		// The superclass reset runs only after the flags are cleared and the fixed properties are
		// restored.
		super.reset();
	}

}
