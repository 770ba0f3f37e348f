/*
 * Declares no fields; it carries only what CommMvo declares, which is nothing.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

/**
 * Answer to an enrolment or its cancellation.
 */
public class EntrnResMvo extends CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

}
