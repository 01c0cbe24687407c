package org.eclipse.rtsc.xdctools.model.ui.editors.operations;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.rtsc.xdctools.model.elements.ModelInstance;
import org.eclipse.rtsc.xdctools.model.elements.ModelObject;
import org.eclipse.rtsc.xdctools.model.elements.ModelUnit;
import org.eclipse.rtsc.xdctools.model.ui.editors.ProgramConfigurationEditor;

/**
 * What an edit changes: a parent and the children that the edit puts in or takes out.
 */
public class ConfigMemento {
	final ProgramConfigurationEditor editor;
	private final ModelObject parent;
	private final List<ModelObject> children = new ArrayList<ModelObject>();
	private int index = -1;

	/** The unit and its newest instance. */
	public ConfigMemento(ProgramConfigurationEditor editor, ModelUnit unit) {
		this.editor = editor;
		this.parent = unit;
		ModelObject newest = null;
		for (ModelObject child : unit.getChildren()) {
			if (child instanceof ModelInstance) {
				newest = child;
			}
		}
		children.add(newest);
	}

	/** The root of a "MODULES" event and a new module for each of the event's units it lacks. */
	public ConfigMemento(ProgramConfigurationEditor editor, PropertyChangeEvent event) {
		this.editor = editor;
		this.parent = (ModelObject) event.getSource();
		for (ModelUnit unit : (ModelUnit[]) event.getNewValue()) {
			if (parent.getChild(unit.getName()) == null) {
				children.add(new ModelUnit(unit.getName()));
			}
		}
	}

	/** The object, its parent and its index there. */
	public ConfigMemento(ProgramConfigurationEditor editor, ModelObject object) {
		this.editor = editor;
		this.parent = object.getParent();
		this.index = parent.getChildren().indexOf(object);
		children.add(object);
	}

	void putChildren() {
		for (ModelObject child : children) {
			if (!parent.getChildren().contains(child)) {
				parent.add(index < 0 ? parent.getChildren().size() : index, child);
			}
		}
	}

	void takeChildren() {
		for (ModelObject child : children) {
			parent.remove(child);
		}
	}
}
