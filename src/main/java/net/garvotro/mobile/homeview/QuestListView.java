/*
 * Builds a home-screen section that lists up to three quest records under the level-up title,
 * using the same view_main_content layout as the program list. setDataList copies the records into
 * the view's own list, and refreshItems rebuilds the rows through ListItemHolder. Each row's tag
 * holds its QuestImplMvo so taps can be reported to an OnQuestListItemClickedListener. The more
 * button passes 700 to an OnChangeFragmentListener, which must be set before the button is tapped.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.act.qst.imp.mvo.QuestImplMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.mobile.fragment.MainHomeFragment.OnChangeFragmentListener;
import net.garvotro.mobile.quest.holder.ListItemHolder;

public class QuestListView extends LinearLayout {
    private OnQuestListItemClickedListener questItemClickedListener;
    private OnChangeFragmentListener fragmentListener;

    /**
     * The view owns this list; it is cleared and refilled from the caller's list on each
     * setDataList call.
     */
    List<QuestImplMvo> dataList = new ArrayList<>();
    private LinearLayout listLayout;
    private RelativeLayout titleLayout;

    public QuestListView(Context context) {
        this(context, null);
    }

    public QuestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_main_content, this);

        initViews();
    }

    private void initViews() {
        Button moreButton = (Button) findViewById(R.id.view_main_more_btn_link);
        listLayout = (LinearLayout) findViewById(R.id.view_main_content_listlayout);
        titleLayout = (RelativeLayout) findViewById(R.id.view_main_content_title_layout);

        TextView titleView = (TextView) findViewById(R.id.view_main_content_title);
        titleView.setText(getContext().getString(R.string.level_up_title));

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentListener.onChangeFragment(700);
            }
        });
    }

    private void refreshItems() {
        // The old rows are cleared first so that refreshes replace rows instead of adding to them.
        // An empty list hides the title and stops here.
        listLayout.removeAllViews();

        if (dataList == null || dataList.isEmpty()) {
            titleLayout.setVisibility(View.GONE);
            return;
        }

        titleLayout.setVisibility(View.VISIBLE);

        // The row count is capped at three: seven quests give three rows, and one quest gives one
        // row.
        int maxCount = Math.min(dataList.size(), 3);
        for (int i = 0; i < maxCount; i++) {
            // The holder supplies the row view, and its bind call below fills that view with the
            // record's fields.
            ListItemHolder itemHolder = new ListItemHolder(getContext(), listLayout, true);
            View row = itemHolder.view;

            final QuestImplMvo data = dataList.get(i);
            row.setTag(data);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questItemClickedListener != null) {
                        // Taps are ignored until a listener is set. The record comes back from the
                        // row's tag, not from the loop.
                        questItemClickedListener.onItemClicked((QuestImplMvo) v.getTag());
                    }
                }
            });

            itemHolder.bind(data);
            listLayout.addView(row);
        }
    }

    /**
     * The argument must be non-null, because addAll is called on it.
     */
    public void setDataList(List<QuestImplMvo> dataList) {

        this.dataList.clear();
        this.dataList.addAll(dataList);
        refreshItems();
    }

    public void setOnChangeFragmentListener(OnChangeFragmentListener listener) {
        fragmentListener = listener;
    }

    public void setOnQuestListItemClickedListener(OnQuestListItemClickedListener listener) {
        questItemClickedListener = listener;
    }

    public interface OnQuestListItemClickedListener {
        void onItemClicked(QuestImplMvo item);
    }

}
