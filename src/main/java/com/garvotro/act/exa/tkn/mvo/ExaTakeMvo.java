/*
 * Carries the state of one exam attempt as a mutable bean: schedule windows, status codes, retake
 * counts, a popup file reference, token data, time limits, scoring figures, the answers array,
 * supported languages and a navigation object. Every method is a plain getter or setter over one
 * field, with no validation, defaulting or derived value, so whatever a caller sets is read back
 * unchanged. It extends CommMvo and is Serializable, so any non-transient field value must also be
 * serializable when an instance is written out. Numeric fields use wrapper types and start as
 * null, while flags, dates and limits are kept as String.
 */
package com.garvotro.act.exa.tkn.mvo;

import com.garvotro.ptl.lms.act.mvo.ActvtNaviMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class ExaTakeMvo extends CommMvo implements Serializable {

	/**
	 * Fixed at 1, so a stream written before fields were added or removed still deserializes;
	 * fields absent from the stream come back as null.
	 */
	private static final long serialVersionUID = 1L;

	private String langCd;			/** 언어코드 */	
	private String repLangCd;		/** 대표언어코드 */
	/**
	 * Wrapper type: null means not set, and unboxing it into an int throws a NullPointerException.
	 */
	private Integer qstBankNid;		/** 문제BANK일련번호 */
	private String qstBankYn;		/** 문제BANK여부 */

	/**
	 * Count and sequence are separate Integers; nothing here keeps the sequence within the count.
	 */
	private Integer qstiCnt; 		/* 문제수 */
	private Integer qstiSeq; 		/** 문제순번 */
	private String testStsCd; 		/** 시험상태코드	*/
	private String testStsNm; 		/** 시험상태명 */
	
	private String resSchdYn; 		/** 응시일정여부	*/
	private String resOpenYn; 		/** 응시오픈여부 */
	/**
	 * The open window bounds are held as text, so any comparison against the current time needs
	 * the caller to parse them first.
	 */
	private String resOpenStrDtm; 	/** 응시오픈시작일시	 */
	private String resOpenEndDtm; 	/** 응시오픈종료일시	*/
	
	private String stuSchdYn;		/** 학생일정여부 */		
	private String stuSchdStrDtm;	/** 학생일정시작일시 */		
	private String stuSchdEndDtm;	/** 학생일정종료일시 */		
	
	private String alarmMsg; 		/* 알림메시지 */

	/**
	 * The retake count is an Integer while reAfaePsblCnt below is a String, so the two cannot be
	 * compared without converting one of them.
	 */
	private Integer reAfaeCnt; 		/* 재응시횟수	  */
	private String reAfaePsblYn; 	/* 재응시가능여부 */
	private String reAfaePsblCnt; 	/* 재응시횟수구분   */

	private Integer tutorCnt; 		/* 튜터수	  */
	private String tutorNm; 		/* 튜터명 */
	
	/**
	 * The number and the string below are set independently; nothing here keeps them pointing at
	 * the same file.
	 */
	private Integer popupMoblFileNid; 	/* 시작하시겠습니까 레이어 파일일련번호	  */
	private String popupMoblFileUuid; 	/* 시작하시겠습니까 레이어 파일시스템명	  */
	private String popupUseYn; 			/* 시작하시겠습니까 레이어 활용여부	  */

	private String afaeStsCd;  	/** 응시상태코드 */
	private String afaeStsNm;  	/** 응시상태명 */
	 
	private String tokenPbshDtm;	/** token 생성된 일시*/
	/**
	 * ExaTryAnswMvo has its own tryNid as well; this class does not check that the two match.
	 */
	private Integer tryNid; 	/** exa_try.try_nid*/	
	private String testClassCd; 	/** exa_try.test_class_cd*/
	private String esstYn; 	/** exa_taker.esst_yn*/
	private String tenantId; 			/** tenant아이디 **/
	
	private String crsIfYn;  	/** 수강여부 */

	/**
	 * Stored and returned as the same array reference, so changing an element after setExaTryAnsws
	 * or getExaTryAnsws changes this object's answers too; null is accepted.
	 */
	private ExaTryAnswMvo[] exaTryAnsws;
	/**
	 * Both limits are Strings, so minutes and seconds must be parsed before any arithmetic, and
	 * either may be null.
	 */
	private String timeLimitMt; 	/** exasetup.time_limit_mt 제한시간분 **/
	private String timeLimitSec; /** exasetup.time_limit 시간limit **/
	private String ptRfctYn; 		/** 점수반영여부 */
	/**
	 * Like the other Integer fields, this stays null until setPtRfctRatio is called, so callers
	 * must check before using it as a number.
	 */
	private Integer ptRfctRatio;		

	private String resType;

	private String testTokenVal;
	/**
	 * The list reference is kept exactly as given, with no copy and no null check.
	 */
	private List<ExaMlngMvo> sprtLangList;
 
	private String actvtImplDesc;
	private String sglScrPrintYn;
	private String testOrder;
	
	private Integer maxGainPointPt; 	/** exatry.max_gain_point **/
	/**
	 * tryPt is a Double while maxGainPointPt is an Integer, so a ratio between them must handle
	 * null on either side and floating-point rounding.
	 */
	private Double tryPt; 	/** exatry.try_pt **/
	private String autoAfaeYn;
	private Integer actvtComplStdPt;	/** 활동설정 달성강제환산기준점수 */

	private Integer actvtImplNid;	/** ACT_ACTVT_IMPL_SETUP  */

	private String actvtImplNm;

	private String testPointTypCd;

	public Integer getActvtComplStdPt() {
		return actvtComplStdPt;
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
	
	public String getAfaeStsCd() {
		return afaeStsCd;
	}
	
	public String getAfaeStsNm() {
		return afaeStsNm;
	}

	public String getAlarmMsg() {
		return alarmMsg;
	}

	public String getAutoAfaeYn() {
		return autoAfaeYn;
	}

	public String getCrsIfYn() {
		return crsIfYn;
	}
	
	public String getEsstYn() {
		return esstYn;
	}

	public ExaTryAnswMvo[] getExaTryAnsws() {
		
		return exaTryAnsws;
	}

	/**
	 * floatingInfo is declared at the end of the class; field order does not matter in Java, so
	 * this getter still reads it.
	 */
	public ActvtNaviMvo getFloatingInfo() {
		return floatingInfo;
	}
	
	public String getLangCd() {
		return langCd;
	}
	
	public Integer getMaxGainPointPt() {
		return maxGainPointPt;
	}
	 

	public Integer getPopupMoblFileNid() {
		return popupMoblFileNid;
	}
	public String getPopupMoblFileUuid() {
		return popupMoblFileUuid;
	}
	public String getPopupUseYn() {
		return popupUseYn;
	}

	public Integer getPtRfctRatio() {
		return ptRfctRatio;
	}
	public String getPtRfctYn() {
		return ptRfctYn;
	}
	public Integer getQstBankNid() {
		return qstBankNid;
	}
	public String getQstBankYn() {
		return qstBankYn;
	}
	
	public Integer getQstiCnt() {
		return qstiCnt;
	}

	public Integer getQstiSeq() {
		return qstiSeq;
	}

	public Integer getReAfaeCnt() {
		return reAfaeCnt;
	}
	
	public String getReAfaePsblCnt() {
		return reAfaePsblCnt;
	}

	public String getReAfaePsblYn() {
		return reAfaePsblYn;
	}

	public String getRepLangCd() {
		return repLangCd;
	}

	public String getResOpenEndDtm() {
		return resOpenEndDtm;
	}

	public String getResOpenStrDtm() {
		return resOpenStrDtm;
	}

	public String getResOpenYn() {
		return resOpenYn;
	}
	public String getResSchdYn() {
		return resSchdYn;
	}

	public String getResType() {
		return resType;
	}

	public String getSglScrPrintYn() {
		return sglScrPrintYn;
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
	
	public String getStuSchdYn() {
		return stuSchdYn;
	}
	
	public String getTenantId(){
		return tenantId;
	}
	public String getTestClassCd() {
		return testClassCd;
	}
	
	public String getTestOrder() {
		return testOrder;
	}

	/**
	 * testPaprNid is also declared at the end of the class, next to floatingInfo.
	 */
	public Integer getTestPaprNid() {
		return testPaprNid;
	}

	public String getTestPointTypCd() {
		return testPointTypCd;
	}

	public String getTestStsCd() {
		return testStsCd;
	}

	public String getTestStsNm() {
		return testStsNm;
	}

	public String getTestTokenVal() {
		return testTokenVal;
	}
	public String getTimeLimitMt() {
		return timeLimitMt;
	}
	
	public String getTimeLimitSec() {
		return timeLimitSec;
	}

	public String getTokenPbshDtm() {
		return tokenPbshDtm;
	}

	public Integer getTryNid() {
		return tryNid;
	}
	

	public Double getTryPt() {
		return tryPt;
	}
	public Integer getTutorCnt() {
		return tutorCnt;
	}
	
	public String getTutorNm() {
		return tutorNm;
	}
	public void setActvtComplStdPt(Integer actvtComplStdPt) {
		this.actvtComplStdPt = actvtComplStdPt;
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

	public void setAfaeStsCd(String afaeStsCd) {
		this.afaeStsCd = afaeStsCd;
	}
	public void setAfaeStsNm(String afaeStsNm) {
		this.afaeStsNm = afaeStsNm;
	}
	public void setAlarmMsg(String alarmMsg) {
		this.alarmMsg = alarmMsg;
	}

	public void setAutoAfaeYn(String autoAfaeYn) {
		this.autoAfaeYn = autoAfaeYn;
	}

	public void setCrsIfYn(String crsIfYn) {
		this.crsIfYn = crsIfYn;
	}

	public void setEsstYn(String esstYn) {
		this.esstYn = esstYn;
	}

	public void setExaTryAnsws(ExaTryAnswMvo[] exaTryAnsws) {
		this.exaTryAnsws = exaTryAnsws;
	} 

	public void setFloatingInfo(ActvtNaviMvo floatingInfo) {
		this.floatingInfo = floatingInfo;
	}

	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}
	
	public void setMaxGainPointPt(Integer maxGainPointPt) {
		this.maxGainPointPt = maxGainPointPt;
	}
	public void setPopupMoblFileNid(Integer popupMoblFileNid) {
		this.popupMoblFileNid = popupMoblFileNid;
	}
	
	public void setPopupMoblFileUuid(String popupMoblFileUuid) {
		this.popupMoblFileUuid = popupMoblFileUuid;
	}
	
	public void setPopupUseYn(String popupUseYn) {
		this.popupUseYn = popupUseYn;
	}
	public void setPtRfctRatio(Integer ptRfctRatio) {
		this.ptRfctRatio = ptRfctRatio;
	}
	
	public void setPtRfctYn(String ptRfctYn) {
		this.ptRfctYn = ptRfctYn;
	}
	
	public void setQstBankNid(Integer qstBankNid) {
		this.qstBankNid = qstBankNid;
	}
	public void setQstBankYn(String qstBankYn) {
		this.qstBankYn = qstBankYn;
	}

	public void setQstiCnt(Integer qstiCnt) {
		this.qstiCnt = qstiCnt;
	}

	public void setQstiSeq(Integer qstiSeq) {
		this.qstiSeq = qstiSeq;
	} 


	public void setReAfaeCnt(Integer reAfaeCnt) {
		this.reAfaeCnt = reAfaeCnt;
	} 

	public void setReAfaePsblCnt(String reAfaePsblCnt) {
		this.reAfaePsblCnt = reAfaePsblCnt;
	}

	public void setReAfaePsblYn(String reAfaePsblYn) {
		this.reAfaePsblYn = reAfaePsblYn;
	}

	public void setRepLangCd(String repLangCd) {
		this.repLangCd = repLangCd;
	}

	public void setResOpenEndDtm(String resOpenEndDtm) {
		this.resOpenEndDtm = resOpenEndDtm;
	}

	public void setResOpenStrDtm(String resOpenStrDtm) {
		this.resOpenStrDtm = resOpenStrDtm;
	}
	
	public void setResOpenYn(String resOpenYn) {
		this.resOpenYn = resOpenYn;
	}
	public void setResSchdYn(String resSchdYn) {
		this.resSchdYn = resSchdYn;
	}
	
	public void setResType(String resType) {
		this.resType = resType;
	}
	
	public void setSglScrPrintYn(String sglScrPrintYn) {
		this.sglScrPrintYn = sglScrPrintYn;
	}
	
	/**
	 * Any list, including null or an empty one, is stored as passed.
	 */
	public void setSprtLangList(List<ExaMlngMvo> sprtLangList) {
		this.sprtLangList = sprtLangList;
	}

	public void setStuSchdEndDtm(String stuSchdEndDtm) {
		this.stuSchdEndDtm = stuSchdEndDtm;
	}
	
	public void setStuSchdStrDtm(String stuSchdStrDtm) {
		this.stuSchdStrDtm = stuSchdStrDtm;
	}
	public void setStuSchdYn(String stuSchdYn) {
		this.stuSchdYn = stuSchdYn;
	}
	

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setTestClassCd(String testClassCd) {
		this.testClassCd = testClassCd;
	}
	

	public void setTestOrder(String testOrder) {
		this.testOrder = testOrder;
	}

	public void setTestPaprNid(Integer testPaprNid) {
		this.testPaprNid = testPaprNid;
	}

	public void setTestPointTypCd(String testPointTypCd) {
		this.testPointTypCd = testPointTypCd;
	}

	public void setTestStsCd(String testStsCd) {
		this.testStsCd = testStsCd;
	}
	public void setTestStsNm(String testStsNm) {
		this.testStsNm = testStsNm;
	}
	
	public void setTestTokenVal(String testTokenVal) {
		this.testTokenVal = testTokenVal;
	}
	
	public void setTimeLimitMt(String timeLimitMt) {
		this.timeLimitMt = timeLimitMt;
	}
	
	public void setTimeLimitSec(String timeLimitSec) {
		this.timeLimitSec = timeLimitSec;
	}
	public void setTokenPbshDtm(String tokenPbshDtm) {
		this.tokenPbshDtm = tokenPbshDtm;
	}
	
	public void setTryNid(Integer tryNid) {
		this.tryNid = tryNid;
	}
	public void setTryPt(Double tryPt) {
		this.tryPt = tryPt;
	}
	
	public void setTutorCnt(Integer tutorCnt) {
		this.tutorCnt = tutorCnt;
	}
	public void setTutorNm(String tutorNm) {
		this.tutorNm = tutorNm;
	}
	/**
	 * Declared after the accessors that use them; like every other field here, both start as null.
	 */
	private Integer testPaprNid;
	private ActvtNaviMvo floatingInfo;

}
