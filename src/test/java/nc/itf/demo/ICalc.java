package nc.itf.demo;

/** Fixture: a second remote component. */
public interface ICalc {
    /**
     * It has the same method name as IAdder.add, but with int types and in another package.
     */
    int add(int a, int b);
}
