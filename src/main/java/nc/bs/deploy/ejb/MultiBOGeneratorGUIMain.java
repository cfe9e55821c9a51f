/*
 * Opens a fixed-size 600 by 240 window holding the multi-BO generator panel; closing the window
 * ends the program.
 */
package nc.bs.deploy.ejb;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class MultiBOGeneratorGUIMain {
    public  static void main(String[] args) {
        final JFrame frame = new JFrame();
        MultiBOGeneratorGUIPanel panel = new MultiBOGeneratorGUIPanel();
        frame.setContentPane(panel);
        // By default a JFrame only hides on close, so the JVM is exited explicitly here.
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setTitle("多个BO代码生成工具应用程序主界面:");
        frame.setResizable(false);
        frame.setSize(new Dimension(600, 240));
        
        frame.setVisible(true);
        frame.show();
    }
}
