/*
 * Object metadata type for a module; it declares no members beyond the base.
 */
package nc.bs.deploy.ejb.reflect;

public interface IBSModuleMeta extends IBSObjectMeta{

}
