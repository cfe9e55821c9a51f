/*
 * WebLogic 8.1 generator; its package-private constructor sets generate type 6 and the compiler
 * properties before init.
 */
package nc.bs.deploy.ejb.generator.wls;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.GenerateException;

public class Weblogic81Generator extends AbstractWeblogicGenerator{
	Weblogic81Generator(CompilerProperties cp) throws GenerateException{
		super.setGenerateType(6);
		setCp(cp);
		super.init();
	}

}
