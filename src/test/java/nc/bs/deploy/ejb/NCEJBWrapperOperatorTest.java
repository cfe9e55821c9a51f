/*
 * Runs the EJB wrapper generator over the fixture installation's modules folder and checks what it
 * writes to disk. It checks which per-component sources and XML descriptors appear, where the two
 * constructor flags and an optional component name place them, what the generated code declares,
 * and that it compiles. One test instead reads the demo module's descriptor through ModuleParser
 * to see which components it keeps. Each test writes into its own TemporaryFolder root, so the
 * file counts start from an empty directory.
 */
package nc.bs.deploy.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nc.bs.deploy.ejb.parser.ModuleParser;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NCEJBWrapperOperatorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit builds a new instance for each test, so this path is resolved every time; home() finds
     * the /nchome resource on the test class path, and its modules folder holds the demo and calc
     * modules.
     */
    private final String modules = new File(TestFiles.home(), "modules").getPath();

    public NCEJBWrapperOperatorTest() throws Exception {
    }

    @Test
    public void wrapperJobWritesSourcesThatNameEachOtherAndCompile() throws Exception {
        File out = tmp.getRoot();
        // With both flags true, the sources land straight under out in package folders and each
        // descriptor sits at out's top level, unlike the layouts the later tests check with the
        // second flag false.
        new NCEJBWrapperOperator(true, true).doGenerate(modules, out.getPath());

        File demo = new File(out, "nc/itf/demo");
        // The six files expected for the IHello component: home, EJB object, bean, method-constant
        // class, local class and local home.
        String[] files = {"IHelloHome", "IHelloEjbObject", "IHelloEjbBean", "IHello_Method_Const_Local",
            "IHello_Local", "IHelloHome_Local"};
        for (int i = 0; i < files.length; i++) {
            assertTrue(files[i], new File(demo, files[i] + ".java").isFile());
        }
        assertTrue(new File(out, "nc/itf/calc/IAdderEjbBean.java").isFile());
        assertTrue(TestFiles.read(new File(demo, "IHelloHome.java")).indexOf("IHelloEjbObject create()") > 0);
        // The local class must implement both IHello and IHelloAdmin, in that order; indexOf > 0
        // only requires the text to appear somewhere after the file's first character.
        assertTrue(TestFiles.read(new File(demo, "IHello_Local.java"))
                .indexOf("implements nc.itf.demo.IHello, nc.itf.demo.IHelloAdmin") > 0);
        String descriptor = TestFiles.read(new File(out, "IHello.xml"));
        assertTrue(descriptor.indexOf("<ejb-class>nc.itf.demo.IHelloEjbBean</ejb-class>") > 0);
        assertTrue(descriptor.indexOf("<local-home>nc.itf.demo.IHelloHome_Local</local-home>") > 0);
        // compile puts classes under out/classes and returns the empty string when javac succeeds,
        // otherwise javac's error output, so a failure shows the errors as the mismatch.
        assertEquals("", TestFiles.compile(out));
    }

    @Test
    public void componentsWithTxNoneOrNotRemoteAreSkipped() throws Exception {
        File moduleXml = new File(modules, "demo" + IUserConfig.MODULE_PATH_SUFFIX);
        IBSObjectMeta graph = new ModuleParser().parse(moduleXml.toURL());
        // The parsed graph's first child is taken as the demo module, and its children are the
        // component metas that parsing kept.
        IBSObjectMeta module = (IBSObjectMeta) graph.getChilds().iterator().next();
        List names = new ArrayList();
        for (Iterator i = module.getChilds().iterator(); i.hasNext();) {
            names.add(((IBSObjectMeta) i.next()).getName());
        }
        // The fixture's two IQuiet components, one with tx NONE and one not remote, must be
        // absent, leaving the other two in this order.
        assertEquals("[nc.itf.demo.IHello, nc.itf.demo.ICalc]", names.toString());
    }

    @Test
    public void oneComponentOutsideGuiModeGoesUnderSrcModuleAndComponent() throws Exception {
        File out = tmp.getRoot();
        // The name argument limits generation to ICalc; with both flags false its sources go under
        // src/<module>/<component name>/ and its descriptor under descriptor/.
        new NCEJBWrapperOperator("nc.itf.demo.ICalc", false, false).doGenerate(modules, out.getPath());

        File src = new File(out, "src/demo/nc.itf.demo.ICalc/nc/itf/demo");
        // Exactly the six files generated for ICalc, one of them ICalc_Local.java.
        assertEquals(6, src.list().length);
        assertTrue(new File(src, "ICalc_Local.java").isFile());
        assertTrue(new File(out, "descriptor/ICalc.xml").isFile());
        assertEquals(1, new File(out, "descriptor").list().length);
        // Generating one demo component must leave the calc module untouched.
        assertFalse(new File(out, "src/calc").exists());
    }

    @Test
    public void singleModeOutsideGuiModeLeavesOutTheComponentFolder() throws Exception {
        File out = tmp.getRoot();
        new NCEJBWrapperOperator(true, false).doGenerate(modules, out.getPath());

        assertTrue(new File(out, "src/demo/nc/itf/demo/IHelloEjbBean.java").isFile());
        assertTrue(new File(out, "src/calc/nc/itf/calc/IAdderEjbBean.java").isFile());
        // Three descriptors: IHello and ICalc from demo plus IAdder from calc, all in one shared
        // folder even though the sources are split by module.
        assertEquals(3, new File(out, "descriptor").list().length);
    }

    @Test
    public void anEmptyPathIsRefusedWithAWarningAndWritesNothing() throws Exception {
        File out = tmp.getRoot();
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Standard output is captured because the headless warning is printed there; the finally
        // block restores it even if doGenerate throws.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        try {
            new NCEJBWrapperOperator(true, true).doGenerate("", out.getPath());
        } finally {
            System.setOut(stdout);
        }
        // headless, Logger.showMessage prints the dialog's title before the message
        assertTrue(console.toString("UTF-8").indexOf("警告: 路径不能为空") >= 0);
        // An empty out folder shows that the refusal came before any file was written.
        assertEquals(0, out.list().length);
    }
}
