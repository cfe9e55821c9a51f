/*
 * Holds the version numbers that the factory compares with CompilerProperties.getVersion.
 */
package nc.bs.deploy.ejb.generator.was;

public interface IWASVersion {
	public static final int FIVE_ONE = 51;

	public static final int SIX_ZERO = 60;
}
