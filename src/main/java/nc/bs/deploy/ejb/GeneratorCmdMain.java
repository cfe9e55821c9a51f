/*
 * Parses command-line arguments into a code-generation operator and runs it on a module path and
 * an output path. args[0] and args[1] are the module and output directories, and args[2] chooses
 * proxy or wrapper generation. args[3] to args[5] supply a component name and the single and gui
 * flags for the operator constructor. Any exception, including a rejected argument set, is logged
 * and printed, then main waits for one keystroke on standard input before returning.
 */
package nc.bs.deploy.ejb;

import nc.bs.logging.Logger;


/**
 * 代码生成工具命令行类
 *
 */
public class GeneratorCmdMain {
	private static final String PROXY_TYPE = "proxy";
    private static final String WRAPPER_TYPE = "wrapper";
   
    /**
     * 功能：命令行入口方法
     * 
     * @param args
     */
    public static void main(String[] args) {
    	try{
    	AbstractNCOperator ncOperator = null;
        if (args.length < 3) {
        	usage();
        	System.exit(1);
        }
        String modulePath = args[0];
        String generatePath = args[1];
        // The value is lowercased and trimmed, so " Proxy " selects the proxy branch. Any other
        // value leaves ncOperator null and ends in the IllegalArgumentException below.
        String genType = args[2].toLowerCase().trim();
        // 判断是生成代理还是生成包装类
        if(genType.equalsIgnoreCase(PROXY_TYPE)){
        	// 创建BS远程代理操作类
        	if (args.length < 4) {
            	usage();
            	System.exit(1);
            }
        	boolean single = true;
        	// Only the exact text single:false in args[4] turns this off; any other value keeps
        	// the default true.
        	if(args.length > 4 && args[4].equals("single:false")){
        		single = false;
        	}
        	boolean guiMode = true;
        	if(args.length > 5 && args[5].equals("gui:false")){
        		guiMode = false;
        	}
        	ncOperator = new NCBSProxyOperator(args[3],single,guiMode);
        }
        if(genType.equalsIgnoreCase(WRAPPER_TYPE)){
        	// 生成包装类
        	if(args.length >= 4){
        		boolean single = true;
            	if(args.length > 4 && args[4].equals("single:false")){
            		single = false;
            	}
            	boolean guiMode = true;
            	if(args.length > 5 && args[5].equals("gui:false")){
            		guiMode = false;
            	}
        		// Example: the arguments module out wrapper all single:false build a wrapper
        		// operator with no component name, single=false and guiMode=true.
        		if("all".equals(args[3])){
        			ncOperator = new NCEJBWrapperOperator(single,guiMode);
        		}else{
        			ncOperator = new NCEJBWrapperOperator(args[3],single,guiMode);
        		}
        	}else{
        		
                // With exactly three arguments, the wrapper operator gets no component name and
                // both flags true.
                ncOperator = new NCEJBWrapperOperator(true,true);
        	}
        }
        if (null != ncOperator) {
            ncOperator.doGenerate(modulePath, generatePath);
        } else {
        	throw new IllegalArgumentException("error parameters!");
        }
    	} catch (Exception e) {
    		// 打印日志
            Logger.error("ejb generator error", e);
            e.printStackTrace();
            System.out
                    .println("===An exception has occured, please input a random char to continue===");
            try {
                System.in.read();
            } catch (Exception ee) {
                // ignore
            }
    	}
    }

    private static void usage() {
        System.out.println("Please use the following parameter,like: \n"
                 +" D:\\NC5_Eclipse\\GeneratorExample\\modules\\uap 模块路径\n"
                 +" D:\\NC5_Eclipse\\GeneratorExample\\src\\src_gen 要生成代码路径\n"
                 +" proxy/wrapper 生成BS代理/ 生成EJB WRAPPER代码\n"
                 +" BS代理组件名称 例如：nc.itf.uap.MultiIntfExampleBService,与proxy/wrapper参数同时使用");
    }
}
