/*
 * Shows splash, banner, interstitial, interstitial video, reward video and native ads from the
 * heytap mobad SDK, and reports rewards back to Unity. One lazily created instance holds every ad
 * object and overlay view, so a new request of a kind replaces the stored reference for that kind.
 * InitParams must run before any banner or native rendering, because those steps use the content
 * layout, inflater and layout params it sets. The native banner and native interstitial requests
 * fall back in a fixed order: the first id, then the second id, then the standard banner or
 * interstitial. A finished reward video sends a JSON message to a Unity object.
 */
package com.cyvalin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.squareup.picasso.Picasso;
import com.talvinix.sdk.MLSDK;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;

public class OPPOADManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static OPPOADManager instance;
    /**
     * Passed as the fetch timeout to both the splash params and the reward video params.
     */
    private final int FETCH_TIME_OUT = 3000;
    /**
     * The activity's android.R.id.content layout, set by InitParams. The standard banner is added
     * here, and the Close methods remove the native overlays from it.
     */
    private FrameLayout mFrameLayout;
    private LayoutInflater inflater;
    private TextView descTextView, titleTextView;
    /**
     * Filled by InitAdIds with two native banner ids, for use with GetRandomAdId.
     */
    private String[] NativeBannerIds;
    private String[] NativeInterIds;
    private SplashAd mSplashAd;
    private BannerAd mBannerAd;
    private View bannerView;
    private Button adBtn, closeBtn;
    private NativeAd mNativeAd;
    /**
     * The native interstitial and native banner overlays, kept so that CloseNativeInter and
     * CloseNativeBanner can remove them later.
     */
    private View nativeInterView, nativeBannerView;
    private FrameLayout.LayoutParams nativeParams;
    private ImageView nativeImageView, nativeBgView;
    /**
     * Shared by the native banner path and the native interstitial path, and overwritten by every
     * successful native load. The click lambdas read this field at click time, so a click is
     * reported to whichever native ad loaded last.
     */
    private INativeAdData mINativeAdData;

    private InterstitialAd mInterstitialAd;
    private RewardVideoAd mRewardVideoAd;
    private InterstitialVideoAd mInterstitialVideoAd;
    private static final Object lock = new Object();

    private final String TAG = "OPPOAD";

    private OPPOADManager() {
    }

    /**
     * Uses double-checked lazy creation. Only the first call that finds instance null inside the
     * synchronized block constructs the object.
     */
    public static OPPOADManager getInstance() {
        if (instance == null) {
            synchronized (lock.getClass()) {
                if (instance == null) {
                    instance = new OPPOADManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before ShowBanner and before any native render, or mFrameLayout and inflater
     * are still null when those methods use them.
     */
    public void InitParams(Activity act) {
        Log.d(TAG, "初始化Params");
        mFrameLayout = act.getWindow().getDecorView().findViewById(android.R.id.content);
        inflater = act.getLayoutInflater();
        // Full-screen params shared by both native overlays, so each inflated layout covers the
        // whole content area.
        nativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    }

    public void InitAdIds() {
        NativeBannerIds = new String[]{"464268", "464593"};
        NativeInterIds = new String[]{"464267", "464592"};
        Log.d(TAG, "初始化AdId");

    }

    /**
     * Math.random() is in [0,1), so the product truncates to a value from 0 to length-1. For
     * example, with two ids 0.73*2 = 1.46 becomes 1, which picks the second id. An empty array has
     * no valid index, so Ids[0] throws.
     */
    public String GetRandomAdId(String[] Ids) {
        int index = (int) (Math.random() * Ids.length);
        return Ids[index];

    }

    /**
     * The SplashAd receives the activity, listener and params in its constructor, and no later
     * call is made on it here.
     */
    public void ShowSplash(Activity act) {
        SplashAdParams splashAdParams = new SplashAdParams.Builder()
                .setFetchTimeout(FETCH_TIME_OUT)
                .setShowPreLoadPage(false)
                .setTitle("组装变形飞车")
                .setDesc("")
                .build();
        mSplashAd = new SplashAd(act, "464265", new ISplashAdListener() {
            @Override
            public void onAdShow(String s) {
                // Both onAdShow overloads destroy the interstitial from the latest ShowInter call,
                // if there is one.
                CloseInter();

            }

            @Override
            public void onAdFailed(String arg0) {

            }

            @Override
            public void onAdFailed(int errorcode, String errormsg) {
                Log.d(TAG, "闪屏广告出错，错误码：" + errorcode + " 错误描述：" + errormsg);

            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "点击闪屏广告");

            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "闪屏广告消失");
                // Releases the splash once it has been dismissed. The mSplashAd field keeps its
                // reference afterwards.
                mSplashAd.destroyAd();
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "闪屏广告展示");
                CloseInter();

            }
        }, splashAdParams);

    }

    /**
     * Each call creates a new BannerAd and replaces mBannerAd and bannerView. The view is attached
     * to the layout before loadAd is called, so the banner fills that slot when it loads.
     */
    public void ShowBanner(Activity act) {
        mBannerAd = new BannerAd(act, "464262");
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "Banner show");

            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "Banner ready");

            }

            @Override
            public void onAdFailed(String arg0) {

            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.d(TAG, "banner广告加载失败，code:" + code + "错误码：" + msg);

            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "Banner close");

            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "Banner点击");
            }
        });

        bannerView = mBannerAd.getAdView();
        if (bannerView != null) {
            // The banner is full width and a quarter of the screen height, anchored to the bottom.
            // For example, a screen 1920 px high gives a banner 480 px high.
            FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, GetScreenHeight(act) / 4);
            bannerParams.gravity = Gravity.BOTTOM;
            bannerView.setLayoutParams(bannerParams);
            mFrameLayout.addView(bannerView);
        }
        mBannerAd.loadAd();

    }

    /**
     * Removes the standard banner view from the content layout, destroys the ad object and hides
     * the view.
     */
    public void HideBanner() {
        mFrameLayout.removeView(bannerView);
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        if (bannerView != null) {
            bannerView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Requests an interstitial and shows it from onAdReady, so it appears as soon as it has
     * loaded. ShowNativeInter falls back to this method when both native interstitial ids fail.
     */
    public void ShowInter(Activity act) {
        mInterstitialAd = new InterstitialAd(act, "464263");
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdReady() {
                mInterstitialAd.showAd();

            }

            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdFailed(int errorCode, String errorMsg) {
                Log.d(TAG, "插屏广告请求失败,错误码：" + errorCode + "错误信息：" + errorMsg);
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {

            }


        });
        mInterstitialAd.loadAd();

    }

    /**
     * Same request-then-show pattern as ShowInter: showAd runs only once onAdReady fires.
     */
    public void ShowInterVideo(Activity act) {
        mInterstitialVideoAd = new InterstitialVideoAd(act, "464264", new IInterstitialVideoAdListener() {
            @Override
            public void onAdFailed(String s) {
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.d(TAG, "插屏视频加载失败");
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {

            }


            @Override
            public void onAdReady() {
                mInterstitialVideoAd.showAd();
            }

            @Override
            public void onVideoPlayComplete() {

            }
        });
        mInterstitialVideoAd.loadAd();

    }

    /**
     * The fallback chain starts from the id given. If "464268" fails, the method retries with
     * "464593". If any other id fails, it shows the standard banner. An error callback, invalid
     * data and a missing icon all follow this same rule, so one chain makes at most three
     * requests.
     */
    public void ShowNativeBanner(Activity act, String id) {
        Log.d(TAG, "展示原生banner");
        INativeAdListener listener = new INativeAdListener() {
            @Override
            public void onAdError(NativeAdError error, final INativeAdData iNativeAd) {
                Log.d(TAG, "调用原生广告统计方法出错，错误码：" + error.toString());
                if(id.equals("464268")) {
                    ShowNativeBanner(act, "464593");
                }
                else{
                    ShowBanner(act);
                }

            }

            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                // A null or empty list ends the chain here: nothing is rendered and no fallback
                // runs.
                if (list != null && list.size() > 0) {
                    mINativeAdData = list.get(0); // 从list中取出一个，这里默认是每次取一个
                    RenderNativeBanner(act, id);
                }

            }

            @Override
            public void onAdFailed(NativeAdError error) {
                Log.d(TAG, "Banner原生广告获取失败，错误码：" + error.toString());

                if(id.equals("464268")) {
                    ShowNativeBanner(act, "464593");
                }
                else{
                    ShowBanner(act);
                }
            }
        };
        mNativeAd = new NativeAd(act, id, listener);
        mNativeAd.loadAd();

    }

    /**
     * Renders only when the stored data is valid and has at least one icon file. Otherwise it
     * continues the same fallback chain as the load callbacks. It removes any native interstitial
     * overlay and any earlier banner overlay before adding the banner overlay.
     */
    private void RenderNativeBanner(Activity act, String id) {
        if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
            Log.d(TAG, "nativebanner数据不可用");
            if(id.equals("464268")) {
                ShowNativeBanner(act, "464593");
            }
            else{
                ShowBanner(act);
            }
            return;
        }

        if ((mINativeAdData.getIconFiles() != null) && (mINativeAdData.getIconFiles().size() > 0)) {
            CloseNativeInter();
            CloseNativeBanner();
            INativeAdFile iNativeAdFile = mINativeAdData.getIconFiles().get(0);

            // Inflated with no parent, then added full screen through addContentView with
            // nativeParams.
            nativeBannerView = inflater.inflate(R.layout.banner_native, null);
            act.addContentView(nativeBannerView, nativeParams);
            mINativeAdData.onAdShow(nativeBannerView);

            // These views are looked up through the activity, not through nativeBannerView, so the
            // ids are resolved across the whole window.
            titleTextView = act.findViewById(R.id.adTitle);
            descTextView = act.findViewById(R.id.adDesc);
            adBtn = act.findViewById(R.id.btnAd);
            adBtn.setScaleX(0.8f);
            adBtn.setScaleY(0.8f);

            // The button, the image and the background all report clicks to the same native ad
            // data.
            adBtn.setOnClickListener(view -> {
                mINativeAdData.onAdClick(view);

            });
            closeBtn = act.findViewById(R.id.closeAd);
            closeBtn.setOnClickListener(v -> {
                //关闭广告
                CloseNativeBanner();
            });

            nativeImageView = act.findViewById(R.id.imageView);
            // A red background sits behind the image view while Picasso loads the icon into it.
            nativeImageView.setBackgroundColor(Color.RED);
            nativeBgView = act.findViewById(R.id.bg);

            descTextView.setText(mINativeAdData.getDesc());
            titleTextView.setText(mINativeAdData.getTitle());
            ShowPic(iNativeAdFile.getUrl(), nativeImageView, act);
            nativeImageView.setOnClickListener(view -> {
                mINativeAdData.onAdClick(view);
            });
            nativeBgView.setOnClickListener(view -> {
                mINativeAdData.onAdClick(view);
            });

        }
        else {
            if(id.equals("464268")) {
                ShowNativeBanner(act, "464593");
            }
            else{
                ShowBanner(act);
            }
        }
    }

    /**
     * Same three-step chain as ShowNativeBanner: "464267" falls back to "464592", and any other id
     * falls back to ShowInter.
     */
    public void ShowNativeInter(Activity act, String id) {
        INativeAdListener listener = new INativeAdListener() {
            @Override
            public void onAdError(NativeAdError error, final INativeAdData iNativeAd) {
                Log.d(TAG, "调用原生广告统计方法出错，错误码：" + error.toString());
                if(id.equals("464267")) {
                    ShowNativeInter(act, "464592");
                }
                else{
                    ShowInter(act);
                }


            }

            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                if (list != null && list.size() > 0) {
                    mINativeAdData = list.get(0); // 从list中取出一个，这里默认是每次取一个
                    RenderNativeInter(act, id);
                }

            }

            @Override
            public void onAdFailed(NativeAdError error) {
                Log.d(TAG, "Inter原生广告获取失败，错误码：" + error.toString());
                if(id.equals("464267")) {
                    ShowNativeInter(act, "464592");
                }
                else{
                    ShowInter(act);
                }
            }
        };
        mNativeAd = new NativeAd(act, id, listener);
        mNativeAd.loadAd();
    }

    private void RenderNativeInter(Activity act, String id) {
        if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
            if(id.equals("464267")) {
                ShowNativeInter(act, "464592");
            }
            else{
                ShowInter(act);
            }
            return;
        }

        // The interstitial needs an image file rather than an icon. Before the overlay is added,
        // the native banner overlay, the standard banner and any earlier interstitial overlay are
        // removed.
        if ((mINativeAdData.getImgFiles() != null) && (mINativeAdData.getImgFiles().size() > 0)) {
            CloseNativeBanner();
            HideBanner();
            CloseNativeInter();
            INativeAdFile iNativeAdFile = mINativeAdData.getImgFiles().get(0);

            nativeInterView = inflater.inflate(R.layout.inter_native, null);
            act.addContentView(nativeInterView, nativeParams);
            mINativeAdData.onAdShow(nativeInterView);

            titleTextView = act.findViewById(R.id.adTitle);
            descTextView = act.findViewById(R.id.adDesc);
            adBtn = act.findViewById(R.id.btnAd);
            adBtn.setScaleX(0.8f);
            adBtn.setScaleY(0.8f);

            adBtn.setOnClickListener(view -> {
                mINativeAdData.onAdClick(view);

            });
            closeBtn = act.findViewById(R.id.closeAd);
            // Closing the native interstitial starts a new native banner chain from its first id,
            // "464268".
            closeBtn.setOnClickListener(v -> {
                //关闭广告
                CloseNativeInter();
                Log.d(TAG,"关闭原生inter，展示原生banner");
                ShowNativeBanner(act, "464268");
            });

            nativeImageView = act.findViewById(R.id.imageView);
            nativeImageView.setBackgroundColor(Color.RED);
            nativeBgView = act.findViewById(R.id.bg);

            descTextView.setText(mINativeAdData.getDesc());
            titleTextView.setText(mINativeAdData.getTitle());
            ShowPic(iNativeAdFile.getUrl(), nativeImageView, act);
            nativeImageView.setOnClickListener(view -> {
                Log.d("Inter原生广告","点击原生广告图片");
                mINativeAdData.onAdClick(view);
            });
            nativeBgView.setOnClickListener(view -> {
                Log.d("Inter原生广告","点击原生广告底图");
                mINativeAdData.onAdClick(view);
            });

        }
        else {
            if(id.equals("464267")) {
                ShowNativeInter(act, "464592");
            }
            else{
                ShowInter(act);
            }
        }
    }

    /**
     * Requests a reward video and shows it from onAdSuccess. A failed request shows a toast
     * through MLSDK and logs the code. The reward is sent to Unity only from onReward, not
     * when playback completes.
     */
    public void ShowVideo(Activity act) {
        mRewardVideoAd = new RewardVideoAd(act, "464266", new IRewardVideoAdListener() {
            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayError(String s) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoPlayClose(long arg0) {

            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }

            @Override
            public void onAdClick(long arg0) {

            }

            @Override
            public void onAdFailed(String arg0) {

            }

            @Override
            public void onAdSuccess() {
                mRewardVideoAd.showAd();

            }

            @Override
            public void onAdFailed(int code, String message) {
                MLSDK.ShowToast("暂无广告，请稍后再试", 0);
                Log.d(TAG, "视频广告请求失败,错误码：" + code + "错误信息：" + message);
            }

            @Override
            public void onReward(Object... arg0) {
                // The map {code: 0} is serialised by getJsonString to {"code":0} before it is sent
                // to Unity.
                HashMap<String, Object> args = new HashMap<String, Object>();
                args.put("code", 0);
                onVideoRewardedCallback(getJsonString(args));
            }

        });

        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();

        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }

    public void onVideoRewardedCallback(String msg) {
        // Sends the string to the method "onVideoRewardedCallback" on the Unity GameObject named
        // "CYVALINManager". The object and method names must match on the Unity side.
        UnityPlayer.UnitySendMessage("CYVALINManager", "onVideoRewardedCallback", msg);
    }

    private String getJsonString(HashMap<String, Object> args) {
        // A new Gson is created on each call. The output is the plain JSON object form of the map.
        return new Gson().toJson(args);
    }

    private void ShowPic(String url, ImageView imageView, Activity act) {
        // The R.drawable.ad placeholder is shown in the image view until the image at the URL has
        // loaded.
        Picasso.with(act).load(url).placeholder(R.drawable.ad).into(imageView);
    }

    /**
     * Returns the default display's height in pixels. ShowBanner uses it to size the banner.
     */
    private int GetScreenHeight(Context ctx) {
        WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;

    }

    private int GetScreenWidth(Context ctx) {
        WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;

    }

    /**
     * Does nothing until a native banner overlay has been inflated.
     */
    private void CloseNativeBanner() {
        if (nativeBannerView != null)
            mFrameLayout.removeView(nativeBannerView);
    }

    private void CloseNativeInter() {
        if (nativeInterView != null)
            mFrameLayout.removeView(nativeInterView);
    }

    /**
     * Destroys the last InterstitialAd. The field keeps its reference afterwards, so a later call
     * destroys the same object again.
     */
    private void CloseInter() {
        if (mInterstitialAd != null)
            mInterstitialAd.destroyAd();
    }

}
