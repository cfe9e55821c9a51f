/*
 * Holds two string settings, a server version defaulting to "8.1" and a J2EE version defaulting to
 * "14", which descriptor subtasks copy into the shared compiler properties before they generate.
 */
package nc.bs.deploy.ejb.ant;

abstract public class AbstractDeploymentDescriptorSubTask extends SubTask {

    protected String version = "8.1";

    protected String j2eeVersion = "14";

    public String getJ2eeVersion() {
        return j2eeVersion;
    }
    
    public void setJ2eeVersion(String version) {
        this.j2eeVersion = version;
    }
    
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
