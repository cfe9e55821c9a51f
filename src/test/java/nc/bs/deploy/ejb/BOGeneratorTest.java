/*
 * Drives the single-BO window, the multi-BO command line and the multi-BO panel. The tests check
 * which source and descriptor files appear, which old ones are removed and which BO classes are
 * picked. They use the HelloBO and CountBO fixtures and empty placeholder files in a temporary
 * folder.
 */
package nc.bs.deploy.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BOGeneratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void boWindowGeneratesTheEjbCodeOfOneBO() throws Exception {
        File out = tmp.getRoot();
        BOGeneratorGUIPanel panel = new BOGeneratorGUIPanel("bo");
        // In this window the module path field takes the full class name of the HelloBO fixture,
        // not a path.
        panel.modulePathTextField.setText("nc.bs.demo.HelloBO");
        panel.generatePathTextField.setText(out.getPath());
        // The first button found depth-first starts the generation. If there is none, button
        // returns null and this call fails.
        button(panel).doClick();

        // Six sources go into the BO's own package, HelloBO.xml goes to the output root, and the
        // client goes into nc/ui/demo, with the bs segment replaced by ui.
        String[] files = {"nc/bs/demo/HelloHome.java", "nc/bs/demo/Hello.java", "nc/bs/demo/HelloBOEjbBean.java",
            "nc/bs/demo/HelloBO_Method_Const_Local.java", "nc/bs/demo/HelloBO_Local.java",
            "nc/bs/demo/HelloBOHome_Local.java", "HelloBO.xml", "nc/ui/demo/HelloBO_Client.java"};
        for (int i = 0; i < files.length; i++) {
            assertTrue(files[i], new File(out, files[i]).isFile());
        }
        String bean = TestFiles.read(new File(out, "nc/bs/demo/HelloBOEjbBean.java"));
        // The two-argument greet overload is forwarded with the positional names arg0 and arg1.
        // The package-private hidden method and ejbCreate get no forwarding call.
        assertTrue(bean.indexOf("return bo.greet(arg0, arg1);") > 0);
        assertFalse(bean.indexOf("hidden") > 0 || bean.indexOf("bo.ejbCreate") > 0);
        // An empty string from TestFiles.compile is taken to mean that all generated sources
        // compiled.
        assertEquals("", TestFiles.compile(out));
    }

    @Test
    public void multiBOBatchGeneratesIntoGenAndDeletesTheOldFiles() throws Exception {
        File src = tmp.newFolder("src");
        TestFiles.write(new File(src, "nc/bs/demo/HelloBO.java"), "");
        File oldHome = TestFiles.write(new File(src, "nc/bs/demo/HelloHome.java"), "");
        File oldClient = TestFiles.write(new File(src, "nc/ui/demo/HelloBO_Client.java"), "");
        TestFiles.write(new File(src, "nc/bs/demo/GoneBO.java"), "");
        File goneHome = TestFiles.write(new File(src, "nc/bs/demo/GoneHome.java"), "");
        // The list file names the source root with a trailing separator, followed by a newline.
        File list = TestFiles.write(new File(tmp.getRoot(), "roots.txt"), src.getPath() + File.separator + "\n");

        MultiBOGeneratorCmdMain.main(new String[] {list.getPath()});

        // Output goes to a sibling folder named after the root plus _gen.
        File gen = new File(tmp.getRoot(), "src_gen");
        assertTrue(new File(gen, "nc/bs/demo/HelloBOEjbBean.java").isFile());
        assertTrue(new File(gen, "nc/ui/demo/HelloBO_Client.java").isFile());
        assertTrue(new File(gen, "HelloBO.xml").isFile());
        // HelloBO's old generated files are deleted from the source root. GoneHome.java is kept;
        // its GoneBO has only the empty file written here. The BO source itself stays.
        assertFalse(oldHome.exists());
        assertFalse(oldClient.exists());
        assertTrue(goneHome.exists());
        assertTrue(new File(src, "nc/bs/demo/HelloBO.java").exists());
    }

    @Test
    public void onlyBOsGeneratedBeforeAreTakenAndNamedFromTheirPath() throws Exception {
        File src = tmp.newFolder("src");
        // A BO is taken only if generated files exist beside it in src or in src_gen. HelloHome,
        // CountBOEjbBean and src_gen's AnyBOEjbBean mark three BOs, and NeverBO, which has none,
        // is left out.
        TestFiles.write(new File(src, "nc/bs/demo/HelloBO.java"), "");
        TestFiles.write(new File(src, "nc/bs/demo/HelloHome.java"), "");
        TestFiles.write(new File(src, "nc/bs/demo/CountBO.java"), "");
        TestFiles.write(new File(src, "nc/bs/demo/CountBOEjbBean.java"), "");
        TestFiles.write(new File(src, "nc/bs/demo/deep/AnyBO.java"), "");
        TestFiles.write(new File(tmp.getRoot(), "src_gen/nc/bs/demo/deep/AnyBOEjbBean.java"), "");
        TestFiles.write(new File(src, "nc/bs/demo/NeverBO.java"), "");

        MultiBOGeneratorGUIPanel panel = new MultiBOGeneratorGUIPanel();
        panel.setModulePath(src.getPath());
        panel.setGeneratePath(src.getPath() + "_gen");
        panel.doGenerateMultiBO();

        List names = new ArrayList(panel.boFullNames);
        Collections.sort(names);
        // Names come from the path below the root, so deep/AnyBO.java becomes
        // nc.bs.demo.deep.AnyBO. Sorting removes any dependence on the order in which files are
        // listed.
        assertEquals("[nc.bs.demo.CountBO, nc.bs.demo.HelloBO, nc.bs.demo.deep.AnyBO]", names.toString());

        // A root given with a trailing separator must yield the same names.
        panel.setModulePath(src.getPath() + File.separator);
        panel.doGenerateMultiBO();
        List again = new ArrayList(panel.boFullNames);
        Collections.sort(again);
        assertEquals(names, again);
    }

    /**
     * Searches depth-first and returns the first JButton in component order. A JButton is tested
     * before its own children, since it is also a Container.
     */
    private JButton button(Container container) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JButton) {
                return (JButton) children[i];
            }
            if (children[i] instanceof Container) {
                JButton found = button((Container) children[i]);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
