/*
 * Writes the WebLogic deployment descriptors for a compiled graph of modules and their components
 * by filling Velocity templates. generate runs three steps in order: a MANIFEST.MF whose class
 * path comes from PathCollector scanning the resource home, one or more weblogic-ejb-jar.xml
 * files, and one weblogic.xml. Each step builds a fresh VelocityContext, puts its parameters into
 * it, takes a template and hands both to the inherited output method. Any exception raised inside
 * a step's template work is wrapped in GenerateException.
 */
package nc.bs.deploy.ejb.generator.wls;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nc.bs.deploy.ejb.generator.AbstractDescriptorGenerator;
import nc.bs.deploy.ejb.generator.GenerateException;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSModuleMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.template.TemplateManager;
import nc.bs.deploy.ejb.util.Logger;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

public abstract  class AbstractWeblogicGenerator extends AbstractDescriptorGenerator{
	
	//weblogic-ejb-jar.xml 文件名
	protected static final String WLSEJBJARFILE="weblogic-ejb-jar.xml";
	//weblogic.xml 文件名
	protected static final String WLSFILE="weblogic.xml";
	
    /** 
     * 生成weblogic description
     */
	public void generate(IBSObjectMeta compilationGraph ) throws GenerateException{
	    // The manifest is written first, then the module-level weblogic-ejb-jar.xml files, then
	    // weblogic.xml; a failure in one step is thrown on as a GenerateException and stops the
	    // later steps.
	    generateMetaInf();
		//生成weblogic-ejb-jar.xml
		generateWeblogicEJBJarFile(compilationGraph);
		//生成weblogic.xml
		generateWeblogicFile(compilationGraph);
	}
	
	
	
	   /**
     * 根据模版生成manifest
     * 
     */
    protected void  generateMetaInf() throws GenerateException
    {
        try
        {              
            Velocity.init();
            VelocityContext context = new VelocityContext(); 
            // The list uses '/' separators and is relative to the resource home, with directories
            // sorted before archive files; the manifest template reads it as classPaths.
            PathCollector pathCollector = new PathCollector(getCp().getResourceHome());
            ArrayList<String> pathsWithNcHome = pathCollector.collectShareLibPathArray();
            context.put("classPaths", pathsWithNcHome);
            Template t =TemplateManager.getInstance().createWeblogicMetaInf().getVMTemplate();
            
            output("MANIFEST.MF", t, context);            
        }
        catch(Exception e)
        {
            throw new GenerateException(e);
        }
    }

	
	
	/**
	 * 生成weblogic-ejb-jar.xml
	 * @param compilationGraph
	 */
	protected void generateWeblogicEJBJarFile(IBSObjectMeta compilationGraph) throws GenerateException{
		// Each child of the graph is taken as a module meta, and getCp().isSingle() picks the
		// layout: true writes one file per module covering all its components, false writes one
		// file per component.
		Iterator iterator = compilationGraph.getChilds().iterator();
		while (iterator.hasNext()) {
			IBSModuleMeta moduleMeta = (IBSModuleMeta) iterator.next();
			Logger.log("generate websphere specific descriptor for module "+moduleMeta.getName());
			if (getCp().isSingle())
				generateForModule(compilationGraph,moduleMeta);
			else{
				generateForBS(compilationGraph,moduleMeta);
			}
		}
	}
	/**
	 * 生成module下面所有BS的weblogic-ejb-jar.xml
	 * @param compilationGraph
	 * @param moduleMeta
	 */
	private void generateForModule(IBSObjectMeta compilationGraph, IBSModuleMeta moduleMeta) throws GenerateException {
		generateByTemplate(compilationGraph,moduleMeta,moduleMeta.getChilds(),WLSEJBJARFILE);
	}
	/**
	 * 生成BS各自的weblogic-ejb-jar.xml
	 * @param compilationGraph
	 * @param moduleMeta
	 */
	private void generateForBS(IBSObjectMeta compilationGraph,
			IBSModuleMeta moduleMeta) throws GenerateException {
		// When a module has no children, no file is written for it in per-component mode.
		if (moduleMeta.getChilds() != null) {
			Iterator itr = moduleMeta.getChilds().iterator();
			while (itr.hasNext()) {
				// A fresh one-element list per component, so the template sees only that component
				// as bsMetas while moduleMetas still holds every module.
				ArrayList list = new ArrayList();
				IBSComponentMeta bsMeta = (IBSComponentMeta) itr.next();
				list.add(bsMeta);
				// The component name becomes a subdirectory: a component named abc gives abc, the
				// platform separator, then weblogic-ejb-jar.xml.
				String fileName = bsMeta.getName()+File.separator+WLSEJBJARFILE;
				generateByTemplate(compilationGraph,moduleMeta,list,fileName);
			}
		}
	}
	
	/**
	 *  根据模板文件来生成weblogic-ejb-jar.xml
	 * @param compilationGraph
	 * @param moduleMeta
	 * @param bsMetas
	 * @param fileName
	 */
	private void generateByTemplate(IBSObjectMeta compilationGraph, IBSModuleMeta moduleMeta,Collection bsMetas,String fileName ) throws GenerateException{
		try {

			Velocity.init();
			VelocityContext context = new VelocityContext();
			initVMParameter(compilationGraph, bsMetas, context);
			Template t = getTemplate().getVMTemplate();
			output(moduleMeta,fileName,t,context);
			
		} catch (Exception e) {
			// A failed template is logged and thrown on, so the later modules and components are
			// not generated.
			Logger.log(e);
			throw new GenerateException(e);
		}

	}
	
	/**
	 * 设置weblogic-ejb-jar.xml模板中用到的参数
	 * @param compilationGraph
	 * @param bsMetas
	 * @param context
	 */
	private void initVMParameter(IBSObjectMeta compilationGraph,Collection bsMetas, VelocityContext context) {
		// moduleMetas always holds every module of the graph, while bsMetas holds only the
		// components chosen by the caller; single lets the template tell the two layouts apart.
		context.put("moduleMetas", compilationGraph.getChilds());
		context.put("bsMetas", bsMetas);
		context.put("generator", this);
		context.put("single",new Boolean(getCp().isSingle()));

	}

	
	/**
	 * 生成WeblogicFile
	 * @param compilationGraph
	 */
	private void generateWeblogicFile(IBSObjectMeta compilationGraph) throws GenerateException{
		try {

			Velocity.init();
			VelocityContext context = new VelocityContext();
			initVMParameter(compilationGraph,context);
			// Unlike the ejb-jar template taken from getTemplate, this one is built by
			// TemplateManager from the compiler properties.
			Template t = TemplateManager.getInstance().createWeblogicTemplate(getCp()).getVMTemplate();
			output(WLSFILE,t,context);
			
		} catch (Exception e) {
			throw new GenerateException(e);
		}		
	}

    /**
     * Parameters for weblogic.xml: every module, the generator itself, and ncHome, which is the
     * resource home as a canonical path written with forward slashes.
     */
    private void initVMParameter(IBSObjectMeta compilationGraph,
            VelocityContext context)
    {
        context.put("moduleMetas", compilationGraph.getChilds());
        context.put("generator", this);
        File homeDir = new File( getCp().getResourceHome());
        String canonicalPath = null;
        try{
          canonicalPath = homeDir.getCanonicalPath();
        }catch(IOException e)
        {
            // If the canonical path cannot be resolved, the raw resource-home string is used
            // instead.
            canonicalPath = getCp().getResourceHome();
        }
        // The regex matches a single backslash, so C:\nc\home becomes C:/nc/home.
        context.put("ncHome", canonicalPath.replaceAll("\\\\", "/"));
    }	

	

}
