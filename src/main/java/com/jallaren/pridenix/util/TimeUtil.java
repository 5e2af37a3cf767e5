/*
 * Formats server time stamps for display.
 */
package com.jallaren.pridenix.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	/** A time stamp in seconds ("1420070400") as a date ("2015-01-01"). */
	public static String parseTimeStampToStr2(String timeStamp) {
		// Seconds are multiplied by 1000 for Date. The day is taken in the device's time zone, and
		// non-numeric text throws NumberFormatException.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(timeStamp) * 1000));
	}
}
