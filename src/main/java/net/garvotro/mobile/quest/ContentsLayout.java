/*
 * Custom RelativeLayout that inflates a data-bound quest contents layout into itself and switches
 * between an image pager, a single quest image, a thumbnail and a default video view. Each
 * constructor inflates the layout and then hides everything through resetViews. Callers then
 * reveal one mode with showPager, showContents or setQuestImage. Every view is reached through the
 * binding, which is created only outside the layout editor preview.
 */
package net.garvotro.mobile.quest;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.widget.image.ImagePagerWithIndicator;
import net.garvotro.mobile.binding.LevelupQuestContentsLayoutBinding;

public class ContentsLayout extends RelativeLayout {

    Context context;
    LevelupQuestContentsLayoutBinding binding;

    public ContentsLayout(Context context) {
        super(context);
        this.context = context;
        // In the editor preview nothing is inflated, so binding stays null there.
        if (!isInEditMode()) {
            inflateLayout();
        }
    }

    public ContentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) {
            inflateLayout();
        }
    }

    public ContentsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (!isInEditMode()) {
            inflateLayout();
        }
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot set to true adds the inflated layout as a child of this
        // view.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_levelup_quest_contents_layout, this, true);

        // 각종 뷰를 원래 초기 설정으로 되돌린다.
        resetViews();
    }

    /**
     * Being final, a subclass cannot change what the constructor runs. It hides the three
     * top-level views and empties the pager so it can be filled again.
     */
    public final void resetViews() {
        binding.contentsLayout.setVisibility(GONE);
        binding.imagePager.setVisibility(GONE);
        binding.contentsVideoDefault.setVisibility(GONE);

        binding.imagePager.clearPager();
    }

    public void showPager(List<FileMvo> fileMvos, ImagePagerWithIndicator.PageClickListener listener) {
        binding.imagePager.setPagerList(fileMvos);
        binding.imagePager.setOnPageClickListener(listener);
        binding.imagePager.setVisibility(VISIBLE);
    }

    /**
     * Hides both image views and shows the default video view inside contentsLayout; the pager's
     * visibility is left as it was.
     */
    public void showContents() {
        binding.contentsLayout.setVisibility(VISIBLE);
        binding.contentsImage.setVisibility(GONE);
        binding.contentsThumb.setVisibility(GONE);
        binding.contentsVideoDefault.setVisibility(VISIBLE);
    }

    public ImagePagerWithIndicator getPager() {
        return binding.imagePager;
    }

    /**
     * A null url falls back to the thumbnail; a non-null url hides the thumbnail and shows
     * contentsImage.
     */
    public void setQuestImage(String url) {
        binding.contentsLayout.setVisibility(VISIBLE);
        if (url != null) {
            binding.contentsThumb.setVisibility(GONE);
            binding.contentsImage.setVisibility(VISIBLE);
            // getHeight returns 0 if the image view has not been laid out yet.
            ImageLoader.loadImageSized(url, binding.contentsImage, R.drawable.no_image, 0.0f, binding.contentsImage.getHeight());
        } else {
            binding.contentsImage.setVisibility(GONE);
            binding.contentsThumb.setVisibility(VISIBLE);
        }
    }
}
