/*
 * Bundles a PsnQstiMvo question with a point value, a next question ID, the chosen option ID and a
 * list of TrnGrpMvo groups. Its fields have package-private access, so code in this package can
 * reach them without the accessors.
 */
package com.garvotro.ptl.psn.trn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class TrnExamMvo extends CommMvo{

	private static final long serialVersionUID = 1L;
	
	//질문정보
	PsnQstiMvo psnQstiInfo;
	
	//점수
	Integer alotPt;

	//다음 질문 NID
	Integer nextQstiNid;
	
	//그룹정보
	List<TrnGrpMvo> psnGrpList;
	
	//선택한 보기
	Integer selectExamNid;

	public Integer getAlotPt() {
		return alotPt;
	}

	public Integer getNextQstiNid() {
		return nextQstiNid;
	}

	public List<TrnGrpMvo> getPsnGrpList() {
		return psnGrpList;
	}

	public PsnQstiMvo getPsnQstiInfo() {
		return psnQstiInfo;
	}

	public Integer getSelectExamNid() {
		return selectExamNid;
	}

	public void setAlotPt(Integer alotPt) {
		this.alotPt = alotPt;
	}

	/**
	 * Boxed and null by default, so an unset next question ID reads null, not 0.
	 */
	public void setNextQstiNid(Integer nextQstiNid) {
		this.nextQstiNid = nextQstiNid;
	}

	public void setPsnGrpList(List<TrnGrpMvo> psnGrpList) {
		this.psnGrpList = psnGrpList;
	}

	public void setPsnQstiInfo(PsnQstiMvo psnQstiInfo) {
		this.psnQstiInfo = psnQstiInfo;
	}

	public void setSelectExamNid(Integer selectExamNid) {
		this.selectExamNid = selectExamNid;
	}
	
}
