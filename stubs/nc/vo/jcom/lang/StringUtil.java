package nc.vo.jcom.lang;

/**
 * Stand-in for the middleware framework's class (stubs/).
 */
public class StringUtil {

	/** null for null or blank text, else the text trimmed */
	public static String spaceToNull(String s) {
		if (s == null || s.trim().length() == 0)
			return null;
		return s.trim();
	}
}
