/*
 * Base driver for turning module descriptors into generated source: it parses a module URL into a
 * meta tree, prints each module's name, component count and component names through FileUtility,
 * then hands the tree to the NC source generator. Subclasses supply doGenerate, which drives the
 * run, and init, which is called at the start of every parse so it can fill the shared cp before
 * the parser is built from it. Only cp's single and guiMode flags reach the generator. Each
 * module's failures are logged and swallowed, so one bad module does not stop a caller looping
 * over several.
 */
package nc.bs.deploy.ejb;

import java.io.File;
import java.io.FileFilter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import nc.bs.deploy.ejb.generator.GenerateException;
import nc.bs.deploy.ejb.generator.GeneratorFactory;
import nc.bs.deploy.ejb.generator.IGenerator;
import nc.bs.deploy.ejb.parser.IParser;
import nc.bs.deploy.ejb.parser.ParseException;
import nc.bs.deploy.ejb.parser.ParserFactory;
import nc.bs.deploy.ejb.reflect.IBSComponentMeta;
import nc.bs.deploy.ejb.reflect.IBSModuleMeta;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.FileUtility;
import nc.bs.deploy.ejb.util.Logger;
import nc.bs.deploy.ejb.util.ModuleUtil;

/**
 * <p>
 * 代码生成的主控类，主要调用解析器生成内存结构，再调用代码生成器生成源代码
 * </p>
 * 
 */
public abstract class AbstractNCOperator implements IUserConfig {
    /** 编译器的配置属性 */
    private CompilerProperties cp = new CompilerProperties();
    /** 模块文件过滤器 */
    protected FileFilter moduleFilter;
    /** 是否single模式 */
    protected boolean single = true;
    /** 是否是GUI模式 */
    protected boolean guiMode = false;

    /**
     * <p>
     * NCOperator的默认构造方法
     * </p>
     */
    public AbstractNCOperator() {
        // The filter decides which entries under a modules root count as module directories in
        // getModuleUrls.
        moduleFilter = ModuleUtil.getModuleFilter();
    }

    /**
     * 实现代码生成的主方法
     * 
     * @param modulePath
     * @param generatePath
     */
    protected abstract void doGenerate(String modulePath, String generatePath);

    /**
     * 抽象的初始化方法，由子类实现
     */
    protected abstract void init();

    /**
     * <p>
     * 获取模块描述文件路径的list
     * </p>
     * <p>
     * 如果路径以modules结尾，则对其下每个模块目录追加MODULE_PATH_SUFFIX，
     * 否则直接对该路径追加MODULE_PATH_SUFFIX
     * </p>
     * 
     * @param modulePath
     * @return String[] 模块描述文件路径的list
     */
    protected String[] getModuleUrls(String modulePath) {
        Collection moduleUrls = new ArrayList();
        // modulePath is lower-cased before the check, so its case is ignored and it is compared
        // against the IUserConfig constant MODULES.
        if (modulePath.toLowerCase().endsWith(MODULES)) {// 以modules结尾则是模块根目录
            File file = new File(modulePath);
            File[] modules = file.listFiles(moduleFilter);
            // File.listFiles returns null when the path is not a readable directory, so that case
            // yields an empty array instead of an exception.
            if (modules == null) {
                return new String[] {};
            }
            for (int i = 0; i < modules.length; i++) {
                moduleUrls.add(modules[i].getAbsolutePath() + MODULE_PATH_SUFFIX);
            }
        } else {
            // Any other path is treated as a single module and is not checked for existence; for
            // example "d:/nc/modules/uap" gives one entry, that path followed by
            // MODULE_PATH_SUFFIX.
            moduleUrls.add(modulePath + MODULE_PATH_SUFFIX);
        }

        return (String[]) moduleUrls.toArray(new String[] {});
    }

    /**
     * 生成模块代码,module是url的形式
     * 
     * @param moduleUrl 模块所在路径
     * @param generatePath 生成代码所在路径
     */
    protected void doGenerateOneModule(URL moduleUrl, String generatePath) {

        // Stays null if parse fails, but that branch returns before generate is reached.
        IBSObjectMeta compilationGraph = null;

        // The outer catch of Throwable also covers runtime errors, for example a
        // ClassCastException in writeEJBInfo, so every failure ends as a log entry and never
        // leaves this method.
        try {
            try {
                compilationGraph = parse(moduleUrl); // 解析
                // Runs only after a successful parse, so the listing comes before generation; a
                // runtime failure here skips generation through the outer catch.
                writeEJBInfo(moduleUrl, compilationGraph);
            } catch (ParseException e) {
                Logger.log("Generate for module: " + moduleUrl + " error", e);
                return;
            }

            try {
                generate(compilationGraph, generatePath); // 生成代码
            } catch (GenerateException e) {
                Logger.log("Generate for module: " + moduleUrl + " error", e);
                return;
            }
        } catch (Throwable thr) {
            Logger.log("Generate for module: " + moduleUrl
                    + " unexpected error", thr);
        }
    }

    /**
     * 输出EJB信息：每个模块的名称、组件数量及各组件名称
     * 
     * @param moduleURL 模块所在路径
     * @param compilationGraph EJB信息
     */
    private void writeEJBInfo(java.net.URL moduleURL,
            IBSObjectMeta compilationGraph) {

        // The tree must be two levels deep: the root's children are IBSModuleMeta and their
        // children are IBSComponentMeta; any other child type throws a ClassCastException.
        Iterator iter = compilationGraph.getChilds().iterator();
        while (iter.hasNext()) {
            IBSModuleMeta element = (IBSModuleMeta) iter.next();

            // Writes one line per module with its component count, followed by one line per
            // component name.
            FileUtility.getInstance().println(element.getName(),
                    element.getChilds().size());

            Iterator iterator = element.getChilds().iterator();
            while (iterator.hasNext()) {
                IBSComponentMeta elementCom = (IBSComponentMeta) iterator.next();
                FileUtility.getInstance().println(elementCom.getName());
            }

        }
    }

    /**
     * 实现代码生成的过程
     * 
     * @param compilationGraph BO或EJB的内部结构对象
     * @param generatePath 生成代码所在路径
     * @exception GenerateException 生成器异常
     */
    protected void generate(IBSObjectMeta compilationGraph, String generatePath)
            throws GenerateException {
        // A new CompilerProperties is built on each call rather than reusing cp, so only destdir,
        // single, guiMode and the forced local=true reach the generator.
        CompilerProperties compilerProperties = new CompilerProperties();
        compilerProperties.setDestdir(generatePath);

        compilerProperties.setSingle(getCp().isSingle());
        compilerProperties.setGuiMode(getCp().isGuiMode());

        compilerProperties.setLocal(true);

        IGenerator generator = GeneratorFactory.getInstance()
                .createNCSourceGenerator(compilerProperties);
        generator.generate(compilationGraph);
    }

    /*
     * 从编译器参数中设置解析器的编译器参数
     */
    protected IBSObjectMeta parse(URL moduleUrl) throws ParseException {
        // 由子类完成初始化
        init();

        // cp holds whatever init set just above, which is why init has to come first.
        IParser compileParser = ParserFactory.getInstance().createParser(cp);
        return compileParser.parse(moduleUrl);
    }
    
    /**
     * Empty strings fail validation and a null argument throws NullPointerException; the warning
     * is a dialog when this object's guiMode field is true and a log line otherwise.
     */
    protected boolean validatePath(String modulePath,String generatePath){
        boolean valid = true;
        if (modulePath.length() == 0 || generatePath.length() == 0) {
            if (guiMode) {
                Logger.showMessage("路径不能为空", "警告",JOptionPane.WARNING_MESSAGE);// 弹出话框
            }
            else{
                Logger.log("路径不能为空");
            }
            valid = false;
        }
        
        return valid;
    }

    /**
     * Returns the live instance, not a copy, so a subclass's init can change the settings that
     * parse uses.
     */
    protected CompilerProperties getCp() {
        return cp;
    }
    
    
}
