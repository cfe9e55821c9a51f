/*
 * Writes the application descriptor: it copies this subtask's J2EE version into the shared
 * compiler properties, then has the factory build the generator from them and runs it over the
 * graph it receives, which BSCompilerTask makes the full module graph.
 */
package nc.bs.deploy.ejb.ant.dd;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.ant.AbstractDeploymentDescriptorSubTask;
import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

public class ApplicationDotXmlSubTask
        extends AbstractDeploymentDescriptorSubTask {

    public void execute(final IBSObjectMeta compilationGraph,
            final CompilerProperties compilerProperties) throws CompileException {
        Logger.log("generate application description descriptor...");
        // Set before the factory call, because the generator is built from these properties.
        compilerProperties.setJ2eeVersion(this.getJ2eeVersion());
        final IGenerator generator =
            GeneratorFactory.getInstance().createApplicationDotXmlGenerator(compilerProperties);
        generator.generate(compilationGraph);
        Logger.log("application description descriptor generation finished...");
    }

}
