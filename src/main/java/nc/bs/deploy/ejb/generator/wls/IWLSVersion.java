/*
 * Version codes for WebLogic; 81 makes the factory pick 8.1.
 */
package nc.bs.deploy.ejb.generator.wls;

public interface IWLSVersion {
   
    public final static int EIGHT_ONE = 81;
}
