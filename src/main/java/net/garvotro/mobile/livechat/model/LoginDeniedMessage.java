/*
 * Carries the reason for a login-denied event; getCode returns the parsed JSON "code" value, which
 * can be compared against the four constants below.
 */
package net.garvotro.mobile.livechat.model;

import com.garvotro.scm.sys.mvo.CommMvo;

public class LoginDeniedMessage extends CommMvo {
    public static final String LOGIN_DENIED_LECTURE_NOT_START = "E1";
    public static final String LOGIN_DENIED_NO_AUTHORITY = "E2";
    public static final String LOGIN_DENIED_OVER_MAX_USER_NUM = "E3";
    public static final String LOGIN_DENIED_LECTURE_END = "E4";

    private String code;

    public String getCode() {
        return code;
    }
}
