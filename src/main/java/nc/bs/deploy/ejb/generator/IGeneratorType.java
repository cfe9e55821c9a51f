package nc.bs.deploy.ejb.generator;

/**
 * Marks a generator that has a generate type (see AbstractGenerator.getGeneratedFileName).
 */
public interface IGeneratorType {

}
