/* Stand-in for the scripting console host: an object that the console binds under its name. */
package com.ti.common.ui.scripting.console;

import org.eclipse.ui.IWorkbenchWindow;

public interface CTIScriptableObject {
	void dispose();

	String getName();

	Object getScriptObject(IWorkbenchWindow window);
}
