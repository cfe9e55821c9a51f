package nc.bs.deploy.ejb.ant;

/**
 * parent class for ejb code generator subtasks.
 */

public abstract class AbstractEJBCodeGeneratorSubTask extends SubTask {

}
