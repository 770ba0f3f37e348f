/*
 * Adds a title and clip bar and a page-slider bar around the EpubViewPager by inserting them into
 * the pager's parent. A user drag moves the pager, and a page chosen in the pager updates
 * position, slider and text through setPosition. setRange sets the page limits, and clamp pulls a
 * drag, a swipe or startAt back inside them. A swipe that lands outside is sent to the nearest end
 * instead of being recorded. toggleOsd shows or hides both bars together.
 */
package net.garvotro.libedutto.viewer.epub.view.player;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.viewer.epub.data.ContentInfo;
import net.garvotro.libedutto.viewer.epub.view.EpubViewPager;

/**
 * The reader's controls: a top bar with the title and the clip button (hidden when clips are
 * off) and a bottom bar with a page slider and "page / pages". A range set by setRange keeps the
 * reader between its first and last page.
 */
public class ThumbnailPlayerControls extends PlayerControls {

    private final EpubViewPager viewPager;
    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final SeekBar pageSlider;
    private final TextView pageText;
    private int rangeStart = 0;
    /**
     * A rangeEnd below rangeStart means no upper bound, so the defaults leave only the lower bound
     * 0.
     */
    private int rangeEnd = -1;

    public ThumbnailPlayerControls(BaseActivity activity, EpubViewPager viewPager, ContentInfo content, final ClipCallback callback, boolean resumable, boolean hideClip) {
        super(activity, content);
        this.viewPager = viewPager;

        topBar = new LinearLayout(activity);
        TextView titleText = new TextView(activity);
        titleText.setText(content.getTitle());
        topBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button clipButton = new Button(activity);
        clipButton.setText(R.string.screens_clip_make);
        clipButton.setVisibility(hideClip ? View.GONE : View.VISIBLE);
        clipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClipRequested();
            }
        });
        topBar.addView(clipButton);

        bottomBar = new LinearLayout(activity);
        pageSlider = new SeekBar(activity);
        pageSlider.setMax(Math.max(content.getChapterCount() - 1, 0));
        pageSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the pager; the setProgress call in setPosition comes back
                // here with fromUser false, which keeps the two from looping.
                if (fromUser) {
                    ThumbnailPlayerControls.this.viewPager.goToPage(clamp(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bottomBar.addView(pageSlider, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pageText = new TextView(activity);
        bottomBar.addView(pageText);

        // The reader's layout is a column: the bars go above and below the pages.
        ViewGroup column = (ViewGroup) viewPager.getParent();
        column.addView(topBar, 0);
        column.addView(bottomBar);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // A page outside the range is redirected, and the redirected selection then
                // arrives inside it and is recorded, so a swipe never leaves position out of
                // range.
                if (page != clamp(page)) {
                    ThumbnailPlayerControls.this.viewPager.goToPage(clamp(page));
                } else {
                    setPosition(page);
                }
            }
        });
    }

    private int clamp(int page) {
        // With range 3..7, page 9 gives 7 and page 1 gives 3; with the defaults 0 and -1, page 9
        // stays 9.
        if (rangeEnd >= rangeStart && page > rangeEnd) {
            return rangeEnd;
        }
        return Math.max(page, rangeStart);
    }

    /** Opens the reader on a page. */
    public void startAt(int page) {
        // Clamps first, then moves the pager and sets position directly as well.
        page = clamp(page);
        viewPager.goToPage(page);
        setPosition(page);
    }

    public void setRange(int start, int end) {
        // The current page is not clamped here; the limits apply from the next drag, swipe or
        // startAt.
        rangeStart = start;
        rangeEnd = end;
    }

    @Override
    public void setPosition(int position) {
        super.setPosition(position);
        pageSlider.setProgress(position);
        // The page text is one-based, e.g. position 0 with 12 chapters gives "1 / 12".
        pageText.setText((position + 1) + " / " + content.getChapterCount());
    }

    @Override
    public void toggleOsd() {
        // The top bar's state decides the new visibility for both bars, so the two always switch
        // together.
        int visibility = topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        topBar.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
    }
}
