/*
 * Holds one sub-item nested under an item: content, id and name strings, each stored and returned
 * unchanged, with no checks or defaults.
 */
package net.garvotro.mobile.chatbot.vo.message;

public class SubItemVo {

	private String subCont;
	private String subNid;
	private String subNm;

	public String getSubCont() {
		return subCont;
	}

	public String getSubNid() {
		return subNid;
	}

	public String getSubNm() {
		return subNm;
	}

	public void setSubCont(String subCont) {
		this.subCont = subCont;
	}

	public void setSubNid(String subNid) {
		this.subNid = subNid;
	}

	public void setSubNm(String subNm) {
		this.subNm = subNm;
	}

}
