/*
 * Holds a class's module and package alongside the name, which the superclass keeps. The
 * two-argument constructor leaves the package null, and all three values can be changed afterwards
 * through the setters.
 */
package nc.bs.deploy.ejb.objects;

import nc.bs.deploy.ejb.reflect.IBSClassMeta;

/**
 * Class metadata: a name with its package and the module it belongs to.
 */
public class BSClassMeta extends BSObjectMeta implements IBSClassMeta {

	private String packageName;

	private String moduleName;

	public BSClassMeta(String moduleName, String name) {
		this(moduleName, null, name);
	}

	public BSClassMeta(String moduleName, String packageName, String name) {
		this.moduleName = moduleName;
		this.packageName = packageName;
		super.setName(name);
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String name) {
		this.packageName = name;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String name) {
		this.moduleName = name;
	}
}
