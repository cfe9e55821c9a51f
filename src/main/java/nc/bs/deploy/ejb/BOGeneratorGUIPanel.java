/*
 * Swing panel that takes a BO's fully qualified class name and an output directory and runs the BO
 * source generator on them. A click on the button validates both fields, saves them to the
 * BOPROPERTIES_FILE properties file, parses the class name into a meta tree, and generates code
 * into the directory. The same file is read back when the panel is built, to pre-fill the fields.
 * All messages, errors included, are only written to standard output by showMessage.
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

import nc.bs.deploy.ejb.generator.GenerateException;
import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.parser.IParser;
import nc.bs.deploy.ejb.parser.ParseException;
import nc.bs.deploy.ejb.parser.ParserFactory;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

public class BOGeneratorGUIPanel extends JPanel implements IUserConfig {
    //组件
    JTextField modulePathTextField=null;
    /**
     * These fields are created in init, so they stay null when the no-arg constructor is used.
     */
    JTextField generatePathTextField=null;
    JCheckBox localCheckBox = new JCheckBox("Local");
    /**
     * Constructor for BOGeneratorGUIPanel.
     * @param panelName Panel名称
     */
    public BOGeneratorGUIPanel(String panelName) {
        super();
        

        // init builds every child component and loads the saved settings, so this constructor is
        // the one that gives a working panel.
        setName(panelName);
        init();


    }
    /**
     * < p>构造方法</p>
     */
    public BOGeneratorGUIPanel() {
        // Skips init, so the panel has no children and its text fields remain null.
        super();
    }

    /**
     * <p>初始化GUI界面</p>
     */
    private void init() {
        //显示内容
        JLabel moduleLabel = new JLabel("BO完全限定名称(例：nc.bs.boexample.MyHelloBO):");
        modulePathTextField = new JTextField();
        JLabel generateLabel = new JLabel("生成代码所在目录完整路径(例：d:\\elipse\\NC\\generated):");
        generatePathTextField = new JTextField();
        //按钮
        JButton btGenerate = new JButton("生成代码");

        // Every constraint uses REMAINDER as its width, so each component gets its own row, and
        // fill BOTH with weightx lets rows stretch to the panel's width.
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);
        c.fill=GridBagConstraints.BOTH;
        c.weightx=10.0;
        c.gridwidth=GridBagConstraints.REMAINDER; //end row

        gridbag.setConstraints(moduleLabel, c);
        add(moduleLabel);
        gridbag.setConstraints(modulePathTextField, c);
        add(modulePathTextField);
        gridbag.setConstraints(generateLabel, c);
        add(generateLabel);
        gridbag.setConstraints(generatePathTextField, c);
        add(generatePathTextField);
        // The button sits inside a plain JPanel, whose default FlowLayout keeps it at its
        // preferred size instead of stretching across the row.
        JPanel panel = new JPanel();
        panel.add( btGenerate );
        gridbag.setConstraints(panel, c);
        add( panel );
        JLabel commentLabel = new JLabel(
            "<html><font color=\"#0000FF\">说明：<br>" +
            "1.该工具依赖于中间件框架，所以classpath中必须包含中间件框架JAR包和BS的class路径;<br>" +
            "2.推荐使用方法，把该jar包加到开发环境的项目中，运行BOGeneratorGUIMain类;<br>" +
            "3.文件生成的目录如果在开发环境中，可能因为ClearCase的原因，不能覆盖，导致代码生成失败，所以最好先生成到临时目录。" +
            "</font><html>");
        gridbag.setConstraints(commentLabel,c);
        add(commentLabel);

        //按钮处理
        btGenerate.addActionListener(new ActionListener() {
            // Runs on the Swing event thread, so the window does not respond until parsing and
            // generation finish.
            public void actionPerformed(ActionEvent e) {
                doGenerate();
            }
        });
        Font font = new Font("Dialog",Font.PLAIN,12);
        moduleLabel.setFont(font);
        generateLabel.setFont(font);
        commentLabel.setFont(font);
        btGenerate.setFont(font);
        // Must come last, because it writes into the text fields created above.
        initUserConfig();
    }
    
    /**
     * <p>从bogenerator.properties文件中读取用户的编译属性设置</p>
     * 
     */
    private void initUserConfig() {
        // A relative file name resolves against the working directory, so the saved settings
        // depend on where the tool is started.
        File file = new File(BOPROPERTIES_FILE);
        if(file.exists()){
            Properties properties = new Properties();
            try {
                // If loading fails, the error is shown and the properties stay empty, so the
                // fields keep their blank defaults.
                FileInputStream in = new FileInputStream(file);
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
            } catch (FileNotFoundException e) {
                showException(e);
            } catch (IOException e) {
                showException(e);
            }
            // A key that is absent leaves its field blank; a value that is present replaces the
            // empty text.
            String modulePath = (String)properties.get(MODULE_PATH);
            String targetPath = (String)properties.get(TARGET_PATH);
            if(modulePath!=null){
                modulePathTextField.setText(modulePath);
            }
            if(targetPath!=null){
                generatePathTextField.setText(targetPath);
            }
        }
        
        
    }

    /**
     * <p>保存用户编译属性,主界面上的编译属性进行保存，供用户以后编译时使用
     * </p>
     * 
     */
    private void saveUserConfig() {
        File file = new File(BOPROPERTIES_FILE);
        if(!file.exists()){
            try {
                // If creation fails the error is shown, but writing is still attempted below,
                // since FileOutputStream creates the file on its own.
                file.createNewFile();
            } catch (IOException e) {
               showException(e);
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // A new Properties replaces the whole file on each save, so a field left blank loses
            // its saved value; for example, with only a BO name entered, the file keeps just
            // MODULE_PATH.
            Properties properties = new Properties();
            String modulePath = modulePathTextField.getText().trim();
            String targetPath = generatePathTextField.getText().trim();
            if(modulePath.length()>0){
                properties.setProperty(MODULE_PATH,modulePath);
            }
            if(targetPath.length()>0){
                properties.setProperty(TARGET_PATH,targetPath);
            }
    
            properties.store(fos,"ejbgenerator");
        } catch (FileNotFoundException e) {
            showException(e);
            return;
        } catch (IOException e) {
            showException(e);
            return;
        }
        finally{
            // Closing happens in finally so the stream is released on both the success and the
            // error paths.
            if(fos!=null){
                try {
                    fos.close();
                } catch (IOException e1) {
                    showException(e1);
                }
                fos=null;
            }
        }
        
    }

    /**
     * Generates the code for the BO entered in the panel
     * 
     */
    private void doGenerate() {
    
        // Both values are trimmed, so a field holding only spaces counts as empty in validatePath.
        String modulePath = modulePathTextField.getText().trim();
        String generatePath = generatePathTextField.getText().trim();
        boolean valid = validatePath(modulePath,generatePath);
        if(!valid){
            return;
        }
        //保存用户配置
        saveUserConfig();

        // A failure is shown by doGenerateOneBO, and the success note is then left out.
        if (!this.doGenerateOneBO(modulePath,generatePath))
            return;
        
        // showMessage ignores the type and only prints to the console.
        this.showMessage("代码生成完成!","提示",JOptionPane.INFORMATION_MESSAGE);
    }


    /**
     * <p>生成单个BO的代码,BO以完全限定名称给出</p>
     * 
     */
    private boolean doGenerateOneBO(String boFullName, String generatePath) {

        // Returns false as soon as either step fails, after printing the stack trace and passing
        // the exception to showException.
        IBSObjectMeta compilationGraph = null;

        try {
            compilationGraph = parse(boFullName); // 解析
        } catch (ParseException e1) {
            e1.printStackTrace();
            this.showException(e1);
            return false;
        }

            try {
                generate(compilationGraph,generatePath); // 生成代码
            } catch (GenerateException e2) {
                e2.printStackTrace();
                this.showException(e2);
                return false;
            }
        return true;
    }

    /**
     * <p>实现代码生成的过程</p>
     * 
     * @param compilationGraph BO或EJB的内部结构对象
     * @param generatePath 生成代码所在路径
     * @throws GenerateException 生成器异常
     */
    protected void generate(IBSObjectMeta compilationGraph,String generatePath) throws GenerateException {
        // Unlike the module driver, guiMode is forced to true and single keeps its default of
        // false, and the factory's BO generator is used instead of the NC one.
        CompilerProperties compilerProperties = new CompilerProperties();
        compilerProperties.setDestdir(generatePath);
        compilerProperties.setGuiMode(true);
        compilerProperties.setLocal(true);
        IGenerator generator
            = GeneratorFactory.getInstance().createNCBOSourceGenerator(
                compilerProperties);
        generator.generate(compilationGraph);
    }

    /**
     * <p>从编译器参数中设置解析器的编译器参数</p>
     * 
     * @param boFullName BO完全限定名称
     * @return nc.bs.deploy.ejb.reflect.IBSObjectMeta
     * @throws ParseException
     * 
     */
    protected IBSObjectMeta parse(String boFullName) throws ParseException {
        // A default CompilerProperties is built on each call, and the parser receives the class
        // name as a string instead of a module URL.
        CompilerProperties cp = new CompilerProperties();
        IParser compileParser = ParserFactory.getInstance().createParser(cp);
        return compileParser.parse(boFullName);
    }

    /**
     * <p>验证路径设置是否为空</p>
     * 
     * @param modulePath 模块所在路径
     * @param generatePath 生成代码所在路径
     * @return boolean 路径是否合法
     * 
     */
    private boolean validatePath(String modulePath,String generatePath){
        boolean valid = true;
        // Validation only checks that both fields are non-empty; it does not check that the class
        // or directory exists.
        if (modulePath.length() == 0 || generatePath.length() == 0) {
            this.showMessage("路径不能为空", "警告",JOptionPane.WARNING_MESSAGE);
            valid = false;
        }
        
        return valid;
    }
    
    /**
     * <p>显示内容</p>
     * 
     */
    protected void showMessage(Object message,String title,int messageType) {
        // The title is printed first; a Throwable is written as a stack trace to standard error,
        // anything else as text to standard output.
        System.out.println(title);
        if(message instanceof Throwable)
            ((Throwable)message).printStackTrace();
        else
            System.out.println(message);

    }
    
    protected void showException(Exception exception){
        // The exception's class name serves as the title of the message.
        this.showMessage(exception,exception.getClass().getName(),JOptionPane.ERROR_MESSAGE );

    }
    
    public static void main(String[] args) {
        new BOGeneratorGUIPanel();
    }
}
