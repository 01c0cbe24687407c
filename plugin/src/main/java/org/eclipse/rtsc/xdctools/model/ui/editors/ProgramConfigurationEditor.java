/*
 * Loads an IFile into a Model and shows the model's regenerated text read-only. It counts as dirty
 * while that text differs from the text taken at the last read or save. It listens to its model,
 * so each change redraws the text and fires PROP_DIRTY. refreshConfigModel can save, reread the
 * file and clear this editor's undo history.
 */
package org.eclipse.rtsc.xdctools.model.ui.editors;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.rtsc.xdctools.model.elements.Model;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

/** Shows a .cfg file's model as its text; dirty while that differs from the text last read or saved. */
public class ProgramConfigurationEditor extends EditorPart implements IPropertyChangeListener {
	private final IUndoContext undoContext = new ObjectUndoContext(this);
	private Model model;
	/**
	 * Holds regenerated text, not raw file text, so a file that differs only in layout opens
	 * clean.
	 */
	private String savedText;
	private Text text;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		try {
			// The input must be set first, because getFile casts it to IFileEditorInput; any other
			// input throws ClassCastException.
			read();
		} catch (CoreException e) {
			throw new PartInitException(e.getStatus());
		}
	}

	private IFile getFile() {
		return ((IFileEditorInput) getEditorInput()).getFile();
	}

	private void read() throws CoreException {
		model = new Model(getFile().getName(), getFile().readString());
		savedText = model.getText();
		model.addPropertyChangeListener(this);
	}

	@Override
	public void createPartControl(Composite parent) {
		text = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL);
		// A null event only forces a text redraw and a dirty-state refresh.
		propertyChange(null);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// text stays null until createPartControl, so events before that only update the dirty
		// state.
		if (text != null) {
			text.setText(model.getText());
		}
		firePropertyChange(PROP_DIRTY);
	}

	public Model getModel() {
		return model;
	}

	public IOperationHistory getOperationHistory() {
		return PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
	}

	public IUndoContext getUndoContext() {
		return undoContext;
	}

	@Override
	public boolean isDirty() {
		return !model.getText().equals(savedText);
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		String saved = model.getText();
		try {
			getFile().setContents(saved.getBytes(getFile().getCharset()), true, false, monitor);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Set only after setContents succeeds; if it throws, the wrapped exception propagates and
		// the editor stays dirty.
		savedText = saved;
		firePropertyChange(PROP_DIRTY);
	}

	public void refreshConfigModel(boolean save, boolean force, IProgressMonitor monitor) {
		if (save) {
			doSave(monitor);
		}
		// Without force, a dirty model is kept and the file is not reread.
		if (force || !isDirty()) {
			try {
				getFile().refreshLocal(IResource.DEPTH_ZERO, monitor);
				read();
			} catch (CoreException e) {
				throw new RuntimeException(e);
			}
			// Operations in this context hold nodes of the replaced model, so their history is
			// disposed.
			getOperationHistory().dispose(undoContext, true, true, false);
			propertyChange(null);
		}
	}

	public void close(boolean save) {
		getSite().getPage().closeEditor(this, save);
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void setFocus() {
		text.setFocus();
	}
}
