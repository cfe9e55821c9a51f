/*
 * Writes the WebLogic-specific descriptor: it copies this subtask's version into the shared
 * compiler properties, then has the factory build a WebLogic generator from them and runs it over
 * the graph.
 */
package nc.bs.deploy.ejb.ant.bea.wls.ejb;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.ant.AbstractDeploymentDescriptorSubTask;
import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

public class WebLogicSubTask extends AbstractDeploymentDescriptorSubTask {

	public void execute(IBSObjectMeta compilationGraph,
			CompilerProperties compilerProperties) throws CompileException {
		Logger.log("generate weblogic " + this.getVersion() + " specific description descriptor...");
		// Set before the factory call, because the generator is built from these properties.
		compilerProperties.setVersion(this.getVersion());
		final IGenerator generator =
			GeneratorFactory.getInstance().createWeblogicGenerator(compilerProperties);
		generator.generate(compilationGraph);
		Logger.log("weblogic " + this.getVersion() + " specific description descriptor generation finished...");
	}
}
