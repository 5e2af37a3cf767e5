/*
 * Shows an existing seat reservation passed in the "Result" intent extra and lets the user change
 * its date, time and party size and resubmit it; the name and gender are shown but locked. On the
 * commit click, onClick copies the form into the userName, phone, note, num and date fields and
 * opens a confirmation dialog, whose confirm button calls modifyOrder to send the change through
 * RemoteImpl with this activity as callback. In onSuccess a rescode of "0000" broadcasts the new
 * details, opens CompleteSeatActivity, returns RESULT_OK and finishes. modifyOrder and
 * modifSeatInfo read the fields that onClick captured, so a commit click must come first.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.OrderDetailEnitity;
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.view.DialogOfSetting;
import com.pridenix.catemodule.view.timeutils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 修改订座
 *
 */
public class ModifyReservationSeatActivity extends SinoBaseActivity implements SinoHttpRequestResult<String>{
	private RadioButton mCheckMale;//男
	private RadioButton mCheckFemale;//女
	private EditText mEdit;//姓名
	private EditText mNoteEdit;//备注
	private TextView mPhone;//电话
	private TextView mDate;//日期
	private TextView mTime;//时间
	private TextView mNum;//人数
	private TextView mFirstText;//姓名
	private Button mCommitBtn;//确认
	private String customerId;//用户id
	/**
	 * Zero-based day of week: Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so Wednesday gives 4
	 * - 1 = 3.
	 */
	int weekDay;
	private LinearLayout mTimeLayout;//时间布局
	Calendar calendar = null;
	private String ownerId;//商户id
	private String ownerName;//商户name
	private String sex;//性别
	String sexStr;//性别
	private String operationState;//操作状态
	private String seatId;//订座id
	/**
	 * Latest server response, parsed in onSuccess.
	 */
	private SinoBaseEntity result;
	
	/**
	 * These fields hold the form as it was at the last commit click and stay null until then.
	 */
	String userName;
	String phone;
	String note;
	String date;
	String num;
	private DialogOfSetting mDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_reservation_seat);
		// Sent as the customer id of the modify request.
		customerId = SinoCateModule.getUserId(this);
		initView();
	}

	public void initView() {
		mTemplateTitleText.setText("");
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateLayout.setBackgroundColor(Color.WHITE);
		mTemplateLeftImg.setBackgroundResource(R.drawable.foot_list_title_back);
		
		mCommitBtn = (Button) findViewById(R.id.commit_order);
		mTimeLayout = (LinearLayout) findViewById(R.id.choose_time_layout);
		mDate = (TextView) findViewById(R.id.order_date);
		mTime = (TextView) findViewById(R.id.order_time);
		mNum = (TextView) findViewById(R.id.order_num);
		
		mEdit = (EditText) findViewById(R.id.user_firstname);
		mFirstText = (TextView) findViewById(R.id.firstName);
		mFirstText.setVisibility(View.GONE);
		// The name is shown but can't be focused or edited.
		mEdit.setFocusable(false);
		
		mCheckFemale = (RadioButton) findViewById(R.id.foodOrderCheckW);
		mCheckMale = (RadioButton) findViewById(R.id.foodOrderCheckM);
		
		mPhone = (TextView) findViewById(R.id.order_phone);
		mNoteEdit = (EditText) findViewById(R.id.note);
		
		mDialog = new DialogOfSetting(this);
		mCommitBtn.setText("");//提交
		
		// The "Result" extra must be present, since every field below is copied from it.
		OrderDetailEnitity result = (OrderDetailEnitity) getIntent().getSerializableExtra("Result");
		seatId=result.getSeatId();
		operationState=result.getOperationState();
		mEdit.setText(result.getUserName());
		mPhone.setText(result.getPhone());
		ownerId=result.getOwnerId();
		ownerName=result.getOwnerName();
		mNoteEdit.setText(result.getNote());
		calculateDay(result);
		mNum.setText(result.getSeatPeople() + "");
		// Gender code "0" is male and "1" is female; any other value checks neither button and
		// leaves sex null.
		if (result.getSex().equals("0")) {//男
			sex="0";
			sexStr="";
			mCheckMale.setChecked(true);		
		} else if (result.getSex().equals("1")) {//女
			sex="1";
			sexStr="";
			mCheckFemale.setChecked(true);
		}
		// Both radios are disabled, so the gender can't change even though click listeners are set
		// below.
		mCheckFemale.setEnabled(false);
		mCheckMale.setEnabled(false);
		mCommitBtn.setOnClickListener(this);
		mCheckFemale.setOnClickListener(this);
		mCheckMale.setOnClickListener(this);
		mTimeLayout.setOnClickListener(this);
	}

	/**
	 * Splits seatTime at a space into a date part in yyyy-MM-dd and a time part, puts the time in
	 * mTime, and shows the date with a weekday label taken from a seven-entry array indexed by
	 * weekDay.
	 */
	private void calculateDay(OrderDetailEnitity result) {
		if(!result.getSeatTime().equals("")){
			String[] timeAry=result.getSeatTime().split(" ");
		mTime.setText(timeAry[1]);
		SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
		String[] mWeekArrays = new String[] { "", "", "", "", "",
				"", "" };
		Date date1 = new Date();
		try {
			date1 = sim.parse(timeAry[0]);
			calendar = Calendar.getInstance();		
			calendar.setTime(date1);
			weekDay = (calendar.get(Calendar.DAY_OF_WEEK)) - 1;
			mDate.setText(timeAry[0] + " " + mWeekArrays[weekDay]);
			LogUtils.v("12312" + mWeekArrays[weekDay]);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		}else{
			mTime.setText("");
		}

	}

	/**
	 * 修改订单
	 */
	public void modifyOrder() {
		// The time is built as date + " " + mTime + ":00", so a time of 18:30 is sent as 18:30:00
		// and mTime must hold hours and minutes only.
		RemoteImpl.getInstance()
				.modifySeat(this, date + " "+mTime.getText().toString()+":00", num,
						ownerId, customerId, userName, 
						sex, phone, note, seatId, this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.commit_order) {
			userName = mEdit.getText().toString();
			phone = mPhone.getText().toString();
			note = mNoteEdit.getText().toString();
			// Keeps only digits, so "4 people" becomes "4".
			num = mNum.getText().toString().replaceAll("\\D", "");
			// mDate holds the date, a space and the weekday label; splitting at the space and
			// taking element 0 gets the bare date back.
			date = mDate.getText().toString().split(" ")[0];	
			// When operationState is not "0" the dialog opens without checks; when it is "0" the
			// name must be non-empty, or a toast is shown instead.
			if (!operationState.equals("0")) {
			mDialog.setmMessage("");
			mDialog.mCancle.setText("");
			mDialog.mSure.setText("");
			// The listeners are set again on each click, so the shared dialog always runs the
			// current action.
			mDialog.mSure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					modifyOrder();
					mDialog.dismiss();
				}
			});
			mDialog.mCancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			mDialog.show();
			}else{
				if(!userName.equals("")){
					mDialog.setmMessage("");
					mDialog.mCancle.setText("");
					mDialog.mSure.setText("");
					mDialog.mSure.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						modifyOrder();
						mDialog.dismiss();
					}
				});
				mDialog.mCancle.setOnClickListener(new View.OnClickListener() {
	
						@Override
						public void onClick(View v) {
						mDialog.dismiss();
					}
				});	
				mDialog.show();
		}else if(userName.equals("")){
			showToast("");
		}
	}
}
		else if (v.getId() == R.id.choose_time_layout) {
			// The picker writes the chosen values straight into the date, time and party-size
			// views, which the commit click reads later.
			TimeUtils.showTimeSelect(this, mDate, mTime, mNum);
		}
		else if (v.getId() == R.id.noData) {
			// Sends again with the values from the last commit click.
			modifyOrder();
		}
	}

	
	@Override
	public void onSuccess(int tag, SinoHttpQueue queue,
			ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		 result = JSON.parseObject(json, SinoBaseEntity.class);
		// "0000" is the only rescode treated as success; any other code shows the failure toast
		// and keeps the screen open.
		if (result.getRescode().equals("0000")) {
			loadError(false);//修改订座信息发送广播
			modifSeatInfo();
			showToast(getString(R.string.modifyorder_success));
			Intent intent = new Intent();
			// Taken from the views, so this time still includes the weekday label, unlike the
			// broadcast one.
			intent.putExtra("merchantTime", (mDate.getText().toString()+" "+mTime.getText().toString()));
			intent.putExtra("merchantNum", mNum.getText().toString());
			intent.putExtra("userName", mEdit.getText().toString()+sexStr);
			intent.putExtra("userPhone", mPhone.getText().toString());
			intent.putExtra("merchantName", ownerName);
			intent.putExtra("seatId", seatId);
			intent.setClass(this, CompleteSeatActivity.class);
			startActivity(intent);
			setResult(RESULT_OK);
			finish();
			
		} else {
			showToast(getString(R.string.modifyorder_fail));
		}

	}

	/**
	 * Broadcasts the new time, seat id, state and party size in a Bundle under "ModifySeatInfo"
	 * with action "order_info"; the time uses the bare date captured on commit.
	 */
	private void modifSeatInfo() {
		Bundle bundle = new Bundle();
		bundle.putString("merchantTime", date+" "+mTime.getText().toString());
		bundle.putString("seatId", seatId);
		bundle.putString("operationState", operationState);
		LogUtils.v("modifSeatInfo");
		
		bundle.putString("merchantNum", num);
		LogUtils.v("merchantTime" + mDate.getText().toString()+" "+ mTime.getText().toString());
		
		Intent intent = new Intent();
		intent.setAction("order_info");
		intent.putExtra("ModifySeatInfo", bundle);
		sendBroadcast(intent);
	}

	
	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException error,
			String msg) {
		// Only shows a toast; the form and captured fields stay, so the user can submit again.
		showToast(getString(R.string.request_fail));
	}
	
	

}
