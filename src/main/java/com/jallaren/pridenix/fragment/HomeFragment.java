/*
 * Builds a home screen that fetches one home payload in the background and fills six sections from
 * it: an auto-scrolling banner with dot indicators, a horizontal goods list, an ad grid, up to two
 * activity cards, up to two video cards, and two shop cards. The shop cards need a second request,
 * which sends the bus_id values from the first payload to a catalogue service; its reply fills
 * names, prices, badges and star ratings. Every section except the banner hides itself when its
 * list is empty, or when the shop list has fewer than two entries; the banner shows a placeholder
 * instead. The banner's auto-scroll follows the hidden, paused and resumed states, and showing the
 * fragment again reloads data without a dialog once a first load has started. Views are looked up
 * once in initView and then shared by the fill methods and their click listeners.
 */
package com.jallaren.pridenix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.jallaren.pridenix.R;
import com.jallaren.pridenix.activity.HomeActivity;
import com.jallaren.pridenix.activity.video.VideoHomeActivity;
import com.jallaren.pridenix.activity.video.VideoPlayingActivity;
import com.jallaren.pridenix.adapter.AdGridAdapter;
import com.jallaren.pridenix.adapter.GoodsAdapter;
import com.jallaren.pridenix.adapter.MyAdapter;
import com.jallaren.pridenix.beans.ActiviesVo;
import com.jallaren.pridenix.beans.BannerBean;
import com.jallaren.pridenix.beans.GoodsBean;
import com.jallaren.pridenix.beans.HomeInfoVo;
import com.jallaren.pridenix.beans.HomeShops;
import com.jallaren.pridenix.beans.VideoBean;
import com.jallaren.pridenix.config.Code;
import com.jallaren.pridenix.config.Constants;
import com.jallaren.pridenix.config.SinoApplication;
import com.jallaren.pridenix.dao.http.ConnectionUtil;
import com.jallaren.pridenix.dao.imp.RemoteImpl;
import com.jallaren.pridenix.util.IntentUtil;
import com.jallaren.pridenix.util.PxAndDip;
import com.jallaren.pridenix.util.TextUtil;
import com.jallaren.pridenix.widget.HorizontalListView;
import com.jallaren.pridenix.widget.MyGallery;
import com.dradatro.activitymodule.activity.EventDetailActivity1;
import com.pridenix.catemodule.activity.MerchantDetailActivity;
import com.pridenix.catemodule.activity.MerchantListActivity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
import com.pridenix.sinostore.activity.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements AbOnListViewListener {

	/**
	 * Only used as a focus target: onHiddenChanged requests focus on it whenever the fragment is
	 * shown again.
	 */
	private EditText btnPx;
	private GridView adsGrid;
	private HorizontalListView goodsListView;
	private MyGallery banner;
	private LinearLayout dotNavigation;
	/**
	 * One dot per banner entry, rebuilt by initImageView; the selection listener turns the dot at
	 * position modulo the banner count big and the rest small.
	 */
	private ImageView imageViews[];
	/**
	 * Read by the gallery adapter and both banner listeners, which divide positions by its size,
	 * so initImageView always leaves at least one entry in it.
	 */
	private List<BannerBean> listBanner;
	private AdGridAdapter adAdapter;
	private Activity mActivity;
	/**
	 * Assigned by every loadData call; a non-null value tells onHiddenChanged that a first load
	 * has begun and a reload is allowed.
	 */
	BaseFragment.LoadNetDataTask<HomeInfoVo> dataTask;
	/**
	 * Passed as both the loading and the failure image to every fb.display call in this class.
	 */
	Bitmap defaultBitmap;
	View view;
	FinalBitmap fb;
	View homeAds, homeVideos, homeActivies, homeGoods;
	ImageView activies1 = null;
	ImageView activies2 = null;
	ImageView video1 = null;
	TextView video1SubHead = null;
	TextView video1Intro = null;
	TextView video1Duration = null;
	ImageView video2 = null;
	TextView video2Intro = null;
	TextView video2SubHead = null;
	TextView video2Duration = null;
	View homeShops;
	TextView moreActivies;
	TextView moreShops;
	TextView moreVieos;
	TextView moreGoods;
	LinearLayout oneShops;
	LinearLayout oneShopStar;
	LinearLayout twoShopStar;
	LinearLayout twoShops;
	ImageView oneShopsIv, oneShopsImg1, oneShopsImg2, oneShopsImg3,
			oneShopsStar1, oneShopsStar2, oneShopsStar3, oneShopsStar4,
			oneShopsStar5;
	TextView oneShopsName, oneShopsAve, oneShopsFood, oneShopsAddress,
			oneShopsDistance;
	ImageView twoShopsIv, twoShopsImg1, twoShopsImg2, twoShopsImg3,
			twoShopsStar1, twoShopsStar2, twoShopsStar3, twoShopsStar4,
			twoShopsStar5;
	/**
	 * Parsed from the bus_id of the first two business strings and read by the shop card click
	 * handlers at click time, so they follow the latest getShopInfo call.
	 */
	private int shopId1;
	private int shopId2;
	TextView twoShopsName, twoShopsAve, twoShopsFood, twoShopsAddress,
			twoShopsDistance;

	/**
	 * Last catalogue response parsed by the shop request's success callback.
	 */
	HomeShops shops;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each instance keeps its own activity; all click handlers and image loads below go
		// through it.
		mActivity = getActivity();

		// Decoded once per fragment instance and shared by all image loads below.
		defaultBitmap = BitmapFactory.decodeResource(mActivity.getResources(),
				R.drawable.default12);
		fb = new FinalBitmap(mActivity);
	}

	@Override
	public View createViewAdded(LayoutInflater inflater,
			Bundle savedInstanceState) {
		// initView must run before loadData, because the task's setView writes into the views it
		// looks up; the first load passes true so a progress dialog is shown.
		view = inflater.inflate(R.layout.fragment_home, null);
		initView(view);
		loadData(true);

		return view;
	}

	private void initView(View view) {
		goodsListView = (HorizontalListView) view.findViewById(R.id.goods_list);

		btnPx = (EditText) view.findViewById(R.id.btn_1px);
		adsGrid = (GridView) view.findViewById(R.id.home_gv_tinybanner);

		moreActivies = (TextView) view.findViewById(R.id.more_activies);
		moreVieos = (TextView) view.findViewById(R.id.more_videos);
		moreGoods = (TextView) view.findViewById(R.id.more_goods);
		homeAds = view.findViewById(R.id.home_layout_ad);
		homeVideos = view.findViewById(R.id.home_layout_videos);
		homeActivies = view.findViewById(R.id.home_layout_activies);
		homeGoods = view.findViewById(R.id.home_layout_goods);

		// Activity cards are a third of the window width tall, e.g. a 720 px window gives 240 px.
		int width = Constants.WINDOW_WIDTH;
		int height = width / 3;
		activies1 = (ImageView) view.findViewById(R.id.activies1);
		activies2 = (ImageView) view.findViewById(R.id.activies2);
		activies1.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, height));
		activies2.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, height));

		video1 = (ImageView) view.findViewById(R.id.video1);
		video1Intro = (TextView) view.findViewById(R.id.video_indro1);
		video1Duration = (TextView) view.findViewById(R.id.video1_duration);
		video1SubHead = (TextView) view.findViewById(R.id.video1_subhead);
		video2 = (ImageView) view.findViewById(R.id.video2);
		video2Intro = (TextView) view.findViewById(R.id.video_indro2);
		video2Duration = (TextView) view.findViewById(R.id.video2_duration);
		video2SubHead = (TextView) view.findViewById(R.id.video2_subhead);
		// Video thumbnails take half of the width left after 30 dip, halved again; if 30 dip is 60
		// px, a 720 px window gives (720-60)/2 = 330, then 165 px.
		height = (Constants.WINDOW_WIDTH - PxAndDip.dip2px(mActivity, 30)) / 2;
		height = height / 2;
		video1.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, height));
		video2.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, height));
		// The banner is half the window width tall, e.g. 360 px for a 720 px window.
		banner = (MyGallery) view.findViewById(R.id.home_vp_banner);
		banner.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				Constants.WINDOW_WIDTH / 2));

		dotNavigation = (LinearLayout) view.findViewById(R.id.ll_dotnavigation);
		homeShops = view.findViewById(R.id.home_layout_shops);
		moreShops = (TextView) view.findViewById(R.id.more_shops);
		oneShops = (LinearLayout) view.findViewById(R.id.one_shops_ll);
		twoShops = (LinearLayout) view.findViewById(R.id.two_shops_ll);
		oneShopStar = (LinearLayout) view.findViewById(R.id.one_shops_ll2);
		twoShopStar = (LinearLayout) view.findViewById(R.id.two_shops_ll2);

		oneShopsIv = (ImageView) view.findViewById(R.id.one_shops_iv);
		oneShopsImg1 = (ImageView) view.findViewById(R.id.one_shops_img1);
		oneShopsImg2 = (ImageView) view.findViewById(R.id.one_shops_img2);
		oneShopsImg3 = (ImageView) view.findViewById(R.id.one_shops_img3);
		oneShopsStar1 = (ImageView) view.findViewById(R.id.one_shops_star1);
		oneShopsStar2 = (ImageView) view.findViewById(R.id.one_shops_star2);
		oneShopsStar3 = (ImageView) view.findViewById(R.id.one_shops_star3);
		oneShopsStar4 = (ImageView) view.findViewById(R.id.one_shops_star4);
		oneShopsStar5 = (ImageView) view.findViewById(R.id.one_shops_star5);

		oneShopsName = (TextView) view.findViewById(R.id.one_shops_name);
		oneShopsAve = (TextView) view.findViewById(R.id.one_shops_ave1);
		oneShopsAddress = (TextView) view.findViewById(R.id.one_shops_address);
		oneShopsFood = (TextView) view.findViewById(R.id.one_shops_food);
		oneShopsDistance = (TextView) view
				.findViewById(R.id.one_shops_distance);

		twoShopsIv = (ImageView) view.findViewById(R.id.two_shops_iv);
		twoShopsImg1 = (ImageView) view.findViewById(R.id.two_shops_img1);
		twoShopsImg2 = (ImageView) view.findViewById(R.id.two_shops_img2);
		twoShopsImg3 = (ImageView) view.findViewById(R.id.two_shops_img3);
		twoShopsStar1 = (ImageView) view.findViewById(R.id.two_shops_star1);
		twoShopsStar2 = (ImageView) view.findViewById(R.id.two_shops_star2);
		twoShopsStar3 = (ImageView) view.findViewById(R.id.two_shops_star3);
		twoShopsStar4 = (ImageView) view.findViewById(R.id.two_shops_star4);
		twoShopsStar5 = (ImageView) view.findViewById(R.id.two_shops_star5);

		twoShopsName = (TextView) view.findViewById(R.id.two_shops_name);
		twoShopsAve = (TextView) view.findViewById(R.id.two_shops_ave1);
		twoShopsAddress = (TextView) view.findViewById(R.id.two_shops_address);
		twoShopsFood = (TextView) view.findViewById(R.id.two_shops_food);
		twoShopsDistance = (TextView) view
				.findViewById(R.id.two_shops_distance);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// banner is only set by initView, so this check also skips everything before the view
		// exists.
		if (banner != null) {
			if (hidden) {
				banner.setAutoGallery(false);
			} else {
				banner.setAutoGallery(true);
				btnPx.requestFocus();
				// Reloads only after a first load has begun, and passes false so the refresh runs
				// without a dialog.
				if (dataTask != null) {
					loadData(false);
				}
			}
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * 无数据时返回的默认数据信息
	 */
	private BannerBean loadNoBean() {
		// Every field is an empty string and the code is "-1"; initImageView uses it when there
		// are no banners, and initAdsInfo uses it to pad the ad grid.
		BannerBean noBannerBean = new BannerBean();
		noBannerBean.setAd_id("");
		noBannerBean.setAd_img("");
		noBannerBean.setAd_type("");
		noBannerBean.setAd_url("");
		noBannerBean.setCode("-1");
		noBannerBean.setMessage("");
		return noBannerBean;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Auto-scroll stops while paused and restarts in onResume, matching what onHiddenChanged
		// does for hide and show.
		if (banner != null) {
			banner.setAutoGallery(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (banner != null) {
			banner.setAutoGallery(true);
		}
	}

	private void initImageView(List<BannerBean> data) {
		// Keeps the caller's list itself, so the empty case below appends the placeholder to that
		// same list.
		listBanner = data;
		int listCount = 0;
		// With a null list a new one-item list is used, listCount stays 0, the dot row and
		// imageViews are left as they were, and no start position is set.
		if (listBanner == null) {
			listBanner = new ArrayList<BannerBean>();
			listBanner.add(loadNoBean());
		} else {
			listCount = listBanner.size();
			// With an empty list the placeholder is added and imageViews gets one slot holding no
			// view; the selection listener skips single-entry lists, so that slot is never read
			// there.
			if (listCount <= 0) {
				listBanner.add(loadNoBean());
				imageViews = new ImageView[1];
			} else {
				if (imageViews != null && imageViews.length > 0) {
					imageViews = null;
				}
				// A fresh array with one slot per banner; the old dots are removed from the row
				// before new ones are added.
				imageViews = new ImageView[listCount];
				if (dotNavigation != null) {
					dotNavigation.removeAllViews();
				}
				// All dots share these params: wrap_content, weight 1, and 2 dip margins on each
				// side.
				LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
				LLParams.setMargins(
						PxAndDip.dip2px(mActivity, 2),
						0,
						PxAndDip.dip2px(mActivity, 2), 0);

				if (listCount > 0) {
					// A single banner gets no visible dots.
					if (listCount == 1) {
						dotNavigation.setVisibility(View.GONE); // 隐藏
					} else {
						dotNavigation.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < listCount; i++) {
						imageViews[i] = new ImageView(mActivity);
						imageViews[i]
								.setLayoutParams(new ViewGroup.LayoutParams(12, 12));
						// The first dot starts big to match the first banner being shown.
						if (i == 0) {
							imageViews[i]
									.setBackgroundResource(R.drawable.banner_poit_big);
						} else {
							imageViews[i]
									.setBackgroundResource(R.drawable.banner_poit_small);
						}
						dotNavigation.addView(imageViews[i]);
						// Replaces the 12x12 params set before addView, so each dot ends with the
						// shared weighted params.
						imageViews[i].setLayoutParams(LLParams);
					}
				}
			}
		}
		banner.setAdapter(new MyAdapter(mActivity, listBanner));
		banner.setAutoGallery(true);
		// Starts at a multiple of the count so the shown item maps to index 0, e.g. 4 banners
		// start at position 120, and 120 % 4 = 0.
		if (listCount > 1) {
			banner.setSelection(listCount * 30);// 第一次加载的位置
		}
		banner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				/** 获取索引 */
				int postion = pos % listBanner.size();
				// The gallery position is reduced modulo the list size, e.g. position 121 with 4
				// banners opens index 1.
				IntentUtil.goBannerDetail(mActivity, listBanner, postion);
			}
		});

		banner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int postion, long arg3) {

				// Dots are updated only when there is more than one entry, which also excludes the
				// placeholder case.
				if (listBanner.size() != 1) {
					/** 获取索引 */
					int i = postion % listBanner.size();
					// Marks the selected dot big and every other dot small; any exception while
					// doing so is printed and ignored.
					try {
						if (imageViews != null) {
							imageViews[i]
									.setBackgroundResource(R.drawable.banner_poit_big);
						}
						for (int j = 0; j < imageViews.length; j++) {
							if (i != j) {
								imageViews[j]
										.setBackgroundResource(R.drawable.banner_poit_small);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	private void loadData(boolean isShowDialog) {
		// Each call builds a new task and replaces dataTask; the task runs execInBackground and
		// hands the result to setView.
		dataTask = new LoadNetDataTask<HomeInfoVo>() {

			@Override
			public void setView(HomeInfoVo result) {
				// On the success code all six sections are filled in this order; any other code
				// shows the server message as a short toast and leaves the sections unchanged.
				if (result.getCode().equals(Code.SUCCESS)) {
					initImageView(result.getBanner());
					initGoodsInfo(result.getShop());
					initAdsInfo(result.getAd());
					initActivies(result.getActivity());
					initVideoInfo(result.getVideo());
					getShopInfo(result.getBusiness());

				} else {
					showShortToastMessage(result.getMessage());
				}
			}

			@Override
			public HomeInfoVo loadFromCache() throws Exception {
				// Returns null, so no cached payload is supplied.
				return null;
			}

			@Override
			public HomeInfoVo execInBackground() throws Exception {
				return RemoteImpl.getInstance().getHomeData();
			}
		};
		// The dialog flag is set on the task config before loadData starts it.
		dataTask.getTaskConfig().setShowDialog(isShowDialog);
		dataTask.loadData();
	}

	private void initGoodsInfo(final List<GoodsBean> data) {
		// The section is shown only for a non-empty list.
		if (data != null && data.size() > 0) {
			homeGoods.setVisibility(View.VISIBLE);
			GoodsAdapter adapter;
			// "More" casts the host to HomeActivity and switches it to fragment 2, so this
			// fragment must sit inside a HomeActivity.
			moreGoods.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((HomeActivity) mActivity).changeFragment(2);
				}
			});
			adapter = new GoodsAdapter(mActivity, data);
			goodsListView.setAdapter(adapter);
			goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
						long arg3) {
					Intent intent = new Intent(mActivity,
							GoodsDetailActivity.class);
					// The tapped position indexes the same list given to the adapter, and its id
					// is passed as "goodsId".
					intent.putExtra("goodsId", data.get(pos).getId());
					startActivity(intent);
					// Slide-left transition for the detail screen.
					getActivity().overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			});
		} else {
			homeGoods.setVisibility(View.GONE);
		}
	}

	public void initAdsInfo(final List<BannerBean> data) {
		if (data == null || data.size() == 0) {
			homeAds.setVisibility(View.GONE);
		} else {
			homeAds.setVisibility(View.VISIBLE);

			// Pads the caller's list in place with "敬请期待" placeholders until it has four entries,
			// e.g. one ad plus three placeholders; four or more ads are left unchanged.
			while (data.size() <= 3) {
				BannerBean bean = loadNoBean();
				bean.setAd_name("敬请期待");
				bean.setAd_depict(null);
				data.add(bean);
			}

			adAdapter = new AdGridAdapter(mActivity, R.layout.ad_grid_item,
					data);
			adsGrid.setAdapter(adAdapter);
			adsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {
					// The clicked position indexes the padded list, so a tap on a placeholder
					// passes that placeholder on.
					IntentUtil.goBannerDetail(mActivity, data, pos);
				}
			});
		}
	}

	public void initActivies(final List<ActiviesVo> data) {

		if (data == null || data.size() <= 0) {
			homeActivies.setVisibility(View.GONE);
		} else {
			homeActivies.setVisibility(View.VISIBLE);
			// "More" switches the HomeActivity host to fragment 3.
			moreActivies.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((HomeActivity) mActivity).changeFragment(3);
				}
			});
			// The second card appears only when there are at least two entries; otherwise it is
			// hidden.
			if (data.size() >= 2) {
				activies2.setVisibility(View.VISIBLE);
				fb.display(activies2, ConnectionUtil.localUrl
						+ data.get(1).getTupian(), defaultBitmap, defaultBitmap);
				activies2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Nothing opens unless IntentUtil.intentLoginActivity returns true and the
						// entry's url is not empty.
						if (IntentUtil.intentLoginActivity(mActivity)) {
							if (!TextUtil.IsEmpty(data.get(1).getUrl())) {
								Intent it = new Intent(getActivity(),
										EventDetailActivity1.class);
								// activity_id must be integer text, or Integer.parseInt throws
								// when the card is tapped.
								it.putExtra("Activity_Id", Integer
										.parseInt(data.get(1).getActivity_id()));
								it.putExtra("Title", data.get(1).getTitle());
								it.putExtra("Content", data.get(1).getTitle());
								// A fixed product_id and the current Constants.userId and userName
								// are appended, starting with "&", e.g. url "a?x=1" becomes
								// "a?x=1&product_id=XN01_QHTV_QH&user_id=...&user_name=...".
								it.putExtra(
										"Url",
										data.get(1).getUrl()
												+ "&product_id=XN01_QHTV_QH"
												+ "&user_id=" + Constants.userId
												+ "&user_name="
												+ Constants.userName);
								it.putExtra("PicUrl", data.get(1).getTupian());
								it.putExtra("Type",
										data.get(1).getActivity_type());
								startActivity(it);
							}
						}
					}
				});
			} else {
				activies2.setVisibility(View.GONE);
			}
			// The first card is always filled when the list is non-empty, with the same login and
			// url checks as the second.
			fb.display(activies1, ConnectionUtil.localUrl
					+ data.get(0).getTupian(), defaultBitmap, defaultBitmap);
			activies1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (IntentUtil.intentLoginActivity(mActivity)) {
						if (!TextUtil.IsEmpty(data.get(0).getUrl())) {
							Intent it = new Intent(getActivity(),
									EventDetailActivity1.class);
							it.putExtra("Activity_Id", Integer.parseInt(data
									.get(0).getActivity_id()));
							it.putExtra("Title", data.get(0).getTitle());
							it.putExtra("Content", data.get(0).getTitle());
							it.putExtra("Url",
									data.get(0).getUrl()
											+ "&product_id=XN01_QHTV_QH"
											+ "&user_id=" + Constants.userId
											+ "&user_name="
											+ Constants.userName);
							it.putExtra("PicUrl", data.get(0).getTupian());
							it.putExtra("Type", data.get(0).getActivity_type());
							startActivity(it);
						}
					}
				}
			});
		}

	}

	public void initVideoInfo(final List<VideoBean> data) {
		if (data == null || data.size() <= 0) {
			homeVideos.setVisibility(View.GONE);
		} else {
			homeVideos.setVisibility(View.VISIBLE);
			// "More" opens the video home screen with no login check, unlike the two video cards.
			moreVieos.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent goVideoHome = new Intent(mActivity,
							VideoHomeActivity.class);
					mActivity.startActivity(goVideoHome);
				}
			});
			// The second video card is filled only when there are at least two videos; otherwise
			// it is hidden.
			if (data.size() >= 2) {
				video2.setVisibility(View.VISIBLE);
				video2Intro.setText(data.get(1).getVideo_name());
				video2Duration.setText(data.get(1).getVideo_duration());
				video2SubHead.setText(data.get(1).getVideo_subhead());
				fb.display(video2, ConnectionUtil.localUrl
						+ data.get(1).getVideo_img(), defaultBitmap,
						defaultBitmap);
				video2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (IntentUtil.intentLoginActivity(mActivity)) {
							Intent go = new Intent(mActivity,
									VideoPlayingActivity.class);
							// The video id goes under VideoPlayingActivity.VIDEOID, after the
							// login check passes.
							go.putExtra(VideoPlayingActivity.VIDEOID, data.get(1).getId());
							mActivity.startActivity(go);
						}
					}
				});
			} else {
				video2.setVisibility(View.GONE);
			}
			// The first video card is always filled from entry 0 when the list is non-empty.
			fb.display(video1, ConnectionUtil.localUrl
					+ data.get(0).getVideo_img(), defaultBitmap, defaultBitmap);
			video1Intro.setText(data.get(0).getVideo_name());
			video1Duration.setText(data.get(0).getVideo_duration());
			video1SubHead.setText(data.get(0).getVideo_subhead());
			video1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (IntentUtil.intentLoginActivity(mActivity)) {
						Intent go = new Intent(mActivity,
								VideoPlayingActivity.class);
						go.putExtra(VideoPlayingActivity.VIDEOID, data.get(0).getId());
						mActivity.startActivity(go);
					}
				}
			});
		}

	}

	/**
	 * Reads bus_id from the first two JSON strings; fewer than two entries hide the section, as
	 * both cards are filled together. Only JSONException is caught.
	 */
	public void getShopInfo(List<String> data) {

		if (data == null || data.size() <= 1) {
			homeShops.setVisibility(View.GONE);
		} else {
			homeShops.setVisibility(View.VISIBLE);
			moreShops.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The merchant list is started from the application context.
					Intent intent = new Intent(SinoApplication.getInstance(),
							MerchantListActivity.class);
					startActivity(intent);
				}
			});
			// Request body: businessIdList holds each id wrapped as a JSON string, e.g. bus_id
			// "42" becomes {"contentId":"42"}; page is "1" and rows is "10".
			Map<String, Object> params = new HashMap<String, Object>();
			List<String> list = new ArrayList<String>();

			try {
				// new Integer parses the bus_id text, so it must be an integer string; a
				// NumberFormatException is not caught by the catch below.
				shopId1 = new Integer(
						(new JSONObject(data.get(0))).getString("bus_id"));
				shopId2 = new Integer(
						(new JSONObject(data.get(1))).getString("bus_id"));

				list.add("{\"contentId\":\"" + shopId1 + "\"}");
				list.add("{\"contentId\":\"" + shopId2 + "\"}");

				params.put("businessIdList", list);
				params.put("page", "1");
				params.put("rows", "10");

				// The shop request is sent only while the fragment is still attached to an
				// activity.
				if(getActivity()!=null){
					com.pridenix.catemodule.api.RemoteImpl.getInstance().getShopInfo(getActivity(), params, true,
							new SinoHttpRequestResult() {
						@Override
						public void onSuccess(int tag, SinoHttpQueue queue, ResponseInfo responseInfo) {

							if(responseInfo.result!=null){
								// The response text is parsed with fastjson; any rescode other
								// than "0000" leaves the section as it was.
								shops = JSON.parseObject((String) responseInfo.result, HomeShops.class);
								if (shops.getRescode().equals("0000")) {

									// The reply must hold at least two businesses, because both
									// cards are filled together.
									if (shops.getBusinessList() == null || shops.getBusinessList().size()<=1) {
										homeShops.setVisibility(View.GONE);
									}else{

										oneShops.setVisibility(View.VISIBLE);
										oneShops.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												// Opens the merchant detail only when the
												// no-argument intentLoginActivity check passes; the
												// id comes from shopId1 at click time.
												if (intentLoginActivity()) {
													Intent intent = new Intent(getActivity(),
															MerchantDetailActivity.class);
													Bundle bundle = new Bundle();
													bundle.putInt("merchantId",
															shopId1 != -1 ? shopId1 : -1);
													intent.putExtras(bundle);
													startActivity(intent);
												}
											}
										});
										twoShops.setVisibility(View.VISIBLE);
										twoShops.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												if (intentLoginActivity()) {

													Intent intent = new Intent(getActivity(),
															MerchantDetailActivity.class);
													Bundle bundle = new Bundle();
													bundle.putInt("merchantId",
															shopId2 != -1 ? shopId2 : -1);
													intent.putExtras(bundle);
													startActivity(intent);
												}
											}

										});
										// Card one shows businessList entry 0 and card two shows
										// entry 1, while the click handlers use shopId1 and
										// shopId2 from the request.
										oneShopsName.setText(shops.getBusinessList().get(0).getName());
										// The average price is wrapped in fixed text, e.g. 35
										// becomes "人均35元".
										oneShopsAve.setText("人均"
												+ shops.getBusinessList().get(0).getAvgprice()
												+ "元");
										// Without a district name the industry name goes into the
										// address field and the food field is emptied.
										if("".equals(shops.getBusinessList().get(0).getDistrictName())
												|| shops.getBusinessList().get(0).getDistrictName() == null){
											oneShopsAddress.setText(shops.getBusinessList().get(0)
											.getIndustryName());
											oneShopsFood.setText("");
										}else{
											oneShopsFood.setText(shops.getBusinessList().get(0)
													.getIndustryName());
											oneShopsAddress.setText(shops.getBusinessList().get(0)
													.getDistrictName());
										}


										// A flag of "1" hides the matching badge; any other value
										// shows it.
										oneShopsImg1.setVisibility("1".equals(shops.getBusinessList().get(0).getCouponStart()) ? View.GONE : View.VISIBLE);
										oneShopsImg2.setVisibility("1".equals(shops.getBusinessList().get(0).getProvideServiceOrder()) ? View.GONE : View.VISIBLE);
										oneShopsImg3.setVisibility("1".equals(shops.getBusinessList().get(0).getProvideServiceTakeout()) ? View.GONE : View.VISIBLE);

										// The shop image URL is used as given, with no
										// ConnectionUtil.localUrl prefix, unlike the activity and
										// video images.
										fb.display(oneShopsIv, shops.getBusinessList().get(0).getImageUrl(),defaultBitmap,defaultBitmap);

										// getStar() must be numeric text. Stars above the rating
										// are hidden and the others shown, e.g. "3" hides children
										// 4 and 3 (the fourth and fifth stars); 5 hides none.
										// oneShopStar's first five children must be the star
										// images in order.
										int starnum = new Integer(shops.getBusinessList().get(0).getStar());

										// 隐藏超出评分的星星
										for (int i = 5; i > 0; i--) {
											ImageView	iv = (ImageView) oneShopStar.getChildAt(i - 1);
											iv.setVisibility(i > starnum ? View.INVISIBLE : View.VISIBLE);
										}
										// Card two repeats card one's steps for businessList entry
										// 1 and the twoShops views.
										twoShopsName.setText(shops.getBusinessList().get(1).getName());
										twoShopsName.setText(shops.getBusinessList().get(1).getName());
										twoShopsAve.setText("人均"
												+ shops.getBusinessList().get(1).getAvgprice()
												+ "元");
										if("".equals(shops.getBusinessList().get(1).getDistrictName())
												|| shops.getBusinessList().get(1).getDistrictName() == null){
											twoShopsAddress.setText(shops.getBusinessList().get(1)
											.getIndustryName());
											twoShopsFood.setText("");
										}else{
											twoShopsFood.setText(shops.getBusinessList().get(1)
													.getIndustryName());
											twoShopsAddress.setText(shops.getBusinessList().get(1)
													.getDistrictName());
										}
										twoShopsImg1.setVisibility("1".equals(shops.getBusinessList().get(1).getCouponStart()) ? View.GONE : View.VISIBLE);
										twoShopsImg2.setVisibility("1".equals(shops.getBusinessList().get(1).getProvideServiceOrder()) ? View.GONE : View.VISIBLE);
										twoShopsImg3.setVisibility("1".equals(shops.getBusinessList().get(1).getProvideServiceTakeout()) ? View.GONE : View.VISIBLE);

										fb.display(twoShopsIv,
												shops.getBusinessList().get(1).getImageUrl(),defaultBitmap,defaultBitmap);

										// The same star rule as card one, using twoShopStar's
										// first five children.
										starnum = new Integer(shops.getBusinessList().get(1).getStar());
										for (int i = 5; i > 0; i--) {
											ImageView	iv = (ImageView) twoShopStar.getChildAt(i - 1);
											iv.setVisibility(i > starnum ? View.INVISIBLE : View.VISIBLE);
										}
									}
								}
							}
						}

						@Override
						public void onFailure(int tag, SinoHttpQueue queue, HttpException error, String msg) {
							// Any request failure hides the whole shop section.
							homeShops.setVisibility(View.GONE);
						}
					});
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onDestroyView() {
		// Nothing is released here; views and listeners stay in their fields until initView runs
		// again.
		super.onDestroyView();
	}

	/**
	 * Required by AbOnListViewListener; refresh and load-more do nothing on this screen.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

}
