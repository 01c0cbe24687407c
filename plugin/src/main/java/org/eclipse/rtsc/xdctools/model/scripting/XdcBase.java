/*
 * Exposes model objects to Rhino scripts as Java wrappers whose property lookups go first to a
 * subclass-defined name lookup and then to ordinary Java member access. Every value read back
 * passes through wrap, so ModelObjects become XdcObject wrappers and collections or arrays become
 * Java arrays of wrapped elements. Writes run on the SWT display thread, and a write to "value"
 * goes to the model object's currentvalue property.
 */
package org.eclipse.rtsc.xdctools.model.scripting;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.rtsc.xdctools.model.elements.ModelObject;
import org.eclipse.swt.widgets.Display;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Wrapper;

public abstract class XdcBase extends NativeJavaObject {
	private static final long serialVersionUID = 1483122143925586572L;

	protected XdcBase(Scriptable scriptable, Object java_object,
			Class<?> static_type) {
		super(scriptable, java_object, static_type);
	}

	
	/**
	 * Strips any Rhino wrapper first, so a ModelObject that Rhino already wrapped is rewrapped as
	 * XdcObject; elements are wrapped recursively, so a list holding a list yields a nested
	 * Object[].
	 */
	protected Object wrap(Object original) {
		if (original instanceof Wrapper) {
			original = ((Wrapper) original).unwrap();
		}
		if (original instanceof ModelObject) {
			return new XdcObject(getParentScope(), (ModelObject) original);
		} else if (original instanceof Collection<?>) {
			ArrayList<Object> wrapped_list = new ArrayList<Object>();
			for (Object elem : (Collection<?>) original) {
				wrapped_list.add(wrap(elem));
			}
			return wrapped_list.toArray();
		} else if (original instanceof Object[]) {
			ArrayList<Object> wrapped_list = new ArrayList<Object>();
			for (Object elem : (Object[]) original) {
				wrapped_list.add(wrap(elem));
			}
			return wrapped_list.toArray();
		} else {
			return original;
		}
	}
	
	/**
	 * Returns the model child for a property name, or null so the name falls back to normal Java
	 * member lookup.
	 */
	protected abstract ModelObject get(String name);

	@Override
	public Object get(String name, Scriptable start) {
		ModelObject object = get(name);
		if (object != null) {
			return wrap(object);
		} else {
			return wrap(super.get(name, start));
		}
	}

	@Override
	public Object get(int index, Scriptable start) {
		// Index access reuses the name lookup: index 3 is looked up as the name "3".
		ModelObject object = get(Integer.toString(index));
		if (object != null) {
			return wrap(object);
		} else {
			return wrap(super.get(index, start));
		}
	}

	@Override
	public boolean has(String name, Scriptable start) {
		if (get(name) != null) {
			return true;
		} else {
			return super.has(name, start);
		}
	}

	@Override
	public boolean has(int index, Scriptable start) {
		if (get(Integer.toString(index)) != null) {
			return true;
		} else {
			return super.has(index, start);
		}
	}

	@Override
	public void put(final String name, final Scriptable start, final Object value) {
		// syncExec blocks the script thread until the display thread has applied the write.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				if ("value".equals(name)) {
					((ModelObject) unwrap()).setPropertyValue("currentvalue", value);
				} else {
					XdcBase.super.put(name, start, value);
				}
			}
		});
	}

	@Override
	public void put(final int index, final Scriptable start, final Object value) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				XdcBase.super.put(index, start, value);
			}
		});
	}
}
