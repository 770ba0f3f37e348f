/*
 * Mutable record for one banner: display fields (two titles, a date, image and link addresses, an
 * int test image) and a larger set of prmt, image id, open start and end, and sort fields, all
 * strings. Every setter assigns its argument unchanged and every getter returns it; nothing is
 * parsed, checked or tied between fields, so openStDtm and openEndDtm are never compared here and
 * either may be null.
 */
package net.garvotro.mobile.viewitem;

public class MainBannerItem {
    private String bannerDate;
    private String bannerImageUrl;
    private String bannerLinkUrl;
    /**
     * The one numeric field; as a primitive it reads 0 until set, while every String field reads
     * null.
     */
    private int bannerTestImage;
    private String bannerTitle;
    private String bannerTitle2;

    private String comImgUuid;
    private String mpImgUuid;
    private String openEndDtm;
    /**
     * Open start and end are kept as raw text in whatever format the caller supplies; comparing or
     * ordering them needs parsing first.
     */
    private String openStDtm;
    /**
     * The Yn field is a plain String, not a boolean, so any value including null can be stored.
     */
    private String prmtAuthYn;
    private String prmtCont;
    private String prmtDtlSeCd;
    private String prmtId;
    private String prmtNm;
    private String prmtNmClrCd;
    private String prmtSeCd;
    private String prmtSeNm;
    private String prmtTgtId;
    private String promoOpenTypCd;
    /**
     * Sort order is text, so a String comparison orders "10" before "9"; it must be converted to a
     * number before sorting when numeric order is needed.
     */
    private String sortOrd;
    private String tblImgUuid;

    public String getBannerDate() {
        return bannerDate;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBannerLinkUrl() {
        return bannerLinkUrl;
    }

    public String getBannerTitle2() {
        return bannerTitle2;
    }

    public int getBannerTestImage() {
        return bannerTestImage;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getComImgUuid() {
        return comImgUuid;
    }

    public String getMpImgUuid() {
        return mpImgUuid;
    }

    public String getOpenEndDtm() {
        return openEndDtm;
    }

    public String getOpenStDtm() {
        return openStDtm;
    }

    public String getPrmtAuthYn() {
        return prmtAuthYn;
    }

    public String getPrmtCont() {
        return prmtCont;
    }

    public String getPrmtDtlSeCd() {
        return prmtDtlSeCd;
    }

    public String getPrmtId() {
        return prmtId;
    }

    public String getPrmtNm() {
        return prmtNm;
    }

    public String getPrmtNmClrCd() {
        return prmtNmClrCd;
    }

    public String getPrmtSeCd() {
        return prmtSeCd;
    }

    public String getPrmtSeNm() {
        return prmtSeNm;
    }

    public String getPrmtTgtId() {
        return prmtTgtId;
    }

    public String getPromoOpenTypCd() {
        return promoOpenTypCd;
    }

    public String getSortOrd() {
        return sortOrd;
    }

    public String getTblImgUuid() {
        return tblImgUuid;
    }

    public void setBannerDate(String bannerDate) {
        this.bannerDate = bannerDate;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setBannerLinkUrl(String bannerLinkUrl) {
        this.bannerLinkUrl = bannerLinkUrl;
    }

    public void setBannerTestImage(int bannerTestImage) {
        this.bannerTestImage = bannerTestImage;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerTitle2(String bannerTitle2) {
        this.bannerTitle2 = bannerTitle2;
    }

    public void setComImgUuid(String comImgUuid) {
        this.comImgUuid = comImgUuid;
    }

    public void setMpImgUuid(String mpImgUuid) {
        this.mpImgUuid = mpImgUuid;
    }

    public void setOpenEndDtm(String openEndDtm) {
        this.openEndDtm = openEndDtm;
    }

    public void setOpenStDtm(String openStDtm) {
        this.openStDtm = openStDtm;
    }

    public void setPrmtAuthYn(String prmtAuthYn) {
        this.prmtAuthYn = prmtAuthYn;
    }

    public void setPrmtCont(String prmtCont) {
        this.prmtCont = prmtCont;
    }

    public void setPrmtDtlSeCd(String prmtDtlSeCd) {
        this.prmtDtlSeCd = prmtDtlSeCd;
    }

    public void setPrmtId(String prmtId) {
        this.prmtId = prmtId;
    }

    public void setPrmtNm(String prmtNm) {
        this.prmtNm = prmtNm;
    }

    public void setPrmtNmClrCd(String prmtNmClrCd) {
        this.prmtNmClrCd = prmtNmClrCd;
    }

    public void setPrmtSeCd(String prmtSeCd) {
        this.prmtSeCd = prmtSeCd;
    }

    public void setPrmtSeNm(String prmtSeNm) {
        this.prmtSeNm = prmtSeNm;
    }

    public void setPrmtTgtId(String prmtTgtId) {
        this.prmtTgtId = prmtTgtId;
    }

    public void setPromoOpenTypCd(String promoOpenTypCd) {
        this.promoOpenTypCd = promoOpenTypCd;
    }

    public void setSortOrd(String sortOrd) {
        this.sortOrd = sortOrd;
    }

    public void setTblImgUuid(String tblImgUuid) {
        this.tblImgUuid = tblImgUuid;
    }

    /**
     * Lists only five fields: bannerImageUrl, bannerLinkUrl, bannerTitle, bannerDate and
     * bannerTestImage; bannerTitle2 and all the prmt, image id, open and sort fields are left out,
     * so two banners that differ only in those fields print identically.
     */
    @Override
    public String toString() {
        // A null string field prints as the text null inside the quotes, e.g. bannerTitle='null',
        // because string concatenation converts null that way.
        return "MainBannerItem{" +
                "bannerImageUrl='" + bannerImageUrl + '\'' +
                ", bannerLinkUrl='" + bannerLinkUrl + '\'' +
                ", bannerTitle='" + bannerTitle + '\'' +
                ", bannerDate='" + bannerDate + '\'' +
                ", bannerTestImage=" + bannerTestImage +
                '}';
    }

}
