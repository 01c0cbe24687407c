/* Stand-in for the scripting console host: a service that the console loads from its extension point. */
package com.ti.common.ui.scripting.console;

public interface CTIScriptingService {
	String[] getAutoCompleteClassPrefix();

	String[] getExternalCommandFiles();

	String[] getKeywordFiles();

	CTIScriptableObject getScriptableObject();

	void dispose();
}
