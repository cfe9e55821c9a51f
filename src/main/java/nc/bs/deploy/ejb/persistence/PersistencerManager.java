package nc.bs.deploy.ejb.persistence;

import nc.bs.deploy.ejb.CompilerProperties;

/**
 * a singleton object class for create class persistencer. 
 */
public class PersistencerManager {
	/** singleton object */
	private static PersistencerManager persistencerManager = new PersistencerManager();

	/**
	 * singleton method
	 * 
	 * @return the singleton object
	 */
	public static PersistencerManager getInstance() {
		// The instance is created eagerly when the class loads, so no locking is needed here.
		return persistencerManager;
	}

	/**
	 * create an instance of Persistencer
	 * @param cp, compiler properties
	 * @return the persistencer
	 */
	public IPersistencer createPersistencer(CompilerProperties cp) {
		return new Persistencer(cp);
	}
}
