/*
 * Serializes a value event into one brace-wrapped record of pipe-separated key:value fields.
 * Free-text fields are escaped so their characters cannot break the record's delimiters.
 */
package com.c.b.a.a.a.b.a;

import com.evtelin.session.core.ValueEvent;

public class ActionSegment extends ValueEvent {

    public ActionSegment(String name, String parameters, String group, long threadId, boolean recordTiming) {
        super(name, parameters, group, threadId);
    }

    @Override
    public StringBuilder describe() {
        StringBuilder sb = new StringBuilder("{o:a");

        sb.append("|vv:2");
        sb.append("|a:" + UrlEscaper.escape(getName()));
        sb.append("|g:" + category);
        sb.append("|h:" + label);
        sb.append("|t1:" + getStartTime());
        sb.append("|q5:0");
        sb.append("|q:" + UrlEscaper.escape(target));
        if (path != null) {
            // The piece before the first separator is skipped and later pieces become u1 to u10,
            // so "x!:-:!a!:-:!b" yields |u1:a|u2:b and an eleventh piece is dropped.
            String[] segments = path.split("!:-:!");
            int i = 1;
            for(; i < segments.length && i <= 10; i++) {
                sb.append("|u" + i + ":" + UrlEscaper.escape(segments[i]));
            }
        }
        sb.append("|z:" + duration);

        sb.append("|s1:" + sessionNumber);
        sb.append("|e:" + getEventType());
        sb.append("|r:" + code);
        sb.append("}");
        return sb;
    }
}
