package nc.bs.deploy.ejb.ant.nc;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.ant.AbstractEJBCodeGeneratorSubTask;
import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

/**
 * NC ejb class与NC ejb descriptor生成代理类
 * <p>
 * create NCSourceGenerator proxy
 * </p>
 */
public class NCSubTask extends AbstractEJBCodeGeneratorSubTask {

	/**
	 * NC ejb class与NC ejb descriptor生成器
	 * <p>
	 * generate NC specific Session bean source file + NC specific Session bean
	 * descriptor
	 * 
	 * @param compilationGraph
	 *            组件信息对象
	 * @param cp
	 */
	public void execute(IBSObjectMeta compilationGraph, CompilerProperties cp)
			throws CompileException {
		Logger.log("generate nc source and descriptor ...");
		// One generator produces both the NC session bean source and its descriptor from the same
		// properties.
		IGenerator generator = GeneratorFactory.getInstance()
				.createNCSourceGenerator(cp);
		// If generation throws, the finished message is not logged, so its absence in the log
		// marks a failed run.
		generator.generate(compilationGraph);
		Logger.log("nc source and descriptor generation finished...");
	}
}
