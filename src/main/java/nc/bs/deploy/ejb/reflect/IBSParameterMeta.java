/*
 * Parameter metadata that gives the argument type as strings in several forms.
 */
package nc.bs.deploy.ejb.reflect;

public interface IBSParameterMeta extends IBSObjectMeta {
	public String getArgType();
	
	public String getSimpleArgType();
	
	public String getArgTypeName();
	
	public String getObjectValueFromPrimitive();
}
