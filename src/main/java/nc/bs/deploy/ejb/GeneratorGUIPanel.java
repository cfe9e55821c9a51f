/*
 * Builds the Swing form for wrapper generation: two path fields, a generate button and a help
 * label, stacked one per row. On construction it fills the fields from a properties file if one
 * exists. Pressing the button first writes the current field values back to that file and then
 * runs the operator on the trimmed paths, so the last used paths reappear on the next start. Load
 * and save errors are reported through Logger.showThrowable and do not stop the panel.
 */
package nc.bs.deploy.ejb;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nc.bs.deploy.ejb.util.Logger;

/**
 * 代码生成工具应用程序主窗口界面的GUI组件
 *
 */
public class GeneratorGUIPanel extends JPanel implements IUserConfig{

	JTextField modulePathTextField = null;
	JTextField generatePathTextField = null;
	JCheckBox localCheckBox = new JCheckBox("Local");
	/**
	 * Built once with the no-argument constructor and reused for every button press.
	 */
	AbstractNCOperator ncGenerator = new NCEJBWrapperOperator();

	public GeneratorGUIPanel() {
		super();
		init();
	}

	public void init() {
		//swing object
		JLabel moduleLabel = new JLabel(
			"模块目录完整路径\n(例：D:\\work_space\\views\\NC_UAP_MW_3.5_dev\\NC_UAP_Middleware\\modules\\uap):");
		modulePathTextField = new JTextField();
		JLabel generateLabel =
			new JLabel("生成代码所在目录完整路径(例：d:\\elipse\\NC\\generated_src):");
		generatePathTextField = new JTextField();
		JButton btGenerate = new JButton("生成代码");
		//GridBagLayout
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		//panel
		this.setLayout(gridbag);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 0.0;
		// REMAINDER makes every component added with these shared constraints end its own row,
		// which gives a single-column layout.
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		gridbag.setConstraints(moduleLabel, c);
		this.add(moduleLabel);
		gridbag.setConstraints(modulePathTextField, c);
		this.add(modulePathTextField);
		gridbag.setConstraints(generateLabel, c);
		this.add(generateLabel);
		gridbag.setConstraints(generatePathTextField, c);
		this.add(generatePathTextField);
		JPanel panel = new JPanel();
		panel.add(btGenerate);
		gridbag.setConstraints(panel, c);
		this.add(panel);
		JLabel commentLabel = new JLabel("<html><font color=\"#0000FF\">说明：<br>1.该工具依赖于中间件框架，所以classpath中必须包含中间件框架JAR包和BS的class路径;<br>2.推荐使用方法，把该jar包加到开发环境的项目中，运行GeneratorGUIMain类;<br>3.文件生成的目录如果在开发环境中，可能因为ClearCase的原因，不能覆盖，导致代码生成失败，所以最好先生成到临时目录。</font><html>");
		gridbag.setConstraints(commentLabel, c);
		this.add(commentLabel);

		//add listener
		btGenerate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				doGenerate();
			}
		});
		
		Font font = new Font("Dialog",Font.PLAIN,12);
		moduleLabel.setFont(font);
		generateLabel.setFont(font);
		commentLabel.setFont(font);
		btGenerate.setFont(font);
		
		//add user config
		initUserConfig();
	}
	
	/**
	 * Copies the saved module and target paths into the text fields. When the file is missing or a
	 * key is absent, that field keeps its empty text.
	 */
	private void initUserConfig(){
		//init user config
		File file = new File(PROPERTIES_FILE);
		if(file.exists()){
			Properties properties = new Properties();
			try {
				FileInputStream in = new FileInputStream(file);
				try {
					// A failed load is logged and leaves the Properties partly or wholly empty, so
					// the lookups below return null and the fields stay unchanged.
					properties.load(in);
				} finally {
					// Closing in finally releases the stream even when load throws.
					in.close();
				}
			} catch (FileNotFoundException e) {
				Logger.showThrowable("file not found: " + file, e);
			} catch (IOException e) {
				Logger.showThrowable("file io error: " + file, e);
			}
			String modulePath = (String)properties.get(MODULE_PATH);
			String targetPath = (String)properties.get(TARGET_PATH);
			if(modulePath != null){
				modulePathTextField.setText(modulePath);
			}
			if(targetPath != null){
				generatePathTextField.setText(targetPath);
			}
		}
	}
	
	/**
	 * Overwrites the properties file with the current trimmed field values.
	 */
	private void saveUserConfig(){
		File file = new File(PROPERTIES_FILE);
		if(!file.exists()){
			try {
				// A failure here is only logged. The FileOutputStream below also creates a missing
				// file when it opens it.
				file.createNewFile();
			} catch (IOException e) {
				Logger.showThrowable("file io error: " + file, e);
			}
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			Properties properties = new Properties();
			String modulePath = modulePathTextField.getText().trim();
			String targetPath = generatePathTextField.getText().trim();
			// Blank fields are left out. After a save with an empty module field, the file holds
			// no module key, and the next start shows that field empty.
			if(modulePath.length() > 0) properties.setProperty(MODULE_PATH,modulePath);
			if(targetPath.length() > 0) properties.setProperty(TARGET_PATH,targetPath);
			properties.store(fos,"ejbgenerator");
		} catch (FileNotFoundException e) {
			Logger.showThrowable("file not found: " + file, e);
		} catch (IOException e) {
			Logger.showThrowable("file io error: " + file, e);
		} finally{
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					Logger.showThrowable("file io error: " + file, e);
				}
				fos = null;
			}
		}
	}

	/**
	 * 功能：点击生成工具主界面的生成按钮的动作方法<br>
	 * 参数：无<br>
	 * 返回值：无<br>
	 */
	private void doGenerate() {
		// The paths are trimmed but not checked, so empty paths reach the operator unchanged.
		String modulePath = modulePathTextField.getText().trim();
		String generatePath = generatePathTextField.getText().trim();
		//add user config
		saveUserConfig();
		//doGenerate
		ncGenerator.doGenerate(modulePath, generatePath);
		// This line runs only when the operator returns normally; an exception from doGenerate
		// skips the message, although the paths were already saved.
		Logger.showMessage("EJB包装类代码生成完成!", "提示", JOptionPane.INFORMATION_MESSAGE);
	}
}
