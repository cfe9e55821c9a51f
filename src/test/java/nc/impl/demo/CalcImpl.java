package nc.impl.demo;

import nc.itf.demo.ICalc;

/** Fixture: implementation of a private component. */
public class CalcImpl implements ICalc {
    /**
     * On overflow this wraps like plain Java int addition.
     */
    public int add(int a, int b) {
        return a + b;
    }
}
