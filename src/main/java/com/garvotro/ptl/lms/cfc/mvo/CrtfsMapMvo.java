package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a track map list with a certification list. TrkMapMvo here is a different type from the track
 * (CertificateTrackMvo) used by CertificationGuideMvo.
 */
public class CrtfsMapMvo  extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;


	private List<TrkMapMvo> trkMapList;

	 /**
	  * Like the other list fields, this holds the caller's reference and is null until set.
	  */
	 private List<CrtfsMvo> crtfsList;

    public List<CrtfsMvo> getCrtfsList() {
    	 return crtfsList;
     }

     public void setCrtfsList(List<CrtfsMvo> crtfsList) {
    	 this.crtfsList = crtfsList;
     }
	/**
	 * @return trkMapList
	 */
	public List<TrkMapMvo> getTrkMapList() {
		return trkMapList;
	}

	/**
	 * @param trkMapList 설정할 trkMapList
	 */
	public void setTrkMapList(List<TrkMapMvo> trkMapList) {
		this.trkMapList = trkMapList;
	}




}
