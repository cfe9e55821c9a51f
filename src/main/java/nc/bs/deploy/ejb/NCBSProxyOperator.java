/*
 * Generates local BS proxy code for the modules under a given path. doGenerate validates the two
 * paths, expands the module path through getModuleUrls and converts each entry to a URL for the
 * inherited doGenerateOneModule. parse builds a proxy reflection parser named by proxyName, and
 * generate passes its result to a proxy generator that writes local code into the target
 * directory. The constructor stores single and guiMode both in fields and in the shared properties
 * from getCp, and generate copies them from there.
 */
package nc.bs.deploy.ejb;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import nc.bs.deploy.ejb.generator.GenerateException;
import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.parser.IParser;
import nc.bs.deploy.ejb.parser.ParseException;
import nc.bs.deploy.ejb.parser.ParserFactory;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

/**
 * BS代理层编译器操作
 */
public class NCBSProxyOperator extends AbstractNCOperator {

    private String proxyName = null;
    
    /**
     * proxyName may be null here. parse then throws instead of parsing.
     */
    public NCBSProxyOperator(String proxyName, boolean single, boolean guiMode) {
        super();
        this.proxyName = proxyName;
        this.single = single;
        this.guiMode = guiMode;
        // Mirrored into the shared properties because generate reads the flags from getCp rather
        // than from the fields.
        this.getCp().setSingle(single);
        this.getCp().setGuiMode(guiMode);
    }

    protected void doGenerate(String modulePath, String generatePath) {
        boolean valid = this.validatePath(modulePath, generatePath);//验证输入路径的合法性
        if(!valid){
            return;
        }
        String[] moduleUrls = getModuleUrls(modulePath);
        for (int i = 0; i < moduleUrls.length; i++) {
            try {
                File moduleFile = new File(moduleUrls[i]);
                URL moduleUrl = moduleFile.toURL();
                Logger.log("moduleUrl "+moduleUrl);
                doGenerateOneModule(moduleUrl , generatePath);
            } catch (MalformedURLException e) {
                if(guiMode){
                    Logger.showThrowable("无效的URL,来自:" + modulePath ,e);
                }else{
                    Logger.log("无效的URL,来自:" + modulePath,e);
                }
                
                return;
            }
        }        
    }
    
    protected void generate(IBSObjectMeta compilationGraph , String generatePath) throws GenerateException{
        // Fresh properties on each call. Only the destination, local flag, single flag and GUI
        // mode are set.
        CompilerProperties cp = new CompilerProperties();
        cp.setDestdir(generatePath);
        cp.setLocal(true);//本地代码
        cp.setSingle(getCp().isSingle());
        cp.setGuiMode(getCp().isGuiMode());
        IGenerator generator = GeneratorFactory.getInstance().createNCBSProxyGenerator(cp);
        generator.generate(compilationGraph);
    }
    
    protected IBSObjectMeta parse(URL moduleUrl) throws ParseException{
        CompilerProperties cp = new CompilerProperties();
        cp.setGenType(22);
        // Throws an unchecked exception rather than ParseException, so callers that catch only
        // ParseException don't handle it.
        if(this.proxyName == null){
            //没有代理名则无法解析
            throw new RuntimeException("proxy bs name can't be empty");
        }
        cp.setProxyName(proxyName);
        cp.setGuiMode(guiMode);
        IParser compileParser = ParserFactory.getInstance().createBSProxyReflectionBSParser(cp);
        return compileParser.parse(moduleUrl);
    }
    
    /**
     * No setup: the proxy name reaches the parser through parse instead of through getCp.
     */
    protected void init() {        
    }
    
    

}
