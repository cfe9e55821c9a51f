/*
 * Collects class-path URLs beneath a root directory through one static instance. find checks that
 * the root exists, then gathers every .jar at any depth, followed by the parent folders of any
 * folders whose names end in nc, and returns them all as an array.
 */
package nc.bs.deploy.ejb.loading;

import java.io.File;
import java.io.FileFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import nc.bs.deploy.ejb.util.Logger;

public class DependencyFinder {
	
	/**
	 * The list lives in a single shared instance and is cleared at each find, so a call returns
	 * only the URLs under its own root.
	 */
	private Collection urlsList = new ArrayList();
	private static DependencyFinder instance = null;
	
	static {
		instance = new DependencyFinder();
	}
	
	private static DependencyFinder getInstance(){
		return instance;
	}
	
	public static URL[] find(String directory){
		File targetDirectory = new File(directory);
		// A missing root throws RuntimeException naming its absolute path rather than returning an
		// empty array.
		if (targetDirectory.exists()){
			return getInstance().getNCDependencies(targetDirectory);
		}
		throw new RuntimeException("the directory doesn't exist: "+targetDirectory.getAbsolutePath());
	}


	/**
	 * @param targetDirectory
	 */
	private URL[] getNCDependencies(File targetDirectory) {
		urlsList.clear();
		getNCJars(targetDirectory);
		getNCContainers(targetDirectory);
		Logger.log("add the dependent resoure finished.");
		return (URL[])urlsList.toArray(new URL[0]);
	}

	/**
	 * @param targetDirectory
	 */
	private void getNCContainers(File targetDirectory) {
		File[] files = targetDirectory.listFiles(new NCContainerFilter());
		for (int i=0; i< files.length; i++){
			File file = files[i];
			// The walk stops at such a folder, and folders whose names end in src are never
			// entered.
			if (file.getName().endsWith("nc"))
				addNCDependencies(file);
			else
				getNCContainers(file);
		}
		
	}

	/**
	 * @param targetDirectory
	 */
	private void getNCJars(File targetDirectory) {
		File[] files = targetDirectory.listFiles(new NCJarFilter());
		for (int i=0; i< files.length; i++){
			File file = files[i];
			if (file.isDirectory())
				getNCJars(file);
			else
				addNCDependencies(file);
		}
	}
	
	private void addNCDependencies(File file) {
		try {
			// 目录以其父目录作为依赖路径
			if (file.isDirectory())
				file = file.getParentFile();
			// Example: root/a/nc adds the URL of root/a; a URL that cannot be built is logged and
			// left out.
			urlsList.add(file.toURL());
			Logger.log("add the dependent resource: "+file.getAbsolutePath());
		} catch (MalformedURLException e) {
			Logger.log(getClass().getName(), e);
		}
	}

	private class NCJarFilter implements FileFilter{
		public boolean accept(File pathname) {
			// Directories pass so that getNCJars can descend through every level.
			if (pathname.getName().endsWith(".jar") || pathname.isDirectory())
				return true;
			return false;
		}
		
	}
	private class NCContainerFilter implements FileFilter{

		public boolean accept(File pathname) {
			if (pathname.isDirectory() && !pathname.getName().endsWith("src"))
				return true;
			return false;
		}
		
	}
}
