/*
 * Base for the reader's control sets: it keeps the activity, the content and a zero-based current
 * page, and leaves showing or hiding the overlay to subclasses. Subclasses override setPosition to
 * redraw. syncPage goes through setPosition, so a page set after a rotation also updates their
 * views.
 */
package net.garvotro.libedutto.viewer.epub.view.player;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.viewer.epub.data.ContentInfo;

/**
 * The controls over an ePub: which page they stand on, and their on-screen display (OSD), which a
 * tap on the page shows or hides.
 */
public abstract class PlayerControls {

    /** Told when the reader asks for the clip maker and when the clip maker closes. */
    public interface ClipCallback {
        void onClipRequested();

        void onClipClosed();
    }

    protected final BaseActivity activity;
    protected final ContentInfo content;
    /**
     * Zero-based page index; in this class it is written only through setPosition.
     */
    protected int position;

    protected PlayerControls(BaseActivity activity, ContentInfo content) {
        this.activity = activity;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** After a rotation the pager is read again: the controls follow its current page. */
    public void syncPage(int page) {
        setPosition(page);
    }

    public abstract void toggleOsd();
}
