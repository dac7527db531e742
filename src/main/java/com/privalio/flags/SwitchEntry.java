/*
 * Pairs an id with a mutable boolean. StateCache keeps one of these per id in its switch list and
 * changes it in place.
 */
package com.privalio.flags;

public class SwitchEntry {

    private int id;
    private boolean flag;

    public SwitchEntry(int id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
