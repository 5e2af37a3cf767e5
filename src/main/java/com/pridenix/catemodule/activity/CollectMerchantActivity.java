/*
 * Shows the user's collected merchants in a pull-to-refresh list with load-more paging, opens a
 * merchant's detail on tap, and supports removing several entries at once. Returning to the
 * screen, pulling down and loading more all set the page counter and call getData, and the list
 * response is handled in onSuccess under tag 1. The delete button in control joins the checked ids
 * into ownerId and calls deleteMerchant, and the tag 2 response reads that same ownerId to drop
 * the matching rows. The title image switches edit mode, which shows check boxes and the bottom
 * control bar.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.adapter.CollectMerchantAdapter;
import com.pridenix.catemodule.api.RemoteImpl;
import com.pridenix.catemodule.app.SinoCateModule;
import com.pridenix.catemodule.entity.CollectMerchat;
import com.pridenix.catemodule.entity.SinoBaseEntity;
import com.pridenix.catemodule.http.SinoHttpQueue;
import com.pridenix.catemodule.http.SinoHttpRequestResult;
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

public class CollectMerchantActivity extends SinoBaseActivity  implements AdapterView.OnItemClickListener, PtrHandler, LoadMoreHandler,SinoHttpRequestResult<String> {
    private ListView listview;
    private PtrClassicFrameLayout ptrFrameLayout;
    private LoadMoreListViewContainer loadMoreContainer;
    private RefreshManager refreshManager;
    private CollectMerchantAdapter adapter;
    private LinearLayout linearlayout;
    private Button button;
    /**
     * Backing list shared with the adapter through setListData, so onItemClick positions index the
     * same rows the adapter shows.
     */
    private List<CollectMerchat.CollectList> list;
    /**
     * isShow is true while edit mode is on; isNotAllCheck records whether the last select-all
     * press checked every row.
     */
    private boolean isShow, isNotAllCheck;
    private StringBuffer bufr;
    /**
     * ownerId keeps the comma-joined ids of the latest delete request until its response arrives
     * in onSuccess.
     */
    private String userId, ownerId;
    /**
     * page is 1-based and rows is the page size sent with every list request.
     */
    private int page = 1, rows = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTemplateRightImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.public_title_btn_edit_normal));
        mTemplateTitleText.setText("\u93b4\u6220\u6b91\u93c0\u60f0\u68cc");
        mTemplateRightImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing loaded, edit mode is refused and only a toast is shown.
                if (!adapter.hasData()) {
                    showToast("\u93c6\u509b\u68e4\u93c1\u7248\u5d41");
                } else {
                    if (!isShow) {
                        isShow = true;
                        adapter.setCheckVisiable(isShow);
                        linearlayout.setVisibility(View.VISIBLE);
                        mTemplateRightImg.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.public_title_btn_delete_normal));
                    } else {
                        isShow = false;
                        adapter.setCheckVisiable(isShow);
                        linearlayout.setVisibility(View.GONE);
                        // Leaving edit mode clears every check so the next edit session starts
                        // with nothing selected.
                        adapter.setAllState(false);
                        mTemplateRightImg.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.public_title_btn_edit_normal));
                    }
                }
            }
        });
        setContentView(R.layout.activity_collect_merchant);
        // init must run first because initListView hands views found there to the adapter and
        // RefreshManager.
        init();
        initListView();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every return to the screen, so no page is added twice.
        page = 1;
        getData(false);        
    }

    private void init() {
        userId = SinoCateModule.getUserId(this);
        ptrFrameLayout = (PtrClassicFrameLayout) this.findViewById(R.id.food_list_ptr_frame);
        listview = (ListView) this.findViewById(R.id.food_list_ptr_listview);
        loadMoreContainer = (LoadMoreListViewContainer) this.findViewById(R.id.food_list_ptr_container);
        linearlayout = (LinearLayout) this.findViewById(R.id.collect_control);
        button = (Button) this.findViewById(R.id.delete);
        list = new ArrayList<CollectMerchat.CollectList>();
    }

    private void initListView() {
        adapter = new CollectMerchantAdapter(this);
        adapter.setCancelButton(button);
        // This activity is both the refresh and the load-more handler, so pull-down reaches
        // onRefreshBegin and scrolling to the end reaches onLoadMore.
        refreshManager = new RefreshManager(ptrFrameLayout, loadMoreContainer, this, this, listview);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    /**
     * 请求收藏商家列表
     * 
     * @param isHiddenDialog
     */
    private void getData(boolean isHiddenDialog) {
        // Sends the current page and rows; pull-down and load-more pass true, while onResume
        // passes false.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("oId", userId);
        params.put("page", page);
        params.put("rows", rows);
        RemoteImpl.getInstance().getCollectMerchant(this, params, this, isHiddenDialog);
    }

    /**
     * 
     * 方法作用：刪除收藏商家
     * 
     * @param ownerId
     */
    private void deleteMerchant(String ownerId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("oId", SinoCateModule.getUserId(this));
        // The id string may hold several ids, such as "5,8", so one request removes every checked
        // merchant.
        params.put("collectionId", ownerId);
        RemoteImpl.getInstance().deleteCollectMerchant(this, params, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, MerchantDetailActivity.class);
        // ownerId is a string converted to an Integer extra, so it must hold a number.
        intent.putExtra("merchantId", Integer.valueOf(list.get(position).getOwnerId()));
        startActivity(intent);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // Pull-down is allowed only when the list view itself can be pulled, in practice when it
        // is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        getData(true);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page moves forward before the request; onFailure moves it back if the request fails.
        page++;
        getData(true);
    }

    @Override
    public void onSuccess(int tag, SinoHttpQueue queue, ResponseInfo<String> responses) {
        CollectMerchat cmobj = null;
        SinoBaseEntity baseObj = null;
        switch (tag) {
        case 1:
            cmobj = JSON.parseObject(responses.result, CollectMerchat.class);
            if (cmobj.getRescode().equals("0000")) {
                // A first-page response replaces the old rows, while later pages are appended.
                if (page == 1) {
                    list.clear();
                    if (adapter.hasData()) {
                        adapter.clearData();
                    }
                }
                if (Integer.parseInt(cmobj.getCount()) > 0) {
                    list.addAll(cmobj.getCollentionList());
                    adapter.setListData(list);
                }
            } else if (cmobj.getRescode().equals("0001")) {
                showToast(getString(R.string.request_fail));
            }
            // The first argument reports an empty page and the second whether more can load; with
            // count "3", page 2 gives 3 > 2 and loading continues, while page 3 gives false and
            // loading stops.
            refreshManager.loadComplete(cmobj.getCollentionList() == null || cmobj.getCollentionList().size() <= 0,
                    Integer.parseInt(cmobj.getCount() != null ? cmobj.getCount() : "0") > page);// 最后一个参数控制是否可以加载更多
            break;
        case 2:
            baseObj = JSON.parseObject(responses.result, CollectMerchat.class);
            if (baseObj.getRescode().equals("0000")) {
                showToast("\u9352\u72bb\u6ace\u93b4\u612c\u59db");
                List<CollectMerchat.CollectList> resultList = new ArrayList<CollectMerchat.CollectList>();
                // For ownerId "5,8" each id is matched against every row, and matches are gathered
                // first, then removed in a separate loop so the list is not changed while being
                // iterated.
                if (!ownerId.equals("")) {
                    String[] ownerIdsList = ownerId.split(",");
                    for (int n = 0; n < ownerIdsList.length; n++) {
                        String uId = ownerIdsList[n];
                        for (CollectMerchat.CollectList collectInfo : list) {
                            if (collectInfo.getOwnerId().equals(uId)) {
                                resultList.add(collectInfo);
                            }
                        }
                    }
                    for (int i = 0; i < resultList.size(); i++) {
                        list.remove(resultList.get(i));
                    }
                    adapter.setListData(list);
                }
            } else {
                showToast("\u9352\u72bb\u6ace\u6fb6\u8fab\u89e6");
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onFailure(int tag, SinoHttpQueue queue, HttpException error, String msg) {
        // Only a failed list request rolls the page back, so the next load-more asks for the same
        // page again.
        if (tag == 1 && page > 1) {
            page--;
        }
        showToast(getString(R.string.request_fail));
        // Tells the refresh views the load failed so they leave their loading state.
        refreshManager.loadError(-1, "\u5a0c\u2103\u6e41\u93c7\u6751\ue63f\u93c1\u7248\u5d41\u6d5c\ufffd");
    }

    /**
     * Handles both the select-all and delete buttons, told apart by view id.
     */
    public void control(View view) {
        if (view.getId() == R.id.all_check) {
            if (!isNotAllCheck) {
                isNotAllCheck = true;
                // The button label changes so the next press does the opposite.
                adapter.setAllState(isNotAllCheck);
                ((Button) view).setText("\u7f02\u682c\u7deb");
            } else {
                isNotAllCheck = false;
                adapter.setAllState(isNotAllCheck);
                ((Button) view).setText("\u934f\u3129\ufffd\ufffd");
            }
        } else if (view.getId() == R.id.delete) {
            bufr = new StringBuffer();
            // The flags are indexed like the adapter's list data, so index i refers to row i.
            boolean[] isCheck = adapter.getCheckResult();
            if (isCheck != null) {
                for (int i = 0; i < isCheck.length; i++) {
                    if (isCheck[i]) {
                        String uId = adapter.getListData().get(i).getOwnerId();
                        bufr.append(uId + ",");
                    }
                }
                // Drops the trailing comma: "5,8," becomes "5,8", and an empty buffer stays empty.
                ownerId = bufr.toString().substring(0, bufr.toString().length() > 0 ? bufr.toString().length() - 1 : bufr.toString().length());
            }
            // An empty selection shows a toast instead of sending a request.
            if (ownerId != null && !ownerId.equals("")) {
                deleteMerchant(ownerId);
            } else {
                showToast("\u7487\u75af\u56a6\u704f\u6226\ufffd\u590b\u5ae8\u6d93\ufffd\u6d93\ue044\u6662\u7039\ufffd");
            }
        }
    }
}
