/*
 * Runs the IBM binding generator twice over the same graph, first with the flag false and then
 * with the flag true. It stores each non-null reference string in the shared compiler properties
 * as misc data, under "ibmejbbndref" for the first run and "ibmbndref" for the second.
 */
package nc.bs.deploy.ejb.ant.dd;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.ant.AbstractDeploymentDescriptorSubTask;
import nc.bs.deploy.ejb.generator.IBMBndRefGenerator;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

public class IBMBndRefSubTask extends AbstractDeploymentDescriptorSubTask {

    public void execute(IBSObjectMeta compilationGraph,
            CompilerProperties compilerProperties) throws CompileException {
        Logger.log("generate ibm bnd description descriptor...");
        compilerProperties.setJ2eeVersion(this.getJ2eeVersion());
        // This first pass, with the flag false, fills "ibmejbbndref".
        IBMBndRefGenerator generator = new IBMBndRefGenerator(compilerProperties, false);
        generator.generate(compilationGraph);
        if (generator.getRefString() != null)
            compilerProperties.setMiscData("ibmejbbndref", generator.getRefString());
        
        // A new generator is built for the second pass, with the flag true, and its result goes
        // under a separate key.
        generator = new IBMBndRefGenerator(compilerProperties, true);
        generator.generate(compilationGraph);
        if (generator.getRefString() != null)
            compilerProperties.setMiscData("ibmbndref", generator.getRefString());

        Logger.log("ibm bnd ref description descriptor generation finished...");

    }

}
