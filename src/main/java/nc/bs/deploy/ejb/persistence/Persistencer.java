package nc.bs.deploy.ejb.persistence;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;

import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.util.Logger;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

/**
 * Writes generated source and descriptor files, creating missing parent folders and replacing
 * existing files.
 */
public class Persistencer implements IPersistencer {
	/** compile properties */
	private CompilerProperties cp;

	/**
	 * Create a Persistencer which write source or xml file to hd
	 * @param cp, compiler properties
	 */
	Persistencer(CompilerProperties cp) {
		this.cp = cp;
	}

	/**
	 * write source into specfied file
	 * @param source file source which need to be compiled
	 * @param filePath save path
	 * @param fileName file name 
	 */
	public void write(StringBuffer source, String filePath, String fileName) {
		try {
			// The target is filePath plus separator plus fileName, so fileName may itself hold
			// subfolders, which the mkdirs below creates.
			File newfile = new File(filePath + File.separator + fileName);
			
			File dir = newfile.getParentFile();
			// getParentFile is never null here because the separator is always placed before
			// fileName.
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Any earlier file is removed first so the new output fully replaces it rather than
			// being mixed with old content.
			if (newfile.exists()) {
				newfile.delete();
			}
			// SAVE THE FILE
			PrintStream out = new PrintStream(new BufferedOutputStream(
					new FileOutputStream(newfile)));
			out.print(source);
			out.flush();
			out.close();
		} catch (Exception ex) {
			// Every failure is logged and passed on, so the caller knows the file was not written.
			Logger.log(ex);
			throw new RuntimeException(ex);
		}
	}

	/**
	 * write xml file into specfied file  
	 * @param template, velocity template object
	 * @param context velocity context
	 * @param filePath save path
	 * @param fileName file name 
	 */
	public void write(Template template, VelocityContext context,
			String filePath, String fileName) {
		try {
			File newfile = new File(filePath + File.separator + fileName);
			
			File dir = newfile.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			
			if (newfile.exists()) {
				newfile.delete();
			}

			// OutputStreamWriter without a charset uses the platform default encoding.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
					new BufferedOutputStream(new FileOutputStream(newfile))));
			
			// With a null template an empty file is still created, replacing any earlier one.
			try {
				if (null != template) {
					template.merge(context, writer);
				}

				writer.flush();
			} finally {
				writer.close();
			}
		} catch (Exception ex) {
			// As with the text write, failures are logged and passed to the caller.
			Logger.log(ex);
			throw new RuntimeException(ex);
		}
	}
}
