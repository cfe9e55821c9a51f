package nc.bs.deploy.ejb.ant.session;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.ant.AbstractEJBCodeGeneratorSubTask;
import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

/**
 * session bean class生成代理类
 * <p>
 * create SessionBeanGenerator proxy
 * </p>
 */
public class SessionSubTask extends AbstractEJBCodeGeneratorSubTask {

	/**
	 * ejb bean class、remote interface与remote home interface生成器
	 * <p>
	 * generate ejb bean class、remote interface與remote home interface
	 * </p>
	 * 
	 * @param compilationGraph
	 *            组件信息对象
	 * @param cp
	 */
	public void execute(IBSObjectMeta compilationGraph, CompilerProperties cp)
			throws CompileException {
		Logger.log("generate session bean...");
		// The factory builds a generator configured from cp, so properties set after this line
		// have no effect on this run.
		IGenerator generator = GeneratorFactory.getInstance()
				.createSessionGenerator(cp);
		// A CompileException from generation propagates and the finished message below is not
		// logged.
		generator.generate(compilationGraph);
		Logger.log("session bean generation finished...");
	}
}
