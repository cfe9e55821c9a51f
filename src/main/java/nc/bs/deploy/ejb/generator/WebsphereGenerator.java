/*
 * Delegates generation to the WebSphere generator that the factory builds from the compiler
 * properties at construction. generate forwards the graph, and this object's own generate type and
 * compiler properties are never set.
 */
package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.was.AbstractWebsphereGenerator;
import nc.bs.deploy.ejb.generator.was.IWASVersion;
import nc.bs.deploy.ejb.generator.was.WebsphereGeneratorFactory;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

public class WebsphereGenerator extends AbstractDescriptorGenerator implements
		IWASVersion {

	private AbstractWebsphereGenerator strategyGenerator;

	WebsphereGenerator(CompilerProperties cp) throws GenerateException {

		strategyGenerator = WebsphereGeneratorFactory.getInstance().create(cp);
	}

	public void generate(IBSObjectMeta compilationGraph)
			throws GenerateException {
		strategyGenerator.generate(compilationGraph);

	}

}
