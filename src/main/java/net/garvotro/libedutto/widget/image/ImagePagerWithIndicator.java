/*
 * Compound view that joins a ViewPager of images with a circle page indicator, both inflated from
 * one layout into this view. It uses a rect-style ImageCarouselAdapter, and every setPager variant
 * ends in setPager, which swaps the list, sizes the indicator, moves it to the first dot and hides
 * the whole view when the list is empty. A page change updates the indicator, while clicks and
 * scroll events go to an optional PageClickListener. In the layout editor no children are built,
 * so the public methods only work at runtime.
 */
package net.garvotro.libedutto.widget.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.widget.CircleIndicator;

public class ImagePagerWithIndicator extends LinearLayout {

    private PageClickListener pageClickListener;
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private ImageCarouselAdapter imageAdapter;

    public ImagePagerWithIndicator(Context context) {
        super(context);

        // Skipped in edit mode, which leaves viewPager, indicator and imageAdapter null.
        if (!isInEditMode()) {
            initViews();
        }
    }

    public ImagePagerWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            initViews();
        }
    }

    public ImagePagerWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            initViews();
        }
    }

    // init views
    private void initViews() {
        // attachToRoot true places the layout's children inside this LinearLayout, so root is this
        // view itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_pager_with_indicator, this, true);

        viewPager = (ViewPager) root.findViewById(R.id.view_pager);
        indicator = (CircleIndicator) root.findViewById(R.id.pager_indicator);

        setupPager();
    }

    private void setupPager() {
        imageAdapter = new ImageCarouselAdapter(getContext());
        // Rectangular pages are the default; setCircleStyle can switch the adapter afterward.
        imageAdapter.setRectStyle();

        viewPager.setAdapter(imageAdapter);

        // The clicked view is ignored, and the index reported is the pager's current item.
        imageAdapter.setItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(viewPager.getCurrentItem());
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll frame with the index of the leftmost visible page, not
                // just once per page change.
                if (pageClickListener != null) {
                    pageClickListener.onPageScrolled(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setCircleStyle() {
        // The adapter reads its style only when it creates pages, so the change affects pages
        // built after this call.
        imageAdapter.setCircleStyle();
    }

    public void clearPager() {
        List<String> emptyList = new ArrayList<>();
        imageAdapter.setImages(emptyList);
    }

    /**
     * Copies the adapter's current list into a new String array of the same length.
     */
    public String[] getList() {
        List<String> lists = imageAdapter.getImages();
        Object[] objs = lists.toArray();
        return Arrays.copyOf(objs, objs.length, String[].class);
    }

    public void setOnPageClickListener(PageClickListener listener) {
        pageClickListener = listener;
    }

    public void setPager(List<String> images) {
        imageAdapter.setImages(images);

        // Radius and gap come from dimension resources; the page count is set even when the list
        // is empty.
        indicator.setPageInfo(images.size(),
                getResources().getDimension(R.dimen.common_circle_indicator_radius),
                getResources().getDimension(R.dimen.common_circle_indicator_gap));

        if (!images.isEmpty()) {
            // Puts the indicator on the first dot whenever a non-empty list arrives.
            indicator.setCurrentPage(0);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setPagerList(List<FileMvo> fileMvos) {
        List<String> images = new ArrayList<>();
        if (fileMvos != null) {
            for (FileMvo fileMvo : fileMvos) {
                // The file uuid of each entry becomes its image string.
                images.add(fileMvo.getFileUuid());
            }
        }
        setPager(images);
    }

    public void setPagerList(String[] fileList) {
        List<String> images = new ArrayList<>();
        // A null array becomes an empty list, which hides the view.
        if (fileList != null) {
            for (String fileMvo : fileList) {
                images.add(fileMvo);
            }
        }
        setPager(images);
    }

    public void setPagerStringList(List<String> strList) {
        // The list goes to setPager unchanged and is stored by reference in the adapter.
        setPager(strList);
    }

    public interface PageClickListener {
        void onPageClick(int index);

        void onPageScrolled(int position);
    }
}
