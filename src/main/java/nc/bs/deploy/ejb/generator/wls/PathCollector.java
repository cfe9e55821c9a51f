/*
 * Builds a list of class-path entries under a home directory, each written relative to that home
 * with forward slashes. The constructor measures the home's canonical prefix once; each collect
 * call then replaces the shared list, walks lib, external, resources and the modules folder in a
 * fixed order, and returns the list. collectShareLibPathArray takes only each module's root folder
 * and sorts the result, while collectPathArray also takes each module's client and META-INF
 * folders and keeps the walk order.
 */
package nc.bs.deploy.ejb.generator.wls;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PathCollector {
	private String ncHome = null;
	private ArrayList<String> pathList = null;
	private int prefixLen;
	/**
	 * Accepts .jar and .zip files, except source archives ending in _src.jar or _src.zip and any
	 * whose name contains xerces, xalan or j2ee.jar.
	 */
	FileFilter libFileFilter = new FileFilter() {
		public boolean accept(File pathname) {
			if (pathname.isFile() && (pathname.getName().endsWith(".jar")||
				pathname.getName().endsWith(".zip"))) {
				if (!pathname.getName().endsWith("_src.jar")	&&
					!pathname.getName().endsWith("_src.zip")&&
					pathname.getName().indexOf("xerces")<0&&
					pathname.getName().indexOf("xalan")<0&&
					pathname.getName().indexOf("j2ee.jar")<0	)
					return true;
				else
					return false;
			}

			return false;
		}
	};

	/**
	 * Accepts any entry whose name ends with _proxy.module, whether file or directory.
	 */
	FileFilter proxyFileFilter = new FileFilter() {
		public boolean accept(File pathname) {
			if (pathname.getName().endsWith("_proxy.module"))
				return true;

			return false;
		}
	};
	
	public PathCollector(String ncHome){
		this.ncHome = ncHome;
		try{
			File home =new File(ncHome);
			String	canonicalPath = home.getCanonicalPath();
			// prefixLen covers the home path plus one separator: for /opt/nc it is 8, so
			// /opt/nc/lib/a.jar later becomes lib/a.jar. If the home cannot be resolved it stays 0
			// and full paths are kept.
			prefixLen = canonicalPath.length();
			if(!canonicalPath.endsWith("/") && !canonicalPath.endsWith("\\"))
			{
				prefixLen++;
			}
		} catch(Exception exp){}
	}
	
	ArrayList<String> collectPathArray(){
		pathList = new ArrayList<String>();
		collectPath(new File(ncHome));
		
		return pathList;
	}
    
    
    public ArrayList<String> collectShareLibPathArray(){
        pathList = new ArrayList<String>();
        collectSharePath(new File(ncHome));
        // 目录排在文件之前，同类按字典序
        Collections.sort(pathList,new Comparator<String>(){

            public int compare(String path1,String path2)
            {  
                // Example: resources/ sorts before lib/a.jar because directories come first,
                // whatever the letters.
                boolean firstIsDir = path1.endsWith("/");
                boolean secondIsDir = path2.endsWith("/");
                if(firstIsDir ^ secondIsDir)
                {
                    return firstIsDir? -1:1;
                }
                return path1.compareTo(path2);
            }});
        return pathList;
    }
	
    private void collectSharePath(File ncHome){
        collectLib(new File(ncHome,"lib"));
        collectSpecifiedPath(new File(ncHome,"external"));
        pathList.add(getPathString(new File(ncHome,"resources/")));
        
        File fileModules = new File(ncHome, "modules");
        // listFiles returns null if "modules" is missing or is not a directory; no module is then
        // collected.
        File[] modules = fileModules.listFiles();
        if (modules == null)
            modules = new File[0];
        // uap is handled first and skipped in the loop below, and its entries are added even when
        // that folder is missing.
        File moduleUAP = new File(fileModules, "uap");
        collectShareModulePath(moduleUAP);
        for (File module : modules) {
            if (module.isDirectory() && !module.getName().equals("uap"))
                collectShareModulePath(module);
        }        
    }
    
	private void collectPath(File ncHome){
		collectLib(new File(ncHome,"lib"));
		collectSpecifiedPath(new File(ncHome,"external"));
		pathList.add(getPathString(new File(ncHome,"resources/")));
		
		File fileModules = new File(ncHome, "modules");
		File[] modules = fileModules.listFiles();
		if (modules == null)
			modules = new File[0];
		File moduleUAP = new File(fileModules, "uap");
		collectModulePath(moduleUAP);
		for (File module : modules) {
			if (module.isDirectory() && !module.getName().equals("uap"))
				collectModulePath(module);
		}		
	}
	
    private void collectShareModulePath(File module){
        collectSpecifiedPath(module);
        
    }
        
	private void collectModulePath(File module){
		collectSpecifiedPath(module);
		File fileTemp = new File(module, "client");
		collectSpecifiedPath(fileTemp);
		fileTemp = new File(module, "META-INF");
		collectSpecifiedPath(fileTemp);
	}

	private void collectSpecifiedPath(File parentFile) {
		collectSpecifiedPath(parentFile, true);
	}

	/**
	 * Per folder the order is extension/classes, extension/lib archives, classes, resources when
	 * asked, then lib archives; class and resource folders are added whether or not they exist.
	 */
	private void collectSpecifiedPath(File parentFile,
			boolean isIncludeResources) {
		File fileExt = new File(parentFile, "extension");
		pathList.add(getPathString(new File(fileExt, "classes/")));
		collectLib(new File(fileExt,"lib"));

		pathList.add(getPathString(new File(parentFile, "classes/")));
		if (isIncludeResources) {
			pathList.add(getPathString(new File(parentFile, "resources/")));
		}
		collectLib(new File(parentFile,"lib"));
	}

	private void collectLib(File parentFile) {
		// listFiles gives null for a missing folder, so an absent lib adds nothing.
		File[] libs = parentFile.listFiles(libFileFilter);
		if (libs == null)
			return;
		for (int i =0;i<libs.length; i++)
			{
			pathList.add(getPathString(libs[i]));
			}
	}
	
	private String getPathString(File file){
		try{
			String str=file.getCanonicalPath().substring(prefixLen);
			str = str.replaceAll("\\\\","/");
			// 目录（或不存在的非jar路径）以"/"结尾
			if ((file.isDirectory()||((!file.exists())&&(!str.endsWith(".jar"))))&&
					!str.endsWith("/"))
				return str+"/";
			else
				return str;
		} catch (IOException e) {
			 // On failure the stack trace is printed and an empty string is returned, which
			 // callers still add to the list.
			 e.printStackTrace();
		}
		return "";
	}
}
