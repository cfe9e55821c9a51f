package nc.vo.jcom.env;

/**
 * Stand-in for the middleware framework's class (stubs/): the operating system type.
 */
public class EnvironmentUtil {

	public static int getOsType() {
		return System.getProperty("os.name").toLowerCase().startsWith("windows") ? 0 : 1;
	}
}
