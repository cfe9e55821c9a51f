/*
 * Writes the ejb reference descriptor from the graph it receives. It then stores the generator's
 * reference string in the shared compiler properties as misc data under "ejbref", so that subtasks
 * run later with the same properties can pick it up.
 */
package nc.bs.deploy.ejb.ant.dd;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.ant.AbstractDeploymentDescriptorSubTask;
import nc.bs.deploy.ejb.generator.EjbRefGenerator;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

public class EJBRefXmlSubTask extends AbstractDeploymentDescriptorSubTask {

    public void execute(final IBSObjectMeta compilationGraph,
            final CompilerProperties compilerProperties) throws CompileException {
        Logger.log("generate ejb ref description descriptor...");
        compilerProperties.setJ2eeVersion(this.getJ2eeVersion());
        EjbRefGenerator generator = new EjbRefGenerator(compilerProperties);
        generator.generate(compilationGraph);
        Logger.log("ejb ref description descriptor generation finished...");

        // A null reference string is skipped, so the key is then left unset and any earlier value
        // under it remains.
        if (generator.getRefString() != null) {
            compilerProperties.setMiscData("ejbref", generator
                    .getRefString());
        }
    }

}
