/*
 * Holds one Velocity template loaded from the classpath. The static block sets up the classpath
 * resource loader once, before any instance is built. Each constructor then initialises the engine
 * and parses the named file. Any failure is logged and rethrown as a GenerateException.
 */
package nc.bs.deploy.ejb.template;

import nc.bs.deploy.ejb.generator.GenerateException;
import nc.bs.deploy.ejb.util.Logger;

import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * Application template class
 */
public class Template implements ITemplate, ITemplateFiles {

	/** velocity template */
	private org.apache.velocity.Template vmTemplate = null;

	/**
	 * initialize velocity engine.
	 */
	static {
		// These settings have to be in place before Velocity.init runs, because the engine reads
		// its configuration when it initialises.
		Velocity.addProperty("resource.loader", "classpath");
		Velocity.setProperty("classpath.resource.loader.class",
				"org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
	}

	/**
	 * Create a velocity template.
	 * @param templateFile
	 * @throws GenerateException
	 */
	Template(String templateFile) throws GenerateException {
		// The two Velocity exceptions are caught before the general Exception, so each gets its
		// own log message. All three paths rethrow as GenerateException.
		try {
			Velocity.init();
			vmTemplate = Velocity.getTemplate(templateFile);
		} catch (ResourceNotFoundException rnfe) {
			Logger.log("error : cannot find template " + templateFile);
			throw new GenerateException(rnfe);
		} catch (ParseErrorException pee) {
			pee.printStackTrace();
			Logger.log("Syntax error in template " + TEMPLATE_DIRECTORY
					+ templateFile + ":" + pee);
			throw new GenerateException(pee);
		} catch (Exception e) {
			Logger.log("Syntax error in template " + templateFile + ":" + e);
			throw new GenerateException(e);
		}
	}

	/**
	 * return velocity engine template object
	 * 
	 * @return velocity template object
	 */
	public org.apache.velocity.Template getVMTemplate() {
		return vmTemplate;
	}
}
