/*
 * Read-only holder for one answer button. It has three string fields with getters and no setters
 * or constructor, so the class itself never assigns them, and each stays null until it is filled
 * from outside the class.
 */
package net.garvotro.mobile.chatbot.vo.teneo;

/**
 * One answer button of a search result: the text it shows, its display mode ("list", "prev",
 * "binding" or "plain") and the user input sent back when it is tapped.
 */
public class SendInputVo {

    private String text;
    private String mode;
    private String userinput;

    public String getText() {
        return text;
    }

    public String getMode() {
        return mode;
    }

    public String getUserinput() {
        return userinput;
    }
}
