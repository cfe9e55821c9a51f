package nc.bs.deploy.ejb;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.w3c.dom.Document;

import javax.tools.JavaCompiler;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.tools.ToolProvider;

/**
 * Test helper: writes and reads small text files, finds and compiles generated sources.
 */
public class TestFiles {

    /** The fixture installation: modules demo and calc (src/test/resources/nchome). */
    public static File home() throws Exception {
        // This works only while the resources sit in a directory, because new File(URI) rejects a
        // jar: URL.
        return new File(TestFiles.class.getResource("/nchome").toURI());
    }

    public static File write(File file, String text) throws IOException {
        // Missing parent folders are created, and an existing file is overwritten.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }

    public static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        byte[] buf = new byte[(int) file.length()];
        int n = 0;
        while (n < buf.length) {
            // read may return fewer bytes than asked for, so this loops until the buffer is full.
            n += in.read(buf, n, buf.length - n);
        }
        in.close();
        // UTF-8 here matches write.
        return new String(buf, "UTF-8");
    }

    /** The files under dir whose names end with suffix. */
    public static List find(File dir, String suffix) {
        List found = new ArrayList();
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or an I/O error, which counts as no files.
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                found.addAll(find(files[i], suffix));
            } else if (files[i].getName().endsWith(suffix)) {
                found.add(files[i]);
            }
        }
        return found;
    }

    /** Compiles every .java file under dir against the test class path; returns javac's errors. */
    public static String compile(File dir) throws IOException {
        List args = new ArrayList();
        // Class files land inside dir, but a later search for .java never picks them up.
        File classes = new File(dir, "classes");
        classes.mkdirs();
        args.add("-d");
        args.add(classes.getPath());
        args.add("-cp");
        // Generated sources compile against the running class path, so they see the fixtures and
        // stubs.
        args.add(System.getProperty("java.class.path"));
        List sources = find(dir, ".java");
        for (int i = 0; i < sources.size(); i++) {
            args.add(((File) sources.get(i)).getPath());
        }
        // This needs a JDK, because on a plain JRE the call returns null.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Null streams mean javac uses the process's own in and out; only its error output is
        // captured.
        int rc = javac.run(null, null, errors, (String[]) args.toArray(new String[0]));
        // "" signals success, which is what assertEquals("", compile(out)) relies on.
        return rc == 0 ? "" : errors.toString();
    }

    /** Parses a generated XML file; a DOCTYPE's DTD is not fetched. */
    public static Document xml(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without this feature, a DOCTYPE would make the parser fetch its DTD over the network.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder().parse(file);
    }

    /** Writes out/ejbgenerator.xml with GeneratorMain for the fixture home and the options. */
    public static File ejbgenerator(File out, String[] options) throws Exception {
        // The two fixed options come first, then the caller's; one option gives three arguments.
        String[] args = new String[options.length + 2];
        args[0] = "-srcHome=" + new File(home(), "modules").getPath();
        args[1] = "-destDir=" + out.getPath();
        System.arraycopy(options, 0, args, 2, options.length);
        GeneratorMain.main(args);
        return new File(out, "ejbgenerator.xml");
    }

    /** Runs the default target of an Ant build file, as Ant's launcher does. */
    public static void ant(File buildFile) {
        Project project = new Project();
        // init() loads Ant's built-in task and type definitions, which the build file needs.
        project.init();
        ProjectHelper.configureProject(project, buildFile);
        // The build file must declare a default target.
        project.executeTarget(project.getDefaultTarget());
    }
}
