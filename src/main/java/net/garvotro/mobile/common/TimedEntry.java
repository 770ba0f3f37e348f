/*
 * Holds a string name and value with a long timestamp, set and read through plain accessors with
 * no checks; the timestamp reads 0 until setTimestamp is called.
 */
package net.garvotro.mobile.common;

public class TimedEntry {
    private String name;
    private String value;
    private long timestamp;

    public String getName() {
        return this.name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
