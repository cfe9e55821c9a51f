/*
 * Base node for the metadata tree, with a name, a modifier string and an ordered list of children.
 * It also has a helper that maps primitive type names to their wrapper class names. The method,
 * parameter, exception, module and property metas extend it.
 */
package nc.bs.deploy.ejb.objects;

import java.util.ArrayList;
import java.util.Collection;

import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

public class BSObjectMeta implements IBSObjectMeta {

	/**
	 * Kept in insertion order, so parameter children keep their declaration order.
	 */
	private Collection childs = new ArrayList();

	private String name;
	
	private String modifier;

	public boolean hasChilds() {
		return !childs.isEmpty();
	}

	public void addChild(IBSObjectMeta child) {
		childs.add(child);
	}

	public Collection getChilds() {
		return childs;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
	
	/**
	 * Only the eight primitive names are mapped, so "int" gives "Integer". Any other name,
	 * including "int[]" or "java.lang.String", comes back unchanged.
	 */
	public String getPrimitiveWrapperName(String name) {
		String wrapper = name;
		if (name.equals("boolean")) {
			wrapper = "Boolean";
		} else if (name.equals("long")) {
			wrapper = "Long";
		} else if (name.equals("int")) {
			wrapper = "Integer";
		} else if (name.equals("short")) {
			wrapper = "Short";
		} else if (name.equals("byte")) {
			wrapper = "Byte";
		} else if (name.equals("char")) {
			wrapper = "Character";
		} else if (name.equals("double")) {
			wrapper = "Double";
		} else if (name.equals("float")) {
			wrapper = "Float";
		}
		return wrapper;
	}
}
