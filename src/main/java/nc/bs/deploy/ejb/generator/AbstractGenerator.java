package nc.bs.deploy.ejb.generator;

import java.io.File;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.persistence.IPersistencer;
import nc.bs.deploy.ejb.persistence.PersistencerManager;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.template.ITemplate;
import nc.bs.deploy.ejb.template.TemplateManager;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

/**
 * 生成家抽象基类
 * <p>
 * ejb generator
 * </p>
 */
public abstract class AbstractGenerator implements IGenerator, IGeneratorType {

	/**
	 * 抽象方法的abstract修饰语
	 * <p>
	 * the abstract keywords of method
	 * </p>
	 */
	private static final String ABSTRACT = "abstract";

	private static final String EJBBEANSUFFIX = "EjbBean";

	private static final String BOCLIENTSUFFIX = "_Client";

	private static final String LOCALINTERFACESUFFIX = "EjbLocalObject";

	private static final String REMOTEINTERFACESUFFIX = "EjbObject";

	private static final String LOCALHOMEINTERFACESUFFIX = "EjbLocalHome";

	private static final String REMOTEHOMEINTERFACESUFFIX = "Home";
	
	private static final String METHODCONSTLOCALSUFFIX = "_Method_Const_Local";
	
	private static final String NCLOCALSUFFIX = "_Local";
	
	private static final String NCHOMELOCALSUFFIX = "Home_Local";
	
	private static final String NCHOMESUFFIX = "Home";

	private static final String NCDEPLOYDESCRIPTORSUFFIX = ".xml";

	protected static final String SRC = "/src";

	protected static final String DESCRIPTOR = "/descriptor";

	private static final String JAVAFILEEXTENSION = ".java";
 
	private static final String EJBGENERATOR = "ejbgenerator";

	protected static final String REQUIRED = "Required";

	protected static final String RequiresNew = "RequiresNew";

	protected static final String Mandatory = "Mandatory";

	protected static final String Supports = "Supports";

	protected static final String NotSupported = "NotSupported";

	protected static final String Never = "Never";

	private int generateType;

	private CompilerProperties cp = null;

	//模板管理器
	//template manager
	protected ITemplate template;

	//持久化管理器
	//persisitance manager
	protected IPersistencer persistencer;

	//源文件
	//source file
	protected StringBuffer source;

	/**
	 * 返回业务组件的jndi名
	 * <p>
	 * get jndi name of business component class
	 * </p>
	 * 
	 * @param clsName
	 *            业务组件class名
	 * @return 返回业务组件的jndi名
	 */
	public String getBSJNDI(String clsName) {
		// Returns the name unchanged, so the JNDI name equals the component class name, package
		// included.
		return clsName;
	}

	/**
	 * Must be called after setGenerateType and setCp, because the template and persistencer are
	 * chosen from both.
	 */
	protected void init() throws GenerateException {
		// 模板管理器初始化
		// initialize the template manager
		template = TemplateManager.getInstance().createTemplate(
				getGenerateType(), getCp());
		// 持久化管理器初始化
		// initialize the persisitance manager
		persistencer = PersistencerManager.getInstance().createPersistencer(
				getCp());
		// 源代码
		// source code initialization
		source = new StringBuffer();
	}

	/**
	 * 返回ant传递参数
	 * <p>
	 * return ant sub task properties
	 * </p>
	 */
	protected CompilerProperties getCp() {
		return cp;
	}

	protected void setCp(CompilerProperties cp) {
		this.cp = cp;
	}

	/**
	 * 始终返回空字符串
	 * <p>
	 * always returns an empty string
	 * </p>
	 * 
	 * @param String
	 *            s 方法名
	 * @return String 空字符串
	 */
	protected String getString(String s) {
		return "";

	}

	protected ITemplate getTemplate() {
		return template;
	}

	/**
	 * 获得ejb组件类所属的包名
	 * <p>
	 * get ejb component class' package name
	 * </p>
	 * 
	 * @param componentMeta
	 *            组件信息
	 * @return 返回ejb组件类所属的包名
	 */
	public String getComponentPackage(IBSObjectMeta componentMeta) {
		String componentName = componentMeta.getName();
		// 包路径
		// package name
		String packageName = "";
		// 提取类名的包路径
		// extract the package name
		int idx = componentName.lastIndexOf('.');
		if (-1 != idx) {
			// A name without a dot gives an empty package, which callers treat as the default
			// package.
			packageName = componentName.substring(0, idx);
		}
		return packageName;
	}

	public String getEJBPackage(IBSObjectMeta componentMeta) {
		return getComponentPackage(componentMeta);
	}

	// 获得客户器的类名
	// get client class
	public String getBOClientPackage(IBSObjectMeta componentMeta) {
		String componentPackage = getComponentPackage(componentMeta);
		// Only the first ".bs." is replaced, so a.bs.x.bs.y gives a.ui.x.bs.y; a package without
		// ".bs." comes back unchanged.
		return componentPackage.replaceFirst("\\.bs\\.", ".ui.");
	}

	/**
	 * 根据组件名得到组件class的路径
	 * <p>
	 * get java path according to component full class name
	 * </p>
	 * 
	 * @param ejbPackage
	 *            ejb component package
	 * @return "com.case1.ejb1" 返回 "com/case1/ejb1"
	 */
	protected String getGeneratedFilePath(String ejbPackage) {
		String filePath = "";
		if (null != ejbPackage) {
			// A null package gives an empty path rather than failing.
			filePath = ejbPackage.replaceAll("\\.", "/");
		}
		return filePath;
	}

	protected String getMethodConcreteModifier(String methodModifier) {
		int index = methodModifier.indexOf(ABSTRACT);
		if (-1 == index) {
			return methodModifier;
		} else {
			// Keeps only the text before "abstract", so "public abstract" becomes "public " with
			// its trailing space, and anything after the keyword is also dropped.
			return methodModifier.substring(0, index);
		}
	}

	/**
	 * 根据ejb类型生成相应的文件名 For example,
	 * getGeneratedFileName("com.case.ejb.sfSRV") with type 15 returns "sfSRV_Local"
	 * <p>
	 * get java file name according to component java name and generate custom
	 * 从ejb组件class中获取生成的java文件名
	 * </p>
	 * 
	 * @param clsName
	 *            组件名:例如 "com.case.ejb.sfSRV"
	 * @return 返回文件名:例如 "sfSRV_Local"
	 */
	public String getGeneratedFileName(String clsName) {
		return getGeneratedFileName(clsName, getGenerateType());
	}

	/**
	 * 根据ejb类型生成相应的文件名 For example,
	 * getGeneratedFileName("com.case.ejb.sfSRV", 15) return "sfSRV_Local"
	 * <p>
	 * SrvBO ==>Srv
	 * 
	 * </p>
	 * 
	 * @param clsName
	 *            组件名:例如 "com.case.ejb.sfSRV"
	 * @return 返回文件名:例如 "sfSRV_Local"
	 */
	public String getGeneratedFileName(String clsName, int type) {
		// 文件名
		// file name
		StringBuffer fileName = new StringBuffer();

		// A null name yields an empty file name instead of an exception.
		if (null != clsName) {
			// 处理业务组件名
			// handle business component name
			clsName = handleClsName(clsName);
			// 根据ejb类型在组件类及后面加上相应的后缀
			// According to different situation to add suffix
			switch (type) {
			case 0:
				// 例如:bsLog ==> bsLogEjbBean
				// for example : bsLog ==> bsLogEjbBean
				fileName.append(clsName);
				fileName.append(EJBBEANSUFFIX);
				break;
			// Type 1 strips a trailing "BO" with no suffix added, so SrvBO gives Srv, while other
			// names get EjbObject.
			case 1:
				// 例如:SrvBO ==>Srv
				if (clsName.endsWith("BO"))
					fileName.append(clsName.substring(0, clsName.length() - 2));
				else {
					// 例如:bsLog ==> bsLogEjbObject
					// for example : bsLog ==> bsLogEjbObject
					fileName.append(clsName);
					fileName.append(REMOTEINTERFACESUFFIX);
				}
				break;
			case 2:
				// 例如:bsLog ==> bsLogEjbLocalObject
				// for example : bsLog ==> bsLogEjbLocalObject
				fileName.append(clsName);
				fileName.append(LOCALINTERFACESUFFIX);
				break;
			// Both branches add Home; only a trailing BO is removed first, so SrvBO gives SrvHome.
			case 3:
				// 例如:SrvBO ==>SrvHome
				if (clsName.endsWith("BO")) {
					fileName.append(clsName.substring(0, clsName.length() - 2));
					fileName.append(REMOTEHOMEINTERFACESUFFIX);
				} else {
					// 例如:bsLog ==> bsLogHome
					// for example : bsLog ==> bsLogHome
					fileName.append(clsName);
					fileName.append(REMOTEHOMEINTERFACESUFFIX);
				}
				break;
			case 4:
				// 例如:bsLog ==> bsLogEjbLocalHome
				// for example : bsLog ==> bsLogEjbLocalHome
				fileName.append(clsName);
				fileName.append(LOCALHOMEINTERFACESUFFIX);
				break;
			case 12:
				fileName.append(clsName);
				fileName.append(EJBBEANSUFFIX);
				break;
			case 14:
				fileName.append(clsName);
				fileName.append(NCHOMELOCALSUFFIX);
				break;
			case 15:
				fileName.append(clsName);
				fileName.append(NCLOCALSUFFIX);
				break;
			case 16:
				fileName.append(clsName);
				fileName.append(METHODCONSTLOCALSUFFIX);
				break;
			case 17:
				fileName.append(clsName);
				break;
			case 18:
				fileName.append(clsName);
				fileName.append(EJBBEANSUFFIX);
				break;
			case 19:
				fileName.append(clsName);
				fileName.append(BOCLIENTSUFFIX);
				break;
			// Type 20 always drops the last two characters without checking for BO, so a name
			// shorter than two characters throws StringIndexOutOfBoundsException.
			case 20:
				fileName.append(clsName
						.substring(0, clsName.length() - 2));
				break;
			case 21:
				fileName.append(clsName);
				fileName.append(NCLOCALSUFFIX);
				break;
			case 22:
				fileName.append(clsName);
				break;
			// An unknown type gives an empty file name.
			default:
				break;
			}
		}
		return fileName.toString();
	}

	private String handleClsName(String clsName) {
		// 例如:a.b.bs.NT01 ==> NT01
		// for example : a.b.bs.NT01 ==> NT01
		return getSimpleComponentName(clsName);
	}

	private String getSimpleComponentName(String fullComponentName) {
		String simpleComponentName = fullComponentName;
		int idx = fullComponentName.lastIndexOf('.');
		if (-1 != idx)
			simpleComponentName = fullComponentName.substring(idx + 1);
		return simpleComponentName;
	}

	/**
	 * 获得组件的类信息
	 * <p>
	 * get fullly class name according to componentClass
	 * </p>
	 * 
	 * @param componentClass
	 *            组件信息
	 * @param type
	 *            ejb类型
	 * @return 返回组件的类名 例如:a.b.bs.nt01
	 */
	public String getGeneratedFullClassName(IBSComponentMeta componentClass,
			int type) {
		StringBuffer fullClassName = new StringBuffer();
		String ejbPackage = getEJBPackage(componentClass);
		// The dot is added only when there is a package, so a default-package component gives a
		// bare class name without a leading dot.
		if (ejbPackage.trim().length() > 0) {
			fullClassName.append(getEJBPackage(componentClass));
			fullClassName.append(".");
		}
		fullClassName.append(getGeneratedFileName(componentClass.getName(),
				type));
		return fullClassName.toString();
	}

	/**
	 * 为write source code care of file path
	 * <p>
	 * write the generated java source files to project home <br>
	 * 将ejb生成代码写在项目路径目录下
	 * </p>
	 * 
	 * @param template
	 *            velocity的模板对象
	 * @param context
	 *            velocity的context对象
	 * @param componentMeta
	 *            ejb组件信息
	 */
	protected void writeCode(Template template, VelocityContext context,
			IBSComponentMeta componentMeta) {
		// 文件路径
		// file destination path

		StringBuffer destDirBuf = new StringBuffer();
		if (cp.isGuiMode()) {
			destDirBuf.append(cp.getDestdir());
			destDirBuf.append(File.separator);
			// In GUI mode, type 19 client files go under the ui package path and all others under
			// the component package.
			if (getGenerateType() == 19)
				destDirBuf
						.append(getGeneratedFilePath(getBOClientPackage(componentMeta)));
			else
				destDirBuf
						.append(getGeneratedFilePath(getEJBPackage(componentMeta)));
		} else {
			destDirBuf.append(cp.getDestdir());
			destDirBuf.append(File.separator);
			// SRC already starts with a slash, so a doubled separator appears here, as in dest/
			// /src.
			destDirBuf.append(SRC);
			destDirBuf.append(File.separator);
			destDirBuf.append(componentMeta.getModuleName().toLowerCase()
					.trim());
			// In non-single mode each component gets its own directory named by its full class
			// name, ahead of the package path.
			if (!cp.isSingle()) {
				destDirBuf.append(File.separator);
				destDirBuf.append(componentMeta.getName());
			}
			destDirBuf.append(File.separator);
			destDirBuf.append(getGeneratedFilePath(getEJBPackage(componentMeta)));
		}
		String destDirPath = destDirBuf.toString();
		// 写源代码
		// write source code
		if (destDirPath.trim().length() > 0){
			persistencer.write(template, context, destDirPath,
					getGeneratedFileName(componentMeta.getName())
		  			+JAVAFILEEXTENSION);	
		}
			
	}

	/**
	 * 为write deployment descriptor care of file path
	 * <p>
	 * write the ejb descriptor xml files to project home <br>
	 * 将ejb配置文件写在项目路径目录下
	 * </p>
	 * 
	 * @param template
	 *            velocity的模板对象
	 * @param context
	 *            velocity的context对象
	 * @param fileName
	 *            描述文件名的定义
	 */
	protected void writeDescriptor(Template template, VelocityContext context,
			String filePath, String fileName) {
		// 文件路径
		// file destination path

		String destdirPath = "";
		if (cp.isGuiMode()) {
			destdirPath = destdirPath + cp.getDestdir();
			fileName = fileName + NCDEPLOYDESCRIPTORSUFFIX;
		} else {
			// A file name starting with ejbgenerator goes directly under destdir, and the filePath
			// passed in is ignored.
			if (fileName.startsWith(EJBGENERATOR)) {
				destdirPath = destdirPath + cp.getDestdir();
			} else {
				destdirPath = destdirPath + cp.getDestdir() + filePath;
			}
			// 类型17输出到descriptor目录并加.xml后缀
			// generate type 17 goes to the descriptor directory with an .xml suffix
			if (getGenerateType() == 17) {
				// The path gains the separator plus DESCRIPTOR, which itself starts with a slash.
				destdirPath = destdirPath + File.separator
						+ DESCRIPTOR;
				fileName = fileName + NCDEPLOYDESCRIPTORSUFFIX;
			}
		}
		// 写描述文件
		// write deployment descriptor
		if (destdirPath.trim().length() > 0)
			persistencer.write(template, context, destdirPath, fileName);
	}

	protected int getGenerateType() {
		return generateType;
	}

	protected void setGenerateType(int generateType) {
		this.generateType = generateType;
	}
}
