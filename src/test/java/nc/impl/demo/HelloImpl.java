/*
 * Gives the IHello fixture simple bodies: greetings built from the name, and count returns a
 * one-element array holding the number of values.
 */
package nc.impl.demo;

import nc.itf.demo.IHello;

/** Fixture: implementation of a private component. */
public class HelloImpl implements IHello {
    public String sayHello(String name) {
        return "Hello " + name;
    }

    public String sayHello(String name, int times) {
        return times + " x Hello " + name;
    }

    public void ping() {
    }

    public int[] count(long[] values, boolean strict) {
        return new int[] {values.length};
    }
}
