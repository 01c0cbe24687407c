/*
 * Adds a new instance under a unit at once, on the UI thread, and removes it on dispose unless
 * commit came first.
 */
package org.eclipse.rtsc.xdctools.model.ui.editors.operations;

import org.eclipse.rtsc.xdctools.model.elements.ModelInstance;
import org.eclipse.rtsc.xdctools.model.elements.ModelUnit;
import org.eclipse.rtsc.xdctools.model.scripting.XdcRealm;
import org.eclipse.rtsc.xdctools.model.ui.editors.ProgramConfigurationEditor;

/** Holds a new instance of a unit until it is committed or disposed. */
public class CreateInstanceSession {
	private final ModelUnit unit;
	private final ModelInstance instance;
	private boolean committed;

	public CreateInstanceSession(ProgramConfigurationEditor editor, final ModelUnit unit) {
		this.unit = unit;
		// Uses the alias with a lowercased first letter plus the lowest free number: for alias
		// Clock this gives clock0, or clock1 when clock0 exists.
		String name = unit.getAlias().substring(0, 1).toLowerCase() + unit.getAlias().substring(1);
		int i = 0;
		while (unit.getChild(name + i) != null) {
			i++;
		}
		instance = new ModelInstance(name + i);
		XdcRealm.syncExec(new Runnable() {
			public void run() {
				unit.add(instance);
			}
		});
	}

	public ModelInstance getInstance() {
		return instance;
	}

	public void commit() {
		committed = true;
	}

	public void dispose() {
		if (!committed) {
			// Runs on the caller's thread, unlike the add.
			unit.remove(instance);
		}
	}
}
