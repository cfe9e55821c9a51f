/*
 * Builds the metadata tree from reflected classes: a root node holds module metas, each module
 * holds component metas, and each component holds method metas whose children are parameter metas.
 * The builder remembers the last module and component it built, and each later call attaches to
 * them, so callers must go module, then component, then classes and methods. Method metas built
 * before any component exists are created but attached nowhere. Array types are turned from JVM
 * names into source form such as "int[][]".
 */
package nc.bs.deploy.ejb.parser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import nc.bs.deploy.ejb.objects.BSComponentMeta;
import nc.bs.deploy.ejb.objects.BSExceptionMeta;
import nc.bs.deploy.ejb.objects.BSMethodMeta;
import nc.bs.deploy.ejb.objects.BSModuleMeta;
import nc.bs.deploy.ejb.objects.BSObjectMeta;
import nc.bs.deploy.ejb.objects.BSParameterMeta;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSExceptionMeta;
import nc.bs.deploy.ejb.reflect.IBSMethodMeta;
import nc.bs.deploy.ejb.reflect.IBSModuleMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.reflect.IBSParameterMeta;

public abstract class AbstractBSObjectBuilder implements IBSObjectBuilder {

	/**
	 * Last module built; buildBSComponent attaches new components under it.
	 */
	IBSModuleMeta bsModuleInfo = null;

	/**
	 * Last component built; buildBSClass and buildBSMethod add to it.
	 */
	IBSComponentMeta bsComponentInfo = null;

	/**
	 * Root returned by getCompilationGraph; each buildBSModule adds one child, so several modules
	 * can sit under it.
	 */
	IBSObjectMeta compileGraph = new BSObjectMeta();

	AbstractBSObjectBuilder() {
	}

	public void buildBSModule(String bsModule) {
		bsModuleInfo = new BSModuleMeta(bsModule);
		if (bsModuleInfo != null) {
			compileGraph.addChild(bsModuleInfo);
		}
	}

	/**
	 * Copies the name and transaction mode from the parsed component. The new component becomes
	 * current even when no module exists to hold it.
	 */
	public void buildBSComponent(String moduleName, BSComponent bsComponent) {
		bsComponentInfo = new BSComponentMeta(moduleName, bsComponent.getName());
		bsComponentInfo.setTransaction(bsComponent.getTransaction());
		if (bsComponentInfo != null && bsModuleInfo != null) {
			bsModuleInfo.addChild(bsComponentInfo);
		}
	}

	/**
	 * Records the class name as one of the current component's interfaces.
	 */
	public void buildBSClass(Class bsClass) {
		String clsName = bsClass.getName();
		if (bsClass != null && bsComponentInfo != null) {
			bsComponentInfo.addInterface(clsName);
		}

	}

	public IBSObjectMeta getCompilationGraph() {
		return compileGraph;
	}

	/**
	 * Answers false here, so buildBSMethod adds every method, overloads included; a subclass can
	 * override it to filter.
	 */
	protected boolean exist(IBSMethodMeta methodMeta) {
		return false;
	}

	/**
	 * Non-array names pass through unchanged. Arrays arrive as JVM names like "[[I", which the
	 * loop strips to "I" with depth two, giving "int[][]".
	 */
	protected String getStrFromCls(Class cls) {
		String strCls = cls.getName();

		// 如果是Array类,则需要递归到数组分量.
		if (strCls.startsWith("[")) {
			// 数组分量的类型, 以及当前数组维数
			int nArrayDim = 0;

			while (strCls.startsWith("[")) {
				strCls = strCls.substring(1);
				nArrayDim++;
			}

			// 判断基类型
			char cType = strCls.charAt(0);
			String strType = "";
			switch (cType) {
			case 'B':
				strType = "byte";
				break;
			case 'C':
				strType = "char";
				break;
			case 'D':
				strType = "double";
				break;
			case 'F':
				strType = "float";
				break;
			case 'I':
				strType = "int";
				break;
			case 'J':
				strType = "long";
				break;
			// Object element names look like "Ljava.lang.String;", so the leading L and the
			// trailing semicolon are cut off.
			case 'L':
				strType = strCls.substring(1, strCls.length() - 1);
				break;
			case 'S':
				strType = "short";
				break;
			case 'Z':
				strType = "boolean";
				break;
			// Any other code letter is rendered as java.lang.String.
			default:
				strType = "java.lang.String";
				break;
			}

			strCls = strType;
			for (int i = 0; i < nArrayDim; i++) {
				strCls = strCls + "[]";
			}
		}

		return strCls;
	}

	/**
	 * Not supported here; the proxy builder overrides it.
	 */
	public void buildBSComponent(String moduleName, IBSComponentMeta component) {
		throw new RuntimeException("not implemented!");
	}


	/**
	 * For each method, records its modifier text such as "public abstract" and its return type.
	 * Its parameters are named arg0, arg1 and so on in declaration order, and its exception class
	 * names are kept. The method is then tagged with propName as its owner interface.
	 */
	public void buildBSMethod(Method[] bsMethods, String propName) {
		for (int i = 0; i < bsMethods.length; i++) {
			Method method = bsMethods[i];
			String modifier = Modifier.toString(method.getModifiers());
			String returnType = getStrFromCls(method.getReturnType());
			String methodName = method.getName();

			IBSMethodMeta methodMeta = new BSMethodMeta(modifier, returnType,
					methodName);
			methodMeta.setOwnerInterface(propName);
			Class[] parameters = method.getParameterTypes();
			for (int j = 0; j < parameters.length; j++) {
				Class paraCls = parameters[j];
				StringBuffer paraValue = new StringBuffer("arg");
				paraValue.append(j);
				IBSParameterMeta paraMeta = new BSParameterMeta(
						getStrFromCls(paraCls), paraValue.toString());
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

	/**
	 * Same steps as the public overload, but the owner interface is left unset.
	 */
	private void buildBSMethod(Method[] bsMethods) {
		for (int i = 0; i < bsMethods.length; i++) {
			Method method = bsMethods[i];
			String modifier = Modifier.toString(method.getModifiers());
			String returnType = getStrFromCls(method.getReturnType());
			String methodName = method.getName();

			IBSMethodMeta methodMeta = new BSMethodMeta(modifier, returnType,
					methodName);
			Class[] parameters = method.getParameterTypes();
			for (int j = 0; j < parameters.length; j++) {
				Class paraCls = parameters[j];
				StringBuffer paraValue = new StringBuffer("arg");
				paraValue.append(j);
				IBSParameterMeta paraMeta = new BSParameterMeta(
						getStrFromCls(paraCls), paraValue.toString());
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
