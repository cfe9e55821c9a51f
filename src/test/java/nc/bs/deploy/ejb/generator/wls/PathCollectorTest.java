/*
 * Checks the relative class path entries that PathCollector gathers from a home folder. On the
 * fixture installation, the shared-library list puts folders, each with a trailing slash, ahead of
 * archives. A home with no modules folder still yields resources/ in both lists.
 */
package nc.bs.deploy.ejb.generator.wls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import nc.bs.deploy.ejb.TestFiles;

import org.junit.Test;

public class PathCollectorTest {

    @Test
    public void foldersComeBeforeJarsEachSortedAndSourceAndParserJarsAreLeftOut() throws Exception {
        PathCollector collector = new PathCollector(TestFiles.home().getPath());
        // Within each group the entries follow plain string order: external first, then modules
        // calc, demo and uap, then the top-level resources/, followed by the .jar and .zip files,
        // also sorted by path.
        assertEquals("[external/classes/, external/extension/classes/, external/resources/,"
                + " modules/calc/classes/, modules/calc/extension/classes/, modules/calc/resources/,"
                + " modules/demo/classes/, modules/demo/extension/classes/, modules/demo/resources/,"
                + " modules/uap/classes/, modules/uap/extension/classes/, modules/uap/resources/, resources/,"
                + " external/lib/ext.jar, lib/a.jar, lib/b.zip, modules/demo/lib/demo.jar]",
                collector.collectShareLibPathArray().toString());
    }

    @Test
    public void aHomeWithoutModulesGivesItsOtherPaths() throws Exception {
        PathCollector collector = new PathCollector(new File(TestFiles.home(), "lib").getPath());
        assertTrue(collector.collectShareLibPathArray().contains("resources/"));
        assertTrue(collector.collectPathArray().contains("resources/"));
    }
}
