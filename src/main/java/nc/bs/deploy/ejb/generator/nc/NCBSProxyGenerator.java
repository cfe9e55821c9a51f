/*
 * Generates BS proxy source with generate type 22. generate stores the graph in a field, then init
 * sets the type and runs super.init. doGenerate then renders the graph with this generator and the
 * component in the context.
 */
package nc.bs.deploy.ejb.generator.nc;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.AbstractCodeGenerator;
import nc.bs.deploy.ejb.generator.GenerateException;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.VelocityContext;

public class NCBSProxyGenerator extends AbstractCodeGenerator {

	private IBSObjectMeta compilationGraph = null;

	public NCBSProxyGenerator(CompilerProperties cp) {
		setCp(cp);
	}

	public void generate(IBSObjectMeta compilationGraph)
			throws GenerateException {
		this.compilationGraph = compilationGraph;
		generateBSProxy();
	}

	/**
	 * Capitalises the first character, so "name" gives "Name". An empty name makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public String getUpperProp(String propName) {
		String firstChar = propName.substring(0, 1);
		return propName.replaceFirst(firstChar, firstChar.toUpperCase());
	}

	protected void generateBSProxy() throws GenerateException {
		init(22);
		doGenerate(compilationGraph);
	}

	protected void init(int generateType) throws GenerateException {
		super.setGenerateType(generateType);
		super.init();
	}

	@Override
	protected void initVMParameter(IBSComponentMeta componentMeta,
			VelocityContext context) {
		context.put("generator", this);
		context.put("clsMeta", componentMeta);

	}

	protected void setCompilationGraph(IBSObjectMeta compilationGraph) {
		this.compilationGraph = compilationGraph;
	}

	protected IBSObjectMeta getCompilationGraph() {
		return compilationGraph;
	}

}
