/*
 * Singly linked node whose value always carries a Priority. getPriority reads that priority, and
 * getValue hands back what was stored.
 */
package com.lidroid.xutils.task;

/**
 * Stores every value as a PriorityObject; plain values are wrapped with DEFAULT priority.
 */
class Node<T> {
    private PriorityObject<?> value;
    /**
     * True when the stored value was itself a PriorityObject, so getValue returns the wrapper
     * rather than its obj.
     */
    private boolean valueAsT = false;

    Node<T> next;

    Node(T value) {
        setValue(value);
    }

    /**
     * Needs a non-null value, because a node holding null has no PriorityObject to read.
     */
    public Priority getPriority() {
        return this.value.priority;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        // A value passed in as a PriorityObject is returned as that object, otherwise the wrapped
        // obj is returned.
        return value == null ? null : valueAsT ? (T) value : (T) value.obj;
    }

    @SuppressWarnings("unchecked")
    public void setValue(T value) {
        if (value == null) {
            this.value = null;
        } else if (value instanceof PriorityObject<?>) {
            this.value = (PriorityObject<?>) value;
            valueAsT = true;
        } else {
            // Example: a plain Runnable r is stored as PriorityObject(DEFAULT, r), and getValue
            // returns r.
            this.value = new PriorityObject(Priority.DEFAULT, value);
        }
    }
}
