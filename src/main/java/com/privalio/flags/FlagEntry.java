/*
 * Pairs an integer id with a mutable boolean. This is the record StateCache keeps in its flag list
 * and updates in place by id.
 */
package com.privalio.flags;

public class FlagEntry {

    private int id;
    private boolean flag;

    public FlagEntry(int id, boolean flag) {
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
