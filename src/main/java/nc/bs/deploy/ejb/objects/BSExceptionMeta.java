/*
 * Names one declared exception of a method by its class name and carries nothing else.
 */
package nc.bs.deploy.ejb.objects;

import nc.bs.deploy.ejb.reflect.IBSExceptionMeta;

public class BSExceptionMeta extends BSObjectMeta implements IBSExceptionMeta{

	public BSExceptionMeta(String name) {
		super.setName(name);
	}
}
