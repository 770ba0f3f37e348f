/*
 * Drives the badge box list: position 0 is always a header row with a status spinner, a guide
 * button and an empty-state message, and every later position shows one badge from the list,
 * offset by one. The spinner index given at construction is kept plus one in selectedType, so it
 * doubles as the view type of every badge row: index 0 gives acquired rows and index 1 unacquired
 * rows. Choosing another spinner entry does not change this adapter; it calls the fragment's
 * loadByStatus. More badges are appended through addBadges, and the header's count is pushed in
 * through setCount.
 */
package net.garvotro.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.mbd.bdg.mvo.UserBadgeMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.activity.MyBoardBadgeGuideActivity;
import net.garvotro.mobile.fragment.BadgeFragment;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

/**
 * 배지함 어댑터
 */
public class MyBoardBadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The fragment that handles a new spinner choice through loadByStatus.
     */
    private final BadgeFragment listener;

    /**
     * 배지리스트 데이터 객체
     */
    private List<UserBadgeMvo> badges;
    /**
     * Spinner index plus one, so 1 and 2 line up with the acquired and unacquired view types while
     * 0 stays reserved for the header.
     */
    private int selectedType;
    /**
     * Count handed to the header spinner on every bind; it is changed through setCount.
     */
    private int badgeCount;

    /**
     * Constructor
     *
     * @param context 컨텍스트
     * @param badges 배지리스트 데이터
     * @param onBadgeFragment 프레그먼트 리스너
     * @param selectedType 선택된 셀렉터 아이디
     */
    public MyBoardBadgeAdapter(Context context, List<UserBadgeMvo> badges, BadgeFragment onBadgeFragment, int selectedType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.badges = badges;
        this.listener = onBadgeFragment;
        // Shifted up by one here and shifted back down in getSelection and wherever the spinner
        // selection is set.
        this.selectedType = selectedType + 1;
    }

    /**
     * Takes an adapter position, not a list index, so it subtracts one for the header; for
     * example, position 1 returns the first badge. Returns null when the list is null or empty.
     */
    public UserBadgeMvo getBadge(int position) {
        return badges != null && !badges.isEmpty() ? badges.get(position - 1) : null;
    }

    /**
     * 마지막 배지디테일 NID 
     * @return 배지디테일 NID
     */
    public Integer getLastBadgeDtlNid() {
        // With three badges getItemCount() is 4, so getBadge(3) reads badges.get(2), the last one.
        // The result is the detail id of the last loaded badge, or null when nothing is loaded.
        return badges == null || badges.isEmpty() ? null : getBadge(getItemCount() - 1).getBadgeDtlNid();
    }

    /**
     * 배지 추가
     * @param list 배지리스트
     */
    public void addBadges(List<UserBadgeMvo> list) {
        // Creates the list on first use so that appending works when the adapter was built with
        // null.
        if (badges == null) {
            badges = new ArrayList<>();
        }
        badges.addAll(list);
        // A full refresh rather than a range insert, so the header is rebound too and its empty
        // view hides once badges arrive.
        notifyDataSetChanged();
    }

    /**
     * 선택 탭 반환
     * @return 선택 탭
     */
    public int getSelection() {
        return selectedType - 1;
    }

    /**
     * 셀렉터 카운트 반영
     * @param count 반영될 카운트
     */
    public void setCount(int count) {
        badgeCount = count;
        // Rebinding everything is what carries the new count into the header spinner in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still yields one row: the header with its
        // empty view.
        return badges.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0, the header. Every other position uses selectedType, so all badge
        // rows in one adapter share a single layout.
        switch (position) {
            case 0:
                return 0;
            default:
                return selectedType;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        UserBadgeMvo mvo = null;

        // Only badge rows carry data; for the header, mvo stays null.
        if (position > 0) {
            mvo = badges.get(position - 1);
        }

        switch (getItemViewType(position)) {
            case 0: {
                BadgeHeaderHolder headerHolder = (BadgeHeaderHolder) holder;
                // The header's spinner count, items and selection are reapplied on every bind, so
                // both a recycled header and a later setCount show current values.
                headerHolder.spinner.setCount(badgeCount);
                headerHolder.spinner.setItems(context.getResources().getStringArray(R.array.myboard_badge_spinner_array), null);
                headerHolder.spinner.setSelection(selectedType - 1);
                
                // The listener is also replaced on every bind. It reports only a choice that
                // differs from the current tab by comparing id + 1 with selectedType; for example,
                // picking index 1 while selectedType is 2 does nothing.
                headerHolder.spinner.setListener(new CommonSpinner.SelectionListener() {
                    @Override
                    public void onItemChosen(int id) {
                        if (selectedType != id+1) {
                            listener.loadByStatus(id);
                        }
                    }
                });

                // selectedType 1, the acquired tab, shows the no-badge text; any other tab shows
                // the empty text.
                if (selectedType == 1) {
                    headerHolder.emptyMessage.setText(context.getString(R.string.badge_main_item_no_badge));
                } else {
                    headerHolder.emptyMessage.setText(context.getString(R.string.badge_main_item_empty));
                }

                // When only the header row is present, the badge list is empty.
                if (getItemCount() <= 1) {
                    headerHolder.emptyView.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.emptyView.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                AcquiredBadgeHolder acquiredHolder = (AcquiredBadgeHolder) holder;

                if(mvo!=null) {
                    ImageLoader.loadImage(TextFormatter.emptyIfBlank(mvo.getBadgeImgFileUuid()), acquiredHolder.icon);

                    acquiredHolder.title.setText(TextFormatter.stringOrDefault(mvo.getBadgeNm(), "null"));
                    acquiredHolder.status.setText(TextFormatter.stringOrDefault(mvo.getBadgeItemNm(), "null"));
                    // Acquired rows show the condition figure on its own. The value is turned into
                    // text by string concatenation before it reaches the thousands formatter.
                    String strCount = TextFormatter.parseAndFormatThousands(TextFormatter.stringOrDefault(mvo.getGainCndtFgr() + "", "0"));
                    acquiredHolder.count.setText(strCount);
                    String strPoint = TextFormatter.parseAndFormatThousands(TextFormatter.stringOrDefault(mvo.getPointPt() + "", "0"));
                    // The point line is built in two steps: the gained label first, then a space
                    // and the points placed in the badge_item_point pattern.
                    acquiredHolder.point.setText(context.getResources().getString(R.string.badge_main_item_gained));
                    acquiredHolder.point.append(" " + TextFormatter.formatString(context, R.string.badge_item_point, strPoint));
                    // Keeps only the text before the first space, so a value holding a date and a
                    // time shows just the date.
                    acquiredHolder.date.setText(mvo.getGainDtm().split(" ")[0]);
                }
                break;
            }
            case 2: {
                UnacquiredBadgeHolder unacquiredHolder = (UnacquiredBadgeHolder) holder;

                if(mvo!=null) {
                    ImageLoader.loadImage(TextFormatter.emptyIfBlank(mvo.getBadgeImgFileUuid()), unacquiredHolder.icon);

                    unacquiredHolder.title.setText(TextFormatter.stringOrDefault(mvo.getBadgeNm(), "null"));
                    unacquiredHolder.status.setText(TextFormatter.stringOrDefault(mvo.getBadgeItemNm(), "null"));
                    // Unacquired rows show progress against the target: the gained figure and the
                    // condition figure, each formatted separately and joined with a slash.
                    String strCount = TextFormatter.parseAndFormatThousands(TextFormatter.stringOrDefault(mvo.getGainFgr() + "", "0"));
                    String strCountTarget = TextFormatter.parseAndFormatThousands(TextFormatter.stringOrDefault(mvo.getGainCndtFgr() + "", "0"));
                    unacquiredHolder.countTarget.setText(strCount.concat("/" + strCountTarget));
                    String strPoint = TextFormatter.parseAndFormatThousands(TextFormatter.stringOrDefault(mvo.getPointPt() + "", "0"));
                    unacquiredHolder.point.setText(context.getResources().getString(R.string.badge_main_item_gained));
                    unacquiredHolder.point.append(" " + TextFormatter.formatString(context, R.string.badge_item_point, strPoint));
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int type) {
        // View types 0, 1 and 2 map to the header, acquired and unacquired layouts, matching what
        // getItemViewType returns when selectedType is 1 or 2.
        switch (type) {
            case 0:
                return new BadgeHeaderHolder(inflater.inflate(R.layout.item_myboard_badge_header, parent, false));
            case 1:
                return new AcquiredBadgeHolder(inflater.inflate(R.layout.item_myboard_badge_acquired, parent, false));
            case 2:
                return new UnacquiredBadgeHolder(inflater.inflate(R.layout.item_myboard_badge_unacquired, parent, false));
            default:
                return null;
        }
    }

    /**
     * 배지 리스트 헤더
     */
    private class BadgeHeaderHolder extends RecyclerView.ViewHolder {

        CommonSpinner spinner;
        TextView guideButton;
        LinearLayout emptyView;
        TextView emptyMessage;

        BadgeHeaderHolder(final View view) {
            super(view);
            guideButton = (TextView) view.findViewById(R.id.myboard_badge_btn_guide);
            spinner = (CommonSpinner) view.findViewById(R.id.myboard_badge_spinner);
            emptyView = (LinearLayout) view.findViewById(R.id.myboard_badge_view_empty);
            emptyMessage = (TextView) view.findViewById(R.id.myboard_badge_view_empty_message);

            // This setup covers a header that has just been created; onBindViewHolder then
            // reapplies the items, selection and listener on each bind.
            setupSpinner();

            guideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the badge guide screen. The slide-in animation is applied only when
                    // the context is an Activity, because overridePendingTransition is an Activity
                    // method.
                    context.startActivity(new Intent(context, MyBoardBadgeGuideActivity.class));
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
                    }
                }
            });
        }

        /**
         * Applies the same items, selection and choice filter as the header binding in
         * onBindViewHolder, once, when the holder is created.
         */
        private void setupSpinner() {
            spinner.setItems(context.getResources().getStringArray(R.array.myboard_badge_spinner_array), null);
            spinner.setSelection(selectedType - 1);
            spinner.setListener(new CommonSpinner.SelectionListener() {
                @Override
                public void onItemChosen(int id) {
                    if (selectedType != id+1) {
                        listener.loadByStatus(id);
                    }
                }
            });
        }
    }

    /**
     * 획득 완료한 배지 리스트
     */
    private class AcquiredBadgeHolder extends RecyclerView.ViewHolder {

        /**
         * Cached views of an acquired badge row; unlike unacquired rows, it has a separate count
         * and a gain date.
         */
        CircleImageDrawable icon;
        TextView title;
        TextView status;
        TextView count;
        TextView point;
        TextView date;

        AcquiredBadgeHolder(final View view) {
            super(view);

            icon = (CircleImageDrawable) view.findViewById(R.id.item_myboard_badge_acquired_iv_icon);
            title = (TextView) view.findViewById(R.id.item_myboard_badge_acquired_tv_title);
            status = (TextView) view.findViewById(R.id.item_myboard_badge_acquired_tv_status);
            count = (TextView) view.findViewById(R.id.item_myboard_badge_acquired_tv_count);
            point = (TextView) view.findViewById(R.id.item_myboard_badge_acquired_tv_point);
            date = (TextView) view.findViewById(R.id.item_myboard_badge_acquired_tv_date);
        }
    }

    /**
     * 획득 미완료 배지 리스트
     */
    private class UnacquiredBadgeHolder extends RecyclerView.ViewHolder {

        CircleImageDrawable icon;
        TextView title;
        TextView status;
        TextView countTarget;
        TextView point;

        UnacquiredBadgeHolder(final View view) {
            super(view);

            icon = (CircleImageDrawable) view.findViewById(R.id.item_myboard_badge_unacquired_iv_icon);
            title = (TextView) view.findViewById(R.id.item_myboard_badge_unacquired_tv_title);
            status = (TextView) view.findViewById(R.id.item_myboard_badge_unacquired_tv_status);
            countTarget = (TextView) view.findViewById(R.id.item_myboard_badge_unacquired_tv_count_target);
            point = (TextView) view.findViewById(R.id.item_myboard_badge_unacquired_tv_point);

        }
    }
}
