/*
 * Adds no fields: applied events reuse every EventItem field under their own type.
 */
package com.dradatro.activitymodule.beans;

/**
 * An event the user has applied for.
 */
public class ApplyEventItem extends EventItem {

	private static final long serialVersionUID = 1L;
}
