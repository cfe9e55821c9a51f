/*
 * Writes one web.xml for the whole compilation graph from the template of generate type 9.
 * generate stores the graph and builds a single Velocity context, which the output call renders
 * into web.xml. The context holds the graph's modules, this generator, two interface-type
 * constants and the genWls value from the compiler properties.
 */
package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * web.xml Generator
 */

public class WebDotXmlGenerator extends AbstractDescriptorGenerator {

	private static final String WEBFILE = "web.xml";

	WebDotXmlGenerator(CompilerProperties cp) throws GenerateException {
		super.setGenerateType(9);
		setCp(cp);
		super.init();
	}

	public void generate(IBSObjectMeta compilationGraph) throws GenerateException {
		super.setCompilationGraph(compilationGraph);
		generateSingleFile(compilationGraph);
	}

	/**
	 * A failure at any step is thrown on as a GenerateException, so the caller knows web.xml was
	 * not written.
	 */
	private void generateSingleFile(IBSObjectMeta compilationGraph) throws GenerateException {
		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
			initVMParameter(compilationGraph, context);
			Template template = getTemplate().getVMTemplate();
			output(WEBFILE, template, context);
		} catch (Exception e) {
			throw new GenerateException(e);
		}
	}

	private void initVMParameter(IBSObjectMeta compilationGraph,
			VelocityContext context) {
		context.put("moduleMetas", compilationGraph.getChilds());
		context.put("generator", this);
		context.put("LOCALHOMEINTERFACETYPE", new Integer(4));
		context.put("LOCALINTERFACETYPE", new Integer(2));
		context.put("genWls", getCp().getGenWls());
		
		// The ejbref entry is optional. Only when it is present are it and the COMMON flag put in
		// the context; otherwise neither key exists for the template.
		if(getCp().getMiscData("ejbref") != null){
			context.put("COMMON", Boolean.TRUE);
			context.put("ejbref", getCp().getMiscData("ejbref"));
		}
	}

}
