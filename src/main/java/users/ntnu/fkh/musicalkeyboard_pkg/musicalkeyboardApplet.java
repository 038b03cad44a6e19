/*
 * Runs the keyboard model as an applet. The static blocks stop the runtime from loading optional
 * tools. init() adds resource search paths, builds the model inside the parent frame when one
 * exists, and starts the simulation. The reset, initialize and stop overrides forward to the
 * model.
 */
package users.ntnu.fkh.musicalkeyboard_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class musicalkeyboardApplet extends LauncherApplet {
	static { OSPRuntime.loadTranslatorTool = false; }
	static { OSPRuntime.loadVideoTool = false; }
	static { OSPRuntime.loadDataTool = false; }
	 static { OSPRuntime.loadFourierTool = false; }
	 static { OSPRuntime.loadExportTool = false; }

	@Override
	public void init() {
		super.init();
		// Resources are looked up relative to the applet's code base and also under the plain
		// model directory.
		ResourceLoader.addSearchPath(getCodeBase() + "users/ntnu/fkh/");
		ResourceLoader.addSearchPath("users/ntnu/fkh/");
		if ((this.getParentFrame()!=null) && (this.getParentFrame() instanceof Frame)) {
			_model = new musicalkeyboard("drawingFrame",this.getParentFrame(),getCodeBase(),this,null,true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		} else {
			_model = new musicalkeyboard(null,null,getCodeBase(),this,null,true);
			_simulation = _model.getSimulation();
			_view = _model.getView();
		}
		_simulation.initEmersion();

	}
	@Override
	public void _reset() { ((musicalkeyboard)_model)._reset(); }

	@Override
	public void _initialize() { ((musicalkeyboard)_model)._initialize(); }

	/**
	 * Stopping the applet runs the model's exit handling.
	 */
	@Override
	public void stop() { ((musicalkeyboard)_model)._onExit(); }
} // End musicalkeyboardApplet class
