package nc.bs.deploy.ejb.ant.ibm.was.ejb;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.ant.AbstractDeploymentDescriptorSubTask;
import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

/**
 * websphere ejb deployment descriptor生成代理类
 * <p>
 * create WebsphereDescriptorGenerator proxy
 * </p>
 */
public class WebsphereSubTask extends AbstractDeploymentDescriptorSubTask {

	/**
	 * websphere ejb特有的deployment descriptor生成器
	 * <p>
	 * generate websphere specific ejb deployment descriptors
	 * 
	 * @param compilationGraph
	 *            组件信息对象
	 * @param cp
	 */
	public void execute(IBSObjectMeta compilationGraph, CompilerProperties cp)
			throws CompileException {
		// getVersion is called three times, so every log line and the properties carry the same
		// value only if it does not change during the call.
		Logger.log("generate websphere " + getVersion()
				+ " specific description descriptor...");
		// The version must be copied into the properties before the generator is created, because
		// the factory receives cp and the generator reads the version from it.
		cp.setVersion(getVersion());
		IGenerator generator = GeneratorFactory.getInstance()
				.createWebsphereGenerator(cp);
		generator.generate(compilationGraph);
		Logger.log("websphere " + getVersion()
				+ " specific description descriptor generation finished...");
	}
}
