/*
 * RecyclerView adapter for a horizontal strip of image cells with optional rounded corners, order
 * labels, a highlight on one chosen index, and a final "more" tile when the source list has more
 * images than maxCount. Sizes and options are fixed in the constructor. setItems supplies the
 * data, keeping at most maxCount strings while recording the full count, and setSelectedIndex
 * marks the cell to highlight. Each bind sets the cell widths and shows spacer views only before
 * the first cell and after the last one. Clicks are passed to ScrollerItemListener with the shown
 * list and the holder's adapter position.
 */
package net.garvotro.libedutto.widget.image;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.RoundCornerImageView;

public class ImageScrollerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    /**
     * itemWidth sizes each cell and its count label, imageWidth sizes the divider view, and the
     * gap between containerWidth and imageWidth sizes the edge spacers.
     */
    private final int itemWidth;
    private final int imageWidth;
    private final int containerWidth;

    private final int maxCount;
    private final boolean roundImages;
    private final boolean showCount;
    private final boolean showHighlight;
    /**
     * -1 matches no position, so no cell is highlighted until a selection is made.
     */
    private int selectedIndex = -1;

    private List<String> items;
    /**
     * Size of the full list passed to setItems, which can be larger than the number of cells
     * shown.
     */
    private int totalCount;

    private ScrollerItemListener listener;

    ImageScrollerAdapter(Context context, int itemWidth, int imageWidth, int containerWidth,
                         int maxCount, boolean roundImages, boolean showCount, boolean showHighlight) {
        this.context = context;
        this.maxCount = maxCount;
        this.itemWidth = itemWidth;
        this.imageWidth = imageWidth;
        this.containerWidth = containerWidth;
        this.roundImages = roundImages;
        this.showCount = showCount;
        this.showHighlight = showHighlight;
    }

    void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItems(List<String> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            // A longer list is cut to its first maxCount entries in a new list, and a shorter or
            // equal one is kept by reference; for example, 12 images with maxCount 5 keep entries
            // 0 to 4 and set totalCount to 12.
            if (items.size() > this.maxCount) {
                this.items = new ArrayList<>();
                for (int index = 0; index < this.maxCount; ++index) {
                    this.items.add(items.get(index));
                }
            } else {
                this.items = items;
            }

            this.totalCount = items.size();
        }

        notifyDataSetChanged();
    }

    public void setListener(ScrollerItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageScrollerViewHolder(LayoutInflater.from(context).inflate(R.layout.view_image_scroller_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        ImageScrollerViewHolder viewHolder = (ImageScrollerViewHolder) holder;
        String imageUrl = items.get(position);

        RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        itemParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        // Spacer width is the absolute difference between containerWidth and imageWidth, so it
        // stays non-negative whichever one is larger; for example, 360 and 320 give 40.
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(Math.abs(containerWidth - imageWidth), LinearLayout.LayoutParams.MATCH_PARENT);
        // Wrap-content height lets the count text size itself to its content under these params.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // These sizes do not depend on position and are set again on every bind, including for
        // recycled holders.
        viewHolder.itemContainer.setLayoutParams(containerParams);
        viewHolder.divider.setLayoutParams(imageParams);
        viewHolder.marginLeft.setLayoutParams(marginParams);
        viewHolder.marginRight.setLayoutParams(marginParams);
        viewHolder.countText.setLayoutParams(textParams);

        // Only the first cell shows the left spacer and only the last shows the right one, which
        // pads both ends of the row; the else branches clear spacers left visible on recycled
        // holders.
        if (position == 0) {
            viewHolder.marginLeft.setVisibility(View.VISIBLE);
        } else {
            viewHolder.marginLeft.setVisibility(View.GONE);
        }

        if ((getItemCount() - 1) == position) {
            viewHolder.marginRight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.marginRight.setVisibility(View.GONE);
        }

        // When the source was longer than maxCount, the shown list holds exactly maxCount items,
        // its last slot becomes the "more" tile and labels use maxCount as the total; otherwise
        // the total is the shown count. For example, totalCount 12 and maxCount 5 put the tile at
        // position 4 and label positions 0 to 3 against 5.
        boolean showMore = false;
        int dividerCount = getItemCount();
        int currentCount = getItemCount();
        if (totalCount > maxCount) {
            showMore = true;
            dividerCount = maxCount;
            currentCount = maxCount;
        }

        if (showMore && position == (currentCount - 1)) {
            // The tile replaces both images and the count label in this cell.
            viewHolder.moreContainer.setVisibility(View.VISIBLE);
            viewHolder.roundImage.setVisibility(View.GONE);
            viewHolder.squareImage.setVisibility(View.GONE);
            viewHolder.countText.setVisibility(View.GONE);

            // more 클릭 시
            viewHolder.moreContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the index follows later inserts
                    // or removals and not the position bound here; the listener has to be set
                    // before any click.
                    listener.onMoreClick(items, holder.getAdapterPosition());
                }
            });
        } else {
            viewHolder.moreContainer.setVisibility(View.GONE);

            // 사진 이미지 설정
            if (roundImages) {
                viewHolder.roundImage.setVisibility(View.VISIBLE);
                viewHolder.squareImage.setVisibility(View.GONE);
                ImageLoader.loadImage(imageUrl, viewHolder.roundImage);
            } else {
                viewHolder.roundImage.setVisibility(View.GONE);
                viewHolder.squareImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imageUrl, viewHolder.squareImage);
            }

            // 사진 순서 설정
            if (showCount) {
                viewHolder.countText.setVisibility(View.VISIBLE);

                // The label arguments are the 1-based position and dividerCount; for example, the
                // third cell of five gives "3" and "5".
                String countTitle = TextFormatter.formatString(context, R.string.chatbot_result_image_count,
                        String.valueOf(position + 1), String.valueOf(dividerCount));
                viewHolder.countText.setText(countTitle);
            } else {
                viewHolder.countText.setVisibility(View.GONE);
            }

            // 하이라이트 설정
            if (showHighlight) {
                if (position == selectedIndex) {
                    viewHolder.highlightView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.highlightView.setVisibility(View.GONE);
                }
            }

            // 아이템 클릭 시
            viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the shown, possibly trimmed, list and the holder's current adapter
                    // position.
                    listener.onItemClick(items, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setItems first runs.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the cell's subviews, looked up once for each inflated layout and reused on every bind.
     */
    private class ImageScrollerViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        private final RelativeLayout itemContainer;
        private final RoundCornerImageView roundImage;
        private final ImageView squareImage;
        private final LinearLayout moreContainer;
        private final View highlightView;
        private final TextView countText;
        private final View divider;
        private final View marginLeft;
        private final View marginRight;

        ImageScrollerViewHolder(View layout) {
            super(layout);
            rootView = layout;

            itemContainer = (RelativeLayout) rootView.findViewById(R.id.view_imgae_scroller_item);
            moreContainer = (LinearLayout) rootView.findViewById(R.id.view_image_scroller_more);
            squareImage = (ImageView) rootView.findViewById(R.id.view_image_scroller_image_square);
            roundImage = (RoundCornerImageView) rootView.findViewById(R.id.view_image_scroller_image_round);
            highlightView = rootView.findViewById(R.id.view_image_scroller_highlight);
            countText = (TextView) rootView.findViewById(R.id.view_image_scroller_count);
            divider = rootView.findViewById(R.id.view_image_scroller_divider);
            marginLeft = rootView.findViewById(R.id.view_image_scroller_margin_left);
            marginRight = rootView.findViewById(R.id.view_image_scroller_margin_right);
        }
    }

    /**
     * HorizontalImageRecyclerView passes an implementation to setListener to forward both kinds of
     * click.
     */
    interface ScrollerItemListener {
        void onMoreClick(List<String> images, int position);
        void onItemClick(List<String> images, int position);
    }
}
