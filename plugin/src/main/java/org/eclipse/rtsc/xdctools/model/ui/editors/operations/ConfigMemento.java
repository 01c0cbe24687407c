/*
 * Records a parent and its children so an operation can insert or remove them again for undo and
 * redo. putChildren adds only the children not already present, at the saved index or at the end;
 * takeChildren removes each one.
 */
package org.eclipse.rtsc.xdctools.model.ui.editors.operations;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.rtsc.xdctools.model.elements.ModelObject;
import org.eclipse.rtsc.xdctools.model.elements.ModelUnit;
import org.eclipse.rtsc.xdctools.model.ui.editors.ProgramConfigurationEditor;

/** What an edit changes: a parent and the children it puts in or takes out. */
public class ConfigMemento {
	final ProgramConfigurationEditor editor;
	private final ModelObject parent;
	private final List<ModelObject> children = new ArrayList<ModelObject>();
	/**
	 * -1 means append; only the existing-object constructor sets a position.
	 */
	private int index = -1;

	public ConfigMemento(ProgramConfigurationEditor editor, ModelUnit unit) {
		this.editor = editor;
		this.parent = unit;
		// The committed session added the new instance last.
		children.add(unit.getChildren().get(unit.getChildren().size() - 1));
	}

	public ConfigMemento(ProgramConfigurationEditor editor, PropertyChangeEvent event) {
		this.editor = editor;
		this.parent = (ModelObject) event.getSource();
		for (ModelUnit unit : (ModelUnit[]) event.getNewValue()) {
			// Modules already named under the parent are skipped. The others become new ModelUnit
			// nodes, so the event's own objects never enter the tree.
			if (parent.getChild(unit.getName()) == null) {
				children.add(new ModelUnit(unit.getName()));
			}
		}
	}

	public ConfigMemento(ProgramConfigurationEditor editor, ModelObject object) {
		this.editor = editor;
		this.parent = object.getParent();
		// The position is taken now, before any removal, so undoing a delete restores the same
		// place.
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
