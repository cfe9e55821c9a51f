/*
 * Holds the metadata of one business component: its name pair passed to the parent class, a
 * transaction mode that starts as "CMT", the interface class names and the property metas gathered
 * by the builders. The builders attach method metas to it through addChild.
 */
package nc.bs.deploy.ejb.objects;

import java.util.ArrayList;
import java.util.Collection;

import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

public class BSComponentMeta extends BSClassMeta implements IBSComponentMeta {

	private static final String CMT = "CMT";
	private static final String BMT = "BMT";

	
	/**
	 * The proxy builder copies property metas in here; getProperties hands back this same list, so
	 * a caller that adds to it changes this meta.
	 */
	private Collection properties = new ArrayList();
	
	private Collection interfaces = new ArrayList();

	/**
	 * Stays "CMT" unless setTransaction is called.
	 */
	private String transaction = CMT;
	
	public BSComponentMeta(String moduleName, String componentName) {
		super(moduleName, componentName);
	}

	public void addProperty(IBSObjectMeta property) {
		properties.add(property);
	}
	
	public Collection getProperties() {
		return properties;
	}
	
	public boolean hasProperties() {
		return !properties.isEmpty();
	}
	
	public String getTransaction() {
		return transaction;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}

	
	public void addInterface(String itfName) {
		interfaces.add(itfName);
	}
	
	public Collection getInterfaces() {
		return interfaces;
	}
}
