/*
 * Adds nothing to EventItem, so a home activity carries exactly an event's fields and can be
 * passed wherever an EventItem is expected.
 */
package com.jallaren.pridenix.beans;

import com.dradatro.activitymodule.beans.EventItem;

/**
 * An activity on the home: the same item as the activity module's event (id, title, page url with a query,
 * picture under ConnectionUtil.localUrl, type).
 */
public class ActiviesVo extends EventItem {

	private static final long serialVersionUID = 1L;
}
