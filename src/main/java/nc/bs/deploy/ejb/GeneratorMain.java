/*
 * Reads compiler options from command-line flags, parses the module found under the -srcHome
 * directory, and writes an ejbgenerator.xml description from the parsed metadata. scan_args must
 * run first, because it fills CompilerProperties and sets moduleDir, which main then passes to the
 * parser factory. The same CompilerProperties object later configures the generator, so every
 * recognised flag reaches the output step.
 */
package nc.bs.deploy.ejb;

import java.util.ArrayList;

import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.parser.IParser;
import nc.bs.deploy.ejb.parser.ParseException;
import nc.bs.deploy.ejb.parser.ParserFactory;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

/**
 * 功能：这是代码生成工具的调用样例类
 *     使用方法请参考此中的main方法，
 */

public class GeneratorMain {

	/**
	 * Stays empty unless -srcHome= is given; in that case the parser is created for the empty
	 * path.
	 */
	private String moduleDir = "";
	
    public static void main(String[] args) throws Exception {
    	GeneratorMain main = new GeneratorMain();
        CompilerProperties compilerProperties = new CompilerProperties();
        main.scan_args(args,compilerProperties);
        IParser moduleParser = ParserFactory.getInstance().createParser(main.getModuleDir());
        IBSObjectMeta compilationGraph = null;
        try{
            // The parser gets an empty list. A ParseException is rethrown wrapped in
            // CompileException, so main ends before any generation.
            compilationGraph = moduleParser.parse(new ArrayList());
        }catch (ParseException e){
            throw new CompileException(e);
        }
        System.out.println("generatormaincompilerdistdir = "+compilerProperties.getDestdir());
        Logger.log("generate ejbgenerator.xml...");
        // Built from the same CompilerProperties that scan_args filled, including the destDir
        // printed above.
        IGenerator generator = GeneratorFactory.getInstance().createEjbGeneratorDotXmlGenerator(compilerProperties);
        generator.generate(compilationGraph);
        Logger.log("ejbgenerator.xml generation finished...");
    }
    
    /**
     * Prints the option list and ends the process with status 0.
     */
    public void display_help(){
        System.out.println("");
        System.out.println("");
        System.out.println("-----------------------------------------------------------------");
        System.out.println("NC BSCompiler");
        System.out.println("(c) 2005, www.vendor.example");
        System.out.println("-----------------------------------------------------------------");
        System.out.println("");
        System.out.println("");
        System.out.println("Options");
        System.out.println("\t-was60");
        System.out.println("\t\twebsphere version 6.0 descriptor file");
        System.out.println("\t-nc");
        System.out.println("\t\tnc source and descriptor file");
        System.out.println("\t\t-remote");
        System.out.println("\t\t\tnc remote interface");
        System.out.println("\t-j2ee1.4");
        System.out.println("\t\tj2ee specification version");
        System.out.println("\tmodule dir name");
        System.exit(0);
    }

    /**
     * Each argument is trimmed in place, which writes back into the caller's array. It is then
     * matched by substring against the flags in the order written, so the first pattern found
     * anywhere in the argument wins. For example, -was60 takes the -was branch and is passed whole
     * to setWasGeneration. Arguments that match no pattern are ignored.
     */
    public void scan_args(String args[],CompilerProperties cp){
        initCompilerProperties(cp);
        for (int i = 0; i < args.length; i++){
            args[i]=args[i].trim();
            if (args[i].equals("-h")||args[i].equals("-help")){
                this.display_help();
                System.exit(1);
            }else if (args[i].indexOf("-was")>-1){
                cp.setWasGeneration(args[i]);
            }else if (args[i].indexOf("-wls")>-1){
                cp.setWlsGeneration(args[i]);
            }else if (args[i].indexOf("-j2ee")>-1){
                cp.setJ2eeVersion(args[i]);
            }else if (args[i].indexOf("-nc")>-1){
                cp.setNcGeneration(args[i]);
            }else if (args[i].indexOf("-remote")>-1){
                cp.setLocal(false);
            }else if (args[i].indexOf("-single")>-1){
            	cp.setSingle(true);
            }else if (args[i].indexOf("-srcHome=")>-1){
                 moduleDir = args[i].substring("-srcHome=".length());
                cp.setResourceHome(moduleDir);
            }else if (args[i].indexOf("-destDir=")>-1){
                cp.setDestdir(args[i].substring("-destDir=".length()));
            }
        }
    }

    /**
     * Turns on all four home and interface generation flags; no branch of scan_args changes them
     * afterwards.
     */
    private void initCompilerProperties(CompilerProperties cp){
        cp.setGenerateRemoteHome(true);
        cp.setGenerateRemoteInterface(true);
        cp.setGenerateLocalHome(true);
        cp.setGenerateLocalInterface(true);
    }

	public String getModuleDir() {
		return moduleDir;
	}

	public void setModuleDir(String moduleDir) {
		this.moduleDir = moduleDir;
	}
}
