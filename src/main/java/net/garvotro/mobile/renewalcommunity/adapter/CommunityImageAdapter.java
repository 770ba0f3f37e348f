/*
 * Shows a list of image files as rows of one ImageView each, reusing row views through the
 * ImageHolder stored in the view's tag. getView first sizes the image to the screen width minus a
 * fixed margin, keeping the file's aspect ratio. It then defers loading until the view's next
 * pre-draw, so ImageLoader receives the laid-out pixel size.
 */
package net.garvotro.mobile.renewalcommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;

public class CommunityImageAdapter extends BaseAdapter {

    private class ImageHolder {
        ImageView image;

        public void loadImage(final FileMvo file) {
            // The view may not be measured yet, so the load waits for the pre-draw pass, when
            // getWidth and getHeight hold the size set by resizeImage.
            image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so later frames do not load the same file
                    // again.
                    image.getViewTreeObserver().removeOnPreDrawListener(this);
                    ImageLoader.loadImageSized(file.getFileUuid(), image, 0, image.getWidth(), image.getHeight());
                    // Returning false cancels this drawing pass.
                    return false;
                }
            });
        }
    }

    private final String tag = CommunityImageAdapter.class.getSimpleName();

    private final LayoutInflater inflater;
    private final List<FileMvo> files;
    private Context context;

    public CommunityImageAdapter(Context context, List<FileMvo> files) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.files = files;
    }

    /**
     * Scales height by availableWidth / width in integer math; for example, 1000x500 with 690
     * available gives 500 * 690 / 1000 = 345.
     */
    private int computeHeight(int width, int height, int availableWidth) {
        int reHeight = 0;

        if (width == 0) {
            // 이미지 크기 정보가 없으면 높이는 0
        } else {
            reHeight = height * availableWidth / width;
        }

        return reHeight;
    }

    private void resizeImage(FileMvo file, ImageView image) {
        // 30dp is subtracted from the full screen width to get the width each image may use.
        float leftMarginWithPadding = DisplayUtil.dpToPx(30.0F);
        int availableWidth = (int) (DisplayUtil.getScreenWidth(context) - leftMarginWithPadding);
        // Missing image dimensions become 0, which makes computeHeight return a height of 0.
        int reHeight = computeHeight(TextFormatter.intOrDefault(file.getImgWidth(), 0), TextFormatter.intOrDefault(file.getImgHeight(), 0), availableWidth);

        // The cast requires the item layout to place the ImageView inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        params.width = availableWidth;
        params.height = reHeight;

        image.setLayoutParams(params);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        ImageHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.item_community_detail_list_image, viewGroup, false);

            holder = new ImageHolder();
            holder.image = (ImageView) v.findViewById(R.id.divide_image);
            v.setTag(holder);
        } else {
            holder = (ImageHolder) v.getTag();
        }

        FileMvo file = (FileMvo) getItem(position);
        resizeImage(file, holder.image);
        holder.loadImage(file);

        return v;
    }
}
