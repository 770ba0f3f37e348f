/*
 * Declares no fields beyond those of CommMvo, which has none.
 */
package com.garvotro.ptl.lms.cfc.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Track map entry of a certification map.
 */
public class TrkMapMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

}
