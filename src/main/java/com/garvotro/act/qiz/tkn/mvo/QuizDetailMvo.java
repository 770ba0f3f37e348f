/*
 * Holds one row of quiz data as nullable fields plus a list of ExaMlngMvo, with a getter and
 * setter per field and no logic between them. QuizOrderTakeMvo carries a list of these objects.
 * Every setter stores its argument unchanged, so range, format and consistency checks belong to
 * whoever fills the object.
 */
package com.garvotro.act.qiz.tkn.mvo;

import com.garvotro.act.exa.tkn.mvo.ExaMlngMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class QuizDetailMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	private String actvtImplDesc;
	/**
	 * Integer fields stay null until set, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer actvtImplNid;
	private String actvtImplNm;
	private String annoDeliDtm;
	private Integer mkqtQstiFgr;
	private String prstStsCd;
	private Integer quizImplOdnum;
	/**
	 * Null until set. The setter keeps the caller's list and the getter hands back that same list,
	 * so a change made through either side shows in both.
	 */
	private List<ExaMlngMvo> sprtLangList;
	/**
	 * The start and end values are plain Strings with no parsing, and nothing checks that the end
	 * comes after the start.
	 */
	private String stuSchdEndDtm;
	private String stuSchdStrDtm;
	private Integer stuTime;
	private Integer tryNid;
	
	public QuizDetailMvo() {
		super();
	}

	public String getActvtImplDesc() {
		return actvtImplDesc;
	}

	public Integer getActvtImplNid() {
		return actvtImplNid;
	}

	public String getActvtImplNm() {
		return actvtImplNm;
	}

	public String getAnnoDeliDtm() {
		return annoDeliDtm;
	}

	public Integer getMkqtQstiFgr() {
		return mkqtQstiFgr;
	}

	public String getPrstStsCd() {
		return prstStsCd;
	}

	public Integer getQuizImplOdnum() {
		return quizImplOdnum;
	}

	public List<ExaMlngMvo> getSprtLangList() {
		return sprtLangList;
	}

	public String getStuSchdEndDtm() {
		return stuSchdEndDtm;
	}

	public String getStuSchdStrDtm() {
		return stuSchdStrDtm;
	}

	public Integer getStuTime() {
		return stuTime;
	}

	public Integer getTryNid() {
		return tryNid;
	}

	public void setActvtImplDesc(String actvtImplDesc) {
		this.actvtImplDesc = actvtImplDesc;
	}

	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}

	public void setActvtImplNm(String actvtImplNm) {
		this.actvtImplNm = actvtImplNm;
	}

	public void setAnnoDeliDtm(String annoDeliDtm) {
		this.annoDeliDtm = annoDeliDtm;
	}

	public void setMkqtQstiFgr(Integer mkqtQstiFgr) {
		this.mkqtQstiFgr = mkqtQstiFgr;
	}

	public void setPrstStsCd(String prstStsCd) {
		this.prstStsCd = prstStsCd;
	}

	public void setQuizImplOdnum(Integer quizImplOdnum) {
		this.quizImplOdnum = quizImplOdnum;
	}

	public void setSprtLangList(List<ExaMlngMvo> sprtLangList) {
		this.sprtLangList = sprtLangList;
	}

	public void setStuSchdEndDtm(String stuSchdEndDtm) {
		this.stuSchdEndDtm = stuSchdEndDtm;
	}

	public void setStuSchdStrDtm(String stuSchdStrDtm) {
		this.stuSchdStrDtm = stuSchdStrDtm;
	}

	public void setStuTime(Integer stuTime) {
		this.stuTime = stuTime;
	}

	public void setTryNid(Integer tryNid) {
		this.tryNid = tryNid;
	}

}
