/*
 * Exercises proxy generation against the fixture modules under TestFiles.home(). It covers
 * NCBSProxyOperator for one component, GeneratorCmdBatchMain for whole module roots, and the
 * public-component parser from ParserFactory. The parser's graph of module and component metas and
 * its error messages are checked directly.
 */
package nc.bs.deploy.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.util.Iterator;

import nc.bs.deploy.ejb.parser.ParseException;
import nc.bs.deploy.ejb.parser.ParserFactory;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.reflect.IComponentPropertyMeta;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NCBSProxyOperatorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The fixture modules root; its demo module holds the proxy components these tests name.
     */
    private final File modules = new File(TestFiles.home(), "modules");

    public NCBSProxyOperatorTest() throws Exception {
    }

    @Test
    public void proxyJobWritesAForwardingClassThatCompiles() throws Exception {
        File out = tmp.getRoot();
        // The operator takes the proxy component name and two flags; doGenerate takes the module
        // folder and the output folder as paths.
        new NCBSProxyOperator("nc.itf.demo.HelloProxy", true, true)
                .doGenerate(new File(modules, "demo").getPath(), out.getPath());

        String proxy = TestFiles.read(new File(out, "nc/impl/demo/HelloProxyImpl.java"));
        // The proxy implements both property interfaces in property order, holds one field per
        // property and forwards each call with positional argument names.
        assertTrue(proxy.indexOf("public class HelloProxyImpl implements nc.itf.demo.IHello, nc.itf.demo.IHelloAdmin") > 0);
        assertTrue(proxy.indexOf("private nc.itf.demo.IHelloAdmin admin;") > 0);
        assertTrue(proxy.indexOf("public void setHello(nc.itf.demo.IHello hello)") > 0);
        assertTrue(proxy.indexOf("return hello.sayHello(arg0, arg1);") > 0);
        assertTrue(proxy.indexOf("admin.reset(arg0);") > 0);
        assertFalse(proxy.indexOf("label") > 0);
        assertEquals("", TestFiles.compile(out));
    }

    @Test
    public void batchMainGeneratesEveryComponentOfTheProxyModuleFiles() throws Exception {
        File out = tmp.getRoot();
        // The arguments are the modules root, the output root and the mode proxy. Output lands
        // under src/<module>, and exactly two classes are expected: HelloProxyImpl and
        // CalcProxyImpl.
        GeneratorCmdBatchMain.main(new String[] {modules.getPath(), out.getPath(), "proxy"});

        File impl = new File(out, "src/demo/nc/impl/demo");
        assertEquals(2, impl.list().length);
        assertTrue(new File(impl, "HelloProxyImpl.java").isFile());
        assertTrue(new File(impl, "CalcProxyImpl.java").isFile());
    }

    @Test
    public void batchMainSkipsAFolderWithoutAModuleDescriptor() throws Exception {
        // A root holding copies of demo's module.xml and proxy file, next to a notes folder with
        // no META-INF/module.xml; the run must still produce demo's proxy.
        File root = new File(tmp.getRoot(), "modules");
        String[] files = {"module.xml", "demo_proxy.module"};
        for (int i = 0; i < files.length; i++) {
            TestFiles.write(new File(root, "demo/META-INF/" + files[i]),
                    TestFiles.read(new File(modules, "demo/META-INF/" + files[i])));
        }
        TestFiles.write(new File(root, "notes/readme.txt"), "");
        File out = tmp.newFolder("out");
        GeneratorCmdBatchMain.main(new String[] {root.getPath(), out.getPath(), "proxy"});

        assertTrue(new File(out, "src/demo/nc/impl/demo/HelloProxyImpl.java").isFile());
    }

    @Test
    public void propertyTypeIsTheOnlyInterfaceOrTheOneEndingWithTheComponentName() throws Exception {
        // The graph's first child is the module and its first child is the component; the
        // component's package name holds the proxy component's name.
        IBSComponentMeta component = (IBSComponentMeta) firstChild(firstChild(parse("nc.itf.demo.HelloProxy")));
        assertEquals("nc.itf.demo.HelloProxy", component.getPackageName());
        Iterator properties = component.getProperties().iterator();
        IComponentPropertyMeta hello = (IComponentPropertyMeta) properties.next();
        IComponentPropertyMeta admin = (IComponentPropertyMeta) properties.next();
        // Properties keep declaration order, hello then admin, and each carries its chosen
        // interface as its type.
        assertEquals("hello nc.itf.demo.IHello", hello.getName() + " " + hello.getType());
        assertEquals("admin nc.itf.demo.IHelloAdmin", admin.getName() + " " + admin.getType());
        assertFalse(properties.hasNext());
    }

    @Test
    public void aPrivateComponentWithoutAMatchingInterfaceStopsTheParse() throws Exception {
        try {
            // Parsing BrokenProxy must throw. The expected text is checked with indexOf > 0, so it
            // must appear after the start of the message.
            parse("nc.itf.demo.BrokenProxy");
            fail();
        } catch (ParseException e) {
            assertTrue(e.getMessage().indexOf("Unmatched in module: demo has no interface!") > 0);
        }
    }

    @Test
    public void aReferenceToAPublicComponentStopsTheParse() throws Exception {
        // An inline module in which ShopProxy references Calc, a public component, and the only
        // private component is HelloService. The parse must reject the reference with a message
        // naming Calc and shop.
        File moduleXml = TestFiles.write(new File(tmp.getRoot(), "shop/META-INF/module.xml"), "<module name=\"shop\">"
                + "<public><component name=\"ShopProxy\"><implementation>nc.impl.demo.ShopProxyImpl</implementation>"
                + "<property name=\"calc\"><ref>Calc</ref></property></component>"
                + "<component name=\"Calc\"><implementation>nc.impl.demo.CalcImpl</implementation></component></public>"
                + "<private><component name=\"HelloService\"><implementation>nc.impl.demo.HelloImpl</implementation>"
                + "</component></private></module>");
        try {
            parse("ShopProxy", moduleXml);
            fail();
        } catch (ParseException e) {
            assertTrue(e.getMessage().indexOf("Calc in module: shop has no interface!") > 0);
        }
    }

    private IBSObjectMeta parse(String proxyName) throws Exception {
        return parse(proxyName, new File(modules, "demo/META-INF/module.xml"));
    }

    private IBSObjectMeta parse(String proxyName, File module) throws Exception {
        URL moduleXml = module.toURL();
        // The parser is created for one proxy component name and turns a module.xml URL into a
        // graph of module and component metas.
        return ParserFactory.getInstance().createModuleAllPubComponentParser(proxyName).parse(moduleXml);
    }

    private IBSObjectMeta firstChild(IBSObjectMeta meta) {
        // Takes the first child in iteration order; an empty child collection throws
        // NoSuchElementException.
        return (IBSObjectMeta) meta.getChilds().iterator().next();
    }
}
