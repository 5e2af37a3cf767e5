/*
 * Shows merchants found by cloud POI searches, filtered through three dropdown menus (area, food
 * category and sort order) and two title tabs. onCreate builds the views and asks for the device
 * location. After a one-second delay, getData requests the area and category menu data and starts
 * a POI search. Menu picks, tab switches, pull-to-refresh and load-more all edit the shared
 * poiFilter map, poiPageIndex and isLocalSearch, then call getPOI again. Results arrive in
 * onGetSearchResult, which keeps the full list in oldPoiResult and gives the adapter a copy
 * filtered by tabFlag and sortFlag.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.MerchantListAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.baidumap.SellerLoactionActivity;
import com.pridenix.catemodule.entity.AreaAndShopArea;
import com.pridenix.catemodule.entity.FoodListEntity;
import com.pridenix.catemodule.entity.IndustryEntity;
import com.pridenix.catemodule.http.SinoHttpDialog;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.catemodule.util.LogUtils;
import com.pridenix.catemodule.util.MapUtils;
import com.pridenix.catemodule.util.TextUtil;
import com.pridenix.catemodule.view.cascademenu.CascadeMenu;
import com.pridenix.catemodule.view.cascademenu.CascadeMenuEntity;
import com.pridenix.catemodule.view.refresh.RefreshManager;
import com.pridenix.catemodule.view.refresh.loadmore.LoadMoreContainer;
import com.pridenix.catemodule.view.refresh.loadmore.LoadMoreHandler;
import com.pridenix.catemodule.view.refresh.loadmore.LoadMoreListViewContainer;
import com.pridenix.catemodule.view.refresh.refresh.PtrClassicFrameLayout;
import com.pridenix.catemodule.view.refresh.refresh.PtrDefaultHandler;
import com.pridenix.catemodule.view.refresh.refresh.PtrFrameLayout;
import com.pridenix.catemodule.view.refresh.refresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 美食列表
 * 
 */
@SuppressWarnings("deprecation")
public class MerchantListActivity extends SinoBaseActivity implements
		RadioGroup.OnCheckedChangeListener, PtrHandler, LoadMoreHandler,
		AdapterView.OnItemClickListener, SinoHttpRequestResult<String>, CascadeMenu.onRightViewItemClick, CloudListener {

	/**
	 * 返回按钮
	 */
	private ImageView titleBack;
	/**
	 * 切换地图，列表按钮
	 */
	private ImageView titleMap;
	/**
	 * TAB标签
	 */
	private RadioGroup titleGroup;

	/**
	 * The three menu buttons; setCascadeMenu compares the view it receives against these
	 * references to decide which menu data to show and whether a right-hand pane appears.
	 */
	private RelativeLayout menuNear;
	private RelativeLayout menuFood;// 美食
	private RelativeLayout menuSort;// 排序
	/** 附近按钮的文本信息 */
	private TextView menuNearText;
	private TextView menuFoodText;// 美食文本
	private TextView menuSortText;// 排序文本
	/** 附近、美食与排序按钮的开关状态(ture：显示级联菜单，false：不显示级联菜单) */
	private boolean menuNearFlag, menuFoodFlag, menuSortFlag;
	/** 三个按钮的箭头 */
	private ImageView menuNearArrow, menuFoodArrow, menuSortArrow;
	/**
	 * Icons that setMenuStyle switches between red and gray drawables together with the text and
	 * arrow of the same button.
	 */
	private ImageView menuNearIcon, menuFoodIcon, menuSortIcon;
	private PtrClassicFrameLayout ptrFrameLayout;
	private ListView listview;
	private LoadMoreListViewContainer loadMoreContainer;
	private MerchantListAdapter adapter;
	/**
	 * Banner shown while the last location is invalid; while it is visible, its height is added to
	 * the dropdown height in setCascadeMenu.
	 */
	private RelativeLayout gpsTip;
	private ImageView gpsRefresh;

	/** 级联菜单对象 */
	private CascadeMenu cascadeMenu;
	/** 级联菜单数据集合 */
	private List<CascadeMenuEntity> nearData, foodData, sortData;
	/** 所有列表数据 */
	private List<FoodListEntity> list = new ArrayList<FoodListEntity>();
	/** 网络请求对话框 */
	private SinoHttpDialog dialog;
	/**
	 * Values stored in tabFlag and compared only against it; onGetSearchResult and the default
	 * sort item use tabFlag to pick which filter to apply.
	 */
	private static final int TAB_LEFT = 7;
	private static final int TAB_RIGHT = 8;

	/** 当前定位点位对象 */
	private LatLng latLng;
	/** 当前位置所在地区信息 */
	private String cityId, poiArea = "";
	/**
	 * Result page for the next search; new searches reset it to 0 and onLoadMore increments it; on
	 * page 0, onGetSearchResult replaces the list instead of appending.
	 */
	private int poiPageIndex = 0;
	/** 搜索半径，单位 米 */
	private String poiRadius = "5000";
	/** 构建检索条件数据对象 */
	private Map<String, String> poiFilter = new HashMap<String, String>();
	/** 数据刷新管理器 */
	private RefreshManager refreshManager;

	/** 美食 附近 综合数据对象 */
	private AreaAndShopArea area;
	/**
	 * Category menu data parsed from tag 2 responses; the food menu handler indexes into its
	 * classify list to read the chosen IDs.
	 */
	private IndustryEntity industry;

	/** 判断是否是本地POI搜索 */
	private boolean isLocalSearch;
	/**
	 * Set true after an area or shoparea pick and false after a radius pick; the seat and takeout
	 * sort items use it to choose a local search over the automatic one.
	 */
	private boolean isChangeCity;
	/** 本地POI */
	private static final int POI_LOCAL = 2;
	/** 附近POI */
	private static final int POI_NEAR = 3;
	/** 自动切换POI */
	private static final int POI_AUTO = 1;

	private int tabFlag;// (7:左边tab,8：右边tab)

	/**
	 * 美食标签分类ID集合
	 */
	private String industryClassifyId = "1";
	/**
	 * 美食标签子分类ID集合
	 */
	private String industryClassifyIdChild = "";

	/** 美食不限分类 */
	private boolean allIndustryClass;
	/** 排序标识标志位 */
	private static final int SORT_FLAG_TAKEOUT = 4;
	/**
	 * Values held in sortFlag; onGetSearchResult maps each tab and sortFlag pair to an extras
	 * field filter.
	 */
	private static final int SORT_FLAG_SEAT = 5;
	private static final int SORT_FLAG_DEFAULT = 6;
	/** 当前选择的排序标识默认为 综合排序 */
	private int sortFlag = SORT_FLAG_DEFAULT;

	/** 记录POI数据结果 */
	private List<CloudPoiInfo> poiResult;
	/** 记录原始POI数据结果 */
	private List<CloudPoiInfo> oldPoiResult;

	/**
	 * The order below matters: the cascade menu must exist before initView wires its sort views,
	 * and the views must exist before the location callback and initListView use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isTemplate = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_list);
		// Created before initView, because initView reads getSortView() from it to attach click
		// listeners.
		cascadeMenu = new CascadeMenu(this);
		cascadeMenu.setOnItemClick(this);

		nearData = new ArrayList<CascadeMenuEntity>();
		foodData = new ArrayList<CascadeMenuEntity>();
		sortData = new ArrayList<CascadeMenuEntity>();
		poiResult = new ArrayList<CloudPoiInfo>();
		oldPoiResult = new ArrayList<CloudPoiInfo>();

		// cityId goes into the menu data request; poiArea is the region name passed to local POI
		// searches until reverse geocoding replaces it.
		cityId = SinoCateModule.getCityId(this);
		poiArea = (String) SinoValueManager.getValue(this, "app_location_area", "\u9356\u693e\u542b\u752f\ufffd");
		// Seeds the filter with the default category ID so the first search is restricted to it.
		poiFilter.put("industryClassifyId", industryClassifyId);
		dialog = new SinoHttpDialog(this, true);
		tabFlag = TAB_LEFT; // 默认选择左tab
		initView();
		getCurrentLocation();
		// The adapter is created here; getPOI calls adapter methods, so no search may run before
		// this line.
		initListView();
		dialog.show();

		// After one second the dialog closes and getData runs; the flag passed tells the request
		// whether to hide its own dialog, true only when both menu data objects are already set.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				dialog.dismiss();
				if (area != null && industry != null) {
					getData(true);
				} else {
					getData(false);
				}
			}
		}, 1000);

	}

	private void initView() {

		titleBack = (ImageView) findViewById(R.id.food_list_title_back);
		titleMap = (ImageView) findViewById(R.id.food_list_title_map);
		titleGroup = (RadioGroup) findViewById(R.id.food_list_title_group);

		menuNear = (RelativeLayout) findViewById(R.id.food_list_menu_near);
		menuNearIcon = (ImageView) findViewById(R.id.food_list_menu_near_icon);
		menuNearText = (TextView) findViewById(R.id.food_list_menu_near_text);
		menuNearArrow = (ImageView) findViewById(R.id.food_list_menu_near_arrow);

		menuFood = (RelativeLayout) findViewById(R.id.food_list_menu_food);
		menuFoodIcon = (ImageView)findViewById(R.id.food_list_menu_food_icon);
		menuFoodText = (TextView) findViewById(R.id.food_list_menu_food_text);
		menuFoodArrow = (ImageView) findViewById(R.id.food_list_menu_food_arrow);

		menuSort = (RelativeLayout) findViewById(R.id.food_list_menu_sort);
		menuSortIcon = (ImageView) findViewById(R.id.food_list_menu_sort_icon);
		menuSortText = (TextView) findViewById(R.id.food_list_menu_sort_text);
		menuSortArrow = (ImageView) findViewById(R.id.food_list_menu_sort_arrow);

		gpsTip = (RelativeLayout) findViewById(R.id.food_list_gps);
		gpsRefresh = (ImageView) findViewById(R.id.food_list_gps_refresh);

		ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.food_list_ptr_frame);
		listview = (ListView) findViewById(R.id.food_list_ptr_listview);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.food_list_ptr_container);

		// May be null when no location was stored; getPOI(POI_AUTO) checks it with
		// MapUtils.isValidLatlng before a near search.
		latLng = (LatLng) SinoValueManager.getValue(this, "app_location_latlng", null);

		titleGroup.setOnCheckedChangeListener(this);
		titleMap.setOnClickListener(this);
		titleBack.setOnClickListener(this);

		menuNear.setOnClickListener(this);
		// The area and food buttons stay disabled until onSuccess has built their menu data, so
		// their menus cannot open empty.
		menuNear.setEnabled(false);
		menuFood.setOnClickListener(this);
		menuFood.setEnabled(false);
		menuSort.setOnClickListener(this);

		gpsRefresh.setOnClickListener(this);
		cascadeMenu.setOnClickListener(this);
		// The three sort items are handled in onClick by comparing against these same array
		// entries: index 0 sets seat sort, 1 sets takeout sort and 2 restores the default.
		cascadeMenu.getSortView()[0].setOnClickListener(this);
		cascadeMenu.getSortView()[1].setOnClickListener(this);
		cascadeMenu.getSortView()[2].setOnClickListener(this);
	}

	/**
	 * 根据经纬度自动获取地址
	 */
	private void getCurrentLocation() {
		// Asynchronous; a search issued right after this call still uses the previous latLng, and
		// only later searches see the new one.
		MapUtils.getLocation(this, new MapUtils.OnLocationListener() {

			@Override
			public void onLocation(LatLng location) {
				// Stored before the validity check so the near search and the GPS banner both
				// reflect the latest fix, even an invalid one.
				latLng = location;
				if (MapUtils.isValidLatlng(location)) {
					gpsTip.setVisibility(View.GONE);
				} else {
					gpsTip.setVisibility(View.VISIBLE);
				}

				/** 记录最新位置 */
				SinoValueManager.putValue(MerchantListActivity.this, "app_location_latlng", location, false);
				LogUtils.i("\u8930\u64b3\u58a0\u7039\u6c2b\u7d85\u7f01\u5fd5\u542b:" + location);

				// Reverse geocoding runs after every fix and overwrites poiArea, which local
				// searches use as their region.
				MapUtils.geoCoderAddress(latLng, new OnGetGeoCoderResultListener() {

					@Override
					public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
						poiArea = result.getAddress();
						LogUtils.i("\u9359\u5d87\u7d2a\u942e\u4f7a\u7ca1\u7efe\ue100\u5bb3\u951b\ufffd" + result.getAddress());
						/** 记录最新地址 */
						SinoValueManager.putValue(MerchantListActivity.this, "app_location_area", result.getAddress(), true);
					}

					@Override
					public void onGetGeoCodeResult(GeoCodeResult result) {

					}
				});

			}
		});

	}

	private void initListView() {
		adapter = new MerchantListAdapter(MerchantListActivity.this);
		// This activity is passed as both the pull-to-refresh handler and the load-more handler,
		// so onRefreshBegin and onLoadMore receive those events.
		refreshManager = new RefreshManager(ptrFrameLayout, loadMoreContainer, this, this, listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);

	}

	/**
	 * 发起网络获取附近与美食数据
	 */
	private void getData(boolean isHiddenDialog) {
		// Only cityId is sent; the responses come back to onSuccess under tags 1 and 2.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cityId", cityId);
		RemoteImpl.getInstance().getFoodListData(this, params, isHiddenDialog, this);
		// The POI search starts at once, without waiting for the menu data responses.
		getPOI(POI_AUTO);

	}

	/**
	 * 获取POI检索结果
	 * 
	 * @param type POI_AUTO：为智能检索 POI_NEAR：为只进行附近检索 POI_LOCAL：为只进行本地检索
	 */
	private void getPOI(int type) {
		// POI_AUTO chooses a near search when latLng is valid; otherwise it rebuilds the filter
		// from the category IDs alone, which drops any area keys, and runs a local search in
		// poiArea.
		switch (type) {
		case POI_AUTO:
			if (MapUtils.isValidLatlng(latLng)) {
				getPOI(POI_NEAR);
			} else {
				poiFilter.clear();
				poiFilter.put("industryClassifyId", industryClassifyId);
				if (!industryClassifyIdChild.equals("")) {
					poiFilter.put("industryClassifyIdChild", industryClassifyIdChild);
				}
				getPOI(POI_LOCAL);
			}
			break;
		case POI_LOCAL:
			// allIndustryClass acts once: it removes both category keys for this search and resets
			// itself. The keys stay out of poiFilter until a later menu pick puts them back.
			if (allIndustryClass) {
				poiFilter.remove("industryClassifyId");
				poiFilter.remove("industryClassifyIdChild");
				allIndustryClass = false;
			}
			MapUtils.getLocalPOI(poiArea, poiFilter, poiPageIndex, this);
			// isLocalSearch records the mode of the latest search, so refresh, load-more, tab
			// changes and category picks repeat the same kind of search.
			adapter.setLocalSearch(true);
			isLocalSearch = true;
			break;
		case POI_NEAR:
			if (allIndustryClass) { // 此处过滤工业信息为不限的信息
				poiFilter.remove("industryClassifyId");
				poiFilter.remove("industryClassifyIdChild");
				allIndustryClass = false;
			}
			MapUtils.getNearPOI(latLng, poiFilter, poiRadius, poiPageIndex, this);
			adapter.setLocalSearch(false);
			isLocalSearch = false;
			break;
		default:
			break;
		}
	}

	/**
	 * 构造级联菜单数据
	 * 
	 * @param object 那种类型数据
	 * @return 级联菜单数据集合
	 */
	private List<CascadeMenuEntity> makeCascadeData(Object object) {
		// Row positions here must match the index arithmetic in onClick(View, int, int). For area
		// data, row 0 holds five radius children and row 1 holds the hot shopareas. Each row from
		// 2 on holds area i-2. For industry data, row 0 has no children and row i holds category
		// i-1. Any other object gives an empty list.
		List<CascadeMenuEntity> data = new ArrayList<CascadeMenuEntity>();
		int length = 0;
		if (object instanceof AreaAndShopArea) {
			AreaAndShopArea area = (AreaAndShopArea) object;
			// Two fixed rows come before the areas; for example, 3 areas give 5 rows, and row 4
			// reads area index 2.
			length = area.getData().size() + 2;
			for (int i = 0; i < length; i++) {
				final int j = i - 2;
				CascadeMenuEntity entity = new CascadeMenuEntity();
				List<CascadeMenuEntity> child = new ArrayList<CascadeMenuEntity>();
				if (i == 0) {
					entity.setName("\u95c4\u52ee\u7e4e");
					child.add(new CascadeMenuEntity("\u95c4\u52ee\u7e4e(\u93c5\u9e3f\u5158\u93ba\u6391\u7c2d)"));
					child.add(new CascadeMenuEntity("500\u7eeb\ufffd"));
					child.add(new CascadeMenuEntity("1000\u7eeb\ufffd"));
					child.add(new CascadeMenuEntity("2000\u7eeb\ufffd"));
					child.add(new CascadeMenuEntity("5000\u7eeb\ufffd"));
				}
				if (i == 1) {
					entity.setName("\u934f\u3129\u5134\u9411\ue162\u68ec\u935f\u55d7\u6e40");
					int loop = area.getHostShopareaList().size();
					// Child 0 is the whole-group entry, so child num shows hot shoparea num-1;
					// onClick undoes this offset with second - 1.
					for (int num = 0; num < loop + 1; num++) {
						if (num == 0) {
							CascadeMenuEntity c = new CascadeMenuEntity();
							c.setName("\u934f\u3129\u5134");
							child.add(c);
						}
						if (num > 0) {
							CascadeMenuEntity c = new CascadeMenuEntity();
							c.setName(area.getHostShopareaList().get(num - 1).getShopareaName());
							child.add(c);
						}
					}
				}
				if (i > 1) {
					entity.setName(area.getData().get(j).getArea());
					int loop = area.getData().get(j).getShopareaList().size();
					for (int k = 0; k < loop + 1; k++) {
						if (k == 0) {
							CascadeMenuEntity c = new CascadeMenuEntity();
							c.setName("\u934f\u3129\u5134");
							child.add(c);
						}
						if (k > 0) {
							CascadeMenuEntity c = new CascadeMenuEntity();
							c.setName(area.getData().get(j).getShopareaList().get(k - 1).getShopareaName());
							child.add(c);
						}
					}
				}
				entity.setChildData(child);
				data.add(entity);
			}
		}
		if (object instanceof IndustryEntity) {
			IndustryEntity industry = (IndustryEntity) object;
			// One extra row for the leading entry that has no children; for example, 4 categories
			// give 5 rows, and row 3 shows category 2.
			length = industry.getIndustryClassifyList().size() + 1;
			for (int i = 0; i < length; i++) {
				final int j = i - 1;
				CascadeMenuEntity entity = new CascadeMenuEntity();
				List<CascadeMenuEntity> child = new ArrayList<CascadeMenuEntity>();
				if (i == 0) {
					entity.setName("\u934f\u3129\u5134\u741b\u5c7c\u7b1f");
					entity.setChildData(child);
				}
				if (i > 0) {
					List<IndustryEntity.IndustryData> parentData = industry.getIndustryClassifyList();
					List<IndustryEntity.IndustryData.ChildList> childData = parentData.get(j).getChildList();
					entity.setName(parentData.get(j).getIndustryClassifyName());
					int loop = childData.size();
					for (int k = 0; k < loop + 1; k++) {
						if (k == 0) {
							CascadeMenuEntity c = new CascadeMenuEntity();
							c.setName("\u934f\u3129\u5134");
							child.add(c);
						}
						if (k > 0) {
							CascadeMenuEntity c = new CascadeMenuEntity();
							c.setName(childData.get(k - 1).getIndustryClassifyName());
							child.add(c);
						}
					}
				}
				entity.setChildData(child);
				data.add(entity);
			}
			return data;
		}
		return data;
	}

	/**
	 * 根据按钮的点击动作设置其样式
	 * 
	 * @param view 当前选择的RelativeLayout
	 * @param flag 按钮开关标志位
	 */
	private void setMenuStyle(RelativeLayout view, boolean flag) {
		// Only the view passed in turns red, and only when flag is true; every other button turns
		// gray and its flag clears, so at most one menu flag stays true after a call.
		if (view == menuNear && flag) {
			menuNearFlag = true;
			menuNearText.setTextColor(getResources().getColor(R.color.foot_list_title_red));// 红色字体
			menuNearIcon.setBackgroundResource(R.drawable.lb_0015_icon_fj_hong);// 红色图标
			menuNearArrow.setBackgroundResource(R.drawable.lb_0012_btn_sj_hong);// 红色箭头
		} else {
			menuNearFlag = false;
			menuNearArrow.setBackgroundResource(R.drawable.lb_0013_btn_sj_hui);// 灰色箭头
			menuNearText.setTextColor(getResources().getColor(R.color.food_list_menu_gray));// 灰色字体
			menuNearIcon.setBackgroundResource(R.drawable.lb_0016_icon_fj_hui);		//灰色图标
		}
		if (view == menuFood && flag) {
			menuFoodFlag = true;
			menuFoodIcon.setBackgroundResource(R.drawable.lb_0014_icon_ms_hong);		//红色图标
			menuFoodText.setTextColor(getResources().getColor(R.color.foot_list_title_red));// 红色字体
			menuFoodArrow.setBackgroundResource(R.drawable.lb_0012_btn_sj_hong);// 红色箭头
		} else {
			menuFoodFlag = false;
			menuFoodIcon.setBackgroundResource(R.drawable.lb_icon_ms_hui);		//灰色图标
			menuFoodText.setTextColor(getResources().getColor(R.color.food_list_menu_gray));// 灰色字体
			menuFoodArrow.setBackgroundResource(R.drawable.lb_0013_btn_sj_hui);// 灰色箭头
		}
		if (view == menuSort && flag) {
			menuSortFlag = true;
			menuSortIcon.setBackgroundResource(R.drawable.lb_0010_icon_sx_hong);		//红色图标
			menuSortText.setTextColor(getResources().getColor(R.color.foot_list_title_red));// 红色字体
			menuSortArrow.setBackgroundResource(R.drawable.lb_0012_btn_sj_hong);// 红色箭头
		} else {
			menuSortFlag = false;
			menuSortIcon.setBackgroundResource(R.drawable.lb_0011_icon_sx_hui);// 灰色图标
			menuSortText.setTextColor(getResources().getColor(R.color.food_list_menu_gray));// 灰色字体
			menuSortArrow.setBackgroundResource(R.drawable.lb_0013_btn_sj_hui);// 灰色箭头
		}
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first; the checks below then match by view ID and by
		// view reference, so one click can match more than one block.
		super.onClick(v);
		if (v.getId() == R.id.food_list_title_back) {
			finish();
			overridePendingTransition(R.anim.activity_on, R.anim.activity_off);
		} else if (v.getId() == R.id.food_list_title_map) {
			Intent intent = new Intent(this, SellerLoactionActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.food_list_menu_near) {
			setCascadeMenu(menuNear, menuNearFlag);
		} else if (v.getId() == R.id.food_list_menu_food) {
			setCascadeMenu(menuFood, menuFoodFlag);
		} else if (v.getId() == R.id.food_list_menu_sort) {
			setCascadeMenu(menuSort, menuSortFlag);
			// The sort dropdown is sized from the list frame's measured height, which is only
			// known after layout.
			cascadeMenu.setSortView(ptrFrameLayout.getMeasuredHeight());
		} else if (v.getId() == R.id.food_list_gps_refresh) {
			getCurrentLocation();
		}
		// sortView的点击动作
		if (v == cascadeMenu.getSortView()[0]) {
			setCascadeMenu(menuSort, menuSortFlag);
			sortFlag = SORT_FLAG_SEAT;
			poiPageIndex = 0;
			if (isChangeCity) {
				getPOI(POI_LOCAL);
			} else {
				getPOI(POI_AUTO);
			}
			menuSortText.setText("\u7481\u3220\u9a87");
		}
		if (v == cascadeMenu.getSortView()[1]) {
			setCascadeMenu(menuSort, menuSortFlag);
			sortFlag = SORT_FLAG_TAKEOUT;
			poiPageIndex = 0;
			if (isChangeCity) {
				getPOI(POI_LOCAL);
			} else {
				getPOI(POI_AUTO);
			}
			menuSortText.setText("\u6fb6\u6827\u5d20");
		}
		// The default sort item runs no search: it restores the unfiltered copy, and on the right
		// tab it filters on the discount field.
		if (v == cascadeMenu.getSortView()[2]) {
			setCascadeMenu(menuSort, menuSortFlag);
			poiResult.clear();
			poiResult.addAll(oldPoiResult);
			if (tabFlag == TAB_RIGHT) {
				sortPoi("provideServiceDiscount");
			} else {
				adapter.setListData(poiResult);
			}

			sortFlag = SORT_FLAG_DEFAULT;
			menuSortText.setText("\u934f\u3129\u5134");
		}

		// A tap on the dropdown's own area closes whichever menu is open, because setCascadeMenu
		// with a true flag dismisses it.
		if (v == cascadeMenu) {
			if (menuNearFlag) {
				setCascadeMenu(menuNear, menuNearFlag);
			}
			if (menuFoodFlag) {
				setCascadeMenu(menuFood, menuFoodFlag);
			}
			if (menuSortFlag) {
				setCascadeMenu(menuSort, menuSortFlag);
			}
		}

	}

	/**
	 * 按字段筛选POI检索结果
	 * 
	 * @param sortName 筛选字段
	 */
	private void sortPoi(String sortName) {
		sortPoi(sortName, null);
	}

	/**
	 * 按字段筛选POI检索结果
	 * 
	 * @param sortName0 筛选字段0
	 */
	private void sortPoi(String sortName0, String sortName1) {
		poiResult.clear();
		poiResult.addAll(oldPoiResult);
		List<CloudPoiInfo> sortPoi = new ArrayList<CloudPoiInfo>();
		if (poiResult.size() > 0) {
			for (CloudPoiInfo item : poiResult) {
				if (sortName1 != null) {
					if (TextUtil.objectToInt(item.extras.get(sortName0)) == 0 && TextUtil.objectToInt(item.extras.get(sortName1)) == 0) {
						sortPoi.add(item);
					}
				} else {
					if (TextUtil.objectToInt(item.extras.get(sortName0)) == 0) {
						sortPoi.add(item);
					}
				}
			}
		}
		poiResult.clear();
		poiResult.addAll(sortPoi);
		adapter.setListData(poiResult);
	}

	/**
	 * 设置级联菜单的状态与参数数据功能 此设置包含按钮点击(选中与反选状态，已经级联菜单的高度计算)，级联菜单数据，开关的功能
	 * 
	 * @param cascadeMenuView 以及联菜单的控件
	 * @param menuFlag 级联菜单的开关功能
	 */
	private void setCascadeMenu(RelativeLayout cascadeMenuView, boolean menuFlag) {
		// menuFlag is the menu's current open state: the style is set to the opposite, and the
		// menu is shown when it was closed and dismissed when it was open.
		setMenuStyle(cascadeMenuView, !menuFlag);
		if (gpsTip.getVisibility() == View.VISIBLE) {
			cascadeMenu.setHeight(ptrFrameLayout.getMeasuredHeight() + gpsTip.getMeasuredHeight());
		} else {
			cascadeMenu.setHeight(ptrFrameLayout.getMeasuredHeight());
		}
		cascadeMenu.setClickView(cascadeMenuView);
		if (cascadeMenuView == menuNear) {
			cascadeMenu.setMenuData(nearData);
		} else if (cascadeMenuView == menuFood) {
			cascadeMenu.setMenuData(foodData);
		} else if (cascadeMenuView == menuSort) {
			cascadeMenu.setMenuData(sortData);
		}
		if (!menuFlag) {
			cascadeMenu.show(cascadeMenuView);
			// Only the food menu gets a right-hand child pane; the sort menu leaves the pane
			// setting as it was.
			if (cascadeMenuView != menuSort) {
				if (cascadeMenuView == menuFood) {
					cascadeMenu.hasRight(true);
					cascadeMenu.showRightView(true);
				} else {
					cascadeMenu.hasRight(false);
					cascadeMenu.showRightView(false);
				}

			}
		} else {
			cascadeMenu.dismiss();
		}
	}

	/** 切换TAB动作 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// When the list is empty, a search runs here; the branch below then searches again for the
		// chosen tab. Only tabFlag differs between tabs, and it selects the filter applied to the
		// results.
		poiPageIndex = 0;
		if (poiResult.size() == 0) {
			if (!isLocalSearch) {
				getCurrentLocation();
				getPOI(POI_NEAR);
			} else {
				getPOI(POI_LOCAL);
			}
		}
		if (checkedId == R.id.food_list_title_mid_left) { // 点击了左边按钮
			tabFlag = TAB_LEFT;
			poiPageIndex = 0;
			if (!isLocalSearch) {
				getCurrentLocation();
				getPOI(POI_NEAR);
			} else {
				getPOI(POI_LOCAL);
			}
		} else if (checkedId == R.id.food_list_title_mid_right) { // 点击了右边按钮
			tabFlag = TAB_RIGHT;
			poiPageIndex = 0;
			if (!isLocalSearch) {
				getCurrentLocation();
				getPOI(POI_NEAR);
			} else {
				getPOI(POI_LOCAL);
			}

		}
	}

	@Override
	public void onSuccess(int tag, SinoHttpQueue queue, ResponseInfo<String> response) {
		// Each tag's list is cleared before it is rebuilt, so a repeated response replaces the
		// menu entries instead of duplicating them.
		switch (tag) {
		case 1:
			if (nearData.size() > 0) {
				nearData.clear();
			}
			area = JSON.parseObject(response.result, AreaAndShopArea.class);
			// Only rescode "0000" builds menu data and enables the menu.
			if (area.getRescode().equals("0000")) {
				menuNear.setEnabled(true);
				nearData.addAll(makeCascadeData(area));
			} else {
				showToast(area.getResdesc());
			}
			break;
		case 2:
			if (foodData.size() > 0) {
				foodData.clear();
			}
			industry = JSON.parseObject(response.result, IndustryEntity.class);
			if (industry.getRescode().equals("0000")) {
				menuFood.setEnabled(true);
				foodData.addAll(makeCascadeData(industry));
			} else {
				showToast(industry.getResdesc());
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onFailure(int tag, SinoHttpQueue queue, HttpException exception, String errorMsg) {

		switch (tag) {
		// A failure on tag 1 disables both the area and food buttons; other tags are ignored.
		case 1:
			menuNear.setEnabled(false);
			menuFood.setEnabled(false);
			showToast(getString(R.string.request_fail));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> item, View arg1, int position, long id) {	
		// Without login, the tap opens the login action instead. position indexes poiResult, the
		// same list the adapter was last given.
		if(SinoCateModule.getLoginState(this)){
		Bundle extras =new Bundle();
		// The cast unboxes the "autoid" extra into an int.
		int merchantId = (Integer) poiResult.get(position).extras.get("autoid");
		double latitude = Double.valueOf(poiResult.get(position).latitude);
		double longitude = Double.valueOf(poiResult.get(position).longitude);
		extras.putString("imageUrl",(String)poiResult.get(position).extras.get("shopImageUrl"));
		extras.putString("merchantName",poiResult.get(position).title);
		extras.putInt("merchantId", merchantId == -1 ? -1 : merchantId);
		extras.putDouble("latitude", latitude == 0 ? 0 : latitude);
		extras.putDouble("longitude", longitude == 0 ? 0 : longitude);
		goIntent(MerchantDetailActivity.class, extras);
		}else{
			goIntent(SinoCateModule.getLoginAction(this));
		}
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Pull-down is allowed only while the list view is scrolled to its top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Restarts from page 0 in the current mode; in near mode it also asks for a fresh fix,
		// which only later searches will use.
		poiPageIndex = 0;
		if (!isLocalSearch) {
			getCurrentLocation();
			getPOI(POI_NEAR);
		} else {
			getPOI(POI_LOCAL);
		}

	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		// Keeps the current filter and mode and asks for the next page; onGetSearchResult appends
		// because the page is not 0.
		poiPageIndex++;
		if (!isLocalSearch) {
			getPOI(POI_NEAR);
		} else {
			getPOI(POI_LOCAL);
		}

	}

	@Override
	public void onClick(View clickView, int first, int second) {

		// first is the left row index and second the right child index. The pair 0 and -1 stands
		// for the childless leading row, which makeCascadeData builds only as row 0 of the
		// industry list; choosing it searches without category keys.
		if (second == -1 && first == 0) {
			allIndustryClass = true;
			poiPageIndex = 0;
			getPOI(POI_AUTO);
			menuFoodText.setText("\u934f\u3129\u5134");
			setCascadeMenu((RelativeLayout) clickView, menuFoodFlag);
		} else {

			if (adapter.hasData()) {
				adapter.clearData();
			}
			if (clickView == menuNear) {
				poiPageIndex = 0;
				// An area pick switches the local search region to the city from the area data,
				// replacing any reverse-geocoded address.
				poiArea = area.getCity();
				String provinceId = area.getFather();
				String cityId = area.getCityId();

				String areaId = "";
				String shopareaid = "";

				// These offsets undo the layout built by makeCascadeData: area rows start at 2,
				// and child 0 is the whole-group entry.
				final int i = first - 2;
				int j = second - 1;

				setCascadeMenu((RelativeLayout) clickView, menuNearFlag);

				// Children 0 to 4 map to radii 5000, 500, 1000, 2000 and 5000 metres, in the same
				// order makeCascadeData adds them.
				if (first == 0) { // 附近半径选择
					if (second == 0) {
						poiRadius = "5000";
					} else if (second == 1) {
						poiRadius = "500";
					} else if (second == 2) {
						poiRadius = "1000";
					} else if (second == 3) {
						poiRadius = "2000";
					} else if (second == 4) {
						poiRadius = "5000";
					}
					// A radius pick clears any area keys, keeping only the category, and switches
					// back to a near search.
					poiFilter.clear();
					menuNearText.setText("\u95c4\u52ee\u7e4e");
					poiFilter.put("industryClassifyId", industryClassifyId);// 此处是搜索美食的条件
					if (!industryClassifyIdChild.equals("")) {
						poiFilter.put("industryClassifyIdChild", industryClassifyIdChild);
					}
					isChangeCity = false;
					getPOI(POI_NEAR);
				}
				if (first == 1) { // 区域商圈选择
					// Child 0 filters on the whole city and removes narrower keys; child second
					// uses hot shoparea second-1.
					if (second == 0) {// 全部
						poiFilter.put("provinceId", provinceId);
						poiFilter.put("cityId", cityId);
						poiFilter.remove("areaId");
						poiFilter.remove("shopareaId");
					} else { // 点击三级
						areaId = area.getHostShopareaList().get(j).getParentareaId();
						shopareaid = area.getHostShopareaList().get(j).getShopareaId();
						poiFilter.put("provinceId", provinceId);
						poiFilter.put("cityId", cityId);
						poiFilter.put("areaId", areaId);
						poiFilter.put("shopareaId", shopareaid);
					}
					menuNearText.setText("\u9411\ue162\u68ec");
					poiFilter.put("industryClassifyId", industryClassifyId);// 此处是搜索美食的条件
					if (!industryClassifyIdChild.equals("")) {
						poiFilter.put("industryClassifyIdChild", industryClassifyIdChild);
					}
					isChangeCity = true;
					getPOI(POI_LOCAL);
				}
				// Row first stands for area first-2. Child 0 filters on the whole area; any other
				// child adds its shoparea ID, and the menu text shows the chosen name.
				if (first >= 2 && area != null) { // 点击一级
					areaId = area.getData().get(i).getAreaId();
					String title = "";
					if (second == 0) {
						title = area.getData().get(i).getArea();
						poiFilter.put("provinceId", provinceId);
						poiFilter.put("cityId", cityId);
						poiFilter.put("areaId", areaId);
						poiFilter.remove("shopareaId");
					} else {
						shopareaid = area.getData().get(i).getShopareaList().get(j).getShopareaId();
						poiFilter.put("provinceId", provinceId);
						poiFilter.put("cityId", cityId);
						poiFilter.put("areaId", areaId);
						poiFilter.put("shopareaId", shopareaid);
						title = area.getData().get(i).getShopareaList().get(j).getShopareaName();
					}
					isChangeCity = true;
					poiFilter.put("industryClassifyId", industryClassifyId);// 此处是搜索美食的条件
					if (!industryClassifyIdChild.equals("")) {
						poiFilter.put("industryClassifyIdChild", industryClassifyIdChild);
					}
					getPOI(POI_LOCAL);
					menuNearText.setText(title);
				}
			}
			if (clickView == menuFood) {
				poiPageIndex = 0;
				// Row 0 is handled above, so row first is category first-1; the chosen IDs are
				// kept in fields so that area and radius picks can re-add them.
				final int i = first - 1;
				setCascadeMenu((RelativeLayout) clickView, menuFoodFlag);
				String title;
				industryClassifyId = industry.getIndustryClassifyList().get(i).getIndustryClassifyId();
				if (second == 0) {
					title = industry.getIndustryClassifyList().get(i).getIndustryClassifyName();
					poiFilter.put("industryClassifyId", industryClassifyId);// 此处是搜索美食的条件
					// Choosing the whole category clears the stored child ID, so later searches
					// don't bring back an old subcategory.
					industryClassifyIdChild = "";
					poiFilter.remove("industryClassifyIdChild");
				} else {
					int j = second - 1;
					title = industry.getIndustryClassifyList().get(i).getChildList().get(j).getIndustryClassifyName();
					industryClassifyIdChild = industry.getIndustryClassifyList().get(i).getChildList().get(j).getIndustryClassifyId();
					poiFilter.put("industryClassifyId", industryClassifyId);// 此处是搜索美食的条件
					poiFilter.put("industryClassifyIdChild", industryClassifyIdChild);
				}
				// Repeats the latest search mode with the new category filter.
				if (!isLocalSearch) {
					getCurrentLocation();
					getPOI(POI_NEAR);
				} else {
					getPOI(POI_LOCAL);
				}

				menuFoodText.setText(title);
			}
			if (clickView == menuSort) {
				setCascadeMenu((RelativeLayout) clickView, menuSortFlag);
			}
		}

	}

	@Override
	public void onGetDetailSearchResult(DetailSearchResult arg0, int arg1) {

	}

	@Override
	public void onGetSearchResult(CloudSearchResult result, int arg1) {
		// A null result only logs; a list with a null poiList shows a tip and leaves the shown
		// list unchanged.
		LogUtils.i(result == null ? "LBS\u59ab\ufffd\u7ef1\ue76d\u8d1fnull"
				: "LBS\u59ab\ufffd\u7ef1\u3224\u66b1\u6434\ufe3f\u8d1f" + (result.poiList == null ? 0 : result.poiList.size()));
		if (result != null) {
			List<CloudPoiInfo> poiList = result.poiList;
			// 刷新完成 状态维护
			refreshManager.loadComplete(poiList == null || poiList.size() == 0, poiList != null && poiList.size() > 0);
			if (poiList == null) {
				showToast(getString(R.string.food_list_lbs_tip));
			} else {
				if (poiPageIndex == 0) {
					poiResult.clear();
				}
				poiResult.addAll(poiList);
				// oldPoiResult always mirrors the full accumulated list, so sortPoi and the
				// default sort item can filter again without a new search.
				oldPoiResult.clear();
				oldPoiResult.addAll(poiResult);
				SinoValueManager.putValue(this, "poi_result", poiResult, false);
				// Filter table: the left tab with default sort shows everything, with takeout
				// keeps takeout 0 and with seat keeps order 0. The right tab always needs discount
				// 0, plus order 0 for seat or takeout 0 for takeout.
				if ((tabFlag == TAB_LEFT) && (sortFlag == SORT_FLAG_DEFAULT)) { // tab左边
																				// 排序标识默认
					adapter.setListData(poiResult);
				} else if ((tabFlag == TAB_LEFT) && (sortFlag == SORT_FLAG_TAKEOUT)) {
					sortPoi("provideServiceTakeout");
				} else if ((tabFlag == TAB_LEFT) && (sortFlag == SORT_FLAG_SEAT)) {
					sortPoi("provideServiceOrder");
				} else if ((tabFlag == TAB_RIGHT) && (sortFlag == SORT_FLAG_DEFAULT)) { // tab右边
																						// 排序标识默认
					sortPoi("provideServiceDiscount");
				} else if ((tabFlag == TAB_RIGHT) && (sortFlag == SORT_FLAG_SEAT)) {
					sortPoi("provideServiceDiscount", "provideServiceOrder");
				} else if ((tabFlag == TAB_RIGHT) && (sortFlag == SORT_FLAG_TAKEOUT)) {
					sortPoi("provideServiceDiscount", "provideServiceTakeout");
				}
			}
		}
	}

}
