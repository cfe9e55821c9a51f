/*
 * Checks the ejbgenerator.xml build file that TestFiles.ejbgenerator writes for given options. It
 * then runs that file through Ant and checks the generated sources, EJB descriptors and
 * application descriptors. Three cases are covered: the default per-component layout, single mode
 * with J2EE 1.3, and a run whose descriptor folder cannot be created.
 */
package nc.bs.deploy.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GeneratorMainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void buildFileHoldsEveryModuleAndTheChosenSubtasks() throws Exception {
        File out = tmp.getRoot();
        Document doc = TestFiles.xml(TestFiles.ejbgenerator(out, new String[] {"-nc", "-remote", "-j2ee1.4"}));

        Element task = (Element) doc.getElementsByTagName("bscompiler").item(0);
        // destdir is the output folder as given, while nchome is the parent of the modules folder
        // with a trailing separator.
        assertEquals(out.getPath(), task.getAttribute("destdir"));
        assertEquals(new File(TestFiles.home(), "modules").getParent() + File.separator, task.getAttribute("nchome"));
        assertEquals("false", task.getAttribute("local"));
        // -remote turns local to false. Three components listing four bsclassfullname elements
        // shows that a component can name more than one interface.
        assertEquals(2, doc.getElementsByTagName("module").getLength());
        assertEquals(3, doc.getElementsByTagName("component").getLength());
        assertEquals(4, doc.getElementsByTagName("bsclassfullname").getLength());
        // -nc adds the nc subtask and leaves out the session subtask, and -j2ee1.4 appears as
        // j2eeversion 14.
        assertEquals(1, doc.getElementsByTagName("nc").getLength());
        assertEquals(0, doc.getElementsByTagName("session").getLength());
        assertEquals("14", ((Element) doc.getElementsByTagName("ejbjardescriptor").item(0)).getAttribute("j2eeversion"));
    }

    @Test
    public void antRunWritesTheBeansAndTheDescriptorsThatReferToThemAndTheWebApplications() throws Exception {
        File out = tmp.getRoot();
        // With no options, sources and descriptors go under a folder per module and then per
        // component, for example src/demo/nc.itf.demo.IHello.
        TestFiles.ant(TestFiles.ejbgenerator(out, new String[0]));

        File hello = new File(out, "src/demo/nc.itf.demo.IHello/nc/itf/demo");
        assertTrue(new File(hello, "IHelloEjbBean.java").isFile());
        // The local home's create() returns the EjbLocalObject interface; web.xml names the same
        // interface as its local type.
        assertTrue(TestFiles.read(new File(hello, "IHelloEjbLocalHome.java")).indexOf("IHelloEjbLocalObject create()") > 0);
        Document ejbJar = TestFiles.xml(new File(out, "descriptor/demo/nc.itf.demo.IHello/ejb-jar.xml"));
        assertEquals("nc.itf.demo.IHelloEjbBean", text(ejbJar, "ejb-class"));
        assertEquals("nc.itf.demo.IHelloEjbLocalHome", text(ejbJar, "local-home"));
        // Without -j2ee1.3 the ejb-jar version is 2.1.
        assertEquals("2.1", ejbJar.getDocumentElement().getAttribute("version"));
        assertTrue(new File(out, "descriptor/calc/nc.itf.calc.IAdder/ejb-jar.xml").isFile());
        Document web = TestFiles.xml(new File(out, "descriptor/web.xml"));
        // web.xml has six ejb-local-ref entries; the second local element names the IHello local
        // interface.
        assertEquals(6, web.getElementsByTagName("ejb-local-ref").getLength());
        assertEquals("nc.itf.demo.IHelloEjbLocalObject", text(web, "local", 1));
        // applicationEJB.xml lists one jar per component, named after the component; the second
        // entry is IHello's.
        assertEquals("nc.itf.demo.IHello.jar", text(TestFiles.xml(new File(out, "descriptor/applicationEJB.xml")), "ejb", 1));
        Document app = TestFiles.xml(new File(out, "descriptor/application.xml"));
        // application.xml holds two web modules: portal_web with context root portal, and a second
        // with context root report.
        assertEquals(2, app.getElementsByTagName("web").getLength());
        assertEquals("portal_web", text(app, "web-uri"));
        assertEquals("portal", text(app, "context-root"));
        assertEquals("report", text(app, "context-root", 1));
        // The sources generated under src must compile, which TestFiles.compile reports as an
        // empty string.
        assertEquals("", TestFiles.compile(new File(out, "src")));
    }

    @Test
    public void singleModeWithJ2ee13WritesOneEjbJarPerModuleWithTheDtd() throws Exception {
        File out = tmp.getRoot();
        TestFiles.ant(TestFiles.ejbgenerator(out, new String[] {"-single", "-j2ee1.3"}));

        File ejbJar = new File(out, "descriptor/demo/ejb-jar.xml");
        // -single writes one ejb-jar.xml per module holding both of demo's sessions, and -j2ee1.3
        // brings the EJB 2.0 DTD.
        assertEquals(2, TestFiles.xml(ejbJar).getElementsByTagName("session").getLength());
        assertTrue(TestFiles.read(ejbJar).indexOf("DTD Enterprise JavaBeans 2.0") > 0);
        // In single mode no component folders appear, for descriptors or for sources, and the
        // module jar demo.jar takes the place of the per-component jars.
        assertFalse(new File(out, "descriptor/demo/nc.itf.demo.IHello").exists());
        assertTrue(new File(out, "src/demo/nc/itf/demo/IHelloEjbBean.java").isFile());
        assertEquals("demo.jar", text(TestFiles.xml(new File(out, "descriptor/application.xml")), "ejb", 1));
    }

    @Test(expected = BuildException.class)
    public void aDescriptorThatCannotBeWrittenFailsTheAntRun() throws Exception {
        File out = tmp.getRoot();
        File buildFile = TestFiles.ejbgenerator(out, new String[0]);
        // A plain file is put where the descriptor folder belongs after the build file is written,
        // so writing the descriptors fails and Ant must raise BuildException.
        TestFiles.write(new File(out, "descriptor"), "a file where the folder goes");
        TestFiles.ant(buildFile);
    }

    private String text(Document doc, String tag) {
        return text(doc, tag, 0);
    }

    /**
     * item returns null for a missing index, so a missing tag fails with a NullPointerException
     * rather than an assertion.
     */
    private String text(Document doc, String tag, int index) {
        return doc.getElementsByTagName(tag).item(index).getTextContent();
    }
}
