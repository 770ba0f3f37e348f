/*
 * Bundles one CrtfsInfoMvo, one CertificateTrackMvo and four lists into a single carrier: two
 * lists of CrtfsMvo, one of LevelHisMvo and one of CertificateLevelMvo. No field is derived from
 * another, and each starts as null.
 */
package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.ptl.lms.crt.mvo.CertificateLevelMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateTrackMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

public class CrtfsMyInfoMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

	//	트랙 레벨 자격증 정보 담고있는 객체
	private CrtfsInfoMvo crtfsInfoMvo;

	//	트랙 정보
	private CertificateTrackMvo trkMvo;

	//	레벨 리스트
	private List<LevelHisMvo> lvHisMvoList;
	//	자격증 리스트
	private List<CrtfsMvo> crtfsListForHis;

	//	자격증 리스트
	private List<CrtfsMvo> crtfsList;

	/**
	 * Uses CertificateLevelMvo, which differs from the LevelHisMvo used for lvHisMvoList above.
	 */
	private List<CertificateLevelMvo> lvMvoList;

	public List<CertificateLevelMvo> getLvMvoList() {
		return lvMvoList;
	}
	public void setLvMvoList(List<CertificateLevelMvo> lvMvoList) {
		this.lvMvoList = lvMvoList;
	}

	 public CertificateTrackMvo getTrkMvo() {
	    	return trkMvo;
	    }

	    public void setTrkMvo(CertificateTrackMvo trkMvo) {
			this.trkMvo = trkMvo;
		}

	    /**
	     * Returns crtfsList, not crtfsListForHis; the two share the type CrtfsMvo but are never
	     * filled from each other, so a caller that set only one gets null from the other.
	     */
	    public List<CrtfsMvo> getCrtfsList() {
	    	return crtfsList;
	    }

	    public void setCrtfsList(List<CrtfsMvo> crtfsList) {
			this.crtfsList = crtfsList;
		}

	    public List<CrtfsMvo> getCrtfsListForHis() {
	    	return crtfsListForHis;
	    }

	    public void setCrtfsListForHis(List<CrtfsMvo> crtfsListForHis) {
			this.crtfsListForHis = crtfsListForHis;
		}

	    public List<LevelHisMvo> getLvHisMvoList() {
	    	return lvHisMvoList;
	    }

	    public void setLvHisMvoList(List<LevelHisMvo> lvHisMvoList) {
			this.lvHisMvoList = lvHisMvoList;
		}

	    public CrtfsInfoMvo getCrtfsInfoMvo() {
			return crtfsInfoMvo;
		}

		/**
		 * Stored as given, null included; nothing copies its trk or lv values into the other
		 * fields here, so they must be set separately.
		 */
		public void setCrtfsInfoMvo(CrtfsInfoMvo crtfsInfoMvo) {
			this.crtfsInfoMvo = crtfsInfoMvo;
		}


}
