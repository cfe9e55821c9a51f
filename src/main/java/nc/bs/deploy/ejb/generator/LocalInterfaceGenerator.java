/*
 * Generates a local interface source per component. generate hands the graph to doGenerate of the
 * base class, and initVMParameter fills the context for one component meta. Through the
 * two-argument constructor, LocalHomeInterfaceGenerator reuses all of this with type 4.
 * LOCALINTERFACETYPE stays 2, so the home template can still name the interface its create()
 * returns.
 */
package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.VelocityContext;

/**
 * Generates the local interface of each component, with generate type 2.
 */
public class LocalInterfaceGenerator extends AbstractCodeGenerator {

	LocalInterfaceGenerator(CompilerProperties cp) throws GenerateException {
		this(cp, 2);
	}

	LocalInterfaceGenerator(CompilerProperties cp, int generateType) throws GenerateException {
		super.setGenerateType(generateType);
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
