package org.eclipse.rtsc.xdctools.model.elements;

/**
 * A module, named by its qualified name; its children are its configs and instances.
 */
public class ModelUnit extends ModelObject {

	public ModelUnit(String name) {
		super(name);
	}

	/** The script variable of the module: the last segment of its name. */
	public String getAlias() {
		return getName().substring(getName().lastIndexOf('.') + 1);
	}
}
