package nc.vo.jcom.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Stand-in for the middleware framework's class (stubs/): a DOM document from the JDK's parser.
 */
public class XMLUtil {

	public static Document getDocument(File file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}
}
