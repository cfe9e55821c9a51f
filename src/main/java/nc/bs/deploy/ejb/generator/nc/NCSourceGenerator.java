/*
 * Generates the NC EJB source set for a compilation graph. generate stores the graph, then runs
 * seven steps in order: home, EJB object, bean, method constants, local, local home and deploy
 * descriptor. Each step sets its generate type through init and renders the stored graph with
 * doGenerate. Templates receive this generator, so they can call getTransType to turn a
 * method-name suffix into a transaction attribute.
 */
package nc.bs.deploy.ejb.generator.nc;

import java.util.HashMap;
import java.util.Map;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.AbstractCodeGenerator;
import nc.bs.deploy.ejb.generator.GenerateException;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSMethodMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.VelocityContext;

public class NCSourceGenerator extends AbstractCodeGenerator {

	private IBSObjectMeta compilationGraph = null;

	private static final String NC_RequiresNew = "Request New";

	/**
	 * Maps a transaction-attribute suffix to the text NC uses. Only RequiresNew is renamed, to
	 * "Request New"; the other four map to themselves. There is no entry for REQUIRED, because
	 * getTransType returns it as the fallback.
	 */
	private static final Map standardToNC = new HashMap();
	static {

		standardToNC.put(RequiresNew, NC_RequiresNew);
		standardToNC.put(Mandatory, Mandatory);
		standardToNC.put(Supports, Supports);
		standardToNC.put(NotSupported, NotSupported);
		standardToNC.put(Never, Never);

	}

	public NCSourceGenerator(CompilerProperties cp) {
		setCp(cp);
	}

	public void generate(IBSObjectMeta compilationGraph)
			throws GenerateException {
		this.compilationGraph = compilationGraph;
		generateHome();
		generateEjbObject();
		generateEjbBean();
		generateMethodConstLocal();
		generateNCLocal();
		generateNCHomeLocal();
		generateNCDeployDescriptor();

	}

	protected void generateNCDeployDescriptor() throws GenerateException {
		init(17);
		doGenerate(compilationGraph);
	}

	protected void generateNCHomeLocal() throws GenerateException {
		init(14);
		doGenerate(compilationGraph);
	}

	protected void generateNCLocal() throws GenerateException {
		init(15);
		doGenerate(compilationGraph);
	}

	protected void generateMethodConstLocal() throws GenerateException {
		init(16);
		doGenerate(compilationGraph);
	}

	private void generateEjbBean() throws GenerateException {
		init(12);
		doGenerate(compilationGraph);
	}

	protected void generateEjbObject() throws GenerateException {
		init(1);
		doGenerate(compilationGraph);
	}

	protected void generateHome() throws GenerateException {
		init(3);
		doGenerate(compilationGraph);
	}

	/**
	 * The type is set before super.init, so init works from the new type. That is why every step
	 * calls this again before its doGenerate.
	 */
	protected void init(int generateType) throws GenerateException {
		super.setGenerateType(generateType);
		super.init();
	}

	@Override
	protected void initVMParameter(IBSComponentMeta componentMeta,
			VelocityContext context) {
		/*
		 * put target interface type: constant REMOTEINTERFACETYPE etc
		 */
		context.put("generator", this);
		context.put("clsMeta", componentMeta);

		// These constants equal the numbers the step methods pass to init, so a template can
		// compare against them.
		context.put("REMOTEINTERFACETYPE", new Integer(1));
		context.put("REMOTEHOMEINTERFACETYPE", new Integer(3));
		context.put("NC_EJBBEAN_TYPE", new Integer(12));
		context.put("NC_METHOD_CONST_LOCAL_TYPE", new Integer(16));
		context.put("NC_LOCAL_TYPE", new Integer(15));

	}

	public String getTransType(IBSMethodMeta methodMeta) {

		// Takes the text after the last underscore. "get_by_id" gives "id", which is not in the
		// map, so REQUIRED is returned. A name with no underscore, such as "query", also gets
		// REQUIRED. A suffix equal to RequiresNew gives "Request New".
		int index = methodMeta.getName().lastIndexOf("_");

		if (index > -1) {
			String transAttribute = methodMeta.getName().substring(index + 1);
			if (standardToNC.containsKey(transAttribute)) {
				return (String) standardToNC.get(transAttribute);
			} else {
				return REQUIRED;
			}
		} else {
			return REQUIRED;
		}

	}

	protected void setCompilationGraph(IBSObjectMeta compilationGraph) {
		this.compilationGraph = compilationGraph;
	}

	protected IBSObjectMeta getCompilationGraph() {
		return compilationGraph;
	}

}
