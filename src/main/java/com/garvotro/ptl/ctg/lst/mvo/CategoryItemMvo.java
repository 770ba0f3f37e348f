package com.garvotro.ptl.ctg.lst.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 카테고리 컨텐츠 리스트 정보 MVO
 *
 */
public class CategoryItemMvo extends CommMvo {
	/**
	 * Kept at 1L. Changing it breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 순번
	 */
	private Integer rowNum;

	/**
	 * 테넌트 아이디
	 */
	private String tenantId;

	/**
	 * 카테고리 NID
	 */
	private Integer ctgrNid;

	/**
	 * 카테고리 명
	 */
	private String ctgrNm;

	/**
	 * 카테고리 명 경로(카테고리 명/카테고리 명/.../카테고리 명 순)
	 */
	private String ctgrNmPathVal;

	/**
	 * 컨텐츠 NID
	 */
	private Integer cntsNid;

	/**
	 * 컨텐츠 제목
	 */
	private String cntsTitle;

	/**
	 * 컨텐츠 유형 코드
	 */
	private String cntsTypCd;

	/**
	 * 컨텐츠 유형 명
	 */
	private String cntsTypNm;

	/**
	 * 컨텐츠 조회 수
	 */
	private Integer cntsHitFgr;

	/**
	 * 컨텐츠 평점 평균 점수
	 */
	private Float cntsMrkAvgPt;

	/**
	 * 컨텐츠 생성 일자
	 */
	private String cntsCrtDt;

	/**
	 * 과정 NID
	 */
	private Integer crsNid;

	/**
	 * 과정 명
	 */
	private String crsNm;

	/**
	 * 과정차수 NID
	 */
	private Integer chNid;

	/**
	 * 과정차수 명
	 */
	private String chNm;

	/**
	 * 활동 유형 코드
	 */
	private String actvtTypCd;

	/**
	 * 활동 유형 명
	 */
	private String actvtTypNm;

	/**
	 * 의무학습 여부
	 */
	private String hrdYn;

	/**
	 * 마일리지 점수
	 */
	private Integer milePt;

	/**
	 * 수강 상태 코드
	 */
	private String stsCd;

	/**
	 * 수강 진행률
	 */
	private Integer prgsRt;

	/**
	 * 마지막 시도 점수
	 */
	private Integer lastTryPt;

	/**
	 * 마지막 시도 여부
	 */
	private String lastTryYn;

	/**
	 * 수강 계획 시작 일시
	 */
	private String stuSchdStrDtm;

	/**
	 * 수강 계획 종료 일시
	 */
	private String stuSchdEndDtm;

	/**
	 * 사용자 NID
	 */
	private Integer userNid;

	/**
	 * 섬네일 이미지 경로
	 */
	private String thumbImgUrl;

	/**
	 * 섬네일 이미지 UUID
	 */
	private String thumbImgUuid;

	/**
	 * 순번
	 * @return rowNum 순번
	 */
	public Integer getRowNum() {
		// An Integer, so it is null until set. Unboxing into int arithmetic then throws
		// NullPointerException.
		return rowNum;
	}

	/**
	 * 테넌트 아이디
	 * @return tenantId 테넌트 아이디
	 */
	public String getTenantId() {
		return tenantId;
	}

	/**
	 * 카테고리 NID
	 * @return ctgrNid 카테고리 NID
	 */
	public Integer getCtgrNid() {
		return ctgrNid;
	}

	/**
	 * 카테고리 명
	 * @return ctgrNm 카테고리 명
	 */
	public String getCtgrNm() {
		return ctgrNm;
	}

	/**
	 * 카테고리 명 경로(카테고리 명/카테고리 명/.../카테고리 명 순)
	 * @return ctgrNmPathVal 카테고리 명 경로(카테고리 명/카테고리 명/.../카테고리 명 순)
	 */
	public String getCtgrNmPathVal() {
		// Names are joined with "/", so a name that itself contains "/" makes splitting the path
		// ambiguous.
		return ctgrNmPathVal;
	}

	/**
	 * 컨텐츠 NID
	 * @return cntsNid 컨텐츠 NID
	 */
	public Integer getCntsNid() {
		return cntsNid;
	}

	/**
	 * 컨텐츠 제목
	 * @return cntsTitle 컨텐츠 제목
	 */
	public String getCntsTitle() {
		return cntsTitle;
	}

	/**
	 * 컨텐츠 유형 코드
	 * @return cntsTypCd 컨텐츠 유형 코드
	 */
	public String getCntsTypCd() {
		return cntsTypCd;
	}

	/**
	 * 컨텐츠 유형 명
	 * @return cntsTypNm 컨텐츠 유형 명
	 */
	public String getCntsTypNm() {
		return cntsTypNm;
	}

	/**
	 * 컨텐츠 조회 수
	 * @return cntsHitFgr 컨텐츠 조회 수
	 */
	public Integer getCntsHitFgr() {
		return cntsHitFgr;
	}

	/**
	 * 컨텐츠 평점 평균 점수
	 * @return cntsMrkAvgPt 컨텐츠 평점 평균 점수
	 */
	public Float getCntsMrkAvgPt() {
		// A Float, so this is null when no value is set. Float precision also means an average
		// like 4.35 may not be stored exactly.
		return cntsMrkAvgPt;
	}

	/**
	 * 컨텐츠 생성 일자
	 * @return cntsCrtDt 컨텐츠 생성 일자
	 */
	public String getCntsCrtDt() {
		// Kept as a string with no format check. Comparing values orders them by text, not by
		// date.
		return cntsCrtDt;
	}

	/**
	 * 과정 NID
	 * @return crsNid 과정 NID
	 */
	public Integer getCrsNid() {
		return crsNid;
	}

	/**
	 * 과정 명
	 * @return crsNm 과정 명
	 */
	public String getCrsNm() {
		return crsNm;
	}

	/**
	 * 과정차수 NID
	 * @return chNid 과정차수 NID
	 */
	public Integer getChNid() {
		return chNid;
	}

	/**
	 * 과정차수 명
	 * @return chNm 과정차수 명
	 */
	public String getChNm() {
		return chNm;
	}

	/**
	 * 활동 유형 코드
	 * @return actvtTypCd 활동 유형 코드
	 */
	public String getActvtTypCd() {
		return actvtTypCd;
	}

	/**
	 * 활동 유형 명
	 * @return actvtTypNm 활동 유형 명
	 */
	public String getActvtTypNm() {
		return actvtTypNm;
	}

	/**
	 * 의무학습 여부
	 * @return hrdYn 의무학습 여부
	 */
	public String getHrdYn() {
		// Accepts any string. Nothing here limits it to Y or N.
		return hrdYn;
	}

	/**
	 * 마일리지 점수
	 * @return milePt 마일리지 점수
	 */
	public Integer getMilePt() {
		return milePt;
	}

	/**
	 * 수강 상태 코드
	 * @return stsCd 수강 상태 코드
	 */
	public String getStsCd() {
		// Stored as given, with no check against a known set of codes.
		return stsCd;
	}

	/**
	 * 수강 진행률
	 * @return prgsRt 수강 진행률
	 */
	public Integer getPrgsRt() {
		// Any Integer is stored as given, including negatives or values over 100. Null stays
		// distinct from 0.
		return prgsRt;
	}

	/**
	 * 마지막 시도 점수
	 * @return lastTryPt 마지막 시도 점수
	 */
	public Integer getLastTryPt() { 
		// Null and 0 remain distinct here, so a missing score is not the same as a score of zero.
		return lastTryPt;
	}

	/**
	 * 마지막 시도 여부
	 * @return lastTryYn 마지막 시도 여부
	 */
	public String getLastTryYn() {
		return lastTryYn;
	}

	/**
	 * 수강 계획 시작 일시
	 * @return stuSchdStrDtm 수강 계획 시작 일시
	 */
	public String getStuSchdStrDtm() {
		return stuSchdStrDtm;
	}
	
	/**
	 * 수강 계획 종료 일시
	 * @return stuSchdEndDtm 수강 계획 종료 일시
	 */
	public String getStuSchdEndDtm() {
		// Nothing here checks that the end comes after stuSchdStrDtm. Both are unchecked strings.
		return stuSchdEndDtm;
	}

	/**
	 * 사용자 NID
	 * @return userNid 사용자 NID
	 */
	public Integer getUserNid() {
		// An Integer here but an int in UserMvo. Copying a null value into the int field throws
		// NullPointerException on unboxing.
		return userNid;
	}

	/**
	 * 섬네일 이미지 경로
	 * @return thumbImgUrl 섬네일 이미지 경로
	 */
	public String getThumbImgUrl() {
		// The path and thumbImgUuid are independent fields, and setting one never fills the other.
		return thumbImgUrl;
	}

	/**
	 * 섬네일 이미지 UUID
	 * @return thumbImgUuid 섬네일 이미지 UUID
	 */
	public String getThumbImgUuid() {
		return thumbImgUuid;
	}

	/**
	 * 순번
	 * @param rowNum 순번
	 */
	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * 테넌트 아이디
	 * @param tenantId 테넌트 아이디
	 */
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	/**
	 * 카테고리 NID
	 * @param ctgrNid 카테고리 NID
	 */
	public void setCtgrNid(Integer ctgrNid) {
		this.ctgrNid = ctgrNid;
	}


	/**
	 * 카테고리 명
	 * @param ctgrNm 카테고리 명
	 */
	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}

	/**
	 * 카테고리 명 경로(카테고리 명/카테고리 명/.../카테고리 명 순)
	 * @param ctgrNmPathVal 카테고리 명 경로(카테고리 명/카테고리 명/.../카테고리 명 순)
	 */
	public void setCtgrNmPathVal(String ctgrNmPathVal) {
		this.ctgrNmPathVal = ctgrNmPathVal;
	}

	/**
	 * 컨텐츠 NID
	 * @param cntsNid 컨텐츠 NID
	 */
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}

	/**
	 * 컨텐츠 제목
	 * @param cntsTitle 컨텐츠 제목
	 */
	public void setCntsTitle(String cntsTitle) {
		this.cntsTitle = cntsTitle;
	}

	/**
	 * 컨텐츠 유형 코드
	 * @param cntsTypCd 컨텐츠 유형 코드
	 */
	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}

	/**
	 * 컨텐츠 유형 명
	 * @param cntsTypNm 컨텐츠 유형 명
	 */
	public void setCntsTypNm(String cntsTypNm) {
		this.cntsTypNm = cntsTypNm;
	}

	/**
	 * 컨텐츠 조회 수
	 * @param cntsHitFgr 컨텐츠 조회 수
	 */
	public void setCntsHitFgr(Integer cntsHitFgr) {
		this.cntsHitFgr = cntsHitFgr;
	}

	/**
	 * 컨텐츠 평점 평균 점수
	 * @param cntsMrkAvgPt 컨텐츠 평점 평균 점수
	 */
	public void setCntsMrkAvgPt(Float cntsMrkAvgPt) {
		this.cntsMrkAvgPt = cntsMrkAvgPt;
	}

	/**
	 * 컨텐츠 생성 일자
	 * @param cntsCrtDt 컨텐츠 생성 일자
	 */
	public void setCntsCrtDt(String cntsCrtDt) {
		this.cntsCrtDt = cntsCrtDt;
	}

	/**
	 * 과정 NID
	 * @param crsNid 과정 NID
	 */
	public void setCrsNid(Integer crsNid) {
		this.crsNid = crsNid;
	}

	/**
	 * 과정 명
	 * @param crsNm 과정 명
	 */
	public void setCrsNm(String crsNm) {
		this.crsNm = crsNm;
	}

	/**
	 * 과정차수 NID
	 * @param chNid 과정차수 NID
	 */
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}

	/**
	 * 과정차수 명
	 * @param chNm 과정차수 명
	 */
	public void setChNm(String chNm) {
		this.chNm = chNm;
	}

	/**
	 * 활동 유형 코드
	 * @param actvtTypCd 활동 유형 코드
	 */
	public void setActvtTypCd(String actvtTypCd) {
		this.actvtTypCd = actvtTypCd;
	}

	/**
	 * 활동 유형 명
	 * @param actvtTypNm 활동 유형 명
	 */
	public void setActvtTypNm(String actvtTypNm) {
		this.actvtTypNm = actvtTypNm;
	}

	/**
	 * 의무학습 여부
	 * @param hrdYn 의무학습 여부
	 */
	public void setHrdYn(String hrdYn) {
		this.hrdYn = hrdYn;
	}

	/**
	 * 마일리지 점수
	 * @param milePt 마일리지 점수
	 */
	public void setMilePt(Integer milePt) {
		this.milePt = milePt;
	}

	/**
	 * 수강 상태 코드
	 * @param stsCd 수강 상태 코드
	 */
	public void setStsCd(String stsCd) {
		this.stsCd = stsCd;
	}

	/**
	 * 수강 진행률
	 * @param prgsRt 수강 진행률
	 */
	public void setPrgsRt(Integer prgsRt) {
		this.prgsRt = prgsRt;
	}

	/**
	 * 마지막 시도 점수
	 * @param lastTryPt 마지막 시도 점수
	 */
	public void setLastTryPt(Integer lastTryPt) {
		this.lastTryPt = lastTryPt;
	}

	/**
	 * 마지막 시도 여부
	 * @param lastTryYn 마지막 시도 여부
	 */
	public void setLastTryYn(String lastTryYn) {
		this.lastTryYn = lastTryYn;
	}

	/**
	 * 수강 계획 시작 일시
	 * @param stuSchdStrDtm 수강 계획 시작 일시
	 */
	public void setStuSchdStrDtm(String stuSchdStrDtm) {
		this.stuSchdStrDtm = stuSchdStrDtm;
	}

	/**
	 * 수강 계획 종료 일시
	 * @param stuSchdEndDtm 수강 계획 종료 일시
	 */
	public void setStuSchdEndDtm(String stuSchdEndDtm) {
		this.stuSchdEndDtm = stuSchdEndDtm;
	}

	/**
	 * 사용자 NID
	 * @param userNid 사용자 NID
	 */
	public void setUserNid(Integer userNid) {
		this.userNid = userNid;
	}

	/**
	 * 섬네일 이미지 경로
	 * @param thumbImgUrl 섬네일 이미지 경로
	 */
	public void setThumbImgUrl(String thumbImgUrl) {
		this.thumbImgUrl = thumbImgUrl;
	}

	/**
	 * 섬네일 이미지 UUID
	 * @param thumbImgUuid 섬네일 이미지 UUID
	 */
	public void setThumbImgUuid(String thumbImgUuid) {
		this.thumbImgUuid = thumbImgUuid;
	}

}
