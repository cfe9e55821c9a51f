package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.VelocityContext;

/**
 * WebSphere的ejb引用绑定片段: the same pattern as EjbRefGenerator with ibm-bnd-ref.vm; the flag
 * tells the template whether the references are those of web.xml or of ejb-jar.xml.
 */
public class IBMBndRefGenerator extends EjbRefGenerator {

	private boolean web;

	public IBMBndRefGenerator(CompilerProperties cp, boolean web) throws GenerateException {
		super(cp, 36);
		this.web = web;
	}

	protected void initVMParameter(IBSObjectMeta compilationGraph,
			VelocityContext context) {
		super.initVMParameter(compilationGraph, context);
		// Added after the base parameters; e.g. true gives hrefs "WEB-INF/web.xml#..." and false
		// gives "META-INF/ejb-jar.xml#...".
		context.put("web", Boolean.valueOf(web));
	}
}
