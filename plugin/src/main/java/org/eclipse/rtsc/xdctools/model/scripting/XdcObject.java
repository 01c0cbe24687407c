package org.eclipse.rtsc.xdctools.model.scripting;

import org.eclipse.rtsc.xdctools.model.elements.ModelObject;
import org.mozilla.javascript.Scriptable;

/**
 * Script view of a model object: its children are the object's children, by name.
 */
public class XdcObject extends XdcBase {
	private static final long serialVersionUID = 1L;

	public XdcObject(Scriptable scope, ModelObject object) {
		super(scope, object, ModelObject.class);
	}

	@Override
	protected ModelObject get(String name) {
		return ((ModelObject) unwrap()).getChild(name);
	}
}
