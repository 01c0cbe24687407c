/*
 * Lets a script build a new instance of a module unit in a configuration editor: getInstance
 * exposes the pending instance of a create-instance session, commit applies it and records an
 * undoable operation, and dispose hands disposal to the session.
 */
package org.eclipse.rtsc.xdctools.model.scripting;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.rtsc.xdctools.model.elements.ModelUnit;
import org.eclipse.rtsc.xdctools.model.ui.editors.ProgramConfigurationEditor;
import org.eclipse.rtsc.xdctools.model.ui.editors.operations.ConfigMemento;
import org.eclipse.rtsc.xdctools.model.ui.editors.operations.ConfigOperation;
import org.eclipse.rtsc.xdctools.model.ui.editors.operations.CreateInstanceSession;
import org.mozilla.javascript.Scriptable;

public class XdcCreate {
	private final ProgramConfigurationEditor pce;
	private final Scriptable scope;
	private final ModelUnit unit;
	private CreateInstanceSession session;

	public XdcCreate(ProgramConfigurationEditor pce, Scriptable scope,
			ModelUnit unit) {
		this.pce = pce;
		this.scope = scope;
		this.unit = unit;
		this.session = new CreateInstanceSession(pce, unit);
	}
	
	public XdcObject getInstance() {
		// Returns a new wrapper around the session's instance on each call.
		return new XdcObject(scope, session.getInstance());
	}
	
	public void commit() {
		XdcRealm.syncExec(new Runnable() {
			public void run() {
				session.commit();
				// The operation is built only after the session commits, and runs through the
				// editor's history so it appears as "New <unit name>" for undo.
				ConfigMemento memento = new ConfigMemento(pce, unit);
				ConfigOperation op = new ConfigOperation("New "
						+ unit.getName(), 0, memento);
				try {
					pce.getOperationHistory().execute(op, null, null);
				} catch (ExecutionException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public void dispose() {
		XdcRealm.syncExec(new Runnable() {
			public void run() {
				session.dispose();
			}
		});
	}

}
