package nc.bs.deploy.ejb.generator;

import java.io.File;

import nc.bs.deploy.ejb.reflect.IBSModuleMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

/**
 * deployDescriptor生成器抽象基类
 * <p>
 * deployDescriptor生成器与code生成器的主要区别就在于目标文件的输出路径不一样:前者输出到以descriptor
 * 为目录名的一层下,后者按ejb组件的包名为文件路径
 * </p>
 */
public abstract class AbstractDescriptorGenerator extends AbstractGenerator {
	/**
	 * Appended to the JNDI name only when all four interfaces are generated, so the local name
	 * differs from the remote one.
	 */
	protected static final String LOCAL = "Local";

	//保存来自compilationGraph对象的组件信息
	//for save the information of components deriving from IBSObjectMeta class
	private IBSObjectMeta compilationGraph;

	protected void output(String fileName, Template template,
			VelocityContext context) {
		// 文件路径
		// file path

		// Files written through this overload go straight under the descriptor directory, without
		// a module subdirectory.
		// 写描述文件
		// write descriptor.
		writeDescriptor(template, context, DESCRIPTOR, fileName);
	}

	protected void output(IBSModuleMeta moduleMeta, String fileName,
			Template template, VelocityContext context) {
		// 文件路径
		// file path

		StringBuffer filePath = new StringBuffer();
		filePath.append(DESCRIPTOR);
		filePath.append(File.separator);
		// Each module writes into its own descriptor/<module name> directory, which keeps modules
		// apart.
		filePath.append(moduleMeta.getName());
		// 写描述文件
		// write descriptor.
		writeDescriptor(template, context, filePath.toString(), fileName);
	}

	// 获得业务组件local interface的jndi名
	// get local interface jndi name
	public String getBSLocalJNDI(IBSObjectMeta clsMeta) {
		StringBuffer jndiBuf = new StringBuffer();
		boolean all = false;
		// In local mode the plain name is returned, because no remote name exists to clash with.
		if (getCp().isLocal()) {
			return getBSJNDI(clsMeta.getName());
		} else {
			if (getCp().isGenerateLocalHome() && getCp().isGenerateLocalInterface() &&
				getCp().isGenerateRemoteHome() && getCp().isGenerateRemoteInterface()) 
				all = true;
		}
		// 同时生成local或remote
		// only generate local one otherwise generate local、remote both
		if (!all) {
			return getBSJNDI(clsMeta.getName());
		} else {
			// For example, with component a.b.Srv and all four interfaces on, this returns
			// a.b.SrvLocal.
			jndiBuf.append(getBSJNDI(clsMeta.getName()));
			jndiBuf.append(LOCAL);
			return jndiBuf.toString();
		}
	}

	public void setCompilationGraph(IBSObjectMeta compilationGraph) {
		this.compilationGraph = compilationGraph;
	}
}
