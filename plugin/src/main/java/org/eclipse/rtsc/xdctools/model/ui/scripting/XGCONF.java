/*
 * Lets a script console reach program configuration editors in the workbench, wrapping each editor
 * as an XdcFile. getFiles collects the editors that are already open, and open loads a workspace
 * file into the configuration editor. Both methods do their workbench work inside
 * Display.syncExec, which runs it on the UI thread and blocks the script's thread until it
 * finishes. open passes the opened editor back through the shared result field and clears that
 * field afterwards.
 */
package org.eclipse.rtsc.xdctools.model.ui.scripting;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.rtsc.xdctools.model.scripting.XdcFile;
import org.eclipse.rtsc.xdctools.model.ui.editors.ProgramConfigurationEditor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.mozilla.javascript.EvaluatorException;

/**
 * XGCONF script object
 */
public class XGCONF {
    private IWorkbenchWindow window;
    private Object result;
    
    public XGCONF(IWorkbenchWindow window) {
        this.window = window;
    }

    /**
     * The active configuration editor, if there is one, comes first, and the rest follow in
     * reference order. The active editor is skipped in the loop so that it is not added twice.
     */
    public XdcFile[] getFiles() {
        final ArrayList<XdcFile> files = new ArrayList<XdcFile>();
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                IWorkbenchPage page = window.getActivePage();
                ProgramConfigurationEditor activeEditor = null;
                if (page.getActiveEditor() instanceof ProgramConfigurationEditor) {
                    activeEditor = (ProgramConfigurationEditor)page.getActiveEditor();
                    files.add(new XdcFile(activeEditor));
                }
                for (IEditorReference ref : page.getEditorReferences()) {
                    // Passing true restores editors that have not been created yet, so each open
                    // configuration editor is found.
                    IEditorPart editor = ref.getEditor(true);
                    if (editor instanceof ProgramConfigurationEditor && editor != activeEditor) {
                        files.add(new XdcFile((ProgramConfigurationEditor)editor));
                    }
                }
            }
        });
        return files.toArray(new XdcFile[files.size()]);
    }

    public XdcFile open(String filename) {
        // filename is read as a path relative to the workspace root.
        final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filename));
        if (file.exists()) {
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    try {
                        // The anonymous runnable cannot assign a local variable, so the editor is
                        // handed out through a field; syncExec makes sure the field is set before
                        // the cast below reads it.
                        result = window.getActivePage().openEditor(
                                new FileEditorInput(file),
                                "org.eclipse.rtsc.xdctools.cfgEditor");
                    } catch (PartInitException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            // The cast depends on the editor id opening a ProgramConfigurationEditor.
            XdcFile f = new XdcFile((ProgramConfigurationEditor)result);
            // The field is cleared so a later call never sees this editor.
            result = null;
            return f;
        }
        else {
            // Rhino's EvaluatorException reports the missing file to the script as an evaluation
            // error.
            throw new EvaluatorException("No such file: " + filename);
        }
    }
}
