/*
 * Pager adapter that shows each image string as a zoomable photo page and reports taps on a photo
 * to one listener. The list is given at construction, with null treated as empty. Pages are
 * inflated when needed and removed when destroyed, and POSITION_NONE makes notifyDataSetChanged
 * rebuild all of them.
 */
package net.garvotro.libedutto.widget.image;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomImagePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Stored by reference, so getCount reflects changes the caller later makes to the same list.
     */
    private final List<String> images;
    private ZoomTapListener tapListener;

    public ZoomImagePagerAdapter(Context context, List<String> images) {
        this.context = context;

        if (images == null) {
            this.images = new ArrayList<>();
        } else {
            this.images = images;
        }
    }

    public void setTapListener(ZoomTapListener listener) {
        tapListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_image_zoom_pager, container, false);

        PhotoView photoView = (PhotoView) rootView.findViewById(R.id.item_image_zoom_pager_image);
        // The PhotoView is not laid out yet, so getWidth() normally returns 0 here.
        ImageLoader.loadImageSized(images.get(position), photoView, R.drawable.no_image, photoView.getWidth(), 0.0F);

        // tapListener is read at tap time and has to be set by then; tap coordinates are not
        // passed on.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                tapListener.onTap();
            }
        });

        container.addView(rootView);

        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view returned by instantiateItem is used as its own key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public interface ZoomTapListener {
        void onTap();
    }
}
