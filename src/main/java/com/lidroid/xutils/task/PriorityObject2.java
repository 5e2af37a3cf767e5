package com.lidroid.xutils.task;

public class PriorityObject2<E> {
    public final Priority2 priority;
    public final E obj;
    public PriorityObject2(Priority2 priority, E obj) {
        // A null priority becomes DEFAULT, so priority is never null afterwards.
        this.priority = priority == null ? Priority2.DEFAULT : priority;
        this.obj = obj;
    }
}
