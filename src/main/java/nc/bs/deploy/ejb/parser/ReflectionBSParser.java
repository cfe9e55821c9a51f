/*
 * Feeds business-component descriptions into an object builder by loading the named classes with
 * reflection. Modules, components and class names are walked in order; each component's classes
 * are loaded through the generator's class loader and their methods passed to the builder. The
 * result of every parse is whatever compilation graph the builder holds afterwards. A proxy name
 * in the compiler properties narrows the walk to one component. A single module URL is first read
 * by a ModuleParser and converted into the same module, component and class-name objects.
 */
package nc.bs.deploy.ejb.parser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.loading.GeneratorClassLoader;
import nc.bs.deploy.ejb.reflect.IBSClassMeta;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSModuleMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;

public class ReflectionBSParser implements nc.bs.deploy.ejb.parser.IParser {
	private CompilerProperties cp = null;
	/**
	 * Called for module, component, class and method in that order by constructModule and
	 * constructComponent.
	 */
	private IBSObjectBuilder bsObjectBuilder = null;

ReflectionBSParser(CompilerProperties cp, IBSObjectBuilder bsObjectBuilder) {
	super();
	this.cp = cp;
	this.bsObjectBuilder = bsObjectBuilder;
}

/**
 * Each element of the collection is cast to BSModule.
 */
public IBSObjectMeta parse(Collection bsModules) throws ParseException {
	BSModule moduleElement = null;
	Iterator iterModules = bsModules.iterator();
	while (iterModules.hasNext()) {
		moduleElement = (BSModule) iterModules.next();
		constructModule(moduleElement);
	}
	return bsObjectBuilder.getCompilationGraph();
}
/**
 * 解析 单个模块
 * @param moduleUrl java.net.URL 模块的URL
 */
public nc.bs.deploy.ejb.reflect.IBSObjectMeta parse(URL moduleUrl) throws nc.bs.deploy.ejb.parser.ParseException {
	// The default ModuleParser keeps only remote components whose transaction attribute is not
	// "NONE".
	IParser moduleParser = ParserFactory.getInstance().createParser();
	IBSObjectMeta moduleGraph = moduleParser.parse(moduleUrl);
	// When no component qualified, the empty graph from the module parser is returned and the
	// builder is not touched.
	if (moduleGraph.getChilds().size() <= 0) return moduleGraph;
	// The module parser adds at most one module per URL, so the first child is the only one.
	IBSModuleMeta module = (IBSModuleMeta) moduleGraph.getChilds().toArray()[0];
	BSModule bsModule = new BSModule();
	bsModule.setName(module.getName());
	IBSComponentMeta componentMeta = null;
	IBSClassMeta clsMeta = null;
	BSComponent bsComponent = null;
	BSClassFullName bsClassName = null;
	Iterator iterator = null;
	for (Iterator iter = module.getChilds().iterator(); iter.hasNext();) {
		componentMeta = (IBSComponentMeta)iter.next();
		// Components and class names that are blank after trimming are skipped before they reach
		// the builder.
		if (componentMeta.getName().trim().length() <= 0) continue;
		bsComponent = new BSComponent();
		bsComponent.setName(componentMeta.getName());
		bsComponent.setTransaction(componentMeta.getTransaction());
		for (iterator = componentMeta.getChilds().iterator(); iterator.hasNext();) {
			clsMeta = (IBSClassMeta) iterator.next();
			if (clsMeta.getName().trim().length() <= 0) continue;
			bsClassName = new BSClassFullName();
			bsClassName.setName(clsMeta.getName());
			bsComponent.addBSClassFullNames(bsClassName);
		}
		bsModule.addBSComponent(bsComponent);
	}
	constructModule(bsModule);
	return bsObjectBuilder.getCompilationGraph();
}

/**
 * Builds the module, then each component that passes the proxy-name filter, compared trimmed and
 * ignoring case.
 */
private void constructModule(BSModule moduleElement) {
	bsObjectBuilder.buildBSModule(moduleElement.getName());
	Iterator iterator = moduleElement.getBSComponents().iterator();
	while (iterator.hasNext()) {
		BSComponent componentElement = (BSComponent) iterator.next();
		try {
			if( null == getCp().getProxyName())
			{
				constructComponent(moduleElement.getName(), componentElement);
			}
			else if (getCp().getProxyName().trim().equalsIgnoreCase(componentElement.getName().trim()))
			{
				Logger.log("the user specified proxy bs component to be generated: " + componentElement.getName());
				constructComponent(moduleElement.getName(), componentElement);
			}
		} catch (Throwable exp) {
			Logger.log("construct module: " + moduleElement.getName() + " error", exp);
		}
	} 
}

private void constructComponent(String moduleName, BSComponent componentElement) throws
	ParseException{
	try {
		bsObjectBuilder.buildBSComponent(moduleName, componentElement);
		Iterator iterator = componentElement.getBSClassFullName().iterator();
		while (iterator.hasNext()) {
			BSClassFullName classElement = (BSClassFullName) iterator.next();
			constructClass( classElement.getName());
		}
	} catch (Throwable thr) {
		// Any throwable, including a class that can't be loaded, is reported as a ParseException
		// naming the module and component.
		throw new ParseException("construct component at module: " + moduleName + 
			" component: " + componentElement.getName(), thr);
	}
}

private void constructClass(String classFullName) throws
	ClassNotFoundException{
	Class cls = nc.bs.deploy.ejb.loading.GeneratorClassLoader.getClassLoader().loadClass(classFullName);
	// getMethods gives all public methods, inherited ones included; the class is built before its
	// methods.
	Method[] methods = cls.getMethods();
    bsObjectBuilder.buildBSClass(cls);
	bsObjectBuilder.buildBSMethod(methods, classFullName);
	Logger.log(classFullName + " method count: " + methods.length);		
}
/**
 * 用于反射分析业务对象的代码
 * @param boFullName java.lang.String 业务对象的完整类名
 */
private void constructBOClass(String boFullName) throws ParseException {
  try {
    Class cls = GeneratorClassLoader.getClassLoader().loadClass(boFullName);
    Method[] methods = cls.getDeclaredMethods();
    methods = getPublicBusinessMethods(methods);
    bsObjectBuilder.buildBSMethod(methods, null);
    Logger.log(boFullName + " method count: " + methods.length);    
  } catch (ClassNotFoundException e) {
    throw new ParseException(e);
  }
}
/**
 * 从类定义中提取ejb定义的业务方法
 * @return java.lang.reflect.Method[] 业务方法
 * @param allMethods java.lang.reflect.Method[] 全部的方法
 */
private Method[] getPublicBusinessMethods(Method[] allMethods) {
  Collection methods = new ArrayList();
  for (int i = 0; i < allMethods.length; i++) {
    Method method = allMethods[i];
    if (!(Modifier.isPublic(method.getModifiers()) && accept(method))) continue;
    methods.add(method);
  }
  return (Method[]) methods.toArray(new Method[0]);
}

private boolean accept(Method method) {
  String ejbCreate = "ejbCreate";
  // The comparison ignores case, so "EJBCreate" is rejected as well.
  if (method.getName().compareToIgnoreCase(ejbCreate) == 0) return false;
  return true;
}
/**
 * @param boFullName java.lang.String 业务对象的完整类名
 */
public nc.bs.deploy.ejb.reflect.IBSObjectMeta parse(String boFullName) throws nc.bs.deploy.ejb.parser.ParseException {
  // Business objects all go under this fixed module name, each as a component named after its full
  // class name.
  String moduleName = "bomodule";
  bsObjectBuilder.buildBSModule(moduleName);
  BSComponent component = new BSComponent();
  component.setName(boFullName);
  bsObjectBuilder.buildBSComponent(moduleName, component);
  constructBOClass(boFullName);
  return bsObjectBuilder.getCompilationGraph();
}
public IBSObjectBuilder getBsObjectBuilder() {
	return bsObjectBuilder;
}
public void setBsObjectBuilder(IBSObjectBuilder bsObjectBuilder) {
	this.bsObjectBuilder = bsObjectBuilder;
}
protected CompilerProperties getCp() {
	return cp;
}
protected void setCp(CompilerProperties cp) {
	this.cp = cp;
}
}
