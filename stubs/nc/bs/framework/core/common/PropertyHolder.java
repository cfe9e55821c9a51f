package nc.bs.framework.core.common;

/**
 * Stand-in for the middleware framework's class (stubs/): a component property, its name and its
 * value (a RudeRef for &lt;ref&gt;, else the text).
 */
public class PropertyHolder {

	private String name;

	private Object value;

	public PropertyHolder(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
