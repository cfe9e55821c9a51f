package nc.itf.calc;

/** Fixture: the component of the second module. */
public interface IAdder {
    /**
     * It takes long parameters and returns long, unlike ICalc's int add of the same name.
     */
    long add(long a, long b);
}
