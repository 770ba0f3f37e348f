/*
 * Shows up to three content items under a localized title. Each item has a thumbnail, a type icon,
 * counts, and either progress and schedule or category details. setDataList copies the list and
 * calls renderItems, which rebuilds the rows from scratch and hides the title block when the list
 * is empty. bindItemImage picks the placeholder thumbnail and the corner icon from the activity
 * code and the content type code. A row tap hands that row's item to the ContentItemClickListener,
 * and the more button switches fragments with code 9.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.ctg.lst.mvo.CategoryItemMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.fragment.MainHomeFragment.OnChangeFragmentListener;

public class MainContentView extends LinearLayout {

    private ContentItemClickListener contentItemClickListener;
    private OnChangeFragmentListener changeFragmentListener;

    /**
     * Copy owned by this view; setDataList replaces its contents before each render.
     */
    List<CategoryItemMvo> dataList = new ArrayList<>();

    private RelativeLayout titleLayout;
    private LinearLayout listLayout;

    public MainContentView(Context context) {
        this(context, null);
    }

    public MainContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_main_content, this);

        initView();
    }

    private void initView() {
        Button moreButton = (Button) findViewById(R.id.view_main_more_btn_link);
        listLayout = (LinearLayout) findViewById(R.id.view_main_content_listlayout);
        titleLayout = (RelativeLayout) findViewById(R.id.view_main_content_title_layout);
        TextView titleText = (TextView) findViewById(R.id.view_main_content_title);
        titleText.setText(TextFormatter.getLocalizedString(getContext(), "todo_filter_contents"));

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at tap time, so setOnChangeFragmentListener must be called
                // before the button can be tapped.
                changeFragmentListener.onChangeFragment(9);
            }
        });
    }

    /**
     * Chooses the thumbnail placeholder and the type icon. The clip icon is visible only when uuid
     * is not blank. An activity code containing CRS in any case, such as "crs", takes priority
     * over the content type and gets the process pair. Otherwise the content type code is turned
     * into an index, and the index into a pair.
     */
    private void bindItemImage(String uuid, ImageView imageView, ImageView clipBackView, String actTypCd, String cntTypCd) {
        if (!TextFormatter.isBlank(uuid)) {
            clipBackView.setVisibility(View.VISIBLE);
        } else {
            clipBackView.setVisibility(View.GONE);
        }

        // A blank or null code becomes empty before upper-casing, so toUpperCase cannot fail here.
        String activityCode = TextFormatter.emptyIfBlank(actTypCd).toUpperCase();

        if (activityCode.contains("CRS")) {
            ImageLoader.loadImageWithPlaceholder(uuid, imageView, R.drawable.list_thumb_process);
            clipBackView.setBackgroundResource(R.drawable.list_ico_process);
        } else {
            int idx = -1;
            // Maps CNT01 to CNT08 onto indexes 0 to 7; any other code keeps -1. On this branch
            // cntTypCd must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (cntTypCd) {
                case "CNT08":
                    idx = 7;
                    break;
                case "CNT07":
                    idx = 6;
                    break;
                case "CNT06":
                    idx = 5;
                    break;
                case "CNT05":
                    idx = 4;
                    break;
                case "CNT04":
                    idx = 3;
                    break;
                case "CNT03":
                    idx = 2;
                    break;
                case "CNT02":
                    idx = 1;
                    break;
                case "CNT01":
                    idx = 0;
                    break;
            }
            // Example: "CNT03" gives index 2, which loads with the document placeholder and icon.
            // "CNT09" gives -1 and falls to default, which loads with no placeholder and clears
            // the icon background. The order of the cases does not matter, since each one ends
            // with break.
            switch (idx) {
                default:
                    ImageLoader.loadImage(uuid, imageView);
                    clipBackView.setBackground(null);
                    break;

                case 7:
                    ImageLoader.loadImageWithPlaceholder(uuid, imageView, R.drawable.list_thumb_swipe);
                    clipBackView.setBackgroundResource(R.drawable.list_ico_swipe);
                    break;

                case 6:
                    ImageLoader.loadImageWithPlaceholder(uuid, imageView, R.drawable.list_thumb_html5);
                    clipBackView.setBackgroundResource(R.drawable.list_ico_html5);
                    break;

                case 5:
                    ImageLoader.loadImageWithPlaceholder(uuid, imageView, R.drawable.list_thumb_epub);
                    clipBackView.setBackgroundResource(R.drawable.list_ico_epub);
                    break;

                case 4:
                    ImageLoader.loadImageWithPlaceholder(uuid, imageView, R.drawable.list_thumb_scorm);
                    clipBackView.setBackgroundResource(R.drawable.list_ico_scrom);
                    break;

                case 3:
                    ImageLoader.loadImageWithPlaceholder(uuid, imageView, R.drawable.list_thumb_syncbook);
                    clipBackView.setBackgroundResource(R.drawable.list_ico_syncbook);
                    break;

                case 2:
                    ImageLoader.loadImageWithPlaceholder(uuid, imageView, R.drawable.list_thumb_document);
                    clipBackView.setBackgroundResource(R.drawable.list_ico_document);
                    break;

                case 1:
                    ImageLoader.loadImageWithPlaceholder(uuid, imageView, R.drawable.list_thumb_media);
                    clipBackView.setBackgroundResource(R.drawable.list_ico_media);
                    break;

                case 0:
                    ImageLoader.loadImageWithPlaceholder(uuid, imageView, R.drawable.list_thumb_play);
                    clipBackView.setBackgroundResource(R.drawable.list_ico_play);
                    break;
            }
        }
    }

    private void renderItems() {
        // Old rows are removed first, so repeated setDataList calls do not stack rows.
        listLayout.removeAllViews();

        // An empty list hides the title block and leaves no rows.
        if (dataList == null || dataList.isEmpty()) {
            titleLayout.setVisibility(GONE);
            return;
        }

        titleLayout.setVisibility(VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // At most three rows: with five items only indexes 0 to 2 are shown.
        int count = Math.min(dataList.size(), 3);
        for (int i = 0; i < count; ++i) {
            View view = inflater.inflate(R.layout.item_main_contents, listLayout, false);
            CategoryItemMvo data = dataList.get(i);
            // The item is stored as the row's tag, so the click code can read back the tapped
            // row's item from the clicked view.
            view.setTag(data);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (contentItemClickListener != null) {
                        contentItemClickListener.onContentItemClicked((CategoryItemMvo) view.getTag());
                    }
                }
            });

            ImageView thumbView = (ImageView) view.findViewById(R.id.contents_content_image);
            ImageView thumbBackImage = (ImageView) view.findViewById(R.id.contents_content_image_clip);
            TextView cntsNmText = (TextView) view.findViewById(R.id.contents_content_title);
            TextView providerText = (TextView) view.findViewById(R.id.contents_content_time);

            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.play_seek_bg);
            TextView percentText = (TextView) view.findViewById(R.id.play_progress_percent);

            TextView lCountText = (TextView) view.findViewById(R.id.contents_content_leftcount_text);
            TextView rCountText = (TextView) view.findViewById(R.id.contents_content_rightcount_text);
            TextView mlPtNumberText = (TextView) view.findViewById(R.id.contents_text_point);

            TextView hrdProviderlText = (TextView) view.findViewById(R.id.contents_content_provider);

            // Like the later check, this skips toUpperCase when the activity code is empty, so a
            // null activity code shows the content title.
            if (!TextUtils.isEmpty(data.getActvtTypCd()) && data.getActvtTypCd().toUpperCase().contains("CRS")) {
                cntsNmText.setText(data.getCrsNm());
            } else {
                cntsNmText.setText(data.getCntsTitle());
            }

            bindItemImage(data.getThumbImgUuid(), thumbView, thumbBackImage, data.getActvtTypCd(), data.getCntsTypCd());
            // Hit count and average score are always filled in, but they are hidden for course
            // items just below.
            lCountText.setText(String.valueOf(data.getCntsHitFgr()));
            rCountText.setText(String.valueOf(data.getCntsMrkAvgPt()));
            if (!TextUtils.isEmpty(data.getActvtTypCd()) && data.getActvtTypCd().toUpperCase().contains("CRS")) {
                lCountText.setVisibility(View.GONE);
                rCountText.setVisibility(View.GONE);
            } else {
                lCountText.setVisibility(View.VISIBLE);
                rCountText.setVisibility(View.VISIBLE);
            }

            // Items flagged "Y" show the category path and creation date, with no mileage. All
            // others show progress, mileage and a schedule range.
            if ("Y".equals(data.getHrdYn())) {
                mlPtNumberText.setVisibility(View.GONE);
                hrdProviderlText.setText(data.getCtgrNmPathVal());
                hrdProviderlText.setVisibility(VISIBLE);
                providerText.setText(DisplayUtil.formatDate(data.getCntsCrtDt()));
            } else {
                // getPrgsRt must not be null here. The bar takes only the integer part, while the
                // label prints the full value followed by "%".
                progressBar.setProgress(data.getPrgsRt().intValue());
                percentText.setText(data.getPrgsRt() + "%");
                mlPtNumberText.setVisibility(View.VISIBLE);
                mlPtNumberText.setText(TextFormatter.formatIntThousands(data.getMilePt()));
                hrdProviderlText.setVisibility(View.GONE);
                // Study start and end dates are joined as "start ~ end".
                providerText.setText(DisplayUtil.formatDate(data.getStuSchdStrDtm()) + " ~ " + DisplayUtil.formatDate(data.getStuSchdEndDtm()));
            }

            listLayout.addView(view);
        }
    }

    public void setDataList(List<CategoryItemMvo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);

        renderItems();
    }

    public void setOnChangeFragmentListener(OnChangeFragmentListener listener) {
        this.changeFragmentListener = listener;
    }

    public void setOnContentItemClickedListener(ContentItemClickListener listener) {
        contentItemClickListener = listener;
    }

    /**
     * Callback that receives the item of the tapped row; taps are dropped while no listener is
     * set.
     */
    public interface ContentItemClickListener {
        void onContentItemClicked(CategoryItemMvo categoryItemMvo);
    }
}
