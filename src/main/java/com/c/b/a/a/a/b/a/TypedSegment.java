/*
 * Serializes a single typed event into a pipe-delimited record whose middle fields depend on the
 * event's code. It then appends duration, session number, event type and code.
 */
package com.c.b.a.a.a.b.a;

import com.evtelin.session.core.Event;

public class TypedSegment extends Event {
    public TypedSegment(String name, int type, long timestamp) {
        super(name, type, timestamp);
    }

    @Override
    public StringBuilder describe() {
        StringBuilder sb = new StringBuilder("{o:a");
        sb.append("|vv:2");
        sb.append("|a:" + UrlEscaper.escape(getName()));
        // For example, code 12 writes b and q2 from value plus t1 and q1. Codes 25 and 27 share a
        // branch with b fixed at 0, and any unlisted code emits only the name and the common tail.
        switch (code) {
            case 10:
                sb.append("|b:" + getStartTime());
                break;
            case 1:
                sb.append("|q4:" + UrlEscaper.escape(value));
                sb.append("|t1:" + getStartTime());
                break;
            case 12:
                sb.append("|b:" + value);
                sb.append("|t1:" + getStartTime());
                sb.append("|q1:" + UrlEscaper.escape(getName()));
                sb.append("|q2:" + value);
                break;
            case 25:
            case 27:
                sb.append("|b:0");
                sb.append("|t1:" + getStartTime());
                sb.append("|q1:" + UrlEscaper.escape(getName()));
                sb.append("|q2:" + value);
                break;
            default:
                break;
        }

        sb.append("|z:" + duration);
        sb.append("|s1:" + sessionNumber);

        sb.append("|e:" + getEventType());
        sb.append("|r:" + code);

        sb.append("}");

        return sb;
    }
}
