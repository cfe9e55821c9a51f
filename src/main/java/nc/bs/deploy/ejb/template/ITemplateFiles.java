/*
 * Names of the Velocity template files the generators load. Each value is a bare file name.
 * TemplateManager adds TEMPLATE_DIRECTORY in front of the name before it passes it to Template.
 * Template resolves that path through Velocity's classpath loader, so every file named here must
 * sit under that directory on the classpath.
 */
package nc.bs.deploy.ejb.template;

public interface ITemplateFiles {
	/**
	 * TemplateManager maps generate type 10 to this file.
	 */
	public final String EJBGEN_TEMPLATE_FILE = "ejbgenerator.vm";

	/**
	 * For the application, web and ejb-jar templates, TemplateManager picks the V13 or V14 file by
	 * the J2EE version in the compiler properties, 13 or 14. Other versions pick neither file.
	 */
	public final String APP_TEMPLATE_FILE_V13 = "application13.vm";

	public final String APP_TEMPLATE_FILE_V14 = "application14.vm";

	public final String WEB_TEMPLATE_FILE_V13 = "web13.vm";

	public final String WEB_TEMPLATE_FILE_V14 = "web14.vm";

	public final String EJBJAR_TEMPLATE_FILE_V13 = "ejb-jar13.vm";

	public final String EJBJAR_TEMPLATE_FILE_V14 = "ejb-jar14.vm";

	public final String LOCALHOME_TEMPLATE_FILE = "localhome.vm";

	public final String LOCALOBJECT_TEMPLATE_FILE = "localobject.vm";

	public final String SESSIONBEAN_TEMPLATE_FILE = "sessionbean.vm";

	/**
	 * Generate type 7 selects this file only when the compiler properties give version
	 * IWASVersion.FIVE_ONE.
	 */
	public final String IBM_EJB_JAR_BND_TEMPLATE_FILE_V51 = "ibm-ejb-jar-bnd51.vm";

	/**
	 * createIBMWEBBNDTemplate starts with this file and keeps it for IWASVersion.FIVE_ONE, so
	 * every server version gets it.
	 */
	public final String IBM_WEB_BND_TEMPLATE_FILE_V51 = "ibm-web-bnd51.vm";
	
	public final String IBM_APP_EXT_PME = "ibm-application-ext-pme.vm";
	
	public final String IBM_APP_EXT = "ibm-application-ext.vm";
	//nc template file
	public final String NC_HOME_TEMPLATE_FILE = "NC_Home.vm";
	public final String NC_LOCALHOME_TEMPLATE_FILE = "NC_LocalHome.vm";
	public final String NC_EJBBEAN_TEMPLATE_FILE = "NC_EjbBean.vm";
	
	public final String NC_BOEJBBEAN_TEMPLATE_FILE = "NC_BOEjbBean.vm";
	public final String NC_BOCLIENT_TEMPLATE_FILE = "NC_BOClient.vm";
	
	public final String NC_EJBOBJECT_TEMPLATE_FILE = "NC_EjbObject.vm";
	/**
	 * Generate type 1 takes the local variant when the compiler properties report local and the
	 * other file otherwise. Types 3 and 14 choose between their two home files in the same way.
	 */
	public final String NC_EJBLOCALOBJECT_TEMPLATE_FILE = "NC_EjbLocalObject.vm";
	
	public final String NC_BOEJBLOCALOBJECT_TEMPLATE_FILE = "NC_BOEjbLocalObject.vm";
	
	public final String NC_HOME_LOCAL_TEMPLATE_FILE = "NC_Home_Local.vm";
	public final String NC_LOCALHOME_LOCAL_TEMPLATE_FILE = "NC_LocalHome_Local.vm";
	public final String NC_LOCAL_TEMPLATE_FILE = "NC_Local.vm";
	public final String NC_METHOD_CONST_LOCAL_TEMPLATE_FILE = "NC_Method_Const_Local.vm";
	
	public final String NC_BOLOCAL_TEMPLATE_FILE = "NC_BOLocal.vm";
	public final String NC_BSPROXY_TEMPLATE_FILE = "NC_BSProxy.vm";
	
	public final String NC_DEPLOY_DESCRIPTOR_TEMPLATE_FILE = "NC_DeployDescriptor.vm";
	
//	velocity template directory
	public final String TEMPLATE_DIRECTORY = "template/";
	
	public final String EJBGENERATOR = "ejbgenerator";
	
	/**
	 * createWeblogicTemplate always loads this file, whatever compiler properties it is given.
	 */
	public final String WEBLOGIC_FILE_V8x = "weblogic_8x.vm";
	
	public final String WEBLOGIC_EJBJAR_FILE_V8x = "weblogic-ejb-jar_8x.vm";
	
	public final String WEBLOGIC_METAINF = "META-INF_wls8x.vm";
	
	public final String IBM_WEB_EXT = "ibm-web-ext.vm";
	
	public final String APP_EJB_XML = "applicationEJB.vm";
	
	/**
	 * Generate types 35 and 36 map to these two reference templates.
	 */
	public final String EJB_REF_TEMPLATE_FILE = "ejbref.vm";
	
	public final String IBMBND_REF_TEMPLATE_FILE = "ibm-bnd-ref.vm";
	
}
