/*
 * Carries the detail of a channel program together with its courses: the program key, name and
 * parent key, the user's enrolment state, course completion rules and section, plus nested lists.
 * The same type is reused for each entry of crsList, so a program row holds course rows of its own
 * class, and nothing here limits how deep that nesting goes. Every numeric field is a boxed
 * Integer, so an unset one reads null rather than zero, and the score and progress values are
 * Strings. All instance fields are reached through plain getters and setters with no checks or
 * copies.
 */
package com.garvotro.ptl.lms.chn.mvo;

import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class ChnPrgDtlMvo  extends CommMvo {
    private static final long serialVersionUID = 1L;	

    private Integer chPrgNid;														//채널과정 pk  	
    private String chPrgNm;															//채널과정명  	
    /**
     * Holds only the parent program's key, not a parent object; it is null when unset.
     */
    private Integer upperChPrgNid;                                                  //상위 채널과정 pk
    private String prgUseYn;                                                        //과정사용여부
    /**
     * Integer here, while ChnHomePostMvo keeps its author key as a String, so ids moved between
     * the two classes need converting.
     */
    private Integer userNid;                                                        //사용자 pk  	    
    /**
     * Stored as any String; nothing here restricts it to Y or N.
     */
    private String enrBtnYn;														//수강신청버튼 Y/N
    private Integer crsNid; 													      //과목 pk
    private String crsNm;                                                           //과목명
    private String crsDtlDesc;                                                      //과목설명
    private String cmtUseYn;                                                        //과목 내 comment 사용   
    /**
     * Score and progress are Strings while complStdPt is an Integer, so comparing them needs
     * parsing by the caller: for "85" against a threshold of 80, Integer.parseInt("85") gives 85,
     * which is at least 80.
     */
    private String entrnTotPt;                                                      //과목전체점수
    private String  entrnPrgsRt;                                                    //과목진행률
    /**
     * Null until set; unboxing it into an int then throws NullPointerException.
     */
    private Integer complStdPt;														//수료기준점수
    private String complTypCd;                                                      //수료유형코드
    /**
     * Code and name are separate fields; neither is derived from the other here, so both must be
     * set to stay in step.
     */
    private String complStdCd;												      	//수료조건코드    
    private String complStdNm;														//수료조건명
    /**
     * These three code fields are stored exactly as given, with no check against any code list.
     */
    private String  entStsCd;												      	//수강상태코드
    private String  entTypCd;													    //수강유형코드
    private String  entCnstTypCd;										     		//수강제한유형코드
    /**
     * Section key and name are set independently, like the course and program key and name pairs.
     */
    private Integer dtmgNid;			   			     								//분반  pk
    private String dtmgNm;			   			     								//분반명
    private String lmsEntrnYn;													    //Lms수강여부 Y/N
    private String crsDtmStsCd;													    //차수상태코드
    private String crsTypCd;														//과목유형코드
    /**
     * Elements are of this same class, so each course row can carry its own crsList and actvtList.
     */
    private List<ChnPrgDtlMvo> crsList;      //과정 과목 리스트
    /**
     * Elements are DispGrpActvtMvo; the list reference is stored and returned as is, and it reads
     * null until set.
     */
    private List<DispGrpActvtMvo> actvtList;

    public List<DispGrpActvtMvo> getActvtList() {
        return actvtList;
    }

    public void setActvtList(List<DispGrpActvtMvo> actvtList) {
        this.actvtList = actvtList;
    }

    /**
     * Returns null until setCrsList is called, not an empty list, so callers iterating it must
     * check for null first.
     */
    public List<ChnPrgDtlMvo> getCrsList() {
        return crsList;
    }

    public void setCrsList(List<ChnPrgDtlMvo> crsList) {
        this.crsList = crsList;
    }

    public String getCrsTypCd() {
        return crsTypCd;
    }

    public void setCrsTypCd(String crsTypCd) {
        this.crsTypCd = crsTypCd;
    }

    public String getCrsDtmStsCd() {
        return crsDtmStsCd;
    }

    public void setCrsDtmStsCd(String crsDtmStsCd) {
        this.crsDtmStsCd = crsDtmStsCd;
    }

    public String getLmsEntrnYn() {
        return lmsEntrnYn;
    }

    public void setLmsEntrnYn(String lmsEntrnYn) {
        this.lmsEntrnYn = lmsEntrnYn;
    }

    public String getDtmgNm() {
        return dtmgNm;
    }

    public void setDtmgNm(String dtmgNm) {
        this.dtmgNm = dtmgNm;
    }

    public Integer getDtmgNid() {
        return dtmgNid;
    }

    public void setDtmgNid(Integer dtmgNid) {
        this.dtmgNid = dtmgNid;
    }

    public String getEntCnstTypCd() {
        return entCnstTypCd;
    }

    public void setEntCnstTypCd(String entCnstTypCd) {
        this.entCnstTypCd = entCnstTypCd;
    }

    public String getEntTypCd() {
        return entTypCd;
    }

    public void setEntTypCd(String entTypCd) {
        this.entTypCd = entTypCd;
    }

    public String getEntStsCd() {
        return entStsCd;
    }

    public void setEntStsCd(String entStsCd) {
        this.entStsCd = entStsCd;
    }

    public String getComplStdNm() {
        return complStdNm;
    }

    public void setComplStdNm(String complStdNm) {
        this.complStdNm = complStdNm;
    }

    public String getComplStdCd() {
        return complStdCd;
    }

    public void setComplStdCd(String complStdCd) {
        this.complStdCd = complStdCd;
    }

    public String getComplTypCd() {
        return complTypCd;
    }

    public void setComplTypCd(String complTypCd) {
        this.complTypCd = complTypCd;
    }

    public Integer getComplStdPt() {
        return complStdPt;
    }

    public void setComplStdPt(Integer complStdPt) {
        this.complStdPt = complStdPt;
    }

    public String getEntrnPrgsRt() {
        return entrnPrgsRt;
    }

    public void setEntrnPrgsRt(String entrnPrgsRt) {
        this.entrnPrgsRt = entrnPrgsRt;
    }

    public String getEntrnTotPt() {
        return entrnTotPt;
    }

    public void setEntrnTotPt(String entrnTotPt) {
        this.entrnTotPt = entrnTotPt;
    }

    public String getCmtUseYn() {
        return cmtUseYn;
    }

    public void setCmtUseYn(String cmtUseYn) {
        this.cmtUseYn = cmtUseYn;
    }

    public String getCrsDtlDesc() {
        return crsDtlDesc;
    }

    public void setCrsDtlDesc(String crsDtlDesc) {
        this.crsDtlDesc = crsDtlDesc;
    }

    public String getCrsNm() {
        return crsNm;
    }

    public void setCrsNm(String crsNm) {
        this.crsNm = crsNm;
    }

    public Integer getCrsNid() {
        return crsNid;
    }

    public void setCrsNid(Integer crsNid) {
        this.crsNid = crsNid;
    }

    public String getEnrBtnYn() {
        return enrBtnYn;
    }

    public void setEnrBtnYn(String enrBtnYn) {
        this.enrBtnYn = enrBtnYn;
    }

    public Integer getUserNid() {
        return userNid;
    }

    public void setUserNid(Integer userNid) {
        this.userNid = userNid;
    }

    public String getPrgUseYn() {
        return prgUseYn;
    }

    public void setPrgUseYn(String prgUseYn) {
        this.prgUseYn = prgUseYn;
    }

    public Integer getUpperChPrgNid() {
        return upperChPrgNid;
    }

    public void setUpperChPrgNid(Integer upperChPrgNid) {
        this.upperChPrgNid = upperChPrgNid;
    }

    public String getChPrgNm() {
        return chPrgNm;
    }

    public void setChPrgNm(String chPrgNm) {
        this.chPrgNm = chPrgNm;
    }

    /**
     * Boxed key, so null until set; comparing two keys needs equals rather than ==, since ==
     * compares Integer references.
     */
    public Integer getChPrgNid() {
        return chPrgNid;
    }

    public void setChPrgNid(Integer chPrgNid) {
        this.chPrgNid = chPrgNid;
    }

}
