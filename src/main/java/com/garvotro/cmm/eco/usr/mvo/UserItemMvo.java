package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * 웰컴용< 사용자정보입력항목 정보 관리 > Mvo 클래스
 *
 * 설정 > 회원가입관리 > 사용자정보입력항목 테이블과 매핑
 */
public class UserItemMvo extends CommMvo implements Serializable {

    /**
     * Fixed at 1 so any field change here must stay serialization compatible with instances
     * already stored or sent, since the class implements Serializable.
     */
    private static final long serialVersionUID = 1L;

    /** 추가정보첫번째값 */
    private String addInfoFistVal;
    /** 추가정보두번째값 */
    private String addInfoSecdVal;
    /** 필수여부 */
    private String esstYn;
    /** 입력항목설명 */
    private String inptItemDesc;
    /** 입력항목nid */
    private Integer inptItemNid;
    /** 입력항목명 */
    private String inptItemNm;
    /** 입력유형코드 */
    private String inptTypCd;
    /** 입력방식설명 */
    private String inptWayDesc;
    /** 최대입력길이 */
    private Integer maxInptFgr;
    /** 수정가능여부 */
    private String updPsblYn;

    /**
     * <pre>
     * 추가정보첫번째값 값 얻기
     * </pre>
     *
     * @return
     */
    public String getAddInfoFistVal() {
        return this.addInfoFistVal;
    }

    /**
     * <pre>
     * 추가정보두번째값 값 얻기
     * </pre>
     *
     * @return
     */
    public String getAddInfoSecdVal() {
        return this.addInfoSecdVal;
    }

    /**
     * <pre>
     * 필수여부 값 얻기
     * </pre>
     *
     * @return
     */
    public String getEsstYn() {
        // The flag is held as a plain String with no check, so values other than "Y" or "N",
        // including null, pass through unchanged.
        return this.esstYn;
    }

    /**
     * <pre>
     * 입력항목설명 값 얻기
     * </pre>
     *
     * @return
     */
    public String getInptItemDesc() {
        return this.inptItemDesc;
    }

    /**
     * <pre>
     * 입력항목nid 값 얻기
     * </pre>
     *
     * @return
     */
    public Integer getInptItemNid() {
        // Boxed Integer, so this returns null until a value is set; callers that unbox it to int
        // will throw a NullPointerException.
        return this.inptItemNid;
    }

    /**
     * <pre>
     * 입력항목명 값 얻기
     * </pre>
     *
     * @return
     */
    public String getInptItemNm() {
        return this.inptItemNm;
    }

    /**
     * <pre>
     * 입력유형코드 값 얻기
     * </pre>
     *
     * @return
     */
    public String getInptTypCd() {
        return this.inptTypCd;
    }

    /**
     * <pre>
     * 입력방식설명 값 얻기
     * </pre>
     *
     * @return
     */
    public String getInptWayDesc() {
        return this.inptWayDesc;
    }

    /**
     * <pre>
     * 최대입력길이 값 얻기
     * </pre>
     *
     * @return
     */
    public Integer getMaxInptFgr() {
        // Null means no value was set, which differs from a stored limit of zero; check for null
        // before comparing a length against it.
        return this.maxInptFgr;
    }

    /**
     * <pre>
     * 수정가능여부 값 얻기
     * </pre>
     *
     * @return
     */
    public String getUpdPsblYn() {
        // As with the other flag fields, the setter accepts any string, so validation of the Y/N
        // form must happen where the value is read.
        return this.updPsblYn;
    }

    /**
     * <pre>
     * 추가정보첫번째값
     * </pre>
     *
     * @param value
     */
    public void setAddInfoFistVal(String value) {
        // Stored as given with no trimming or null check; the same holds for every setter in this
        // class.
        this.addInfoFistVal = value;
    }

    /**
     * <pre>
     * 추가정보두번째값
     * </pre>
     *
     * @param value
     */
    public void setAddInfoSecdVal(String value) {
        this.addInfoSecdVal = value;
    }

    /**
     * <pre>
     * 필수여부
     * </pre>
     *
     * @param value
     */
    public void setEsstYn(String value) {
        this.esstYn = value;
    }

    /**
     * <pre>
     * 입력항목설명
     * </pre>
     *
     * @param value
     */
    public void setInptItemDesc(String value) {
        this.inptItemDesc = value;
    }

    /**
     * <pre>
     * 입력항목nid
     * </pre>
     *
     * @param value
     */
    public void setInptItemNid(Integer value) {
        this.inptItemNid = value;
    }

    /**
     * <pre>
     * 입력항목명
     * </pre>
     *
     * @param value
     */
    public void setInptItemNm(String value) {
        this.inptItemNm = value;
    }

    /**
     * <pre>
     * 입력유형코드
     * </pre>
     *
     * @param value
     */
    public void setInptTypCd(String value) {
        this.inptTypCd = value;
    }

    /**
     * <pre>
     * 입력방식설명
     * </pre>
     *
     * @param value
     */
    public void setInptWayDesc(String value) {
        this.inptWayDesc = value;
    }

    /**
     * <pre>
     * 최대입력길이
     * </pre>
     *
     * @param value
     */
    public void setMaxInptFgr(Integer value) {
        this.maxInptFgr = value;
    }

    /**
     * <pre>
     * 수정가능여부
     * </pre>
     *
     * @param value
     */
    public void setUpdPsblYn(String value) {
        this.updPsblYn = value;
    }

}
