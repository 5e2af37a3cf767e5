package com.lidroid.xutils.task;

public class PriorityRunnable2 extends PriorityObject2<Runnable> implements Runnable {
    public PriorityRunnable2(Priority2 priority, Runnable obj) {
        super(priority, obj);
    }

    @Override
    public void run() {
        // Delegates to the wrapped Runnable; a null obj throws NullPointerException.
        obj.run();
    }
}
