package nc.bs.deploy.ejb.util;

import java.io.FileFilter;

import nc.vo.jcom.io.FileFilterFactory;

/**
 * 模块目录过滤器
 */
public class ModuleUtil {

	/**
	 * Every folder of a modules root is taken as a module; one without META-INF/module.xml fails
	 * when its descriptor is read.
	 */
	public static FileFilter getModuleFilter() {
		// No check for module.xml happens here, unlike getFullModuleFilter.
		return FileFilterFactory.directoryFileFilter();
	}

	/**
	 * Only the folders that hold META-INF/module.xml.
	 */
	public static FileFilter getFullModuleFilter() {
		// A folder passes only if both filters accept it.
		return FileFilterFactory.and(new FileFilter[] {
				FileFilterFactory.directoryFileFilter(),
				FileFilterFactory.existsFileFilter("META-INF/module.xml") });
	}
}
