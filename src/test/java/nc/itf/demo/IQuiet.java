package nc.itf.demo;

/** Fixture: a component with tx="NONE" and one that is not remote use it. */
public interface IQuiet {
    /**
     * It has no parameters, no result and no exceptions.
     */
    void rest();
}
