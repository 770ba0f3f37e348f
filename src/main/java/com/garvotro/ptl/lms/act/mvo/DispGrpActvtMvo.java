/*
 * Describes one activity inside a display group of a course. It holds the activity's schedule,
 * content, submission, completion and retry settings, plus values about the latest attempt.
 * CrsResMvo holds a list of these. Every field is private and set on its own through a setter that
 * stores the value unchanged. As a result, codes, their display names and related flags are not
 * kept consistent by this class.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Fields start as null. Yn flags are Strings and ids and scores are boxed Integers, so callers
 * must handle null before unboxing or comparing with equals.
 */
public class DispGrpActvtMvo extends CommMvo implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * CRS고유번호
	 */
	private Integer crsNid;
	
	/**
	 * CRS명
	 */
	private String crsNm;
	
	
	/**
	 * DISP그룹명
	 */
	private String dispGrpNm;
	
	/**
	 * 활동정보고유번호
	 */
	private Integer actvtImplNid;
	

	
	/**
	 * 활동정보명
	 */
	private String actvtImplNm;
	
	/**
	 * 활동유형코드
	 */
	private String actvtTypCd;
	
	/**
	 * 활동유형명
	 */
	private String actvtTypNm;

	/**
	 * 활동정보상태명
	 */
	private String actvtImplStsNm;

	/**
	 * 선행활동정보고유번호
	 */
	private Integer prreqActvtImplNid;

	/**
	 * 시작예정일시
	 */
	private String stuSchdStrDtm;

	/**
	 * 종료예정일시
	 */
	private String stuSchdEndDtm;
	
	/**
	 * 시작종료일시여부
	 */
	private String onAirStsNm;

	/**
	 * 학습일정상태코드
	 */	
	private String stuSchdStsCd;
	
	/**
	 * 온에어상태코드
	 */
	private String onAirStsCd;

	/**
	 * 최종시도여부
	 */
	private String lastTryYn;

	/**
	 * 컨텐츠고유번호
	 */
	private Integer cntsNid;

	/**
	 * 컨텐츠유형코드
	 */
	private String cntsTypCd;

	/**
	 * 컨텐츠상태코드
	 */
	private String cntsStsCd;

	/**
	 * 채널고유번호
	 */
	private Integer chNid;

	/**
	 * 재생URL
	 */
	private String playUrl;

	/**
	 * VOD촬영실구분파일지원자료실설정유무
	 */
	private String vodSupYn;

	/**
	 * 채팅지원자료실설정유무
	 */
	private String chatSupYn;

	/**
	 * 과제제출방식명
	 */
	private String esstNm;	

	/**
	 * 과제제출유무
	 */
	private String esstYn;

	/**
	 * 수료기준코드
	 */
	private String actvtComplStdCd;

	/**
	 * 활동정보완료기준
	 */
	private String actvtComplStdPt;

	/**
	 * 재응시시도시간원점수유무
	 */	
	private String ptRfctYn;
	
	/**
	 * 평가지표유무전환비율
	 */
	private Integer ptRfctRatio;
	
	/**
	 * 재응시시도시간원점수명
	 */	
	private String ptRfctNm;
	
	/**
	 * 입교상태코드
	 */
	private String entStsCd;

	/**
	 * 최종성적점수
	 */
	private Integer lastTryPt;

	/**
	 * 최종시도완료수료기준달성파일지원자료실설정유무
	 */
	private String lastComplStdAcmpYn;

	/**
	 * 선행활동완료유무
	 */	
	private String prreqActvtComplYn;
	
	/**
	 * 시스템서버시간
	 */	
	private String serverTime;
	
	/**
	 * 파일지원자료실설정유무
	 */	
	private String tbookUseYn;
	
	/**
	 * 파일UUID
	 */
	private String fileUuid;
	
	/**
	 * 상위인스턴스활동고유번호
	 */
	private Integer upperActvtImplNid;
	
	/**
	 * 재응시시도요약명
	 */	
	private String afaeStsCd;
	
	/**
	 * 결과공개여부
	 */	
	private String resOpenYn;
	
	
	
	/**
	 * actvtComplStdPt is a String while lastTryPt is an Integer. Comparing a score with the
	 * standard therefore needs parsing first, and empty or non-numeric text makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	public String getActvtComplStdCd() {
		return actvtComplStdCd;
	}
	
	public String getActvtComplStdPt() {
		return actvtComplStdPt;
	}

	public String getActvtImplNm() {
		return actvtImplNm;
	}

	
	public Integer getActvtImplNid() {
		return actvtImplNid;
	}

	
	public String getActvtImplStsNm() {
		return actvtImplStsNm;
	}

	
	public String getActvtTypCd() {
		return actvtTypCd;
	}

	
	public String getActvtTypNm() {
		return actvtTypNm;
	}

	
	public String getAfaeStsCd() {
		return afaeStsCd;
	}

	
	public Integer getChNid() {
		return chNid;
	}

	
	public String getChatSupYn() {
		return chatSupYn;
	}

	
	public Integer getCntsNid() {
		return cntsNid;
	}

	
	public String getCntsStsCd() {
		return cntsStsCd;
	}

	
	public String getCntsTypCd() {
		return cntsTypCd;
	}

	
	/**
	 * crsNid and crsNm are stored on each activity row and are not checked against any enclosing
	 * CrsInfoMvo.
	 */
	public Integer getCrsNid() {
		return crsNid;
	}

	
	public String getCrsNm() {
		return crsNm;
	}

	
	/**
	 * Only the group name is held here. The string id lives in DispGrpMvo's dispGrpId, which this
	 * bean does not carry.
	 */
	public String getDispGrpNm() {
		return dispGrpNm;
	}	

	
	public String getEntStsCd() {
		return entStsCd;
	}

	
	public String getEsstNm() {
		return esstNm;
	}

	/**
	 * esstYn and esstNm are independent fields; a Y flag with a null name, or the reverse, is
	 * accepted.
	 */
	public String getEsstYn() {
		return esstYn;
	}
	
	
	public String getFileUuid() {
		return fileUuid;
	}

	public String getLastComplStdAcmpYn() {
		return lastComplStdAcmpYn;
	}

	/**
	 * lastTryPt is a boxed Integer. Arithmetic on it while unset throws NullPointerException, so
	 * check for null first.
	 */
	public Integer getLastTryPt() {
		return lastTryPt;
	}

	public String getLastTryYn() {
		return lastTryYn;
	}

	/**
	 * @return the onAirStsCd
	 */
	public String getOnAirStsCd() {
		return onAirStsCd;
	}

	/**
	 * onAirStsNm is stored separately from onAirStsCd and is never derived from it here.
	 */
	public String getOnAirStsNm() {
		return onAirStsNm;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public String getPrreqActvtComplYn() {
		return prreqActvtComplYn;
	}

	/**
	 * prreqActvtImplNid and prreqActvtComplYn are set independently. Nothing here checks that the
	 * flag refers to that activity, or that a null id comes with a particular flag value.
	 */
	public Integer getPrreqActvtImplNid() {
		return prreqActvtImplNid;
	}

	public String getPtRfctNm() {
		return ptRfctNm;
	}
	
	/**
	 * ptRfctRatio has no range check, so any Integer, negative or null, is kept as given.
	 */
	public Integer getPtRfctRatio() {
		return ptRfctRatio;
	}

	public String getPtRfctYn() {
		return ptRfctYn;
	}
	public String getResOpenYn() {
		return resOpenYn;
	}
	
	/**
	 * serverTime is not read from the clock here. It holds whatever String was set, so it reflects
	 * the moment the producer filled it, not when it is read.
	 */
	public String getServerTime() {
		return serverTime;
	}
	/**
	 * The schedule start and end are separate Strings, with no check that the start precedes the
	 * end.
	 */
	public String getStuSchdEndDtm() {
		return stuSchdEndDtm;
	}
	
	public String getStuSchdStrDtm() {
		return stuSchdStrDtm;
	}

	public String getStuSchdStsCd() {
		return stuSchdStsCd;
	}

	public String getTbookUseYn() {
		return tbookUseYn;
	}

	/**
	 * upperActvtImplNid links to another row's actvtImplNid only by value. The bean holds no
	 * reference to that row, and null is accepted.
	 */
	public Integer getUpperActvtImplNid() {
		return upperActvtImplNid;
	}

	
	/**
	 * vodSupYn, chatSupYn and tbookUseYn are separate String flags, so one row may mark several of
	 * them at once.
	 */
	public String getVodSupYn() {
		return vodSupYn;
	}

	/**
	 * Like every setter here, this accepts null and replaces the previous value without any check.
	 */
	public void setActvtComplStdCd(String actvtComplStdCd) {
		this.actvtComplStdCd = actvtComplStdCd;
	}
	
	public void setActvtComplStdPt(String actvtComplStdPt) {
		this.actvtComplStdPt = actvtComplStdPt;
	}

	public void setActvtImplNm(String actvtImplNm) {
		this.actvtImplNm = actvtImplNm;
	}

	public void setActvtImplNid(Integer actvtImplNid) {
		this.actvtImplNid = actvtImplNid;
	}
	
	
	public void setActvtImplStsNm(String actvtImplStsNm) {
		this.actvtImplStsNm = actvtImplStsNm;
	}

	public void setActvtTypCd(String actvtTypCd) {
		this.actvtTypCd = actvtTypCd;
	}

	public void setActvtTypNm(String actvtTypNm) {
		this.actvtTypNm = actvtTypNm;
	}
	public void setAfaeStsCd(String afaeStsCd) {
		this.afaeStsCd = afaeStsCd;
	}

	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}

	public void setChatSupYn(String chatSupYn) {
		this.chatSupYn = chatSupYn;
	}

	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

	public void setCntsStsCd(String cntsStsCd) {
		this.cntsStsCd = cntsStsCd;
	}

	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}
	public void setCrsNid(Integer crsNid) {
		this.crsNid = crsNid;
	}
	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}
	
	public void setDispGrpNm(String dispGrpNm) {
		this.dispGrpNm = dispGrpNm;
	}
	
	public void setEntStsCd(String entStsCd) {
		this.entStsCd = entStsCd;
	}
	
	public void setEsstNm(String esstNm) {
		this.esstNm = esstNm;
	}

	public void setEsstYn(String esstYn) {
		this.esstYn = esstYn;
	}

	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}

	public void setLastComplStdAcmpYn(String lastComplStdAcmpYn) {
		this.lastComplStdAcmpYn = lastComplStdAcmpYn;
	}

	public void setLastTryPt(Integer lastTryPt) {
		this.lastTryPt = lastTryPt;
	}

	public void setLastTryYn(String lastTryYn) {
		this.lastTryYn = lastTryYn;
	}

	public void setOnAirStsCd(String onAirStsCd) {
		this.onAirStsCd = onAirStsCd;
	}

	public void setOnAirStsNm(String onAirStsNm) {
		this.onAirStsNm = onAirStsNm;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setPrreqActvtComplYn(String prreqActvtComplYn) {
		this.prreqActvtComplYn = prreqActvtComplYn;
	}

	public void setPrreqActvtImplNid(Integer prreqActvtImplNid) {
		this.prreqActvtImplNid = prreqActvtImplNid;
	}

	public void setPtRfctNm(String ptRfctNm) {
		this.ptRfctNm = ptRfctNm;
	}

	public void setPtRfctRatio(Integer ptRfctRatio) {
		this.ptRfctRatio = ptRfctRatio;
	}

	public void setPtRfctYn(String ptRfctYn) {
		this.ptRfctYn = ptRfctYn;
	}

	public void setResOpenYn(String resOpenYn) {
		this.resOpenYn = resOpenYn;
	}
	
	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
	
	public void setStuSchdEndDtm(String stuSchdEndDtm) {
		this.stuSchdEndDtm = stuSchdEndDtm;
	}

	public void setStuSchdStrDtm(String stuSchdStrDtm) {
		this.stuSchdStrDtm = stuSchdStrDtm;
	}

	public void setStuSchdStsCd(String stuSchdStsCd) {
		this.stuSchdStsCd = stuSchdStsCd;
	}

	public void setTbookUseYn(String tbookUseYn) {
		this.tbookUseYn = tbookUseYn;
	}

	public void setUpperActvtImplNid(Integer upperActvtImplNid) {
		this.upperActvtImplNid = upperActvtImplNid;
	}

	public void setVodSupYn(String vodSupYn) {
		this.vodSupYn = vodSupYn;
	}
	
	
	

	
	
}
