/*
 * Parses .cfg text into a tree of units, instances and configs under one root, and regenerates
 * text from that tree. The constructor links nodes through a map from script variable to node.
 * getText walks the tree in child order, so its output is regenerated rather than the text as
 * read. Events from attached nodes reach changed through the root.
 */
package org.eclipse.rtsc.xdctools.model.elements;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/** The model of a .cfg text, and its change listeners. */
public class Model {
	/**
	 * Group 1 is the declared variable, 2 the module name in useModule, 3 the variable that
	 * create() is called on, 4 and 5 an object variable and its config name, and 6 the value
	 * literal.
	 */
	private static final Pattern LINE = Pattern.compile(
			"var (\\w+) = (?:xdc\\.useModule\\('(.+)'\\)|(\\w+)\\.create\\(\\));|(\\w+)\\.(\\w+) = (.+);");
	private final ModelObjectRoot root;
	private final ListenerList<IPropertyChangeListener> listeners = new ListenerList<IPropertyChangeListener>();

	public Model(String name, String text) {
		root = new ModelObjectRoot(name, this);
		// A variable must be declared on an earlier line; otherwise get returns null and the add
		// throws NullPointerException.
		Map<String, ModelObject> variables = new HashMap<String, ModelObject>();
		for (String line : text.split("\n")) {
			Matcher m = LINE.matcher(line.trim());
			// The whole trimmed line must match, so blank lines, comments and other statements are
			// dropped and do not appear in getText.
			if (!m.matches()) {
				continue;
			}
			if (m.group(2) != null) {
				// The variable name is not kept: getText writes the alias, so var T =
				// xdc.useModule('a.b.Clock'); comes back as var Clock = ...
				variables.put(m.group(1), new ModelUnit(m.group(2)));
				root.add(variables.get(m.group(1)));
			} else if (m.group(3) != null) {
				variables.put(m.group(1), new ModelInstance(m.group(1)));
				variables.get(m.group(3)).add(variables.get(m.group(1)));
			} else {
				ModelObject config = new ModelObject(m.group(5));
				config.setPropertyValue("currentvalue", parse(m.group(6)));
				variables.get(m.group(4)).add(config);
			}
		}
	}

	public ModelObjectRoot getRoot() {
		return root;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}

	void changed(PropertyChangeEvent event) {
		for (IPropertyChangeListener listener : listeners) {
			listener.propertyChange(event);
		}
	}

	public String getText() {
		StringBuilder text = new StringBuilder();
		for (ModelObject unit : root.getChildren()) {
			String alias = ((ModelUnit) unit).getAlias();
			text.append("var " + alias + " = xdc.useModule('" + unit.getName() + "');\n");
			appendConfigs(text, alias, unit);
			for (ModelObject instance : unit.getChildren()) {
				if (instance instanceof ModelInstance) {
					text.append("var " + instance.getName() + " = " + alias + ".create();\n");
					appendConfigs(text, instance.getName(), instance);
				}
			}
		}
		return text.toString();
	}

	private static void appendConfigs(StringBuilder text, String variable, ModelObject object) {
		for (ModelObject config : object.getChildren()) {
			if (!(config instanceof ModelInstance)) {
				text.append(variable + "." + config.getName() + " = "
						+ format(config.getPropertyValue("currentvalue")) + ";\n");
			}
		}
	}

	/**
	 * Quotes are stripped by position and true/false become Boolean. Anything else goes to
	 * Double.valueOf, so 10 gives 10.0 and a bare name throws NumberFormatException.
	 */
	private static Object parse(String literal) {
		if (literal.startsWith("\"") || literal.startsWith("'")) {
			return literal.substring(1, literal.length() - 1);
		}
		if (literal.equals("true") || literal.equals("false")) {
			return Boolean.valueOf(literal);
		}
		return Double.valueOf(literal);
	}

	private static String format(Object value) {
		if (value instanceof CharSequence) {
			return "\"" + value + "\"";
		}
		// Whole numbers drop the fraction, so 10.0 is written 10 while 2.5 stays 2.5; strings
		// always get double quotes.
		if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue()) {
			return Long.toString(((Number) value).longValue());
		}
		return String.valueOf(value);
	}
}
