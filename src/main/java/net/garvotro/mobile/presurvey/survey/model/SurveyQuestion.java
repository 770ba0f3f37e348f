/*
 * Holds the state of one question: its item id, a text answer, a score and its maximum, a rank, a
 * sequence number, and checked and required flags.
 */
package net.garvotro.mobile.presurvey.survey.model;

public class SurveyQuestion {

    /**
     * -1 means no item id has been set.
     */
    private int itemNid=-1;
    private String answer="";

    private int score=0;
    private int maxScore=0;

    private int rank=0;
    /**
     * seq has no explicit default, so it stays 0 until setSeq is called.
     */
    private int seq;

    private boolean checked = false;
    private boolean required = false;

    public int getScore() {
        return score;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setItemNid(int itemNid) {
        this.itemNid = itemNid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isRequired() {
        return required;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
