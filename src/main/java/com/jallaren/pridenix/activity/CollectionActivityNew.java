/*
 * Shows the user's collected goods, videos and merchants in one pull-to-refresh list, with one tab
 * for each kind. Clicking a tab sets the type field, attaches that tab's adapter and reloads page
 * one. Goods and videos load through LoadNetDataTask calls to RemoteImpl. Merchants load through
 * the catemodule RemoteImpl, which replies to onSuccess and onFailure with this activity as the
 * callback; tag 1 replies are parsed as a merchant page and tag 2 replies as a delete result. In
 * edit mode (visflag) all three adapters show checkboxes, and row clicks toggle per-position flags
 * and selection lists instead of opening detail screens. Delete confirms in a dialog, joins the
 * selected ids and removes the selected rows locally once the server reports success.
 */
package com.jallaren.pridenix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.jallaren.pridenix.R;
import com.jallaren.pridenix.activity.video.VideoPlayingActivity;
import com.jallaren.pridenix.beans.BaseVo;
import com.jallaren.pridenix.beans.CollectVo;
import com.jallaren.pridenix.beans.CollectionVideoVo;
import com.jallaren.pridenix.beans.MyCollectMerchat;
import com.jallaren.pridenix.beans.O2oCollectShop;
import com.jallaren.pridenix.beans.mall.MyCollectionListVo;
import com.jallaren.pridenix.beans.mall.MyCollectionVo;
import com.jallaren.pridenix.config.Code;
import com.jallaren.pridenix.config.Constants;
import com.jallaren.pridenix.dao.http.ConnectionUtil;
import com.jallaren.pridenix.dao.imp.RemoteImpl;
import com.jallaren.pridenix.task.MyAsyncTask;
import com.jallaren.pridenix.util.LogUtil;
import com.jallaren.pridenix.util.TextUtil;
import com.jallaren.pridenix.util.TimeUtil;
import com.jallaren.pridenix.widget.dialog.MyPublicDialog;
import com.pridenix.catemodule.activity.MerchantDetailActivity;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.CollectMerchat;
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.sinostore.activity.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class CollectionActivityNew extends AbstractActivity implements
		View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener,
		SinoHttpRequestResult<String> {
	/**
	 * Shared by all three tabs. It is reset to 1 on a tab switch or a header refresh,
	 * incremented before a footer load and decremented again when that load gets a failed
	 * reply (a goods or video request that throws keeps it for the reload view's retry). Page 1
	 * replaces a tab's list and later pages append to it.
	 */
	private int pageNum = 1 ;
	/**
	 * Adapter for the video tab; collectShopAdapter serves goods and o2oAdapter serves merchants.
	 * Each adapter reads the activity's own lists directly, so adding to or removing from those
	 * lists followed by notifyDataSetChanged is how rows change.
	 */
	private CollectionAdapter collectionAdapter;
	private MyCollectAdapter collectShopAdapter;
	private ListView colloectionDetailList;
	/**收藏的类别（2：商品 1：视频3:商户）*/
	private String type = "2" ;
	/**列表上方的三个按钮*/
	private View viewGoods,viewVideos,viewSh;
	private TextView goods,videos,sanghu;
	/**标题*/
	private String typeText;
	private AbPullToRefreshView pullToRefreshView ;
	/**收藏的集合*/
	private List<String> collections = new ArrayList<String>();
	/**
	 * Filled from the same string array as collections in init.
	 */
	private List<String> collectionsBackups = new ArrayList<String>();
	private ImageView line;
	/**删除布局*/
	private RelativeLayout deleteLayout ;
	/**删除按钮*/
	private TextView delete ;
	/**提示数据为空*/
	private TextView empty ;
	/**确认删除对话框*/
	private MyPublicDialog myDialog ;
	/**
	 * Video rows, indexed the same way as boolList and the video list positions.
	 */
	private List<CollectVo> vos = new ArrayList<CollectVo>() ;
	/**
	 * Merchant rows; selectidO2o, selectid and selectidShop hold the rows picked in edit mode, and
	 * a successful delete removes exactly those objects from the matching data list with
	 * removeAll.
	 */
	private List<O2oCollectShop> dataO2o = new ArrayList<O2oCollectShop>();
	private List<O2oCollectShop> selectidO2o = new ArrayList<O2oCollectShop>() ;
	private List<CollectVo> selectid = new ArrayList<CollectVo>() ;
	private List<MyCollectionVo> selectidShop = new ArrayList<MyCollectionVo>() ;
	/** 商品收藏列表数据 */
	private List<MyCollectionVo> data = new ArrayList<MyCollectionVo>();
	private MyCollectO2oAdapter o2oAdapter;
	/**获取图片的host*/
	private String host ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.collection);
		setContentView(R.layout.activity_collection_new);
		// Starting at 1 makes the first reply replace the goods list rather than append to it.
		pageNum = 1 ;
		
		init();
		initEvents();
		
		// type starts as "2", so the first load fills the goods tab that init attached.
		loadDate();
	}

	/**刷新条目数据*/
	private void loadDate(){
		// Requests goods page pageNum in the background and applies the reply in setView; pageNum
		// is read when the task runs, so callers must set it first. loadFromCache returns null.
		LoadNetDataTask<MyCollectionListVo> netTask=new LoadNetDataTask<MyCollectionListVo>() {
			
			@Override
			public void setView(MyCollectionListVo result) {
				if(result != null && Code.SUCCESS.equals(result.getCode())){
					if (result != null
							&& Code.SUCCESS.equals(result.getCode())) {
						// The rows are written only if the goods tab is still the current one, but
						// the load-more checks below run either way.
						if ("2".equals(type)) {
							host=result.getHost();
							if (pageNum == 1) {
								data.clear();
							}
							data.addAll(result.getList());
							if (data.size() == 0) {
								empty.setVisibility(View.VISIBLE);
							}else {
								empty.setVisibility(View.GONE);
							}
							// Appends one false flag for every row now in data, so boolListShop
							// stays at least as long as data and getView's
							// boolListShop.get(position) stays in range; for example, two pages of
							// 10 rows give 10 and then 20 more flags, 30 flags for 20 rows.
							for (int i = 0; i < data.size(); i++) {
								boolListShop.add(false);
							}
							collectShopAdapter.notifyDataSetChanged();
						}

						// An empty page past the first means the end was reached, so load-more is
						// switched off.
						if (result.getList().size() == 0 && pageNum > 1) {
							Toast.makeText(CollectionActivityNew.this, "没有更多数据了", Toast.LENGTH_SHORT)
									.show();
							pullToRefreshView.setLoadMoreEnable(false);
						}
						// A missing page count is treated as "0", so any page switches load-more
						// off; with a count of "3", reaching page 3 switches it off. A count that
						// is not a number makes parseInt throw.
						String s = "0";
						if (TextUtil.IsEmpty(result.getPageNums())) {
							s = "0";
						} else {
							s = result.getPageNums();
						}
						if (pageNum >= Integer.parseInt(s)) {
							pullToRefreshView.setLoadMoreEnable(false);
						}
					}
				} else if (pageNum > 1) {
					pageNum--;
				}
				// Both indicators are finished on every outcome, whichever gesture started the
				// load.
				pullToRefreshView.onHeaderRefreshFinish();
				pullToRefreshView.onFooterLoadFinish();
			}
			
			@Override
			public MyCollectionListVo loadFromCache() throws Exception {
				return null;
			}
			
			@Override
			public MyCollectionListVo execInBackground(Void... params)
					throws Exception {
				return RemoteImpl.getInstance().getMyCollection(
						String.valueOf(pageNum));
			}
		};
		
		netTask.loadData();
	}
	
	
	/**
	 * Binds the views and builds all three adapters once; only the goods adapter is attached here,
	 * matching the starting type.
	 */
	@Override
	public void init() {
		titleRightText.setText("编辑");
		titleRightText.setTextColor(getResources().getColor(R.color.black));
		typeText = getResources().getString(R.string.collectiongoods);
		line = (ImageView) findViewById(R.id.iv_line);
		pullToRefreshView = (AbPullToRefreshView) findViewById(R.id.refresh);
		colloectionDetailList = (ListView) findViewById(R.id.collection_list);
		deleteLayout= (RelativeLayout) findViewById(R.id.rl_collectiondelete);
		delete = (TextView) findViewById(R.id.collectiondelete);
		empty = (TextView) findViewById(R.id.tv_collection_empty);
		// The same tab titles are copied into both lists.
		String[] strings= getResources().getStringArray(R.array.collection);
		collections.addAll(Arrays.asList(strings));
		collectionsBackups.addAll(Arrays.asList(strings));
		collectionAdapter=new CollectionAdapter(this);
		collectShopAdapter=new MyCollectAdapter(this);
		o2oAdapter=new MyCollectO2oAdapter(this);
		
		colloectionDetailList.setAdapter(collectShopAdapter);
		
	
		goods = (TextView) findViewById(R.id.goods);
		videos = (TextView) findViewById(R.id.videos);
		sanghu = (TextView) findViewById(R.id.sanghu);
		viewGoods = findViewById(R.id.viewgoods);
		viewVideos = findViewById(R.id.viewvideos);
		viewSh = findViewById(R.id.viewsh);
	}

	@Override
	public void initEvents() {
		titleRightText.setOnClickListener(this);
		goods.setOnClickListener(this);
		videos.setOnClickListener(this);
		sanghu.setOnClickListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterLoadListener(this);
		delete.setOnClickListener(this);
		// The ViewHolder cast below must match the attached adapter. onClick keeps this true by
		// setting type and the adapter together on each tab switch.
		colloectionDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 如果显示删除
			if(visflag ){
				// In edit mode a click flips the row's checkbox, its flag in that tab's flag list,
				// and whether the row is in that tab's selection list. All three are kept in step
				// so that getView and delete agree.
				if("1".equals(type)){
				// 获取当前索引的holder
				CollectionAdapter.ViewHolder viewHolder = (CollectionAdapter.ViewHolder) view.getTag();
				// 如果当前是选中状态
				if (viewHolder.ceb.isChecked()) {
					// 设置空
					viewHolder.ceb.setChecked(false);
					// boolList.set needs the flag list to be longer than position, which the
					// appends in loadDateOfVideo ensure.
					boolList.set(position, false);
					selectid.remove(vos.get(position));
				} else {
					// 设置成选中状态
					viewHolder.ceb.setChecked(true);
					boolList.set(position, true);
					// 将删除的条目添加到集合中
					selectid.add(vos.get(position));
				}
				}else if ("2".equals(type)) {
					// 获取当前索引的holder
					MyCollectAdapter.ViewHolder viewHolder = (MyCollectAdapter.ViewHolder) view.getTag();
					// 如果当前是选中状态
					if (viewHolder.checkBox.isChecked()) {
						// 设置空
						viewHolder.checkBox.setChecked(false);
						boolListShop.set(position, false);
						selectidShop.remove(data.get(position));
					} else {
						// 设置成选中状态
						viewHolder.checkBox.setChecked(true);
						boolListShop.set(position, true);
						// 将删除的条目添加到集合中
						selectidShop.add(data.get(position));
					}
				}else {
					// 获取当前索引的holder
					MyCollectO2oAdapter.ViewHolder viewHolder = (MyCollectO2oAdapter.ViewHolder) view.getTag();
					// 如果当前是选中状态
					if (viewHolder.checkBox.isChecked()) {
						// 设置空
						viewHolder.checkBox.setChecked(false);
						boolListO2o.set(position, false);
						selectidO2o.remove(dataO2o.get(position));
					} else {
						// 设置成选中状态
						viewHolder.checkBox.setChecked(true);
						boolListO2o.set(position, true);
						// 将删除的条目添加到集合中
						selectidO2o.add(dataO2o.get(position));
					}
				}
				
				}else {
					if("1".equals(type)){
						// Only a video whose status is "1" is opened, with its id as the extra;
						// any other status shows a toast instead.
						if(collectionAdapter.getDataList()!=null&&"1".equals(collectionAdapter.getDataList().get(position).getStatus())){
							Intent intent = new Intent(CollectionActivityNew.this,
									VideoPlayingActivity.class);
							// 把收藏的视频id传递过去
							intent.putExtra(VideoPlayingActivity.VIDEOID, collectionAdapter
									.getDataList().get(position).getId());
							startActivity(intent);
						}else {
							Toast.makeText(CollectionActivityNew.this,"该视频已被删除",Toast.LENGTH_SHORT).show();
						}
					}else if ("2".equals(type)) {
						// The goods row's obj_id is passed as "goodsId", and the push_left
						// animations replace the default transition.
						if((collectShopAdapter.getDataList()!=null)&&(collectShopAdapter
								.getDataList().get(position)!=null) ){
							Intent intent = new Intent(CollectionActivityNew.this,
									GoodsDetailActivity.class);
							// 把收藏的商品id传递过去
							intent.putExtra("goodsId", collectShopAdapter
									.getDataList().get(position).getObj_id());
							startActivity(intent);
							CollectionActivityNew.this.overridePendingTransition(
									R.anim.push_left_in,R.anim.push_left_out
									);
						}
						
					} else {
						// The merchant's owner id is passed as an Integer extra named
						// "merchantId".
						Intent intent = new Intent();
						intent.setClass(CollectionActivityNew.this,
								MerchantDetailActivity.class);
						intent.putExtra("merchantId", Integer.valueOf(dataO2o
								.get(position).getOwnerId()));
						startActivity(intent);
					}
				}
				
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collectiondelete:
			// Each tab needs at least one selected row; break leaves the switch before the dialog
			// is built.
			if("1".equals(type)){
				if(selectid.size() <= 0){
					Toast.makeText(CollectionActivityNew.this, "请选择删除条目", Toast.LENGTH_SHORT).show();
					break;
				}
			}else if ("2".equals(type)) {
				if(selectidShop.size() <= 0){
					Toast.makeText(CollectionActivityNew.this, "请选择删除条目", Toast.LENGTH_SHORT).show();
					break;
				}
			}else if ("3".equals(type)) {
				if(selectidO2o.size() <= 0){
					Toast.makeText(CollectionActivityNew.this, "请选择删除条目", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			
			// 弹出确认操作
			myDialog = new MyPublicDialog(this, false,
					getResources().getString(R.string.delete_collection), "");
			myDialog.dialog_big_btn_confirm.setVisibility(View.GONE);
			myDialog.dialog_small_btn_confirm.setVisibility(View.VISIBLE);
			myDialog.dialog_small_btn_cancel.setVisibility(View.VISIBLE);
			myDialog.setCancelable(false);
			myDialog.dialog_small_btn_confirm.setText(R.string.btn_cancle);
			myDialog.dialog_small_btn_cancel.setText(R.string.btn_sure_text);
			myDialog.dialog_small_btn_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 取消
					myDialog.dismiss();
				}
			});
			myDialog.dialog_small_btn_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					myDialog.dismiss();
					// 请求删除
					StringBuffer stringBuffer = new StringBuffer();
					if("1".equals(type)){
						for (int i = 0; i < selectid.size(); i++) {
							stringBuffer.append(selectid.get(i).getId() + ",");
						}
					}else if ("2".equals(type)) {
						for (int i = 0; i < selectidShop.size(); i++) {
							stringBuffer.append(selectidShop.get(i).getObj_id() + ",");
						}
					}else {
						for (int i = 0; i < selectidO2o.size(); i++) {
							if (i!=0) {
								stringBuffer.append(","+selectidO2o.get(i).getOwnerId());
							}else {
								stringBuffer.append(selectidO2o.get(i).getOwnerId());
							}
						}
					}
					
					LogUtil.i("delate", stringBuffer.toString());
					// Any type other than "1" or "2" is sent to the merchant delete.
					if(!"2".equals(type)&&!"1".equals(type)){
						deleteMerchant(stringBuffer.toString());
					}else{
						deleteCollection(stringBuffer.toString());
					}
				}
			});
			myDialog.show();
			break;

		// type is set before hintDelete because hintDelete resets the flags of whichever tab type
		// names. pageNum goes back to 1 so the load replaces that tab's list.
		case R.id.goods:
			// 设置成商品的标题
			type="2";
			hintDelete();
			pageNum = 1 ;
			visflag=false;
			viewGoods.setVisibility(View.VISIBLE);
			viewVideos.setVisibility(View.INVISIBLE);
			viewSh.setVisibility(View.INVISIBLE);
			// The adapter is attached before the load starts so the reply's notifyDataSetChanged
			// reaches the list on screen.
			colloectionDetailList.setAdapter(collectShopAdapter);
			loadDate();
			break;
		case R.id.videos:
			type="1";
			hintDelete();
			pageNum = 1 ;
			visflag=false;
			viewGoods.setVisibility(View.INVISIBLE);
			viewVideos.setVisibility(View.VISIBLE);
			viewSh.setVisibility(View.INVISIBLE);
			colloectionDetailList.setAdapter(collectionAdapter);
			
			loadDateOfVideo();
			break;
		case R.id.sanghu:
			type="3";
			hintDelete();
			pageNum = 1 ;
			visflag=false;
			viewGoods.setVisibility(View.INVISIBLE);
			viewVideos.setVisibility(View.INVISIBLE);
			viewSh.setVisibility(View.VISIBLE);
			colloectionDetailList.setAdapter(o2oAdapter);
			getData(false);
			break;
		// All selections are cleared on each toggle. Edit mode is entered only when the current
		// tab has rows; the title text decides which way the toggle goes.
		case R.id.title_right_text:
			selectid.clear();
			selectidShop.clear();
			selectidO2o.clear();
			if("编辑".equals(titleRightText.getText().toString().trim())){
				if(("2".equals(type)&&data.size()<=0)||("1".equals(type)&&vos.size()<=0)||("3".equals(type)&&dataO2o.size()<=0)){
					break;
				}else{
				   showDelete();
				}
			}else {
				hintDelete();
			}
			break;
		default:
			break;
		}
	}

	/**删除收藏*/
	private void deleteCollection(final String ids) {
		if(ids.length()>0){
			MyAsyncTask<BaseVo> deleteTask=new MyAsyncTask<BaseVo>(this) {
						
						@Override
						public BaseVo execInBackground(Void... params)
								throws Exception {
							// substring drops the trailing comma added by the dialog handler.
							// Videos go to cancelZan2Collect and goods to deleteCollection.
							if ("1".equals(type)) {
								return RemoteImpl.getInstance().cancelZan2Collect(
										ids.substring(0, ids.length() - 1), "2", "1");
							} else {
								return RemoteImpl.getInstance().deleteCollection(
										ids.substring(0, ids.length() - 1));
							}
						}
						
						// A request that throws only shows the failure toast; the lists and
						// selections stay unchanged.
						@Override
						public void exception(){
							Toast.makeText(CollectionActivityNew.this,
									getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
						}
						
						@Override
						public void after(BaseVo result){
							// type is read when the reply arrives, and a null result shows
							// nothing. On success the selected rows are removed and the empty
							// label is updated.
							if(result!=null){
								if(Code.SUCCESS.equals(result.getCode())){
									if ("1".equals(type)) {
										// 将删除的条目从列表中移除
										vos.removeAll(selectid);
										// 清空删除条目
										selectid.clear();
										collectionAdapter.notifyDataSetChanged();
										if (vos.size() == 0) {
											empty.setVisibility(View.VISIBLE);
										} else {
											empty.setVisibility(View.GONE);
										}
									} else {
										data.removeAll(selectidShop);
										selectidShop.clear();
										collectShopAdapter.notifyDataSetChanged();
										if (data.size() == 0) {
											empty.setVisibility(View.VISIBLE);
										}else {
											empty.setVisibility(View.GONE);
										}
									}
									 Toast.makeText(CollectionActivityNew.this, "删除成功", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(CollectionActivityNew.this, "删除失败", Toast.LENGTH_SHORT).show();
								}
							}
						}
					};
					deleteTask.execute();
		}
		
		// 点击删除后将删除编辑的标题取消掉
		titleRightText.setText("编辑");
		// 恢复上拉加载和下拉刷新
		pullToRefreshView.setLoadMoreEnable(true);
		pullToRefreshView.setPullRefreshEnable(true);
		hintDelete();
	}

	/** 隐藏删除布局 */
	private void hintDelete() {
		titleRightText.setText("编辑");
		// 恢复上拉加载和下拉刷新
		pullToRefreshView.setLoadMoreEnable(true);
		pullToRefreshView.setPullRefreshEnable(true);
		visflag=false;
		deleteLayout.setVisibility(View.GONE);
		// 将所有CheckBox重置为未选中
		if("1".equals(type)){
			for (int i = 0; i < boolList.size(); i++) {
				boolList.set(i, false);
			}
			collectionAdapter.notifyDataSetChanged();
		}else if ("2".equals(type)) {
			for (int i = 0; i < boolListShop.size(); i++) {
				boolListShop.set(i, false);
			}
			collectShopAdapter.notifyDataSetChanged();
		}else {
			for (int i = 0; i < boolListO2o.size(); i++) {
				boolListO2o.set(i, false);
			}
			o2oAdapter.notifyDataSetChanged();
		}
		
		pullToRefreshView.setLoadMoreEnable(true);
		pullToRefreshView.setPullRefreshEnable(true);
	}

	/**显示删除布局*/
	private void showDelete() {
		titleRightText.setText("取消");
		// 上拉加载功能在删除的时候不可用
		pullToRefreshView.setLoadMoreEnable(false);
		pullToRefreshView.setPullRefreshEnable(false);
		visflag=true;
		deleteLayout.setVisibility(View.VISIBLE);
		if("1".equals(type)){
			collectionAdapter.notifyDataSetChanged();
		}else if ("2".equals(type)) {
			collectShopAdapter.notifyDataSetChanged();
		}else {
			o2oAdapter.notifyDataSetChanged();
		}
		
		pullToRefreshView.setLoadMoreEnable(false);
		pullToRefreshView.setPullRefreshEnable(false);
		
	}
/**
 * Checked flags for the video rows, indexed by list position and appended on every video load.
 */
private List<Boolean> boolList = new ArrayList<Boolean>() ;
/**判断展开有无CheckBox*/
boolean visflag = false ;
/**
 * boolListShop and boolListO2o hold the same kind of flags for goods and merchants.
 */
private List<Boolean> boolListShop = new ArrayList<Boolean>() ;
private List<Boolean> boolListO2o = new ArrayList<Boolean>() ;



	/**商品收藏适配器*/
	public class MyCollectAdapter extends BaseAdapter {
		private Context context ;
		private LayoutInflater mInflater;
		private FinalBitmap fb;
		Bitmap defaultPic ;
		
		public MyCollectAdapter(Context context){
			this.context = context ;
			this.mInflater = LayoutInflater.from(context);
			
			fb = FinalBitmap.create(context);
			defaultPic = BitmapFactory.decodeResource(context.getResources(), R.drawable.content_img_default);
		}
		
		public void clear() {
			if (data != null) {
				data.clear();
			}
		}

		public List<MyCollectionVo> getDataList() {
			return data;
		}
		
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public MyCollectionVo getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.shop_activity_mycollection_item, null);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_delete_shop);
				holder.goodsImage = (ImageView) convertView.findViewById(R.id.commodity_iv_img);
				holder.goodsTitle = (TextView) convertView.findViewById(R.id.commodity_tv_title);
				holder.dhNum = (TextView) convertView.findViewById(R.id.commodity_tv_dh);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			MyCollectionVo goods = getItem(position);
			// The image URL is host plus the row's img_url; defaultPic is used both while loading
			// and on failure.
			fb.display(holder.goodsImage, host
					+ goods.getImg_url(), defaultPic, defaultPic);
			holder.goodsTitle.setText(goods.getName());
			// If TextUtil.isZeroOrNull holds for the price but not the cash, only the cash amount
			// is shown. In the reverse case only the points are shown. Otherwise both are shown,
			// including when it holds for both.
			if (TextUtil.isZeroOrNull(goods.getPrice())&&!TextUtil.isZeroOrNull(goods.getCash())) {
				holder.dhNum.setText(String.format("￥%s元",goods.getCash() ));
			}else if (TextUtil.isZeroOrNull(goods.getCash())&&!TextUtil.isZeroOrNull(goods.getPrice())) {
				holder.dhNum.setText(String.format("%s积分", goods.getPrice()));
			}else {
				holder.dhNum.setText(String.format(
						"￥%s元+%s积分", goods.getCash(),
						goods.getPrice()));
			}
			// The checkbox is set from the flag list each time because a recycled view still shows
			// the state of the row it last held.
			holder.checkBox.setChecked(boolListShop.get(position));
			
			if(visflag){
				holder.checkBox.setVisibility(View.VISIBLE);
			}else{
				holder.checkBox.setVisibility(View.GONE);
			}
				return convertView;
			
		}

		class ViewHolder {
			ImageView goodsImage;
			TextView goodsTitle;
			TextView dhNum;
			CheckBox checkBox;
		}

	}
	
	
	/**
	 * 商户收藏适配
	 * 
	 */
	public class MyCollectO2oAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;
		private FinalBitmap fb;
		Bitmap defaultPic;

		public MyCollectO2oAdapter(Context context) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);

			fb = FinalBitmap.create(context);
			defaultPic = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.content_img_default);
		}

		public void clear() {
			if (dataO2o != null) {
				dataO2o.clear();
			}
		}

		public List<O2oCollectShop> getDataList() {
			return dataO2o;
		}

		@Override
		public int getCount() {
			return dataO2o.size();
		}

		@Override
		public O2oCollectShop getItem(int position) {
			return dataO2o.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows come from dataO2o, and the checkbox follows the activity's visflag as in the other
		 * adapters.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// 关联适配布局
				convertView = mInflater.inflate(	R.layout.collection_o2o_item, null);

				holder.shopImage = (ImageView) convertView.findViewById(R.id.shops_iv);
				holder.star1 = (ImageView) convertView.findViewById(R.id.star1);
				holder.star2 = (ImageView) convertView.findViewById(R.id.star2);
				holder.star3 = (ImageView) convertView.findViewById(R.id.star3);
				holder.star4 = (ImageView) convertView.findViewById(R.id.star4);
				holder.star5 = (ImageView) convertView.findViewById(R.id.star5);
				holder.ownerName = (TextView) convertView.findViewById(R.id.ownerId);
				holder.districtName = (TextView) convertView.findViewById(R.id.districtName);
				holder.industry = (TextView) convertView.findViewById(R.id.industry);
				holder.consumption = (TextView) convertView.findViewById(R.id.consumption);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_delete_o2oshop);
				holder.star = (LinearLayout) convertView.findViewById(R.id.one_shops_ll2);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			O2oCollectShop shop = getItem(position);
			fb.display(holder.shopImage, "http://192.168.10.86:9015/" + shop.getShopImageUrl(), defaultPic, defaultPic);
			holder.ownerName.setText(shop.getOwnerName());
			// The empty-string test comes first, so a null name reaches the null check without a
			// call on it. With no district, the industry is shown in the district field and the
			// industry field is emptied.
			if (!"".equals(shop.getDistrictName())&&shop.getDistrictName()!=null) {
				holder.districtName.setText(shop.getDistrictName());
				holder.industry.setText(shop.getIndustry());
			}else {
				holder.districtName.setText(shop.getIndustry());
				holder.industry.setText("");
			}
			holder.consumption.setText("人均"+shop.getConsumption()+"元");
			// Checked state is restored from the flag list. In the loop below, stars above the
			// rating are hidden and the others shown, as a recycled row may have hidden some: a star
			// of 3 hides the 5th and 4th. A rating that is not a number makes new Integer throw.
			holder.checkBox.setChecked(boolListO2o.get(position));
			// "1,2,3,4"表示几颗星
			for (int i = 5; i > 0; i--) {
				((ImageView) holder.star.getChildAt(i - 1)).setVisibility(i > new Integer(shop.getStar()) ? View.INVISIBLE : View.VISIBLE);
			}
			
			if(visflag){
				holder.checkBox.setVisibility(View.VISIBLE);
			}else{
				holder.checkBox.setVisibility(View.GONE);
			}
				return convertView;
		}

		class ViewHolder {
			ImageView shopImage ;
			ImageView star1, star2, star3, star4, star5;
			TextView ownerName;
			TextView districtName;
			TextView industry;
			TextView consumption;
			CheckBox checkBox ;
			LinearLayout star;

		}

	}

	/**视频收藏适配器*/
	public class CollectionAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private FinalBitmap finalBitmap;
		private Bitmap bitmap;
		public CollectionAdapter(Context context){
			mInflater = LayoutInflater.from(context);
			finalBitmap = FinalBitmap.create(context);
			bitmap = BitmapFactory.decodeResource(
					context.getResources(),
					R.drawable.defaultimgcollect_list_img);
		}
		@Override
		public int getCount() {
			return vos.size();
		}

		@Override
		public Object getItem(int position) {
			return vos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.collection_list_item, null);
				holder.ceb=(CheckBox) convertView.findViewById(R.id.cb_delete);
				holder.collectionImg = (ImageView) convertView.findViewById(R.id.iv_collection_item);
				holder.collectionIntro = (TextView) convertView.findViewById(R.id.tv_collection_intro);
				holder.collectionTime = (TextView) convertView.findViewById(R.id.tv_collection_time);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			holder.collectionIntro.setText(vos.get(position).getVideo_name());
			finalBitmap.display(
					holder.collectionImg,
					ConnectionUtil.localUrl
					+ vos.get(position).getVideo_img(), bitmap,
					bitmap);
			holder.collectionTime.setText(TimeUtil.parseTimeStampToStr2(vos.get(position).getCreate_time()));
			// The flag is restored here so a recycled row does not keep another row's checked
			// state.
			holder.ceb.setChecked(boolList.get(position));
			//当进入删除状态的时候
			if(visflag){
				holder.ceb.setVisibility(View.VISIBLE);
			}else{
				holder.ceb.setVisibility(View.GONE);
			}
			return convertView;
		}

		class ViewHolder{
			ImageView collectionImg ;
			TextView collectionIntro ;
			TextView collectionTime ;
			CheckBox ceb ;
		}
		
		public List<CollectVo> getDataList() {
			return vos;
		}

		public void clearDataList() {
			vos.clear();
		}
	}

	/**
	 * pageNum is raised before the request because every loader reads it when building the
	 * request; failed replies lower it again.
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		pageNum++ ;
		if(  "1".equals(type)){
			loadDateOfVideo();
		}else if ("2".equals(type)) {
			loadDate();
		}else{
			getData(false);
		}
	}

	/**
	 * Load-more is turned back on as soon as the request starts; the reply may turn it off again
	 * when it reaches the last page.
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		pageNum = 1 ;
		if("1".equals(type)){
			loadDateOfVideo();
		}else if ("2".equals(type)) {
			loadDate();
		}else {
			getData(false);
		}
		pullToRefreshView.setLoadMoreEnable(true);
	}

	
	// 加载视频收藏
	private void loadDateOfVideo() {
		LoadNetDataTask<CollectionVideoVo> lndtask=new LoadNetDataTask<CollectionVideoVo>() {
			
			@Override
			public void setView(CollectionVideoVo cvo) {
				if (cvo != null && Code.SUCCESS.equals(cvo.getCode())) {
					// 视频
					if ("1".equals(type)) {
						if (pageNum == 1) {
							vos.clear();
						}
						vos.addAll(cvo.getCollect());
						if (vos.size() == 0) {
							empty.setVisibility(View.VISIBLE);
						}else {
							empty.setVisibility(View.GONE);
						}
						// Appends a false flag for every row now in vos, so boolList stays at
						// least as long as vos.
						for (int i = 0; i < vos.size(); i++) {
							boolList.add(false);
						}
						collectionAdapter.notifyDataSetChanged();
					} 
					if (cvo.getCollect().size() == 0 && pageNum > 1) {
						Toast.makeText(CollectionActivityNew.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
						pullToRefreshView.setLoadMoreEnable(false);
					}
					String s = "0";
					if (TextUtil.IsEmpty(cvo.getPageCount())) {
						s = "0";
					} else {
						s = cvo.getPageCount();
					}
					if (pageNum >= Integer.parseInt(s)) {
						pullToRefreshView.setLoadMoreEnable(false);
					}
				} else if (pageNum > 1) {
					pageNum--;
				}

				pullToRefreshView.onHeaderRefreshFinish();
				pullToRefreshView.onFooterLoadFinish();
				
			}
			
			@Override
			public CollectionVideoVo loadFromCache() throws Exception {
				return null;
			}
			
			@Override
			public CollectionVideoVo execInBackground(Void... params)
					throws Exception {
				return RemoteImpl.getInstance().getCollectionVideo(type, String.valueOf(pageNum));
			}
		};
		lndtask.loadData();
	}

	/**
	 * 获取收藏的商户
	 * 
	 * 
	 * */
	private void getData(boolean isHiddenDialog) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("oId", Constants.userId);
		params.put("page", pageNum);
		params.put("rows", 10);
		com.pridenix.catemodule.api.RemoteImpl.getInstance().getCollectMerchant(this, params, this,
				isHiddenDialog);
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue,
			ResponseInfo<String> responseInfo) {
		switch (tag) {
		case 1:
			MyCollectMerchat collectList = JSON.parseObject(responseInfo.result,
					MyCollectMerchat.class);
			// The list changes only when the rescode is "0000": page 1 clears the old rows, and a
			// count above 0 adds the page's rows. The same count is then compared
			// with pageNum as a page limit: a count of "2" stops load-more at page 2.
			if (collectList.getRescode().equals("0000") && pageNum == 1) {
				dataO2o.clear();
				o2oAdapter.notifyDataSetChanged();
				empty.setVisibility(View.VISIBLE);
			}
			if (collectList.getRescode().equals("0000")&&Integer.parseInt(collectList.getCount())>0) {
				dataO2o.addAll(collectList.getCollentionList());
				// Flags are appended for every row in dataO2o, as the other loaders do, so
				// boolListO2o.get(position) stays in range.
				for (int i = 0; i < dataO2o.size(); i++) {
					boolListO2o.add(false);
				}
				o2oAdapter.notifyDataSetChanged();
				if (dataO2o.size() == 0) {
					empty.setVisibility(View.VISIBLE);
				}else {
					empty.setVisibility(View.GONE);
				}
				if (collectList.getCollentionList().size() == 0 && pageNum > 1) {
					Toast.makeText(CollectionActivityNew.this, "没有更多数据了", Toast.LENGTH_SHORT)
							.show();
					pullToRefreshView.setLoadMoreEnable(false);
				}
				String s = "0";
				if (TextUtil.IsEmpty(collectList.getCount())) {
					s = "0";
				} else {
					s = collectList.getCount();
				}
				if (pageNum >= Integer.parseInt(s)) {
					pullToRefreshView.setLoadMoreEnable(false);
				}
			}else if (collectList.getRescode().equals("0001")) {
				showShortToastMessage(getString(R.string.request_fail));
				if (pageNum > 1) {
					pageNum--;
				}
			}
			pullToRefreshView.onHeaderRefreshFinish();
			pullToRefreshView.onFooterLoadFinish();
			break;
		case 2:
			// The delete reply is parsed as CollectMerchat and read through its SinoBaseEntity
			// rescode. A successful delete removes the selected merchants from the list.
			SinoBaseEntity result =  JSON.parseObject(responseInfo.result, CollectMerchat.class);
			if (result.getRescode().equals("0000")) {
				// 将删除的条目从列表中移除
				dataO2o.removeAll(selectidO2o);
				// 清空删除条目
				selectidO2o.clear();
				o2oAdapter.notifyDataSetChanged();
				if (dataO2o.size() == 0) {
					empty.setVisibility(View.VISIBLE);
				}else {
					empty.setVisibility(View.GONE);
				}
				Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_LONG).show();
			}
			// 点击删除后将删除编辑的标题取消掉
			titleRightText.setText("编辑");
			// 恢复上拉加载和下拉刷新
			pullToRefreshView.setLoadMoreEnable(true);
			pullToRefreshView.setPullRefreshEnable(true);
			hintDelete();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue,
			HttpException exception, String error) {
		
		// A failed list load gives back a footer load's page and finishes the indicators; a
		// failed delete only shows the toast, and edit mode and selections stay as they were.
		if (tag == 1) {
			if (pageNum > 1) {
				pageNum--;
			}
			pullToRefreshView.onHeaderRefreshFinish();
			pullToRefreshView.onFooterLoadFinish();
		}
		Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 删除商户收藏
	 * 
	 */
	private void deleteMerchant(String ownerId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("oId", SinoCateModule.getUserId(getApplicationContext()));
		params.put("collectionId", ownerId);
		com.pridenix.catemodule.api.RemoteImpl.getInstance().deleteCollectMerchant(this, params, this);
	}

}
