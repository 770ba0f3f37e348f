/*
 * Empty Serializable base class that the holder classes extend.
 */
package com.garvotro.scm.sys.mvo;

import java.io.Serializable;

/**
 * Common parent of the server data classes.
 */
public class CommMvo implements Serializable {

	private static final long serialVersionUID = 1L;

}
