/*
 * Lists quiz rounds from QuizDetailMvo items, showing title, delivery date and time, a
 * round-and-question count line with the round part emphasised, and a status chip. The count line
 * is built from two formatted resource strings: the full text, and the round-only text that
 * highlight locates inside it to bold and enlarge. A row tap starts DailyquizDetailActivity from
 * the adapter's context with the item's name, id and round number.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.BidiFormatter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.act.qiz.tkn.mvo.QuizDetailMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.DailyquizDetailActivity;

public class QuizOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<QuizDetailMvo> orders;

    public QuizOrderAdapter(Context context, List<QuizDetailMvo> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Bolds the first occurrence of find in s and sets it to textSize in dp; if find is absent, s
     * comes back with no styling. E.g. s = "Round 3 of 5 questions" and find = "Round 3" style
     * characters 0 to 7.
     */
    private SpannableString highlight(String s, String find, int textSize) {
        int start = s.indexOf(find);
        SpannableString spanString = new SpannableString(s);

        if (start > -1) {
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + find.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(textSize, true), start, start + find.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return  spanString;
    }

    private String resolveStatusText(String statusCode, TextView statusText) {
        String ret = "";
        if(!TextFormatter.isBlank(statusCode)) {
            if("MRK".equals(statusCode)) {
                statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.chip_purple));
                ret = context.getString(R.string.todo_submit);
            }
            else {
                statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.chip_gray));
                ret = context.getResources().getString(R.string.myboard_quiz_not_submit);
            }

        }

        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        QuizOrderViewHolder viewHolder = (QuizOrderViewHolder) holder;

        QuizDetailMvo order = orders.get(position);
        viewHolder.titleText.setText(order.getActvtImplNm());
        viewHolder.dateText.setText(DisplayUtil.formatDateTime(order.getAnnoDeliDtm()));

        BidiFormatter formatter = BidiFormatter.getInstance();

        // Both numbers go through integerToStringOr with "0" as the fallback, and the same round
        // value is used again for the highlight target below.
        String orderQstiCnt = TextFormatter.formatString(context, R.string.myboard_quiz_order_qsti,
                TextFormatter.integerToStringOr(order.getQuizImplOdnum(), "0"),
                TextFormatter.integerToStringOr(order.getMkqtQstiFgr(), "0")
            );

        // When BidiFormatter judges the text right-to-left, a left-to-right mark U+200E is put in
        // front. This shifts every character by one, but highlight still finds the round text
        // because it searches with indexOf, not a fixed offset.
        if (formatter.isRtl(orderQstiCnt)) {
            orderQstiCnt = '\u200E' + orderQstiCnt;
        }

        // Formatted with the same round number so it can be found verbatim inside orderQstiCnt; if
        // the two resources word the round differently, no emphasis is applied.
        String targetStr = TextFormatter.formatString(context, R.string.myboard_quiz_order,
                TextFormatter.integerToStringOr(order.getQuizImplOdnum(), "0")
            );

        // 12 is the emphasised size in dp.
        SpannableString ss = highlight(orderQstiCnt, targetStr, 12);

        viewHolder.orderCountText.setText(ss, TextView.BufferType.SPANNABLE);
        viewHolder.statusText.setText(resolveStatusText(order.getPrstStsCd(), viewHolder.statusText));
        // The listener reads orders at the position captured at bind time when the row is tapped.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DailyquizDetailActivity.class);

                intent.putExtra("quiz_actvtImplNm", orders.get(position).getActvtImplNm());
                intent.putExtra("quiz_actvtImplNid", orders.get(position).getActvtImplNid());
                intent.putExtra("quiz_quizImplOdnum", orders.get(position).getQuizImplOdnum());

                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myboard_quiz_body, viewGroup, false);
        return new QuizOrderViewHolder(view);
    }

    class QuizOrderViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout layout;
        TextView titleText;
        TextView dateText;
        TextView orderCountText;
        TextView statusText;

        public QuizOrderViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.myboard_quiz_body);
            titleText = (TextView)view.findViewById(R.id.myboard_quiz_body_title);
            dateText = (TextView)view.findViewById(R.id.myboard_quiz_body_date);
            orderCountText = (TextView)view.findViewById(R.id.myboard_quiz_body_order_qsti_cnt);
            statusText = (TextView)view.findViewById(R.id.myboard_quiz_body_status);
        }
    }
}
