package nc.bs.deploy.ejb.template;

/**
 * Wraps a Velocity template so callers need not build one themselves.
 */
public interface ITemplate {

	/** return velocity engine template object */
	public org.apache.velocity.Template getVMTemplate();
}
