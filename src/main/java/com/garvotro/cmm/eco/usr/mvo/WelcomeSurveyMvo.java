package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.cms.bcm.ctg.mvo.CateMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * 웰컴설문Mvo 클래스
 * 
 * </pre>
 */
public class WelcomeSurveyMvo extends CommMvo implements Serializable {

	/**  UID */
	private static final long serialVersionUID = 1L;
	
	/**  카테고리dto 리스트  */
	private List<CateMvo> cateList;	
	
	/**  카테고리dto 개수  */
	private int cateListCnt;
	
	/**  부서nid  */	
	private int deptNid;
	
	/**  부서 명  */	
	private String deptNm;
	
	/**  직책소속코드  */	
	private String jbgpBlngCd;
	
	/**  직위 nid  */	
	private int jbgpNid;
	
	/**  직책 명  */	
	private String jbgpNm;
	
	/**  추천인id  */	
	private String rcmdId;
	
	/**  추천인id사용여부  */	
	private String rcmdIdUseYn;
	
	/**  직급(대우) nid  */	
	private int streNid;

	/**  직급(대우) 명  */
	private String streNm;

	/**  테넌트id  */
	private String tenantId;
	
	/**  사용자입력항목설정dto 리스트 */
	private List<UserItemMvo> userItemList;
	
	/**  사용자입력항목설정dto 개수  */
	private int userItemListCnt;
	
	
	
	/**
	 * 카테고리dto 리스트 Getter 메소드
	 * @return 카테고리dto 리스트
	 */
	public List<CateMvo> getCateList() {
	    // Returns the list reference as set; it may be null and is not kept in step with
	    // cateListCnt.
	    return this.cateList;
	}

    /**
     * 카테고리dto 개수 Getter 메소드
     * @return 카테고리dto 개수
     */
    public int getCateListCnt() {
        // Primitive int, so an unset count reads as 0 rather than null and cannot be told apart
        // from an empty list.
        return this.cateListCnt;
    }

	/**
	 * 부서nid Getter 메소드
	 * @return 부서nid
	 */
	public int getDeptNid() {
	    // Defaults to 0 when never set, so a zero here may mean unset rather than a real
	    // department id.
	    return this.deptNid;
	}

	/**
	 * 부서 명 Getter 메소드
	 * @return 부서 명
	 */
	public String getDeptNm() {
	    return this.deptNm;
	}

	/**
	 * 직책소속코드 Getter 메소드
	 * @return 직책소속코드
	 */
	public String getJbgpBlngCd() {
	    return this.jbgpBlngCd;
	}

	/**
	 * 직위 nid Getter 메소드
	 * @return 직위 nid
	 */
	public int getJbgpNid() {
	    // Primitive int; an unset position id reads as 0.
	    return this.jbgpNid;
	}

	/**
	 * 직책 명 Getter 메소드
	 * @return 직책 명
	 */
	public String getJbgpNm() {
	    return this.jbgpNm;
	}

	/**
	 * 추천인id Getter 메소드
	 * @return 추천인id
	 */
	public String getRcmdId() {
	    return this.rcmdId;
	}

	/**
	 * 추천인id사용여부 Getter 메소드
	 * @return 추천인id사용여부
	 */
	public String getRcmdIdUseYn() {
	    return this.rcmdIdUseYn;
	}

	/**
	 * 직급(대우) nid Getter 메소드
	 * @return 직급(대우) nid
	 */
	public int getStreNid() {
	    // Primitive int; an unset rank id reads as 0, unlike the boxed id fields in UserMvo that
	    // read as null.
	    return this.streNid;
	}

	/**
	 * 직급(대우) 명 Getter 메소드
	 * @return 직급(대우) 명
	 */
	public String getStreNm() {
	    return this.streNm;
	}

	/**
	 * 테넌트id Getter 메소드
	 * @return 테넌트id
	 */
	public String getTenantId() {
	    return this.tenantId;
	}

	/**
     * 사용자입력항목설정dto 리스트 Getter 메소드
     * @return 사용자입력항목설정dto 리스트
     */
    public List<UserItemMvo> getUserItemList() {
        // Same reference that was set; the list and userItemListCnt are set separately and can
        // disagree.
        return this.userItemList;
    }

    /**
     * 사용자입력항목설정dto 개수 Getter 메소드
     * @return 사용자입력항목설정dto 개수
     */
    public int getUserItemListCnt() {
        // Reads 0 when never set, even if userItemList holds entries.
        return this.userItemListCnt;
    }

    /**
	 * 카테고리dto 리스트 Setter 메소드
	 * @param value 카테고리dto 리스트
	 */
	public void setCateList(List<CateMvo> value) {
	    this.cateList = value;
	}

    /**
     * 카테고리dto 개수 Setter 메소드
     * @param value 카테고리dto 개수
     */
    public void setCateListCnt(int value) {
        // Stored without checking it against the size of cateList.
        this.cateListCnt = value;
    }

	/**
	 * 부서nid Setter 메소드
	 * @param value 부서nid
	 */
	public void setDeptNid(int value) {
	    this.deptNid = value;
	}

	/**
	 * 부서 명 Setter 메소드
	 * @param value 부서 명
	 */
	public void setDeptNm(String value) {
	    this.deptNm = value;
	}

	/**
	 * 직책소속코드 Setter 메소드
	 * @param value 직책소속코드
	 */
	public void setJbgpBlngCd(String value) {
	    this.jbgpBlngCd = value;
	}

	/**
	 * 직위 nid Setter 메소드
	 * @param value 직위 nid
	 */
	public void setJbgpNid(int value) {
	    this.jbgpNid = value;
	}

	/**
	 * 직책 명 Setter 메소드
	 * @param value 직책 명
	 */
	public void setJbgpNm(String value) {
	    this.jbgpNm = value;
	}

	/**
	 * 추천인id Setter 메소드
	 * @param value 추천인id
	 */
	public void setRcmdId(String value) {
	    this.rcmdId = value;
	}

	/**
	 * 추천인id사용여부 Setter 메소드
	 * @param value 추천인id사용여부
	 */
	public void setRcmdIdUseYn(String value) {
	    this.rcmdIdUseYn = value;
	}

	/**
	 * 직급(대우) nid Setter 메소드
	 * @param value 직급(대우) nid
	 */
	public void setStreNid(int value) {
	    this.streNid = value;
	}

	/**
	 * 직급(대우) 명 Setter 메소드
	 * @param value 직급(대우) 명
	 */
	public void setStreNm(String value) {
	    this.streNm = value;
	}

	/**
	 * 테넌트id Setter 메소드
	 * @param value 테넌트id
	 */
	public void setTenantId(String value) {
	    this.tenantId = value;
	}

    /**
     * 사용자입력항목설정dto 리스트 Setter 메소드
     * @param value 사용자입력항목설정dto 리스트
     */
    public void setUserItemList(List<UserItemMvo> value) {
        this.userItemList = value;
    }

    /**
     * 사용자입력항목설정dto 개수 Setter 메소드
     * @param value 사용자입력항목설정dto 개수
     */
    public void setUserItemListCnt(int value) {
        // Stored without checking it against the size of userItemList.
        this.userItemListCnt = value;
    }

}
