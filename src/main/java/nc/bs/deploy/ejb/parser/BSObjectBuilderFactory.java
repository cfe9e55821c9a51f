/*
 * Shared factory that hands out a new builder on each call: either a RefelectionBSObjectBuilder or
 * a BSProxyRefelectionBSObjectBuilder, which records property names.
 */
package nc.bs.deploy.ejb.parser;

public class BSObjectBuilderFactory {

	private static BSObjectBuilderFactory instance = new BSObjectBuilderFactory();

	public static BSObjectBuilderFactory getInstance() {
		return instance;
	}

	public IBSObjectBuilder createBSObjectBuilder() {
		return new RefelectionBSObjectBuilder();
	}
	
	public IBSObjectBuilder createBSProxyBSObjectBuilder() {
		return new BSProxyRefelectionBSObjectBuilder();
	}
}
