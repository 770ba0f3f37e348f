/*
 * Holds one URL filter: a non-empty expression string, a filter type parsed from configuration
 * text, and a compiled pattern. The constructor throws IllegalArgumentException for a null or
 * empty expression and for a null or UNKNOWN type. It starts the pattern as ^$, which matches only
 * the empty string, until setPattern supplies the compiled expression; setPattern ignores null.
 */
package com.evtelin.session.core;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Represents a filter as parsed from the properties.
 * Only the pattern may be changed after construction.
 */
public class UrlFilter {
    protected String expression;
    protected UrlFilter.FilterType type;
    protected Pattern pattern;
    public enum FilterType {
        ALL(0),
        SERVER(1),
        FILE(2),
        SERVER_PLUS_FILE(3),
        NONE(4),
        UNKNOWN(-1);
        /**
         * Numeric code fixed per constant, from -1 for UNKNOWN up to 4 for NONE.
         */
        private int code;

        FilterType(int code) {
            this.code = code;
        }

        /**
         * Lowercasing uses the US locale so the result does not depend on the device language;
         * "Server+File" gives SERVER_PLUS_FILE, while null or any unlisted text gives UNKNOWN,
         * which the constructor then rejects.
         */
        public static UrlFilter.FilterType fromString(String string) {
            if (string != null) {
                string = string.toLowerCase(Locale.US);
                if (string.equals("all")) {
                    return UrlFilter.FilterType.ALL;
                }
                if (string.equals("server")) {
                    return UrlFilter.FilterType.SERVER;
                }
                if (string.equals("file")) {
                    return UrlFilter.FilterType.FILE;
                }
                if (string.equals("server+file")) {
                    return UrlFilter.FilterType.SERVER_PLUS_FILE;
                }
                if (string.equals("none")) {
                    return UrlFilter.FilterType.NONE;
                }
            }
            return UrlFilter.FilterType.UNKNOWN;
        }
    }
    public UrlFilter(String expression, UrlFilter.FilterType type) {
        if (expression == null
                || expression.length() == 0
                || type == null
                || type == UrlFilter.FilterType.UNKNOWN) {
            throw new IllegalArgumentException(
                    String.format(
                            "Invalid filter expression ('%s') and/or type ('%s')",
                            expression,
                            type));
        }
        this.expression = expression;
        this.type = type;
        this.pattern = Pattern.compile("^$");
    }

    public String getExpression() {
        return this.expression;
    }

    public void setPattern(Pattern pattern) {
        if (pattern != null) {
            synchronized (this.pattern) {
                this.pattern = pattern;
            }
        }
    }
}
