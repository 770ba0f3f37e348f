/*
 * Holds one row of a chat list: the bot name, a numeric id, flags for a user message, an output
 * item and a successful Teneo call, the first question, and the TeneoResponseVo that answered it.
 */
package net.garvotro.mobile.chatbot.vo.teneo;

public class ChatListItemVo {

    private String botName;
    private Integer id;
    private boolean isSet;            // 출력아이템 여부
    /**
     * Starts true, so a row reports success until setIsSuccess(false) is called.
     */
    private boolean isSuccess = true; // Teneo 연계 성공여부
    private boolean isUser;
    private String question;  // 최초 질문글
    private TeneoResponseVo response;

    /**
     * These public fields have no accessors and are read and written directly.
     */
    public String targetBotName;

    public boolean speechmode;
    public boolean isLast;

    public String getBotName() {
        return this.botName;
    }

    public Integer getId() {
        return this.id;
    }

    public boolean getIsSet() {
        return this.isSet;
    }

    public boolean getIsSuccess() {
        return this.isSuccess;
    }

    public boolean getIsUser() {
        return this.isUser;
    }

    /**
     * Never returns null: a null question becomes an empty string and any other is trimmed, so "
     * hi " comes back as "hi".
     */
    public String getQuestion() {
        return this.question != null ? this.question.trim() : "";
    }

    public TeneoResponseVo getResponse() {
        return this.response;
    }

    public void setBotName(String botName) {
        this.botName = botName;
    }

    /**
     * Takes a primitive int that is boxed into the Integer field, so getId returns null only
     * before the first call.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsSet(boolean isSet) {
        this.isSet = isSet;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setIsUser(boolean isUser) {
        this.isUser = isUser;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setResponse(TeneoResponseVo response) {
        this.response = response;
    }
}
