/*
 * Carries one exam try: ids for the try, the test paper and the activity, a status code, a time
 * limit, and a list of per-question answer entries of the inner ExaTryAnsw type. Everything is
 * plain state with getters and setters; nothing is validated, converted or derived, and the outer
 * try id and each entry's try id are separate fields, so setting one never changes the other.
 */
package net.garvotro.mobile.viewitem;

import java.util.List;

public class InsertExamTry {
    /**
     * Boxed Integer ids start as null, not 0, until their setters run; unboxing an unset one into
     * an int throws NullPointerException.
     */
    private Integer actvtImplNid;
    private String afaeStsCd;
    /**
     * The list is public as well as reachable through its accessors, and the setter keeps the
     * caller's list reference, so later changes to that list show through this object.
     */
    public List<ExaTryAnsw> exaTryAnswses;
    private Integer testPaprNid;
    /**
     * Held as text, so it must be parsed before any numeric use.
     */
    private String timeLimitSec;
    private Integer tryNid;

    /**
     * As a non-static inner class, an entry can only be built from an enclosing instance, for
     * example examTry.new ExaTryAnsw(), and it keeps a hidden reference to that instance.
     */
    public class ExaTryAnsw {
        private String answCont;
        private String langCd;
        private Integer qstiNid;
        private Integer qstiSeq;
        private String qstiTypCd;
        private String respYn;
        private String tmpChkYn;
        private Integer tryNid;

        public ExaTryAnsw() {
        }

        public String getAnswCont() {
            return this.answCont;
        }

        public String getLangCd() {
            return this.langCd;
        }

        public Integer getQstiNid() {
            return this.qstiNid;
        }

        public Integer getQstiSeq() {
            return this.qstiSeq;
        }

        public String getQstiTypCd() {
            return this.qstiTypCd;
        }

        public String getRespYn() {
            return this.respYn;
        }

        public String getTmpChkYn() {
            return this.tmpChkYn;
        }

        public Integer getTryNid() {
            return this.tryNid;
        }

        public void setAnswCont(String answCont) {
            this.answCont = answCont;
        }

        public void setLangCd(String langCd) {
            this.langCd = langCd;
        }

        public void setQstiNid(Integer qstiNid) {
            this.qstiNid = qstiNid;
        }

        public void setQstiSeq(Integer qstiSeq) {
            this.qstiSeq = qstiSeq;
        }

        public void setQstiTypCd(String qstiTypCd) {
            this.qstiTypCd = qstiTypCd;
        }

        public void setRespYn(String respYn) {
            this.respYn = respYn;
        }

        public void setTmpChkYn(String tmpChkYn) {
            this.tmpChkYn = tmpChkYn;
        }

        public void setTryNid(Integer tryNid) {
            this.tryNid = tryNid;
        }
    }

    public InsertExamTry() {
    }

    public Integer getActvtImplNid() {
        return this.actvtImplNid;
    }

    public String getAfaeStsCd() {
        return this.afaeStsCd;
    }

    public List<ExaTryAnsw> getExaTryAnswses() {
        return this.exaTryAnswses;
    }

    public Integer getTestPaprNid() {
        return this.testPaprNid;
    }

    public String getTimeLimitSec() {
        return this.timeLimitSec;
    }

    public Integer getTryNid() {
        return this.tryNid;
    }

    public void setActvtImplNid(Integer actvtImplNid) {
        this.actvtImplNid = actvtImplNid;
    }

    public void setAfaeStsCd(String afaeStsCd) {
        this.afaeStsCd = afaeStsCd;
    }

    public void setExaTryAnswses(List<ExaTryAnsw> exaTryAnswses) {
        this.exaTryAnswses = exaTryAnswses;
    }

    public void setTestPaprNid(Integer testPaprNid) {
        this.testPaprNid = testPaprNid;
    }

    public void setTimeLimitSec(String timeLimitSec) {
        this.timeLimitSec = timeLimitSec;
    }

    public void setTryNid(Integer tryNid) {
        this.tryNid = tryNid;
    }
}
