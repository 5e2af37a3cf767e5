/*
 * Immutable pairing of any payload with a Priority; Node and PriorityRunnable build on it.
 */
package com.lidroid.xutils.task;

public class PriorityObject<E> {
    public final Priority priority;
    public final E obj;
    public PriorityObject(Priority priority, E obj) {
        // A null priority becomes DEFAULT, so priority is never null afterwards.
        this.priority = priority == null ? Priority.DEFAULT : priority;
        this.obj = obj;
    }
}
