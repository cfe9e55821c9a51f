package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.CompileException;

/**
 * 生成器异常; subtasks that declare only CompileException pass it on.
 */
public class GenerateException extends CompileException {

	/**
	 * Accepts only Exception, while CompileException takes any Throwable.
	 */
	public GenerateException(Exception cause) {
		super(cause);
	}
}
