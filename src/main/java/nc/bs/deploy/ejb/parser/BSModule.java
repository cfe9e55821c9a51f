/*
 * Holds one parsed module: its name and its components, in the order they were created or added.
 */
package nc.bs.deploy.ejb.parser;

import java.util.ArrayList;
import java.util.Collection;

public class BSModule {

	private final Collection bsComponents = new ArrayList();
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Registers the new component before returning it, so the caller fills it in place.
	 */
	public BSComponent createComponent() {

		BSComponent bsComponent = new BSComponent();
		bsComponents.add(bsComponent);
		return bsComponent;

	}

	public Collection getBSComponents() {
		return bsComponents;
	}

	public void addBSComponent(BSComponent bsComponent) {
		bsComponents.add(bsComponent);
	}

	public String getName() {
		return name;
	}

}
