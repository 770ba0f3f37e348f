/*
 * Gathers progress fields into a ContentValues for database writes. Each setter stores one value
 * under a bracketed key, and getValues hands back the live container.
 */
package net.garvotro.libedutto.viewer.epub.db;

import android.content.ContentValues;

import net.garvotro.libedutto.util.TextFormatter;

public class ProgressValues {

    private final ContentValues values;

    public ContentValues getValues() {
        return values;
    }

    public ProgressValues() {
        this.values = new ContentValues();
    }

    public void setRate(int rate) {
        // The square brackets are part of the key string, which SQLite reads as a quoted column
        // name.
        this.values.put("[Rate]", rate);
    }

    public void setProgressCont(String progressCont) {
        this.values.put("[prgsDataCont]", TextFormatter.stringOrDefault(progressCont, ""));
    }

    public void setFstNotPlayTime(String time) {
        this.values.put("[fstNotPlayTime]", TextFormatter.stringOrDefault(time, ""));
    }

    public void setPlayCmptYn(String playCmptYn) {
        this.values.put("[playCmptYn]", TextFormatter.stringOrDefault(playCmptYn, ""));
    }

}
