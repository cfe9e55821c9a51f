/*
 * Keeps one shared URLClassLoader for generator classes, to which URLs can be appended after
 * creation.
 */
package nc.bs.deploy.ejb.loading;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * 独立的classloader addURLs(URL[] urls)增加URL
 * URL[] getURLs() 取得当前所有URL
 */
public class GeneratorClassLoader extends URLClassLoader{
    
    private static ClassLoader instance = null;
    private GeneratorClassLoader(URL[] urls,ClassLoader parentClassLoader)
    {
       super(urls,parentClassLoader);
    }
    

    public static synchronized  ClassLoader getClassLoader(URL[] urls, ClassLoader parentClassLoader){
        
            // Each call builds a new loader and replaces the shared one, so URLs added to the
            // earlier loader are not carried over.
            instance = new GeneratorClassLoader(urls,parentClassLoader);
        return instance;
    }
    
    public static synchronized  ClassLoader getClassLoader()
    {
        if(instance == null )
        {
            // First use without URLs gives an empty loader whose parent is this class's own
            // loader.
            instance = new GeneratorClassLoader(new URL[0],GeneratorClassLoader.class.getClassLoader());
        }
        return instance;
    }
    
	public Class loadClass(String name) throws ClassNotFoundException{
        return super.loadClass(name);
    }
    
	protected synchronized Class loadClass(String name,boolean resolve) throws ClassNotFoundException{
		Class loadedClass = super.loadClass(name, resolve);
        if(loadedClass == null)
        	throw new ClassNotFoundException("GeneratorClassLoader, Class not found:"+name);
		return loadedClass;
	}
    
    protected  void addURL(URL url)
    {
        super.addURL(url);
    }
    
    
    /**
     * URLs are appended in array order after the existing ones and are searched after the parent;
     * the getters return ClassLoader, so callers cast to reach this method.
     */
    public void addURLs(URL[] urls){
        for (int i = 0; i < urls.length; i++) {
            addURL(urls[i]);
        }
    }
}
