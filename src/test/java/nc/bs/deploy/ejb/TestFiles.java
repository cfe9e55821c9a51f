package nc.bs.deploy.ejb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Test helper: writes and reads small text files.
 */
public class TestFiles {

    public static File write(File file, String text) throws IOException {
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
            n += in.read(buf, n, buf.length - n);
        }
        in.close();
        return new String(buf, "UTF-8");
    }
}
