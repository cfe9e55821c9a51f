package nc.bs.framework.core.common;

/**
 * Stand-in for the middleware framework's class (stubs/): a property value that refers by name to
 * another component, &lt;ref&gt;name&lt;/ref&gt;.
 */
public class RudeRef {

	private String ref;

	public RudeRef(String ref) {
		this.ref = ref;
	}

	public String getRef() {
		return ref;
	}
}
