/*
 * Carries one survey try: activity, survey paper and try ids, a status code, and a public list of
 * per-question answers of the inner SurTryAnswVo type. Values are only stored and returned; the
 * outer and per-answer paper and try ids are independent fields that the code never copies
 * between.
 */
package net.garvotro.mobile.viewitem;

import java.util.List;

public class InsertSurTry {

	private Long actvtImplNid;
	private String partiStsCd;
	private Long surPaprNid;
	private Long tryNid;
	
	/**
	 * Unlike the other fields, this list has no getter or setter, so callers read and assign it
	 * directly; it is null until assigned.
	 */
	public List<SurTryAnswVo> surTryAnswVo;

	public class SurTryAnswVo {
	    private String answCont;
	    private Long qstiNid;
	    /**
	     * A primitive int, so an unset sequence reads as 0, while the Long ids read as null.
	     */
	    private int qstiSeq;
	    private String qstiTypCd;
	    /**
	     * Starts as "N", so an answer built without calling setRespYn still carries that value.
	     */
	    private String respYn = "N";
	    private Long surPaprNid;
	    private Long tryNid;

	    public SurTryAnswVo() {
	    }

	    public String getAnswCont() {
	        return this.answCont;
	    }

	    public Long getQstiNid() {
	        return this.qstiNid;
	    }

	    public int getQstiSeq() {
	        return this.qstiSeq;
	    }

	    public String getQstiTypCd() {
	        return this.qstiTypCd;
	    }

	    public String getRespYn() {
	        return this.respYn;
	    }

	    public Long getSurPaprNid() {
	        return this.surPaprNid;
	    }

	    public Long getTryNid() {
	        return this.tryNid;
	    }

	    public void setAnswCont(String answCont) {
	        this.answCont = answCont;
	    }

	    public void setQstiNid(Long qstiNid) {
	        this.qstiNid = qstiNid;
	    }

	    public void setQstiSeq(int qstiSeq) {
	        this.qstiSeq = qstiSeq;
	    }

	    public void setQstiTypCd(String qstiTypCd) {
	        this.qstiTypCd = qstiTypCd;
	    }

	    public void setRespYn(String respYn) {
	        this.respYn = respYn;
	    }

	    public void setSurPaprNid(Long surPaprNid) {
	        this.surPaprNid = surPaprNid;
	    }

	    public void setTryNid(Long tryNid) {
	        this.tryNid = tryNid;
	    }
	}

	public InsertSurTry() {
    }

	public Long getActvtImplNid() {
        return this.actvtImplNid;
    }

	public String getPartiStsCd() {
        return this.partiStsCd;
    }

	public Long getSurPaprNid() {
        return this.surPaprNid;
    }

	public Long getTryNid() {
        return this.tryNid;
    }

	public void setActvtImplNid(Long actvtImplNid) {
        this.actvtImplNid = actvtImplNid;
    }

	public void setPartiStsCd(String partiStsCd) {
        this.partiStsCd = partiStsCd;
    }

	public void setSurPaprNid(Long surPaprNid) {
        this.surPaprNid = surPaprNid;
    }

	public void setTryNid(Long tryNid) {
        this.tryNid = tryNid;
    }
}
