/*
 * Component metadata: class metadata plus properties, a transaction string and interface names,
 * with properties and interfaces added one at a time.
 */
package nc.bs.deploy.ejb.reflect;

import java.util.Collection;

public interface IBSComponentMeta extends IBSClassMeta {	

	public boolean hasProperties();
	
	public void addProperty(IBSObjectMeta property);
	
	public Collection getProperties();
	
	public String getTransaction();
	
	public void setTransaction(String transaction);
	
	public void addInterface(String interfaceName);
	
	public Collection getInterfaces();
}
