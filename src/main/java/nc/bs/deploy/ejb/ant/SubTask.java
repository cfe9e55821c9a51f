package nc.bs.deploy.ejb.ant;

import nc.bs.deploy.ejb.CompileException;

/**
 * Base for all subtasks; the default option check accepts any settings.
 */
public abstract class SubTask implements ISubTask {

    /**
     * this is something like: <br>
     *
     * if (this.destdir == null) { throw new
     * CompileException("destdir has to be specified"); }
     *
     * @throws CompileException
     */
    public void validateOptions() throws CompileException {
    }
}
