/*
 * Pager adapter that turns each image string into one page, shown either as a rectangular image or
 * as a circular profile image depending on the style. Pages are inflated in instantiateItem and
 * removed in destroyItem. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged from
 * setImages rebuilds all pages. Page clicks go to one optional listener, and pager state is
 * neither saved nor restored.
 */
package net.garvotro.libedutto.widget.image;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class ImageCarouselAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    private List<String> images;
    private View.OnClickListener itemClickListener;

    /**
     * 1 is the circle style and the default; instantiateItem treats any value other than
     * STYLE_RECT as circle.
     */
    private int style = 1;
    private static final int STYLE_RECT = 2;

    public ImageCarouselAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        images = new ArrayList<>();
    }

    public void setRectStyle() {
        style = STYLE_RECT;
    }

    void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void setImages(List<String> images) {
        if (this.images == null) {
            this.images = new ArrayList<>();
        }

        // The caller's list is stored by reference, so changes the caller makes to it later appear
        // after the next notify.
        this.images = images;
        notifyDataSetChanged();
    }

    public void setCircleStyle() {
        style = 1;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // which is how a new list or a new style takes effect.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;

        if (style == STYLE_RECT) {
            view = inflater.inflate(R.layout.item_levelup_rect_image, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.level_up_rect_image);
            // The view has just been inflated and not laid out, so imageView.getWidth() is
            // normally 0 at this point.
            ImageLoader.loadImageSized(images.get(position), imageView,
                    R.drawable.no_image, imageView.getWidth(), 0.0F);
        } else {
            view = inflater.inflate(R.layout.item_levelup_circle_image, container, false);
            CircleImageDrawable profileImage = (CircleImageDrawable) view.findViewById(R.id.level_up_circle_image);
            ImageLoader.loadImageWithPlaceholder(images.get(position), profileImage, R.drawable.profile_default);
        }

        container.addView(view);

        // The field is read at click time, so a listener set after the page was built still gets
        // clicks; with none set, a click does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(view);
                }
            }
        });

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for each page is the page view that instantiateItem returned.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
