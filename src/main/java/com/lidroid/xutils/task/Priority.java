/*
 * Seven task priority levels: three UI_ levels, DEFAULT and three BG_ levels, in declaration
 * order.
 */
package com.lidroid.xutils.task;

/**
 * Declaration order fixes each ordinal; DEFAULT is the fourth of seven.
 */
public enum Priority {
    UI_TOP,
    UI_NORMAL,
    UI_LOW,
    DEFAULT,
    BG_TOP,
    BG_NORMAL,
    BG_LOW;
}
