/* Stand-in for the scripting console host: runs the script that console.script names, as a user would. */
package com.ti.common.ui.scripting.console;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class Console implements IStartup {

	@Override
	public void earlyStartup() {
		String script = System.getProperty("console.script");
		if (script == null) {
			return;
		}
		final IWorkbench workbench = PlatformUI.getWorkbench();
		final IWorkbenchWindow window = workbench.getWorkbenchWindows()[0];
		Context cx = Context.enter();
		try {
			String folder = System.getProperty("console.project");
			if (folder != null) {
				Path location = new Path(new File(folder).getAbsolutePath());
				IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(location.lastSegment());
				description.setLocation(location);
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(location.lastSegment());
				project.create(description, null);
				project.open(null);
			}
			cx.getWrapFactory().setJavaPrimitiveWrap(false);
			Scriptable scope = cx.initStandardObjects();
			for (IConfigurationElement element : Platform.getExtensionRegistry()
					.getConfigurationElementsFor("com.ti.common.ui.scripting.console.scriptingServices")) {
				CTIScriptableObject object = ((CTIScriptingService) element.createExecutableExtension("class"))
						.getScriptableObject();
				ScriptableObject.putProperty(scope, object.getName(),
						Context.javaToJS(object.getScriptObject(window), scope));
			}
			String statement = "";
			for (String line : Files.readAllLines(Paths.get(script))) {
				statement += line + "\n";
				if (cx.stringIsCompilableUnit(statement)) {
					System.out.println("js> " + statement.trim());
					try {
						Object result = cx.evaluateString(scope, statement, script, 1, null);
						if (result != Undefined.instance) {
							System.out.println(Context.toString(result));
						}
					} catch (RhinoException e) {
						System.out.println(e.details());
					}
					statement = "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Context.exit();
			workbench.getDisplay().syncExec(new Runnable() {
				public void run() {
					window.getActivePage().closeAllEditors(false);
					workbench.close();
				}
			});
		}
	}
}
