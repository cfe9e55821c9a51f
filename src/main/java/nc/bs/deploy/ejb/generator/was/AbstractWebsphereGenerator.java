/*
 * Writes the WebSphere deployment files for a compilation graph: EJB jar bindings per module or
 * per component, web bindings, two application extension files, and web extensions for the main
 * web app and each hot web. Each writer creates a fresh Velocity context and picks a template. It
 * passes a file name, the template and the context to the inherited output. Contexts carry the
 * graph's modules, this generator and optional misc data. Paths placed in contexts are canonical
 * and use forward slashes. Subclasses set the generate type that getTemplate uses for the EJB
 * binding file.
 */
package nc.bs.deploy.ejb.generator.was;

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
import nc.vo.jcom.io.FileFilterFactory;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

public abstract class AbstractWebsphereGenerator extends
		AbstractDescriptorGenerator {
	protected static final String WASEJBJARFILE = "ibm-ejb-jar-bnd.xmi";
	protected static final String WASWEBBNDFILE = "ibm-web-bnd.xmi";
	protected static final String IBM_APP_EXT_PME_XMI = "ibm-application-ext-pme.xmi";
	protected static final String IBM_APP_EXT_XMI = "ibm-application-ext.xmi";
	protected static final String IBM_WEBAPP_EXT = "ibm-web-ext.xmi";

	/**
	 * Writes five WebSphere files in turn. A failure in one writer is thrown on as a
	 * GenerateException and stops the rest.
	 */
	public void generate(IBSObjectMeta compilationGraph) throws GenerateException {
		super.setCompilationGraph(compilationGraph);
		generateEJBJarBndFile(compilationGraph);
		generateWebBndFile(compilationGraph);
		generateIbmAppExtPme(compilationGraph);
		generateIbmAppExt(compilationGraph);
		generateIbmWebAppExt(compilationGraph);
	}

	// generate ibm-web-ext.xmi
	private void generateIbmWebAppExt(IBSObjectMeta compilationGraph) throws GenerateException {

		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
			// The main web app sits under webapps/nc_web in the resource home, and its canonical
			// path becomes webRoot.
			File webDir = new File(getCp().getResourceHome(), "webapps/nc_web");
			context.put("webRoot", fileToString(webDir));
			Template template = TemplateManager.getInstance()
					.createIBMWebExtTemplate(getCp()).getVMTemplate();
			output(IBM_WEBAPP_EXT, template, context);
			
			// When the resource home has no hotwebs directory, only the main web extension is
			// written.
			File fHotWebs = new File(getCp().getResourceHome(), "hotwebs");
			//hotwebs
			if(fHotWebs.isDirectory()){
				// Only hotwebs entries accepted by the WEB-INF/web.xml filter get a file, named
				// after the entry, so an entry called portal yields portal.xmi. Each entry gets
				// its own context and webRoot.
				File webs[] = fHotWebs.listFiles(FileFilterFactory.existsFileFilter("WEB-INF/web.xml"));
				for(int i = 0;i < webs.length;i++){
					Velocity.init();
					context = new VelocityContext();
					context.put("webRoot", fileToString(webs[i]));
					template = TemplateManager.getInstance()
						.createIBMWebExtTemplate(getCp()).getVMTemplate();
					output(webs[i].getName() + ".xmi", template, context);
				}
			}
		} catch (Exception e){
			throw new GenerateException(e);
		}
		
	}

	private void generateWebBndFile(IBSObjectMeta compilationGraph) throws GenerateException {

		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
			// The web binding and both application extension files use the two-argument context,
			// which also carries ncHome.
			initVMParameter(compilationGraph, context);
			Template template = TemplateManager.getInstance()
					.createIBMWEBBNDTemplate(getCp()).getVMTemplate();
			output(WASWEBBNDFILE, template, context);
		} catch (Exception e){
			throw new GenerateException(e);
		}

	}

	private void generateIbmAppExtPme(IBSObjectMeta compilationGraph) throws GenerateException {

		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
			initVMParameter(compilationGraph, context);
			// Template type 23 is requested directly from TemplateManager rather than through
			// getTemplate, so it does not depend on the subclass's generate type; the same holds
			// for type 24 below.
			Template template = TemplateManager.getInstance().createTemplate(
					23, getCp()).getVMTemplate();
			output(IBM_APP_EXT_PME_XMI, template, context);
		} catch (Exception e){
			throw new GenerateException(e);
		}

	}

	private void generateIbmAppExt(IBSObjectMeta compilationGraph) throws GenerateException {

		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
			initVMParameter(compilationGraph, context);
			Template template = TemplateManager.getInstance().createTemplate(
					24, getCp()).getVMTemplate();
			output(IBM_APP_EXT_XMI, template, context);
		} catch (Exception e){
			throw new GenerateException(e);
		}

	}

	protected void generateEJBJarBndFile(IBSObjectMeta compilationGraph) throws GenerateException {
		// Walks every module of the graph. The single flag decides whether a module gets one
		// binding file for all its components or one file per component.
		Iterator iter = compilationGraph.getChilds().iterator();
		while (iter.hasNext()) {
			IBSModuleMeta moduleMeta = (IBSModuleMeta) iter.next();
			Logger.log("generate websphere specific descriptor for module "
					+ moduleMeta.getName());
			if (getCp().isSingle()) {
				generateForModule(compilationGraph, moduleMeta);
			} else {
				generateForBS(compilationGraph, moduleMeta);
			}
		}

	}

	private void generateForBS(IBSObjectMeta compilationGraph,
			IBSModuleMeta moduleMeta) throws GenerateException {

		// In per-component mode, a module whose child collection is null writes nothing.
		if (moduleMeta.getChilds() == null)
			return;
		Iterator itr = moduleMeta.getChilds().iterator();
		while (itr.hasNext()) {

			ArrayList list = new ArrayList();
			IBSComponentMeta bsMeta = (IBSComponentMeta) itr.next();
			list.add(bsMeta);
			// Each component's file goes in a folder named after it, so a component Foo writes
			// Foo/ibm-ejb-jar-bnd.xmi. The call passes the module and a one-element bsMetas list.
			String fileName = bsMeta.getName() + File.separator + WASEJBJARFILE;
			generateByTemplate(compilationGraph, moduleMeta, list, fileName);

		}

	}

	private void generateForModule(IBSObjectMeta compilationGraph,
			IBSModuleMeta moduleMeta) throws GenerateException {
		// All components of the module share one ibm-ejb-jar-bnd.xmi, with the module's whole
		// child collection as bsMetas.
		generateByTemplate(compilationGraph, moduleMeta,
				moduleMeta.getChilds(), WASEJBJARFILE);

	}

	private void generateByTemplate(IBSObjectMeta compilationGraph,
			IBSModuleMeta moduleMeta, Collection bsMetas, String fileName) throws GenerateException {
		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
			initVMParameter(compilationGraph, bsMetas, context);
			// Unlike the other writers, this uses getTemplate(), which follows the generate type
			// set by the subclass, and it logs failures through Logger before passing them on.
			Template template = getTemplate().getVMTemplate();
			output(moduleMeta, fileName, template, context);
		} catch (Exception e) {
			Logger.log(e);
			throw new GenerateException(e);
		}
	}

	private void initVMParameter(IBSObjectMeta compilationGraph,
			Collection bsMetas, VelocityContext context) {
		context.put("moduleMetas", compilationGraph.getChilds());
		context.put("bsMetas", bsMetas);
		context.put("generator", this);

		// single tells the template whether bsMetas holds one component or a whole module.
		context.put("single", new Boolean(getCp().isSingle()));
		
		// Both misc data keys are optional and are put only when present, so an absent entry
		// leaves the key undefined in the template.
		if(getCp().getMiscData("ibmbndref") != null){
			context.put("ibmbndref", getCp().getMiscData("ibmbndref"));
		}
		if(getCp().getMiscData("ibmejbbndref") != null){
			context.put("ibmejbbndref", getCp().getMiscData("ibmejbbndref"));
		}
	}

	private void initVMParameter(IBSObjectMeta compilationGraph,
			VelocityContext context) {

		context.put("moduleMetas", compilationGraph.getChilds());
		context.put("generator", this);
		if(getCp().getMiscData("ibmbndref") != null){
			context.put("ibmbndref", getCp().getMiscData("ibmbndref"));
		}
		if(getCp().getMiscData("ibmejbbndref") != null){
			context.put("ibmejbbndref", getCp().getMiscData("ibmejbbndref"));
		}
		//ncHome
		File resourceHome = new File(getCp().getResourceHome());
		
		// ncHome is the canonical resource home with backslashes turned into slashes. If
		// canonicalising throws, the raw resource-home string is used instead.
		String path = null;
		try {
			path = resourceHome.getCanonicalPath();
		} catch (IOException e) {
			path = getCp().getResourceHome();
		}
		context.put("ncHome", path.replaceAll("\\\\", "/"));
	}
	
	/**
	 * Returns the file's canonical path with backslashes replaced by slashes, so
	 * C:\nc\hotwebs\portal becomes C:/nc/hotwebs/portal. On IOException it returns the resource
	 * home, not the file's own path.
	 */
	public String fileToString(File file){
		String path = null;
		try {
			path = file.getCanonicalPath();
		} catch (IOException e) {
			path = getCp().getResourceHome();
		}
		return path.replaceAll("\\\\", "/");
	}
}
