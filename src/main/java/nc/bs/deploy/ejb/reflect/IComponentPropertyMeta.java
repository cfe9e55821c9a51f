/*
 * Object metadata that also carries a type name as a string.
 */
package nc.bs.deploy.ejb.reflect;

public interface IComponentPropertyMeta extends IBSObjectMeta {
	
	public String getType();
	
	public void setType(String type);
}
