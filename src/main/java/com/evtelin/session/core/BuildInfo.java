/*
 * Holds fixed build metadata in private static fields that have no accessors; only isDebugBuild is
 * public, and it always returns false.
 */
package com.evtelin.session.core;

import java.util.Date;

public class BuildInfo {
    private static Date buildDate = new Date(1462823387616L);
    private static String companyMail = new String("${version.companymail}");
    private static String companyUrl = new String("${version.companyURL}");
    private static String company = new String("${version.company}");
    private static String timestamp = new String("${TSTAMP}");
    private static String copyright = new String("${version.copyright}");
    private static String version = new String("6.3.4");

    public static final boolean isDebugBuild() {
        return false;
    }

}
