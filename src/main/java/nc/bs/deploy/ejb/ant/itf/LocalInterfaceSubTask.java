package nc.bs.deploy.ejb.ant.itf;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.ant.AbstractEJBCodeGeneratorSubTask;
import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

/**
 * local interface生成代理类
 * <p>
 * create LocalInterfaceGenerator proxy
 * </p>
 */
public class LocalInterfaceSubTask extends AbstractEJBCodeGeneratorSubTask {

	/**
	 * ejb bean class与local interface生成器
	 * <p>
	 * generate ejb bean class、local interface
	 * </p>
	 * 
	 * @param compilationGraph
	 *            组件信息对象
	 * @param cp
	 */
	public void execute(IBSObjectMeta compilationGraph, CompilerProperties cp)
			throws CompileException {
		Logger.log("generate local interface...");
		// The generator gets the properties here, so any change to cp must be made before this
		// line to affect local interface output.
		IGenerator generator = GeneratorFactory.getInstance()
				.createLocalInterfaceGenerator(cp);
		// A failure here propagates as CompileException and skips the finished log line.
		generator.generate(compilationGraph);
		Logger.log("local interface generation finished...");
	}
}
