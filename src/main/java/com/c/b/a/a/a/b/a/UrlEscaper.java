package com.c.b.a.a.a.b.a;

/**
 * This helper class replaces characters which are used as delimiters for segment and fields in
 * a segment with other characters.
 */
public class UrlEscaper {
    public static String escape(String value) {
        // The % replacement comes last, so percent signs from the earlier substitutions are not
        // rewritten. A null value is returned unchanged.
        return value!=null?value
                .replace("|","#$#")
                .replace(":","$*$")
                .replace("{","@#@")
                .replace("}","*@*")
                .replace("&","!*!")
                .replace("%","$!$"):value;
    }
}
