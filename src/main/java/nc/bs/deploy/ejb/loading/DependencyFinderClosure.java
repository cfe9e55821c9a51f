/*
 * Empty package-private class that declares no members or behaviour.
 */
package nc.bs.deploy.ejb.loading;

class DependencyFinderClosure{}
