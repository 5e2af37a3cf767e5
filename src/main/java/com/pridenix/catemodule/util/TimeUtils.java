/*
 * Static helpers for wall-clock time: reading the millisecond clock, formatting the current moment
 * with a pattern, and turning millisecond timestamps or durations into bare number strings.
 * Unparsable input yields an empty string or zero instead of an exception.
 */
package com.pridenix.catemodule.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	
	public static long getCurrentTimeInLong() {
		return System.currentTimeMillis();
	}
	
	/**
	 * Unlike the other helpers this is an instance method. The pattern uses SimpleDateFormat
	 * syntax, and an invalid pattern throws IllegalArgumentException.
	 */
	public String getNowTime(String dateformat) {
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(dateformat);// 可以方便地修改日期格式
		return dateFormat.format(now);
	}
	
	/**
	 * 时间戳转化为最后那发表评论如今几分钟(时，天，月，年)
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String parseTimestampToString(String timestamp) {
		String result = "";
		long time = 0;
		try {
			time = Long.parseLong(timestamp);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return result;
		}
		long currentTime = System.currentTimeMillis();
		LogUtils.i(currentTime + "");
		LogUtils.i(timestamp + "");
		if (time == 0) {
			result = "";
		} else {
			// Elapsed time is reduced to one number in the largest unit that stays under its cap:
			// minutes under 60, hours under 24, days under 30, 30-day months under 12, otherwise
			// 360-day years. For example, 3 hours ago is 10,800,000 ms, which is 180 minutes, so
			// "3" is returned with no unit attached.
			time = currentTime - time;
			LogUtils.i(time + "");
				time = time / 1000 / 60;//分钟
				LogUtils.i(time + "");
				// A timestamp in the future, or less than one minute old, divides down to 0 or
				// below and gives an empty string.
				if (time<=0) {
					result="";
	            }else if (time < 60) {
	            	result=time+"";
	    		}else{
	    			time = time/ 60;//小时
	    			if (time<24) {
		    			result=time+"";
					}else{
						time = time/ 24;//天 
						if (time<30) {
			    			result=time+"";
						}else{
							time = time/ 30;//月
							if (time<12) {
				    			result=time+"";
							}else{
								time = time/ 12;//年
				    			result=time+"";
							}
						}
					}
	    		}
		}
		return result;
	}
	
	/**
	 * 返回两个字符串表示的时间间隔
	 * 
	 * @param time1
	 *            字符串类型的时间1
	 * @param time2
	 *            字符串类型的时间2
	 * @return 时间间隔
	 * 
	 */
	public static long getTimeSpace(String time1, String time2){
        long intervals;
        try {
        	// The result is time2 minus time1, so it is negative when time2 is earlier. Null or
        	// non-numeric input is caught and returns 0, the same value as two equal times.
        	intervals = Long.parseLong(time2) - Long.parseLong(time1);   		
        }catch(Exception e) {
            return 0;
        }
        return intervals;
    }
	
	
	/**
	 * 格式化时间
	 * @param ms
	 * @return
	 */
	 public static String formatTime(Long ms) { 
		 Integer ss = 1000; 
		 Integer mi = ss * 60; 
		 Integer hh = mi * 60; 
		 Integer dd = hh * 24; 
		 // Larger units are subtracted before the next unit is computed. Each nonzero part is
		 // appended with no separator, so 90,061,000 ms (1 day, 1 hour, 1 minute, 1 second) gives
		 // "1111", and anything under one second gives an empty string.
		 Long day = ms / dd; 
		 Long hour = (ms - day * dd) / hh; 
		 Long minute = (ms - day * dd - hour * hh) / mi; 
		 Long second = (ms - day * dd - hour * hh - minute * mi) / ss; 
		 StringBuffer sb = new StringBuffer(); 
		 if (day > 0){ 
			 sb.append( day+""); 
		 } 
		 if (hour > 0){ 
			 sb.append(hour+""); 
		 } 
		 if (minute > 0){ 
			 sb.append(minute+""); 
		 } 
		 if (second > 0){ 
			 sb.append(second+""); 
		 } 
		 
		 return sb.toString(); 
	 } 

}
