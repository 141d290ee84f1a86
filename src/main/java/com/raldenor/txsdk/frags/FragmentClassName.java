/*
 * Holds the fully qualified class names of the SDK's dialog fragments, for use as keys to
 * FragmentManager.switchFragment. That method loads the class by this name and calls its static
 * newInstance(String), so each class listed here needs that method. The fields are static and not
 * final.
 */
package com.raldenor.txsdk.frags;

public class FragmentClassName {
    /**
     * Each value comes from getName(), so it follows the class if it is renamed or moved.
     */
    public static String AGREEMENT = AgreementFragment.class.getName();
    public static String PERMISSION = PermissionFragment.class.getName();
    public static String LOGIN = RaldenorLoginFragment.class.getName();
    public static String REGIST = RaldenorRegistFragment.class.getName();
    public static String XIEYI = RaldenorXieyiFragment.class.getName();
    public static String AGREEMENT_NOBLE = NobleAgreeFragment.class.getName();

    // --------------------- 发行相关窗口 ---------------------------
    public static String LOGIN_PHONE = RaldenorLoginPhoneFragment.class.getName();
    public static String BIND_PHONE = RaldenorBindPhoneFragment.class.getName();
    public static String CHANGE_PASSWORD = RaldenorChangePasswordFragment.class.getName();
    public static String REGIST_ACCOUNT = RaldenorRegistAccountFragment.class.getName();
    public static String USER_CENTER = RaldenorUserCenterFragment.class.getName();
    public static String USER_VERIFY = RaldenorUserVerifyFragment.class.getName();
    public static String LOGIN_PROGRESS = RaldenorLoginProgressFragment.class.getName();
    public static String REGIST_RESULT = RaldenorRegistResultFragment.class.getName();
    public static String SELECT_PAYTYPE = RaldenorSelectPaytypeFragment.class.getName();

}
