/*
 * WebSphere generator whose EJB binding template comes from generate type 7. The type is set
 * before setCp and init.
 */
package nc.bs.deploy.ejb.generator.was;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.GenerateException;

public class Websphere51Generator extends AbstractWebsphereGenerator {

	Websphere51Generator(CompilerProperties cp) throws GenerateException {
		super.setGenerateType(7);
		setCp(cp);
		super.init();
	}
}
