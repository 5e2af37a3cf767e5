/*
 * Runnable that carries a Priority. It is a PriorityObject, so Node keeps it as-is, and it is also
 * a Runnable that runs the wrapped task.
 */
package com.lidroid.xutils.task;

public class PriorityRunnable extends PriorityObject<Runnable> implements Runnable {
    public PriorityRunnable(Priority priority, Runnable obj) {
        super(priority, obj);
    }

    @Override
    public void run() {
        // Delegates to the wrapped Runnable; a null obj throws NullPointerException.
        obj.run();
    }
}
