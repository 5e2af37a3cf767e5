/*
 * Builds a seat-booking form for one merchant. onCreate reads merchantName and merchantId from the
 * intent extras, fills the date and time views with the current moment, and prefills the locked
 * phone field with the module's stored user phone. A tap on the time row hands the date, time and
 * party-size views to TimeUtils. The commit button runs submitOrder, which checks the name and
 * phone and copies the view texts into the order fields. submitToServer then rejects a past time
 * or posts the booking through RemoteImpl with this activity as callback, and onSuccess acts on
 * the response code.
 */
package com.pridenix.catemodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.entity.SubmitOrderResult;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.TextUtil;
import com.pridenix.catemodule.util.ValidUtil;
import com.pridenix.catemodule.view.timeutils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SeatReservation extends SinoBaseActivity implements
		SinoHttpRequestResult<String> {

	private LinearLayout timeLayout;
	private TextView data;
	private TextView time;
	private TextView num;
	private RadioButton wButton;
	private RelativeLayout orderPhoneRelative;
	private EditText editPhone;
	private EditText editName;
	private Button commit;
	private TextView note;
	private Calendar calendar;
	private String orderData;// 日期
	private String orderTime;// 时间
	private String orderSex = "-1";// 性别
	private String orderName;// 名字
	private String orderPhone;// 电话
	private String orderNote;// 备注
	private String orderNum;
	private int orderCount;
	private static final int DAY_MS = 86400000;
	private String merchantName;
	private int merchantId;
	private long orderCountTime;
	private String userId;
	private SubmitOrderResult result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate runs, so it is already in place during the base activity's own
		// onCreate.
		this.isTemplate = true;
		super.onCreate(savedInstanceState);
		mTemplateTitleText.setText("");
		// getExtras() must be non-null, so the starting intent has to carry these extras; a
		// missing merchantId reads as 0 through getInt.
		merchantName = getIntent().getExtras().getString("merchantName");
		merchantId = getIntent().getExtras().getInt("merchantId");
		userId = SinoCateModule.getUserId(this);
		mTemplateRightImg.setBackgroundResource(R.drawable.dingzuo_icon_me);
		mTemplateRightImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The right template icon opens SeatListActivity.
				goIntent(SeatListActivity.class);
			}
		});
		// The template title and icon are set up before this call, but initView must come after it
		// because findViewById searches the layout set here.
		setContentView(R.layout.activity_modify_reservation_seat);
		initView();
		calculateDay();
	}

	/** 初始化控件 */
	private void initView() {
		timeLayout = (LinearLayout) findViewById(R.id.choose_time_layout);
		data = (TextView) findViewById(R.id.order_date);
		time = (TextView) findViewById(R.id.order_time);
		num = (TextView) findViewById(R.id.order_num);
		wButton = (RadioButton) findViewById(R.id.foodOrderCheckW);
		orderPhoneRelative = (RelativeLayout) findViewById(R.id.order_phone_rel);
		// The phone row is hidden, while the phone field is prefilled and made non-focusable so
		// the stored number is submitted unchanged.
		orderPhoneRelative.setVisibility(View.GONE);
		editPhone = (EditText) findViewById(R.id.editPhone);
		editPhone.setText(SinoCateModule.getUserPhone(this));
		editPhone.setVisibility(View.VISIBLE);
		editPhone.setFocusable(false);
		editName = (EditText) findViewById(R.id.user_firstname);
		editName.setVisibility(View.VISIBLE);
		commit = (Button) findViewById(R.id.commit_order);
		note = (TextView) findViewById(R.id.note);
		commit.setText("");
		// Both the commit button and the time row send their clicks to this activity's onClick.
		commit.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
	}

	/** 从sp读取时间，默认值为当前时间 */
	private void putTime() {
		Date date = new Date();
		SinoValueManager.getValue(this, "order_count_time", date.getTime());
	}

	/** 得到sp中存的时间 */
	private long getTime() {
		return TextUtil.objectToLong(SinoValueManager.getValue(this,
				"order_count_time", -1));
	}

	/** 计算当前日期 */
	private void calculateDay() {
		// These defaults are read back by submitToServer and parsed as yyyy-MM-dd HH:mm:ss, so the
		// formats here must stay in step with that parser.
		SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sim1 = new SimpleDateFormat("HH:mm");
		String[] weekDays = { "", "", "", "", "", "", "" };
		calendar = Calendar.getInstance();
		data.setText(sim.format(calendar.getTime()) + "");
		time.setText(sim1.format(calendar.getTime()));
	}

	/** 点击事件 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.choose_time_layout) {// 选择时间
			// TimeUtils receives the date, time and people views; submitOrder later reads whatever
			// text they hold.
			TimeUtils.showTimeSelect(this, data, time, num);
		} else if (v.getId() == R.id.commit_order) {// 点击完成
			submitOrder();
		}
	}
	/** 提交数据 */
	public void submitOrder() {
		// An empty name stops submission with a toast before any other field is read.
		if (editName.getText().toString() == null
				|| editName.getText().toString().equals("")) {
			showToast("");
			return;
		}
		orderPhone = editPhone.getText().toString();
		// The result of validPhone is treated as an error message: an empty string means the
		// number passes, and anything else is shown and submission stops.
		String messagePhone = ValidUtil.validPhone(orderPhone);
		if (!messagePhone.equals("")) {
			showToast(messagePhone);
			return;
		}
		// A checked radio gives "1" and otherwise "0", so orderSex no longer holds its initial
		// "-1" once this runs.
		orderSex = wButton.isChecked() ? "1" : "0";
		// Every branch of the nested conditional appends an empty string, so orderName equals the
		// typed name.
		orderName = editName.getText().toString()
				+ (orderSex.equals("1") ? "" : orderSex.equals("0") ? ""
						: "");
		orderData = data.getText().toString();
		// Seconds are appended, so "18:30" becomes "18:30:00" to match the seconds field in
		// string2date's pattern.
		orderTime = time.getText().toString() + ":00";
		orderNum = num.getText().toString();
		orderNote = note.getText().toString();
		submitToServer();

	}

	/** 提交订座 */
	public void submitToServer() {
		Map<String, Object> map = new HashMap<String, Object>();
		// Only the text before the first space of the date view is kept and then joined with the
		// time, giving a yyyy-MM-dd HH:mm:ss string.
		String date = orderData.split(" ")[0] + " "
				+ orderTime;
		Long dateCompare = string2date(date).getTime();
		Long currentTime = new Date().getTime();
		// A time earlier than now shows a toast and sends nothing.
		if (dateCompare < currentTime) {
			showToast("");
		} else {
			String userName = editName.getText().toString();
			map.put("seatTime", date);
			// Non-digit characters are stripped, so a text such as "4 people" is sent as "4".
			map.put("seatPeople", orderNum
					.replaceAll("\\D", ""));
			map.put("ownerId", merchantId);
			map.put("oId", userId);
			map.put("userName", userName);
			map.put("sex", orderSex);
			map.put("phone", orderPhone);
			map.put("note", orderNote);
			map.put("proIden", SinoCateModule.getAppIdentity(this));
			// This activity is passed twice: once as the context and once as the
			// SinoHttpRequestResult that receives onSuccess or onFailure.
			RemoteImpl.getInstance().submitOrder(this, map, this);
		}
	}

	/** str 转 data */
	private Date string2date(String str) {
		// A parse failure is printed and null is returned.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date strtodate = null;
		try {
			strtodate = dateFormat.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strtodate;
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue,
			ResponseInfo<String> responseInfo) {
		result = JSON.parseObject(responseInfo.result,
				SubmitOrderResult.class);
		// "0000" increments the booking count and opens the completion page, "0100" shows a
		// dialog, and "1001" shows a toast; any other code produces nothing visible.
		if (result.getRescode().equals("0000")) {
			// The stored counter is read with a default of 0, incremented (3 becomes 4) and
			// written back under order_count.
			orderCount = (Integer) SinoValueManager.getValue(this, "order_count", 0) + 1;
			SinoValueManager.putValue(
					this,
					"order_count",
					orderCount, true);

			showToast("");
			Bundle bundle = new Bundle();
			bundle.putString("merchantName", merchantName);
			// The completion page gets the date text and the time with seconds, joined by a space,
			// along with the server's seatOrderId.
			bundle.putString("merchantTime", orderData + " " + orderTime);
			bundle.putString("merchantNum", orderNum);
			bundle.putString("userName", orderName);
			bundle.putString("userPhone", orderPhone);
			bundle.putString("seatId", result.getSeatOrderId());
			goIntent(CompleteSeatActivity.class, bundle);
		} else  if(result.getRescode().equals("0100")){
			showNoCancelDialog("", "",
					null);
		}
		if(result.getRescode().equals("1001")){
			showToast("");
		}
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error,
			String msg) {

		showToast("");
	}
}
