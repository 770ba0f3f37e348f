/*
 * One e-book memo: its text, page number and save time, plus the content, channel, version and
 * channel-type fields it inherits from CntsInfoMvo.
 */
package com.garvotro.cms.eco.epb.mvo;

import com.garvotro.cms.eco.ply.mvo.CntsInfoMvo;

public class MemoMvo extends CntsInfoMvo {
	private static final long serialVersionUID = 9019180655061297088L;

	private String updDtm;           // 저장 날짜 
	private String tbookMemoCont;    // 전자책 메모 내용
	/**
	 * Null until set; no range check ties it to the book's page count.
	 */
	private Integer tbookPageNo;     // 전자책 메모 페이지 번호 

	public String getTbookMemoCont() {
		return tbookMemoCont;
	}
	public Integer getTbookPageNo() {
		return tbookPageNo;
	}
	public String getUpdDtm() {
		return updDtm;
	}
	public void setTbookMemoCont(String tbookMemoCont) {
		this.tbookMemoCont = tbookMemoCont;
	}
	public void setTbookPageNo(Integer tbookPageNo) {
		this.tbookPageNo = tbookPageNo;
	}
	public void setUpdDtm(String updDtm) {
		this.updDtm = updDtm;
	}

}
