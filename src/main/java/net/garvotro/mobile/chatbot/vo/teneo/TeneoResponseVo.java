/*
 * Holds one Teneo reply: the answer text, emotion, last input, details, status, an application
 * URL, an ExtraDataVo and a session made of an id and a transaction. Accessors pass values
 * straight through, and toString builds a one-line summary of most fields.
 */
package net.garvotro.mobile.chatbot.vo.teneo;

public class TeneoResponseVo {

    private String answer;
    private String applicationUrl;
    private String emotion;
    private ExtraDataVo extraData;
    /**
     * Public and read directly, with no accessor; it defaults to false and toString leaves it out.
     */
    public boolean isVoiceMode;
    private String lastinput;
    private String responseDetails;
    private TeneoResponseSessionMvo responseSession;
    /**
     * An Integer, so it is null when no status was set and must be null-checked before unboxing.
     */
    private Integer responseStatus;

    public String getAnswer() {
        return answer;
    }

    public String getApplicationUrl() {
        return applicationUrl;
    }

    public String getEmotion() {
        return emotion;
    }

    public ExtraDataVo getExtraData() {
        return extraData;
    }

    public String getLastinput() {
        return lastinput;
    }

    public String getResponseDetails() {
        return responseDetails;
    }

    public TeneoResponseSessionMvo getResponseSession() {
        return responseSession;
    }

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setApplicationUrl(String applicationUrl) {
        this.applicationUrl = applicationUrl;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setExtraData(ExtraDataVo extraData) {
        this.extraData = extraData;
    }

    public void setLastinput(String lastinput) {
        this.lastinput = lastinput;
    }

    public void setResponseDetails(String responseDetails) {
        this.responseDetails = responseDetails;
    }

    public void setResponseSession(TeneoResponseSessionMvo responseSession) {
        this.responseSession = responseSession;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and null ones print as null. extraData and
        // responseSession are appended through their own toString, which neither ExtraDataVo nor
        // TeneoResponseSessionMvo overrides, so they print as class name and hash code. The label
        // reads TeneoResponseClass.
        return "TeneoResponseClass{emotion=\'" + this.emotion + '\'' + ", lastinput=\'" + this.lastinput + '\'' + ", answer=\'" + this.answer + '\'' + ", extraData=" + this.extraData + ", responseDetails=\'" + this.responseDetails + '\'' + ", responseStatus=" + this.responseStatus + ", applicationUrl=\'" + this.applicationUrl + '\'' + ", responseSession=" + this.responseSession + '}';
    }

    /**
     * Inner, not static, so it must be created from a TeneoResponseVo, for example response.new
     * TeneoResponseSessionMvo().
     */
    public class TeneoResponseSessionMvo {

        private String id;
        private String transaction;

        public String getId() {
            return this.id;
        }

        public String getTransaction() {
            return this.transaction;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTransaction(String transaction) {
            this.transaction = transaction;
        }
    }
}
