/*
 * Keeps in-memory boolean overrides keyed by integer id in three separate lists: switches, follows
 * and flags. They are reached through a shared instance that is created lazily. Each set method
 * updates the existing entry for an id or appends a new one, so each list holds at most one entry
 * per id. Each find method scans its list linearly and returns null for an id that was never set.
 */
package com.privalio.flags;

import java.util.ArrayList;
import java.util.List;

public class StateCache {
    private static StateCache instance = null;

    private List<SwitchEntry> switchEntries;

    private List<FollowEntry> followEntries;

    private List<FlagEntry> flagEntries;

    public StateCache(){
        switchEntries = new ArrayList<SwitchEntry>();

        followEntries = new ArrayList<FollowEntry>();

        flagEntries = new ArrayList<FlagEntry>();
    }

    public static StateCache getInstance() {

        // The instance is created on the first call and reused afterwards. Because the constructor
        // is public, a separately built StateCache has its own lists and is not reached through
        // getInstance.
        if(instance == null) {
            instance = new StateCache();
        }

        return instance;
    }

    public SwitchEntry findSwitch(int id) {
        for (SwitchEntry entry : switchEntries) {
            if(entry.getId() == id) {
                return entry;
            }
        }

        return null;
    }

    public void setSwitch(int id, boolean flag) {
        for (int i = 0; i < switchEntries.size(); i++) {
            if (switchEntries.get(i).getId() == id) {
                switchEntries.get(i).setFlag(flag);
                // Returning right after the update keeps the id from being appended a second time.
                // For example, setSwitch(5, true) followed by setSwitch(5, false) leaves a single
                // entry holding false.
                return;
            }
        }

        switchEntries.add(new SwitchEntry(id, flag));
    }

    public FollowEntry findFollow(int id) {
        for (FollowEntry entry : followEntries) {
            if(entry.getId() == id) {
                return entry;
            }
        }

        return null;
    }

    public void setFollow(int id, boolean flag) {
        for (int i = 0; i < followEntries.size(); i++) {
            if (followEntries.get(i).getId() == id) {
                followEntries.get(i).setFlag(flag);
                return;
            }
        }

        followEntries.add(new FollowEntry(id, flag));
    }

    public FlagEntry findFlag(int id) {
        for (FlagEntry entry : flagEntries) {
            if(entry.getId() == id) {
                return entry;
            }
        }

        return null;
    }

    public void setFlag(int id, boolean flag) {
        for (int i = 0; i < flagEntries.size(); i++) {
            if (flagEntries.get(i).getId() == id) {
                flagEntries.get(i).setFlag(flag);
                return;
            }
        }

        flagEntries.add(new FlagEntry(id, flag));
    }
}
