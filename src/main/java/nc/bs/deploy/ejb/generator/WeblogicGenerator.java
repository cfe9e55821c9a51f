/*
 * Delegates generation to a WebLogic generator that the factory builds from the compiler
 * properties once, at construction. generate only forwards the graph to it.
 */
package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.wls.AbstractWeblogicGenerator;
import nc.bs.deploy.ejb.generator.wls.WeblogicGeneratorFactory;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

public class WeblogicGenerator implements IGenerator {

	private AbstractWeblogicGenerator strategyGenerator;

	WeblogicGenerator(CompilerProperties cp) throws GenerateException {

		strategyGenerator = WeblogicGeneratorFactory.getInstance().create(cp);
	}

	public void generate(IBSObjectMeta compilationGraph)
			throws GenerateException {
		strategyGenerator.generate(compilationGraph);

	}

}
