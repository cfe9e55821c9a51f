/*
 * Turns module descriptors into a graph of module, component and interface-class metadata for code
 * generation. parse methods build one root, call generateModuleMeta for each module descriptor and
 * return that root. The descriptors come either from one module URL or from the subdirectories of
 * moduleDir that pass a filter, each read from its META-INF/module.xml. Subclasses change which
 * components are chosen by overriding generateModuleMeta.
 */
package nc.bs.deploy.ejb.parser;

import java.io.File;
import java.io.FileFilter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import nc.bs.deploy.ejb.objects.BSClassMeta;
import nc.bs.deploy.ejb.objects.BSComponentMeta;
import nc.bs.deploy.ejb.objects.BSModuleMeta;
import nc.bs.deploy.ejb.objects.BSObjectMeta;
import nc.bs.deploy.ejb.reflect.IBSClassMeta;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSModuleMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;
import nc.bs.deploy.ejb.util.ModuleUtil;
import nc.bs.framework.descriptor.ComponentDescriptor;
import nc.bs.framework.descriptor.ModuleDescriptor;

public class ModuleParser implements IParser {

	/**
	 * A relative path, resolved against the process's working directory when the File is made.
	 */
	private static final String defaultModuleDir = "../modules";
	private String moduleDir = defaultModuleDir;
	
	public ModuleParser() {
	
	}
	
	public ModuleParser(String moduleDir) {
		setModuleDir(moduleDir);
	}
	
	/**
	 * The collection is not read; modules come from moduleDir, filtered by the filter ModuleUtil
	 * supplies.
	 */
	public IBSObjectMeta parse(Collection bsModules) throws ParseException {
		return parseModules(ModuleUtil.getModuleFilter());
	}
	
	public IBSObjectMeta parse(FileFilter moduleFilter) throws ParseException {
		return parseModules(moduleFilter);
	}
	
	public IBSObjectMeta parse(URL moduleUrl) throws ParseException {
		return parseOneModule(moduleUrl);
	}
	
	/**
	 * The root graph ends up holding at most one module.
	 */
	private IBSObjectMeta parseOneModule(URL moduleUrl) throws ParseException {
		IBSObjectMeta compilationGraph = new BSObjectMeta();
		try {
			ModuleDescriptor module = ModuleDescriptor.buildDescriptor(moduleUrl);
			generateModuleMeta(compilationGraph, module);
			return compilationGraph;
		} catch(Exception e) {
			// Any failure, including descriptor loading, is wrapped in a ParseException.
			throw new ParseException(e);
		}
	}
	
	/**
	 * All modules share one root; each module that yields components adds one child to it.
	 */
	private IBSObjectMeta parseModules(FileFilter filter) throws ParseException {
		IBSObjectMeta compilationGraph = new BSObjectMeta();
		try{
			ModuleDescriptor[] modules = buildDescriptors(moduleDir, filter);
			for (int i = 0; i < modules.length; i++) {
				ModuleDescriptor module = modules[i];
				generateModuleMeta(compilationGraph, module);
			}
			return compilationGraph;
		} catch (Exception e) {		
			throw new ParseException(e);
		}
	}
	
	/**
	 * @param compilationGraph nc.bs.deploy.ejb.reflect.IBSObjectMeta
	 * @param module nc.bs.framework.descriptor.ModuleDescriptor
	 */
	protected void generateModuleMeta(IBSObjectMeta compilationGraph,
		ModuleDescriptor module) throws ParseException {
		if (module.getName() == null)
			throw new ParseException("module name is null!");
		IBSModuleMeta moduleMeta = new BSModuleMeta(module.getName());
		ComponentDescriptor[] componentDescriptors =
			module.getComponentDescriptors(true);
		for (int j = 0; j < componentDescriptors.length; j++) {
			ComponentDescriptor component = componentDescriptors[j];
			// Only remote components whose transaction attribute, once trimmed, is not "NONE" are
			// kept.
			if (component.isRemote()
				&& !component.getTxAttribute().trim().equals("NONE")) {
				String compName = component.getName();
				if (compName == null)
					throw new ParseException("remote component name is null!");
				// Here the component meta is named after the component itself and also carries its
				// transaction attribute.
				IBSComponentMeta componentMeta =
					new BSComponentMeta(module.getName(),compName);
				componentMeta.setTransaction(component.getTxAttribute());
				Logger.log("component transaction type: " + component.getTxAttribute());
				String[] intfClsNames = component.getInterfaceClassNames();
				for (int i = 0; i < intfClsNames.length; i++) {
					String intfClsName = intfClsNames[i];
					Logger.log("componentName: " + compName
						+ " intfClsName[" + i + "]: " + intfClsName);
					IBSClassMeta clsMeta = new BSClassMeta(null, null, intfClsName);
					componentMeta.addChild(clsMeta);
				}
				moduleMeta.addChild(componentMeta);
			}
		}
		if (moduleMeta.hasChilds()) {
			Logger.log("parse module " + moduleMeta.getName() + ", OK!");
			compilationGraph.addChild(moduleMeta);
		}
	}
	
	/*
	 * 设置模块文件所在的父目录
	 */
	public void setModuleDir(String moduleDir) {
		this.moduleDir = moduleDir;
	}

	public IBSObjectMeta parse(String boFullName) throws ParseException {
	  throw new UnsupportedOperationException(boFullName);
	}

	/**
	 * Each entry that passes the filter in modulesDir is treated as a module directory, and its
	 * META-INF/module.xml is turned into a descriptor, in the order listFiles returns.
	 */
	public static ModuleDescriptor[] buildDescriptors(String modulesDir, FileFilter filter)
		throws Exception {
		File moduleDirFile = new File(modulesDir);
		List allModuleList = new ArrayList(Arrays.asList(moduleDirFile.listFiles(filter)));
		
		ModuleDescriptor[] descs = new ModuleDescriptor[allModuleList.size()];
		for (int i = 0; i < allModuleList.size(); i++) {
			descs[i] =
				ModuleDescriptor.buildDescriptor(new File(((File) allModuleList.get(i)), "META-INF/module.xml").toURL());
		}
		
		return descs;
	}
}
