/*
 * Adds business-object variants to NC source generation. generate runs eight steps in a fixed
 * order. Each step sets a generate type through init and renders the stored graph with doGenerate.
 * Types 18 to 21 belong to this class, and the client step runs last.
 */
package nc.bs.deploy.ejb.generator.nc;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.GenerateException;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

public class NCBOSourceGenerator extends NCSourceGenerator {
	public NCBOSourceGenerator(CompilerProperties cp) {
		super(cp);
	}

	@Override
	public void generate(IBSObjectMeta compilationGraph)
			throws GenerateException {
		// The graph must be stored first, since every step reads it back through
		// getCompilationGraph.
		super.setCompilationGraph(compilationGraph);
		generateHome();
		generateBOEjbObject();
		generateEjbBean();
		generateMethodConstLocal();
		generateNCBOLocal();
		generateNCHomeLocal();
		generateNCDeployDescriptor();
		generateNCBOClient();
	}

	private void generateEjbBean() throws GenerateException {
		super.init(18);
		doGenerate(super.getCompilationGraph());
	}

	private void generateNCBOClient() throws GenerateException {
		super.init(19);
		doGenerate(super.getCompilationGraph());
	}

	protected void generateBOEjbObject() throws GenerateException {
		super.init(20);
		doGenerate(super.getCompilationGraph());
	}

	protected void generateNCBOLocal() throws GenerateException {
		super.init(21);
		doGenerate(super.getCompilationGraph());
	}

}
