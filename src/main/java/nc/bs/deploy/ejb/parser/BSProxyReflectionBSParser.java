/*
 * Parses a module for proxy generation in two passes. First a module parser from ParserFactory
 * reads the module's public components; then each selected component's classes are loaded and
 * reflected into the builder. Calls run module, component, then class and methods, because the
 * builder attaches each item to the last module or component it built. Only the first module from
 * the first pass is used, and when a proxy name is configured, only components whose package name
 * matches it are built.
 */
package nc.bs.deploy.ejb.parser;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Iterator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.loading.GeneratorClassLoader;
import nc.bs.deploy.ejb.reflect.IBSClassMeta;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSModuleMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.reflect.IComponentPropertyMeta;
import nc.bs.deploy.ejb.util.Logger;

public class BSProxyReflectionBSParser extends ReflectionBSParser {

	BSProxyReflectionBSParser(CompilerProperties cp, IBSObjectBuilder bsObjectBuilder) {
		super(cp, bsObjectBuilder);
	}
	
	@Override
	public IBSObjectMeta parse(URL moduleUrl) throws ParseException {

		IParser moduleParser = ParserFactory.getInstance().createModuleAllPubComponentParser(this.getCp().getProxyName());
		IBSObjectMeta moduleGraph = moduleParser.parse(moduleUrl);
		// An empty first pass is returned as is, in place of the builder's graph.
		if (moduleGraph.getChilds().size() <= 0 )
			return moduleGraph;
		// Only the first module is built; any others are skipped.
		IBSModuleMeta module = (IBSModuleMeta) moduleGraph.getChilds()
						.toArray()[0];
		constructModule(module);

		return getBsObjectBuilder().getCompilationGraph();
	}
	
	private void constructModule(IBSModuleMeta moduleElement)
			throws ParseException {
		getBsObjectBuilder().buildBSModule(moduleElement.getName());
		Iterator iterator = moduleElement.getChilds().iterator();
		while (iterator.hasNext()) {
			IBSComponentMeta componentElement = (IBSComponentMeta) iterator.next();
			// With no proxy name every component is built; otherwise the match trims both sides
			// and ignores case.
			if (null == getCp().getProxyName()){
				constructComponent(moduleElement.getName(),componentElement);
			}else if (getCp().getProxyName().trim().equalsIgnoreCase(componentElement.getPackageName().trim())){
				Logger.log("the user specified proxy bs component to be generated: " + componentElement.getPackageName());
				constructComponent(moduleElement.getName(),componentElement);
			}
		}
	}
	
	private void constructComponent(String moduleName, IBSComponentMeta componentElement)
			throws ParseException {
		this.getBsObjectBuilder().buildBSComponent(moduleName, componentElement);
		// Each child is taken as a class meta whose name is a full class name to load.
		Iterator iterator = componentElement.getChilds().iterator();
		while (iterator.hasNext()) {
			IBSClassMeta classElement = (IBSClassMeta) iterator.next();
			constructClass(moduleName, classElement.getName(), componentElement);
		}
	}
	
	private void constructClass(
		String moduleName,
		String classFullName,
		IBSComponentMeta componentElement)
		throws ParseException {

		Class cls = null;
		try {
			// getMethods returns public methods, inherited ones included, so methods from
			// super-interfaces are reflected too.
			cls = GeneratorClassLoader.getClassLoader().loadClass(classFullName);
			Method[] methods = cls.getMethods();
			// The class is registered before its methods, and both land in the component built
			// just before.
			getBsObjectBuilder().buildBSClass(cls);
			getBsObjectBuilder().buildBSMethod(
				methods,
				getPropName(moduleName, classFullName, componentElement));
			Logger.log(classFullName
				+ " method count: "
				+ methods.length);
		} catch (ClassNotFoundException e) {
			// A class the generator loader cannot find aborts the whole parse with a
			// ParseException.
			throw new ParseException(e);
		}
	}
	
	/**
	 * Finds the property whose type equals the class name ignoring case and returns its name; the
	 * first match wins. No match, or an empty name, throws a RuntimeException naming the module
	 * and the class.
	 */
	private String getPropName(String moduleName, String classFullName ,IBSComponentMeta componentElement){
		String propName = "";
		Iterator iter =  componentElement.getProperties().iterator();
		while(iter.hasNext()){
			IComponentPropertyMeta element = (IComponentPropertyMeta) iter.next();
			if (element.getType().equalsIgnoreCase(classFullName)){
				propName =  element.getName();
				break;
			}
		}
		if (propName.length() <= 0)
			throw new RuntimeException("moduleName=" + moduleName + "  the prop name cannot be empty - " + classFullName);
		return propName;
	}
}
