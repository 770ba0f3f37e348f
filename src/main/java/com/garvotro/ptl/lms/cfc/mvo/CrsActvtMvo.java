package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Describes one course activity row. Its fields are indented more deeply than the accessor pair
 * below, but the nesting is the same.
 */
public class CrsActvtMvo extends CommMvo  implements Serializable {


	private static final long serialVersionUID = 1L;

		private Integer crsNid;
		private Integer actvtImplNid;
		private String actvtTypCd;

		private String actvtTypNm;//활동구분명

		private String cntsTypCd;

		private String actvtImplNm;

		private String esstYn;

		private String ptRfctYn;
		/**
		 * Kept as a nullable Integer, so an unset ratio reads as null rather than zero; callers
		 * doing arithmetic must handle that.
		 */
		private Integer ptRfctRatio;
		private String actvtComplNm;
		private String actvtComplStdCd;
		/**
		 * Stored as a String even though the name suggests points, so numeric comparison needs
		 * explicit parsing by the caller.
		 */
		private String actvtComplStdPt;

	/**
	 * Second accessor pair for actvtComplNm under a different property name. Setting either name
	 * changes the value read by both getActComplStdNm and getActvtComplNm.
	 */
	public String getActComplStdNm() {
	    	return actvtComplNm;
	    }

	public void setActComplStdNm(String actvtComplNm) {
	    	this.actvtComplNm = actvtComplNm;
	    }

		/**
		 * @return crsNid
		 */
		public Integer getCrsNid() {
			return crsNid;
		}

		/**
		 * @param crsNid 설정할 crsNid
		 */
		public void setCrsNid(Integer crsNid) {
			this.crsNid = crsNid;
		}

		/**
		 * @return actvtImplNid
		 */
		public Integer getActvtImplNid() {
			return actvtImplNid;
		}

		/**
		 * @param actvtImplNid 설정할 actvtImplNid
		 */
		public void setActvtImplNid(Integer actvtImplNid) {
			this.actvtImplNid = actvtImplNid;
		}

		/**
		 * @return actvtTypCd
		 */
		public String getActvtTypCd() {
			return actvtTypCd;
		}

		/**
		 * @param actvtTypCd 설정할 actvtTypCd
		 */
		public void setActvtTypCd(String actvtTypCd) {
			this.actvtTypCd = actvtTypCd;
		}

		/**
		 * @return cntsTypCd
		 */
		public String getCntsTypCd() {
			return cntsTypCd;
		}

		/**
		 * @param cntsTypCd 설정할 cntsTypCd
		 */
		public void setCntsTypCd(String cntsTypCd) {
			this.cntsTypCd = cntsTypCd;
		}

		/**
		 * @return actvtImplNm
		 */
		public String getActvtImplNm() {
			return actvtImplNm;
		}

		/**
		 * @param actvtImplNm 설정할 actvtImplNm
		 */
		public void setActvtImplNm(String actvtImplNm) {
			this.actvtImplNm = actvtImplNm;
		}


		/**
		 * @return actvtTypNm
		 */
		public String getActvtTypNm() {
			return actvtTypNm;
		}

		/**
		 * @param actvtTypNm 설정할 actvtTypNm
		 */
		public void setActvtTypNm(String actvtTypNm) {
			this.actvtTypNm = actvtTypNm;
		}

		/**
		 * @return esstYn
		 */
		public String getEsstYn() {
			return esstYn;
		}

		/**
		 * @param esstYn 설정할 esstYn
		 */
		public void setEsstYn(String esstYn) {
			this.esstYn = esstYn;
		}

		/**
		 * @return ptRfctYn
		 */
		public String getPtRfctYn() {
			return ptRfctYn;
		}

		/**
		 * @param ptRfctYn 설정할 ptRfctYn
		 */
		public void setPtRfctYn(String ptRfctYn) {
			this.ptRfctYn = ptRfctYn;
		}

		/**
		 * @return ptRfctRatio
		 */
		public Integer getPtRfctRatio() {
			return ptRfctRatio;
		}

		/**
		 * @param ptRfctRatio 설정할 ptRfctRatio
		 */
		public void setPtRfctRatio(Integer ptRfctRatio) {
			this.ptRfctRatio = ptRfctRatio;
		}

		/**
		 * @return actvtComplNm
		 */
		public String getActvtComplNm() {
			return actvtComplNm;
		}

		/**
		 * @param actvtComplNm 설정할 actvtComplNm
		 */
		public void setActvtComplNm(String actvtComplNm) {
			this.actvtComplNm = actvtComplNm;
		}

		/**
		 * @return actvtComplStdCd
		 */
		public String getActvtComplStdCd() {
			return actvtComplStdCd;
		}

		/**
		 * @param actvtComplStdCd 설정할 actvtComplStdCd
		 */
		public void setActvtComplStdCd(String actvtComplStdCd) {
			this.actvtComplStdCd = actvtComplStdCd;
		}

		/**
		 * @return actvtComplStdPt
		 */
		public String getActvtComplStdPt() {
			return actvtComplStdPt;
		}

		/**
		 * @param actvtComplStdPt 설정할 actvtComplStdPt
		 */
		public void setActvtComplStdPt(String actvtComplStdPt) {
			this.actvtComplStdPt = actvtComplStdPt;
		}
	}
