/*
 * Object metadata type taken by IBSMethodMeta.addException; it declares no members of its own.
 */
package nc.bs.deploy.ejb.reflect;

public interface IBSExceptionMeta extends IBSObjectMeta {

}
