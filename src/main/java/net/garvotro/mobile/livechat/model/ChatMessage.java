/*
 * Holds one chat message, with fields filled by Gson from JSON keys of the same name. Only message
 * and senderTp have setters, so the other fields are set only through parsing.
 */
package net.garvotro.mobile.livechat.model;

import com.garvotro.scm.sys.mvo.CommMvo;

public class ChatMessage extends CommMvo {
    private String message;
    private int senderTp;
    private String timestamp;
    private int userNid;
    private String userNm;
    private boolean isInstructor;

    public String getMessage() {
        return this.message;
    }

    public void setSenderTp(int senderTp) {
        this.senderTp = senderTp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUserNid() {
        return userNid;
    }

    public String getUserNm() {
        return userNm;
    }

    public boolean isInstructor() {
        return isInstructor;
    }

    public int getSenderTp() {
        return senderTp;
    }
}
