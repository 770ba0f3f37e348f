/*
 * Serializes a request event into a pipe-delimited record with its escaped name, action, target
 * and up to ten path pieces, followed by duration, session number, event type and code.
 */
package com.c.b.a.a.a.b.a;

import com.evtelin.session.core.ActionEvent;

public class RequestSegment extends ActionEvent {

    public RequestSegment(String name, String parameters, String group, String method, long threadId) {
        super(name, parameters, group, method, threadId);
    }

    @Override
    public StringBuilder describe() {
        StringBuilder sb = new StringBuilder("{o:a");
        sb.append("|vv:2");
        sb.append("|a:" + UrlEscaper.escape(getName()));
        sb.append("|t1:" + getStartTime());
        sb.append("|q4:" + UrlEscaper.escape(action));
        sb.append("|q:" + UrlEscaper.escape(target));
        // Piece zero is skipped; j indexes pieces and i numbers fields, so at most u1 through u10
        // are written.
        String[] segments = path.split("!:-:!");
        int i = 1;
        for(int j = 1; j < segments.length && i <= 10; j++, i++) {
            sb.append("|u" + i + ":" + UrlEscaper.escape(segments[j]));
        }
        sb.append("|z:" + duration);

        sb.append("|s1:" + sessionNumber);
        sb.append("|e:" + getEventType());
        sb.append("|r:" + code);

        sb.append("}");
        return sb;
    }
}
