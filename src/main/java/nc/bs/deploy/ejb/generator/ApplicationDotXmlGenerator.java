/*
 * Writes two descriptors from one compilation graph: application.xml, using the template for
 * generate type 8, and applicationEJB.xml, using a separate template from TemplateManager. Each
 * file gets its own context. Each context holds the graph's modules, the single flag, and two
 * parallel lists of web application names and directory names. These lists are collected from the
 * webapps and then the hotwebs directory under the resource home. Both files go through the
 * single-file output overload, so neither gets a per-module subdirectory.
 */
package nc.bs.deploy.ejb.generator;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.template.TemplateManager;
import nc.vo.jcom.io.FileFilterFactory;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * application.xml文件生成器
 * <p>
 * generate application.xml
 * </p>
 */
public class ApplicationDotXmlGenerator extends AbstractDescriptorGenerator {
	//application文件名
	//file name of the application deployment descriptor.
	private static final String APP_FILE = "application.xml";
	
	private static final String APP_FILE_EJB = "applicationEJB.xml";

	/**
	 * The type and properties must be set before init, because init passes both to TemplateManager
	 * and PersistencerManager to create the template and the persistencer.
	 */
	ApplicationDotXmlGenerator(CompilerProperties cp)
			throws GenerateException {
		//application.xml文件类型
		//file type is application
		super.setGenerateType(8);
		setCp(cp);
		//初始化模板管理器
		//initialize the template manager
		super.init();
	}

	public void generate(IBSObjectMeta compilationGraph) throws GenerateException {
		//设置组件信息对象,其信息在出文件PATH名是会有用到
		//set compilationGraph as its information are useful when to make the output file path
		super.setCompilationGraph(compilationGraph);
		
		generateAppXmlFile(compilationGraph);
		// A failure in application.xml is thrown on, so applicationEJB.xml is then not generated.
		generateAppEJBXmlFile(compilationGraph);
	}

	private void generateAppXmlFile(IBSObjectMeta compilationGraph) throws GenerateException {
		// Generate application.xml file
		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
		    ArrayList appNameList = new ArrayList();
		    ArrayList appWarList = new ArrayList();
		    
		    // webapps is scanned before hotwebs, so its applications come first in both lists.
		    // Index i in appNames always pairs with index i in appWars.
		    getWebAppNames(appNameList,appWarList,getCp().getResourceHome(),"webapps");
		    getWebAppNames(appNameList,appWarList,getCp().getResourceHome(),"hotwebs");
		    context.put("moduleMetas", compilationGraph.getChilds());
			context.put("single", new Boolean(getCp().isSingle()));
			context.put("appNames", appNameList);
			context.put("appWars", appWarList);
			Template template = getTemplate().getVMTemplate();
			output(APP_FILE, template, context);
		} catch (Exception e) {
			throw new GenerateException(e);
		}
	}
	
	private void generateAppEJBXmlFile(IBSObjectMeta compilationGraph) throws GenerateException {
		// Generate applicationEJB.xml file
		try {
			Velocity.init();
			VelocityContext context = new VelocityContext();
		    ArrayList appNameList = new ArrayList();
		    ArrayList appWarList = new ArrayList();
		    
		    getWebAppNames(appNameList,appWarList,getCp().getResourceHome(),"webapps");
		    getWebAppNames(appNameList,appWarList,getCp().getResourceHome(),"hotwebs");
		    context.put("moduleMetas", compilationGraph.getChilds());
			context.put("single", new Boolean(getCp().isSingle()));
			context.put("appNames", appNameList);
			context.put("appWars", appWarList);
			
			
			// This file uses a template of its own rather than the one init created for type 8,
			// though its context is built the same way.
			Template template = TemplateManager.getInstance().createAppEJBTemplate(
					getCp()).getVMTemplate();
			output(APP_FILE_EJB, template, context);
		} catch (Exception e) {
			throw new GenerateException(e);
		}
	}

	private void getWebAppNames(List appNameList, List appWarList, String resourceHome, String webDir) {
		File webHome = new File(resourceHome, webDir);
		// Only subdirectories that contain WEB-INF/web.xml pass the filter. listFiles returns null
		// when webHome is missing or is not a directory.
		File[] webAppDirs = webHome.listFiles(FileFilterFactory.and(new FileFilter[]{
				FileFilterFactory.directoryFileFilter(),
				FileFilterFactory.existsFileFilter("WEB-INF/web.xml")
		}));
		// 目录不存在时没有web应用
		// no web applications when the directory does not exist
		if (webAppDirs == null)
			return;
		for (int i = 0; i < webAppDirs.length; i++) {
			String name = webAppDirs[i].getName();
			// nc_web is matched without regard to case and goes into neither list.
			if (name.equalsIgnoreCase("nc_web"))
				continue;
			if (name.endsWith("_web")) {
				// The name is cut at the first "_web", so "hr_web" yields name "hr" with war
				// "hr_web". A directory such as "portal" gives "portal" for both.
				appNameList.add(name.substring(0, name.indexOf("_web")));
			}else{
				appNameList.add(name);
			}
			appWarList.add(name);
		}
	}
}
