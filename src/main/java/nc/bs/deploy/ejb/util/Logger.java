/*
 * Sends text and stack traces to System.out, not System.err, and shows messages or errors in modal
 * JOptionPane dialogs with no parent window. On a headless JVM the dialog methods fall back to
 * log, so batch and test runs never try to open a window.
 */
package nc.bs.deploy.ejb.util;

import java.awt.GraphicsEnvironment;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 生成工具的日志: log 输出到控制台, showMessage/showThrowable 弹出对话框
 * (without a display they are logged to the console instead).
 */
public class Logger {

	public static void log(String message) {
		System.out.println(message);
	}

	public static void log(String message, Throwable thr) {
		System.out.println(message);
		thr.printStackTrace(System.out);
	}

	public static void log(Throwable thr) {
		thr.printStackTrace(System.out);
	}

	public static void showMessage(Object message, String title, int messageType) {
		if (GraphicsEnvironment.isHeadless()) {
			log(title + ": " + message);
			return;
		}
		JOptionPane.showMessageDialog(null, message, title, messageType);
	}

	public static void showThrowable(String message, Throwable thr) {
		if (GraphicsEnvironment.isHeadless()) {
			log(message, thr);
			return;
		}
		StringWriter trace = new StringWriter();
		thr.printStackTrace(new PrintWriter(trace));
		// The message and the full trace go into a read-only text area of 15 rows and 60 columns
		// inside a scroll pane, so long traces stay readable in the dialog.
		JTextArea area = new JTextArea(message + "\n" + trace, 15, 60);
		area.setEditable(false);
		JOptionPane.showMessageDialog(null, new JScrollPane(area), "Error",
				JOptionPane.ERROR_MESSAGE);
	}
}
