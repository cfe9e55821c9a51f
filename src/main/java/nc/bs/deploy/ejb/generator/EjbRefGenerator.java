/*
 * Builds the ejb reference fragment as text. generate fills a context through initVMParameter,
 * merges the template into a StringWriter and keeps the text in refString, where getRefString
 * reads it. Callers must run generate first: before that, or after a failed first run, the getter
 * returns null. Subclasses choose their own generate type through the package-private constructor
 * and add template values by overriding initVMParameter, calling the super version first as
 * IBMBndRefGenerator does.
 */
package nc.bs.deploy.ejb.generator;

import java.io.StringWriter;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * ejb引用生成器: merges the ejb-local-ref fragment of the whole graph into a String for the
 * descriptors generated later; it writes no file.
 */
public class EjbRefGenerator extends AbstractDescriptorGenerator {

	private String refString = null;

	public EjbRefGenerator(CompilerProperties cp) throws GenerateException {
		this(cp, 35);
	}

	EjbRefGenerator(CompilerProperties cp, int generateType) throws GenerateException {
		super.setGenerateType(generateType);
		setCp(cp);
		super.init();
	}

	public void generate(IBSObjectMeta compilationGraph)
			throws GenerateException {
		super.setCompilationGraph(compilationGraph);
		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
			initVMParameter(compilationGraph, context);
			StringWriter writer = new StringWriter();
			getTemplate().getVMTemplate().merge(context, writer);
			// refString is replaced only after a complete merge, so a failing run leaves the
			// earlier text in place.
			refString = writer.toString();
		} catch (Exception e) {
			throw new GenerateException(e);
		}
	}

	protected void initVMParameter(IBSObjectMeta compilationGraph,
			VelocityContext context) {
		context.put("moduleMetas", compilationGraph.getChilds());
		context.put("generator", this);
		context.put("LOCALHOMEINTERFACETYPE", new Integer(4));
		context.put("LOCALINTERFACETYPE", new Integer(2));
	}

	public String getRefString() {
		return refString;
	}
}
