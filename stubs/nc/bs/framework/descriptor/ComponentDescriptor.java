package nc.bs.framework.descriptor;

import java.util.ArrayList;
import java.util.List;

import nc.bs.framework.core.common.PropertyHolder;
import nc.bs.framework.core.common.RudeRef;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the middleware framework's class (stubs/): one &lt;component&gt; of a module
 * descriptor, read from its element.
 */
public class ComponentDescriptor {

	private String name;

	private boolean pub;

	private boolean remote;

	private String txAttribute;

	private String implClassName;

	private List interfaceClassNames = new ArrayList();

	private List propertyHolders = new ArrayList();

	ComponentDescriptor(Element element, boolean pub) {
		this.pub = pub;
		name = element.getAttribute("name");
		remote = "true".equalsIgnoreCase(element.getAttribute("remote"));
		txAttribute = element.hasAttribute("tx") ? element.getAttribute("tx") : "CMT";
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element child = (Element) n;
			String text = child.getTextContent().trim();
			if (child.getTagName().equals("interface")) {
				interfaceClassNames.add(text);
			} else if (child.getTagName().equals("implementation")) {
				implClassName = text;
			} else if (child.getTagName().equals("property")) {
				Node ref = child.getElementsByTagName("ref").item(0);
				Object value = ref == null ? (Object) text : new RudeRef(ref.getTextContent().trim());
				propertyHolders.add(new PropertyHolder(child.getAttribute("name"), value));
			}
		}
	}

	public String getName() {
		return name;
	}

	public boolean isPublic() {
		return pub;
	}

	public boolean isRemote() {
		return remote;
	}

	public String getTxAttribute() {
		return txAttribute;
	}

	public String getImplClassName() {
		return implClassName;
	}

	public String[] getInterfaceClassNames() {
		return (String[]) interfaceClassNames.toArray(new String[0]);
	}

	public PropertyHolder[] getPropertyHolders() {
		return (PropertyHolder[]) propertyHolders.toArray(new PropertyHolder[0]);
	}
}
