/*
 * Builds the component tree for the proxy generator from module descriptors, taking every public
 * component instead of only the remote transactional ones its superclass picks. The inherited
 * parse methods call generateModuleMeta once per module. For each selected component it records
 * the implementation class, the component's interfaces, and one property per reference to a
 * private component of the same module. Each property's type is found by loading that private
 * component's implementation class and picking one of its interfaces. The interfaces are gathered
 * in the shared list field, so the clear-then-fill order in getPropertyType must be kept.
 */
package nc.bs.deploy.ejb.parser;

import java.util.ArrayList;
import java.util.List;

import nc.bs.deploy.ejb.loading.GeneratorClassLoader;
import nc.bs.deploy.ejb.objects.BSClassMeta;
import nc.bs.deploy.ejb.objects.BSComponentMeta;
import nc.bs.deploy.ejb.objects.BSModuleMeta;
import nc.bs.deploy.ejb.objects.ComponentPropertyMeta;
import nc.bs.deploy.ejb.reflect.IBSClassMeta;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSModuleMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.reflect.IComponentPropertyMeta;
import nc.bs.deploy.ejb.util.Logger;
import nc.bs.framework.core.common.PropertyHolder;
import nc.bs.framework.core.common.RudeRef;
import nc.bs.framework.descriptor.ComponentDescriptor;
import nc.bs.framework.descriptor.ModuleDescriptor;

public class ModuleAllPubComponentParser extends ModuleParser {
	/**
	 * When null, every public component is generated; otherwise only the public component whose
	 * trimmed name equals this trimmed value, ignoring case.
	 */
	private String proxyName = null;
	
	public ModuleAllPubComponentParser(String moduleDir, String proxyName)
	{
		super.setModuleDir(moduleDir);
		this.proxyName = proxyName;		
	}
	public ModuleAllPubComponentParser()
	{
		
	}
	/**
	 * The module directory keeps the superclass default, so parsing relies on that default unless
	 * setModuleDir is called later.
	 */
	public ModuleAllPubComponentParser(String proxyName)
	{
		this.proxyName = proxyName;		
	}	
	/**
	 * @see nc.bs.deploy.ejb.parser.ModuleParser#generateModuleMeta(nc.bs.deploy.ejb.reflect.IBSObjectMeta, nc.bs.framework.descriptor.ModuleDescriptor)
	 */
	@Override
	protected void generateModuleMeta(IBSObjectMeta compilationGraph, ModuleDescriptor module) throws ParseException{
		if (module.getName() == null)
			throw new ParseException("module name is null!");
		IBSModuleMeta moduleMeta = new BSModuleMeta(module.getName());
		// Private components are returned too; the isPublic test below skips them here, but
		// getPropertyType searches them.
		ComponentDescriptor[] componentDescriptors = module.getAllComponentDescriptors();//得到模块中的所有组件
		for (int j = 0; j < componentDescriptors.length; j++) {
			ComponentDescriptor component = componentDescriptors[j];
            //组件处理
			if (component.isPublic()) {
				//组件名称
				String compName = component.getName();
System.out.println("compName = " + compName );
				if (compName == null)
					throw new ParseException("remote component name is null!");
				IBSComponentMeta componentMeta= null;
				// Example: proxyName " OrderService " matches a component named "orderservice",
				// because both sides are trimmed and compared ignoring case.
				if ( null == proxyName)
				{
					componentMeta = generateOneComponent(module, component, compName);
				}
				else if (proxyName.trim().equalsIgnoreCase(compName.trim()))
				{
					Logger.log("ModuleAllPubComponentParser the user specified proxy bs component to be generated: " + proxyName);
					componentMeta = generateOneComponent(module, component, compName);
				}
				// A public component that doesn't match proxyName leaves componentMeta null and is
				// left out.
				if ( null != componentMeta ) moduleMeta.addChild(componentMeta);
			}			
		}
		// A module with no selected component is not added to the graph at all.
		if (moduleMeta.hasChilds()) {
			Logger.log("parse module " + moduleMeta.getName() + ", OK!");
			compilationGraph.addChild(moduleMeta);
		}
	}
	
	/**
	 * Unlike the superclass, the component meta is keyed by the implementation class name, and the
	 * component name is stored as its package name; interface names become child class metas.
	 */
	private IBSComponentMeta generateOneComponent(ModuleDescriptor module, ComponentDescriptor component, String compName)throws ParseException
	{
		//实现类的名字
		String compImpl = component.getImplClassName();
		if (compImpl == null)
			throw new ParseException("component impl class is null!");
		IBSComponentMeta componentMeta = new BSComponentMeta(module.getName(), compImpl);
		componentMeta.setPackageName(compName);
		// 属性
		PropertyHolder[] properties = component.getPropertyHolders(); // 返回属性描述器的数组propertyHolders
		for (int i = 0; i < properties.length; i++) {
			PropertyHolder property = properties[i];
			String propName = property.getName();
			Object refObj = property.getValue();
			// Only references (RudeRef) become properties; other property values are skipped. The
			// type stored is not the referenced name but an interface resolved from the referenced
			// private component.
			if (refObj instanceof RudeRef) {
				String ref = ((RudeRef) refObj).getRef();
				ref = getPropertyType(ref, module);
				if (ref.trim().length() > 0) {
					IComponentPropertyMeta propertyMeta = 
						new ComponentPropertyMeta();
					propertyMeta.setName(propName);
					propertyMeta.setType(ref);
					componentMeta.addProperty(propertyMeta);
					Logger.log("componentName: " + compName + " Property["
						+ i + "]: " + propertyMeta.getName() + " : " + propertyMeta.getType());
				}
			}
		}
		String[] intfClsNames = component.getInterfaceClassNames();
		for (int i = 0; i < intfClsNames.length; i++) {
			String intfClsName = intfClsNames[i];
			Logger.log("componentName: " + compName
				+ " intfClsName[" + i + "]: " + intfClsName);
			IBSClassMeta clsMeta = new BSClassMeta(null, null, intfClsName);
			componentMeta.addChild(clsMeta);
		}
		return componentMeta;
	}
	
	/**
	 * Scratch space shared between getPropertyType and getAllInterfaces; it is cleared before each
	 * fill, so the array taken from it reflects only the last class walked.
	 */
	private List list = new ArrayList();	
	/**
	 * Adds the interfaces each class declares directly, starting with clazz and moving up the
	 * superclasses, stopping before java.lang.Object; interfaces that those interfaces extend are
	 * not added.
	 */
	private void getAllInterfaces(Class clazz)
	{
	    Class[] itfs =  clazz.getInterfaces();
	    for(int i=0; i<itfs.length;i++)
	    {
	        System.out.println("itf[" + i + "]:" +itfs[i].getName());
	        list.add(itfs[i]);
	    }
	    Class superClass = clazz.getSuperclass();
	    if(superClass.getName().equals("java.lang.Object")) return;
	    getAllInterfaces(superClass );   		    
	}	
	
	/**
	 * Resolves a property reference to an interface name, or throws a RuntimeException when it
	 * can't. Only a private component whose name equals ref ignoring case is considered; a public
	 * one with that name doesn't count.
	 */
	private String getPropertyType(String ref, ModuleDescriptor module) {
		String propertyType = null;
		
		// 取私有部件
		ComponentDescriptor[] componentDescriptors = module.getAllComponentDescriptors();
		ComponentDescriptor component = null;
		// If no private component matches ref, component ends null and the exception below is
		// thrown.
		for (int j = 0; j < componentDescriptors.length; j++) {
			component = componentDescriptors[j];
			if ( !component.isPublic() ) // 私有
				if( component.getName().equalsIgnoreCase(ref))// ref即私有部件的名字
					break;
			// Reset on every pass that doesn't break, so after the loop component is either the
			// matched private component or null.
			component = null;
		}
		
		if ( null != component )
		{
			Class implClass = null;
			try
			{
				// The class is loaded through the generator's class loader; a missing class
				// becomes an unchecked exception instead of a ParseException.
				implClass = GeneratorClassLoader.getClassLoader().loadClass(component.getImplClassName());
			}
			catch ( ClassNotFoundException e )
			{
				throw	new RuntimeException( "getPropertyType class not found: " + component.getImplClassName() );
			}
			
			// 取所有的接口
			list.clear();
			getAllInterfaces(implClass);	    
			Class[] intfs = (Class[]) list.toArray(new Class[0]);
System.out.println("itfs size :" + intfs.length);
	
			// Example: an implementation with the single interface a.IOrderDAO resolves to
			// "a.IOrderDAO" whatever the component is called.
			if ( intfs.length == 1 )
			{
				propertyType = intfs[0].getName();
			}
			// 有多个接口时取名字以部件名结尾的接口
			else if ( intfs.length > 1 )
			{
				  for(int i = 0; i < intfs.length; i++) {
					  Class intf = intfs[i];
	
					  // This test is case-sensitive, unlike the name match above, and a later
					  // match overwrites an earlier one. Example: component "OrderDAO" with
					  // interfaces a.IOrderDAO and a.Serializable resolves to "a.IOrderDAO".
					  if(intf.getName().endsWith(component.getName())) // 以ComponentName结束
					  {
						  propertyType = intf.getName();
					  }
				  } // end-for
			} // end-if-intfs.length > 1
		} // end-if-null != component
		
		// Reached with null when no private component matched, when the class has no interfaces,
		// or when none of several interfaces ends with the component name.
		if ( null == propertyType )
		{
			throw	new RuntimeException( "The Pirvate BS: " + ref + " in module: " + module.getName() + " has no interface!" );
		}
        return propertyType;
	}

}
