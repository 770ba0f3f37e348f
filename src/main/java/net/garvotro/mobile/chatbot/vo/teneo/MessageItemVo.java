/*
 * Describes one message item by type and title, with category names, image ids and a list of
 * parameters. Each setter stores the given list itself and each getter returns it, so changes made
 * through either reference show in the other.
 */
package net.garvotro.mobile.chatbot.vo.teneo;

import java.util.List;

public class MessageItemVo {

    private List<String> category;
    private List<String> imageUid;
    private String itemType;
    /**
     * Elements are untyped Objects, so readers must cast each parameter.
     */
    private List<Object> params;
    private String title;

    public List<String> getCategory() {
        return category;
    }

    public List<String> getImageUid() {
        return imageUid;
    }

    public String getItemType() {
        return itemType;
    }

    public List<Object> getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setImageUid(List<String> imageUid) {
        this.imageUid = imageUid;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setParams(List<Object> params) {
        this.params = params;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
