/*
 * One badge entry with a display name and an image file identifier, used as the element type of
 * the list in BadgeInfoMvo.
 */
package com.garvotro.ptl.pnt.cmm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class BadgeSmryMvo extends CommMvo {

    private static final long serialVersionUID = 4011375106255324151L;
    /**
     * Stored as a plain String; no format check is done here.
     */
    private String badgeImgFileUuid;
    private String badgeNm;
    
    public String getBadgeImgFileUuid() {
        return badgeImgFileUuid;
    }
    public String getBadgeNm() {
        return badgeNm;
    }
    public void setBadgeImgFileUuid(String badgeImgFileUuid) {
        this.badgeImgFileUuid = badgeImgFileUuid;
    }
    public void setBadgeNm(String badgeNm) {
        this.badgeNm = badgeNm;
    }

}
