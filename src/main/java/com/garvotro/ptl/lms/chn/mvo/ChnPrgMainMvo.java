/*
 * Wraps one page of a channel search: the search text, the page number, the total count and the
 * list of ChnPrgMvo rows. Every field is a reference type, so each reads null until set.
 */
package com.garvotro.ptl.lms.chn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class ChnPrgMainMvo extends CommMvo{
  
    private static final long serialVersionUID = 1L;	
	  
    private String searchNm;              //검색어
    private List<ChnPrgMvo> channelList;      //채널 리스트
    private Integer pageNo;  			//페이지번호
    /**
     * Set on its own and not computed from channelList.size(), so the two can differ.
     */
    private Integer totalCnt;  	//전체 건수


    public String getSearchNm() {
        return searchNm;
    }

    public void setSearchNm(String searchNm) {
        this.searchNm = searchNm;
    }

    public List<ChnPrgMvo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChnPrgMvo> channelList) {
        this.channelList = channelList;
    }

    /**
     * Returns null when no page is set; unboxing it throws NullPointerException.
     */
    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(Integer totalCnt) {
        this.totalCnt = totalCnt;
    }

    


}
