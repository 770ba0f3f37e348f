/*
 * Carries one term entry from a search result: a three-level category path, three added-info
 * strings, a term type and a term value. Every field is a String that is read and written only
 * through its getter and setter. These pass the value through unchanged, so nulls stay null.
 */
package net.garvotro.mobile.chatbot.vo.search;

public class TermRespVo {
    /**
     * Field names keep the upper-case underscore form while the accessors use camel case, so
     * anything that binds by field name sees CATGR_LV1 rather than catgrLv1; renaming a field
     * changes that binding but not the accessors.
     */
    private String CATGR_LV1;
    private String CATGR_LV2;
    private String CATGR_LV3;
    private String ITEM_ADDED_INFO01;
    private String ITEM_ADDED_INFO02;
    private String ITEM_ADDED_INFO03;
    private String TERM_TYPE;
    private String TERM_VALUE;

    public String getCatgrLv1() {
        return CATGR_LV1;
    }

    public String getCatgrLv2() {
        return CATGR_LV2;
    }

    public String getCatgrLv3() {
        return CATGR_LV3;
    }

    public String getItemAddedInfo01() {
        return ITEM_ADDED_INFO01;
    }

    public String getItemAddedInfo02() {
        return ITEM_ADDED_INFO02;
    }

    public String getItemAddedInfo03() {
        return ITEM_ADDED_INFO03;
    }

    public String getTermType() {
        return TERM_TYPE;
    }

    public String getTermValue() {
        return TERM_VALUE;
    }

    public void setCatgrLv1(String catgrLv1) {
        this.CATGR_LV1 = catgrLv1;
    }

    public void setCatgrLv2(String catgrLv2) {
        this.CATGR_LV2 = catgrLv2;
    }

    public void setCatgrLv3(String catgrLv3) {
        this.CATGR_LV3 = catgrLv3;
    }

    public void setItemAddedInfo01(String info1) {
        this.ITEM_ADDED_INFO01 = info1;
    }

    public void setItemAddedInfo02(String info2) {
        this.ITEM_ADDED_INFO02 = info2;
    }

    public void setItemAddedInfo03(String info3) {
        this.ITEM_ADDED_INFO03 = info3;
    }

    public void setTermType(String type) {
        this.TERM_TYPE = type;
    }

    public void setTermValue(String value) {
        this.TERM_VALUE = value;
    }
}
