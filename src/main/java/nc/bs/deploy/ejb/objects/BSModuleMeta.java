/*
 * Names one module; the builders attach its component metas as children.
 */
package nc.bs.deploy.ejb.objects;

import nc.bs.deploy.ejb.reflect.IBSModuleMeta;

public class BSModuleMeta extends BSObjectMeta implements IBSModuleMeta {


	public BSModuleMeta(String name) {
		super.setName(name);
	}
}
