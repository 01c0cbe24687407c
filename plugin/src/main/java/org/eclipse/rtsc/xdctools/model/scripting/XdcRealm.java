package org.eclipse.rtsc.xdctools.model.scripting;

import org.eclipse.swt.widgets.Display;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/** The shared Rhino scope, and the way onto the UI thread. */
public class XdcRealm {
	private static Scriptable topScope;

	public static synchronized Scriptable getTopScope() {
		if (topScope == null) {
			try {
				// Created once; exit in finally keeps enter and exit paired even if init throws.
				topScope = Context.enter().initStandardObjects();
			} finally {
				Context.exit();
			}
		}
		return topScope;
	}

	public static void syncExec(Runnable runnable) {
		// Blocks the caller until the runnable has finished on the UI thread.
		Display.getDefault().syncExec(runnable);
	}
}
