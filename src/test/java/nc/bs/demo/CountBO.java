package nc.bs.demo;

/** Fixture: a second BO. */
public class CountBO {
    /**
     * Has a short parameter; the result is an int after promotion, e.g. 4 gives 5.
     */
    public int next(short step) {
        return step + 1;
    }
}
