package nc.bs.deploy.ejb.template;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.GenerateException;
import nc.bs.deploy.ejb.generator.was.IWASVersion;

/**
 * A factory class to produce template object
 */
public class TemplateManager  {
	/** the singlton object of TemplateManager	 */
	private static TemplateManager templateManager = new TemplateManager();
	
	/**
	 * get the singleton object of TemplateManager
	 * @return the singleton object
	 */
	public static TemplateManager getInstance() {
		// The instance is created eagerly when the class loads.
		return templateManager;
	}
	
	/**
	 * Create a Template object.
	 * 
	 * @param generateType
	 *            The generate type of creating template
	 * @param compilerProperties
	 *            The property of compiler
	 * @return A Template object
	 * @throws GenerateException
	 */
	public ITemplate createTemplate(int generateType,
			CompilerProperties compilerProperties) throws GenerateException {
		// An unknown generateType, or an unmatched version in the inner switches, leaves this
		// empty, so only the directory is requested and construction fails with GenerateException.
		String templateFile = "";

		switch (generateType) {
		case 0:
			templateFile = ITemplateFiles.SESSIONBEAN_TEMPLATE_FILE;
			break;

		case 1:
			// Cases 1, 3 and 14 pick the local or the remote variant from
			// compilerProperties.isLocal().
			if (compilerProperties.isLocal()) {
				templateFile = ITemplateFiles.NC_EJBLOCALOBJECT_TEMPLATE_FILE;
			} else {
				templateFile = ITemplateFiles.NC_EJBOBJECT_TEMPLATE_FILE;
			}
			break;

		case 2:
			templateFile = ITemplateFiles.LOCALOBJECT_TEMPLATE_FILE;
			break;

		case 3:
			if (compilerProperties.isLocal()) {
				templateFile = ITemplateFiles.NC_LOCALHOME_TEMPLATE_FILE;
			} else {
				templateFile = ITemplateFiles.NC_HOME_TEMPLATE_FILE;
			}
			break;

		case 4:
			templateFile = ITemplateFiles.LOCALHOME_TEMPLATE_FILE;
			break;

		case 5:
			// Only J2EE versions 13 and 14 are mapped; any other value leaves templateFile empty.
			switch (compilerProperties.getJ2eeVersion()) {
			case 13:
				templateFile = ITemplateFiles.EJBJAR_TEMPLATE_FILE_V13;
				break;
			case 14:
				templateFile = ITemplateFiles.EJBJAR_TEMPLATE_FILE_V14;
				break;
			}
			break;

		case 6:
			templateFile = ITemplateFiles.WEBLOGIC_EJBJAR_FILE_V8x;
			break;
		case 7:
			// Only server version 51 is mapped for this case.
			switch (compilerProperties.getVersion()) {
			case IWASVersion.FIVE_ONE:
				templateFile = ITemplateFiles.IBM_EJB_JAR_BND_TEMPLATE_FILE_V51;
				break;
			}
			break;
		case 8:
			switch (compilerProperties.getJ2eeVersion()) {
			case 13:
				templateFile = ITemplateFiles.APP_TEMPLATE_FILE_V13;
				break;
			case 14:
				templateFile = ITemplateFiles.APP_TEMPLATE_FILE_V14;
				break;
			}
			break;
		case 9:
			switch (compilerProperties.getJ2eeVersion()) {
			case 13:
				templateFile = ITemplateFiles.WEB_TEMPLATE_FILE_V13;
				break;
			case 14:
				templateFile = ITemplateFiles.WEB_TEMPLATE_FILE_V14;
				break;
			}
			break;
		case 10:
			templateFile = ITemplateFiles.EJBGEN_TEMPLATE_FILE;
			break;
		case 12:
			templateFile = ITemplateFiles.NC_EJBBEAN_TEMPLATE_FILE;
			break;

		case 14:
			if (compilerProperties.isLocal()) {
				templateFile = ITemplateFiles.NC_LOCALHOME_LOCAL_TEMPLATE_FILE;
			} else {
				templateFile = ITemplateFiles.NC_HOME_LOCAL_TEMPLATE_FILE;
			}
			break;
		case 15:
			templateFile = ITemplateFiles.NC_LOCAL_TEMPLATE_FILE;
			break;
		case 16:
			templateFile = ITemplateFiles.NC_METHOD_CONST_LOCAL_TEMPLATE_FILE;
			break;
		case 17:
			templateFile = ITemplateFiles.NC_DEPLOY_DESCRIPTOR_TEMPLATE_FILE;
			break;
		case 18:
			templateFile = ITemplateFiles.NC_BOEJBBEAN_TEMPLATE_FILE;
			break;
		case 19:
			templateFile = ITemplateFiles.NC_BOCLIENT_TEMPLATE_FILE;
			break;
		case 20:
			templateFile = ITemplateFiles.NC_BOEJBLOCALOBJECT_TEMPLATE_FILE;
			break;
		case 21:
			templateFile =ITemplateFiles.NC_BOLOCAL_TEMPLATE_FILE;
			break;
		case 22:
			templateFile =ITemplateFiles.NC_BSPROXY_TEMPLATE_FILE;
			break;
		case 23:
			templateFile = ITemplateFiles.IBM_APP_EXT_PME;
			break;

		case 24:
			templateFile = ITemplateFiles.IBM_APP_EXT;
			break;
			
		case 35:
			templateFile = ITemplateFiles.EJB_REF_TEMPLATE_FILE;
			break;
			
		case 36:
			templateFile = ITemplateFiles.IBMBND_REF_TEMPLATE_FILE;
			break;	
			
		}
		return createTemplate(templateFile);
	}

	/**
	 * Create a Template object.
	 * 
	 * @param templateFile
	 *            The name of the template file
	 * @return A Template object
	 * @throws GenerateException
	 */
	public ITemplate createTemplate(String templateFile)
			throws GenerateException {
		// Adds the directory prefix; callers pass only the bare file name, for example "web14.vm"
		// becomes "template/web14.vm".
		templateFile = ITemplateFiles.TEMPLATE_DIRECTORY + templateFile;

		return new Template(templateFile);
	}

	/**
	 * Create IBM Web template according to the compiler properties.
	 * 
	 * @param compilerProperties
	 *            The compiler properties.
	 * @return A IBM Web template object
	 * @throws GenerateException
	 */
	public ITemplate createIBMWEBBNDTemplate(CompilerProperties compilerProperties)
			throws GenerateException {
		// The default already equals the version 51 file, so this template is used for any
		// version.
		String templateFile = ITemplateFiles.IBM_WEB_BND_TEMPLATE_FILE_V51;

		switch (compilerProperties.getVersion()) {
		case IWASVersion.FIVE_ONE:
			templateFile = ITemplateFiles.IBM_WEB_BND_TEMPLATE_FILE_V51;
			break;
		}

		return createTemplate(templateFile);
	}

	/**
	 * * Create weblogic template according to the compiler properties.
	 * 
	 * @param compilerProperties
	 *            The compiler properties.
	 * @return Weblogic template
	 * @throws GenerateException
	 */
	public ITemplate createWeblogicTemplate(
			CompilerProperties compilerProperties) throws GenerateException {
		return createTemplate(ITemplateFiles.WEBLOGIC_FILE_V8x);
	}

	/**
	 * create Weblogic specical META-INF/weblogic-application.xml file
	 * @return Weblogic template
	 * @throws GenerateException
	 */
	public ITemplate createWeblogicMetaInf() throws GenerateException {
		return createTemplate(ITemplateFiles.WEBLOGIC_METAINF);
	}
	
	public static void main(String[] args) {

	}

	/**
	 * create IBM web-ext template file
	 * @param cp
	 * @return template object
	 * @throws GenerateException
	 */
	public ITemplate createIBMWebExtTemplate(CompilerProperties cp)
			throws GenerateException {
		return createTemplate(ITemplateFiles.IBM_WEB_EXT);
	}

	/**
	 * create application-EJB.xml template
	 * @param cp
	 * @return template object
	 * @throws GenerateException
	 */
	public ITemplate createAppEJBTemplate(CompilerProperties cp) throws GenerateException {
		return createTemplate(ITemplateFiles.APP_EJB_XML);
	}
}
