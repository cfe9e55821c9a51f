package nc.itf.demo;

/** Fixture: the second interface of the hello component. */
public interface IHelloAdmin {
    /**
     * It throws plain Exception, the widest checked exception.
     */
    void reset(char mode) throws Exception;

    Object[][] table(double scale, byte[] data);
}
