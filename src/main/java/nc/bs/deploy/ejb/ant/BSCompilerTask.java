/*
 * Ant task that parses the declared business-service modules into one object graph and runs
 * generator subtasks against it, all sharing one CompilerProperties built from the task's
 * attributes. Ant calls the create methods for nested elements, which fill the module list and the
 * ordered subtask list. Execute then validates and parses. Next it runs the ejb-ref, IBM binding
 * and application descriptor subtasks against a graph of every module under the nc home. Only
 * after that does it run the listed subtasks in the order they were added. Those three subtasks
 * live in fields instead of the list, so they receive the full graph rather than the declared one.
 */
package nc.bs.deploy.ejb.ant;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.ant.bea.wls.ejb.WebLogicSubTask;
import nc.bs.deploy.ejb.ant.dd.ApplicationDotXmlSubTask;
import nc.bs.deploy.ejb.ant.dd.EJBRefXmlSubTask;
import nc.bs.deploy.ejb.ant.dd.EjbJarDotXmlSubTask;
import nc.bs.deploy.ejb.ant.dd.IBMBndRefSubTask;
import nc.bs.deploy.ejb.ant.dd.WebDotXmlSubTask;
import nc.bs.deploy.ejb.ant.home.LocalHomeInterfaceSubTask;
import nc.bs.deploy.ejb.ant.ibm.was.ejb.WebsphereSubTask;
import nc.bs.deploy.ejb.ant.itf.LocalInterfaceSubTask;
import nc.bs.deploy.ejb.ant.nc.NCSubTask;
import nc.bs.deploy.ejb.ant.session.SessionSubTask;
import nc.bs.deploy.ejb.parser.BSModule;
import nc.bs.deploy.ejb.parser.IParser;
import nc.bs.deploy.ejb.parser.ModuleParser;
import nc.bs.deploy.ejb.parser.ParseException;
import nc.bs.deploy.ejb.parser.ParserFactory;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;
import nc.bs.deploy.ejb.util.Logger;
import nc.bs.deploy.ejb.util.ModuleUtil;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class BSCompilerTask extends Task  {

    /**
     * Kept in creation order, and execute runs them in that order, so the order of nested elements
     * in the build file decides the generation order.
     */
    private final Collection subTasks = new ArrayList();

    /**
     * Filled by createModule; all entries are parsed together into a single compilation graph.
     */
    private final Collection bsModules = new ArrayList();

    private String generatorHome = "ejbgenerator";

    private String destdir = "generated";

    private boolean single = true;

    private boolean local = true;

    /**
     * When null, getNcHome falls back to the working directory.
     */
    private String ncHome;

    private boolean genWls = false;
    
    /**
     * Kept out of subTasks and run only against the full module graph; the IBM binding subtask
     * also runs only when this one is set.
     */
    private EJBRefXmlSubTask ejbRefTask;

    private IBMBndRefSubTask ibmBndTask;

    private ApplicationDotXmlSubTask appSubTask;

    /**
     * Fails before any parsing when no module or no listed subtask is given. The ejb-ref, IBM
     * binding and application descriptors do not count, so a build that configures only those
     * still fails.
     */
    protected void validateOptions() throws BuildException {
        if (bsModules.isEmpty()) {
            throw new BuildException("At least one module must be specified");

        }

        if (subTasks.isEmpty()) {
            throw new BuildException("At least one subtask must be specified");
        }
    }
    
    /*
     * (non-Javadoc)
     *
     * @see org.apache.tools.ant.Task#execute()
     */
    public void execute() throws BuildException {
        validateOptions();

        final CompilerProperties cp = this.initCompilerProperties();

        IBSObjectMeta compilationGraph = null;

        final IParser parser = ParserFactory.getInstance().createParser(cp);

        Logger.log("parse the following bservice interfaces...");
        try {
            compilationGraph = parser.parse(bsModules);
            // Reads the ncHome field directly instead of getNcHome; when it is unset, the null
            // parent makes File yield just "modules", resolved against the working directory.
            String moduleHome = new File(ncHome, "modules").getPath();
            System.out.println("Get the module home:" + moduleHome);
            IParser moduleParser = ParserFactory.getInstance().createParser(moduleHome);
            
            // The IBM binding subtask alone does not trigger the full parse, because it also needs
            // the ejb-ref subtask; an application descriptor alone does trigger it.
            if ((ibmBndTask != null && ejbRefTask != null)
                || appSubTask != null ) {
                try {
                    // the ref and application descriptors are generated from the full module graph
                    // Parses every module under the nc home, not only the declared ones, so these
                    // descriptors cover the whole installation.
                    IBSObjectMeta fullGraph =
                            ((ModuleParser) moduleParser).parse(ModuleUtil
                                    .getFullModuleFilter());
                    // The ejb-ref and IBM binding subtasks put their reference strings into cp's
                    // misc data, so these strings are in place before the application descriptor
                    // and the listed subtasks run with the same cp.
                    if (ejbRefTask != null)
                        ejbRefTask.execute(fullGraph, cp);
                    if (ibmBndTask != null && ejbRefTask != null)
                        ibmBndTask.execute(fullGraph, cp);
                    if (appSubTask != null)
                        appSubTask.execute(fullGraph, cp);
                } catch (Exception e) {
                    // Any exception from the full parse or from these three subtasks, including
                    // runtime ones, aborts the build here, so no listed subtask runs.
                    Logger.log("generate ref error: ", e);
                    throw new BuildException(e);
                }
            }
            
        } catch (ParseException e) {
            // Reached for parse failures outside the inner block, such as the declared modules;
            // failures inside the full-graph block are already wrapped by the inner handler.
            Logger.log("parse error: ", e);
            throw new BuildException(e);
        }

        Logger.log("parse finished...");

        // Every listed subtask gets the same graph and the same cp; the first CompileException
        // ends the loop, and the later subtasks are skipped.
        for (final Iterator i = this.subTasks.iterator(); i.hasNext();) {
            final ISubTask element = (ISubTask) i.next();

            try {
            	element.execute(compilationGraph, cp);
            } catch (CompileException e) {
            	Logger.log("generate error: ", e);
                throw new BuildException(e);
            }
        }
    }

    /**
     * Builds a fresh CompilerProperties on each execute. The resource home goes through getNcHome,
     * so it falls back to the working directory.
     */
    private CompilerProperties initCompilerProperties() {

        final CompilerProperties cp = new CompilerProperties();

        cp.setDestdir(this.destdir);

        cp.setSingle(this.single);

        cp.setLocal(this.local);

        cp.setGeneratorHome(this.generatorHome);

        cp.setResourceHome(this.getNcHome());

        cp.setGenWls(this.genWls);

        return cp;
    }

    /**
     * Ant sets the returned module's attributes after this returns, so the list holds the
     * configured instance.
     */
    public BSModule createModule() {
        final BSModule bsModule = new BSModule();

        this.bsModules.add(bsModule);

        return bsModule;
    }

    public ISubTask createLocalInterface() {
        final ISubTask subTask = new LocalInterfaceSubTask();

        this.subTasks.add(subTask);

        return subTask;
    }

    public ISubTask createLocalHomeInterface() {
        final ISubTask subTask = new LocalHomeInterfaceSubTask();

        this.subTasks.add(subTask);

        return subTask;
    }

    public ISubTask createSession() {
        final ISubTask subTask = new SessionSubTask();

        this.subTasks.add(subTask);

        return subTask;
    }

    public ISubTask createEjbjarDescriptor() {
        final ISubTask subTask = new EjbJarDotXmlSubTask();
        this.subTasks.add(subTask);
        return subTask;
    }

    /**
     * Not added to subTasks; a second nested element replaces the first.
     */
    public ISubTask createApplicationDescriptor() {
        appSubTask = new ApplicationDotXmlSubTask();
        return appSubTask;
    }
    
    public ISubTask createWebDescriptor() {
        final ISubTask subTask = new WebDotXmlSubTask();
        this.subTasks.add(subTask);
        return subTask;
    }

    public ISubTask createWeblogic() {
        final ISubTask subTask = new WebLogicSubTask();
        this.subTasks.add(subTask);   
        return subTask;
    }
    
    public ISubTask createWebsphere() {
        final ISubTask subTask = new WebsphereSubTask();
        this.subTasks.add(subTask);
        return subTask;
    }
    
    public ISubTask createNC() {
        final ISubTask subTask = new NCSubTask();
        this.subTasks.add(subTask);
        return subTask;
    }
    
    public void setDestdir(final String destdir) {
        this.destdir = destdir;
    }

    public void setGeneratorHome(final String generatorHome) {
        this.generatorHome = generatorHome;
    }

    public void setSingle(final boolean single) {
        this.single = single;
    }

    public void setLocal(final boolean local) {
        this.local = local;
    }

    /**
     * Example: with no ncHome attribute, the result is the JVM's user.dir.
     */
    public String getNcHome() {
        if (this.ncHome == null) {
            return System.getProperty("user.dir");
        }
        return this.ncHome;
    }

    public void setNcHome(String ncHome) {
        this.ncHome = ncHome;
    }

    public boolean isGenWls() {
        return genWls;
    }

    public void setGenWls(boolean genWls) {
        this.genWls = genWls;
    }

    /**
     * Replaces any earlier ejb-ref subtask and stays out of the listed subtasks.
     */
    public ISubTask createEjbRef() {
        ejbRefTask = new EJBRefXmlSubTask();
        return ejbRefTask;
    }

    /**
     * Has no effect unless an ejb-ref element is also present, because execute checks both.
     */
    public ISubTask createIbmBndRef() {
        ibmBndTask = new IBMBndRefSubTask();
        return ibmBndTask;
    }

}
