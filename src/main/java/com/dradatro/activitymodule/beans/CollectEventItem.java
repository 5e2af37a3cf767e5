/*
 * Carries every EventItem field plus one extra string, praise_id, which is kept apart from
 * activity_id.
 */
package com.dradatro.activitymodule.beans;

/**
 * An event the user has praised (collected); praise_id deletes it.
 */
public class CollectEventItem extends EventItem {

	private static final long serialVersionUID = 1L;

	private String praise_id;

	public String getPraise_id() {
		return praise_id;
	}

	public void setPraise_id(String praise_id) {
		this.praise_id = praise_id;
	}
}
