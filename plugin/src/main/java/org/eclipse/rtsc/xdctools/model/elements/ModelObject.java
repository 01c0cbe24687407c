/*
 * Tree node with a name, ordered children, a parent link and a property map. Each change builds a
 * PropertyChangeEvent and passes it up the parent chain, so only nodes attached under a root reach
 * listeners.
 */
package org.eclipse.rtsc.xdctools.model.elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.util.PropertyChangeEvent;

/** A named node of a model; a config's value is its "currentvalue" property. */
public class ModelObject {
	private final String name;
	private ModelObject parent;
	private final List<ModelObject> children = new ArrayList<ModelObject>();
	private final Map<Object, Object> values = new HashMap<Object, Object>();

	public ModelObject(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ModelObject getParent() {
		return parent;
	}

	/**
	 * Returns the live list, so changing it directly fires no event.
	 */
	public List<ModelObject> getChildren() {
		return children;
	}

	public ModelObject getChild(String name) {
		for (ModelObject child : children) {
			if (child.name.equals(name)) {
				return child;
			}
		}
		return null;
	}

	public Object getPropertyValue(Object id) {
		return values.get(id);
	}

	public void setPropertyValue(Object id, Object value) {
		// The old value in the event is what put returned: the previous value, or null.
		changed(new PropertyChangeEvent(this, id.toString(), values.put(id, value), value));
	}

	public void add(int index, ModelObject child) {
		// Set before firing so the event climbs from this node; an index outside 0 to size makes
		// ArrayList throw.
		child.parent = this;
		children.add(index, child);
		changed(new PropertyChangeEvent(this, "CHILDREN", null, child));
	}

	public void add(ModelObject child) {
		add(children.size(), child);
	}

	public void remove(ModelObject child) {
		children.remove(child);
		changed(new PropertyChangeEvent(this, "CHILDREN", child, null));
	}

	protected void changed(PropertyChangeEvent event) {
		if (parent != null) {
			parent.changed(event);
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
