/*
 * Mutable holder for one banner's title, subtitle, image address, two counts and the lvStsNm and
 * lvNid values; each setter stores its argument as given and each getter returns it, so nulls and
 * empty strings pass straight through.
 */
package net.garvotro.mobile.viewitem;

public class CertificateBannerItem {

    private String bannerTitle;
    private String bannerSubTitle;
    private String bannerImageUrl;
    /**
     * Both counts are held as text, not numbers, so a caller must parse them before doing
     * arithmetic and must handle a null or non-numeric value itself.
     */
    private String totalCount;
    private String selectCount;
    private String lvStsNm;
    /**
     * Primitive int, so it reads 0 until set rather than null.
     */
    private int lvNid;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBannerSubTitle() {
        return bannerSubTitle;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public int getLvNid() {
        return lvNid;
    }

    public String getLvStsNm() {
        return lvStsNm;
    }

    public String getSelectCount() {
        return selectCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setBannerSubTitle(String bannerSubTitle) {
        this.bannerSubTitle = bannerSubTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setLvNid(int lvNid) {
        this.lvNid = lvNid;
    }

    public void setLvStsNm(String lvStsNm) {
        this.lvStsNm = lvStsNm;
    }

    public void setSelectCount(String selectCount) {
        this.selectCount = selectCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
