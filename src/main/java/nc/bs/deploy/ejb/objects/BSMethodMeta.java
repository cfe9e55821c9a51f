/*
 * Describes one reflected method: its modifier, return type and name, its parameter metas held as
 * children, and its declared exceptions held apart. The builder that made it also sets either an
 * owner interface or a property name.
 */
package nc.bs.deploy.ejb.objects;

import java.util.ArrayList;
import java.util.Collection;

import nc.bs.deploy.ejb.reflect.IBSExceptionMeta;
import nc.bs.deploy.ejb.reflect.IBSMethodMeta;

public class BSMethodMeta extends BSObjectMeta implements IBSMethodMeta{

	private String ownerInterface;
	
	private String returnType;
	
	private String propName;

	/**
	 * Exceptions are kept apart from the children so that the children stay parameters only, and
	 * equals counts them as such.
	 */
	private Collection exceptions = new ArrayList();
	
	public BSMethodMeta(String modifier, String returnType, String methodName) {
		super.setModifier(modifier);
		this.returnType = returnType;
		super.setName(methodName);
	}
	
	public String getReturnType() {
		return returnType;
	}
	
	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}


	public void addException(IBSExceptionMeta exception){
		exceptions.add(exception);
	}
	
	public Collection getExceptions () {
		return exceptions;
	}
	
	public boolean hasExceptions( ){
		return !exceptions.isEmpty();
	}
	
	@Override
	public boolean equals(Object obj) {
		IBSMethodMeta methodMeta =  (IBSMethodMeta)obj;
		return this.getName().equalsIgnoreCase(methodMeta.getName()) && getChilds().size() == methodMeta.getChilds().size();
	}

	public String getOwnerInterface() {
		return ownerInterface;
	}

	public void setOwnerInterface(String ownerInterface) {
		this.ownerInterface = ownerInterface;
	}
	
}
