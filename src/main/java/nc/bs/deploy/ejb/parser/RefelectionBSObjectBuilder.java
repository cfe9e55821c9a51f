/*
 * Concrete builder with a package-private constructor; all behaviour comes from
 * AbstractBSObjectBuilder.
 */
package nc.bs.deploy.ejb.parser;

public class RefelectionBSObjectBuilder extends AbstractBSObjectBuilder{

	RefelectionBSObjectBuilder() {
		super();
	}
}
