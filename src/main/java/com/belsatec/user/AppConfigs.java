package com.belsatec.user;

/**
 * App-wide settings: the signed-in user's token and the WeChat app id.
 */
public class AppConfigs {
    /**
     * Token of the signed-in user, sent as "Bearer " + HEADER; empty when signed out.
     */
    public static String HEADER = "";
    /**
     * WeChat open-platform app id (the first commit does not hold the real one).
     */
    public static final String WEIXIN_ID = "wx0000000000000000";
}
