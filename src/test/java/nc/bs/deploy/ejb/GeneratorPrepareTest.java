/*
 * Builds a small home with two modules: one that has a proxy component file, and one with only
 * module.xml. It runs GeneratorPrepare.main and checks the copied module tree and the Ant command
 * line written to ejbgentemp.bat.
 */
package nc.bs.deploy.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeneratorPrepareTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void layoutModeCopiesEachProxyModuleAndWritesItsAntLine() throws Exception {
        File home = tmp.getRoot();
        File metaInf = new File(home, "modules/demo/META-INF");
        TestFiles.write(new File(metaInf, "module.xml"), "<module name=\"demo\"/>");
        // The single public component of this file supplies both proxy_code, from its name, and
        // ejb_code, from its implementation, in the expected command.
        TestFiles.write(new File(metaInf, "Hello_proxy.module"), "<module>\n<public>\n"
                + "  <component name=\"nc.itf.demo.HelloProxy\">\n"
                + "    <implementation>nc.impl.demo.HelloProxyImpl</implementation>\n"
                + "  </component>\n</public>\n</module>\n");
        TestFiles.write(new File(metaInf, "dao.module"), "<module/>");
        new File(home, "modules/empty/META-INF").mkdirs();
        TestFiles.write(new File(home, "modules/empty/META-INF/module.xml"), "<module name=\"empty\"/>");

        GeneratorPrepare.main(new String[] {home.getPath(), "modules", "out", "null"});

        // Each proxy component gets its own copy of the module's META-INF under
        // out/gen/module/component, dao.module included. The empty module gets no folder, so
        // out/gen holds one entry.
        File copied = new File(home, "out/gen/demo/nc.itf.demo.HelloProxy/modules/demo/META-INF");
        assertTrue(new File(copied, "module.xml").isFile());
        assertTrue(new File(copied, "Hello_proxy.module").isFile());
        assertTrue(new File(copied, "dao.module").isFile());
        assertEquals(1, new File(home, "out/gen").list().length);
        assertEquals("ant -buildfile ejbbuild.xml -Dmodule.code=demo -Dproxy_code=nc.itf.demo.HelloProxy"
                + " -Dejb_code=nc.impl.demo.HelloProxyImpl ejbpackage\n",
                TestFiles.read(new File(home, "ejbgentemp.bat")));
    }
}
