// Stand-in for the Baidu navigation SDK's BNSubject: keeps observers and delivers events to them.
package com.baidu.navisdk.comapi.base;

import java.util.ArrayList;
import java.util.List;

import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

public class BNSubject {
    private final List<BNMapObserver> observers = new ArrayList<BNMapObserver>();

    public void addObserver(BNMapObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(BNMapObserver observer) {
        observers.remove(observer);
    }

    /** Hands an event (type, code, argument) to every observer, in the order they were added. */
    public void notifyObservers(int type, int event, Object arg) {
        for (BNMapObserver observer : new ArrayList<BNMapObserver>(observers)) {
            observer.update(this, type, event, arg);
        }
    }
}
