/*
 * Fills this generator's Velocity template with the graph's module metas and the compiler
 * properties, and writes the result as ejbgenerator.xml. The generate type and the properties are
 * set before init is called. generate stores the graph before merging. Any failure, from template
 * lookup to file writing, reaches the caller as a GenerateException.
 */
package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * ejbgenerator.xml文件生成器: the Ant build file that runs BSCompilerTask on the parsed modules;
 * writeDescriptor puts it directly under destdir.
 */
public class EjbGeneratorDotXmlGenerator extends AbstractDescriptorGenerator {

	private static final String EJBGENERATORFILE = "ejbgenerator.xml";

	EjbGeneratorDotXmlGenerator(CompilerProperties cp) throws GenerateException {
		super.setGenerateType(10);
		setCp(cp);
		super.init();
	}

	public void generate(IBSObjectMeta compilationGraph)
			throws GenerateException {
		super.setCompilationGraph(compilationGraph);
		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
			context.put("moduleMetas", compilationGraph.getChilds());
			context.put("cp", getCp());
			writeDescriptor(getTemplate().getVMTemplate(), context, "", EJBGENERATORFILE);
		} catch (Exception e) {
			throw new GenerateException(e);
		}
	}
}
