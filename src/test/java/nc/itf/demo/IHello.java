package nc.itf.demo;

import nc.vo.demo.DemoException;

/** Fixture: a BS interface with overloads, primitives, arrays, void and checked exceptions. */
public interface IHello {
    /**
     * This overloads the next method; only this one declares DemoException.
     */
    String sayHello(String name) throws DemoException;

    String sayHello(String name, int times);

    void ping();

    /**
     * It declares a business exception and a JDK checked exception together.
     */
    int[] count(long[] values, boolean strict) throws DemoException, java.io.IOException;
}
