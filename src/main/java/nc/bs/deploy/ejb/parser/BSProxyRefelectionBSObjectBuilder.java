/*
 * Builder variant for proxy generation. A component is copied from an already parsed component
 * meta, keeping its property list, and each method meta is tagged with the property name it is
 * reached through rather than an owner interface. Module and class handling come from
 * AbstractBSObjectBuilder, so the same call order applies.
 */
package nc.bs.deploy.ejb.parser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

import nc.bs.deploy.ejb.objects.BSComponentMeta;
import nc.bs.deploy.ejb.objects.BSExceptionMeta;
import nc.bs.deploy.ejb.objects.BSMethodMeta;
import nc.bs.deploy.ejb.objects.BSParameterMeta;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSExceptionMeta;
import nc.bs.deploy.ejb.reflect.IBSMethodMeta;
import nc.bs.deploy.ejb.reflect.IBSParameterMeta;
import nc.bs.deploy.ejb.reflect.IComponentPropertyMeta;

public class BSProxyRefelectionBSObjectBuilder extends AbstractBSObjectBuilder {
	
	BSProxyRefelectionBSObjectBuilder(){}

	@Override
	public void buildBSComponent(String moduleName, IBSComponentMeta component) {
		// The transaction mode is not copied, so the new component keeps the starting value "CMT".
		bsComponentInfo = new BSComponentMeta(moduleName, component.getName());
		// The property metas are added by reference, so the same objects end up in both the source
		// component and the new one.
		Iterator iter = component.getProperties().iterator();
		while (iter.hasNext()) {
			IComponentPropertyMeta element = (IComponentPropertyMeta) iter.next();
			bsComponentInfo.addProperty(element);
		}
		if (bsComponentInfo != null && bsModuleInfo != null)
			bsModuleInfo.addChild(bsComponentInfo);		
	}
	
	@Override
	public void buildBSMethod(Method[] bsMethods, String propName) {
		for (int i = 0; i < bsMethods.length; i++) {
			Method method = bsMethods[i];
			String modifier = Modifier.toString(method.getModifiers());
			String returnType = getStrFromCls(method.getReturnType());
			String methodName = method.getName();
					
			IBSMethodMeta methodMeta = new BSMethodMeta(modifier, returnType, methodName);
			methodMeta.setPropName(propName);
			Class[] parameters = method.getParameterTypes();
			for (int j = 0; j < parameters.length; j++) {
				Class paraCls = parameters[j];
				StringBuffer paraValue = new StringBuffer("arg");
				paraValue.append(j);
				IBSParameterMeta paraMeta = new BSParameterMeta(getStrFromCls(paraCls), paraValue.toString());
				methodMeta.addChild(paraMeta);
			}
			
			Class[] exceptions = method.getExceptionTypes();
			for (int j = 0; j < exceptions.length; j++) {
				Class exCls = exceptions[j];
				IBSExceptionMeta exMeta = new BSExceptionMeta(exCls.getName());
				methodMeta.addException(exMeta);
			}
			if (bsComponentInfo != null && !exist(methodMeta)) {
				bsComponentInfo.addChild(methodMeta);
			}
		}
	}
}
