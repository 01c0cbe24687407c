/*
 * Reverse of ConfigOperation: execute, and the inherited redo that calls it, take the memento's
 * children out. Undo puts them back, at the saved index when the memento has one.
 */
package org.eclipse.rtsc.xdctools.model.ui.editors.operations;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Takes an object out; undo puts it back where it was. */
public class DeleteConfigOperation extends ConfigOperation {

	public DeleteConfigOperation(String label, int kind, ConfigMemento memento) {
		super(label, kind, memento);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		memento.takeChildren();
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
		memento.putChildren();
		return Status.OK_STATUS;
	}
}
