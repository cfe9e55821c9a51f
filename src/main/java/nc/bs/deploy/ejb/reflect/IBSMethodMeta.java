/*
 * Method metadata: a return type, a property name, the exceptions added one at a time, and the
 * name of the interface that owns it.
 */
package nc.bs.deploy.ejb.reflect;

import java.util.Collection;

public interface IBSMethodMeta extends IBSObjectMeta {
	public String getReturnType();
	
	public String getPropName();
	
	public void setPropName(String name);
	
	public boolean hasExceptions();

	public void addException(IBSExceptionMeta meta);
		
	public Collection getExceptions();
	
	public String getOwnerInterface();
	
	public void setOwnerInterface(String name);
}
