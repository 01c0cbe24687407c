package org.eclipse.rtsc.xdctools.model.scripting;

import org.eclipse.rtsc.xdctools.model.elements.Model;
import org.eclipse.rtsc.xdctools.model.elements.ModelObject;
import org.mozilla.javascript.Scriptable;

/** Script view of a model: its children are its modules. */
public class XdcOm extends XdcBase {
	public XdcOm(Scriptable scope, Model model) {
		super(scope, model, Model.class);
	}

	@Override
	protected ModelObject get(String name) {
		// Searches the root's children only, so modules match by their full qualified name, not by
		// alias.
		return ((Model) unwrap()).getRoot().getChild(name);
	}
}
