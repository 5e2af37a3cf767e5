/*
 * Checks that the about screen loads its page and version, and that sharing ends in the expected
 * toast; both are awaited through Looper2 because the content and the share result arrive
 * asynchronously.
 */
package com.jallaren.pridenix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.jallaren.pridenix.R;
import com.pridenix.catemodule.Looper2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** About against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheAboutPageAndSharesIt() throws Exception {
        Looper2.freshServer();
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        WebView web = (WebView) about.findViewById(R.id.wv);
        // The page reaches the WebView through loadDataWithBaseURL once a reply arrives. The test
        // therefore polls the shadow until such a call is recorded, instead of asserting right
        // after setup.
        Looper2.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本应用汇集城中美食"));
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // shareUs is invoked directly with a null argument instead of through a view click.
        about.shareUs(null);
        Looper2.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
