/*
 * Hands out the parsers: a reflection parser and a proxy reflection parser paired with builders,
 * and module-descriptor parsers. One eagerly created shared instance serves all callers.
 */
package nc.bs.deploy.ejb.parser;

import nc.bs.deploy.ejb.CompilerProperties;

public class ParserFactory {

	private static ParserFactory instance = new ParserFactory();
	
	public static ParserFactory getInstance() {
		return instance;
	}
	
	public IParser createBSProxyReflectionBSParser(CompilerProperties cp) {
	  return new BSProxyReflectionBSParser(cp,
	      BSObjectBuilderFactory.getInstance().createBSProxyBSObjectBuilder());
	}
	
	public IParser createParser(CompilerProperties cp) {
		return new ReflectionBSParser(cp,
        BSObjectBuilderFactory.getInstance().createBSObjectBuilder());
	}
	
	public IParser createParser(String moduleDir) {
		IParser parser = null;
		// A null or blank directory falls back to the ModuleParser default "../modules".
		if (moduleDir != null && moduleDir.trim().length() > 0) {
			parser = new ModuleParser(moduleDir);
		} else {
			parser = new ModuleParser();
		}
		return parser;
	}
	
	public IParser createParser() {
		return new ModuleParser();
	}
	
	public IParser createModuleAllPubComponentParser(String proxyName)
	{
		// Only the proxy name is set, so the module directory stays at the default.
		return new ModuleAllPubComponentParser(proxyName);
	}	
}
