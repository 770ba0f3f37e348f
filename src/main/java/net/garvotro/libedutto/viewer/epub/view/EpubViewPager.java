/*
 * A ViewPager that shows one EpubPage per chapter of a ContentInfo. setup must run first, because
 * the adapter, listener and launcher all read the fields it sets. The adapter inflates pages and
 * stores each EpubPage as its view's tag, and only the page at the tracked current index gets a
 * JsBridge and loads content. currentIndex replaces the pager's own position. getCurrentItem
 * returns it and getCurrentPage searches children by it, while onPageSelected updates it, resets
 * the page being left and attaches a fresh bridge to the new one. Touches are never consumed, so
 * pages change only through goToPage calls.
 */
package net.garvotro.libedutto.viewer.epub.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.viewer.epub.bridge.JsBridge;
import net.garvotro.libedutto.viewer.epub.launcher.EpubLauncher;
import net.garvotro.libedutto.viewer.epub.data.ContentInfo;

public class EpubViewPager extends ViewPager {
    private class EpubPagerAdapter extends PagerAdapter {

        public EpubPagerAdapter() {
            super();
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return book.getChapterCount();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent and added by hand; the tag lets getCurrentPage find the
            // EpubPage behind a child view.
            final View view = inflater.inflate(R.layout.sds_elearning_view_epub_page, null);
            container.addView(view);
            final EpubPage page = new EpubPage(view, activity, book, position);
            view.setTag(page);

            // Only the current position gets a bridge and loads content; other pages the pager
            // creates stay unloaded until they are selected.
            if (getCurrentItem() == position) {
                page.attachJsBridge(new JsBridge(activity, EpubViewPager.this, book));
                page.setPageIndex(position);
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // The object is the view that instantiateItem returned.
            return view.equals(object);
        }

    }

    public interface OnOsdClickListener {
        void onOsdClick();
    }

    private Activity activity;

    private int currentIndex;

    private ContentInfo book;

    private EpubLauncher navigator;

    private OnOsdClickListener osdClickListener;

    private final OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            Log.d("EpubViewPager", position + " ");
        }

        @Override
        public void onPageSelected(final int position) {
            // Chapter number 101 marks each selected page as played.
            if (book.getChNo() == 101) {
                prefetchPage(position);
            }

            // Read before currentIndex changes, since getCurrentPage looks pages up by that index.
            final EpubPage previousPage = getCurrentPage();

            currentIndex = position;
            final EpubPage currentPage = getCurrentPage();
            if (currentPage != null) {
                // The page being left is cleared, and its cover is restored to full opacity,
                // undoing fitWebView's fade so the cover shows again when that page comes back.
                if (previousPage.getWebView() != null) {
                    previousPage.getWebView().clearCache(true);
                    previousPage.getWebView().clearHistory();
                    previousPage.getWebView().clearView();
                    previousPage.getWebView().setVisibility(GONE);
                }
                if (previousPage.getCoverImage() != null) {
                    previousPage.getCoverImage().setAlpha(1.0f);
                    previousPage.getCoverImage().setVisibility(VISIBLE);
                }
                // Every selection creates a new bridge for the page.
                currentPage.attachJsBridge(new JsBridge(activity, EpubViewPager.this, book));
                currentPage.setPageIndex(currentIndex);
            }

        }

        @Override
        public void onPageScrollStateChanged(final int state) {
        }
    };

    public EpubViewPager(final Context context) {
        super(context);
    }

    public EpubViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Progress is saved only when markPlayed returns true, as position plus one; position 3 saves
     * 4.
     */
    private void prefetchPage(final int position) {
        final boolean played = book.markPlayed(position);
        if (played) {
            navigator.saveProgress(book, position + 1);
        }

    }

    public void goToNextPage() {
        final int pageIndex = getCurrentItem() + 1;
        if (pageIndex < book.getChapterCount()) {
            goToPage(pageIndex);
        }
    }

    /**
     * For index 0 with no adapter, setCurrentItem is never called, so onPageSelected cannot mark
     * the page; it is marked here instead.
     */
    public void goToPage(final int index) {
        if (index == 0) {
            prefetchPage(index);
        }
        if (getAdapter() == null) {
            // Set before the adapter, so instantiateItem's getCurrentItem check matches the target
            // page and loads it.
            currentIndex = index;

            setAdapter(new EpubPagerAdapter());

            if (index != 0) {
                setCurrentItem(index, true);
            }
        } else {
            setCurrentItem(index, true);
        }
    }

    /**
     * Does nothing when the current page has not been instantiated.
     */
    public void setPageSize(int width, int height) {
        EpubPage page = getCurrentPage();
        if (page != null)
            page.fitWebView(width, height);
    }

    public void openUrl(final String url) {
        navigator.requestPlayer(this, url, book.getChNid());
    }

    public void setup(final BaseActivity activity, final ContentInfo book) {
        this.book = book;
        this.activity = activity;
        this.navigator = new EpubLauncher(activity);
        this.currentIndex = 0;
        setOnPageChangeListener(pageChangeListener);
    }

    public void goToPreviousPage() {
        final int pageIndex = getCurrentItem() - 1;
        if (pageIndex >= 0) {
            goToPage(pageIndex);
        }
    }

    public void preloadPage(final int position) {
        prefetchPage(position);
    }

    public void hideCurrentPage() {
        EpubPage currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.hideWebView();
        }
    }

    public void showCurrentPage() {
        EpubPage currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.showWebView();
        }
    }

    /**
     * goToNextPage and goToPreviousPage step from this tracked index, not from the pager's
     * internal position.
     */
    @Override
    public int getCurrentItem() {
        return currentIndex;
    }

    /**
     * Returns null when no child carries the current index, for example before the adapter has
     * created it.
     */
    public EpubPage getCurrentPage() {
        for (int i = 0; i < getChildCount(); i++) {
            EpubPage child = (EpubPage) getChildAt(i).getTag();
            if (child.getPageIndex() == currentIndex) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Every ACTION_UP reports an OSD click; returning false lets the touch reach the child
        // WebView.
        if (MotionEvent.ACTION_UP == ev.getAction() && osdClickListener != null) {
            osdClickListener.onOsdClick();
        }
        return false;
    }

    /**
     * Neither touch handler calls super, so the pager never handles swipes itself.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        return false;
    }

    public void setOnOsdClickListener(final OnOsdClickListener listener) {
        osdClickListener = listener;
    }

}
