/*
 * Command-line entry point taking a modules directory, an output path, a type of "proxy" or
 * "wrapper", and optional single and gui flags. For proxy, it walks every module directory, reads
 * the _proxy.module files in the first entry matched by a module.xml filter, parses each as XML
 * into a ModuleDescriptor and collects its non-empty component names. It then runs a new
 * NCBSProxyOperator for each name against the same modules directory and output path. For wrapper,
 * a single NCEJBWrapperOperator run covers the whole directory.
 */
package nc.bs.deploy.ejb;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nc.bs.deploy.ejb.util.ModuleUtil;
import nc.bs.framework.descriptor.ComponentDescriptor;
import nc.bs.framework.descriptor.ModuleDescriptor;
import nc.vo.jcom.io.FileFilterFactory;
import nc.vo.jcom.xml.XMLUtil;

import org.w3c.dom.Document;

/**
 * <p>
 * 命令行方式生成BS代理或EJB Wrapper代码的主类
 * </p>
 * 
 */
public class GeneratorCmdBatchMain {
    private static final String PROXY_TYPE="proxy";
    private static final String WRAPPER_TYPE="wrapper";
    public GeneratorCmdBatchMain() {
        
    }
    
    /**
     * 
     * @param args modules干路径 生成代码路径 生成代理/EJB WRAPPER
     */
    public static void main(String[] args) {

            AbstractNCOperator ncOperator = null;
            // With fewer than three arguments the usage text is printed and the JVM exits with
            // status 1.
            if(args.length<3){
                usage();
                System.exit(1);
            }
            String modulesDir = args[0];
            String generatePath = args[1];
            // The type is lower-cased and trimmed, and the comparisons below ignore case as well.
            String genType =args[2].toLowerCase().trim();
        
            boolean single = true;
            boolean guiMode = false;
            if(args.length >3){
                // Only the exact string "single:false" turns single mode off; any other fourth
                // argument keeps it on.
                if(args[3].equals("single:false")){
                    single=false;
                }
            }        
            if(args.length >4){
                if(args[4].equals("gui:true")){
                    guiMode=false;
                }
            }      

            // A type that is neither proxy nor wrapper does nothing, and the program ends normally
            // without a message.
            if (genType.equalsIgnoreCase(PROXY_TYPE)) {
                System.out.println("Generating EJB proxy classes ...");
                Collection col = getBSProxyName(modulesDir);
                Iterator iter = col.iterator();
                while (iter.hasNext()) {
                    String element = (String) iter.next();
                    System.out.println("Generating EJB proxy module: " + element);
                    // Each component has its own try, so a failure is printed to standard output
                    // and the loop moves on to the next name.
                    try {
                        ncOperator = new NCBSProxyOperator(element, single, guiMode);
                        ncOperator.doGenerate(modulesDir, generatePath);
                    } catch (Throwable exp) {
                        System.out.println("Generating EJB proxy moduleERROR:" + element);
                        exp.printStackTrace(System.out);
                    }
                }
                System.out.println("Generating EJB proxy classes finished");
            } else if (genType.equalsIgnoreCase(WRAPPER_TYPE)) {
                System.out.println("Generating EJB wrapper classes ...");
                // No catch here, so an error from the wrapper run propagates out of main.
                ncOperator = new NCEJBWrapperOperator(single, guiMode);
                ncOperator.doGenerate(modulesDir, generatePath);
            }
        }	

    
    private static Collection getBSProxyName(String modulesDir) {
    // The check is case-sensitive and happens before any output, so a path such as ".../Modules"
    // is rejected with IllegalArgumentException.
    if(null==modulesDir || !modulesDir.endsWith("modules"))throw new IllegalArgumentException("The given path ("+modulesDir+") is null or is not ended with modules");
    Collection bsProxyNames= new ArrayList();
    System.out.println("Get _proxy.module file names");
    Iterator iter = getProxyFiles(modulesDir).iterator();
    while(iter.hasNext()){
        // A proxy file that fails to load or parse is printed and skipped; names already collected
        // from other files are kept.
        try{
                File element = (File) iter.next();
                ModuleDescriptor md = new ModuleDescriptor();
                Document doc = XMLUtil.getDocument(element);
                ModuleDescriptor.buildDescriptor(md,doc);
                ComponentDescriptor[] componentDescriptors = md.getComponentDescriptors(true);
                for(int i = 0; i < componentDescriptors.length; i++) {
                    ComponentDescriptor componentDescriptor = componentDescriptors[i]; 
                    // Null or empty names are skipped, but duplicates are kept, so a name found in
                    // two files gets two generation runs.
                    if(null != componentDescriptor.getName()&&componentDescriptor.getName().length()>0){
                        bsProxyNames.add(componentDescriptor.getName());
                        System.out.println("Get component name: "+componentDescriptor.getName());
                    }
                }
        }
        catch(Exception e){
                e.printStackTrace();
        }
    }
    
        return bsProxyNames;
    }
    
    private static Collection getProxyFiles(String modulesDir){
        Collection proxyFiles = new ArrayList();
        File modulesDirFile = new File(modulesDir);
        if(!modulesDirFile.exists()||!modulesDirFile.isDirectory())throw new IllegalArgumentException("The given path ("+modulesDir+") is not existent or is not a directory");
            // The directory was checked just above; the array is copied into an ArrayList and only
            // iterated afterwards.
            List allModuleList = new ArrayList(Arrays.asList(modulesDirFile.listFiles(ModuleUtil.getModuleFilter())));
        System.out.println("Get modules count: "+allModuleList.size()+" in modules directory: "+modulesDirFile.getAbsolutePath());
        Iterator iter = allModuleList.iterator();
        while(iter.hasNext()){
                File element = (File) iter.next();
            // Only the first match is used; a folder with no match holds no proxy module and is
            // skipped.
            File[] metaINF = element.listFiles(FileFilterFactory.existsFileFilter("module.xml"));
            if (metaINF.length == 0)
                continue;
            // Keeps only entries ending in "_proxy.module" that are not directories.
            Collection proxyModules =Arrays.asList( metaINF[0].listFiles(FileFilterFactory.and(new FileFilter[]{FileFilterFactory.suffixFileFilter("_proxy.module"),FileFilterFactory.not(FileFilterFactory.directoryFileFilter())})));
            System.out.println("Get proxy.module file count: "+proxyModules.size());
            proxyFiles.addAll(proxyModules);
        }
        return proxyFiles;
    }

    /**
     * 使用方法
     * 
     */
    private static void usage() {
        // The usage text goes to standard output, and main then exits with status 1.
        System.out.println("Usage: \n" +
                "Please use the following parameter,like: \n" +
                " D:\\NC5_Eclipse\\GeneratorExample\\modules\\uap 模块路径\n" +
                " D:\\NC5_Eclipse\\GeneratorExample\\src\\src_gen 要生成代码路径\n" +
                " proxy/wrapper 生成BS代理/ 生成EJB WRAPPER代码"
         );
        
    }
}
