/*
 * Class metadata: object metadata plus a package name and a module name.
 */
package nc.bs.deploy.ejb.reflect;

public interface IBSClassMeta extends IBSObjectMeta {	
	
	public String getPackageName();
	
	public void setPackageName(String name);
	
	public String getModuleName();
	
	public void setModuleName(String name);
}
