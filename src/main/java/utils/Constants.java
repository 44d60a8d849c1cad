/*
 * Holds fixed string values as public static final fields that other code reads directly by class
 * name; nothing here changes them while the program runs.
 */
package utils;

public final class Constants {

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String UMAPPKEY = "YOUR_UMENG_APP_KEY";

    public static final String appkey = "YOUR_APP_KEY";

    public static final String appsecret = "YOUR_APP_SECRET";

    /**
     * Each field here is initialised with a string literal, so it is a compile-time constant that
     * Java copies into calling classes when they are compiled; changing one means recompiling
     * those callers.
     */
    public static final String MainBannerId = "YOUR_MAIN_BANNER_ID";

    public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";

    public static final String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";

    public static final String INTER_VIDEOID = "YOUR_INTER_VIDEO_ID";

    public static final String EndVideoID = "YOUR_END_VIDEO_ID";

    public static final String NativeIconID1 = "YOUR_NATIVE_ICON_ID_1";

    public static final String NativeIconID2 = "YOUR_NATIVE_ICON_ID_2";

    public static final String NativeADID1 = "YOUR_NATIVE_AD_ID_1";

    public static final String NativeADID2 = "YOUR_NATIVE_AD_ID_2";

    public static final String NativeMix1 = "YOUR_NATIVE_MIX_ID_1";

    public static final String NativeMix2 = "YOUR_NATIVE_MIX_ID_2";


    /**
     * Contains non-ASCII characters, so the source must be compiled with its real encoding.
     */
    public static final String APP_TITLE = "组装变形飞车";

    public static final String APP_DESC = "";


}
