package org.eclipse.rtsc.xdctools.model.elements;

/** A module, named by its qualified name. */
public class ModelUnit extends ModelObject {

	public ModelUnit(String name) {
		super(name);
	}

	public String getAlias() {
		// Last dotted segment: "a.b.Clock" gives "Clock"; a name without a dot is returned whole.
		return getName().substring(getName().lastIndexOf('.') + 1);
	}
}
