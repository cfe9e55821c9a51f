package nc.bs.deploy.ejb.ant;

import nc.bs.deploy.ejb.CompileException;
import nc.bs.deploy.ejb.CompilerProperties;
import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

/**
 * subtask of compiler, such as:
 *
 * local interface; localhome interface; Session; ejb-jar.xml;
 * application.xml; web.xml; server specific descriptors
 */
public interface ISubTask {

    /**
     * Implementations may write into the shared properties, and later subtasks see those values.
     */
    void execute(IBSObjectMeta compilationGraph,
            CompilerProperties compilerProperties) throws CompileException;

}
