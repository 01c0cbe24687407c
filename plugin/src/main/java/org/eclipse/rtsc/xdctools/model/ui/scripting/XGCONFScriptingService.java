/*
 * Plugs an "XGCONF" object into the scripting console framework. It adds no autocomplete prefixes,
 * command files or keyword files, so each of those getters returns an empty array. The console
 * gets a scriptable-object factory, and that factory builds an XGCONF bound to whichever workbench
 * window asks for it.
 */
package org.eclipse.rtsc.xdctools.model.ui.scripting;

import com.ti.common.ui.scripting.console.CTIScriptableObject;
import com.ti.common.ui.scripting.console.CTIScriptingService;

import org.eclipse.ui.IWorkbenchWindow;

public class XGCONFScriptingService implements CTIScriptingService {

    @Override
    public String[] getAutoCompleteClassPrefix() {
        return new String[0];
    }

    @Override
    public String[] getExternalCommandFiles() {
        return new String[0];
    }

    @Override
    public String[] getKeywordFiles() {
        return new String[0];
    }

    @Override
    public CTIScriptableObject getScriptableObject() {
        // Each call returns a new factory.
        return new XGCONFScriptableObjectFactory();
    }

    @Override
    public void dispose() {
    }

    private class XGCONFScriptableObjectFactory implements CTIScriptableObject {

        @Override
        public void dispose() {
        }

        @Override
        public String getName() {
            return "XGCONF";
        }

        @Override
        public Object getScriptObject(IWorkbenchWindow window) {
            // Each request gets its own XGCONF, so the result field is never shared between
            // windows or calls.
            return new XGCONF(window);
        }
        
    }
}
