/*
 * BaseAdapter that shows a list of quests with one ListItemHolder per row view, reusing the holder
 * stored in a recycled view's tag.
 */
package net.garvotro.mobile.quest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvotro.act.qst.imp.mvo.QuestImplMvo;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.mobile.quest.holder.ListItemHolder;

public class QuestListAdapter extends BaseAdapter {

    private final Context context;
    private List<QuestImplMvo> quests;

    public QuestListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Assumes setQuests has already run; before that the list is null.
     */
    public QuestImplMvo getQuest(int pos) {
        return this.quests.get(pos);
    }

    /**
     * A null list becomes an empty one, so getView and getQuest have a list to index afterward; a
     * given list is kept, not copied.
     */
    public void setQuests(List<QuestImplMvo> quests) {
        if (quests == null) {
            this.quests = new ArrayList<>();
        } else {
            this.quests = quests;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return quests == null ? 0 : quests.size();
    }

    @Override
    public Object getItem(int pos) {
        return getQuest(pos);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ListItemHolder holder;
        if (view == null) {
            holder = new ListItemHolder(this.context, parent);
            view = holder.view;
            view.setTag(holder);
        } else {
            holder = (ListItemHolder) view.getTag();
        }

        holder.bind(this.quests.get(pos));
        return view;
    }
}
