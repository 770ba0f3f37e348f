/*
 * Carries one board's settings and member counts and converts them to and from BoardMvo.
 * setBoardVo copies fields in from a BoardMvo, and toBoardVo builds a new BoardMvo from this
 * object. The two directions are not symmetric: authUser and totalUser are read in but not written
 * back, and toBoardVo fills in a fixed menu type and a default open flag.
 */
package com.garvotro.ptl.lms.chn.mvo;

import com.garvotro.ptl.cmt.brd.mvo.BoardMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 프로젝트 게시판 VO
 *
 */

public class ChnBrdMvo extends CommMvo {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The int fields start at 0. toBoardVo treats 0 as no id for brdNid and menuNid, but copies
	 * cmtNid even when it is 0.
	 */
	private int cmtNid;		//프로젝트 일련번호
	private int menuNid;		//메뉴 일련번호
	
	private int brdNid;		//게시판  일련번호
	private String menuNm;	//메뉴명
	private int sortOrd;	//정렬순서
	private String brdNm;	//게시판명
	private String brdTypCd;//게시판 유형
	private String openYn;  //오픈여부
	private int authUser;	//게시판 참여 사용자
	private int totalUser;	//사용자 수 (프로젝트 멤버)
	private String useYn;	//사용여부
	
	public int getAuthUser() {
		return authUser;
	}

	public int getBrdNid() {
		return brdNid;
	}

	public String getBrdNm() {
		return brdNm;
	}

	public String getBrdTypCd() {
		return brdTypCd;
	}

	public int getCmtNid() {
		return cmtNid;
	}

	public int getMenuNid() {
		return menuNid;
	}

	public String getMenuNm() {
		return menuNm;
	}
	
	public String getOpenYn() {
		return openYn;
	}

	public int getSortOrd() {
		return sortOrd;
	}

	public int getTotalUser() {
		return totalUser;
	}
	public String getUseYn() {
		return useYn;
	}
	public void setAuthUser(int authUser) {
		this.authUser = authUser;
	}

	/**
	 * Overwrites all eleven instance fields from vo; a null vo throws NullPointerException on the
	 * first getter call.
	 */
	public void setBoardVo(BoardMvo vo) {
		this.cmtNid = vo.getCmtNid();
		this.brdNid = vo.getBrdNid();
		this.menuNid = vo.getMenuNid();
		this.menuNm = vo.getMenuNm();
		this.sortOrd = vo.getSortOrd();
		this.brdNm = vo.getBrdNm();
		this.brdTypCd = vo.getBrdTypCd();
		this.openYn = vo.getOpenYn();
		this.authUser = vo.getAuthUser();
		this.totalUser = vo.getTotalUser();
		this.useYn = vo.getUseYn();
	}

	
	public void setBrdNid(int brdNid) {
		this.brdNid = brdNid;
	}
	
	public void setBrdNm(String brdNm) {
		this.brdNm = brdNm;
	}

	public void setBrdTypCd(String brdTypCd) {
		this.brdTypCd = brdTypCd;
	}

	public void setCmtNid(int cmtNid) {
		this.cmtNid = cmtNid;
	}
	
	public void setMenuNid(int menuNid) {
		this.menuNid = menuNid;
	}

	public void setMenuNm(String menuNm) {
		this.menuNm = menuNm;
	}
	
	public void setOpenYn(String openYn) {
		this.openYn = openYn;
	}

	public void setSortOrd(int sortOrd) {
		this.sortOrd = sortOrd;
	}

	public void setTotalUser(int totalUser) {
		this.totalUser = totalUser;
	}
	
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
	
	/**
	 * 커뮤니티용 게시판 VO 출력
	 */
	public BoardMvo toBoardVo() {
		BoardMvo vo = new BoardMvo();
		
		vo.setCmtNid(this.getCmtNid());
		// An id of 0 or below is left unset, so BoardMvo keeps its own value. For example, brdNid
		// 0 skips the call, while brdNid 12 is copied.
		if (this.getBrdNid() > 0) vo.setBrdNid(this.getBrdNid());
		if (this.getMenuNid() > 0) vo.setMenuNid(this.getMenuNid());
		
		vo.setBrdTypCd(this.getBrdTypCd());
		vo.setBrdNm(this.getBrdNm());
		vo.setMenuTypCd("01");				//프로젝트용 게시판은 게시판만 지원
		vo.setMenuNm(this.getMenuNm());
		vo.setSortOrd(this.getSortOrd());
		// A null openYn becomes "Y", so a board built without that flag comes out open; an
		// explicit "N" passes through unchanged.
		vo.setOpenYn(this.getOpenYn() == null ? "Y" : this.getOpenYn());
		// useYn has no such default and is passed on even when null.
		vo.setUseYn(this.getUseYn());
		return vo;
	}


}
