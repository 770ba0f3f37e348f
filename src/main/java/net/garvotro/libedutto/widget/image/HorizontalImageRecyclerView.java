/*
 * Shows a list of image strings as one horizontal row and can scroll a chosen item toward the
 * middle of the screen. setImages builds a new ImageScrollerAdapter from the given sizes and
 * options, attaches it, and passes its item and "more" clicks on to the listener set through
 * setListener. selectItem uses the widths stored by setImages and the adapter it created, so
 * setImages must first run with a non-empty list.
 */
package net.garvotro.libedutto.widget.image;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

import net.garvotro.libedutto.util.DisplayUtil;

public class HorizontalImageRecyclerView extends RecyclerView {
    /**
     * Kept from the constructor so init can read the screen width from it.
     */
    private final Context context;

    private RecyclerImageListener listener;
    private ImageScrollerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int itemWidth;
    private int imageWidth;
    private int screenWidth;

    public HorizontalImageRecyclerView(Context context) {
        super(context);
        this.context = context;

        init();
    }

    public HorizontalImageRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;

        init();
    }

    public HorizontalImageRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;

        init();
    }

    /**
     * Every constructor calls this after super, so the horizontal, non-reversed layout manager and
     * the cached screen width exist before any images arrive; setHasFixedSize tells RecyclerView
     * that adapter changes never change its own size.
     */
    private void init() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);

        screenWidth = DisplayUtil.getScreenWidth(context);
    }

    public void selectItem(int imageIndex) {
        // Offset from the left edge is half the screen minus half of itemWidth plus imageWidth;
        // for example, screenWidth 1080, itemWidth 300 and imageWidth 320 give 540 - 310 = 230
        // pixels.
        int scrollX = screenWidth / 2 - (itemWidth + imageWidth) / 2;

        layoutManager.scrollToPositionWithOffset(imageIndex, scrollX);
        // The whole list is rebound so the old cell loses its highlight and the new one gains it.
        adapter.setSelectedIndex(imageIndex);
        adapter.notifyDataSetChanged();
    }

    /**
     * 이미지 설정
     *
     * @param images
     * @param itemWidth      아이템 너비
     * @param imageWidth     이미지 너비 (이미지 사이의 간격도 더해져서 전달해야 함)
     * @param containerWidth 아이템이 위치할 영역의 너비
     * @param maxCount       최대로 노출될 아이템 수
     * @param roundImages    이미지 둥근 테두리 유무
     * @param showCount      이미지 순서 표시 유무
     * @param showHighlight  하이라이트 표시 유무
     */
    public void setImages(Context context, List<String> images, int itemWidth,
                          int imageWidth, int containerWidth, int maxCount, boolean roundImages,
                          boolean showCount, boolean showHighlight) {
        // A null or empty list returns early and keeps any adapter and widths from an earlier
        // call.
        if (images == null || images.isEmpty()) {
            return;
        }

        this.itemWidth = itemWidth;
        this.imageWidth = imageWidth;

        // Each call makes a new adapter, so the selected index held by the previous one is
        // dropped.
        adapter = new ImageScrollerAdapter(context, itemWidth, imageWidth, containerWidth, maxCount,
                roundImages, showCount, showHighlight);

        adapter.setListener(new ImageScrollerAdapter.ScrollerItemListener() {
            @Override
            public void onMoreClick(List<String> images, int clickedIndex) {
                // Both callbacks go straight to the listener from setListener, which has to be set
                // before the user clicks.
                listener.onMoreClick(images, clickedIndex);
            }

            @Override
            public void onItemClick(List<String> images, int clickedIndex) {
                listener.onItemClick(images, clickedIndex);
            }
        });

        // setItems runs after setAdapter, so its notify reaches the attached adapter after the
        // list is trimmed to maxCount.
        setAdapter(adapter);
        adapter.setItems(images);
    }

    public void setListener(RecyclerImageListener listener) {
        this.listener = listener;
    }

    public interface RecyclerImageListener {
        void onMoreClick(List<String> images, int clickedIndex);

        void onItemClick(List<String> images, int clickedIndex);
    }
}
