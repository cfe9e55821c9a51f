package nc.bs.deploy.ejb;

/**
 * 编译过程中的异常，包装引起它的原因
 * <p>
 * checked exception of the compiler, wrapping its cause
 * </p>
 */
public class CompileException extends Exception {

	/**
	 * Takes any Throwable, so errors can be wrapped as well as exceptions.
	 */
	public CompileException(Throwable cause) {
		super(cause);
	}
}
