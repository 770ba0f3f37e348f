/*
 * Plain mutable holder for a program's title, count, summary and URL; each field keeps its default
 * (null or 0) until its setter is called, and no setter checks its argument.
 */
package net.garvotro.mobile.program.data;

public class ProgramData {
    private String title;
    private int count;
    private String summary;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
