/*
 * Base of all metadata types: a name, a modifier string and child entries of the same type, so
 * metadata can nest into a tree.
 */
package nc.bs.deploy.ejb.reflect;

import java.util.Collection;

public interface IBSObjectMeta {
	public boolean hasChilds();
	
	public void addChild(IBSObjectMeta meta);
	
	public Collection getChilds();
	
	public void setName(String name);
	
	public String getName();
	
	public String getPrimitiveWrapperName(String name);
	
	public String getModifier();
	
	public void setModifier(String modifier);
}
