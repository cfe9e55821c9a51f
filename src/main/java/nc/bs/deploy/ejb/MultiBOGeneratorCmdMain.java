/*
 * Runs multi-BO generation in batch, with no window, for each path listed in a text file, one path
 * per line. Each path becomes the module path, and the same path plus "_gen" becomes the output
 * folder; the first failed generation exits with status 1.
 */
package nc.bs.deploy.ejb;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MultiBOGeneratorCmdMain {
    public static void main(String[] args) {
        // Exactly one argument is required, the file listing the paths; any other count prints the
        // usage message and exits with status 1.
        if (args.length != 1) {
            usage();
            System.exit(1);
        }
        File boAddresses = new File(args[0]);
        if (boAddresses.exists()) {
            FileReader input;
            try {
                input = new FileReader(boAddresses);
                BufferedReader bInput = new BufferedReader(input);
                String boSrc;
                try {
                    boSrc = bInput.readLine();
                    // One panel is reused for every line; its module and output paths are reset
                    // before each generation.
                    MultiBOGeneratorGUIPanel multiBOGenerator = new MultiBOGeneratorGUIPanel();
                    while (boSrc != null) {
                        System.out.println("bo sourceh path: " + boSrc);
                        multiBOGenerator.setModulePath(boSrc);
                        // Example: the line /work/bo produces output in /work/bo_gen.
                        multiBOGenerator.setGeneratePath(new File(boSrc).getPath() + "_gen");
                        // A path without an nc/bs folder ends the run.
                        if (!multiBOGenerator.doGenerateMultiBO())
                            System.exit(1);
                        boSrc = bInput.readLine();
                    }
                    bInput.close();

                } catch (IOException e1) {
                    // Read errors become IllegalArgumentException, which ends the program.
                    throw new IllegalArgumentException("file content have problem!");
                }

            } catch (FileNotFoundException e) {
                throw new IllegalArgumentException("file not exist!");
            }
        } else {
            throw new IllegalArgumentException("file not exist!");
        }
    }

    private static void usage() {
        System.out.println("Please use it with bo src address file as the parameter");
    }
}
