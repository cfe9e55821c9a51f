/*
 * Renders the template for generate type 0 through the inherited doGenerate. The type is set
 * before setCp and init. The context for a component holds this generator, the component and
 * LOCALINTERFACETYPE as 2.
 */
package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.VelocityContext;

public class SessionGenerator extends AbstractCodeGenerator {

	SessionGenerator(CompilerProperties cp) throws GenerateException {
		super.setGenerateType(0);
		setCp(cp);
		super.init();
	}

	public void generate(IBSObjectMeta compilationGraph)
			throws GenerateException {
		doGenerate(compilationGraph);
	}

	@Override
	protected void initVMParameter(IBSComponentMeta clsMeta,
			VelocityContext context) {
		context.put("generator", this);
		context.put("clsMeta", clsMeta);
		context.put("LOCALINTERFACETYPE", new Integer(2));
	}

}
