/*
 * Groups one PostsMvo, its list of FileMvo entries and a string-keyed map of extra values into a
 * single result bean, storing each reference as passed.
 */
package com.garvotro.ptl.cmt.pst.mvo;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PostsDtlResultMvo extends CommMvo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private PostsMvo pstsData;
	private List<FileMvo> attList;
	/**
	 * The values are typed Object, so readers must cast them, and Java serialization fails if any
	 * value is not serializable.
	 */
	private Map<String,Object> moveInfo;
	

	public List<FileMvo> getAttList() {
		return attList;
	}
	public Map<String, Object> getMoveInfo() {
		return moveInfo;
	}
	public PostsMvo getPstsData() {
		return pstsData;
	}
	public void setAttList(List<FileMvo> attList) {
		this.attList = attList;
	}
	public void setMoveInfo(Map<String, Object> moveInfo) {
		this.moveInfo = moveInfo;
	}
	public void setPstsData(PostsMvo pstsData) {
		this.pstsData = pstsData;
	}

	
}
