package nc.bs.demo;

import nc.vo.demo.DemoException;

/** Fixture: a BO with overloads, primitives, arrays and a checked exception. */
public class HelloBO {
    /**
     * This is a lifecycle method, and the generated bean must not forward it.
     */
    public void ejbCreate() {
    }

    public String greet(String name) throws DemoException {
        return "Hello " + name;
    }

    public String greet(String name, int times) {
        return times + " x Hello " + name;
    }

    public double[] scale(double[] values, float factor) {
        return values;
    }

    public void touch(long id) {
    }

    /**
     * This is package-private, and the generated bean must leave it out.
     */
    void hidden() {
    }
}
