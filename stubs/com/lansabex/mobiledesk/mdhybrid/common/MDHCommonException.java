package com.lansabex.mobiledesk.mdhybrid.common;

/** Stand-in for the hybrid web container's exception that carries a result code for the page. */
public class MDHCommonException extends Exception {
    private final int errorCode;

    public MDHCommonException(int errorCode) {
        super("error code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
