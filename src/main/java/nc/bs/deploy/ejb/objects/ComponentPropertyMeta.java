/*
 * Property meta whose type is stored in the inherited modifier field, while the name field holds
 * the property name.
 */
package nc.bs.deploy.ejb.objects;

import nc.bs.deploy.ejb.reflect.IComponentPropertyMeta;

public class ComponentPropertyMeta extends BSObjectMeta  implements IComponentPropertyMeta{
	
	public String getType(){
		return super.getModifier();
	}
	
	public void setType(String type){
		super.setModifier(type);
	}
}
