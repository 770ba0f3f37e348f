/*
 * Adds nothing but a fixed serialVersionUID to what it inherits from CommMvo.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class NotiListMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

}
