/*
 * Runs a point-picking screen layered over a host ViewGroup. The constructor inflates the layout
 * and adds a popup view, and show() registers a MapEventObserver with the shared BNMapController
 * so map taps reach this view. A tap turns the screen position into a GeoPoint and shows the popup
 * there, with a label chosen by RGCacheStatus.sPickPointType. Confirming, from the button or the
 * observer, hides the popup and passes its point to PickPointDataManager as a via point or an end
 * point. dispose() removes both views and unregisters the observer.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.control.PickPointDataManager;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideActionManager;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideStateManager;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.subview.widget.PickPointPopup;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class PickPointSubView extends BaseSubView implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private ViewGroup container;
    private PickPointPopup pickPointPopup;

    private RelativeLayout titleLayout;
    private TextView titleText;
    private ImageButton backButton;
    private ImageButton confirmButton;

    /**
     * Set to true by the first map tap and never cleared in this class, so after one tap
     * confirmIfPicked behaves like confirmPickedPoint.
     */
    private boolean hasPickedPoint = false;

    public PickPointSubView(Activity activity, ViewGroup viewGroup, SubViewListener listener) {
        this.activity = activity;
        this.listener = listener;
        container = viewGroup;
        // 页面UI
        rootView = JarUtils.inflate(activity, R.layout.nsdk_layout_rg_selectpt_view, null);
        // The popup view is added after rootView, so as the later child of the container it is
        // drawn on top of the title layout.
        container.addView(rootView);

        // 设置选点pop
        pickPointPopup = new PickPointPopup(activity);
        pickPointPopup.setCancelable(false);
        pickPointPopup.setMapController(BNMapController.getInstance().getMapController());
        container.addView(pickPointPopup.getView());

        // Must run after rootView is added, because the lookups go through container.findViewById.
        // Called earlier, they would return null and setOnClickListener would throw.
        initViews();
    }

    private void initViews() {
        titleLayout = (RelativeLayout) container.findViewById(R.id.pickpoint_title_layout);
        titleText = (TextView) container.findViewById(R.id.pickpoint_title_tv);
        backButton = (ImageButton) container.findViewById(R.id.btn_pickpoint_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackClick();
            }
        });
        confirmButton = (ImageButton) container.findViewById(R.id.btn_confirm_pickpoint);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPickedPoint();
            }
        });
    }

    @Override
    protected void show() {
        super.show();
        // hide() does not delete this observer; only dispose() does, so map events keep arriving
        // while the view is hidden.
        BNMapController.getInstance().addObserver(mapObserver);
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        // Reports state 4 while the view is shown; hide() reports 3.
        RouteGuideStateManager.getInstance().updateViewState(4);
    }

    @Override
    protected void hide() {
        super.hide();
        if (rootView != null) {
            // Only rootView is hidden here; the popup view stays in the container and is hidden
            // separately by confirm or back.
            rootView.setVisibility(View.INVISIBLE);
        }
        RouteGuideStateManager.getInstance().updateViewState(3);
    }

    public void dispose() {
        // rootView is nulled after removal, so a second dispose skips removing the views, but the
        // observer removal runs every time.
        if (container != null && rootView != null) {
            container.removeView(rootView);
            container.removeView(pickPointPopup.getView());
            rootView = null;
        }
        BNMapController.getInstance().deleteObserver(mapObserver);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 切换日夜模式
     *
     * @param isDay 是否为日间模式
     */
    public void updateStyle(boolean isDay) {

        // Returns without restyling if any widget was not found by initViews.
        if (backButton == null || confirmButton == null || titleLayout == null || titleText == null) {
            return;
        }
        if (isDay) {
            titleText.setTextColor(0xff333333);
            backButton.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_selector));
            backButton.setImageDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_ic_map_back));
            confirmButton.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_selector));
            titleLayout.setBackgroundDrawable(JarUtils.getResources()
                    .getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_selector));
        } else {
            titleText.setTextColor(0xffb2bdc1);
            backButton.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_night));
            backButton.setImageDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_ic_map_back_night));
            confirmButton.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_night));
            titleLayout.setBackgroundDrawable(JarUtils.getResources()
                    .getDrawable(R.drawable.nsdk_drawable_common_bg_prj_card_night));
        }

    }

    /**
     * Instance initializers run before the constructor body regardless of where they appear, so
     * mapObserver is already set when show() or dispose() use it.
     */
    private BNMapObserver mapObserver = new MapEventObserver(this);

    void handleSingleClick(MotionEvent motionEvent) {
        LogUtil.e("RouteGuide", "handleSingleClick START");

        // 地图显示的点
        GeoPoint geoPt = BNMapController.getInstance().getGeoPosByScreenPos((int) motionEvent.getX(),
                (int) motionEvent.getY());
        RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel(
                "RoutePlanModel");
        routePlanModel.getPointSelectNode().setFrom(4);

        // Starts with the generic label. Type 1 switches it to the via-point label and type 2 to
        // the end-point label; any other value keeps the generic one.
        String strPopupText = JarUtils.getResources().getString(R.string.nsdk_string_rg_pick_point);
        if (RGCacheStatus.sPickPointType == 1) {
            strPopupText = JarUtils.getResources().getString(R.string.nsdk_string_rg_pick_via_point);
        } else if (RGCacheStatus.sPickPointType == 2) {
            strPopupText = JarUtils.getResources().getString(R.string.nsdk_string_rg_pick_end_point);
        }

        if (pickPointPopup != null) {
            // The popup keeps this GeoPoint, and confirmPickedPoint later reads it back through
            // getGeoPoint.
            pickPointPopup.show(geoPt, strPopupText, null, 0, true, null);
        }

        hasPickedPoint = true;
    }

    final void confirmPickedPoint() {

        LogUtil.e("RouteGuide", "BNPoiSearcherObserver");
        // Does nothing unless the popup is showing. A confirm before any tap, or a second confirm
        // after the popup was hidden, stores no point.
        if (pickPointPopup != null && pickPointPopup.isShowing()) {
            pickPointPopup.hide();

            GeoPoint geoPt = pickPointPopup.getGeoPoint();

            // For a type other than 1 or 2, the popup is still hidden, but no point is stored.
            switch (RGCacheStatus.sPickPointType) {
                case 1:
                    PickPointDataManager.getInstance().addViaPoint(geoPt);
                    LogUtil.e("RouteGuide", "PICK_VIA_POINT");
                    break;
                case 2:
                    PickPointDataManager.getInstance().setEndPoint(geoPt);
                    LogUtil.e("RouteGuide", "PICK_END_POINT ");
                    break;
            }
        }
    }

    /**
     * Relies on the flag only to skip the very first call before any tap. After that, the
     * isShowing check in confirmPickedPoint is what blocks repeats.
     */
    final void confirmIfPicked() {
        if (this.hasPickedPoint) {
            confirmPickedPoint();
        }
    }

    public void handleBackClick() {
        RouteGuideFSM.getInstance().run("[返回]按钮点击");
        RouteGuideActionManager.getInstance().quitPickPointMode();
        RouteGuideActionManager.getInstance().resetMapStatus();
        // The popup is hidden last, and only if it is still showing, after pick mode has been quit
        // and the map status reset.
        if (pickPointPopup != null && pickPointPopup.isShowing()) {
            pickPointPopup.hide();
        }
    }
}
