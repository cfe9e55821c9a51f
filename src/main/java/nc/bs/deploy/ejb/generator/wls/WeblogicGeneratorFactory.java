/*
 * Eager singleton that returns a WebLogic generator for the given compiler properties.
 */
package nc.bs.deploy.ejb.generator.wls;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.GenerateException;

public class WeblogicGeneratorFactory implements IWLSVersion{
	
	private static WeblogicGeneratorFactory instance = new WeblogicGeneratorFactory();

	public static WeblogicGeneratorFactory getInstance(){
		return instance;
	}
	
	public AbstractWeblogicGenerator create(CompilerProperties cp) throws GenerateException {
		
		// Any version other than 81 falls to default and keeps this generator, so every call
		// returns a Weblogic81Generator.
		AbstractWeblogicGenerator generator = new Weblogic81Generator(cp);
		switch (cp.getVersion()) {
		case EIGHT_ONE:
			generator = new Weblogic81Generator(cp);
			break;
			
		default:
			break;
		}
		return generator;
	}
	
	

}
