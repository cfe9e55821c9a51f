/*
 * Builds per-module EJB packaging trees from proxy module files and writes a script of ant
 * commands that package each one; a second mode copies selected deployment XML files. main picks
 * the mode from the argument count. In the four- and six-argument modes, getProxyFiles collects
 * every *_proxy.module file under the modules folders, and getProxyName reads each file's
 * component and implementation names. A META-INF tree is then built per component, with copies of
 * the module files, and one ant line per component is appended to ejbgentemp.bat. In the other
 * mode, getDeployFiles and isNeedCopy pick .xml files containing "_RequiresNew", and copyFile
 * copies them flat into one folder.
 */
package nc.bs.deploy.ejb;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nc.bs.deploy.ejb.util.ModuleUtil;
import nc.bs.logging.Logger;
import nc.vo.jcom.env.EnvironmentUtil;
import nc.vo.jcom.io.FileFilterFactory;
import nc.vo.jcom.lang.StringUtil;

public class GeneratorPrepare {

    /**
     * Platform file separator used for most joins in this class.
     */
    static String pathPad = System.getProperty("file.separator");

    /**
     * Marks proxy module files: getProxyFiles selects files with this suffix and copyDirectory
     * leaves them out.
     */
    static String suffix = "_proxy.module";

    /**
     * Four-argument mode: the modules and output folders are both resolved under ncHome; a null
     * speModuleName processes every module.
     */
    GeneratorPrepare(String ncHome,String modulesDirName,String destDirName,String speModuleName) {
        createDir(ncHome,modulesDirName,destDirName,speModuleName);
    }
    
    /**
     * Six-argument mode: modules come from ejbModDir, output goes straight to ejbSrcDir, and
     * ncHome is used only to locate ant and its build file.
     */
    GeneratorPrepare(String ncHome,String projDir,String ejbModDir,String ejbSrcDir,String modulesDirName,String speModuleName) {
        createDir(ncHome,projDir,ejbModDir,ejbSrcDir,modulesDirName,speModuleName);
    }
    
    
    /**
     * Copy mode: searches srcDirPath recursively and copies each qualifying file by name alone
     * into destDir, so files with equal names from different subfolders overwrite each other. An
     * IOException is logged and skips every remaining file.
     */
    GeneratorPrepare(String srcDirPath,String destDir) {
        try {
            List deployList = getDeployFiles(srcDirPath);
            File file = null;
            for (Iterator iter = deployList.iterator(); iter.hasNext();) {
                file = (File) iter.next();
                if (isNeedCopy(file, "_RequiresNew")) {

                    copyFile(file.getAbsolutePath(), destDir+pathPad
                    +file.getName());
                }
            }
        }catch (IOException e) {
            e.printStackTrace();  
            Logger.error("EJB部署文件拷贝错误", e);         
        }
    }

    /**
     * Exactly 4 or 6 arguments select the generation modes; any other count goes to copy mode,
     * which reads args[0] and args[1].
     */
    public static void main(String[] args) {
        if(args.length == 4){
            // The literal text "null" also means no module filter.
            if(null == args[3] || args[3].equals("null")){
                new GeneratorPrepare(args[0],args[1],args[2],null);
            }else{
                new GeneratorPrepare(args[0],args[1],args[2],args[3]);
            }            
        }else if (args.length == 6){
            if(null == args[5] || args[5].equals("null")){
                throw new IllegalArgumentException("The module name cannot be set with null");
            }            
            new GeneratorPrepare(args[0],args[1],args[2],args[3],args[4],args[5]);
        }else{
            new GeneratorPrepare(args[0],args[1]);
        }
        
    }
    

    /**
     * Example: ncHome /nc, modulesDirName modules, destDirName ejb gives modules at /nc/modules
     * and output under /nc/ejb/gen.
     */
    private void createDir(String ncHome,String modulesDirName,String destDirName,String speModuleName){
        /** get modules directory***/
        String modulesDir = ncHome+pathPad+modulesDirName;        
        String destDir = ncHome+pathPad+destDirName+pathPad+"gen";
        
        // For os type 0, each script line gets a call prefix; in a batch script, call makes
        // control come back after a nested batch command.
        int ostype = EnvironmentUtil.getOsType();
       
        if (destDir.endsWith("/") || destDir.endsWith("\\") )
            destDir = destDir.substring(0,destDir.length()-1);


        BufferedWriter bw = null;
        try {
            createDir(destDir);
            // FileWriter truncates, so each run replaces the previous script.
            bw = new BufferedWriter(new FileWriter(ncHome+pathPad+"ejbgentemp.bat"));

            List deployList = new ArrayList();
            String moduleName = null;
            String path = null;            
            String[] proxyName = null;
            String compName = null;
            // getProxyFiles throws IllegalArgumentException when modulesDir is not a folder; the
            // catch below rethrows it as RuntimeException.
            for (Iterator iter = getProxyFiles(modulesDir).iterator(); iter.hasNext();) {
                File proxyFile = (File)iter.next();
                System.out.println(proxyFile.getAbsoluteFile());
                // The module name is the proxy file's grandparent folder, as in
                // modules/<module>/META-INF/x_proxy.module.
                moduleName = proxyFile.getParentFile().getParentFile().getName();
                if(null != speModuleName && !speModuleName.equalsIgnoreCase(moduleName)){
                    continue;
                }            
                path = destDir+pathPad+moduleName;                    
                createDir(path);
                
                // Element 0 is the component name and element 1 the implementation; a missing tag
                // leaves null, which string concatenation writes as "null" in paths and commands.
                proxyName = getProxyName(proxyFile);                    
                path = path+pathPad+proxyName[0];
                createDir(path);
                deployList.add(path+"ejbsrc");
                
                // Builds <dest>/<module>/<component>/modules/<module>/META-INF; for module uap and
                // component Foo that is .../gen/uap/Foo/modules/uap/META-INF.
                path = path+pathPad+"modules";
                createDir(path);                                
                path = path+pathPad+moduleName;
                createDir(path);
                path = path+pathPad+"META-INF";
                createDir(path); 
                
                copyFile(proxyFile.getAbsolutePath(), path+pathPad+proxyFile.getName());
                 
                compName = proxyName[0];
                // Copies the sibling .module files except proxy ones, then module.xml; a missing
                // module.xml makes FileInputStream throw and ends the run.
                copyDirectory(proxyFile.getParentFile().getAbsolutePath(),path);
                copyFile(proxyFile.getParentFile().getAbsolutePath()+pathPad+"module.xml",path+pathPad+"module.xml");

                // one ant packaging command per proxy module
                path = "ant -buildfile ejbbuild.xml -Dmodule.code="+moduleName+" -Dproxy_code="+compName+" -Dejb_code="+proxyName[1]+" ejbpackage";
                if(ostype == 0){
                	bw.write("call "+path);
                }else{
                	bw.write(path);
                }
                
                bw.newLine();                
            }          
            bw.flush();
            // The finally block closes the writer again, which has no effect on a closed
            // BufferedWriter.
            bw.close();

        } catch (Exception e) {
            // Any failure leaves a partial tree and a partly written script, and stops the program.
            e.printStackTrace();            
            throw new RuntimeException(e);
        } finally {
            closeScript(bw);
        }

    }
    
    /**
     * Same steps as the four-argument overload, but the script is written to ejbModDir and each
     * command runs the z_ejbpackage target of ncHome's ant_common.xml.
     */
    private void createDir(String ncHome,String projDir,String ejbModDir,String ejbSrcDir,String modulesDirName,String speModuleName){
        /** get modules directory***/
        String modulesDir = ejbModDir+pathPad+modulesDirName;        
        String destDir = ejbSrcDir;
        
        int ostype = EnvironmentUtil.getOsType();
       
        // Strips one trailing separator so later joins do not produce a doubled separator.
        if (destDir.endsWith("/") || destDir.endsWith("\\") )
            destDir = destDir.substring(0,destDir.length()-1);


        BufferedWriter bw = null;
        try {
            createDir(destDir);
            bw = new BufferedWriter(new FileWriter(ejbModDir+pathPad+"ejbgentemp.bat"));

            List deployList = new ArrayList();
            String moduleName = null;
            String path = null;            
            String[] proxyName = null;
            String compName = null;
            for (Iterator iter = getProxyFiles(modulesDir).iterator(); iter.hasNext();) {
                File proxyFile = (File)iter.next();
                System.out.println(proxyFile.getAbsoluteFile());
                moduleName = proxyFile.getParentFile().getParentFile().getName();
                if(null != speModuleName && !speModuleName.equalsIgnoreCase(moduleName)){
                    continue;
                }            
                path = destDir+pathPad+moduleName;                    
                createDir(path);
                
                proxyName = getProxyName(proxyFile);                    
                path = path+pathPad+proxyName[0];
                createDir(path);
                deployList.add(path+"ejbsrc");
                
                path = path+pathPad+"modules";
                createDir(path);                                
                path = path+pathPad+moduleName;
                createDir(path);
                path = path+pathPad+"META-INF";
                createDir(path); 
                
                copyFile(proxyFile.getAbsolutePath(), path+pathPad+proxyFile.getName());
                 
                compName = proxyName[0];
                copyDirectory(proxyFile.getParentFile().getAbsolutePath(),path);
                copyFile(proxyFile.getParentFile().getAbsolutePath()+pathPad+"module.xml",path+pathPad+"module.xml");

                // Joins ncHome and the build file path with exactly one separator, whether or not
                // ncHome ends in one.
                String antCommon = "modules/uap/ant_common.xml";
                if(ncHome.endsWith("\\") || ncHome.endsWith("/"))
                	antCommon = ncHome+antCommon;
                else 
                	antCommon = ncHome+File.separator+antCommon;
                
                path = "ant -buildfile "+antCommon+" -Dnc.home="+ncHome+" -Dmodule.code="+moduleName+" -Dproxy_code="+compName+" -Dejb_code="+proxyName[1]+" z_ejbpackage";
                if(ostype == 0){
                	// Os type 0 calls ant from ncHome/ant/bin; other systems use the ant found on
                	// the command path.
                	bw.write("call "+ncHome+pathPad+"ant"+pathPad+"bin"+pathPad+path);
                }else{
                	bw.write(path);
                }
                
                bw.newLine();                
            }          
            bw.flush();
            bw.close();

        } catch (Exception e) {
            e.printStackTrace();            
            throw new RuntimeException(e);
        } finally {
            closeScript(bw);
        }

    }

    /**
     * Closes the script writer if it was opened; a close failure is only printed, so it cannot
     * hide an exception from the try block.
     */
    private void closeScript(BufferedWriter bw) {
        if (bw != null) {
            try {
                bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Reads the component name and the implementation class from a proxy module file.
     */
    private String[] getProxyName(File file) throws IOException {
        // Lines before the first "<component" line are skipped; the implementation is searched
        // only in later lines.
        String[] proxyName = new String[2];
        boolean isProxy = true;
        String impl = "<implementation>";
        BufferedReader br = new BufferedReader(new FileReader(file));
        String line = null;
        while (null != (line = br.readLine())) {
            if (isProxy) {
                if (line.indexOf("<component") == -1) {
                    continue;
                } else {
                    // Takes the first double-quoted value on that line, whatever the attribute is:
                    // <component name="Foo" ...> gives Foo.
                    line = line.substring(line.indexOf("\"") + 1);
                    proxyName[0] = StringUtil.spaceToNull(line.substring(0, line.indexOf("\"")));
                    isProxy = false;
                    continue;
                }
            }
            System.out.println(line);
            if (line.indexOf(impl) == -1) {
                continue;
            } else {
                // Takes the text from "<implementation>" up to the next "<" on the same line:
                // <implementation>nc.bs.FooImpl</implementation> gives nc.bs.FooImpl.
                line = line.substring(line.indexOf(impl));
                line = line.substring(impl.length(), line.length());
                line = line.substring(0, line.indexOf("<"));
                proxyName[1] = StringUtil.spaceToNull(line);                
                break;
            }
        }
        br.close();
        return proxyName;
    }

    
    /**
     * Collects every .xml file except those named module.xml, from this folder and all subfolders.
     */
    private List getDeployFiles(String tempDeployDirName){
        List files = new ArrayList();
        listAllFiles(files, new File(tempDeployDirName), FileFilterFactory.and(new FileFilter[]{FileFilterFactory.suffixFileFilter(".xml"), FileFilterFactory.not(FileFilterFactory.nameFileFilter("module.xml"))}));
        return files;
    }
    
    private void copyFile(String srcFile, String destFile) throws IOException {
        // Prints source and destination only when "proxy" occurs after the first character of the
        // source path.
        if(srcFile.indexOf("proxy") > 0){
            System.out.println("src==="+srcFile);
            System.out.println("dest==="+destFile);
        }
        
        File file = new File(destFile);
        // An existing read-only destination is deleted first so FileOutputStream can recreate it;
        // a writable one is simply overwritten.
        if(file.exists() && (!file.canWrite())){
            file.delete();
            System.out.println("delte dest file ==="+destFile);
        }
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
                srcFile));
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(
                    new FileOutputStream(destFile));

            // Copies in pieces of at most 1024 bytes, each sized by what available() reports.
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = bis.available()) > 0) {
                if (len > buf.length) {
                    len = buf.length;
                }
                bis.read(buf, 0, len);
                bos.write(buf, 0, len);
            }
            bis.close();
            bos.flush();
            bos.close();
        } finally {
            bis.close();
            if (bos != null)
                bos.close();
        }
    }

    /**
     * Returns true on the first line holding keyWord after column 0; the reader is closed before it returns.
     */
    public boolean isNeedCopy(File srcFile, String keyWord) throws IOException {
        boolean isNeed = false;
        BufferedReader br = new BufferedReader(new FileReader(srcFile));
        String strLine = null;
        while (null != (strLine = br.readLine())) {
            if (strLine.indexOf(keyWord) > 0) {
                isNeed = true;
                break;
            }
        }
        br.close();
        return isNeed;
    }
    
    /**
     * mkdirs also creates any missing parent folders; an existing folder is left as it is.
     */
    private void createDir(String dirName) {

        File destDirFile = new File(dirName);
        if (!destDirFile.exists()) {
            destDirFile.mkdirs();
        }
    }

    /*
     * 拷贝module文件目录，除了*_proxy.module文件 
     * @throws IOException 
     */
    private void copyDirectory(String srcDir, String destDir)
            throws IOException {
        // Accepts names ending in .module but not in _proxy.module.
        FileFilter filter = FileFilterFactory.and(new FileFilter[]{
                FileFilterFactory.suffixFileFilter(".module"), FileFilterFactory
                        .not(FileFilterFactory.suffixFileFilter(suffix))});
        File srcDirFile = new File(srcDir);
        // listFiles returns null when srcDir is not a folder, and then nothing is copied.
        File[] files = srcDirFile.listFiles(filter);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                copyFile(files[i].getAbsolutePath(), destDir + pathPad
                        + files[i].getName());
            }
        }
    }
    

    private Collection getProxyFiles(String modulesDir) {
        Collection proxyFiles = new ArrayList();
        File modulesDirFile = new File(modulesDir);

        if (!(modulesDirFile.exists() && modulesDirFile.isDirectory())) {
            throw new IllegalArgumentException("The given path (" + modulesDir
                    + ") is not existent or is not a directory");
        }

        List allModuleList = new ArrayList(Arrays.asList(modulesDirFile
                .listFiles(ModuleUtil.getModuleFilter())));

        System.out.println("Get modules count: " + allModuleList.size()
                + " in modules directory: " + modulesDirFile.getAbsolutePath());

        for (Iterator iter = allModuleList.iterator(); iter.hasNext();) {
            File element = (File) iter.next();
            // Only the first child returned by the module.xml filter is searched; an empty result
            // makes metaINF[0] throw.
            File[] metaINF = element.listFiles(FileFilterFactory
                    .existsFileFilter("module.xml"));

            Collection proxyModules = Arrays.asList(metaINF[0].listFiles(FileFilterFactory.and(new FileFilter[]{
                    FileFilterFactory.suffixFileFilter(suffix),FileFilterFactory
                            .not(FileFilterFactory.directoryFileFilter())})));
            System.out.println("Get proxy.module file count: "+proxyModules.size());
            proxyFiles.addAll(proxyModules);

        }

        return proxyFiles;
    }

    /**
     * Depth first: the matching files of all subfolders are added before the folder's own matching
     * files; the filter is applied only to files, not to the folders searched.
     */
    public void listAllFiles(List result, File dirFile, FileFilter filter) {

        File[] fileList = dirFile.listFiles(FileFilterFactory
                .directoryFileFilter());
        if (null != fileList) {
            for (int i = 0; i < fileList.length; i++) {
                listAllFiles(result, fileList[i], filter);
            }
        }
        fileList = dirFile.listFiles(filter);
        if (null != fileList) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isFile()) {
                    result.add(fileList[i]);
                }
            }
        }
    }

}
