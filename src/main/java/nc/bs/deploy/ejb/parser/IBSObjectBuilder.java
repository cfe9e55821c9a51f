/*
 * Steps for building the metadata tree, called in the order module, component, classes and
 * methods, after which getCompilationGraph returns the root. The two component overloads take
 * either a parsed BSComponent or a component meta.
 */
package nc.bs.deploy.ejb.parser;

import java.lang.reflect.Method;

import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

public interface IBSObjectBuilder {

	void buildBSModule(String bsModule);

	void buildBSComponent(String moduleName, BSComponent bsComponent);
	
	void buildBSComponent(String moduleName, IBSComponentMeta component);

	void buildBSClass(Class bsClass);

	void buildBSMethod(Method[] bsMethods, String propName);

	IBSObjectMeta getCompilationGraph();
}
