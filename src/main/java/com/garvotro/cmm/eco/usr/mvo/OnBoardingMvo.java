/*
 * Describes one onboarding record as a serializable bean: identifiers for the record,
 * organization, tenant, nation and file, a display order, a version sequence, language codes,
 * several String flags, an image count and a list of OnBoardingImgMvo entries. The getters and
 * setters move values in and out unchanged, with no validation.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class OnBoardingMvo extends CommMvo implements Serializable {
        
	private static final long serialVersionUID = 1L;
        
        private Integer onbrdNid;
        private Integer orgNid;
        private String tenantId;
        /**
         * Integer, so an unset order is null, and any code that sorts on it must handle null
         * before unboxing.
         */
        private Integer dispOrd;
        private String onbrdUseYn;
        private String useYn;
    	private Integer natNid;
        private String natCd;
        private String repLangCd;
        private String langCd;
        /**
         * Null until set; no ordering between versions is enforced here.
         */
        private Integer verSeq;
        private String epsrYn;
        private Integer fileNid;
        /**
         * Nothing ties this count to the size of onBrdImgList; the two are set independently and
         * can disagree.
         */
        private Integer imgFgr;
        
        private List<OnBoardingImgMvo> onBrdImgList;

		public Integer getDispOrd() {
			return dispOrd;
		}

		public String getEpsrYn() {
			return epsrYn;
		}

		public Integer getFileNid() {
			return fileNid;
		}

		public Integer getImgFgr() {
			return imgFgr;
		}

		public String getLangCd() {
			return langCd;
		}

		public String getNatCd() {
			return natCd;
		}

		public Integer getNatNid() {
			return natNid;
		}

		/**
		 * Returns the stored list itself, not a copy, or null if it was never set.
		 */
		public List<OnBoardingImgMvo> getOnBrdImgList() {
			return onBrdImgList;
		}

		public Integer getOnbrdNid() {
			return onbrdNid;
		}

		public String getOnbrdUseYn() {
			return onbrdUseYn;
		}

		public Integer getOrgNid() {
			return orgNid;
		}

		public String getRepLangCd() {
			return repLangCd;
		}

		public String getTenantId() {
			return tenantId;
		}

		public String getUseYn() {
			return useYn;
		}

		public Integer getVerSeq() {
			return verSeq;
		}

		public void setDispOrd(Integer dispOrd) {
			this.dispOrd = dispOrd;
		}

		public void setEpsrYn(String epsrYn) {
			this.epsrYn = epsrYn;
		}

		public void setFileNid(Integer fileNid) {
			this.fileNid = fileNid;
		}

		public void setImgFgr(Integer imgFgr) {
			this.imgFgr = imgFgr;
		}

		public void setLangCd(String langCd) {
			this.langCd = langCd;
		}

		public void setNatCd(String natCd) {
			this.natCd = natCd;
		}

		public void setNatNid(Integer natNid) {
			this.natNid = natNid;
		}

		/**
		 * Keeps the caller's list reference, so later edits the caller makes are visible through
		 * this bean.
		 */
		public void setOnBrdImgList(List<OnBoardingImgMvo> onBrdImgList) {
			this.onBrdImgList = onBrdImgList;
		}

		public void setOnbrdNid(Integer onbrdNid) {
			this.onbrdNid = onbrdNid;
		}

		public void setOnbrdUseYn(String onbrdUseYn) {
			this.onbrdUseYn = onbrdUseYn;
		}

		public void setOrgNid(Integer orgNid) {
			this.orgNid = orgNid;
		}

		public void setRepLangCd(String repLangCd) {
			this.repLangCd = repLangCd;
		}

		public void setTenantId(String tenantId) {
			this.tenantId = tenantId;
		}

		public void setUseYn(String useYn) {
			this.useYn = useYn;
		}

		public void setVerSeq(Integer verSeq) {
			this.verSeq = verSeq;
		}
        
        

}
