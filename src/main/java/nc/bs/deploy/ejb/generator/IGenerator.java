package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

/**
 * 生成器接口: writes its files for the given compilation graph.
 */
public interface IGenerator {

	/**
	 * Implementations report failures of any kind as GenerateException.
	 */
	public void generate(IBSObjectMeta compilationGraph) throws GenerateException;
}
