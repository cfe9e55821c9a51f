package nc.bs.deploy.ejb.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 输出EJB信息: the modules and components of a run, as lines of ejbinfo.txt in the working
 * directory; the file is started anew by the first run of the process.
 */
public class FileUtility {

	private static final String INFO_FILE = "ejbinfo.txt";

	private static FileUtility instance = null;

	/**
	 * False only for the first write of the process, so an old ejbinfo.txt is overwritten once and
	 * then appended to.
	 */
	private boolean append = false;

	public static synchronized FileUtility getInstance() {
		if (instance == null) {
			instance = new FileUtility();
		}
		return instance;
	}

	public void println(String moduleName, int componentCount) {
		write("module: " + moduleName + ", components: " + componentCount);
	}

	public void println(String componentName) {
		write("    " + componentName);
	}

	/**
	 * Opens and closes the file for each line; synchronized so the flag and the file change
	 * together.
	 */
	private synchronized void write(String line) {
		try {
			PrintWriter out = new PrintWriter(new FileWriter(INFO_FILE, append));
			append = true;
			out.println(line);
			out.close();
		} catch (IOException e) {
			// If the file cannot be opened the flag is unchanged, so the next line truncates
			// again.
			Logger.log("cannot write " + INFO_FILE, e);
		}
	}
}
