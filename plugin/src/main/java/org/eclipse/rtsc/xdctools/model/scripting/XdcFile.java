/*
 * Gives scripts a handle on one open configuration editor: model access, module import and
 * removal, instance creation, and editor actions such as refresh, save, close, undo and redo.
 * Edits are packaged as undoable operations and executed through the editor's operation history,
 * so undo and redo here step through script edits and user edits in the same undo context. Each
 * editor call is made inside XdcRealm.syncExec, and an ExecutionException from the history is
 * rethrown unchecked to the script. The model is fetched from the editor on every call rather than
 * cached.
 */
package org.eclipse.rtsc.xdctools.model.scripting;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.rtsc.xdctools.model.elements.Model;
import org.eclipse.rtsc.xdctools.model.elements.ModelInstance;
import org.eclipse.rtsc.xdctools.model.elements.ModelObject;
import org.eclipse.rtsc.xdctools.model.elements.ModelObjectRoot;
import org.eclipse.rtsc.xdctools.model.elements.ModelUnit;
import org.eclipse.rtsc.xdctools.model.ui.editors.ProgramConfigurationEditor;
import org.eclipse.rtsc.xdctools.model.ui.editors.operations.ConfigImportModOperation;
import org.eclipse.rtsc.xdctools.model.ui.editors.operations.ConfigMemento;
import org.eclipse.rtsc.xdctools.model.ui.editors.operations.DeleteConfigOperation;
import org.mozilla.javascript.EvaluatorException;

public class XdcFile {
	private final ProgramConfigurationEditor editor;

	public XdcFile(ProgramConfigurationEditor editor) {
		this.editor = editor;
	}
	
	/**
	 * Each call builds a fresh XdcOm over the current model in the realm's top scope.
	 */
	public XdcOm getOm() {
		return new XdcOm(XdcRealm.getTopScope(), getModel());
	}
	
	public String getName() {
		return getModel().getRoot().toString();
	}

	private Model getModel() {
		return editor.getModel();
	}
	
	public void useModule(ModelUnit unit) {
		final ModelObjectRoot root = getModel().getRoot();
		// The event describes the root's MODULES property changing to a one-element array holding
		// the new unit; the memento and operation are built on the calling thread, and only
		// execution goes through syncExec.
		PropertyChangeEvent event = new PropertyChangeEvent(root, "MODULES", root, new ModelUnit[] { unit });
		final ConfigMemento memento = new ConfigMemento(editor, event);
		final ConfigImportModOperation op = 
			new ConfigImportModOperation("Add " + unit.getName(), 0, memento);
		XdcRealm.syncExec(new Runnable() {
			public void run() {
				try {
					editor.getOperationHistory().execute(op, null, null);
				} catch (ExecutionException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
	
	public void remove(final ModelObject object) {
		// Only modules and instances can be deleted; anything else raises a Rhino
		// EvaluatorException, which the script sees as an error.
		if (object instanceof ModelUnit || object instanceof ModelInstance) {
			final ConfigMemento memento = new ConfigMemento(editor, object);
			final DeleteConfigOperation op = 
				new DeleteConfigOperation("Remove " + object.getName(), 0, memento);
			XdcRealm.syncExec(new Runnable() {
				public void run() {
					try {
						editor.getOperationHistory().execute(op, null, null);
					} catch (ExecutionException e) {
						throw new RuntimeException(e);
					}
				}
			});
		} else {
			throw new EvaluatorException("Can only remove a module or instance");
		}
	}
	
	public void refresh() {
		XdcRealm.syncExec(new Runnable() {
			public void run() {
				editor.refreshConfigModel(false, false, null);
			}
		});
	}

	public void save() {
		XdcRealm.syncExec(new Runnable() {
			public void run() {
				editor.doSave(null);
			}
		});
	}

	public void close() {
		XdcRealm.syncExec(new Runnable() {
			public void run() {
				editor.close(false);
			}
		});
	}

	public void undo() {
		XdcRealm.syncExec(new Runnable() {
			public void run() {
				IOperationHistory history = editor.getOperationHistory();
				try {
					history.undo(editor.getUndoContext(), null, null);
				} catch (ExecutionException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public void redo() {
		XdcRealm.syncExec(new Runnable() {
			public void run() {
				IOperationHistory history = editor.getOperationHistory();
				try {
					history.redo(editor.getUndoContext(), null, null);
				} catch (ExecutionException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/**
	 * The returned XdcCreate holds an open session; nothing reaches the editor's history until its
	 * commit runs.
	 */
	public XdcCreate create(ModelUnit unit) {
		return new XdcCreate(editor, XdcRealm.getTopScope(), unit);
	}
	
	@Override
	public String toString() {
		return getName();
	}
}
