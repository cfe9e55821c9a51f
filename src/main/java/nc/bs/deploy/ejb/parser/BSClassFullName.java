package nc.bs.deploy.ejb.parser;

/**
 * Full class name of a business service interface; Ant's nested
 * &lt;bsclassfullname name="..."/&gt; under &lt;component&gt;.
 */
public class BSClassFullName {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Ant sets this from the name attribute of the nested element.
		this.name = name;
	}
}
