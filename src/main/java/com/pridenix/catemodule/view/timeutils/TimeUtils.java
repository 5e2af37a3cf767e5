/*
 * Shows an order dialog with three ScrollerNumberPicker wheels: 21 dates with weekday labels, 48
 * half-hour times, and 15 numbered entries. showTimeSelect builds the three lists and sets each
 * wheel's starting position from a static index. On confirm, it copies the three selected texts
 * into the caller's TextViews and closes the dialog, unless the chosen slot falls on the first
 * listed date at or before the current time. A static Handler passes REFRESH_VIEW messages to the
 * single static OnSelectingListener set through setOnSelectingListener.
 */
package com.pridenix.catemodule.view.timeutils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.catemodule.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择
 */
@SuppressLint("HandlerLeak")
public class TimeUtils {

	/**
	 * The only message code the handler reacts to; any other what value is ignored.
	 */
	private static final int REFRESH_VIEW = 0x01;
	/**
	 * Remembered wheel positions; -1 makes showTimeSelect fall back to the defaults 0, 36 and 3
	 * for the date, time and person wheels.
	 */
	private static int dateIndex = -1;
	private static int weeekIndex = -1;
	private static int timeIndex = -1;
	private static int personIndex = -1;
	
	
	/**
	 * Static, so a single handler serves every dialog; a REFRESH_VIEW message calls selected(true)
	 * on the listener, but only if one has been set.
	 */
	static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case REFRESH_VIEW:
				if (onSelectingListener!=null) {
					onSelectingListener.selected(true);
				}
				break;

			default:
				break;
			}
		};
	};
	private static OnSelectingListener onSelectingListener;

	
	/**
	 * 提交订单 选择时间
	 */
	@SuppressWarnings("deprecation")
	public static void showTimeSelect(final Context context,
			final TextView dateText, final TextView timeText,
			final TextView numText) {

		final AlertDialog alertDialog = new AlertDialog.Builder(context)
				.create();
		View view = View.inflate(context, R.layout.order_time, null);
		final ScrollerNumberPicker date = (ScrollerNumberPicker) view
				.findViewById(R.id.date);
		final ScrollerNumberPicker time = (ScrollerNumberPicker) view
				.findViewById(R.id.time);
		final ScrollerNumberPicker person = (ScrollerNumberPicker) view
				.findViewById(R.id.person);
		TextView but_confirm = (TextView) view.findViewById(R.id.dia_but);
		TextView but_cancel = (TextView) view.findViewById(R.id.dia_cancel);

		//select day data
		final ArrayList<String> dateList = new ArrayList<String>();
		// Number of consecutive days offered in the date wheel.
		int addDay = 21;
		//select time data
		ArrayList<String> timeList = new ArrayList<String>();
		// select person data
		ArrayList<String> personList = new ArrayList<String>();

		ArrayList<String> weekNumberList = new ArrayList<String>();
		// Indexed by DAY_OF_WEEK minus 1, so index 0 is Sunday and index 6 is Saturday.
		String[] week = {"\u935b\u3126\u68e9","\u935b\u3124\u7af4","\u935b\u3124\u7c29","\u935b\u3124\u7b01","\u935b\u3125\u6d13","\u935b\u3124\u7c32","\u935b\u3125\u53da"};
		
		Calendar c = Calendar.getInstance();
		for (int i = 0; i < addDay; i++) {
			Date nowDate = new Date();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			final String dateform;
			// 23:30以后从第二天开始
			if (nowDate.getHours()==23 && nowDate.getMinutes()>=30) {
				dateform = simpleDateFormat.format(new Date(nowDate.getTime()
						+ (i + 1) * 24 * 60 * 60 * 1000));
			}else{
				dateform = simpleDateFormat.format(new Date(nowDate.getTime() + i
						* 24 * 60 * 60 * 1000));
			}
			
			// Uses the same day shift as the date text, so the weekday label matches the formatted
			// date; for example, at 23:40 entry 0 is tomorrow.
			int dayOffset = (nowDate.getHours()==23 && nowDate.getMinutes()>=30) ? i + 1 : i;
			c.setTime(new Date(nowDate.getTime() + dayOffset * 24 * 60 * 60 * 1000));
			int aweekNumber = c.get(Calendar.DAY_OF_WEEK)-1;
			final String strweek = week[aweekNumber];
			dateList.add(dateform+" "+strweek);
			
		}
		date.setData(dateList);
		date.setDefault(dateIndex==-1?0:dateIndex);
		date.setOnSelectListener(new OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
			}
		});
		// 时间选择数据准备
		for (int i = 0; i < 3; i++) {
			

			// Builds hours 00 to 23 as two digits from i and j; breaking at i==2, j==4 stops after
			// 23, giving 48 entries with hour:00 at index 2*hour.
			for (int j = 0; j < 10; j++) {
				if (i==2 && j==4) {
					break;
				}
				timeList.add(i+""+(j)+":"+"00");
				timeList.add(i+""+(j)+":"+"30");
				
			}
		}
		time.setData(timeList);
		// Default index 36 is 2*18, the entry 18:00.
		time.setDefault(timeIndex==-1?36:timeIndex);
		
		
		// Fifteen entries numbered 1 to 15; the default index 3 selects the entry for 4.
		for (int i = 1; i < 16; i++) {
			personList.add(i+"\u6d5c\ufffd");
		}
		person.setData(personList);
		person.setDefault(personIndex==-1?3:personIndex);
		

		//dialog
		alertDialog.setView(view);
		alertDialog.show();

		// 确认：当天所选时间不得早于当前时间
		but_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				int hour = c.get(Calendar.HOUR_OF_DAY);
				int minute = c.get(Calendar.MINUTE);
				// Splits the selected time into hour and minute strings, e.g. "09:30" into "09"
				// and "30"; parseInt accepts the leading zero.
				String[] arg = time.getSelectedText().toString().split(":");
				// Compared as 00:00 of the first listed date: at 23:45 it rejects 00:00 and accepts
				// 00:30.
				if (hour==23 &&  minute>=30) {// 23:30以后按次日0点比较
					hour=0;
					minute=0;
				}
				// Applies only when the first listed date is chosen, and rejects a slot at or
				// before now: at 14:20, 13:30 and 14:00 fail, while 14:30 passes.
				if (date.getSelectedText().toString().equals(dateList.get(0)) && 
						(Integer.parseInt(arg[0])<=hour && 
						(Integer.parseInt(arg[0])!=hour || Integer.parseInt(arg[1])<=minute))) {
					Toast.makeText(context, "\u93b5\ufffd\u95ab\u590b\u6902\u95c2\u7fe0\u7b09\u9473\u85c9\u76ac\u6d5c\u5ea3\u74d1\u6d5c\u5ea1\u7d8b\u9353\u5d86\u6902\u95c2\ufffd,\u7487\u70fd\u5678\u93c2\u4f34\ufffd\u590b\u5ae8", Toast.LENGTH_SHORT).show();
					return;
				}
				// Reached only for an accepted slot; after a rejection the dialog stays open so
				// another slot can be chosen.
				dateText.setText(date.getSelectedText().toString());
				timeText.setText(time.getSelectedText().toString());
				numText.setText(person.getSelectedText().toString());
				alertDialog.dismiss();
			}
		});
		but_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

    
    /**
     * An instance method that writes the static field, so one listener is shared by every
     * TimeUtils object and by the static handler.
     */
    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        TimeUtils.onSelectingListener = onSelectingListener;
    }
    
    
    public interface OnSelectingListener {
    	
        public void selected(boolean selected);
        
    }
    
}
