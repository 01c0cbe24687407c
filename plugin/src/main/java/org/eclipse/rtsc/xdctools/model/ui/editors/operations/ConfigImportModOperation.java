/*
 * Behaves exactly as ConfigOperation: execute and redo add the memento's children, and undo
 * removes them.
 */
package org.eclipse.rtsc.xdctools.model.ui.editors.operations;

/** Adds modules to the model. */
public class ConfigImportModOperation extends ConfigOperation {

	public ConfigImportModOperation(String label, int kind, ConfigMemento memento) {
		super(label, kind, memento);
	}
}
