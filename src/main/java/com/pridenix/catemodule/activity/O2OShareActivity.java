/*
 * Configures and triggers social sharing for activities that extend this class, through one SDK
 * controller. onCreate runs shareInfo, which registers SSO handlers for Sina, QQ, QZone, WeChat
 * and WeChat moments, creates the four reusable per-platform content objects and builds the post
 * listener. setShare and o2oSetShare must run after that, because they fill those objects, attach
 * an image and then either open the share panel or post directly. onActivityResult forwards SSO
 * results to the matching handler, and onDestroy unregisters the listener. getBitmapFromNet
 * downloads an image on a worker thread and hands a 50x50 copy to a callback.
 */
package com.pridenix.catemodule.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridenix.catemodule.R;
import com.pridenix.catemodule.util.LogUtils;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分享
 *
 */
public abstract class O2OShareActivity extends SinoBaseActivity {

    /**
     * Obtained from the SDK factory with a fixed descriptor. All share content, images, listeners
     * and SSO configuration in this class go through this one controller.
     */
    protected final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share", RequestType.SOCIAL);

    /**
     * Per-platform content holders, created once in shareInfo and then reused. Each setShare or
     * o2oSetShare call overwrites their fields, so an earlier share's values stay in place unless
     * a later call overwrites them.
     */
    private WeiXinShareContent weixinContent;
    private CircleShareContent circleMedia;
    private QQShareContent qqShareContent;
    private QZoneShareContent qZoneShareContent;
    /**
     * Post listener built in shareInfo. Each panel-based share registers it, and onDestroy
     * unregisters it.
     */
    private CallbackConfig.ICallbackListener listener;
    /**
     * Image attached to every platform in the latest share call. o2oSetShare keeps the previous
     * image when it is given neither a String nor a Bitmap.
     */
    private UMImage umImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate and before any setShare call, because the content objects
        // created here are dereferenced there without null checks.
        shareInfo();
    }

    /**
     * @param title     标题
     * @param content   分享内容
     * @param platform  分享平台，为空时弹出分享面板
     * @param shareUrl  分享链接
     * @param isIcon    "1"或空为默认图标，"2"为二维码，其余为图片地址
     */
    public void setShare(String title, String content, SHARE_MEDIA platform, String shareUrl, String isIcon) {

        // A null or empty title, content or URL becomes an empty string for the per-platform
        // objects. The controller-level content set below receives the raw content argument
        // instead.
        String titleStr = "";
        String summaryStr = "";
        String shareUrlStr = "";
        if (!TextUtils.isEmpty(title)) {
            titleStr = title;
        }
        if (!TextUtils.isEmpty(content)) {
            summaryStr = content;
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            shareUrlStr = shareUrl;
        }

        // Image choice: null, empty or "1" gives the bundled icon, "2" gives the bundled QR code,
        // and any other value is passed to UMImage as an image address string.
        if ("1".equals(isIcon) || TextUtils.isEmpty(isIcon)) {
            umImage = new UMImage(this, R.drawable.share_icon);
        } else if ("2".equals(isIcon)) {
            umImage = new UMImage(this, R.drawable.share_qr_code);
        } else {
            umImage = new UMImage(this, isIcon);// 加载图片地址
        }
        // Set on the controller itself, separately from the per-platform media set below.
        mController.setShareContent(content);
        mController.setShareImage(umImage);

        //QQ空间分享
        qZoneShareContent.setTitle(titleStr);
        qZoneShareContent.setTargetUrl(shareUrlStr);
        qZoneShareContent.setShareContent(summaryStr);
        qZoneShareContent.setShareImage(umImage);
        mController.setShareMedia(qZoneShareContent);

        //QQ分享
        qqShareContent.setTitle(titleStr);
        qqShareContent.setTargetUrl(shareUrlStr);
        qqShareContent.setShareContent(summaryStr);
        qqShareContent.setShareImage(umImage);
        mController.setShareMedia(qqShareContent);

        //微信分享
        weixinContent.setTitle(titleStr);
        weixinContent.setTargetUrl(shareUrlStr);
        weixinContent.setShareContent(summaryStr);
        weixinContent.setShareImage(umImage);
        mController.setShareMedia(weixinContent);

        // 设置朋友圈分享的内容
        circleMedia.setShareContent(titleStr);
        circleMedia.setTargetUrl(shareUrlStr);
        circleMedia.setTitle(summaryStr);
        circleMedia.setShareImage(umImage);
        mController.setShareMedia(circleMedia);

        // A null platform opens the SDK panel using the shared listener. Otherwise the post goes
        // straight to the given platform, with a one-off listener that shows the same toasts.
        if (platform == null) {
            mController.registerListener(listener);
            try {
                // Exceptions from opening the panel are only printed, so a failure gives the user
                // no feedback.
                mController.openShare(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            mController.postShare(O2OShareActivity.this, platform, new SocializeListeners.SnsPostListener() {

                @Override
                public void onStart() {
                    showToast(getResources().getString(R.string.shareing));
                }

                @Override
                public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
                    // Status 200 shows the success toast, 40000 shows nothing, and every other
                    // status shows the failure toast.
                    if (status == 200) {
                        showToast(getResources().getString(R.string.share_ok));
                    } else if (status != 40000) {
                        showToast(getResources().getString(R.string.share_fail));
                    }
                }
            });
        }
    }
    
    /**
     * Builds merchant-specific text for each platform and always opens the share panel.
     * merchantUrl picks the image: a String is used as an image address and a Bitmap as the image
     * itself. Null or any other type leaves umImage as the previous call set it, which may be
     * null.
     */
    public void o2oSetShare(String merchantName,String businessDesc,String consumption,String address,Object merchantUrl,String couponName,String shareUrl) {

        if(merchantUrl instanceof String){
            umImage = new UMImage(this, (String)merchantUrl);
        }else if(merchantUrl instanceof Bitmap){
            // Always true inside this branch, since instanceof is false for null.
            if(merchantUrl!=null)
            umImage = new UMImage(this, (Bitmap)merchantUrl);
        }

        // Sina has no per-platform object here. Its text goes to the controller's default content
        // and image, so it must be built before the other platforms are configured.
        setSinaContent(merchantName,consumption,address,couponName,shareUrl);
        setQZoneContent(merchantName,businessDesc,couponName,shareUrl);
        setQQContent(merchantName,businessDesc,consumption,couponName,shareUrl);
        setWeixinContent(merchantName,businessDesc,consumption,address,couponName,shareUrl);
        setCircleContent(merchantName,businessDesc,consumption,address,couponName,shareUrl);

        mController.registerListener(listener);
        try {
            mController.openShare(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 朋友圈
     * @param merchantName
     * @param businessDesc
     * @param consumption
     * @param address
     * @param couponName
     * @param shareUrl
     */
    private void setCircleContent(String merchantName,String businessDesc,String consumption,String address,String couponName,String shareUrl){
        StringBuffer circleCount = new StringBuffer();
        // With no coupon, the text combines merchant name, consumption and address. With a coupon,
        // it combines merchant name and coupon name. The literal fragments are fixed text placed
        // between these values.
        if(TextUtils.isEmpty(couponName)){
            circleCount.append("\u93b4\u621d\u5f42\u941c\u9881\u7c21\u6769\u6b0f\ue18d\u5bf0\u581c\u7b09\u95bf\u6b11\u6b91\u6434\u694b\u7d1d\u74ba\u71b8\u579c\u6d93\ufffd\u74a7\u5cf0\u5e53\u935a\u044d\u7d12");
            circleCount.append(merchantName);
            circleCount.append("\u6d5c\u54c4\u6f4e\u5a11\u5823\u5782\u951b\ufffd");
            circleCount.append(consumption);
            circleCount.append("\u934f\ufffd ");
            circleCount.append(address);
        }else{
            circleCount.append(merchantName);
            circleCount.append(" \u9359\u621c\u7d2d\u93af\u72b2\u57dc\u935f\ufe3c\u7d12 ");
            circleCount.append(couponName);
            circleCount.append(" \u8e47\ue0a4\u5063\u68f0\u55d7\u5f47\u951b\u5c7e\u6ac4\u6d5c\u55d7\u6c28\u5a0c\u2033\u6692\u951b\ufffd");
        }
        // 设置朋友圈分享的内容
        circleMedia.setShareContent(circleCount.toString());
        circleMedia.setTargetUrl(shareUrl);
        // The business description becomes the title, and the text built above becomes the
        // content.
        circleMedia.setTitle(businessDesc);
        circleMedia.setShareImage(umImage);
        mController.setShareMedia(circleMedia);
    }

    /**
     * 微信
     * @param merchantName
     * @param businessDesc
     * @param consumption
     * @param address
     * @param couponName
     * @param shareUrl
     */
    private void setWeixinContent(String merchantName,String businessDesc,String consumption,String address,String couponName,String shareUrl){
        StringBuffer weixinTitle = new StringBuffer();
        // Without a coupon the title carries name, consumption and address; with one it carries
        // name and coupon. The business description is the content in both cases.
        if(TextUtils.isEmpty(couponName)){
            weixinTitle.append("\u93b4\u621d\u5f42\u941c\ufffd ");
            weixinTitle.append(merchantName);
            weixinTitle.append(" \u6769\u6b0f\ue18d\u6434\u6940\u7de2\u6d93\u5d89\u654a\u951b\u5c83\u7aa1\u93b4\u621c\u7af4\u74a7\u5cf0\u5e53\u935a\u044d\u7d12 ");
            weixinTitle.append("\u6d5c\u54c4\u6f4e\u5a11\u5823\u5782\u951b\ufffd");
            weixinTitle.append(consumption);
            weixinTitle.append("\u934f\ufffd ");
            weixinTitle.append(address);
        }else{
            weixinTitle.append("\u93b4\u6220\u6e45\u9352\ufffd ");
            weixinTitle.append(merchantName);
            weixinTitle.append(" \u9359\u621c\u7d2d\u93af\u72b2\u57dc\u935f\ufe3c\u7d12 ");
            weixinTitle.append(couponName);
            weixinTitle.append(" \u6fc2\u6212\u7b22\u7457\u80ef\ue6e6\u935c\u5c7c\u7d98\u6d93\ufffd\u74a7\u5cf0\u578e\u6d5c\ue0ac\u7d12\u8e47\ue0a4\u5063\u68f0\u55d7\u5f47\u951b\u5c7e\u6ac4\u6d5c\u55d7\u6c28\u5a0c\u2033\u6692\u951b\ufffd");
        }
        weixinContent.setTitle(weixinTitle.toString());
        weixinContent.setTargetUrl(shareUrl);
        weixinContent.setShareContent(businessDesc);
        weixinContent.setShareImage(umImage);
        mController.setShareMedia(weixinContent);
    }

    /**
     * QQ
     * @param merchantName
     * @param businessDesc
     * @param consumption
     * @param couponName
     * @param shareUrl
     */
    private void setQQContent(String merchantName,String businessDesc,String consumption,String couponName,String shareUrl){
        StringBuffer qqTitle = new StringBuffer();
        // Unlike the other builders, the content depends on the branch: the business description
        // alone without a coupon, or merchant name plus description with one.
        if(TextUtils.isEmpty(couponName)){
            qqTitle.append("\u93b4\u621d\u5f42\u941c\ufffd ");
            qqTitle.append(merchantName);
            qqTitle.append(" \u6769\u6b0f\ue18d\u6434\u6940\u7de2\u6d93\u5d89\u654a\u951b\u5c83\u7aa1\u93b4\u621c\u7af4\u74a7\u5cf0\u5e53\u935a\u044d\u7d12 ");
            qqTitle.append("\u6d5c\u54c4\u6f4e\u5a11\u5823\u5782\u951b\ufffd");
            qqTitle.append(consumption);
            qqTitle.append("\u934f\ufffd");
            qqShareContent.setShareContent(businessDesc);
        }else{
            qqTitle.append(couponName);
            qqTitle.append(" \u6d7c\u6a3b\u512c\u9352\u9769\u7d12\u8e47\ue0a4\u5063\u68f0\u55d7\u5f47\u951b\u5c7e\u6ac4\u6d5c\u55d7\u6c28\u5a0c\u2033\u6692\u951b\ufffd");
            qqShareContent.setShareContent(merchantName+" "+businessDesc);
        }
        qqShareContent.setTitle(qqTitle.toString());
        qqShareContent.setTargetUrl(shareUrl);
        qqShareContent.setShareImage(umImage);
        mController.setShareMedia(qqShareContent);
    }

    /**
     * The QZone title is the merchant name plus fixed text when there is no coupon, or merchant
     * name, coupon name and fixed text otherwise. The business description is the content in both
     * cases.
     */
    private void setQZoneContent(String merchantName,String businessDesc,String couponName,String shareUrl){
        StringBuffer qZoneTitle = new StringBuffer();
        if(TextUtils.isEmpty(couponName)){
            qZoneTitle.append("\u93b4\u621d\u5f42\u941c\ufffd ");
            qZoneTitle.append(merchantName);
            qZoneTitle.append(" \u6769\u6b0f\ue18d\u6434\u6940\u7de2\u6d93\u5d89\u654a\u951b\ufffd");
        }else{
            qZoneTitle.append(merchantName);
            qZoneTitle.append(" \u9359\u621c\u7c21 ");
            qZoneTitle.append(couponName);
            qZoneTitle.append(" \u6d7c\u6a3b\u512c\u9352\u9769\u7d12");
        }
        qZoneShareContent.setTitle(qZoneTitle.toString());
        qZoneShareContent.setTargetUrl(shareUrl);
        qZoneShareContent.setShareContent(businessDesc);
        qZoneShareContent.setShareImage(umImage);
        mController.setShareMedia(qZoneShareContent);
    }
    
    
    /**
     * Builds one text with the share URL embedded, cutting the text so that text plus URL fit 138
     * characters before the marker is added. shareUrl must be non-null, since both branches read
     * its length.
     */
    private void setSinaContent(String merchantName,String consumption,String address,String couponName,String shareUrl){
        //新浪微博分享
        StringBuffer sinaContent = new StringBuffer();
        if(TextUtils.isEmpty(couponName)){
            sinaContent.append("\u93b4\u621d\u6e6a ");
            sinaContent.append(getString(R.string.app_name));
            sinaContent.append(" \u6d93\u5a42\u5f42\u941c\u62cc\u7e56\u6d93\ue044\u7c35\u951b\u5c80\u6e61\u9428\u52eb\u7de2\u6d93\u5d89\u654a\u935f\u5a4f\u7d1d\u74ba\u71b8\u579c\u6d93\ufffd\u74a7\u5cf0\u5e53\u935a\u044d\u7d12 ");
            sinaContent.append(merchantName);
            sinaContent.append(" ");
            sinaContent.append("\u6d5c\u54c4\u6f4e\u5a11\u5823\u5782\u951b\ufffd");
            sinaContent.append(consumption);
            sinaContent.append("\u934f\ufffd");
            sinaContent.append(" ");
            sinaContent.append(address);
            sinaContent.append(" ");
            
            // 内容与链接总长超过138时截断内容
            if(sinaContent.length()+shareUrl.length()>138){
                String sinaC = sinaContent.toString().substring(0,138-shareUrl.length());
                sinaContent.setLength(0);
                sinaContent.append(sinaC);
                sinaContent.append("\u9225\ufffd");
            }
            sinaContent.append(shareUrl);
            sinaContent.append(" ");
        }else{
            sinaContent.append("\u93b4\u6220\u6e45\u9352\ufffd ");
            sinaContent.append(merchantName);
            sinaContent.append(" \u9359\u621c\u7d2d\u93af\u72b2\u57dc\u935f\ufe3c\u7d12 ");
            sinaContent.append(couponName);
            sinaContent.append("\u6fc2\u6212\u7b22\u7457\u80ef\ue6e6\u935c\u5c7c\u7d98\u6d93\ufffd\u74a7\u5cf0\u578e\u6d5c\ue0ac\u7d12\u8e47\ue0a4\u5063\u68f0\u55d7\u5f47\u951b\u5c7e\u6ac4\u6d5c\u55d7\u6c28\u5a0c\u2033\u6692\u951b\ufffd");
            
            // Same cap as in the no-coupon branch, applied to the coupon text.
            if(sinaContent.length()+shareUrl.length()>138){
                String sinaC = sinaContent.toString().substring(0,138-shareUrl.length());
                sinaContent.setLength(0);
                sinaContent.append(sinaC);
                sinaContent.append("\u9225\ufffd");
            }
            sinaContent.append(shareUrl);
            sinaContent.append(" ");
        }
        mController.setShareContent(sinaContent.toString());
        mController.setShareImage(umImage);
    }
    /**
     * 初始化分享配置
     */
    private void shareInfo() {
        // The Sina handler is registered here so that onActivityResult can later look it up by
        // request code to finish authorization.
        mController.getConfig().setSsoHandler(new SinaSsoHandler());//设置新浪的回调监听类SinaSsoHandler执行授权回调
        // The removed platforms are left out of the panel. The order call lists the remaining five
        // as WeChat, moments, Sina, QQ, QZone.
        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SMS, SHARE_MEDIA.TENCENT);
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        /**关闭Toast提示**/
        mController.getConfig().closeToast();

        weixinContent = new WeiXinShareContent();
        circleMedia = new CircleShareContent();
        qZoneShareContent = new QZoneShareContent();
        qqShareContent = new QQShareContent();


        // 微信、QQ回调
        String appId = getString(R.string.qqAppID); //qq
        String appSecret = getString(R.string.qqAppSecret); //qq

        //qq
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appSecret);
        // QQ and QZone are registered with the same app id and secret read above.
        qqSsoHandler.addToSocialSDK();

        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId, appSecret);
        qZoneSsoHandler.addToSocialSDK();

        // The variables are reused for the WeChat credentials, which both WeChat handlers share;
        // only the second handler is marked for moments.
        appId = getString(R.string.wxAppID); //weixin
        appSecret = getString(R.string.wxAppSecret); //weixin
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // Shared by the panel flows in setShare and o2oSetShare. It shows the same toasts as the
        // direct-post listener in setShare and also writes a log line on completion.
        listener = new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
                showToast(getResources().getString(R.string.shareing));

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int status,
                                   SocializeEntity entity) {
                LogUtils.i("\u5a34\u5b2d\u762f");
                if (status == 200) {
                    showToast(getResources().getString(R.string.share_ok));
                } else if (status != 40000) {
                    showToast(getResources().getString(R.string.share_fail));
                }
            }
        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // listener is non-null once onCreate has finished, so this unregisters the listener that
        // the share calls registered.
        if (listener != null) {
            mController.unregisterListener(listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**SSO授权回调**/
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 per pass until the size, measured in whole KB by
     * integer division, is at most 100 KB, which means under 103424 bytes. It then decodes the
     * bytes back into a new Bitmap.
     */
    private Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;

        // The first pass re-encodes at quality 100, before options drops to 90. For example, a 300
        // KB output runs passes at 100, 90, 80 and so on until the size check passes.
        while (baos.toByteArray().length / 1024 > 100) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    /**
     * Scales to exactly 50x50 whatever the source shape. A 200x100 image gives scale factors 0.25
     * and 0.5, and both land on 50 pixels, so the aspect ratio is not kept.
     */
    private Bitmap compressImage2(Bitmap image) {

        int width = image.getWidth();
        int height = image.getHeight();
        int newWidth = 50;
        int newHeight = 50;
//计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
//取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
//得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);
        LogUtils.i("bitmap:" + newBitMap.getByteCount());
        return newBitMap;
    }

    /**
     * Callback for getBitmapFromNet. It receives the scaled bitmap, or null on failure.
     */
    public interface BitmapListener {
        public void onResult(Bitmap bitmap);
    }

    /**
     * Starts a new thread for each call. The listener parameter is separate from the share
     * listener field, which it shadows inside this method.
     */
    public void getBitmapFromNet(final String url, final BitmapListener listener) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // The URL string is passed straight to URL; a malformed string throws, and the
                    // catch then delivers a null result.
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // onResult runs on this worker thread, not the UI thread. On any failure,
                    // including a null bitmap from a failed decode, it gets null.
                    listener.onResult(compressImage2(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResult(null);
                } finally {
                    // Disconnect runs on both success and failure.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
