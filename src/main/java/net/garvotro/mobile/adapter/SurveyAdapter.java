/*
 * Turns a survey attempt result into one flat RecyclerView list and keeps the attempt's answer
 * sheet in step with what the user enters. The constructor creates one answer entry per question
 * and fills it from saved answers. buildItems then emits, per question, a title row followed by
 * either one input row or one row per option, each tagged with a view type from viewTypeOf.
 * onCreateViewHolder maps that type to a layout and holder. onBindViewHolder finds the question's
 * answer entry by sequence number, draws its current state and installs listeners that write
 * changes straight back into that entry, while radio and check rows also share per-question state
 * in selectedPositions and checked.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.act.sur.cmm.mvo.SurPaprQstiExamMvo;
import com.garvotro.act.sur.cmm.mvo.SurPaprQstiMvo;
import com.garvotro.act.sur.cmm.mvo.SurTryAnswMvo;
import com.garvotro.act.sur.cmm.mvo.SurTryResMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.mobile.activity.ImageViewZoomActivity;
import net.garvotro.mobile.activity.PlayerVideoActivity;
import net.garvotro.mobile.ui.widget.CheckBox;
import net.garvotro.mobile.ui.widget.RadioButton;
import net.garvotro.mobile.ui.widget.RadioGroup;
import net.garvotro.mobile.viewitem.InsertSurTry;

/**
 * Rows assume question sequence numbers run 1, 2, 3 and so on in the same order as the result's
 * question list, since answer entries are found at qstiSeq - 1 and checked rows at qstiSeq.
 */
public class SurveyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * One list row holding its view type, the question it belongs to and, for option rows, the
     * option itself; exam is null for title rows and single-input rows.
     */
    class ItemInfo {
        private int type;
        private SurPaprQstiMvo question;
        private SurPaprQstiExamMvo exam;
        public ItemInfo(int type, SurPaprQstiMvo question, SurPaprQstiExamMvo exam){
            this.exam = exam;
            this.question = question;
            this.type = type;
        }
        public int getType() {return type;}
        public SurPaprQstiMvo getQuestion() {return question;}
        public SurPaprQstiExamMvo getExam() {
            return exam;
        }
    }

    /**
     * Log tag used when bindMedia swallows an exception.
     */
    private final String tag = SurveyAdapter.class.getSimpleName();

    private final Context context;
    /**
     * Forwarded to the video player as the isFromCourse extra.
     */
    private final boolean fromCourse;
    /**
     * Source of the questions, options and saved answers, the try id copied into every answer
     * entry, and the channel id sent to the video player.
     */
    private SurTryResMvo result;
    /**
     * Answer sheet given by the caller; its surTryAnswVo list is replaced in the constructor and
     * every listener writes into its entries, so getAnswerSheet hands back the live user input.
     */
    private InsertSurTry answerSheet;
    /**
     * Stays null, and the list shows no rows, unless both the result and the answer sheet were
     * given to the constructor.
     */
    private List<ItemInfo> items = null;
    /**
     * False for mode "RES" and also for a blank mode, because the constructor only assigns it when
     * mode is non-blank; it enables or disables every input widget on bind.
     */
    private boolean editable;
    public String mode;

    /**
     * These equal the values viewTypeOf returns for "QSTI" and "S01".
     */
    public int titleViewType = 6;
    public int wordViewType = 0;

    /**
     * Receives notices from showMessage; it is set through setListener, and notices are dropped
     * while it is null.
     */
    private BaseActivity listener;

    // adapter position of the selected radio option, per question
    private int[] selectedPositions;

    // selected options of multi-select questions, indexed by question and option sequence
    private boolean[][] checked;

    /**
     * Records one option's new state and rebuilds the answer text from the question's whole row of
     * flags. Index 0 is never used, so the loop starts at 1 and emits option sequence numbers in
     * ascending order joined by commas; for example with options 1, 2 and 3 set, unchecking 2
     * gives "1,3", and unchecking everything gives "", which the caller turns into respYn "N".
     */
    private String buildSelection(int qstiSeq, int selSeq, boolean sel) {
        checked[qstiSeq][selSeq] = sel;
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < checked[qstiSeq].length; ++i) {
            if (checked[qstiSeq][i]) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(i);
            }
        }
        return builder.toString();
    }

    /**
     * Prepares the answer sheet and the item list; mode "RES" in any letter case makes every row
     * read-only, and any other non-blank mode makes them editable.
     */
    public SurveyAdapter(Context context, SurTryResMvo result, String mode, InsertSurTry answer, boolean fromCourse) {
        this.result = result;
        this.context = context;
        this.mode = mode;
        this.answerSheet = answer;
        this.fromCourse = fromCourse;

        // Without both objects no answer entries or items are built, so getItemCount reports zero.
        if (answer != null && result != null) {
            if (result.getQstiList() != null) {
                // One fresh entry per question, in question-list order, carrying the ids, sequence
                // and type code of its question; all of them share the attempt's try id.
                answerSheet.surTryAnswVo = new ArrayList<>();
                for (int idx = 0; idx < result.getQstiList().size(); idx++) {
                    InsertSurTry.SurTryAnswVo vo = answerSheet.new SurTryAnswVo();
                    vo.setSurPaprNid(result.getQstiList().get(idx).getSurPaprNid());
                    vo.setTryNid(result.getSurTry().getTryNid());
                    vo.setQstiNid(result.getQstiList().get(idx).getQstiNid());
                    vo.setQstiSeq(result.getQstiList().get(idx).getQstiSeq());
                    vo.setQstiTypCd(result.getQstiList().get(idx).getQstiTypCd());
                    answerSheet.surTryAnswVo.add(vo);
                }
                // Each saved answer is copied onto the entry at qstiSeq - 1, so a saved answer for
                // question 3 lands in the third entry; this relies on sequence numbers starting at
                // 1 in list order.
                for (int idx = 0; idx < result.getAnswList().size(); idx++) {
                    SurTryAnswMvo svo = result.getAnswList().get(idx);
                    InsertSurTry.SurTryAnswVo vo = answerSheet.surTryAnswVo.get(svo.getQstiSeq().intValue() - 1);
                    vo.setAnswCont(svo.getAnswCont());
                    vo.setRespYn(svo.getRespYn());
                }
            }

            // One slot per answer entry, indexed by qstiSeq - 1; each slot holds 0 until a radio
            // row of that question is bound as selected or clicked.
            selectedPositions = new int[answer.surTryAnswVo.size()];
            items = buildItems();
        }

        if (!TextFormatter.isBlank(mode)) {
            if ("RES".equalsIgnoreCase(mode)) {
                editable = false;
            } else {
                editable = true;
            }
        }
    }



    /**
     * Builds the row list and the checked table from the result. Options are grouped by question
     * id first, so each question's option rows come out together even if the option list mixes
     * questions, and within a question the options keep their order from the result.
     */
    private List<ItemInfo> buildItems() {
        List<SurPaprQstiMvo> qstiList = result.getQstiList();
        List<SurPaprQstiExamMvo> examList = result.getQstiExamList();


        List<ItemInfo> items = new ArrayList<>();
        Map<Long, List<SurPaprQstiExamMvo>> map = new HashMap<>();

        // One row per question plus an unused row 0, so it can be indexed directly by qstiSeq;
        // only multi-select questions get an inner array.
        checked = new boolean[qstiList.size() + 1][];

        for (SurPaprQstiExamMvo exam : examList) {
            long qNid = exam.getQstiNid();
            if (map.containsKey(qNid)) {
                map.get(qNid).add(exam);
            } else {
                map.put(qNid, new ArrayList<SurPaprQstiExamMvo>());
                map.get(qNid).add(exam);
            }
        }

        for (int i = 0; i < qstiList.size(); ++i) {
            SurPaprQstiMvo qsti = qstiList.get(i);

            // Every question begins with a title row of view type 6, so the first item is always a
            // title.
            items.add(new ItemInfo(viewTypeOf("QSTI"), qsti, null));

            List<SurPaprQstiExamMvo> exams = map.get(qsti.getQstiNid());
            // The type code decides the row shape: "S01", "O0503" and "O0505" get a single input
            // row with no option attached, and every other code gets one row per option.
            switch (qsti.getQstiTypCd()) {
                case "S01":
                case "O0503":
                case "O0505":
                    items.add(new ItemInfo(viewTypeOf(qsti.getQstiTypCd()), qsti, null));
                    break;
                case "O02":
                    // Sized options + 1 so option sequence numbers 1..n index it directly; a saved
                    // answer is a comma list of those numbers, so "2,4" sets entries 2 and 4.
                    checked[i + 1] = new boolean[exams.size() + 1];
                    if(!TextFormatter.isBlank(answerSheet.surTryAnswVo.get(i).getAnswCont())) {
                        for (String sel : answerSheet.surTryAnswVo.get(i).getAnswCont().split(",")) {
                            checked[i + 1][Integer.parseInt(sel)] = true;
                        }
                    }
                // "O02" falls through to here on purpose, so after its flags are set it still gets
                // one check row per option; codes viewTypeOf does not know map to view type 0, the
                // text row.
                default:
                    // A question with no options gets only its title row.
                    if (exams != null) {
                        for (SurPaprQstiExamMvo exam : exams) {
                            items.add(new ItemInfo(viewTypeOf(qsti.getQstiTypCd()), qsti, exam));
                        }
                    }
                    break;
            }
        }

        return items;
    }
    /**
     * Single-line free-text row; input is capped at 100 characters and also passes through
     * DisplayUtil.defaultFilter.
     */
    private static class WordHolder extends RecyclerView.ViewHolder {

        CommonEditText input;
        InputFilter[] filters = new InputFilter[2];

        WordHolder(View view) {
            super(view);
            input = view.findViewById(R.id.input_edittext);
            filters[0] = new InputFilter.LengthFilter(100);
            filters[1] = DisplayUtil.defaultFilter;
            input.setFilters(filters);
            input.setSingleLine();
        }
    }


    /**
     * Question heading with an optional attachment thumbnail.
     */
    private static class TitleHolder extends RecyclerView.ViewHolder {

        TextView text;
        ImageView image;
        ImageView icon;
        FrameLayout frame;

        TitleHolder(View view) {
            super(view);
            text = view.findViewById(R.id.survey_question_text);
            image = view.findViewById(R.id.title_media_imageview);
            icon = view.findViewById(R.id.title_media_icon_imageview);
            frame = view.findViewById(R.id.title_media_framelyout);
        }
    }

    /**
     * One single-choice option with its label and optional attachment; used for both "O01" and
     * "O0510" questions.
     */
    private static class RadioHolder extends RecyclerView.ViewHolder {

        RadioButton radio;
        TextView text;
        ImageView image;
        ImageView icon;
        FrameLayout frame;

        RadioHolder(View view) {
            super(view);
            radio = view.findViewById(R.id.survey_radiobtn);
            text = view.findViewById(R.id.radiobtn_text);
            image = view.findViewById(R.id.radiobtn_media);
            icon = view.findViewById(R.id.radiobtn_media_icon);
            frame = view.findViewById(R.id.radiobtn_media_framelayout);
        }
    }

    /**
     * One multi-select option; whether it shows as checked comes from the checked table, not from
     * the widget's previous state.
     */
    private static class CheckHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView text;
        ImageView image;
        ImageView icon;
        FrameLayout frame;

        CheckHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.survey_checkbox);
            text = view.findViewById(R.id.checkbox_text);
            image = view.findViewById(R.id.checkbox_media);
            icon = view.findViewById(R.id.checkbox_media_icon);
            frame = view.findViewById(R.id.checkbox_media_framelayout);
        }
    }

    /**
     * Three-button scale answered by a single number; the lists hold the buttons and labels in
     * order, so index i stands for answer value i + 1.
     */
    private static class ThreeDegreeHolder extends RecyclerView.ViewHolder {

        List<RadioButton> radios = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();

        RadioGroup group;
        RadioButton radio1;
        RadioButton radio2;
        RadioButton radio3;

        TextView text1;
        TextView text2;
        TextView text3;

        ThreeDegreeHolder(View view) {
            super(view);
            group = view.findViewById(R.id.survey_three_degree_radio_group);
            radio1 = view.findViewById(R.id.radiobutton_1);
            radio2 = view.findViewById(R.id.radiobutton_2);
            radio3 = view.findViewById(R.id.radiobutton_3);
            text1 = view.findViewById(R.id.radiobutton_text_1);
            text2 = view.findViewById(R.id.radiobutton_text_2);
            text3 = view.findViewById(R.id.radiobutton_text_3);

            radios.add(radio1);
            radios.add(radio2);
            radios.add(radio3);

            texts.add(text1);
            texts.add(text2);
            texts.add(text3);
        }
    }

    /**
     * One shared click listener serves all three buttons and finds the clicked one by view id, so
     * the answer becomes its 1-based index, for example the middle button stores "2"; the other
     * buttons are unchecked and their labels drawn plain by hand.
     */
    private void bindThreeDegreeClicks(ThreeDegreeHolder holder, InsertSurTry.SurTryAnswVo answer) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < holder.radios.size(); ++i) {
                    if (view.getId() == holder.radios.get(i).getId()) {
                        holder.texts.get(i).setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                        holder.texts.get(i).setTypeface(FontUtils.getTypeface(context, Typeface.BOLD), Typeface.BOLD);
                        answer.setAnswCont(String.valueOf(i + 1));
                    } else {
                        holder.texts.get(i).setTextColor(ContextCompat.getColor(context, R.color.opus_black_80));
                        holder.texts.get(i).setTypeface(FontUtils.getDefaultTypeface(context), Typeface.NORMAL);
                        holder.radios.get(i).setChecked(false);
                    }
                }

                // Any click counts as a response, even a click on the button already chosen.
                answer.setRespYn("Y");
            }
        };

        holder.radio1.setOnClickListener(listener);
        holder.radio2.setOnClickListener(listener);
        holder.radio3.setOnClickListener(listener);
    }

    /**
     * Same layout as the three-button holder with five buttons; index i stands for answer value i
     * + 1.
     */
    private static class FiveDegreeHolder extends RecyclerView.ViewHolder {

        List<RadioButton> radios = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();

        RadioGroup group;
        RadioButton radio1;
        RadioButton radio2;
        RadioButton radio3;
        RadioButton radio4;
        RadioButton radio5;
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
        TextView text5;

        FiveDegreeHolder(View view) {
            super(view);
            group = view.findViewById(R.id.survey_five_degree_radio_group);
            radio1 = view.findViewById(R.id.radiobutton_1);
            radio2 = view.findViewById(R.id.radiobutton_2);
            radio3 = view.findViewById(R.id.radiobutton_3);
            radio4 = view.findViewById(R.id.radiobutton_4);
            radio5 = view.findViewById(R.id.radiobutton_5);
            text1 = view.findViewById(R.id.radiobutton_text_1);
            text2 = view.findViewById(R.id.radiobutton_text_2);
            text3 = view.findViewById(R.id.radiobutton_text_3);
            text4 = view.findViewById(R.id.radiobutton_text_4);
            text5 = view.findViewById(R.id.radiobutton_text_5);

            radios.add(radio1);
            radios.add(radio2);
            radios.add(radio3);
            radios.add(radio4);
            radios.add(radio5);

            texts.add(text1);
            texts.add(text2);
            texts.add(text3);
            texts.add(text4);
            texts.add(text5);
        }
    }

    /**
     * Same logic as bindThreeDegreeClicks over five buttons, so answer values run from "1" to "5".
     */
    private void bindFiveDegreeClicks(FiveDegreeHolder holder, InsertSurTry.SurTryAnswVo answer) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < holder.radios.size(); ++i) {
                    if (view.getId() == holder.radios.get(i).getId()) {
                        holder.texts.get(i).setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                        holder.texts.get(i).setTypeface(FontUtils.getTypeface(context, Typeface.BOLD), Typeface.BOLD);
                        answer.setAnswCont(String.valueOf(i + 1));
                    } else {
                        holder.texts.get(i).setTextColor(ContextCompat.getColor(context, R.color.opus_black_80));
                        holder.texts.get(i).setTypeface(FontUtils.getDefaultTypeface(context), Typeface.NORMAL);
                        holder.radios.get(i).setChecked(false);
                    }
                }

                answer.setRespYn("Y");
            }
        };

        holder.radio1.setOnClickListener(listener);
        holder.radio2.setOnClickListener(listener);
        holder.radio3.setOnClickListener(listener);
        holder.radio4.setOnClickListener(listener);
        holder.radio5.setOnClickListener(listener);
    }

    /**
     * Maps a question type code, or "QSTI" for title rows, to the view type used by
     * getItemViewType and onCreateViewHolder; "S01" and any unknown code give 0, the text row, so
     * "O0510" gives 5 while "X" gives 0.
     */
    public final int viewTypeOf(String type) {
        int viewType = 0;

        switch (type) {
            case "S01":
                break;
            case "O01":
                viewType = 1;
                break;
            case "O02":
                viewType = 2;
                break;
            case "O0503":
                viewType = 3;
                break;
            case "O0505":
                viewType = 4;
                break;
            case "O0510":
                viewType = 5;
                break;
            case "QSTI":
                viewType = 6;
                break;
        }

        return viewType;
    }

    /**
     * Returns the answer sheet given to the constructor, holding whatever the user has entered so
     * far.
     */
    public InsertSurTry getAnswerSheet() {
        return answerSheet;
    }

    /**
     * Shows or hides an attachment frame and wires it to open the attachment. The frame is hidden
     * when the type code is blank; otherwise "I" loads the image by uuid over a document
     * placeholder, "V" and "M" get fixed thumbnails, and other codes leave the image as it was.
     * Any exception is logged under tag and swallowed, so a bad attachment does not stop the row
     * from binding.
     */
    public void bindMedia(FrameLayout frameLayout, final ImageView mediaImage, ImageView iconImage, String atcfUuid, String atcfTypCd, String atcfNid, String cntsStsCd) {
        try{
            if(frameLayout != null){

                if (TextFormatter.isBlank(atcfTypCd)) {
                    frameLayout.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);

                    int atcfType;
                    switch (atcfTypCd) {
                        case "I":
                            atcfType = 0;
                            break;
                        case "V":
                            atcfType = 1;
                            break;
                        case "M":
                            atcfType = 2;
                            break;
                        default:
                            atcfType = -1;
                            break;
                    }

                    switch (atcfType) {
                        case 0:
                            if (TextFormatter.isBlank(atcfUuid)) {
                                mediaImage.setImageResource(R.drawable.list_thumb_document);
                            } else {
                                ImageLoader.loadImageWithPlaceholder(atcfUuid, mediaImage, R.drawable.list_thumb_document);
                            }
                            iconImage.setImageResource(R.drawable.list_ico_document);
                            break;
                        case 1:
                            mediaImage.setImageResource(R.drawable.list_thumb_play);
                            iconImage.setImageResource(R.drawable.list_ico_play);
                            break;
                        case 2:
                            mediaImage.setImageResource(R.drawable.list_thumb_media);
                            iconImage.setImageResource(R.drawable.list_ico_media);
                            break;
                        default:
                            break;
                    }
                }

                iconImage.setVisibility(View.GONE);


                // The frame's tag carries the four values ItemClickListener reads, so one
                // stateless listener class serves every row.
                Map<String,String> atcfMap = new HashMap<String,String>();
                atcfMap.put("atcfUuid", atcfUuid);
                atcfMap.put("atcfTypCd", atcfTypCd);
                atcfMap.put("atcfNid", atcfNid);
                atcfMap.put("cntsStsCd", cntsStsCd);

                frameLayout.setTag(atcfMap);
                frameLayout.setOnClickListener(new ItemClickListener());

            }
        }catch (Exception e){
            AppLog.logException(tag, e);
        }

    }



    /**
     * Opens the attachment whose details bindMedia stored in the view's tag. Images open the zoom
     * viewer with their uuid, and "M" attachments only show a not-open notice.
     */
    private class ItemClickListener  implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                Map<String, String> tagItem = (Map<String, String>) v.getTag();

                String atcfUuid = tagItem.get("atcfUuid");
                String atcfTypNm = tagItem.get("atcfTypCd");
                String atcfNid = tagItem.get("atcfNid");
                String cntsSts = tagItem.get("cntsStsCd");

                // Videos open the player only when the status is "08", which every caller in this
                // adapter passes; "07" and "00" show the error and deleted notices, and any other
                // status does nothing.
                switch (atcfTypNm) {
                    case "V":
                        if (cntsSts != null) {
                            switch (cntsSts) {
                                case "08":
                                    Intent intent = new Intent(context, PlayerVideoActivity.class);
                                    // atcfNid has to be a decimal string here, since
                                    // Integer.valueOf parses it.
                                    intent.putExtra("atcf_nid", Integer.valueOf(atcfNid));
                                    intent.putExtra("chnid_name", result.getChNid());
                                    intent.putExtra("todo_process_name", context.getString(R.string.todo_video_title));
                                    intent.putExtra("isFromCourse", fromCourse);
                                    context.startActivity(intent);
                                    break;
                                case "07":
                                    showMessage(context.getString(R.string.todo_video_error_hint));
                                    break;
                                case "00":
                                    showMessage(context.getString(R.string.todo_video_delete_hint));
                                    break;
                            }
                        }
                        break;
                    case "I":
                        Intent pictureIntent = new Intent(context, ImageViewZoomActivity.class);
                        pictureIntent.putExtra("image_uuid_name", atcfUuid);
                        pictureIntent.putExtra("todo_process_name", "");   //원본 이미지의 경우 타이틀 미표기
                        context.startActivity(pictureIntent);
                        break;
                    case "M":
                        showMessage(context.getString(R.string.not_open));
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Notices go through the activity set by setListener; with none set they are dropped.
     */
    private void showMessage(String msg) {
        if (listener != null) {
            listener.showNotice(msg);
        }
    }

    public void setListener(BaseActivity listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero when items were never built, as when the constructor got a null result or answer
        // sheet.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int pos) {
        return items != null ? items.get(pos).getType() : -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Every row, title rows included, carries its question, and the answer entry is taken at
        // qstiSeq - 1.
        final SurPaprQstiMvo qsti = items.get(position).getQuestion();
        final SurPaprQstiExamMvo exam = items.get(position).getExam();
        final InsertSurTry.SurTryAnswVo answer = answerSheet.surTryAnswVo.get(qsti.getQstiSeq() - 1);

        if (holder instanceof TitleHolder) {
            final TitleHolder titleHolder = (TitleHolder)holder;
            final StringBuilder builder = new StringBuilder();
            builder.append("Q.").append(qsti.getQstiSeq()).append(" ").append(qsti.getQstiCont());
            titleHolder.text.setText(builder.toString());
            // Title attachments always pass status "08", so a video attached to a question opens
            // the player on click.
            bindMedia(titleHolder.frame, titleHolder.image, titleHolder.icon, qsti.getAtcfUuid(), qsti.getAtcfTypCd(), String.valueOf(qsti.getCntsNid()), "08");
        } else if (holder instanceof WordHolder) {
            final WordHolder wordHolder = (WordHolder)holder;

            // Saved text is shown trimmed, and a null answer shows an empty box.
            if (answer.getAnswCont() != null) {
                wordHolder.input.setText(answer.getAnswCont().trim());
            } else {
                wordHolder.input.setText("");
            }

            wordHolder.input.setEnabled(editable);

            // A watcher is added on each bind, so a recycled holder can carry watchers from
            // earlier bindings. The check below writes only when the row's current question has
            // the same sequence as the entry this watcher captured, which keeps an older watcher
            // from writing into another question's answer.
            wordHolder.input.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString().trim();
                    if (items.get(wordHolder.getAdapterPosition()).getQuestion().getQstiSeq().intValue() == answer.getQstiSeq()) {
                        answer.setAnswCont(text);

                        // Blank or whitespace-only text counts as no response.
                        if (TextFormatter.isBlank(text)) {
                            answer.setRespYn("N");
                        } else {
                            answer.setRespYn("Y");
                        }
                    }
                }
            });
        } else if (holder instanceof RadioHolder) {

            final RadioHolder radioHolder = (RadioHolder)holder;

            radioHolder.text.setText(exam.getExamCont().trim());
            radioHolder.radio.setEnabled(editable);
            

            // The answer text is compared with the option's sequence number, so option 2 shows as
            // selected when answCont is "2".
            if (String.valueOf(exam.getExamSeq()).equals(answer.getAnswCont())) {
                radioHolder.radio.setCheckedImmediately(true);
                radioHolder.text.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                radioHolder.text.setTypeface(FontUtils.getTypeface(context, Typeface.BOLD), Typeface.BOLD);

                // Binding the selected option also records its row position, so a later click
                // knows which row to redraw.
                selectedPositions[qsti.getQstiSeq() - 1] = position;
            } else {
                radioHolder.radio.setCheckedImmediately(false);
                radioHolder.text.setTextColor(ContextCompat.getColor(context, R.color.opus_black_80));
                radioHolder.text.setTypeface(FontUtils.getDefaultTypeface(context), Typeface.NORMAL);
            }

            radioHolder.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row already recorded as selected changes nothing. Otherwise the
                    // answer is set to this option, this row's label is bolded directly, and the
                    // previously recorded row is rebound through notifyItemChanged so it draws as
                    // unselected from the new answer.
                    if (selectedPositions[qsti.getQstiSeq() - 1] != position) {
                        answer.setAnswCont(String.valueOf(exam.getExamSeq()));
                        answer.setRespYn("Y");
                        ((TextView)((LinearLayout)v.getParent()).findViewById(R.id.radiobtn_text)).setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                        ((TextView)((LinearLayout)v.getParent()).findViewById(R.id.radiobtn_text)).setTypeface(FontUtils.getTypeface(context, Typeface.BOLD), Typeface.BOLD);


                        notifyItemChanged(selectedPositions[qsti.getQstiSeq() - 1]);
                        selectedPositions[qsti.getQstiSeq() - 1] = position;
                    }
                }
            });

            bindMedia(radioHolder.frame, radioHolder.image, radioHolder.icon, exam.getAtcfUuid(), exam.getAtcfTypCd(), String.valueOf(exam.getCntsNid()), "08");

        } else if (holder instanceof CheckHolder) {

            final CheckHolder checkHolder = (CheckHolder)holder;

            checkHolder.text.setText(exam.getExamCont().trim());
            checkHolder.checkBox.setEnabled(editable);

            // Indexed by question sequence and option sequence, the same way buildItems and
            // buildSelection fill it.
            if (checked[qsti.getQstiSeq()][exam.getExamSeq()]) {
                checkHolder.checkBox.setCheckedImmediately(true);
                checkHolder.text.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                checkHolder.text.setTypeface(FontUtils.getTypeface(context, Typeface.BOLD), Typeface.BOLD);

            } else {
                checkHolder.checkBox.setCheckedImmediately(false);
                checkHolder.text.setTextColor(ContextCompat.getColor(context, R.color.opus_black_80));
                checkHolder.text.setTypeface(FontUtils.getDefaultTypeface(context), Typeface.NORMAL);
            }

            checkHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box's isChecked value is stored as this option's flag, and the answer
                    // text is rebuilt from all flags of the question.
                    String sel = buildSelection(qsti.getQstiSeq(), exam.getExamSeq(), ((CheckBox)v).isChecked());
                    answer.setAnswCont(sel);

                        if (TextFormatter.isBlank(sel)) {
                            answer.setRespYn("N");
                        } else {
                            answer.setRespYn("Y");
                        }

                    // Only this row's label is restyled; the other option rows keep their own
                    // styling.
                    if (((CheckBox)v).isChecked()) {
                        ((TextView)((LinearLayout)v.getParent()).findViewById(R.id.checkbox_text)).setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                        ((TextView)((LinearLayout)v.getParent()).findViewById(R.id.checkbox_text)).setTypeface(FontUtils.getTypeface(context, Typeface.BOLD), Typeface.BOLD);
                    } else {
                        ((TextView)((LinearLayout)v.getParent()).findViewById(R.id.checkbox_text)).setTextColor(ContextCompat.getColor(context, R.color.opus_black_80));
                        ((TextView)((LinearLayout)v.getParent()).findViewById(R.id.checkbox_text)).setTypeface(FontUtils.getDefaultTypeface(context), Typeface.NORMAL);
                    }
                }
            });

            bindMedia(checkHolder.frame, checkHolder.image, checkHolder.icon, exam.getAtcfUuid(), exam.getAtcfTypCd(), String.valueOf(exam.getCntsNid()), "08");

        } else if (holder instanceof ThreeDegreeHolder) {
            final ThreeDegreeHolder threeDegreeButtonHolder = (ThreeDegreeHolder)holder;

            // sel falls to -1 when parseIntOr returns its fallback 0, so every button is drawn
            // unselected; otherwise only the button at the 1-based answer minus one is drawn
            // selected, for example answer "3" selects index 2.
            for (int i = 0; i < threeDegreeButtonHolder.radios.size(); ++i) {
                int sel = TextFormatter.parseIntOr(answer.getAnswCont(), 0) - 1;
                if (sel >= 0) {
                    if (sel == i) {
                        threeDegreeButtonHolder.radios.get(i).setCheckedImmediately(true);
                        threeDegreeButtonHolder.texts.get(i).setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                        threeDegreeButtonHolder.texts.get(i).setTypeface(FontUtils.getTypeface(context, Typeface.BOLD), Typeface.BOLD);

                    } else {
                        threeDegreeButtonHolder.radios.get(i).setCheckedImmediately(false);
                        threeDegreeButtonHolder.texts.get(i).setTextColor(ContextCompat.getColor(context, R.color.opus_black_80));
                        threeDegreeButtonHolder.texts.get(i).setTypeface(FontUtils.getDefaultTypeface(context), Typeface.NORMAL);
                    }
                } else {
                    threeDegreeButtonHolder.radios.get(i).setCheckedImmediately(false);
                    threeDegreeButtonHolder.texts.get(i).setTextColor(ContextCompat.getColor(context, R.color.opus_black_80));
                    threeDegreeButtonHolder.texts.get(i).setTypeface(FontUtils.getDefaultTypeface(context), Typeface.NORMAL);
                }

                threeDegreeButtonHolder.radios.get(i).setEnabled(editable);
            }

            // Listeners are installed again on each bind so they write into the answer entry of
            // the question this holder now shows.
            bindThreeDegreeClicks(threeDegreeButtonHolder, answer);

        } else if (holder instanceof FiveDegreeHolder) {
            final FiveDegreeHolder fiveDegreeButtonHolder = (FiveDegreeHolder)holder;

            // Same drawing rule as the three-button row, over five buttons.
            for (int i = 0; i < fiveDegreeButtonHolder.radios.size(); ++i) {
                int sel = TextFormatter.parseIntOr(answer.getAnswCont(), 0) - 1;
                if (sel >= 0) {
                    if (sel == i) {
                        fiveDegreeButtonHolder.radios.get(i).setCheckedImmediately(true);
                        fiveDegreeButtonHolder.texts.get(i).setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                        fiveDegreeButtonHolder.texts.get(i).setTypeface(FontUtils.getTypeface(context, Typeface.BOLD), Typeface.BOLD);

                    } else {
                        fiveDegreeButtonHolder.radios.get(i).setCheckedImmediately(false);
                        fiveDegreeButtonHolder.texts.get(i).setTextColor(ContextCompat.getColor(context, R.color.opus_black_80));
                        fiveDegreeButtonHolder.texts.get(i).setTypeface(FontUtils.getDefaultTypeface(context), Typeface.NORMAL);
                    }
                } else {
                    fiveDegreeButtonHolder.radios.get(i).setCheckedImmediately(false);
                    fiveDegreeButtonHolder.texts.get(i).setTextColor(ContextCompat.getColor(context, R.color.opus_black_80));
                    fiveDegreeButtonHolder.texts.get(i).setTypeface(FontUtils.getDefaultTypeface(context), Typeface.NORMAL);
                }

                fiveDegreeButtonHolder.radios.get(i).setEnabled(editable);
            }

            bindFiveDegreeClicks(fiveDegreeButtonHolder, answer);
        }

    }

    /**
     * Inflates the layout for a view type from viewTypeOf; types 1 and 5 share the radio layout
     * and holder, and a null parent or an unknown type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (parent != null) {

            View view;
            switch (viewType) {
                case 0:
                    view = LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.item_todo_survey_word, parent, false);
                    viewHolder = new WordHolder(view);
                    break;
                case 1:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_todo_survey_radio, parent, false);
                    viewHolder = new RadioHolder(view);
                    break;
                case 2:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_todo_survey_check, parent, false);
                    viewHolder = new CheckHolder(view);
                    break;
                case 3:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_todo_survey_three_degree, parent, false);
                    viewHolder = new ThreeDegreeHolder(view);
                    break;
                case 4:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_todo_survey_five_degree, parent, false);
                    viewHolder = new FiveDegreeHolder(view);
                    break;
                case 5:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_todo_survey_radio, parent, false);
                    viewHolder = new RadioHolder(view);
                    break;
                case 6:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_todo_survey_title, parent, false);
                    viewHolder = new TitleHolder(view);
                    break;
            }
        }

        return viewHolder;
    }
}
