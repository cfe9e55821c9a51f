package nc.bs.deploy.ejb.ant.home;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.ant.AbstractEJBCodeGeneratorSubTask;
import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

/**
 * local home interface生成代理类
 * <p>
 * create LocalHomeInterfaceGenerator proxy
 * </p>
 */
public class LocalHomeInterfaceSubTask extends AbstractEJBCodeGeneratorSubTask {

	/**
	 * ejb bean class与local home interface生成器
	 * <p>
	 * generate ejb bean class、local home interface
	 * 
	 * @param compilationGraph
	 *            组件信息对象
	 * @param cp
	 */
	public void execute(IBSObjectMeta compilationGraph, CompilerProperties cp)
			throws CompileException {
		// Only the generator built for this call is used, so each run gets a fresh generator bound
		// to the given properties.
		Logger.log("generate local home interface...");
		IGenerator generator = GeneratorFactory.getInstance()
				.createLocalHomeInterfaceGenerator(cp);
		// Any CompileException from generation propagates to the caller, and the finished message
		// below is then never logged.
		generator.generate(compilationGraph);
		Logger.log("local home interface generation finished...");
	}
}
