/*
 * Checks that a coupon's shop list sorts shops by distance from the stored location, and that its
 * call and open actions build the right intents. The location is put into SinoValueManager after
 * clearing it, and three shops go in as an intent extra; the screen reads both when it is built.
 */
package com.pridenix.catemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.pridenix.catemodule.R;
import com.pridenix.catemodule.app.SinoValueManager;
import com.pridenix.catemodule.entity.ShopInfoEntity;
import com.pridenix.catemodule.view.SinoFoodDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The shops of a coupon, nearest first; call one, open one. */
@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    /**
     * Each phone is a fixed prefix with ownerId appended, so shop "4" gets a number ending in 4,
     * which the dial check below expects.
     */
    private static ShopInfoEntity shop(String ownerId, String name, double lat, double lng) {
        ShopInfoEntity shop = new ShopInfoEntity();
        shop.setOwnerId(ownerId);
        shop.setMerchantName(name);
        shop.setPhone("010-6512000" + ownerId);
        shop.setLat(lat);
        shop.setLng(lng);
        return shop;
    }

    @Test
    public void listsTheShopsNearestFirstAndCallsOrOpensOne() {
        Context app = RuntimeEnvironment.getApplication();
        SinoValueManager.clearValue(app, true);
        // From this point, shop 4 is about 0.002 off in lat and 0.005 in lng, shop 1 about 0.006
        // and 0.032, and shop 7 about 0.001 and 0.081. That gives the order 4, 1, 7.
        SinoValueManager.putValue(app, "app_location_latlng", new LatLng(39.908, 116.379), false);
        ArrayList<ShopInfoEntity> shops = new ArrayList<ShopInfoEntity>();
        shops.add(shop("1", "四季川味馆", 39.914, 116.4105));
        shops.add(shop("4", "西单麻辣香锅", 39.91, 116.374));
        shops.add(shop("7", "国贸意式餐厅", 39.909, 116.46));
        ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class,
                new Intent(app, ShopListActivity.class).putExtra("shopList", shops)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_shop);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_shop_count)).getText().toString());
        String[] order = {"西单麻辣香锅", "四季川味馆", "国贸意式餐厅"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_shopname)).getText().toString());
        }

        View row = list.getAdapter().getView(0, null, list);
        // The call icon asks first, and only its confirm starts the tel: intent.
        row.findViewById(R.id.iv_callphone).performClick();
        ((SinoFoodDialog) ShadowDialog.getLatestDialog()).mSure.performClick();
        assertEquals("tel:010-65120004", shadowOf(activity).getNextStartedActivity().getDataString());

        // Opening the first row sends its ownerId "4" to MerchantDetailActivity as the int extra
        // merchantId.
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getExtras().getInt("merchantId"));
    }
}
