/*
 * Holds one component as read from the module description: its name, a transaction mode that
 * starts as "CMT" and the class-name entries listed under it. AbstractBSObjectBuilder copies the
 * name and transaction mode into a BSComponentMeta.
 */
package nc.bs.deploy.ejb.parser;

import java.util.ArrayList;
import java.util.Collection;

public class BSComponent {

	private final Collection bsClassNames = new ArrayList();
	private String name;
    private String transaction = "CMT"; 
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Registers the new entry before returning it, so the caller fills it in place.
	 */
	public BSClassFullName createBSClassFullName() {

		BSClassFullName bsClassName = new BSClassFullName();
		bsClassNames.add(bsClassName);
		return bsClassName;

	}

	public Collection getBSClassFullName() {
		return bsClassNames;
	}

	public void addBSClassFullNames(BSClassFullName bsClassName) {
		bsClassNames.add(bsClassName);
	}

	public String getName() {
		return name;
	}

	public String getTransaction() {
		return transaction;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}
	
	

}
