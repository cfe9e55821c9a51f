/*
 * Runs the generated ejbgenerator.xml build file through Ant with the WebLogic or WebSphere
 * option. It then checks the application-server descriptors written under descriptor in a
 * temporary folder, reading them as XML, as a manifest or as plain text.
 */
package nc.bs.deploy.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AppServerDescriptorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void weblogicWritesABeanFilePerComponentTheWebReferencesAndTheManifest() throws Exception {
        File out = tmp.getRoot();
        // With -wls and no -single, each component gets its own folder, as the paths
        // demo/nc.itf.demo.IHello and calc/nc.itf.calc.IAdder show.
        TestFiles.ant(TestFiles.ejbgenerator(out, new String[] {"-wls"}));

        File descriptor = new File(out, "descriptor");
        Document ejbJar = TestFiles.xml(new File(descriptor, "demo/nc.itf.demo.IHello/weblogic-ejb-jar.xml"));
        assertEquals(1, ejbJar.getElementsByTagName("weblogic-enterprise-bean").getLength());
        // The bean's local JNDI name is the component name itself.
        assertEquals("nc.itf.demo.IHello", ejbJar.getElementsByTagName("local-jndi-name").item(0).getTextContent());
        assertTrue(new File(descriptor, "calc/nc.itf.calc.IAdder/weblogic-ejb-jar.xml").isFile());
        Document web = TestFiles.xml(new File(descriptor, "weblogic.xml"));
        // weblogic.xml is written once for the whole application and holds three local reference
        // descriptions, as many as there are components in the fixture build file.
        assertEquals(3, web.getElementsByTagName("ejb-local-reference-description").getLength());
        FileInputStream in = new FileInputStream(new File(descriptor, "MANIFEST.MF"));
        String classPath = new Manifest(in).getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
        in.close();
        // Only the two ends of the Class-Path are fixed: the external class folders come first,
        // and resources, the external jar, the lib archives and the module's own jar come last.
        // The value doubles as the assertion message, so a mismatch shows it.
        assertTrue(classPath, classPath.startsWith("external/classes/ external/extension/classes/"));
        assertTrue(classPath, classPath.endsWith(" resources/ external/lib/ext.jar lib/a.jar lib/b.zip modules/demo/lib/demo.jar"));
    }

    @Test
    public void websphereInSingleModeWritesABindingPerModuleWithTheReferenceBindings() throws Exception {
        File out = tmp.getRoot();
        // -was60 with -single gives one binding file per module instead of one per component.
        TestFiles.ant(TestFiles.ejbgenerator(out, new String[] {"-was60", "-single"}));

        File descriptor = new File(out, "descriptor");
        Document ejbBnd = TestFiles.xml(new File(descriptor, "demo/ibm-ejb-jar-bnd.xmi"));
        // The demo module's two components each get an ejbBindings entry, and three ejbRefBindings
        // are written, matching the three references of the WebLogic run.
        assertEquals(2, ejbBnd.getElementsByTagName("ejbBindings").getLength());
        assertEquals(3, ejbBnd.getElementsByTagName("ejbRefBindings").getLength());
        // The same reference points into META-INF/ejb-jar.xml here but into WEB-INF/web.xml in the
        // web binding; IBMBndRefGenerator's web flag carries exactly this difference to its
        // template.
        assertEquals("META-INF/ejb-jar.xml#nc.itf.calc.IAdder",
                ((Element) ejbBnd.getElementsByTagName("bindingEjbRef").item(0)).getAttribute("href"));
        Document webBnd = TestFiles.xml(new File(descriptor, "ibm-web-bnd.xmi"));
        assertEquals("WEB-INF/web.xml#nc.itf.calc.IAdder",
                ((Element) webBnd.getElementsByTagName("bindingEjbRef").item(0)).getAttribute("href"));
        // These two files are only read as XML; their content is not asserted.
        TestFiles.xml(new File(descriptor, "ibm-application-ext.xmi"));
        TestFiles.xml(new File(descriptor, "ibm-application-ext-pme.xmi"));
        Element webExt = TestFiles.xml(new File(descriptor, "report.xmi")).getDocumentElement();
        assertTrue(((Element) webExt.getElementsByTagName("fileServingAttributes").item(0))
                .getAttribute("value").endsWith("nchome/hotwebs/report"));
        // ibm-web-ext.xmi is checked as raw text; indexOf > 0 requires the path to appear after
        // the first character.
        assertTrue(TestFiles.read(new File(descriptor, "ibm-web-ext.xmi")).indexOf("webapps/nc_web") > 0);
    }
}
