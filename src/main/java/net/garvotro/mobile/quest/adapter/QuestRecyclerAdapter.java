/*
 * RecyclerView adapter that lays out a list of QuestState entries. It uses each entry's score
 * field as the view type to pick one of three holders: an overall result row, a question row or a
 * grade row. onCreateViewHolder inflates the holder for a type, and onBindViewHolder casts it back
 * and binds the matching part of the state. Every holder receives the same QuestActionListener, so
 * user actions flow back to the host.
 */
package net.garvotro.mobile.quest.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotro.act.qst.imp.mvo.QuestTryMvo;
import com.garvotro.cmm.eco.fil.mvo.UploadedQuestMediaMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.binding.LevelupQuestQuestionBinding;
import net.garvotro.mobile.quest.holder.AllItemHolder;
import net.garvotro.mobile.quest.holder.GradeItemHolder;
import net.garvotro.mobile.quest.holder.QuestionItemHolder;
import net.garvotro.mobile.quest.state.QuestState;

public class QuestRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values. They must match the score values stored in QuestState, since
     * getItemViewType returns score directly.
     */
    private static final int TYPE_QUEST_ALL = 0;
    private static final int TYPE_QUEST_QUESTION = 1;
    private static final int TYPE_QUEST_GRADE = 2;

    private List<QuestState> items;
    private final Context context;
    private final QuestActionListener listener;

    public QuestRecyclerAdapter(Context context, QuestActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The given list becomes the backing data without being copied, and all rows are refreshed.
     */
    public void setItems(List<QuestState> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to type 0, the overall row; for example, an item with
        // score 2 yields type 2 and a grade holder.
        return (items != null && items.size() > position) ? items.get(position).score : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            QuestState item = items.get(position);
            // Switching on score again keeps the cast in step with the type that
            // onCreateViewHolder chose for this position.
            switch (item.score) {
                case TYPE_QUEST_ALL:
                    AllItemHolder all = (AllItemHolder) holder;
                    all.bind(item.tryInfo);
                    all.setListener(listener);
                    // The title is shown only for a completed try with a known count; for example,
                    // tryCount 3 is passed as the string "3" into the
                    // level_up_quest_item_all_title format.
                    if (item.completed && item.tryCount != null) {
                        all.titleText.setText(TextFormatter.formatString(all.rootView.getContext(), R.string.level_up_quest_item_all_title, String.valueOf(item.tryCount)));
                        all.titleText.setVisibility(View.VISIBLE);
                    } else {
                        all.titleText.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_QUEST_QUESTION:
                    QuestionItemHolder questionItem = (QuestionItemHolder) holder;
                    questionItem.bind(item.quest);
                    questionItem.setListener(listener);
                    break;
                case TYPE_QUEST_GRADE:
                    GradeItemHolder gradeItem = (GradeItemHolder) holder;
                    gradeItem.bind(item.rank);
                    gradeItem.setListener(listener);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View itemView;
        LevelupQuestQuestionBinding binding;
        switch(viewType) {
            case TYPE_QUEST_QUESTION:
                // Only the question row uses a data-binding object; the other two holders take a
                // plain inflated view.
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_levelup_quest_question, parent, false);
                holder = new QuestionItemHolder(binding);
                break;
            case TYPE_QUEST_GRADE:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_levelup_quest_grade, parent, false);
                holder = new GradeItemHolder(itemView);
                break;
            case TYPE_QUEST_ALL:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_levelup_quest_item_all, parent, false);
                holder = new AllItemHolder(itemView);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    /**
     * Callbacks the holders use to report dismissing, retrying, picking an answer, uploading media
     * and receiving a try result back to the adapter's owner.
     */
    public interface QuestActionListener {
        void onDismiss();
        void onRetry();
        void onAnswerSelected(String[] answer, int index);
        void onMediaUploaded(UploadedQuestMediaMvo imageMvo, boolean closeKeyboard, String type);
        void onTryResult(QuestTryMvo questResult);
    }
}
