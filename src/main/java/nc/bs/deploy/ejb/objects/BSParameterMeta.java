/*
 * Describes one method parameter by its type text and its generated name. From the type it derives
 * a short name, a name with array brackets spelled as letters, and source text that boxes a
 * primitive argument.
 */
package nc.bs.deploy.ejb.objects;

import nc.bs.deploy.ejb.reflect.IBSParameterMeta;

public class BSParameterMeta extends BSObjectMeta implements IBSParameterMeta {

	/**
	 * Type text as built by getStrFromCls, such as "java.lang.String[]" or "int".
	 */
	private String argType;


	public BSParameterMeta(String argType, String name) {
		this.argType = argType;
		super.setName(name);
	}
	
	public String getArgType() {
		return argType;
	}

	/**
	 * Cuts everything up to the last dot, so "java.lang.String[]" becomes "String[]"; a type with
	 * no dot is returned as is.
	 */
	public String getSimpleArgType() {
		String simpleArgType = getArgType();
		int dotLastIndex = simpleArgType.lastIndexOf('.');
		if (dotLastIndex != -1)
			simpleArgType = simpleArgType.substring(dotLastIndex + 1);
		return simpleArgType;
	}
	


	/**
	 * Turns each "[]" into "S" after shortening, so "java.lang.String[][]" becomes "StringSS".
	 */
	public String getArgTypeName() {
		String argTypeName = getSimpleArgType();
		try{
			argTypeName = argTypeName.replaceAll("\\[\\]", "S");
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		return  argTypeName;
	}

	/**
	 * Builds source text that boxes a primitive argument, for example
	 * "Integer.valueOf(String.valueOf(arg0))", and "Character.valueOf(arg0)" for a char, whose
	 * wrapper has no valueOf(String). Any other type, arrays included, yields just the bare
	 * argument name.
	 */
	public String getObjectValueFromPrimitive() {
		StringBuffer objectValue = new StringBuffer();
		String wrapper = getPrimitiveWrapperName(getArgType());
		if (getArgType().equals("char")) {
			objectValue.append("Character.valueOf(").append(getName()).append(")");
		} else if (!wrapper.equals(getArgType())) {
			objectValue.append(wrapper);
			objectValue.append(".valueOf(String.valueOf(");
			objectValue.append(getName());
			objectValue.append("))");
		} else {
			objectValue.append(getName());
		}
		return objectValue.toString();
	}
	
	/**
	 * Prints an array-suffix replacement, then the boxing text for an int parameter and for an
	 * Object[] parameter.
	 */
	public static void main(String[] args) {
		String argType = "asdfasdfa[]";
		System.out.println(argType);
		String argTypeName = argType.replaceAll("\\[\\]", "S");
		System.out.println(argType);
		System.out.println(argTypeName);
		
BSParameterMeta meta = new BSParameterMeta("int","arg0");
BSParameterMeta meta2 = new BSParameterMeta("Object[]","arg0");
System.out.println(meta.getObjectValueFromPrimitive());
System.out.println(meta2.getObjectValueFromPrimitive());
	}
}
