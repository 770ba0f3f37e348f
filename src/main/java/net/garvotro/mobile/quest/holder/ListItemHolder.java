/*
 * Inflates and binds one quest row outside a RecyclerView and keeps the inflated view in the
 * public view field. The two-argument constructor uses the list layout and text-style status. The
 * three-argument constructor uses the main-screen layout and takes a compact flag that switches
 * the status to chip styling. bind shows either the quest image or a fallback icon, then the title
 * and schedule, then a join or finish status chosen by the quest status code. A click on the row
 * opens LevelUpQuestPreActivity with the quest's id and name.
 */
package net.garvotro.mobile.quest.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.act.qst.imp.mvo.QuestImplMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.quest.activity.LevelUpQuestPreActivity;

public class ListItemHolder {
    private final Context context;
    private LinearLayout container;
    private ImageView imageView;
    private TextView titleText;
    private TextView periodText;
    private TextView dCountText;
    private TextView statusText;
    private View infoLayout;
    private View iconView;

    /**
     * When true, the status is styled as a coloured chip; otherwise only the text colour changes.
     */
    private boolean compact = false;

    public View view;

    public ListItemHolder(Context context, ViewGroup parent) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_levelup_list, parent, false);
        findViews();
    }

    public ListItemHolder(Context context, ViewGroup parent, boolean compact) {
        this.context = context;
        // This constructor uses item_main_quest whatever compact is, and findViews looks up the
        // same ids as for the other layout.
        view = LayoutInflater.from(context).inflate(R.layout.item_main_quest, parent, false);
        findViews();
        this.compact = compact;
    }

    /**
     * Both layouts need every id looked up here, because bind uses each of these views without a
     * null check.
     */
    private void findViews() {
        container = (LinearLayout) view.findViewById(R.id.item_ll_levelup);
        imageView = (ImageView) view.findViewById(R.id.item_iv_levelup_image);
        titleText = (TextView) view.findViewById(R.id.item_tv_levelup_title);
        periodText = (TextView) view.findViewById(R.id.item_tv_levelup_period);
        dCountText = (TextView) view.findViewById(R.id.item_tv_levelup_dcount);
        statusText = (TextView) view.findViewById(R.id.item_tv_levelup_status_text);
        infoLayout = view.findViewById(R.id.layout_level_up_main_info);
        iconView = view.findViewById(R.id.level_up_quest_main_icon);

    }

    /**
     * Styles the badge first and then sets its text; the order matters because
     * setChipStatus(false) writes its own text, which the lines below then overwrite.
     */
    private void setFinishStatus(boolean isFinished) {
        if (compact) {
            setChipStatus(isFinished);
        } else {
            setTextStatus(isFinished);
        }
        if (isFinished) {
            statusText.setText(context.getString(R.string.todo_progress_finish));
        } else {
            statusText.setText(context.getString(R.string.todo_progress_not_finish));
        }
    }

    /**
     * Follows the same order as setFinishStatus, so for a compact row that is not joined the
     * chip's text is replaced by the not-joined string.
     */
    private void setJoinStatus(boolean isJoined) {
        if (compact) {
            setChipStatus(isJoined);
        } else {
            setTextStatus(isJoined);
        }

        if (isJoined) {
            statusText.setText(context.getString(R.string.todo_progress_join));
        } else {
            statusText.setText(context.getString(R.string.todo_progress_not_join));
        }
    }

    /**
     * Compact styling: white text on a purple chip for true, and on a gray chip for false.
     */
    private void setChipStatus(boolean is) {
        if (is) {
            statusText.setTextColor(ContextCompat.getColor(context, R.color.white));
            statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.chip_purple));
        } else {
            statusText.setText(context.getString(R.string.todo_progress_not_finish));
            statusText.setTextColor(ContextCompat.getColor(context, R.color.white));
            statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.chip_gray));
        }
    }

    /**
     * Non-compact styling: the primary text colour for true and gray for false; the background is
     * not touched.
     */
    private void setTextStatus(boolean is) {
        if (is) {
            statusText.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
        } else {
            statusText.setTextColor(Color.GRAY);
        }
    }

    public void bind(final QuestImplMvo dto) {
        // The representative image id decides the layout: with an id, the info layout and image
        // show; without one, the icon shows and the image becomes INVISIBLE so it still holds its
        // space.
        infoLayout.setVisibility(dto.getRepImgFileUuid() == null ? View.GONE : View.VISIBLE);
        iconView.setVisibility(dto.getRepImgFileUuid() == null ? View.VISIBLE : View.GONE);
        if (dto.getRepImgFileUuid() != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(dto.getRepImgFileUuid(), imageView);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        titleText.setText(dto.getActvtImplNm());
        // Both dates pass through emptyIfBlank before formatDate and are placed in the
        // levelup_start_to_end string, together with the literal "null" as a third argument.
        periodText.setText(TextFormatter.formatString(
                context,
                R.string.levelup_start_to_end,
                DisplayUtil.formatDate(TextFormatter.emptyIfBlank(dto.getStuSchdStrDtm())),
                DisplayUtil.formatDate(TextFormatter.emptyIfBlank(dto.getStuSchdEndDtm())),
                "null"
        ));
        // The day-count text is hidden on every bind.
        dCountText.setVisibility(View.INVISIBLE);

        // "STS02" shows join status from getLastTryYn and "STS03" shows finish status from
        // getLastComplStdAcmpYn, each true only for "Y"; any other code leaves the status text as
        // it was.
        if ("STS02".equals(dto.getQuestStsCd())) {
            setJoinStatus("Y".equals(dto.getLastTryYn()));
        } else if ("STS03".equals(dto.getQuestStsCd())) {
            setFinishStatus("Y".equals(dto.getLastComplStdAcmpYn()));
        }

        // Id and name are copied into final locals at bind time, so the click uses the values read
        // during this bind.
        final Integer nid = dto.getActvtImplNid();
        final String title = dto.getActvtImplNm();
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LevelUpQuestPreActivity.class);
                // The started activity receives the id under "levelUpQuestNid" and the name under
                // "levelUpQuestNm".
                intent.putExtra("levelUpQuestNid", nid);
                intent.putExtra("levelUpQuestNm", title);
                context.startActivity(intent);
            }
        });
    }


}
