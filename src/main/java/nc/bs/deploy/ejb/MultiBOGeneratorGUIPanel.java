/*
 * Provides a Swing panel that regenerates EJB code for every business-object (BO) source under a
 * source root's nc/bs tree. A BO is included only if it already has generated EJB classes.
 * Clicking the button runs doGenerate, which reads the typed path, derives a sibling "_gen" output
 * directory, saves the path to a properties file and walks the tree. Each BO is passed through the
 * inherited parse and generate methods, and the old deploy files of each BO that succeeded are
 * deleted. The fields modulePath, generatePath and boFullNames are set by doGenerate and read by
 * the later steps, so those steps rely on it having run first. At construction the last saved path
 * is loaded back into the text field.
 */
package nc.bs.deploy.ejb;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nc.bs.deploy.ejb.generator.GenerateException;
import nc.bs.deploy.ejb.parser.ParseException;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

public class MultiBOGeneratorGUIPanel extends BOGeneratorGUIPanel {

    /**
     * Created in init and read by doGenerate and saveUserConfig as the only source of the module
     * path.
     */
    JTextField modulePathTextField = null;
    
    /**
     * Dotted class names such as "nc.bs.ab.XyBO", refilled on each doGenerateMultiBO run.
     */
    Collection boFullNames = new ArrayList();
    
    /**
     * Trimmed text-field value, overwritten on each click.
     */
    String modulePath = "";
    
    /**
     * Module path plus "_gen". Every BO of one run is generated into this directory.
     */
    String generatePath = "";

    public MultiBOGeneratorGUIPanel() {
        super();
        // Builds the widgets first, because initUserConfig at the end of init writes into the text
        // field.
        init();
    }
    private void init(){
        JLabel moduleLabel = new JLabel("BO代码所在目录完整路径(例：d:\\elipse\\NC\\src):");
        modulePathTextField = new JTextField();
        JButton btGenerate = new JButton("生成代码");
        
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        
        this.setLayout(gridbag);
        
        // Every component takes a whole row and stretches horizontally, so the components stack
        // vertically.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        
        gridbag.setConstraints(moduleLabel, c);
        this.add(moduleLabel);
        
        gridbag.setConstraints(modulePathTextField, c);
        this.add(modulePathTextField);
        
        // Wrapping the button in its own JPanel keeps it at its natural size instead of stretching
        // it across the row.
        JPanel panel = new JPanel();
        panel.add(btGenerate);
        gridbag.setConstraints(panel, c);
        this.add(panel);
        
        JLabel commentLabel = new JLabel("<html><font color=\"#0000FF\">说明：<br>"+
                "1.该工具依赖于中间件框架，所以classpath中必须包含中间件框架JAR包和BS的class路径;<br>"+
                "2.推荐使用方法，把该jar包加到开发环境的项目中，运行MultiBOGeneratorGUIMain类;<br>"+
                "3.文件生成的目录如果在开发环境中，可能因为ClearCase的原因，不能覆盖，导致代码生成失败，所以最好先生成到临时目录。</font><html>");
        gridbag.setConstraints(commentLabel, c);
        this.add(commentLabel);
        
        // The whole generation runs synchronously on the Swing event thread.
        btGenerate.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                doGenerate();
            }
            
        });
        
        Font font = new Font("Dialog", Font.PLAIN, 12);
        moduleLabel.setFont(font);
        commentLabel.setFont(font);
        btGenerate.setFont(font);
        
        // Must follow the creation of modulePathTextField, which it fills.
        initUserConfig();
    }
    
    private void initUserConfig(){
        File file = new File(MULTIBOPROPERTIES_FILE);
        
        // Without a saved file the path field stays empty.
        if (file.exists()){
            Properties properties = new Properties();
            try {
                FileInputStream in = new FileInputStream(file);
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
            } catch (FileNotFoundException e) {
               this.showException(e);
            } catch (IOException e) {
                this.showException(e);
            }
            // If loading failed, the properties stay empty, so targetPath is null and the field is
            // left unchanged after the error is shown.
            String targetPath = (String)properties.get(TARGET_PATH);
            if(targetPath != null){
                this.modulePathTextField.setText(targetPath);
            }
        }
    }
    
    private void saveUserConfig(){
        File file = new File(MULTIBOPROPERTIES_FILE);
        
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                this.showException(e);
            }
        }
        
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // A fresh Properties holding only TARGET_PATH, so store rewrites the file with that
            // single key.
            Properties properties = new Properties();
            String targetPath = this.modulePathTextField.getText().trim();
            // A blank path writes no key, and the next start then leaves the field empty.
            if(targetPath.length() > 0){
                properties.setProperty(TARGET_PATH, targetPath);
            }
            
            properties.store(fos, "ejbgenerator");
        } catch (FileNotFoundException e) {
            this.showException(e);
            return;
        } catch (IOException e) {
            this.showException(e);
            return;
        }finally{
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    this.showException(e);
                }
                fos = null;
            }
        }
    }

    /**
     * 开始生成代码
     * 
     */
    public void doGenerate() {
        // The output directory is always the module path, without a trailing separator, plus
        // "_gen", e.g. "d:\src\" gives "d:\src_gen".
        this.modulePath = this.modulePathTextField.getText().trim();
        this.generatePath = new File(modulePath).getPath()+"_gen";
        boolean valid = this.validatePath();
        if(!valid){
            return;
        }
        // Saved only after validation, so an empty path is never written.
        this.saveUserConfig();
        // Without an nc/bs folder the warning is shown and nothing is generated.
        if (!this.doGenerateMultiBO())
            return;
        // This message appears even when single BOs failed, because doGenerateOneBO reports each
        // error itself.
        this.showMessage("代码生成完成!", "提示", JOptionPane.INFORMATION_MESSAGE);
    }
    
    public boolean doGenerateMultiBO() {
        // Java accepts the forward slash as a separator on Windows too.
        File boSrc = new File(this.modulePath + "/nc/bs");
        // A missing "nc/bs" folder is reported and ends only this action; the caller decides what
        // follows.
        if (!boSrc.exists() || !boSrc.isDirectory()) {
            showMessage("该目录不存在!", "警告", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Cleared so that a second click does not regenerate BOs collected by an earlier run.
        boFullNames.clear();
        getBOFullNames(boSrc);
        Iterator iter = boFullNames.iterator();
        while(iter.hasNext()){
            String element = (String) iter.next();
            //生成之后，把原来的部署类文件等删除，不需要再部署
            // (only after a successful generation: a BO that failed keeps its files)
            if (this.doGenerateOneBO(element))
                this.deleteOldDeployFile(element, this.modulePath.replace('\\', '/'));
        }
        return true;
    }
    
    /**
     * 生成之后，把原来的部署类文件等删除，不需要再部署
     * @param rootDir 所编译的源文件根路径
     * @param boName 去掉了源文件路径的BO全名
     */
    private void deleteOldDeployFile(String boName, String rootDir){
        // For "nc.bs.ab.XyBO" this takes the text after the last dot and drops the trailing two
        // characters, giving "Xy". The name is expected to end in "BO".
        String strBo = boName.substring(boName.lastIndexOf(".") + 1, boName.length() - 2);
        // Same example: "nc.bs.ab" becomes "nc/bs/ab", and dirPath becomes rootDir + "/nc/bs/ab".
        String packagePath = boName.substring(0, boName.lastIndexOf(".")).replace('.', '/');
        String dirPath = rootDir+"/"+packagePath;
        // Sixteen candidate files: six old bs classes, three ui classes, six new bs classes and
        // one XML descriptor.
        String[] names = new String[16];
        //bs
        names[0] = dirPath+"/_"+strBo+"_Local_.java";
        names[1] = dirPath+"/_"+strBo+"_Method_Const_Local_.java";
        names[2] = dirPath+"/_"+strBo+"Home_Local_.java";
        names[3] = dirPath+"/"+strBo+".java";
        names[4] = dirPath+"/"+strBo+"BO_wrapper.java";
        names[5] = dirPath+"/"+strBo+"Home.java";
        //ui
        // A BO right in the bs package, as "nc/bs", gives "nc/ui".
        int bs = (packagePath + "/").indexOf("/bs/");
        // For "nc/bs/ab", bs is 2, so the result is "nc" + "/ui" + "/ab" = "nc/ui/ab". Only the
        // first "/bs/" is replaced.
        String uiname = packagePath.substring(0, bs)+"/ui"+packagePath.substring(bs + "/bs".length());
        names[6] = rootDir+"/"+uiname+"/_"+strBo+"_stub_.java";
        names[7] = rootDir+"/"+uiname+"/_"+strBo+"Home_stub_.java";
        // Unlike strBo, this keeps the "BO" suffix, e.g. "XyBO".
        String newStrBO = boName.substring(boName.lastIndexOf(".")+1);
        names[8] = rootDir+"/"+uiname+"/"+newStrBO+"_Client.java";
        //new bs
        names[9] = dirPath + "/" + newStrBO + "_Local.java";
        names[10] = dirPath + "/" + newStrBO + "EjbBean.java";
        names[11] = dirPath + "/" + newStrBO + "Home_Local.java";
        names[12] = dirPath + "/I" + newStrBO + "_Method_Const_Local.java";
        names[13] = dirPath + "/I" + newStrBO + "EjbObject.java";
        names[14] = dirPath + "/I" + newStrBO + "EjbHome.java";
        // The XML file sits directly in the module root, not in the package directory.
        names[15] = this.modulePath + "/" + newStrBO + ".xml";
        // Files that don't exist are skipped. A failed delete is only printed, and the loop goes
        // on with the rest.
        for(int i = 0; i < names.length; i++){
            File f = new File(names[i]);
            if(f.exists()){
                boolean b = f.delete();
                if(!b){
                    System.out.println("删除失败："+names[i]);
                }
            }
        }
    }
    /**
     * Recurses depth-first. The filter passes every directory and only those BO files whose
     * generated classes already exist.
     */
    private void getBOFullNames(File boSrc){
        File[] boFiles = boSrc.listFiles(new BOFileFilter());
        for(int i = 0; i < boFiles.length; i++){
            File file = boFiles[i];
            if(!file.isDirectory()){
                this.addBOFullName(file);
            }else{
                this.getBOFullNames(file);
            }
        }
    }
    
    private void addBOFullName(File boFile){
        String boFullName = "";//完整的BO类名，以"."分隔
        String boAbsolutePath = boFile.getAbsolutePath();
        // Absolute module path plus one separator, so its length is exactly the prefix to strip
        // from each file's absolute path.
        StringBuffer boPrefix = new StringBuffer(new File(this.modulePath).getAbsolutePath());
        boPrefix.append(File.separator);
        // Removes the absolute module path plus its separator to leave the package-relative path,
        // so a relative path or one with a trailing separator works too.
        boAbsolutePath = boAbsolutePath.substring(boPrefix.length());
        // Drops ".java" (five characters), leaving e.g. "nc\bs\ab\XyBO".
        boAbsolutePath = boAbsolutePath.substring(0, boAbsolutePath.length() - 5);
        // Each separator becomes a dot, e.g. "nc\bs\ab\XyBO" gives "nc.bs.ab.XyBO".
        boFullName = boAbsolutePath.replace(File.separatorChar, '.');
        // An empty name is not added to the list.
        if(boFullName.length() > 0){
            this.boFullNames.add(boFullName);
        }
    }
    
    /**
     * Returns true only when both parsing and generation succeed. doGenerateMultiBO deletes old
     * files only on true.
     */
    private boolean doGenerateOneBO(String boFullName){
        IBSObjectMeta compilationGraph = null;
        try {
            compilationGraph = this.parse(boFullName);
        } catch (ParseException e1) {
            // A failure is reported and only this BO is skipped. The caller then keeps its old
            // deploy files.
            e1.printStackTrace();
            showException(e1);
            return false;
        }
        try {
            this.generate(compilationGraph, this.generatePath);
        } catch (GenerateException e2) {
            e2.printStackTrace();
            showException(e2);
            return false;
        }
        return true;
    }
    /**
     * 验证路径合法性
     * @return
     */
    private boolean validatePath() {
        // Checks only that the path is non-empty. Its existence is checked later, through the
        // nc/bs folder in doGenerateMultiBO.
        boolean valid = true;
        
        if(this.modulePath.length() == 0){
            this.showMessage("路径不能为空", "警告", JOptionPane.WARNING_MESSAGE);
            valid = false;
        }
        
        return valid;
    }
    /**
     * Accepts every directory so that recursion continues, and accepts a BO file if any one of
     * three generated files exists.
     */
    private class BOFileFilter implements FileFilter{
        
        /* (non-Javadoc)
         * @see java.io.FileFilter#accept(java.io.File)
         */
        public boolean accept(File pathname) {
            if(pathname.isDirectory()){
                return true;
            }
            //非目录且以"BO.java"结尾时，只接受已经生成过ejb的BO：老版本的{BOName}Home在BO类同目录下，
            //新版本的EjbBean在BO类同目录或{ModuleName}_gen目录下。
            String boFile = pathname.getAbsolutePath();
            if(pathname.getName().endsWith(BOSUFFIX)){
                // Cutting seven characters removes "BO.java": ".../XyBO.java" gives
                // ".../XyHome.java".
                StringBuffer oldBoGeneratedHome = new StringBuffer(boFile.substring(0, boFile.length() - 7));
                oldBoGeneratedHome.append("Home.java");
                File oldHomeFile = new File(oldBoGeneratedHome.toString());
                
                // Cutting five characters removes only ".java": ".../XyBO.java" gives
                // ".../XyBOEjbBean.java".
                StringBuffer newBoGeneratedBeanInBOFolder = new StringBuffer(boFile.substring(0, boFile.length() - 5));
                newBoGeneratedBeanInBOFolder.append("EjbBean.java");
                File newBeanFileInBOFolder = new File(newBoGeneratedBeanInBOFolder.toString());
                
                // The path is cut at its first "nc" folder. Without it indexOf returns -1 and
                // substring throws.
                String nc = File.separator + "nc" + File.separator;
                // For "d:\src\nc\bs\ab\XyBO.java" this builds "d:\src" + "_gen/" + "nc\bs\ab\XyBO"
                // + "EjbBean.java". This matches the "_gen" directory that doGenerate derives when
                // the root sits just above nc.
                StringBuffer newBoGeneratedBean = new StringBuffer(boFile.substring(0, boFile.indexOf(nc)));
                newBoGeneratedBean.append("_gen/");
                newBoGeneratedBean.append(boFile.substring(boFile.indexOf(nc) + 1, boFile.length() - 5));
                newBoGeneratedBean.append("EjbBean.java");
                File newBeanFile = new File(newBoGeneratedBean.toString());
                return oldHomeFile.exists() || newBeanFile.exists() || newBeanFileInBOFolder.exists();
            }
            return false;
        }
    }
    
    /**
     * Unlike BOFileFilter, this accepts any file with the BO suffix, whether or not generated
     * classes exist.
     */
    private class BOSuffixFileFilter implements FileFilter{

        /* (non-Javadoc)
         * @see java.io.FileFilter#accept(java.io.File)
         */
        public boolean accept(File pathname) {
            if(pathname.isDirectory()){
                return true;
            }
            //非目录，以"BO.java"结尾。
            if(pathname.getName().endsWith(BOSUFFIX)){

                
                return true;
            }
            return false;
        }
    }
    
    /**
     * @return Returns the generatePath.
     */
    public String getGeneratePath() {
        return generatePath;
    }
    /**
     * @param generatePath The generatePath to set.
     */
    public void setGeneratePath(String generatePath) {
        this.generatePath = generatePath;
    }
    /**
     * @return Returns the modulePath.
     */
    public String getModulePath() {
        return modulePath;
    }
    /**
     * @param modulePath The modulePath to set.
     */
    public void setModulePath(String modulePath) {
        // doGenerate overwrites this from the text field, so a value set here lasts only until the
        // next click.
        this.modulePath = modulePath;
    }
}
