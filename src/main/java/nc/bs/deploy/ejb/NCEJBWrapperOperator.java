/*
 * Drives EJB wrapper generation over the modules under a path, using the same loop as the proxy
 * operator. doGenerate validates the paths, turns each module entry into a URL and passes it to
 * the inherited doGenerateOneModule. No parse or generate override is defined here. init only
 * copies proxyName into the shared properties from getCp. The constructors chain, so the
 * no-argument form means no proxy name with both flags true.
 */
package nc.bs.deploy.ejb;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import nc.bs.deploy.ejb.util.Logger;

public class NCEJBWrapperOperator extends AbstractNCOperator {
    private String proxyName = null;

    public NCEJBWrapperOperator(String proxyName, boolean single, boolean guiMode) {
        super();
        this.proxyName = proxyName;
        this.single = single;
        this.guiMode = guiMode;
        // Flags are kept both in fields and in the shared properties.
        this.getCp().setSingle(single);
        this.getCp().setGuiMode(guiMode);
    }


    
    public NCEJBWrapperOperator(boolean single, boolean guiMode) {
        // Leaves proxyName null, which init then copies into the properties as is.
        this(null, single, guiMode);
    }
    
    public NCEJBWrapperOperator(){
        // Both single and GUI mode default to true.
        this(true,true);
    }

    /**
     * 模块级的代码生成
     */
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
                
                // Stops at the first bad entry, leaving later modules ungenerated.
                return;
            }
        }
    }

    /* (non-Javadoc)
     * @see nc.bs.deploy.ejb.AbstractNCOperator#init()
     */
    protected void init() {
        // proxyName may be null when the shorter constructors were used.
        this.getCp().setProxyName(proxyName);
    }

}
