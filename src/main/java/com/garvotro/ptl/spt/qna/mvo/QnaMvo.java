package com.garvotro.ptl.spt.qna.mvo;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.cmm.eco.fil.mvo.UploadedFileMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * Qna MVO
 * 
 */
public class QnaMvo extends CommMvo{

	/**
	 * Carries both the question side and the answer side of one record; each side has its own file
	 * list, id array, group id and detail list.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive int, so an unset id reads as 0 rather than null; code telling a new record from a
	 * stored one cannot rely on null here.
	 */
	private int qnaNid;
	private int ctgrNid;
	private String ctgrNm;
	private String qstnCont;
	/**
	 * Y or N flags kept as Strings; this class does not check the values.
	 */
	private String pushUseYn;
	private String emailUseYn;
	private String answCont;
	private String answStsCd;
	private String answStsNm;
	/**
	 * The question has three file fields: files as uploaded, a UUID array, and stored file
	 * details; each is set on its own and nothing here keeps them in step.
	 */
	private List<UploadedFileMvo> qstnFileList; 
	/**
	 * The getter and setter pass this array reference straight through, so a caller changing the
	 * array changes this object's state.
	 */
	private String[] qstnFileUuidArr; 
	/**
	 * Primitive int defaults to 0 when no file group is set, so 0 has to be treated as no group.
	 */
	private int qstnFileGrpNid;
	/**
	 * Timestamps are kept as Strings, so any parsing or ordering depends on the format the data
	 * source supplies.
	 */
	private String qstnRegDtm;
	private List<FileMvo> qstnFileDetailList;
	/**
	 * The answer side repeats the question side's three file fields; they are filled separately
	 * from the question files.
	 */
	private List<UploadedFileMvo> answFileList; 
	private String[] answFileUuidArr; 
	/**
	 * Also defaults to 0 when the answer has no file group.
	 */
	private int answFileGrpNid;
	private String answRegDtm;
	private List<FileMvo> answFileDetailList;
	private String qstnTitle;
	private String answUpdDtm;
	private String qstnUpdDtm;
	
	/**
	 * @return the qnaNid
	 */
	public int getQnaNid() {
		return qnaNid;
	}
	/**
	 * @return the ctgrNid
	 */
	public int getCtgrNid() {
		return ctgrNid;
	}
	/**
	 * @return the ctgrNm
	 */
	public String getCtgrNm() {
		return ctgrNm;
	}
	/**
	 * @return the qstnCont
	 */
	public String getQstnCont() {
		return qstnCont;
	}
	/**
	 * @return the pushUseYn
	 */
	public String getPushUseYn() {
		return pushUseYn;
	}
	/**
	 * @return the emailUseYn
	 */
	public String getEmailUseYn() {
		return emailUseYn;
	}
	/**
	 * @return the answCont
	 */
	public String getAnswCont() {
		return answCont;
	}
	/**
	 * @return the answStsCd
	 */
	public String getAnswStsCd() {
		return answStsCd;
	}
	/**
	 * @return the answStsNm
	 */
	public String getAnswStsNm() {
		return answStsNm;
	}
	/**
	 * @return the qstnFileList
	 */
	public List<UploadedFileMvo> getQstnFileList() {
		return qstnFileList;
	}
	/**
	 * @return the qstnFileUuidArr
	 */
	public String[] getQstnFileUuidArr() {
		return qstnFileUuidArr;
	}
	/**
	 * @return the qstnFileGrpNid
	 */
	public int getQstnFileGrpNid() {
		return qstnFileGrpNid;
	}
	/**
	 * @return the qstnRegDtm
	 */
	public String getQstnRegDtm() {
		return qstnRegDtm;
	}
	/**
	 * @return the qstnFileDetailList
	 */
	public List<FileMvo> getQstnFileDetailList() {
		return qstnFileDetailList;
	}
	/**
	 * @return the answFileList
	 */
	public List<UploadedFileMvo> getAnswFileList() {
		return answFileList;
	}
	/**
	 * @return the answFileUuidArr
	 */
	public String[] getAnswFileUuidArr() {
		return answFileUuidArr;
	}
	/**
	 * @return the answFileGrpNid
	 */
	public int getAnswFileGrpNid() {
		return answFileGrpNid;
	}
	/**
	 * @return the answRegDtm
	 */
	public String getAnswRegDtm() {
		return answRegDtm;
	}
	/**
	 * @return the answFileDetailList
	 */
	public List<FileMvo> getAnswFileDetailList() {
		return answFileDetailList;
	}
	/**
	 * @return the qstnTitle
	 */
	public String getQstnTitle() {
		return qstnTitle;
	}
	/**
	 * @return the answUpdDtm
	 */
	public String getAnswUpdDtm() {
		return answUpdDtm;
	}
	/**
	 * @return the qstnUpdDtm
	 */
	public String getQstnUpdDtm() {
		return qstnUpdDtm;
	}
	/**
	 * @param qnaNid the qnaNid to set
	 */
	public void setQnaNid(int qnaNid) {
		this.qnaNid = qnaNid;
	}
	/**
	 * @param ctgrNid the ctgrNid to set
	 */
	public void setCtgrNid(int ctgrNid) {
		this.ctgrNid = ctgrNid;
	}
	/**
	 * @param ctgrNm the ctgrNm to set
	 */
	public void setCtgrNm(String ctgrNm) {
		this.ctgrNm = ctgrNm;
	}
	/**
	 * @param qstnCont the qstnCont to set
	 */
	public void setQstnCont(String qstnCont) {
		this.qstnCont = qstnCont;
	}
	/**
	 * @param pushUseYn the pushUseYn to set
	 */
	public void setPushUseYn(String pushUseYn) {
		this.pushUseYn = pushUseYn;
	}
	/**
	 * @param emailUseYn the emailUseYn to set
	 */
	public void setEmailUseYn(String emailUseYn) {
		this.emailUseYn = emailUseYn;
	}
	/**
	 * @param answCont the answCont to set
	 */
	public void setAnswCont(String answCont) {
		this.answCont = answCont;
	}
	/**
	 * @param answStsCd the answStsCd to set
	 */
	public void setAnswStsCd(String answStsCd) {
		this.answStsCd = answStsCd;
	}
	/**
	 * @param answStsNm the answStsNm to set
	 */
	public void setAnswStsNm(String answStsNm) {
		this.answStsNm = answStsNm;
	}
	/**
	 * @param qstnFileList the qstnFileList to set
	 */
	public void setQstnFileList(List<UploadedFileMvo> qstnFileList) {
		this.qstnFileList = qstnFileList;
	}
	/**
	 * @param qstnFileUuidArr the qstnFileUuidArr to set
	 */
	public void setQstnFileUuidArr(String[] qstnFileUuidArr) {
		this.qstnFileUuidArr = qstnFileUuidArr;
	}
	/**
	 * @param qstnFileGrpNid the qstnFileGrpNid to set
	 */
	public void setQstnFileGrpNid(int qstnFileGrpNid) {
		this.qstnFileGrpNid = qstnFileGrpNid;
	}
	/**
	 * @param qstnRegDtm the qstnRegDtm to set
	 */
	public void setQstnRegDtm(String qstnRegDtm) {
		this.qstnRegDtm = qstnRegDtm;
	}
	/**
	 * @param qstnFileDetailList the qstnFileDetailList to set
	 */
	public void setQstnFileDetailList(List<FileMvo> qstnFileDetailList) {
		this.qstnFileDetailList = qstnFileDetailList;
	}
	/**
	 * @param answFileList the answFileList to set
	 */
	public void setAnswFileList(List<UploadedFileMvo> answFileList) {
		this.answFileList = answFileList;
	}
	/**
	 * @param answFileUuidArr the answFileUuidArr to set
	 */
	public void setAnswFileUuidArr(String[] answFileUuidArr) {
		this.answFileUuidArr = answFileUuidArr;
	}
	/**
	 * @param answFileGrpNid the answFileGrpNid to set
	 */
	public void setAnswFileGrpNid(int answFileGrpNid) {
		this.answFileGrpNid = answFileGrpNid;
	}
	/**
	 * @param answRegDtm the answRegDtm to set
	 */
	public void setAnswRegDtm(String answRegDtm) {
		this.answRegDtm = answRegDtm;
	}
	/**
	 * @param answFileDetailList the answFileDetailList to set
	 */
	public void setAnswFileDetailList(List<FileMvo> answFileDetailList) {
		this.answFileDetailList = answFileDetailList;
	}
	/**
	 * @param qstnTitle the qstnTitle to set
	 */
	public void setQstnTitle(String qstnTitle) {
		this.qstnTitle = qstnTitle;
	}
	/**
	 * @param answUpdDtm the answUpdDtm to set
	 */
	public void setAnswUpdDtm(String answUpdDtm) {
		this.answUpdDtm = answUpdDtm;
	}
	/**
	 * @param qstnUpdDtm the qstnUpdDtm to set
	 */
	public void setQstnUpdDtm(String qstnUpdDtm) {
		this.qstnUpdDtm = qstnUpdDtm;
	}
}
