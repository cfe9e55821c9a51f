/*
 * Mutable bag of settings handed to the parser and generator factories, holding defaults until a
 * caller sets them. Some setters turn strings into numbers or paths: version strings lose their
 * dots and are parsed as ints, and a resource path is cut down to its directory part. miscData
 * holds extra key-value pairs that have no field of their own. Nothing checks consistency between
 * settings; each getter returns the value as it was last stored.
 */
package nc.bs.deploy.ejb;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 编译配置属性
 * </p>
 * 
 */
public class CompilerProperties {

	private String generatorHome; // 生成器目录

	/**
	 * A null or blank value falls back to the user.dir system property and is stored, so later
	 * calls return that same directory.
	 */
	public String getGeneratorHome() {
        if ((generatorHome == null) || (generatorHome.trim().length() < 1)) {
            generatorHome = System.getProperty("user.dir");
        }

        return generatorHome;
    }

	public void setGeneratorHome(String generatorHome) {
        this.generatorHome = generatorHome;
    }
    
    private String destDir;       // 目标目录

    /**
     * Stays -1 until setVersion is called.
     */
    private int version  = -1;         //版本号
    
    private boolean single = false;       //是否生成同一个类型的文件
    
    private boolean local       = true;   //是否Local

    /**
     * Free-form storage for getMiscData and setMiscData; being a HashMap it also accepts null keys
     * and values.
     */
    private Map miscData = new HashMap();  

    /**默认为true*/
    private boolean generateLocalHome = true; 
    /**默认为true*/
    private boolean generateLocalInterface = true; 
    /**默认为false*/
    private boolean generateRemoteHome = false; 
    /**默认为false*/
    private boolean generateRemoteInterface = false; 

    private String wlsGeneration = null;
    private String ncGeneration = null;
    private String wasGeneration = null;
    /**
     * Defaults to the empty string, the same value setResourceHome stores when a path holds no
     * separator.
     */
    private String resourceHome = "";
    private int j2eeVersion = -1;


    private boolean guiMode = false;  //是否GUI模式
    
    /**
     * Stays -1 until setGenType is called.
     */
    private int genType = -1; //生成的代码的结构（bs框架/NC框架）

    private String proxyName = null; //Proxy名称
    
    private boolean genWls;
    
    public String getDestdir() {
        return destDir;
    }

    public void setDestdir(String destdir) {
        this.destDir = destdir;
    }

    public int getVersion() {
        return version;
    }

    /**
     * The dots are removed before parsing, so "5.0.2" becomes 502; a non-numeric string throws
     * NumberFormatException and null throws NullPointerException.
     */
    public void setVersion(String version) {
        version = version.replaceAll("\\.","");
    	this.version = Integer.parseInt(version);
    }
    
	public boolean isSingle() {
        return single;
    }
	
    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isGenerateLocalHome() {
        return generateLocalHome;
    }
    public void setGenerateLocalHome(boolean generate) {
        this.generateLocalHome = generate;
    }
    public boolean isGenerateLocalInterface() {
        return generateLocalInterface;
    }
    public void setGenerateLocalInterface(boolean generate) {
        this.generateLocalInterface = generate;
    }

    public boolean isGenerateRemoteHome() {
        return generateRemoteHome;
    }
    public void setGenerateRemoteHome(boolean generate) {
        this.generateRemoteHome = generate;
    }

    public boolean isGenerateRemoteInterface() {
        return generateRemoteInterface;
    }
    public void setGenerateRemoteInterface(boolean generate) {
        this.generateRemoteInterface = generate;
    }


	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

    public String getWasGeneration() {
        return wasGeneration;
    }

    public void setWasGeneration(String wasGeneration) {
        // The value is also printed to standard output on each call.
        System.out.println(wasGeneration);
        this.wasGeneration = wasGeneration;
    }

    public String getWlsGeneration() {
        return wlsGeneration;
    }

    public void setWlsGeneration(String wlsGeneration) {
        this.wlsGeneration = wlsGeneration;
    }

    public String getResourceHome() {
        return resourceHome;
    }

    public void setResourceHome(String resourceHome) {
        // Keeps the directory part with its trailing separator: "conf/res/a.xml" gives "conf/res/"
        // and "conf\a.xml" gives "conf\"; a backslash is only looked for when there is no forward
        // slash, and a bare name gives "".
        String home = resourceHome;
        int index = resourceHome.lastIndexOf("/");
        if(index == -1)
           index = resourceHome.lastIndexOf("\\");
        if (index != -1)
            home = resourceHome.substring(0, index + 1);
        else
            home = "";
        System.out.println("resourceHome " + resourceHome);
        this.resourceHome = home;
    }

    public int getJ2eeVersion() {
        return j2eeVersion;
    }

    public void setJ2eeVersion(String j2eeVersion) {
        // Only the first five characters are dropped, so the rule holds only when "-j2ee" is a
        // prefix, and dots are removed as in setVersion: "-j2ee1.4" becomes 14. Elsewhere in the
        // string, the cut lands on the wrong text.
        if(j2eeVersion.indexOf("-j2ee")>-1)
            j2eeVersion = j2eeVersion.substring(5);
        j2eeVersion = j2eeVersion.replaceAll("\\.","");
        System.out.println("j2eeVersion " + j2eeVersion);
        // Any text left after the cut that is not all digits makes parseInt throw
        // NumberFormatException.
        this.j2eeVersion =Integer.parseInt(j2eeVersion);
    }

    public boolean isGuiMode() {
        return guiMode;
    }

    public void setGuiMode(boolean guiMode) {
        this.guiMode = guiMode;
    }

    public String getNcGeneration() {
        return ncGeneration;
    }

    public void setNcGeneration(String ncGeneration) {
        this.ncGeneration = ncGeneration;
    }
    
    
    public int getGenType() {
        return genType;
    }
    public void setGenType(int genType) {
        this.genType = genType;
    }

    public String getProxyName() {
        return proxyName;
    }
    public void setProxyName(String proxyName) {
        this.proxyName = proxyName;
    }

    public void setGenWls(boolean genWls) {
        this.genWls = genWls;
    }

    /**
     * False until setGenWls is called.
     */
    public boolean getGenWls(){
        return this.genWls;
    }

    /**
     * 获取附加信息。
     * @param key
     * @return
     */
    public Object getMiscData(Object key){
        // Returns null both for a key that was never set and for one stored with a null value.
        return miscData.get(key);
    }
    /**
     * 增加附加信息
     * @param key
     * @param value
     */
    public void setMiscData(Object key,Object value){
        // Storing under an existing key replaces the earlier value.
        miscData.put(key,value);
    }

}
