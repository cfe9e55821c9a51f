package nc.vo.demo;

/** Fixture: a checked business exception. */
public class DemoException extends Exception {
    /**
     * The only constructor takes a message; there is no no-argument constructor.
     */
    public DemoException(String message) {
        super(message);
    }
}
