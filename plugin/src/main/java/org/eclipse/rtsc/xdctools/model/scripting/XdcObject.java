/*
 * Lets scripts read a wrapped ModelObject's children: get turns a name into the first child with
 * that name, or null.
 */
package org.eclipse.rtsc.xdctools.model.scripting;

import org.eclipse.rtsc.xdctools.model.elements.ModelObject;
import org.mozilla.javascript.Scriptable;

/** Script view of a model object. */
public class XdcObject extends XdcBase {
	public XdcObject(Scriptable scope, ModelObject object) {
		super(scope, object, ModelObject.class);
	}

	@Override
	protected ModelObject get(String name) {
		return ((ModelObject) unwrap()).getChild(name);
	}
}
