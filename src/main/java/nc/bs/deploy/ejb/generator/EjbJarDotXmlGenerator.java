/*
 * Writes ejb-jar.xml descriptors from the graph. The graph's children must be module metas and
 * their children component metas, since both are cast. The single flag of the compiler properties
 * decides the grouping: either each module gets one file listing all its components, or each
 * component gets its own file in a folder named after it. Both paths go through
 * generateByTemplate, so the template always sees a collection under bsMetas, of one element or of
 * many.
 */
package nc.bs.deploy.ejb.generator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSModuleMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * ejb-jar.xml文件生成器: one file per module in single mode, otherwise one per component under a
 * directory named after it.
 */
public class EjbJarDotXmlGenerator extends AbstractDescriptorGenerator {

	private static final String EJBJARFILE = "ejb-jar.xml";

	EjbJarDotXmlGenerator(CompilerProperties cp) throws GenerateException {
		super.setGenerateType(5);
		setCp(cp);
		super.init();
	}

	public void generate(IBSObjectMeta compilationGraph)
			throws GenerateException {
		super.setCompilationGraph(compilationGraph);
		// The casts sit outside any try, so a child of another type fails with a
		// ClassCastException rather than a GenerateException.
		Iterator iter = compilationGraph.getChilds().iterator();
		while (iter.hasNext()) {
			IBSModuleMeta moduleMeta = (IBSModuleMeta) iter.next();
			// In single mode the fixture module demo, with its two components, yields one demo
			// ejb-jar.xml holding two session entries, as the tests check.
			if (getCp().isSingle()) {
				generateByTemplate(moduleMeta, moduleMeta.getChilds(), EJBJARFILE);
			} else {
				Iterator itr = moduleMeta.getChilds().iterator();
				while (itr.hasNext()) {
					IBSComponentMeta bsMeta = (IBSComponentMeta) itr.next();
					// A fresh one-element list per component gives the template the same shape of
					// input as in single mode. The name plus File.separator gives a path such as
					// nc.itf.demo.IHello/ejb-jar.xml.
					ArrayList list = new ArrayList();
					list.add(bsMeta);
					generateByTemplate(moduleMeta, list, bsMeta.getName()
							+ File.separator + EJBJARFILE);
				}
			}
		}
	}

	private void generateByTemplate(IBSModuleMeta moduleMeta,
			Collection bsMetas, String fileName) throws GenerateException {
		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
			context.put("bsMetas", bsMetas);
			// The generator itself is exposed so the template can call back into it. The type
			// numbers 4 and 2 match the generate types that LocalHomeInterfaceGenerator and
			// LocalInterfaceGenerator are built with.
			context.put("generator", this);
			context.put("SESSIONTYPE", new Integer(0));
			context.put("LOCALHOMEINTERFACETYPE", new Integer(4));
			context.put("LOCALINTERFACETYPE", new Integer(2));
			output(moduleMeta, fileName, getTemplate().getVMTemplate(), context);
		} catch (Exception e) {
			throw new GenerateException(e);
		}
	}
}
