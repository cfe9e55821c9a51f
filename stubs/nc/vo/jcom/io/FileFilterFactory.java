package nc.vo.jcom.io;

import java.io.File;
import java.io.FileFilter;

/**
 * Stand-in for the middleware framework's class (stubs/): file filters and their combinations.
 */
public class FileFilterFactory {

	/** accepts f when new File(f, path) exists */
	public static FileFilter existsFileFilter(final String path) {
		return new FileFilter() {
			public boolean accept(File f) {
				return new File(f, path).exists();
			}
		};
	}

	public static FileFilter suffixFileFilter(final String suffix) {
		return new FileFilter() {
			public boolean accept(File f) {
				return f.getName().endsWith(suffix);
			}
		};
	}

	public static FileFilter nameFileFilter(final String name) {
		return new FileFilter() {
			public boolean accept(File f) {
				return f.getName().equals(name);
			}
		};
	}

	public static FileFilter directoryFileFilter() {
		return new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory();
			}
		};
	}

	public static FileFilter and(final FileFilter[] filters) {
		return new FileFilter() {
			public boolean accept(File f) {
				for (int i = 0; i < filters.length; i++) {
					if (!filters[i].accept(f))
						return false;
				}
				return true;
			}
		};
	}

	public static FileFilter not(final FileFilter filter) {
		return new FileFilter() {
			public boolean accept(File f) {
				return !filter.accept(f);
			}
		};
	}
}
