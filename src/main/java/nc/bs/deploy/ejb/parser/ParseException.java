/*
 * Carries a message, a wrapped cause, or both; the parser tests check the message text.
 */
package nc.bs.deploy.ejb.parser;

/**
 * 解析模块描述或业务组件类时的异常
 */
public class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}

	public ParseException(Exception cause) {
		super(cause);
	}

	public ParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
