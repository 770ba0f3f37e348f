/*
 * Bundles what an e-book viewer needs for one content item: file paths, type code, version, a
 * manual-registration flag, the reader's memo list and a progress record. The memo list and the
 * progress object are held by reference, which ties this bean to MemoMvo and PrgsMvo.
 */
package com.garvotro.cms.eco.epb.mvo;

import com.garvotro.cms.eco.prg.mvo.PrgsMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class EpubMvo extends CommMvo {
	private static final long serialVersionUID = 6565595205226733247L;

	private String attFilePath;        // 첨부원본파일명
	private String cntsFilePathNm;     // 콘텐츠
	private String cntsTypCd;          // 콘텐츠 유형
	private Integer verSeq;            // 콘텐츠 버전 시퀀스
	private String tbookYn;            // 전자책 박스 수기등록 유무
	private List<MemoMvo> memoList;    // 전자책 메모리스트
	private PrgsMvo prgsData;          // 진행률 내역

	public String getAttFilePath() {
		return attFilePath;
	}
	public String getCntsFilePathNm() {
		return cntsFilePathNm;
	}
	public String getCntsTypCd() {
		return cntsTypCd;
	}
	public List<MemoMvo> getMemoList() {
		return memoList;
	}
	public PrgsMvo getPrgsData() {
		return prgsData;
	}
	public String getTbookYn() {
		return tbookYn;
	}
	public Integer getVerSeq() {
		return verSeq;
	}
	public void setAttFilePath(String attFilePath) {
		this.attFilePath = attFilePath;
	}
	public void setCntsFilePathNm(String cntsFilePathNm) {
		this.cntsFilePathNm = cntsFilePathNm;
	}
	public void setCntsTypCd(String cntsTypCd) {
		this.cntsTypCd = cntsTypCd;
	}
	/**
	 * The list is stored as passed, not copied, so later changes to it through the getter or the
	 * caller's own reference show up on both sides; null is kept as null.
	 */
	public void setMemoList(List<MemoMvo> memoList) {
		this.memoList = memoList;
	}
	public void setPrgsData(PrgsMvo prgsData) {
		this.prgsData = prgsData;
	}
	public void setTbookYn(String tbookYn) {
		this.tbookYn = tbookYn;
	}
	public void setVerSeq(Integer verSeq) {
		this.verSeq = verSeq;
	}
}
