/*
 * Hands out generators as IGenerator through one shared factory, so callers need no concrete
 * class. Several generators in this package have package-private constructors and are reached from
 * outside only through these methods. The factory keeps no state: every call builds a new
 * generator from the given CompilerProperties, so two calls never share an instance.
 */
package nc.bs.deploy.ejb.generator;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.generator.nc.NCBOSourceGenerator;
import nc.bs.deploy.ejb.generator.nc.NCBSProxyGenerator;
import nc.bs.deploy.ejb.generator.nc.NCSourceGenerator;

/**
 * 生成器工厂: each create method returns a new generator made from the compiler properties.
 */
public class GeneratorFactory {

	/**
	 * Created eagerly when the class loads, so getInstance needs no synchronization.
	 */
	private static GeneratorFactory instance = new GeneratorFactory();

	public static GeneratorFactory getInstance() {
		return instance;
	}

	/**
	 * The three NC generators are built without a checked exception. Every other create method
	 * passes on the GenerateException that its constructor declares.
	 */
	public IGenerator createNCSourceGenerator(CompilerProperties cp) {
		return new NCSourceGenerator(cp);
	}

	public IGenerator createNCBOSourceGenerator(CompilerProperties cp) {
		return new NCBOSourceGenerator(cp);
	}

	public IGenerator createNCBSProxyGenerator(CompilerProperties cp) {
		return new NCBSProxyGenerator(cp);
	}

	public IGenerator createSessionGenerator(CompilerProperties cp) throws GenerateException {
		return new SessionGenerator(cp);
	}

	public IGenerator createLocalInterfaceGenerator(CompilerProperties cp) throws GenerateException {
		return new LocalInterfaceGenerator(cp);
	}

	public IGenerator createLocalHomeInterfaceGenerator(CompilerProperties cp) throws GenerateException {
		return new LocalHomeInterfaceGenerator(cp);
	}

	public IGenerator createEjbJarDotXmlGenerator(CompilerProperties cp) throws GenerateException {
		return new EjbJarDotXmlGenerator(cp);
	}

	public IGenerator createWebDotXmlGenerator(CompilerProperties cp) throws GenerateException {
		return new WebDotXmlGenerator(cp);
	}

	public IGenerator createApplicationDotXmlGenerator(CompilerProperties cp) throws GenerateException {
		return new ApplicationDotXmlGenerator(cp);
	}

	public IGenerator createEjbGeneratorDotXmlGenerator(CompilerProperties cp) throws GenerateException {
		return new EjbGeneratorDotXmlGenerator(cp);
	}

	public IGenerator createWeblogicGenerator(CompilerProperties cp) throws GenerateException {
		return new WeblogicGenerator(cp);
	}

	public IGenerator createWebsphereGenerator(CompilerProperties cp) throws GenerateException {
		return new WebsphereGenerator(cp);
	}
}
