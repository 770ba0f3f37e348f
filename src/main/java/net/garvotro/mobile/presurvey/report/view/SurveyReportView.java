/*
 * Shows one or two survey results as a radar chart with one shape per result, plus title panels,
 * legends, an area spinner and a per-category list inside a scroll view. Each constructor injects
 * the presenter through the Dagger selection component, then inflates the layout, and requires a
 * SurveyReportActivity as its context. showSurvey and requestReport ask the presenter for data.
 * Results arrive through setSurveyResultDetail, which redraws in a fixed order. The category lists
 * that setChartData fills are shared state: the axis formatter, spinner, list adapter and scroll
 * handlers all read them afterwards.
 */
package net.garvotro.mobile.presurvey.report.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvotro.act.prs.cmm.mvo.PrsResultDetailMvo;
import com.garvotro.act.prs.cmm.mvo.PrsResultDetailReqMvo;
import com.garvotro.act.prs.cmm.mvo.PrsResultMvo;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.presurvey.report.activity.SurveyReportActivity;
import net.garvotro.mobile.presurvey.report.adapter.AreaAdapter;
import net.garvotro.mobile.presurvey.report.contract.SelectionContract.SelectionCallback;
import net.garvotro.mobile.presurvey.report.di.DaggerSelectionComponent;
import net.garvotro.mobile.presurvey.report.di.SelectionModule;
import net.garvotro.mobile.presurvey.survey.main.SurveyFragment;

public class SurveyReportView extends LinearLayout {

    private static final String TAG = SurveyReportView.class.getSimpleName();


    private CommonSpinner areaSpinner;
    private ListView    areaListView;
    private AreaAdapter areaListAdapter;

    /**
     * Has one axis per charted category. The first result is drawn in turquoise and the second in
     * dodger blue.
     */
    private RadarChart surveyChart;

    /**
     * Legend rows and title panels, one per result. The second of each is hidden when only one
     * result is shown.
     */
    private TextView   firstLegendInfo;
    private TextView   firstLegendDate;
    private ImageView  firstLegendIcon;
    private ImageView  firstSurveyInfoIcon;
    private LinearLayout firstChartLegend;
    private LinearLayout firstSurveyInfoLayout;
    private TextView   secondLegendInfo;
    private TextView   secondLegendDate;
    private ImageView  secondLegendIcon;
    private LinearLayout secondChartLegend;
    private LinearLayout secondSurveyInfoLayout;


    /**
     * After setChartData, these hold at least one point per axis position, with a value of 0 where
     * the result has no matching category name.
     */
    private List<Entry> firstEntries;
    private List<Entry> secondEntries;
    /**
     * Level-2 details of results 0 and 1. Any further results in the array are ignored.
     */
    private List<PrsResultDetailMvo> firstDetails;
    private List<PrsResultDetailMvo> secondDetails;
    /**
     * categoryDetails holds the distinct level-2 categories of both results, matched by
     * getCtgrNid, and feeds the spinner and the list. categoryNames holds the axis labels, taken
     * from one result and capped at six.
     */
    private List<PrsResultDetailMvo> categoryDetails;
    private List<String> categoryNames;

    private TextView   firstSurveyInfo;
    private TextView   firstSurveyInfoDate;
    private TextView   secondSurveyInfo;
    private TextView   secondSurveyInfoDate;
    /**
     * The chart block inside areaScrollView. Its measured height is the scroll offset at which the
     * category list begins.
     */
    private LinearLayout areaChart;
    private TextView   siteInfo;

    private ScrollView areaScrollView;

    /**
     * Package-private so the Dagger component can assign it in prepare(). setPresenter can replace
     * it later.
     */
    SelectionCallback presenter = null;
    /**
     * Survey id stored by showSurvey. A value of -1 makes a default request do nothing.
     */
    private int        selectedId;

    private final Context context;
    /**
     * The context cast to the activity. The cast throws ClassCastException for any other kind of
     * context.
     */
    private final SurveyReportActivity host;

    /**
     * Called by the list adapter when a row's survey link is tapped. Shows the loading dialog,
     * then hands the two try ids to the presenter.
     */
    private final AreaAdapter.OnSurveyLinkListener areaListener = new AreaAdapter.OnSurveyLinkListener() {
        @Override
        public void onSurveyLinkClick(int firstTryId, int secondTryId) {
            host.showLoadingDialog();
            presenter.onRangeSelected(firstTryId, secondTryId);
        }
    };


    /**
     * Spinner label last acted on. setupSpinner resets it to the "all" label. setAreaVisible skips
     * repeated labels and does nothing while this value is blank.
     */
    private String selectedArea = "";

    /**
     * Constructor for creating the view in code. Injection and inflation both happen here.
     */
    public SurveyReportView(Context context) {
        super(context);
        this.context = context;
        this.host = (SurveyReportActivity) this.context;
        init();
    }

    /**
     * Constructor used when the view is inflated from XML, with the same context requirement and
     * setup as the one above.
     */
    public SurveyReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.host = (SurveyReportActivity) this.context;
        init();
    }

    /**
     * Adds up the natural heights of the first itemsToMeasure rows, building each one from the
     * adapter with no recycled view. Unlike updateListHeight, it adds no divider heights. Example:
     * index 2 with rows of 80 and 100 px gives 180.
     */
    private int measureItemsHeight(int itemsToMeasure, AreaAdapter adapter, ListView listView) {
        int viewHeight = 0;

        View dummyView;
        for (int i = 0; i < itemsToMeasure; i++) {
            dummyView = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so the row reports its own
            // preferred size rather than one limited by the list.
            dummyView.measure(0, 0);
            viewHeight += dummyView.getMeasuredHeight();
        }

        return viewHeight;
    }

    /**
     * Returns an empty suffix only when the survey is row 1 of 1 for its date. Otherwise it
     * returns a leading space and the round text for dateRowSeq in parentheses. For example, seq 1
     * of 2 still gets a suffix.
     */
    private String roundLabel(int dateRowSeq, int dateTotCnt) {
        if (1 == dateRowSeq && 1 == dateTotCnt) {return "";}
        String roundLabel = TextFormatter.formatString(context, R.string.pre_survey_report_lbl_select_round, String.valueOf(dateRowSeq));
        return " (" + roundLabel + ")";
    }

    /**
     * Builds the parenthesised tag shown after a user name. It uses the try code when that equals
     * "HQ", so a code of "HQ" yields "(HQ)". Otherwise it uses the department name.
     */
    private String deptLabel(PrsResultMvo result) {
        String label = ("HQ".equals(result.getTrySeCd())) ? result.getTrySeCd() : result.getDeptNm();
        return "(" + label + ")";
    }

    /**
     * Sizes the ListView to fit every row plus its dividers, so the list never scrolls on its own
     * and the outer ScrollView scrolls the whole report. Example: 4 rows of 100 px with 2 px
     * dividers gives 400 + 2 × 3 = 406.
     */
    private void updateListHeight(AreaAdapter myAdapter, ListView myListView) {
        final int listCount = myAdapter.getCount();
        // Dividers sit only between rows, so there is one fewer divider than rows.
        final int totalDividerHeight = myListView.getDividerHeight() * (listCount - 1);

        int totalHeight = 0;
        View listItem;

        for (int i = 0; i < listCount; i++) {
            listItem = myAdapter.getView(i, null, myListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = myListView.getLayoutParams();
        layoutParams.height = totalHeight + totalDividerHeight;
        myListView.setLayoutParams(layoutParams);
        myListView.requestLayout();
    }

    /**
     * Injection runs before inflation, so presenter is already set when the click listeners are
     * created.
     */
    private void init() {
        prepare();
        bindViews();
    }

    private void prepare() {
        // The module receives the context and this view, and the component then injects this
        // view's presenter field.
        DaggerSelectionComponent.builder()
                .selectionModule(new SelectionModule(context, this))
                .build()
                .inject(this);
    }

    private void bindViews() {
        // Inflates into this LinearLayout itself, so the findViewById calls below search its own
        // children.
        inflate(getContext(), R.layout.fragment_presurvey_report_view, this);

        //survey info panel
        siteInfo = (TextView) findViewById(R.id.site_info);
        LinearLayout surveyInfo = (LinearLayout) findViewById(R.id.survey_info_layout);
        firstSurveyInfo = (TextView) findViewById(R.id.first_survey_info);
        firstSurveyInfoDate = (TextView) findViewById(R.id.first_survey_info_date);
        firstSurveyInfoIcon = (ImageView) findViewById(R.id.first_survey_info_icon);
        firstSurveyInfoLayout = (LinearLayout) findViewById(R.id.first_survey_info_layout);
        secondSurveyInfo = (TextView) findViewById(R.id.second_survey_info);
        secondSurveyInfoDate = (TextView) findViewById(R.id.second_survey_info_date);
        secondSurveyInfoLayout = (LinearLayout) findViewById(R.id.second_survey_info_layout);

        //area chart
        areaScrollView = (ScrollView) findViewById(R.id.area_scrollview); //chart area scrollview
        areaChart = (LinearLayout) findViewById(R.id.area_chart); //chart area

        //survey chart view
        surveyChart = (RadarChart) findViewById(R.id.survey_chart);
        //survey chart legend
        firstChartLegend = (LinearLayout) findViewById(R.id.first_chart_legend);
        firstLegendIcon = (ImageView) findViewById(R.id.first_legend_icon);
        firstLegendInfo = (TextView) findViewById(R.id.first_legend_info);
        firstLegendDate = (TextView) findViewById(R.id.first_legend_date);

        //second chart legend
        secondChartLegend = (LinearLayout) findViewById(R.id.second_chart_legend);
        secondLegendIcon = (ImageView) findViewById(R.id.second_legend_icon);
        secondLegendInfo = (TextView) findViewById(R.id.second_legend_info);
        secondLegendDate = (TextView) findViewById(R.id.second_legend_date);

        areaSpinner = (CommonSpinner) findViewById(R.id.area_spinner);
        areaListView = (ListView) findViewById(R.id.area_listview);

        // Reads SurveyFragment's static survey type once, at inflation time. The site line is
        // shown only when that type is "HQ".
        if ("HQ".equals(SurveyFragment.getSurveyType())) {
            siteInfo.setVisibility(View.VISIBLE);
        } else {
            siteInfo.setVisibility(View.GONE);
        }

        // Tapping the header panel reopens the activity's report selection.
        surveyInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                host.openReportSelection();
            }
        });

        // The starting state assumes one survey. setSurveyTitleUI switches both views when two
        // results arrive.
        firstSurveyInfoIcon.setVisibility(View.VISIBLE);
        secondSurveyInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces every list so that data from an earlier result set never mixes in. setChartData
     * then appends to these lists.
     */
    private void initLists() {
        categoryDetails = new ArrayList<>();
        categoryNames = new ArrayList<>();
        firstDetails = new ArrayList<>();
        secondDetails = new ArrayList<>();
        firstEntries = new ArrayList<>();
        secondEntries = new ArrayList<>();
    }

    /**
     * Applies styling, axes and the selection listener only. Data is attached later by
     * setChartData.
     */
    private void setupChart() {
        //listens for survey chart item selection
        surveyChart.setOnChartValueSelectedListener(
                new OnChartValueSelectedListener() {

                    @Override
                    public void onNothingSelected() {}

                    @Override
                    public void onValueSelected(Entry entry, int i, Highlight highlight) {

                        // A point's x index is its axis position. The scroll target is the chart
                        // height plus the rows above that position, which brings the row at the
                        // same index to the top.
                        int index = entry.getXIndex();
                        areaScrollView.smoothScrollTo(0, (getChartAreaHeight() + measureItemsHeight(index, areaListAdapter, areaListView)));
                    }
                }
        );

        surveyChart.setCameraDistance(10f);
        surveyChart.setBackgroundColor(Color.WHITE);
        surveyChart.setWebLineWidth(0f);
        surveyChart.setWebColor(context.getResources().getColor(R.color.opus_black));
        // An alpha of 35 out of 255 keeps the outer web faint.
        surveyChart.setWebAlpha(35);
        surveyChart.setWebLineWidthInner(1f);
        surveyChart.setWebColorInner(context.getResources().getColor(R.color.opus_black));

        surveyChart.setDescription("");
        surveyChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
        surveyChart.setRotationEnabled(false);

        final XAxis surveyChartXAxis = surveyChart.getXAxis();
        surveyChartXAxis.setTextSize(9f);
        surveyChartXAxis.setTextColor(context.getResources().getColor(R.color.opus_black_90));
        surveyChartXAxis.setValueFormatter(
                new XAxisValueFormatter() {
                    @Override
                    public String getXValue(String s, int i, ViewPortHandler viewPortHandler) {
                        // Axis labels come only from here, because the data's own x labels are
                        // blank placeholders. The blank return covers the time before any names
                        // exist.
                        if (null != categoryNames && categoryNames.size() > 0) {
                            return categoryNames.get(i);
                        } else {
                            return "                 ";
                        }
                    }
                }
        );

        YAxis surveyChartYAxis = surveyChart.getYAxis();
        surveyChartYAxis.setTextColor(Color.parseColor("#999999"));
        // Five labels on the y axis, with exact spacing not forced.
        surveyChartYAxis.setLabelCount(5, false);
        surveyChartYAxis.setTextSize(9f);
        // The fixed 0–100 range draws both results on the same scale whatever their values.
        surveyChartYAxis.setAxisMinValue(0f);
        surveyChartYAxis.setAxisMaxValue(100.0f);
        surveyChartYAxis.setDrawLabels(true);

        // The library's legend is turned off. The custom rows filled by setChartLegendInfo take
        // its place.
        surveyChart.getLegend().setEnabled(false);
    }

    private void setupSpinner() {
        // Index 0 is the "all" label, so spinner position p corresponds to categoryDetails entry p
        // - 1.
        String[] parentAreaItems = new String[categoryDetails.size() + 1];
        parentAreaItems[0] = context.getString(R.string.todo_filter_all);
        for (int i = 0; i < categoryDetails.size(); i++) {
            parentAreaItems[i + 1] = categoryDetails.get(i).getCtgrNm();
        }

        // Set to "all" before the listener is attached, so setAreaVisible treats any other label
        // as a change.
        selectedArea = context.getString(R.string.todo_filter_all);
        areaSpinner.setItems(parentAreaItems, context.getString(R.string.todo_filter_all));

        areaSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The label rather than the position is passed on, and setAreaVisible
                        // matches it back to a category by name.
                        String areaLabel = areaSpinner.getAdapter().getItem(position).toString();
                        AppLog.logDebug(TAG, "Area spinner item = " + areaLabel);

                        setAreaVisible(areaLabel);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}

                }
        );

        //set survey result spinner item
        areaSpinner.setSelection(1);
        // A Spinner holds only its selected label as a child, so this second child is absent
        // (DailyQuizFragment checks the same); without the check the report stopped here.
        TextView selectedText = (TextView) areaSpinner.getChildAt(1);
        if (selectedText != null) selectedText.setTextColor(context.getResources().getColor(R.color.opus_black));
    }

    /**
     * Measures the chart block without constraints and returns its natural height, which is where
     * the list starts inside the scroll view.
     */
    private int getChartAreaHeight() {
        areaChart.measure(0, 0);
        return areaChart.getMeasuredHeight();
    }

    /**
     * Creates a new adapter for each result set, over the shared categoryDetails and every result,
     * then sizes the list to show all rows.
     */
    private void setAreaListAdapter(PrsResultMvo[] prsResultMvos) {
        areaListAdapter = new AreaAdapter(
                context, categoryDetails, prsResultMvos, areaListener
        );

        areaListView.setAdapter(areaListAdapter);
        updateListHeight(areaListAdapter, areaListView);
        areaListAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only when selectedArea is non-blank and differs from the label, ignoring case. A
     * category label selects that category's getCtgrNid in the adapter, while "all" clears the
     * selection with -1. The list is then re-measured, because row heights can change with the
     * selection. Finally the view scrolls to the chart height minus 65 dp, so part of the chart
     * stays visible above the list.
     */
    private void setAreaVisible(String areaLabel) {

        if (!TextFormatter.isBlank(selectedArea) && !selectedArea.equalsIgnoreCase(areaLabel)) {
            selectedArea = areaLabel;

            if (!areaLabel.equals(context.getString(R.string.todo_filter_all))) {
                for (PrsResultDetailMvo detailMvo: categoryDetails) {
                    // The first case-insensitive name match wins. If nothing matches, the
                    // adapter's selection stays as it was.
                    if (areaLabel.equalsIgnoreCase(detailMvo.getCtgrNm())) {
                        areaListAdapter.setSelectedCategory(detailMvo.getCtgrNid());
                        break;
                    }
                }
            } else {
                areaListAdapter.setSelectedCategory(-1);
            }

            updateListHeight(areaListAdapter, areaListView);
            areaListAdapter.notifyDataSetChanged();

            // Converts 65 dp to pixels for the screen density. For example, it gives 130 px at
            // density 2.0.
            int headerHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 65f, context.getResources().getDisplayMetrics()
            );
            int chartAreaHeight = getChartAreaHeight() - headerHeight;

            areaScrollView.smoothScrollTo(0, chartAreaHeight);
        }
    }

    /**
     * Collects level-2 details (getCtgrLvFgr == 2) from results 0 and 1, fills the shared category
     * lists, builds one point list per result, and hands the data sets to the chart.
     */
    private void setChartData(PrsResultMvo[] prsResultMvos) {

        //set second level category list and details
        for (int i = 0; i < prsResultMvos.length; i++) {
            for (PrsResultDetailMvo detail: prsResultMvos[i].getDetails()) {

                //only second level categories
                if (2 == detail.getCtgrLvFgr()) {

                    //add to survey details list
                    switch (i) {
                        case 0:
                            firstDetails.add(detail);
                            break;
                        case 1:
                            secondDetails.add(detail);
                            break;
                        default:
                            break;
                    }

                    //add to category list if not already exists
                    boolean isExisting = false;
                    for (PrsResultDetailMvo existingMvo: categoryDetails) {
                        if (existingMvo.getCtgrNid().intValue() == detail.getCtgrNid().intValue()) {
                            isExisting = true;
                            break;
                        }
                    }

                    if (!isExisting) {categoryDetails.add(detail);}
                }
            }
        }

        //set category names from the try with the higher id
        if (2 > prsResultMvos.length) {
            for (PrsResultDetailMvo detail : prsResultMvos[0].getDetails()) {
                if (2 == detail.getCtgrLvFgr()) {categoryNames.add(detail.getCtgrNm());}
            }
        } else {
            if (prsResultMvos[0].getTryNid() > prsResultMvos[1].getTryNid()) {
                for (PrsResultDetailMvo detail : prsResultMvos[0].getDetails()) {
                    if (2 == detail.getCtgrLvFgr()) {categoryNames.add(detail.getCtgrNm());}
                }
            } else {
                for (PrsResultDetailMvo detail : prsResultMvos[1].getDetails()) {
                    if (2 == detail.getCtgrLvFgr()) {categoryNames.add(detail.getCtgrNm());}
                }
            }
        }

        //chart shows at most six categories
        if (6 < categoryNames.size()) {
            categoryNames = categoryNames.subList(0, 6);
        }

        // Matches axis names to details by name and parses getResSumVal as the value, using 0 when
        // nothing matches. Example: names [A, B] and first-result details {B: "72.5"} give the
        // points (0, x0) and (72.5, x1).
        firstEntries.clear();
        for (int i = 0; i < categoryNames.size(); i++) {
            boolean isEmptyEntry = true;
            for (PrsResultDetailMvo detailMvo: firstDetails) {
                if (detailMvo.getCtgrNm().equals(categoryNames.get(i))) {
                    firstEntries.add(new Entry(Float.parseFloat(detailMvo.getResSumVal()), i));
                    isEmptyEntry = false;
                }
            }

            if (isEmptyEntry) {
                firstEntries.add(new Entry(0f, i));
            }
        }

        // Uses the same matching for result 1. With a single result every value is 0, but this set
        // is not added to the chart below.
        secondEntries.clear();
        for (int i = 0; i < categoryNames.size(); i++) {
            boolean isEmptyEntry = true;
            for (PrsResultDetailMvo detailMvo: secondDetails) {
                if (detailMvo.getCtgrNm().equals(categoryNames.get(i))) {
                    secondEntries.add(new Entry(Float.parseFloat(detailMvo.getResSumVal()), i));
                    isEmptyEntry = false;
                }
            }

            if (isEmptyEntry) {
                secondEntries.add(new Entry(0f, i));
            }
        }

        String firstSetLabel = prsResultMvos[0].getRegUserNm()
                + deptLabel(prsResultMvos[0])
                + " " + DisplayUtil.formatDate(prsResultMvos[0].getPrstDtm())
                + roundLabel(
                        prsResultMvos[0].getDateRowSeq(), prsResultMvos[0].getDateTotCnt());

        // Fills the custom legend rows that replace the disabled library legend.
        setChartLegendInfo(prsResultMvos);

        //chart data initialization
        RadarDataSet firstDataSet = new RadarDataSet(firstEntries, firstSetLabel);
        firstDataSet.setColor(context.getResources().getColor(R.color.pre_survey_turquoise_blue));
        firstDataSet.setFillColor(context.getResources().getColor(R.color.pre_survey_turquoise_blue));
        firstDataSet.setHighLightColor(context.getResources().getColor(R.color.pre_survey_turquoise_blue));
        firstDataSet.setDrawFilled(true);
        // A fill alpha of 50 out of 255 keeps both overlapping shapes visible.
        firstDataSet.setFillAlpha(50);
        firstDataSet.setLineWidth(1f);
        firstDataSet.setDrawHighlightCircleEnabled(true);
        firstDataSet.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
        dataSets.add(firstDataSet); //set first data set

        // Added only when result 1 had level-2 details. A second result with none still appears in
        // the title and legend, but not in the chart.
        if (!secondDetails.isEmpty()) {
            String secondSetLabel =
                    prsResultMvos[1].getRegUserNm() + deptLabel(prsResultMvos[1])
                    + " " + DisplayUtil.formatDate(prsResultMvos[1].getPrstDtm())
                    + roundLabel(prsResultMvos[1].getDateRowSeq(), prsResultMvos[1].getDateTotCnt());

            //second chart data initialization
            RadarDataSet secondDataSet = new RadarDataSet(secondEntries, secondSetLabel);
            secondDataSet.setColor(context.getResources().getColor(R.color.pre_survey_dodger_blue));
            secondDataSet.setFillColor(context.getResources().getColor(R.color.pre_survey_dodger_blue));
            secondDataSet.setHighLightColor(context.getResources().getColor(R.color.pre_survey_dodger_blue));
            secondDataSet.setDrawFilled(true);
            secondDataSet.setFillAlpha(50);
            secondDataSet.setLineWidth(1f);
            secondDataSet.setDrawHighlightCircleEnabled(true);
            secondDataSet.setDrawHighlightIndicators(false);

            dataSets.add(secondDataSet); //set second data set
        }

        // Data is set only when there is at least one axis; otherwise the chart keeps what it
        // held. Any exception here is only logged, so setSurveyResultDetail continues with the
        // spinner and the list.
        try {
            if (categoryNames.size() > 0) {
                // One blank placeholder per axis. The formatter in setupChart supplies the real
                // names.
                ArrayList<String> emptyLabels = new ArrayList<>();
                for (int i = 0; i < categoryNames.size(); i++) {
                    emptyLabels.add("                 ");
                }

                RadarData data = new RadarData(emptyLabels, dataSets);
                data.setValueTextSize(8f);
                // Values are hidden on the chart, but highlighting stays enabled, which the
                // selection listener in setupChart depends on.
                data.setDrawValues(false);
                data.setHighlightEnabled(true);
                surveyChart.setData(data);
                surveyChart.invalidate();
            }
        } catch (Exception e) {
            AppLog.logDebug(TAG, e.toString());
        }
    }

    /**
     * The first legend row is always shown from result 0. With one result it is centred. With two,
     * the rows lean towards each other (first at END, second at START) and the second row is
     * filled from result 1.
     */
    private void setChartLegendInfo(PrsResultMvo[] prsResultMvos) {
        //first legend
        firstChartLegend.setVisibility(View.VISIBLE);
        firstLegendIcon.setBackground(
                context.getResources().getDrawable(R.drawable.circle_1));

        String firstLegendTitle = prsResultMvos[0].getRegUserNm() + deptLabel(prsResultMvos[0]);
        String firstLegendDateTime =
                DisplayUtil.formatDate(prsResultMvos[0].getPrstDtm())
                + roundLabel(prsResultMvos[0].getDateRowSeq(), prsResultMvos[0].getDateTotCnt());
        firstLegendInfo.setText(firstLegendTitle);
        firstLegendDate.setText(firstLegendDateTime);

        //second legend
        if (2 > prsResultMvos.length) {
            firstChartLegend.setGravity(Gravity.CENTER_HORIZONTAL);
            secondChartLegend.setVisibility(View.GONE);
        } else {
            firstChartLegend.setGravity(Gravity.END);
            secondChartLegend.setGravity(Gravity.START);
            secondChartLegend.setVisibility(View.VISIBLE);
            secondLegendIcon.setBackground(
                    context.getResources().getDrawable(R.drawable.circle_2));

            String secondLegendTitle = prsResultMvos[1].getRegUserNm() + deptLabel(prsResultMvos[1]);
            String secondLegendDateTime =
                    DisplayUtil.formatDate(prsResultMvos[1].getPrstDtm())
                    + roundLabel(prsResultMvos[1].getDateRowSeq(), prsResultMvos[1].getDateTotCnt());
            secondLegendInfo.setText(secondLegendTitle);
            secondLegendDate.setText(secondLegendDateTime);
        }
    }

    /**
     * Expects at least one result and displays only the first two. initLists must run before
     * setChartData. setupSpinner and setAreaListAdapter must follow it, because they read the
     * categories it fills.
     */
    public void setSurveyResultDetail(PrsResultMvo[] prsResultMvos) {
        setSurveyTitleUI(prsResultMvos);

        setupChart();
        initLists();
        setChartData(prsResultMvos);
        setupSpinner();
        setAreaListAdapter(prsResultMvos);
    }

    /**
     * With two or more results, shows the second panel in dodger blue and hides the first panel's
     * icon. Otherwise it restores the single-survey state set in bindViews. The first panel is
     * always filled from result 0.
     */
    private void setSurveyTitleUI(PrsResultMvo[] prsResultMvos) {

        if (1 < prsResultMvos.length) {
            firstSurveyInfoIcon.setVisibility(View.GONE);
            secondSurveyInfoLayout.setVisibility(View.VISIBLE);
            secondSurveyInfoLayout.setBackgroundColor(
                    context.getResources().getColor(R.color.pre_survey_dodger_blue)
            );

            secondSurveyInfo.setText(prsResultMvos[1].getRegUserNm() + deptLabel(prsResultMvos[1]));

            secondSurveyInfoDate.setText(
                    DisplayUtil.formatDate(prsResultMvos[1].getPrstDtm())
                    + roundLabel(prsResultMvos[1].getDateRowSeq(), prsResultMvos[1].getDateTotCnt())
            );
        } else {

            firstSurveyInfoIcon.setVisibility(View.VISIBLE);
            secondSurveyInfoLayout.setVisibility(View.GONE);
        }

        firstSurveyInfoLayout.setBackgroundColor(
                context.getResources().getColor(R.color.pre_survey_turquoise_blue)
        );

        firstSurveyInfo.setText(prsResultMvos[0].getRegUserNm() + deptLabel(prsResultMvos[0]));

        firstSurveyInfoDate.setText(
                DisplayUtil.formatDate(prsResultMvos[0].getPrstDtm())
                + roundLabel(prsResultMvos[0].getDateRowSeq(), prsResultMvos[0].getDateTotCnt())
        );
    }


    /**
     * Stores the id and site label, then makes a default request. That request reaches the
     * presenter only when the id is not -1.
     */
    public void showSurvey(final int selectedId, String finalSiteLabel) {
        this.selectedId = selectedId;
        siteInfo.setText(finalSiteLabel);
        requestReport(true, new ArrayList<PrsResultDetailReqMvo>());
    }

    /**
     * A default request asks for the single stored survey; any other request sends the given
     * report list. The loading dialog appears only when a request is actually made.
     */
    public void requestReport(boolean isDefault, List<PrsResultDetailReqMvo> selectedReports) {
        if (isDefault) {
            if (selectedId != -1) {
                host.showLoadingDialog();
                presenter.onItemSelected(selectedId);
            }
        } else {
            host.showLoadingDialog();
            presenter.onReportsSelected(selectedReports);
        }
    }

    public SelectionCallback getPresenter() {
        return presenter;
    }

    /**
     * Untyped overload that casts and delegates. An argument that is not a SelectionCallback
     * throws ClassCastException.
     */
    public void setPresenter(Object presenter) {
        setPresenter((SelectionCallback) presenter);
    }

    public void setPresenter(SelectionCallback presenter) {
        this.presenter = presenter;
    }
}
