/*
 * Opens a fixed-size, non-resizable window holding a GeneratorGUIPanel, where the user enters
 * paths and starts wrapper generation.
 */
package nc.bs.deploy.ejb;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * 功能：用于生成EJB包装类的应用程序工具UI。
 */
public class GeneratorGUIMain {
	/**
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		GeneratorGUIPanel panel = new GeneratorGUIPanel();
		frame.setContentPane(panel);
		//add listener
		frame.addWindowListener(new WindowAdapter() {
			// Closing the window ends the whole JVM rather than just hiding the frame.
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setTitle("代码生成工具应用程序主界面:");
		frame.setResizable(false);
		frame.setSize(new Dimension(600,240));
		frame.setVisible(true);
		frame.show();
	}
}
