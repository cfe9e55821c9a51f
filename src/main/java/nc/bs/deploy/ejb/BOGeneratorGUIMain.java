/*
 * Starts the BO code generator as a Swing window: it builds a BOGeneratorGUIPanel and makes it the
 * content of a fixed-size frame whose closing ends the JVM.
 */
package nc.bs.deploy.ejb;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * <p>
 * BO代码生成工具的GUI入口
 * </p>
 * 
 */
public class BOGeneratorGUIMain {

    /**
     * <p>BOGeneratorGUIMain的构造方法</p>
     */
    public BOGeneratorGUIMain() {
    }

    /**
     * 程序主方法
     * 
     * @param args 无意义
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        String generateName = "BO代码生成工具应用程序主界面:";
        BOGeneratorGUIPanel panel = new BOGeneratorGUIPanel(generateName);
        frame.setContentPane(panel);
        // Closing the window calls System.exit(0), which stops the JVM even while other threads
        // are still running.
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setTitle(generateName);
        frame.setResizable(false);
        // The frame is fixed at 600 by 240 pixels and cannot be resized.
        frame.setSize(new Dimension(600, 240));
        frame.setVisible(true);
        frame.show();

    }
}
