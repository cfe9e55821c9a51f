/*
 * Singleton factory for WebSphere generators, created eagerly when the class loads.
 */
package nc.bs.deploy.ejb.generator.was;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.GenerateException;

public class WebsphereGeneratorFactory implements
		nc.bs.deploy.ejb.generator.was.IWASVersion {

	private static WebsphereGeneratorFactory instance = new WebsphereGeneratorFactory();

	public static WebsphereGeneratorFactory getInstance() {

		return instance;
	}

	public AbstractWebsphereGenerator create(CompilerProperties cp)
			throws GenerateException {

		// Every version yields a Websphere51Generator. This covers unknown versions, and the
		// FIVE_ONE case builds one as well before falling into the empty default.
		AbstractWebsphereGenerator generator = new Websphere51Generator(cp);

		switch (cp.getVersion()) {
		case FIVE_ONE:
			generator = new Websphere51Generator(cp);

		default:
		}

		return generator;

	}

}
