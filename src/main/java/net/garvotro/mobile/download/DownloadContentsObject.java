/*
 * Holds one downloaded content item as a Realm-stored record, with one private field per item
 * attribute and a plain getter and setter for each. Objects are matched by mobileKey, the primary
 * key. Most setters store their argument as given, so a null passes straight through. The setters
 * for the last play position, progress text and progress rate instead replace null with 0 or an
 * empty string, so values written through them can be read without null checks.
 */
package net.garvotro.mobile.download;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DownloadContentsObject extends RealmObject {

    private Integer chNid; // 채널ID
    private String cntsKey; // 파일키
    private Integer cntsNid; // 콘텐츠ID
    private String cntsStsCd; // 콘텐츠상태코드
    private String cntsStsNm; // 콘텐츠상태코드명
    private String cntsTitle; // 콘텐츠명
    private String cntsTypCd; // 콘텐츠유형코드
    private String cntsTypNm; // 콘텐츠유형코드명
    private String ctgrNm; // 카테고리명
    private String fileDtm; // 업로드일시
    private String fileNm; // 파일명
    private String fileSize; // 파일용량
    private Integer lastPlayLocFgr; // 마지막재생위치플래그
    /**
     * As the Realm primary key, mobileKey must differ between stored objects of this class, and
     * lookups by key find at most one object.
     */
    @PrimaryKey
    private String mobileKey; // 모바일KEY
    private String prgsCmptYn; // 콘텐츠진행완료여부
    private String prgsCont; // 콘텐츠진행내용
    private Integer prgsRt; // 콘텐츠진행률
    private String rlsEndDtm; // 공개종료일시
    private String rlsStrDtm; // 공개시작일시
    private String scormMvo; // SCORM데이터
    private String scormPrgsMvo; // SCORMMvo진행데이터
    private String useYn; // 사용여부
    private String userNid; // 사용자ID
    private Integer verSeq; // Version Sequence
    private String viewSeCd; // 공개구분코드

    /**
     * The Integer getters return boxed values, so unboxing one into an int throws when its field
     * was never set, for example getVerSeq() before setVerSeq().
     */
    public Integer getChNid(){ return chNid; }
    public String getCntsKey(){ return cntsKey; }
    public Integer getCntsNid(){ return cntsNid; }
    public String getCntsStsCd(){ return cntsStsCd; }
    public String getCntsStsNm(){ return cntsStsNm; }
    public String getCntsTitle(){ return cntsTitle; }
    public String getCntsTypCd(){ return cntsTypCd; }
    public String getCntsTypNm(){ return cntsTypNm; }
    public String getCtgrNm(){ return ctgrNm; }
    public String getFileDtm(){ return fileDtm; }
    public String getFileNm(){ return fileNm; }
    public String getFileSize(){ return fileSize; }
    public Integer getLastPlayLocFgr(){ return lastPlayLocFgr; }
    public String getMobileKey() { return mobileKey; }
    public String getPrgsCmptYn(){ return prgsCmptYn; }
    public String getPrgsCont(){ return prgsCont; }
    public Integer getPrgsRt(){ return prgsRt; }
    public String getRlsEndDtm(){ return rlsEndDtm; }
    public String getRlsStrDtm(){ return rlsStrDtm; }
    public String getScormMvo(){ return scormMvo; }
    public String getScormPrgsMvo(){ return scormPrgsMvo; }
    public String getUseYn(){ return useYn; }
    public String getUserNid(){ return userNid; }
    public Integer getVerSeq(){ return verSeq; }
    public String getViewSeCd(){ return viewSeCd; }

    public void setChNid(final Integer chNid){ this.chNid = chNid; }
    public void setCntsKey(final String cntsKey){ this.cntsKey = cntsKey; }
    public void setCntsNid(final Integer cntsNid){ this.cntsNid = cntsNid; }
    public void setCntsStsCd(final String cntsStsCd){ this.cntsStsCd = cntsStsCd; }
    public void setCntsStsNm(final String cntsStsNm){ this.cntsStsNm = cntsStsNm; }
    public void setCntsTitle(final String cntsTitle){ this.cntsTitle = cntsTitle; }
    public void setCntsTypCd(final String cntsTypCd){ this.cntsTypCd = cntsTypCd; }
    public void setCntsTypNm(final String cntsTypNm){ this.cntsTypNm = cntsTypNm; }
    public void setCtgrNm(final String ctgrNm){ this.ctgrNm = ctgrNm; }
    public void setFileDtm(final String fileDtm){ this.fileDtm = fileDtm; }
    public void setFileNm(final String fileNm){ this.fileNm = fileNm; }
    public void setFileSize(final String fileSize){ this.fileSize = fileSize; }

    /**
     * Null is stored as 0, so setLastPlayLocFgr(null) followed by getLastPlayLocFgr() yields 0
     * rather than null. An object that never went through this setter still returns null.
     */
    public void setLastPlayLocFgr(final Integer lastPlayLocFgr){
        if(lastPlayLocFgr == null) {
            this.lastPlayLocFgr = 0;
        } else {
            this.lastPlayLocFgr = lastPlayLocFgr;
        }
    }

    public void setMobileKey(final String mobileKey){ this.mobileKey = mobileKey; }
    public void setPrgsCmptYn(final String prgsCmptYn){ this.prgsCmptYn = prgsCmptYn; }

    /**
     * Null becomes an empty string, so callers can append to or compare the progress text without
     * checking for null first.
     */
    public void setPrgsCont(final String prgsCont){
        if(prgsCont == null) {
            this.prgsCont = "";
        } else {
            this.prgsCont = prgsCont;
        }
    }

    /**
     * Null becomes 0, so a missing rate reads as no progress, for example setPrgsRt(null) gives
     * getPrgsRt() == 0. Values outside 0 to 100 are stored unchanged, because no range check is
     * made.
     */
    public void setPrgsRt(final Integer prgsRt){
        if(prgsRt == null) {
            this.prgsRt =0;
        } else {
            this.prgsRt = prgsRt;
        }
    }

    public void setRlsEndDtm(final String rlsEndDtm){ this.rlsEndDtm = rlsEndDtm; }
    public void setRlsStrDtm(final String rlsStrDtm){ this.rlsStrDtm = rlsStrDtm; }
    public void setScormMvo(final String scormMvo){ this.scormMvo = scormMvo; }
    public void setScormPrgsMvo(final String scormPrgsMvo){ this.scormPrgsMvo = scormPrgsMvo; }
    public void setUseYn(final String useYn){ this.useYn = useYn; }
    public void setUserNid(final String userNid){ this.userNid = userNid; }
    /**
     * Unlike the three normalizing setters, this one and the other plain setters keep null as
     * given.
     */
    public void setVerSeq(final Integer verSeq){ this.verSeq = verSeq; }
    public void setViewSeCd(final String viewSeCd) {this.viewSeCd = viewSeCd; }
}
