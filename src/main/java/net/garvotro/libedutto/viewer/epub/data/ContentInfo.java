/*
 * Holds the state of one content item and chapter, and derives file paths and per-chapter progress
 * for the viewer. It is built with identifiers and a root path. loadEpub then supplies the content
 * record and its progress data, and setChapterPaths supplies the chapter list. setChapterPaths
 * depends on the progress data, so it must follow loadEpub. The progress text keeps one character
 * per chapter, 'N' for not played and 'Y' once markPlayed flags it. The bridge reads it to start
 * each page, and toParams turns the identifiers into request parameters.
 */
package net.garvotro.libedutto.viewer.epub.data;

import com.garvotro.cms.eco.epb.mvo.EpubMvo;
import com.garvotro.cms.eco.prg.mvo.PrgsMvo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.TextFormatter;

public class ContentInfo implements Serializable {

    private final int cntsNid;
    /**
     * Shared with callers through getProgress, so markPlayed and setChapterPaths change the same
     * object that the bridge reads.
     */
    private PrgsMvo progress;
    private String cntsFilePath;
    private String cntsBase;
    private boolean complete;
    private boolean resumable = false;
    private EpubMvo epub;
    private final int chNid;
    private String rootPath;
    private List<String> chapterPaths;
    private List<String> thumbnailPaths;
    private String title;
    private final String chTitle;
    private String sourceUrl;
    private final int chNo;
    private final boolean absolutePath;
    private final int lastIdx;

    public ContentInfo(int cntsNid, int chNid, String chTitle, String rootPath, int chNo) {

        this.cntsNid = cntsNid;
        this.chNid = chNid;
        this.chTitle = chTitle;
        this.chNo = chNo;
        this.absolutePath = false;
        this.lastIdx = -1;
        // Every occurrence of "/frt" is removed, so "/srv/frt/books/" becomes "/srv/books/".
        this.rootPath = rootPath.replace("/frt", "");
        this.resumable = false;
    }

    private void updateResumable(String prgs, int resumeIdx) {
        // Requires non-blank progress text and an index above 0. Index 0 is the first page, so
        // there is nothing to resume from.
        this.resumable = !TextFormatter.isBlank(prgs) && resumeIdx > 0;
    }

    // each chapter's thumbnail lives in images/<chapter file name>/thumbnail.jpg
    private void buildThumbnailPaths() {

        this.thumbnailPaths = new ArrayList<>();

        for (int i = 0; i < this.chapterPaths.size(); i ++) {
            // Trace: "content/ch01.xhtml" splits into ["", "ch01.xhtml"] and keeps the last part.
            // The ".xhtml" split then leaves "ch01", giving
            // "OEBPS/content/images/ch01/thumbnail.jpg". Both splits take regular expressions, so
            // the dot in ".xhtml" matches any character.
            String[] s = this.chapterPaths.get(i).split("content/");
            String fileName = s[s.length - 1];
            String folderName = fileName.split(".xhtml")[0];
            thumbnailPaths.add("OEBPS/content/images/" + folderName + "/thumbnail.jpg");
        }
    }

    public EpubMvo getEpub() {
        return epub;
    }

    public void loadEpub(EpubMvo item) {
        epub = item;
        cntsFilePath = epub.getCntsFilePathNm();
        cntsBase = "";
        progress = epub.getPrgsData();

        // progress must be assigned first, because getResumeIndex reads it.
        int resumeIdx = getResumeIndex();
        updateResumable(progress.getPrgsCont(), resumeIdx);
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public String getChapterPath(int i) {

        return getFilePath() + "OEBPS/" + chapterPaths.get(i);
    }

    public String getThumbnailPath(int i) {

        return getFilePath() + thumbnailPaths.get(i);
    }

    public ApiRequest toParams() {

        ApiRequest request = new ApiRequest();
        request.put("cntsNid", cntsNid);
        request.put("chNid", chNid);
        // prgsSaveYn is only sent once loadEpub has supplied progress.
        if (progress != null)
            request.put("prgsSaveYn", progress.getPrgsSaveYn());

        return request;
    }

    public int getCntsNid() {
        return cntsNid;
    }

    public void setChapterPaths(List<String> chapters) {

        this.chapterPaths = chapters;
        buildThumbnailPaths();

        // Pads the progress text with 'N' up to the chapter count: blank text with 3 chapters
        // becomes "NNN", and "YN" with 4 chapters becomes "YNNN". Text already that long or longer
        // is left as it is.
        if (TextFormatter.isBlank(this.progress.getPrgsCont())) {
            this.progress.setPrgsCont("");
            for (int i = 0; i < this.chapterPaths.size(); i ++)
                progress.setPrgsCont(progress.getPrgsCont() + "N");
        } else {
            for (int i = progress.getPrgsCont().length(); i < this.chapterPaths.size(); i ++)
                progress.setPrgsCont(progress.getPrgsCont() + "N");
        }
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public boolean markPlayed(int idx) {

        // idx must lie within the progress text, which setChapterPaths pads to the chapter count.
        // Always returns true.
        char[] cc = progress.getPrgsCont().toCharArray();
        cc[idx] = 'Y';

        String result = String.valueOf(cc);
        progress.setPrgsCont(result);
        return true;
    }

    public int getChNid() {
        return chNid;
    }

    public String getChTitle() {
        return chTitle;
    }

    public int getChNo() {
        return chNo;
    }

    public String getFilePath() {
        // The only constructor fixes absolutePath to false, so this always returns rootPath +
        // cntsFilePath.
        return absolutePath ? cntsFilePath : rootPath + cntsFilePath;
    }

    public PrgsMvo getProgress() {
        return progress;
    }

    public int getChapterCount() {
        return chapterPaths.size();
    }

    public List<String> getThumbnailPaths() {
        return thumbnailPaths;
    }

    public boolean isAbsolutePath() {
        return absolutePath;
    }

    public int getLastIdx() {
        return lastIdx;
    }

    public String getTitle() {
        return title;
    }

    public boolean isResumable() {
        return resumable;
    }

    public int getResumeIndex() {
        int resumeIdx = 0;
        if (progress != null) {
            if (progress.getLastPlayLocIdx() != null) {
                // An explicit index takes priority over the figure. The figure is 1-based, so a
                // figure of 3 gives index 2. With neither field set, or no progress, the index is
                // 0.
                resumeIdx = progress.getLastPlayLocIdx();
            }
            else if (progress.getLastPlayLocFgr() != null) {
                resumeIdx = progress.getLastPlayLocFgr().intValue() - 1;
            }
        }

        return resumeIdx;
    }

    public boolean isComplete() {
        return complete;
    }

}
