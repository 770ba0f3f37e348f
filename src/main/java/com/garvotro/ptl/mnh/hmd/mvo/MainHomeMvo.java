package com.garvotro.ptl.mnh.hmd.mvo;

import com.garvotro.act.prs.cmm.mvo.PrsImplMvo;
import com.garvotro.act.qst.imp.mvo.QuestImplMvo;
import com.garvotro.cmm.tnm.arm.mvo.AlrmMvo;
import com.garvotro.cmm.tnm.pop.mvo.PopupMvo;
import com.garvotro.cmm.tnm.prm.mvo.PromotionMvo;
import com.garvotro.cmm.tnm.srv.mvo.SrvMvo;
import com.garvotro.cms.cnt.rcm.mvo.CntsRcmdMvo;
import com.garvotro.ptl.cmt.cmt.mvo.CmtMvo;
import com.garvotro.ptl.ctg.lst.mvo.CategoryItemMvo;
import com.garvotro.ptl.lms.act.mvo.CrtfsInfoMvo;
import com.garvotro.ptl.lms.act.mvo.TodoMvo;
import com.garvotro.ptl.lms.cfc.mvo.DashboardCrtfsInfoMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnPrgMvo;
import com.garvotro.ptl.lms.crs.mvo.PtlLmsCrsItemMvo;
import com.garvotro.ptl.lms.crt.mvo.DashboardCertificateMvo;
import com.garvotro.ptl.mbd.rnk.mvo.DashboardRankMvo;
import com.garvotro.ptl.psn.trn.mvo.PsnMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
  API Wrapper for Home Template for Portal site
 */
public class MainHomeMvo extends CommMvo {

	/**
	 * Fixed at 1L; Java serialization checks this value when reading an instance back, so changing
	 * it makes earlier serialized forms unreadable.
	 */
	private static final long			serialVersionUID	= 1L;

	private AlrmMvo						alrmMvo;
	/**
	 * Certificate data comes in three types: DashboardCertificateMvo here, DashboardCrtfsInfoMvo
	 * in crtfsInfoList, and CrtfsInfoMvo in hisCrtfsInfo and ingCrtfsInfo; the types cannot be
	 * used in place of one another.
	 */
	private List<DashboardCertificateMvo> certificateList;
	private List<ChnPrgMvo>				channelList;
	/**
	 * Fields ending in Yn are plain Strings; no setter checks or normalizes them, so consumers
	 * compare against whatever the filling code writes.
	 */
	private String						chngPwPopYn;
	private List<CmtMvo>				cmtList;
	/**
	 * contentList and recomList share the element type CategoryItemMvo, while recommendList holds
	 * CntsRcmdMvo; swapping the two same-typed setters compiles without complaint.
	 */
	private List<CategoryItemMvo>		contentList;
	private List<PtlLmsCrsItemMvo>		crsList;
	/**
	 * The annotation sits only on this private field; getCrtfsInfoList and setCrtfsInfoList are
	 * not annotated, so callers compile without a deprecation warning.
	 */
	@Deprecated
	private List<DashboardCrtfsInfoMvo> crtfsInfoList;
	/**
	 * DashboardRankMvo extends MyBoardRankMvo, so once set it carries rankItems (empty by
	 * default), myRankItem, rankCalcDtm and hasMore (false by default), plus myRankDelta and
	 * rankUserTotal.
	 */
	private DashboardRankMvo			dashboardRankMvo;
	private String						fileDownloadYn;
	/**
	 * hisCrtfsInfo and ingCrtfsInfo are both CrtfsInfoMvo, so the compiler does not catch one
	 * being set in place of the other.
	 */
	private CrtfsInfoMvo				hisCrtfsInfo;
	private CrtfsInfoMvo				ingCrtfsInfo;
	private String						markanyUseYn;
	private String						mblSsoLgnYn;
	private String						mdml;
	private String						mdmu;
	/**
	 * Boxed Integer: an unset count is null, not 0, so unboxing the getter result without a null
	 * check throws NullPointerException.
	 */
	private Integer						noAgrRqrPolyCnt;
	private String						polyPopYn;
	private List<PopupMvo>				popupList;
	/**
	 * prmtList, subTopPrmtList and subBottomPrmtList all hold PromotionMvo; they are separate
	 * lists, and nothing here stops one item from appearing in more than one.
	 */
	private List<PromotionMvo>			prmtList;
	private PrsImplMvo					prsInfo;
	/**
	 * psnIngList and psnList share PsnMvo, and neither is built from the other.
	 */
	private List<PsnMvo>				psnIngList;
	private List<PsnMvo>				psnList;
	private String						qnaUseYn;
	private List<QuestImplMvo>			questList;
	private List<CategoryItemMvo>		recomList;
	private List<CntsRcmdMvo>			recommendList;
	private List<SrvMvo>				srvList;
	private List<PromotionMvo>			subBottomPrmtList;
	private List<PromotionMvo>			subTopPrmtList;
	private List<TodoMvo>				toDoList;
	private String						wlcmSurCd;

	/**
	 * Static accessor for the constant above; it always returns 1.
	 */
	public static long getSerialversionuid() {
		return MainHomeMvo.serialVersionUID;
	}

	public AlrmMvo getAlrmMvo() {
		return this.alrmMvo;
	}

	public List<DashboardCertificateMvo> getCertificateList() {
		return this.certificateList;
	}

	public List<ChnPrgMvo> getChannelList() {
		return this.channelList;
	}

	public String getChngPwPopYn() {
		return this.chngPwPopYn;
	}

	public List<CmtMvo> getCmtList() {
		return this.cmtList;
	}

	public List<CategoryItemMvo> getContentList() {
		return this.contentList;
	}

	public List<PtlLmsCrsItemMvo> getCrsList() {
		return this.crsList;
	}

	public List<DashboardCrtfsInfoMvo> getCrtfsInfoList() {
		return this.crtfsInfoList;
	}

	public DashboardRankMvo getDashboardRankMvo() {
		return this.dashboardRankMvo;
	}

	public String getFileDownloadYn() {
		return this.fileDownloadYn;
	}

	public CrtfsInfoMvo getHisCrtfsInfo() {
		return this.hisCrtfsInfo;
	}

	public CrtfsInfoMvo getIngCrtfsInfo() {
		return this.ingCrtfsInfo;
	}

	public String getMarkanyUseYn() {
		return this.markanyUseYn;
	}

	public String getMblSsoLgnYn() {
		return this.mblSsoLgnYn;
	}

	public String getMdml() {
		return this.mdml;
	}

	public String getMdmu() {
		return this.mdmu;
	}

	public Integer getNoAgrRqrPolyCnt() {
		return this.noAgrRqrPolyCnt;
	}

	public String getPolyPopYn() {
		return this.polyPopYn;
	}

	public List<PopupMvo> getPopupList() {
		return this.popupList;
	}

	public List<PromotionMvo> getPrmtList() {
		return this.prmtList;
	}

	public PrsImplMvo getPrsInfo() {
		return this.prsInfo;
	}

	public List<PsnMvo> getPsnIngList() {
		return this.psnIngList;
	}

	public List<PsnMvo> getPsnList() {
		return this.psnList;
	}

	public String getQnaUseYn() {
		return this.qnaUseYn;
	}

	public List<QuestImplMvo> getQuestList() {
		return this.questList;
	}

	public List<CategoryItemMvo> getRecomList() {
		return this.recomList;
	}

	public List<CntsRcmdMvo> getRecommendList() {
		return this.recommendList;
	}

	public List<SrvMvo> getSrvList() {
		return this.srvList;
	}

	public List<PromotionMvo> getSubBottomPrmtList() {
		return this.subBottomPrmtList;
	}

	public List<PromotionMvo> getSubTopPrmtList() {
		return this.subTopPrmtList;
	}

	public List<TodoMvo> getToDoList() {
		return this.toDoList;
	}

	public String getWlcmSurCd() {
		return this.wlcmSurCd;
	}

	public void setAlrmMvo(AlrmMvo alrmMvo) {
		this.alrmMvo = alrmMvo;
	}

	/**
	 * Setters store the caller's list reference rather than a copy, so later changes to that list
	 * show through this object.
	 */
	public void setCertificateList(List<DashboardCertificateMvo> certificateList) {
		this.certificateList = certificateList;
	}

	public void setChannelList(List<ChnPrgMvo> channelList) {
		this.channelList = channelList;
	}

	public void setChngPwPopYn(String chngPwPopYn) {
		this.chngPwPopYn = chngPwPopYn;
	}

	public void setCmtList(List<CmtMvo> cmtList) {
		this.cmtList = cmtList;
	}

	public void setContentList(List<CategoryItemMvo> contentList) {
		this.contentList = contentList;
	}

	public void setCrsList(List<PtlLmsCrsItemMvo> crsList) {
		this.crsList = crsList;
	}

	/**
	 * Writes only the deprecated crtfsInfoList field; certificateList is separate and this call
	 * leaves it unchanged.
	 */
	public void setCrtfsInfoList(List<DashboardCrtfsInfoMvo> crtfsInfoList) {
		this.crtfsInfoList = crtfsInfoList;
	}

	public void setDashboardRankMvo(DashboardRankMvo dashboardRankMvo) {
		this.dashboardRankMvo = dashboardRankMvo;
	}

	public void setFileDownloadYn(String fileDownloadYn) {
		this.fileDownloadYn = fileDownloadYn;
	}

	public void setHisCrtfsInfo(CrtfsInfoMvo hisCrtfsInfo) {
		this.hisCrtfsInfo = hisCrtfsInfo;
	}

	public void setIngCrtfsInfo(CrtfsInfoMvo ingCrtfsInfo) {
		this.ingCrtfsInfo = ingCrtfsInfo;
	}

	public void setMarkanyUseYn(String markanyUseYn) {
		this.markanyUseYn = markanyUseYn;
	}

	public void setMblSsoLgnYn(String mblSsoLgnYn) {
		this.mblSsoLgnYn = mblSsoLgnYn;
	}

	public void setMdml(String mdml) {
		this.mdml = mdml;
	}

	public void setMdmu(String mdmu) {
		this.mdmu = mdmu;
	}

	/**
	 * Accepts null, which getNoAgrRqrPolyCnt then returns as is.
	 */
	public void setNoAgrRqrPolyCnt(Integer noAgrRqrPolyCnt) {
		this.noAgrRqrPolyCnt = noAgrRqrPolyCnt;
	}

	public void setPolyPopYn(String polyPopYn) {
		this.polyPopYn = polyPopYn;
	}

	public void setPopupList(List<PopupMvo> popupList) {
		this.popupList = popupList;
	}

	public void setPrmtList(List<PromotionMvo> prmtList) {
		this.prmtList = prmtList;
	}

	public void setPrsInfo(PrsImplMvo prsInfo) {
		this.prsInfo = prsInfo;
	}

	public void setPsnIngList(List<PsnMvo> psnIngList) {
		this.psnIngList = psnIngList;
	}

	public void setPsnList(List<PsnMvo> psnList) {
		this.psnList = psnList;
	}

	public void setQnaUseYn(String qnaUseYn) {
		this.qnaUseYn = qnaUseYn;
	}

	public void setQuestList(List<QuestImplMvo> questList) {
		this.questList = questList;
	}

	public void setRecomList(List<CategoryItemMvo> recomList) {
		this.recomList = recomList;
	}

	public void setRecommendList(List<CntsRcmdMvo> recommendList) {
		this.recommendList = recommendList;
	}

	public void setSrvList(List<SrvMvo> srvList) {
		this.srvList = srvList;
	}

	public void setSubBottomPrmtList(List<PromotionMvo> subBottomPrmtList) {
		this.subBottomPrmtList = subBottomPrmtList;
	}

	public void setSubTopPrmtList(List<PromotionMvo> subTopPrmtList) {
		this.subTopPrmtList = subTopPrmtList;
	}

	public void setToDoList(List<TodoMvo> toDoList) {
		this.toDoList = toDoList;
	}

	/**
	 * Like every setter here, stores its value unchecked, null included.
	 */
	public void setWlcmSurCd(String wlcmSurCd) {
		this.wlcmSurCd = wlcmSurCd;
	}
}
