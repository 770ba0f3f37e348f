/*
 * Binds a list of keyword strings to RecyclerView rows and reports taps to an
 * OnKeywordClickListener. Row styling depends on rank: the first ten positions get a numbered
 * background drawable, looked up by name at bind time, and the first three also get white text. A
 * tap stores the row as the selected position and rebinds every row, which swaps that row's
 * drawable from the normal set to the selected set. Only one row is selected at a time.
 */
package net.garvotro.mobile.category.keyword;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.List;

public class KeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> keywords;
    private OnKeywordClickListener listener;
    /**
     * A value of -1 means nothing is selected; only a row tap changes it, and no row ever matches
     * -1.
     */
    private int selectedPosition = -1;

    public interface OnKeywordClickListener{
        void onKeywordSelected(String keyword);
    }

    public KeywordAdapter(Context context, List<String> keywords, OnKeywordClickListener listener) {
        this.context = context;
        this.keywords = keywords;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        KeywordViewHolder keywordViewHolder = (KeywordViewHolder)holder;
        keywordViewHolder.label.setText(keywords.get(position));
        // only the first ten positions have ranked keyword backgrounds
        if (position <= 9){
            // Positions past 9 have no ranked drawable, so their background is cleared below.
            String pkgName = context.getPackageName();
            if (position == selectedPosition){
                // The drawable number counts down from the top rank. Position 0 gives
                // category_stt_keyword_sel_10 and position 9 gives _sel_1. getIdentifier returns 0
                // for a missing name, and setBackgroundResource(0) then leaves the row with no
                // background.
                int resId = context.getResources().getIdentifier("category_stt_keyword_sel_"+(10-position),"drawable",pkgName);
                keywordViewHolder.label.setBackgroundResource(resId);
            }else{
                int resId = context.getResources().getIdentifier("category_stt_keyword_nor_"+(10-position),"drawable",pkgName);
                keywordViewHolder.label.setBackgroundResource(resId);
            }
        }else{
            keywordViewHolder.label.setBackgroundResource(0);
        }

        // Positions 0, 1 and 2 get white text and every later row gets the translucent black
        // colour.
        if (position < 3){
            keywordViewHolder.label.setTextColor(context.getResources().getColor(R.color.opus_white));
        }else{
            keywordViewHolder.label.setTextColor(context.getResources().getColor(R.color.black_opa_80));
        }

        // A new listener is set on every bind, and it keeps the position it was bound with.
        keywordViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Rebinding every row is what clears the selected drawable from the row that was
                // selected before.
                notifyDataSetChanged();
                if (listener != null){
                    listener.onKeywordSelected(keywords.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeywordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stt_keyword,parent,false));
    }

    private class KeywordViewHolder extends RecyclerView.ViewHolder{
        TextView label;
        LinearLayout container;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            label = (TextView)itemView.findViewById(R.id.textview_stt_keyword);
            container = (LinearLayout)itemView.findViewById(R.id.layout_stt_keyword);
        }
    }
}
