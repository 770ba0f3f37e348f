/*
 * Payload for login, join and leave events, filled by Gson from JSON keys that match these field
 * names.
 */
package net.garvotro.mobile.livechat.model;

import com.garvotro.scm.sys.mvo.CommMvo;

public class UserEvent extends CommMvo {
    private int numUsers;
    private int userNid;
    private String userNm;

    public int getNumUsers() {
        return numUsers;
    }

    public String getUserNm() {
        return userNm;
    }
}
