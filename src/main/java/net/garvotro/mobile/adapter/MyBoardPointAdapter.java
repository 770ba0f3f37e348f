/*
 * Drives the point history list: position 0 is a header with a period spinner, custom start and
 * end date fields, a query button and a guide button, and every later position shows one history
 * entry, offset by one. The header keeps no dates of its own. It reads and writes the start and
 * end Calendar objects held by the fragment and asks the fragment to reload through getData.
 * History entries are appended with addHistory or swapped with replaceHistory, and both refresh
 * the whole list. Each history row shows a signed point value in a separate colour when it is
 * negative.
 */
package net.garvotro.mobile.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.ptl.mbd.pnt.mvo.UserPointHistoryMvo;
import com.garvotro.ptl.mbd.pnt.mvo.UserPointMvo;
import com.scic3.ciw.sess.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.activity.MyBoardPointGuideActivity;
import net.garvotro.mobile.fragment.MyBoardPointFragment;
import net.garvotro.mobile.ui.widget.Button;
import net.garvotro.mobile.ui.widget.ToastHelper;

/**
 * 포인트 이력 어댑터
 */
public class MyBoardPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every header for the yyyy-MM-dd date text; Locale.US keeps the digits and layout
     * fixed whatever the device language is. It is only used from spinner, click and date-set
     * callbacks.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Fragment that owns the period calendars and does the loading; the header reads and replaces
     * its calendars directly.
     */
    private MyBoardPointFragment listener;

    /**
     * 포인트 이력 데이터
     */
    private final List<UserPointHistoryMvo> history;

    /**
     * Constructor
     *
     * @param ctx          컨텍스트
     * @param userPointMvo 포인트 이력 리스트 객체
     */
    public MyBoardPointAdapter(final Context ctx, final UserPointMvo userPointMvo, final MyBoardPointFragment onPointFragment) {
        this.context = ctx;
        // Stores the list returned by getListUserHistory; addHistory and replaceHistory change
        // that list in place.
        this.history = userPointMvo.getListUserHistory();
        this.listener = onPointFragment;
        this.inflater = LayoutInflater.from(context);
    }

    public UserPointHistoryMvo getHistoryItem(final int position) {
        // Maps an adapter position to a history index by subtracting one for the header, so
        // position 3 reads history.get(2). Position 0 or a null list gives null.
        return (history == null || position == 0) ? null : history.get(position - 1);
    }

    /**
     * 포인트 이력 추가
     *
     * @param data 추가하려는 포인트 이력
     */
    public void addHistory(final List<UserPointHistoryMvo> data) {
        // Appends to the list, then refreshes every row, including the header.
        history.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 포인트 이력 교체
     *
     * @param newData 새로운 포인트 이력
     */
    public void replaceHistory(final List<UserPointHistoryMvo> newData) {
        // The field is final, so replacing means clearing and refilling the same list before a
        // single refresh.
        history.clear();
        history.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, which is present even when the history is empty.
        return history.size() + 1;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Two view types: 0 for the header at position 0 and 1 for every history row.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only history rows are bound here. The header sets itself up once in its constructor, and
        // nothing is rebound for it here.
        if (getItemViewType(position) == 1) {
            PointItemHolder pointItemHolder = (PointItemHolder) holder;

            UserPointHistoryMvo mvo = getHistoryItem(position);

            pointItemHolder.activityName.setText(mvo.getPointItemNm());
            pointItemHolder.activityDesc.setText(mvo.getPointDesc());
            pointItemHolder.date.setText(mvo.getRegDtm());

            // The sign is shown as a separate prefix and the magnitude is formatted on its own:
            // -1500 becomes "- " plus formatPoints(1500), while 0 and positive values get "+ ".
            String prefix = "+ ";
            int point = mvo.getPointPt();
            if (point < 0) {
                prefix = "- ";
                point = point * -1;
            }

            String pointText = prefix + TextFormatter.formatPoints(point);
            pointItemHolder.point.setText(pointText);

            // The colour test reads the original signed value, because point has already been
            // negated above.
            if (mvo.getPointPt() < 0) {
                pointItemHolder.point.setTextColor(context.getResources().getColor(R.color.myboard_point_text_minus_color));
            } else {
                // 재사용된 뷰의 기본 색상 복원
                pointItemHolder.point.setTextColor(pointItemHolder.defaultPointColors);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Any view type other than 0 gets the history row layout.
        switch (viewType) {
            case 0: {
                return new PointHeaderHolder(inflater.inflate(R.layout.item_myboard_point_header, parent, false));
            }
            default: {
                return new PointItemHolder(inflater.inflate(R.layout.item_myboard_point_body, parent, false));
            }
        }
    }

    /**
     * 포인트 리스트 항목
     */
    private class PointItemHolder extends RecyclerView.ViewHolder {

        TextView activityName;
        TextView activityDesc;
        TextView date;
        TextView point;
        /**
         * Captured at creation, before any bind changes the colour, so that binding a non-negative
         * entry can restore it.
         */
        ColorStateList defaultPointColors;

        public PointItemHolder(final View view) {
            super(view);

            activityName = (TextView) view.findViewById(R.id.myboard_point_item_tv_activity_name);
            activityDesc = (TextView) view.findViewById(R.id.myboard_point_item_tv_activity_desc);
            date = (TextView) view.findViewById(R.id.myboard_point_item_tv_date);
            point = (TextView) view.findViewById(R.id.myboard_point_item_tv_point);
            defaultPointColors = point.getTextColors();
        }
    }

    /**
     * 포인트 리스트 헤더
     */
    private class PointHeaderHolder extends RecyclerView.ViewHolder {

        TextView guideButton;
        CommonSpinner spinner;
        LinearLayout periodLayout;
        TextView startDateView;
        TextView endDateView;
        Button queryButton;

        PointHeaderHolder(final View view) {
            super(view);

            guideButton = (TextView) view.findViewById(R.id.myboard_point_header_btn_guide);
            spinner = (CommonSpinner) view.findViewById(R.id.myboard_point_header_spinner);
            periodLayout = (LinearLayout) view.findViewById(R.id.myboard_point_header_layout_period);
            startDateView = (TextView) view.findViewById(R.id.myboard_point_header_tv_date_start);
            endDateView = (TextView) view.findViewById(R.id.myboard_point_header_tv_date_end);
            queryButton = (Button) view.findViewById(R.id.myboard_point_header_btn_query);

            // Listeners are wired once per header holder, and onBindViewHolder does nothing for
            // the header, so this is the only setup it gets.
            setupListeners();

            guideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    context.startActivity(new Intent(context, MyBoardPointGuideActivity.class));
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
                    }
                }
            });
        }

        private void setupListeners() {

            spinner.setItems(context.getResources().getStringArray(R.array.myboard_point_spinner_array), null);
            // Spinner ids 0, 1 and 2 reset both calendars to now, move the start back 1, 3 or 6
            // months and reload at once. Id 3 only reveals the period fields, filled from the
            // fragment's current calendars, and loading waits for the query button.
            spinner.setListener(new CommonSpinner.SelectionListener() {
                @Override
                public void onItemChosen(final int id) {
                    // Hidden first, so only choice 3 leaves the period fields visible.
                    periodLayout.setVisibility(View.GONE);
                    if (id == 3) { //로드 기간 설정 선택 시 레이아웃 표시
                        periodLayout.setVisibility(View.VISIBLE);
                        // Needs the fragment to already hold both calendars, as an earlier preset
                        // choice leaves them.
                        startDateView.setText(dateFormat.format(listener.getStartCalendar().getTime()));
                        endDateView.setText(dateFormat.format(listener.getEndCalendar().getTime()));
                    } else { //로드 기간 조회 선택시
                        // New Calendar objects replace the fragment's old ones, so the date
                        // pickers and the query check later work on these instances.
                        listener.setStartCalendar(Calendar.getInstance());
                        listener.setEndCalendar(Calendar.getInstance());

                        if (id == 0) {
                            listener.getStartCalendar().add(Calendar.MONTH, -1);
                        } else if (id == 1) {
                            listener.getStartCalendar().add(Calendar.MONTH, -3);
                        } else if (id == 2) {
                            listener.getStartCalendar().add(Calendar.MONTH, -6);
                        }

                        listener.getData();
                    }
                }
            });
            // Set after the listener is attached, so any choice callback that this call triggers
            // goes through the listener above.
            spinner.setSelection(0);

            startDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // A start calendar is created if missing. The picker opens on its current date
                    // and writes the choice straight into that same Calendar.
                    if (listener.getStartCalendar() == null) {
                        listener.setStartCalendar(Calendar.getInstance());
                    }

                    final Calendar startCal = listener.getStartCalendar();

                    DatePickerDialog dialog = new DatePickerDialog(
                            context,
                            R.style.Base_Theme_AppCompat_Light_Dialog,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                    // Only year, month and day are overwritten, so the time of day
                                    // already in startCal is kept and counts in the after(today)
                                    // test below.
                                    startCal.set(Calendar.YEAR, year);
                                    startCal.set(Calendar.MONTH, month);
                                    startCal.set(Calendar.DATE, day);

                                    //시작일이 오늘 이후이면 오늘로 보정
                                    Calendar today = Calendar.getInstance();
                                    // A start later than now is pulled back to today's date with a
                                    // toast; for example, picking tomorrow leaves today's date in
                                    // startCal.
                                    if (startCal.after(today)) {
                                        ToastHelper.makeText(context, R.string.myboard_alert_period_start_after_today, Toast.LENGTH_SHORT).show();
                                        startCal.set(Calendar.YEAR, today.get(Calendar.YEAR));
                                        startCal.set(Calendar.MONTH, today.get(Calendar.MONTH));
                                        startCal.set(Calendar.DATE, today.get(Calendar.DATE));
                                    }

                                    startDateView.setText(dateFormat.format(startCal.getTime()));
                                }
                            },
                            startCal.get(Calendar.YEAR),
                            startCal.get(Calendar.MONTH),
                            startCal.get(Calendar.DATE)
                    );
                    // The picker cannot go past the current end, which keeps start on or before
                    // end. This reads the fragment's end calendar, so an end calendar must exist
                    // before the start field is tapped.
                    dialog.getDatePicker().setMaxDate(listener.getEndCalendar().getTimeInMillis());
                    dialog.show();
                }
            });

            endDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (listener.getEndCalendar() == null) {
                        listener.setEndCalendar(Calendar.getInstance());
                    }

                    final Calendar endCal = listener.getEndCalendar();
                    // The start calendar is read but not created here, so setMinDate and the
                    // before() check below need a start calendar already in place.
                    final Calendar startCal = listener.getStartCalendar();

                    DatePickerDialog dialog = new DatePickerDialog(
                            context,
                            R.style.Base_Theme_AppCompat_Light_Dialog,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                    endCal.set(Calendar.YEAR, year);
                                    endCal.set(Calendar.MONTH, month);
                                    endCal.set(Calendar.DATE, day);

                                    // An end earlier than start is moved to start's date with a
                                    // toast.
                                    if (endCal.before(startCal)) {
                                        ToastHelper.makeText(context, R.string.myboard_alert_period_end_before_start, Toast.LENGTH_SHORT).show();
                                        endCal.set(Calendar.YEAR, startCal.get(Calendar.YEAR));
                                        endCal.set(Calendar.MONTH, startCal.get(Calendar.MONTH));
                                        endCal.set(Calendar.DATE, startCal.get(Calendar.DATE));
                                    }

                                    endDateView.setText(dateFormat.format(endCal.getTime()));
                                }
                            },
                            endCal.get(Calendar.YEAR),
                            endCal.get(Calendar.MONTH),
                            endCal.get(Calendar.DATE)
                    );
                    // The picker's minimum is the start date, so the dialog itself also keeps end
                    // from being picked before start.
                    dialog.getDatePicker().setMinDate(startCal.getTimeInMillis());
                    dialog.show();
                }
            });

            queryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Both date fields must hold text before the range is checked.
                    if (TextFormatter.isBlank(startDateView.getText().toString()) || TextFormatter.isBlank(endDateView.getText().toString())) {
                        ToastHelper.makeText(context, R.string.myboard_alert_period_is_not_setted, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Cloned so the six-month cutoff is computed without moving the fragment's end
                    // date.
                    Calendar endCal = (Calendar) listener.getEndCalendar().clone();
                    endCal.add(Calendar.MONTH, -6);

                    // A start earlier than six months before the end is refused with a description
                    // toast instead of loading. For an end on the 20th of a month, a start on the
                    // 19th six months earlier is refused and a start on the 21st is accepted.
                    if (listener.getStartCalendar().before(endCal)) {
                        ToastHelper.makeText(context, R.string.myboard_query_period_description, Toast.LENGTH_SHORT).show();
                    } else {
                        listener.getData();
                    }
                }
            });
        }
    }
}
