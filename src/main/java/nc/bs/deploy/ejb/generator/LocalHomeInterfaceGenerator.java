package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.CompilerProperties;

/**
 * Generates the local home interface of each component, with generate type 4; its create()
 * returns the local interface (type 2).
 */
public class LocalHomeInterfaceGenerator extends LocalInterfaceGenerator {

	LocalHomeInterfaceGenerator(CompilerProperties cp) throws GenerateException {
		// Only the generate type differs from the parent.
		super(cp, 4);
	}
}
