package org.eclipse.rtsc.xdctools.model.elements;

/** An instance of a module. */
public class ModelInstance extends ModelObject {

	/**
	 * The name is the script variable, and getText writes it back unchanged.
	 */
	public ModelInstance(String name) {
		super(name);
	}
}
