/*
 * Stores one Realm row of the drawer's main menu reply, with the menu list, favourite categories,
 * all categories, profile and course groups each held as a JSON string. LeftDrawerView clears the
 * table and writes a new row in one transaction after each successful menu request.
 */
package net.garvotro.mobile.activity.view;

import io.realm.RealmObject;

import java.io.Serializable;

public class MainMenuDBObject extends RealmObject implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * Each field holds the Gson output for the matching reply part.
     */
    private String menuList;
    private String fvrtCtgrList;
    private String allCtgrList;
    private String profileInfo;
    private String crgGrpList;

    public String getAllCtgrList() {
        return allCtgrList;
    }

    public String getCrgGrpList() {
        return crgGrpList;
    }

    public String getFvrtCtgrList() {
        return fvrtCtgrList;
    }

    public String getMenuList() {
        return menuList;
    }

    public String getProfileInfo() {
        return profileInfo;
    }

    public void setAllCtgrList(String allCtgrList) {
        this.allCtgrList = allCtgrList;
    }

    public void setCrgGrpList(String crgGrpList) {
        this.crgGrpList = crgGrpList;
    }

    public void setFvrtCtgrList(String fvrtCtgrList) {
        this.fvrtCtgrList = fvrtCtgrList;
    }

    public void setMenuList(String menuList) {
        this.menuList = menuList;
    }

    public void setProfileInfo(String profileInfo) {
        this.profileInfo = profileInfo;
    }
}
