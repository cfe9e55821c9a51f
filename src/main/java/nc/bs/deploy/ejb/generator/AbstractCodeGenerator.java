/*
 * Walks the compilation graph module by module, and each module component by component. For every
 * component it starts Velocity, lets the subclass fill a fresh context through initVMParameter,
 * and renders the template built in AbstractGenerator.init. The result is written either as a
 * descriptor (generate type 17) or as a Java source file. init must therefore have run before
 * doGenerate.
 */
package nc.bs.deploy.ejb.generator;

import java.util.Iterator;

import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSModuleMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * code生成器抽象类
 * <p>
 * ejb code generator
 * </p>
 */
public abstract class AbstractCodeGenerator extends AbstractGenerator {
	private static final String VOID = "void";

	private static final String RETURN = "return";

	private static final String UNDER_LINE = "_";

	protected void manageModule(IBSModuleMeta moduleMeta)
			throws GenerateException {
		Iterator iter = moduleMeta.getChilds().iterator();
		while (iter.hasNext()) {
			IBSComponentMeta componentMeta = (IBSComponentMeta) iter.next();
			// 初始化velocity
			// initialize the velocity
			try {
				Velocity.init();
				VelocityContext context = new VelocityContext();
				initVMParameter(componentMeta, context);
				Template template = getTemplate().getVMTemplate();
				// 类型17输出为描述文件
				// generate type 17 is written as a descriptor
				if (getGenerateType() == 17) {
					// The empty path is deliberate: outside GUI mode writeDescriptor appends the
					// descriptor directory and ".xml" for type 17, and the type-17 name is the
					// bare simple class name, so "a.b.bs.NT01" becomes NT01.xml.
					writeDescriptor(template, context, "",
							getGeneratedFileName(componentMeta.getName()));
				} else {
					// 写源代码
					// write source code
					writeCode(template, context, componentMeta);
				}
			} catch (Exception e) {
				// Any failure stops the whole run, so later components and modules are not
				// generated.
				throw new GenerateException(e);
			}
		}
	}

	protected void doGenerate(IBSObjectMeta compilationGraph)
			throws GenerateException {
		Iterator iter = compilationGraph.getChilds().iterator();
		while (iter.hasNext()) {
			IBSModuleMeta moduleMeta = (IBSModuleMeta) iter.next();
			manageModule(moduleMeta);
		}
	}

	/**
	 * 初始化velocity parameter
	 * <p>
	 * initialize the velocity parameter
	 * </p>
	 */
	protected abstract void initVMParameter(IBSComponentMeta componentMeta,
			VelocityContext context);
}
