package org.eclipse.rtsc.xdctools.model.elements;

/**
 * An instance of a module, named by its script variable; its children are its configs.
 */
public class ModelInstance extends ModelObject {

	public ModelInstance(String name) {
		super(name);
	}
}
