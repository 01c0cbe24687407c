/*
 * Undoable operation in the owning editor's undo context: execute and redo put the memento's
 * children into their parent, undo takes them out, and every step reports OK.
 */
package org.eclipse.rtsc.xdctools.model.ui.editors.operations;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Puts the memento's children into their parent; undo takes them out. */
public class ConfigOperation extends AbstractOperation {
	protected final ConfigMemento memento;

	public ConfigOperation(String label, int kind, ConfigMemento memento) {
		super(label);
		this.memento = memento;
		// Binding to the editor's context lets refreshConfigModel dispose this operation along
		// with the rest of that history.
		addContext(memento.editor.getUndoContext());
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		memento.putChildren();
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
		return execute(monitor, info);
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
		memento.takeChildren();
		return Status.OK_STATUS;
	}
}
