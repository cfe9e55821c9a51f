package nc.bs.framework.descriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import nc.vo.jcom.xml.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the middleware framework's class (stubs/): a module read from META-INF/module.xml
 * and the other *.module files beside it, each a &lt;module name="..."&gt; with &lt;public&gt; and
 * &lt;private&gt; components.
 */
public class ModuleDescriptor {

	private String name;

	private List components = new ArrayList();

	public static ModuleDescriptor buildDescriptor(URL moduleUrl) throws Exception {
		File moduleFile = new File(moduleUrl.getFile());
		if (!moduleFile.isFile())
			throw new FileNotFoundException(moduleFile.getPath());
		ModuleDescriptor md = new ModuleDescriptor();
		buildDescriptor(md, XMLUtil.getDocument(moduleFile));
		File[] others = moduleFile.getParentFile().listFiles();
		for (int i = 0; i < others.length; i++) {
			if (others[i].isFile() && others[i].getName().endsWith(".module"))
				buildDescriptor(md, XMLUtil.getDocument(others[i]));
		}
		return md;
	}

	public static void buildDescriptor(ModuleDescriptor md, Document doc) {
		Element root = doc.getDocumentElement();
		if (md.name == null && root.getAttribute("name").length() > 0)
			md.name = root.getAttribute("name");
		NodeList comps = root.getElementsByTagName("component");
		for (int i = 0; i < comps.getLength(); i++) {
			Element comp = (Element) comps.item(i);
			Node scope = comp.getParentNode();
			md.components.add(new ComponentDescriptor(comp, !"private".equals(scope.getNodeName())));
		}
	}

	public String getName() {
		return name;
	}

	public ComponentDescriptor[] getComponentDescriptors(boolean pub) {
		List list = new ArrayList();
		for (int i = 0; i < components.size(); i++) {
			ComponentDescriptor cd = (ComponentDescriptor) components.get(i);
			if (cd.isPublic() == pub)
				list.add(cd);
		}
		return (ComponentDescriptor[]) list.toArray(new ComponentDescriptor[0]);
	}

	public ComponentDescriptor[] getAllComponentDescriptors() {
		return (ComponentDescriptor[]) components.toArray(new ComponentDescriptor[0]);
	}
}
