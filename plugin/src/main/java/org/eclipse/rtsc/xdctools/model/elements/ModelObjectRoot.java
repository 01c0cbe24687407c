package org.eclipse.rtsc.xdctools.model.elements;

import org.eclipse.jface.util.PropertyChangeEvent;

/** The root of a model, named after its file. */
public class ModelObjectRoot extends ModelObject {
	private final Model model;

	ModelObjectRoot(String name, Model model) {
		super(name);
		this.model = model;
	}

	@Override
	protected void changed(PropertyChangeEvent event) {
		// Ends the upward chain, so every event in the tree reaches the model's listeners.
		model.changed(event);
	}
}
