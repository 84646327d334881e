/*
 * Groups public static final String constants, so each is a compile-time constant that Java copies
 * into every class reading it; after changing a value, recompile those classes or they keep the
 * old text.
 */
package com.zalneria.cn.constant;

public class BroadCastMessage {

    /**
     * Code that matches this tag must use the string value, which differs from the constant's
     * name.
     */
    public static final String NESTED_FRAGMENT_TAG = "SearchBookFragment";

    /**
     * These first three values are plain tag strings without the dotted prefix shared by the
     * action values below.
     */
    public static final String BOOKORIGIANLORIGIANLFRAGMENT = "bookoriginalOrigianlFragment";

    public static final String BOOKORIGINALRECOMMENDFRAGMENT = "BookorigianlRecommendFragment";
    /**
     * Each value from here on is distinct; keep any added value unique so equality checks on these
     * strings stay unambiguous.
     */
    public static final String NETWORKSTATE = "com.yuefu.app.avlightnovelandroid.NETWORKSTATE";
    public static final String CLASSIFIC = "com.yuefu.app.avlightnovelandroid.CLASSIFIC";
    public static final String TYPEFACE_CHANGED = "com.yuefu.app.avlightnovelandroid.TYPEFACE_CHANGED";
    public static final String DOWNLOAD_TXT = "com.yuefu.app.avlightnovelandroid.DOWNLOAD_TXT";
    public static final String DOWNLOAD_TTF = "com.yuefu.app.avlightnovelandroid.DOWNLOAD_TTF";
    public static final String DOWNLOAD_TTF_LOADDING = "com.yuefu.app.avlightnovelandroid.DOWNLOAD_TTF_LOADDING";
    public static final String SIGNINSUCCESS = "com.yuefu.app.avlightnovelandroid.SIGNINSUCCESS";
    public static final String SIGNINSUCCESSINFO = "com.yuefu.app.avlightnovelandroid.SIGNINSUCCESSINFO";
    public static final String VIPMEMBER = "com.yuefu.app.avlightnovelandroid.VIPMEMBER";
    /**
     * The value's last word has no underscore, unlike the constant name.
     */
    public static final String LOCATION_UPDATE = "com.yuefu.app.avlightnovelandroid.LOCATIONUPDATE";
    public static final String UPDATE_READBOOK_SETTING = "com.yuefu.app.avlightnovelandroid.UPDATE_READBOOK_SETTING";
    public static final String REFRESH_BOOKSHELF="com.yuefu.app.avlightnovelandroid.REFRESH_BOOKSHELF";
    public static final String NEW_WRITE_SUCCESS="com.yuefu.app.avlightnovelandroid.NEW_WRITE_SUCCESS";
    public static final String SEARCH_RESOULT_CHANGED ="com.yuefu.app.avlightnovelandroid.SEARCH_RESOULT_CHANGED";

    public static final String DOWNLOAD_APK = "com.yuefu.app.avlightnovelandroid.DOWNLOAD_APK";
    public static final String DOWNLOAD_COMPLETE = "com.yuefu.app.avlightnovelandroid.DOWNLOAD_COMPLETE";
    /**
     * This value is shorter than the prefix the action strings share, so it cannot be derived by
     * trimming one of them.
     */
    public static final String PACKAGE_NAME = "com.yuefu.app.avlightnovel";

    /**
     * The value ends in LOCKSUCCESS, without the SET_ word the name carries.
     */
    public static final String SET_LOCK_SUCCESS = "com.yuefu.app.avlightnovelandroid.LOCKSUCCESS";
    public static final String IMPUTED_PRICE = "com.yuefu.app.avlightnovelandroid.IMPUTED_PRICE";
    /**
     * Uses the Android platform's camera action namespace rather than the shared prefix.
     */
    public static final String CROP = "com.android.camera.action.CROP";
    public static final String LOGOUT = "com.yuefu.app.avlightnovelandroid.LOGOUT";

    public static final String PLAYNEXTPREV = "com.yuefu.app.avlightnovelandroid.PLAYNEXTPREV";
    public static final String AUTO_FLIP = "com.yuefu.app.avlightnovelandroid.AUTO_FLIP";

}
