/*
 * Base bean holding the content, channel and version numbers plus a channel type code; MemoMvo and
 * PlayerMvo extend it, and SwipeMvo and VideoMvo extend it through PlayerMvo.
 */
package com.garvotro.cms.eco.ply.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class CntsInfoMvo extends CommMvo
{
	private static final long serialVersionUID = 783110760329496032L;

	private Integer cntsNid;      // 학습 콘텐츠 고유번호
	private Integer chNid;
	private Integer verSeq;
	/**
	 * Protected, unlike the three private ids, so subclasses may read or write it directly.
	 */
	protected String chValidTypCd;
	//멤버추가시 직렬화 고려
	
	public Integer getChNid() {
		return chNid;
	}
	public String getChValidTypCd() {
		return chValidTypCd;
	}
	public Integer getCntsNid() {
		return cntsNid;
	}
	public Integer getVerSeq() {
		return verSeq;
	}
	public void setChNid(Integer chNid) {
		this.chNid = chNid;
	}
	public void setChValidTypCd(String chValidTypCd) {
		this.chValidTypCd = chValidTypCd;
	}
	public void setCntsNid(Integer cntsNid) {
		this.cntsNid = cntsNid;
	}
	public void setVerSeq(Integer verSeq) {
		this.verSeq = verSeq;
	}
	
	
	
	
}
