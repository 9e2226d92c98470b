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
     * WeChat open-platform app id; a placeholder, as the real one is not in the code.
     */
    public static final String WEIXIN_ID = "wx0000000000000000";
}
