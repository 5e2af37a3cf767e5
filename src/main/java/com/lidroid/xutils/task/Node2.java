package com.lidroid.xutils.task;

/**
 * Stores every value as a PriorityObject2; plain values are wrapped with DEFAULT priority.
 */
class Node2<T> {
    private PriorityObject2<?> value;
    private boolean valueAsT = false;

    Node2<T> next;

    Node2(T value) {
        setValue(value);
    }

    public Priority2 getPriority() {
        return this.value.priority;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        // A value passed in as a PriorityObject2 is returned as that object, otherwise the wrapped
        // obj is returned.
        return value == null ? null : valueAsT ? (T) value : (T) value.obj;
    }

    @SuppressWarnings("unchecked")
    public void setValue(T value) {
        if (value == null) {
            this.value = null;
        } else if (value instanceof PriorityObject2<?>) {
            this.value = (PriorityObject2<?>) value;
            valueAsT = true;
        } else {
            this.value = new PriorityObject2(Priority2.DEFAULT, value);
        }
    }
}
