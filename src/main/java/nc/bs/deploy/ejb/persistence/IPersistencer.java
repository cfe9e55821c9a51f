/*
 * Writes generated output to a named file in a directory, from a text buffer or a merged Velocity
 * template.
 */
package nc.bs.deploy.ejb.persistence;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

public interface IPersistencer {
	public void write(StringBuffer source, String filePath, String fileName);
	
	public void write(Template template, VelocityContext context, String filePath, String fileName);
}
