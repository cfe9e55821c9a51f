package nc.impl.demo;

import nc.itf.demo.IHelloAdmin;
import nc.itf.demo.IQuiet;

/** Fixture: implements two interfaces; the one whose name ends with the component name is its type. */
public class AdminImpl implements IQuiet, IHelloAdmin {
    public void rest() {
    }

    public void reset(char mode) {
    }

    /**
     * This returns a one-by-one array holding scale as a Double.
     */
    public Object[][] table(double scale, byte[] data) {
        return new Object[][] {{new Double(scale)}};
    }
}
