/*
 * Exposes a single permission-name string constant, JPUSH_MESSAGE, for code that needs it.
 */
package com.jallaren.pridenix;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.jallaren.pridenix.permission.JPUSH_MESSAGE";
    }
}
