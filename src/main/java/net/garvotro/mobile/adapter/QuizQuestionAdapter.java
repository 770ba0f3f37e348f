/*
 * Shows one quiz question in a RecyclerView as a title row followed by option rows, which are
 * either radio buttons for single choice or checkboxes for multiple choice. The constructor reads
 * the question's stored answer and right answer into arrays indexed by option number, and it reads
 * the result status to decide whether input is enabled and whether results and right answers are
 * shown. Binding styles each row from that state. Taps write the learner's answer back into the
 * matching entry of the shared question list, as a single option number or a comma-separated list.
 * Media attached to the question or an option gets a thumbnail, and tapping it opens an image
 * viewer, a video player or a notice, chosen by type and status code.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.act.qiz.tkn.mvo.QuizQstiObjMvo;
import com.garvotro.act.qiz.tkn.mvo.QuizQstiOptionMvo;
import com.scic3.ciw.sess.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.DailyquizImplActivity;
import net.garvotro.mobile.activity.ImageViewZoomActivity;
import net.garvotro.mobile.activity.PlayerVideoActivity;
import net.garvotro.mobile.ui.widget.CheckBox;
import net.garvotro.mobile.ui.widget.RadioButton;

public class QuizQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String logTag = QuizQuestionAdapter.class.getSimpleName();
    private final Context context;
    /**
     * One entry per row; its view type picks the row layout, and for option rows it carries the
     * option and its selected flag.
     */
    private final List<DailyquizImplActivity.QuizItem> options;
    /**
     * The shared question list, indexed by question sequence minus one; answers chosen here are
     * written into its entries.
     */
    private final List<QuizQstiObjMvo> questions;
    /**
     * The question this adapter shows; its sequence number is 1-based, so question 1 is
     * questions.get(0).
     */
    private final QuizQstiObjMvo question;
    private final String rightAnswerLabel;
    /**
     * Set only in the constructor from the result status: showRightAnswer adds the highlighted
     * label to correct options, and showAnswers shows the result icon on the title row.
     */
    private boolean showRightAnswer;
    private boolean showAnswers;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    /**
     * When false, the radio buttons and checkboxes are disabled, so the stored answer cannot be
     * changed.
     */
    private boolean enabled;
    /**
     * List position of the row whose radio is selected; the single-choice click handler clears the
     * row at this position before selecting a new one, and binding a selected row resets it to
     * that row's position.
     */
    private int selectedPosition = 0;
    /**
     * Indexed by option sequence number, with slot 0 unused, so it has one more slot than there
     * are options; holds the current multiple-choice picks.
     */
    private boolean[] checkedOptions;
    private boolean[] rightAnswers;   // 정답인 항목들...

    /**
     * The result status decides the mode: "MRK" locks input and shows the result icon and
     * right-answer labels, "MSD" locks input and shows only the labels, and any other value allows
     * answering with nothing revealed.
     */
    public QuizQuestionAdapter(Context context, List<DailyquizImplActivity.QuizItem> options, QuizQstiObjMvo question, String resultStaus, List<QuizQstiObjMvo> questions) {
        this.context = context;
        this.question = question;
        this.options = options;
        this.questions = questions;

        this.boldTypeface = FontUtils.getTypeface(this.context, Typeface.BOLD);
        this.regularTypeface = FontUtils.getDefaultTypeface(this.context);

        // Without options the two flag arrays are never allocated, so option rows must not be
        // bound for such a question.
        if(this.question.getQstiOptions() != null) {
            this.checkedOptions = new boolean[this.question.getQstiOptions().size() + 1];
            this.rightAnswers = new boolean[this.question.getQstiOptions().size() + 1];

            // The stored answer is read from the shared list entry, not from the question passed
            // in, because that entry is the one the click handlers update.
            QuizQstiObjMvo courseQuestion = this.questions.get(this.question.getQstiSeq() - 1);

            // Code "O02" marks a multiple-choice question whose answer is comma-separated option
            // numbers, so "2,3" sets checkedOptions[2] and [3]; each number must lie between 1 and
            // the option count.
            if("O02".equals(courseQuestion.getQstiTypCd())) {
                // 복수 선택....
                if (!TextFormatter.isBlank(courseQuestion.getAnswCont())) {
                    String[] answers = courseQuestion.getAnswCont().split(",");
                    int l = answers.length;

                    for (int i = 0; i < l; i++) {
                        this.checkedOptions[Integer.parseInt(answers[i])] = true;
                    }
                }
            }else{
                // 단일 선택 문제인 경우...
                if(!TextFormatter.isBlank(courseQuestion.getAnswCont())) {
                    // For single choice the stored answer is one option number, which becomes the
                    // starting value of selectedPosition.
                    this.selectedPosition = Integer.parseInt(courseQuestion.getAnswCont());
                }
            }

            // 정답 여부에 대한 값 설정...
            if(!TextFormatter.isBlank(courseQuestion.getAnswRightCont())){
                // Right answers use the same comma-separated format, so "1,4" flags
                // rightAnswers[1] and [4].
                String[] answers = courseQuestion.getAnswRightCont().split(",");
                int l = answers.length;

                for (int i = 0; i < l; i++) {
                    this.rightAnswers[Integer.parseInt(answers[i])] = true;
                }
            }
        }

        // 결과 상태에 따라 선택 가능 여부와 정답 표시 여부 설정...
        if("MRK".equals(resultStaus)) {
            this.enabled = false;
            this.showAnswers = true;
            this.showRightAnswer = true;
        } else if("MSD".equals(resultStaus)) {
            this.enabled = false;
            this.showAnswers = false;
            this.showRightAnswer = true;
        } else {
            this.enabled = true;
            this.showAnswers = false;
            this.showRightAnswer = false;
        }

        // Built once with nbspify so it matches the label appended to option text, which goes
        // through the same call before it is highlighted.
        this.rightAnswerLabel = TextFormatter.nbspify("(" +  this.context.getString(R.string.todo_exam_list_item_text_right_answer) + ")");
    }

    /**
     * Colours only the last occurrence of matchStr, so the appended right-answer label is coloured
     * even when the same words also appear earlier in the option text; if there is no match, the
     * text is returned with no span.
     */
    private SpannableString highlightLastMatch(String text, String matchStr, int color) {
        int index = text.lastIndexOf(matchStr);
        SpannableString ss = new SpannableString(text);

        if(index > -1) {
            ss.setSpan(
                new ForegroundColorSpan(this.context.getResources().getColor(color)),
                index,
                index + matchStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return ss;
    }

    /**
     * Records one checkbox change and rebuilds the answer string from all flags in ascending
     * option order: with flags 1..3 = {false, true, true}, unchecking 2 returns "3", and checking
     * 1 afterwards returns "1,3". No picks give an empty string.
     */
    private String updateAnswer(Integer examSeq, boolean isChecked) {
        this.checkedOptions[examSeq.intValue()] = isChecked;

        StringBuilder selected = new StringBuilder();
        for(int i = 1, l = this.checkedOptions.length; i < l; i++) {
            if(this.checkedOptions[i]){
                if(selected.length() > 0) {
                    selected.append(",");
                }

                selected.append(i);
            }
        }

        return selected.toString();
    }

    /**
     * Shows or hides the media slot of a row and stores what a tap needs to open the content; a
     * null layout means the row has no media slot, and nothing is done.
     */
    private void bindMedia(FrameLayout layout, ImageView media, ImageView mediaIcon, String uuid, String typeCode, String contsNid, String contsSts) {

        try {
            int contsType = -1;
            if (layout != null) {
                // 미디어를 삽입할 수 있는 framelayout이라면...
                if (TextFormatter.isBlank(typeCode)) {
                    layout.setVisibility(View.GONE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                    // Maps the attachment type code to a thumbnail style: "I" image, "V" video,
                    // "M" other media; an unknown code leaves contsType at -1, so neither image
                    // view is changed.
                    switch (typeCode) {
                        case "M":
                            contsType = 2;
                            break;
                        case "V":
                            contsType = 1;
                            break;
                        case "I":
                            contsType = 0;
                            break;
                    }

                    switch (contsType) {
                        case 0:
                            // An image attachment shows its own picture loaded by UUID, with the
                            // document thumbnail as placeholder or fallback.
                            if (!TextFormatter.isBlank(uuid)) {
                                ImageLoader.loadImageWithPlaceholder(uuid, media, R.drawable.list_thumb_document);
                            } else {
                                media.setImageResource(R.drawable.list_thumb_document);
                            }
                            mediaIcon.setImageResource(R.drawable.list_ico_document);
                            break;
                        case 1:
                            media.setImageResource(R.drawable.list_thumb_play);
                            mediaIcon.setImageResource(R.drawable.list_ico_play);
                            break;
                        case 2:
                            media.setImageResource(R.drawable.list_thumb_media);
                            mediaIcon.setImageResource(R.drawable.list_ico_media);
                            break;
                    }
                }

                mediaIcon.setVisibility(View.GONE);

                // The tap handler reads these four keys back from the tag, so the key names here
                // and in QuizOptionClickListener must match.
                Map<String, String> contsInfo = new HashMap<>();
                contsInfo.put("atcfUuid", uuid);
                contsInfo.put("atcfTypCd", typeCode);
                contsInfo.put("atcfNid", contsNid);
                contsInfo.put("cntsStsCd", contsSts);

                layout.setTag(contsInfo);
                layout.setOnClickListener(new QuizOptionClickListener());
            }
        } catch(Exception e) {
            // Any failure while binding media is logged and swallowed so the rest of the row still
            // binds.
            AppLog.logException(this.logTag, e);
        }
    }

    /**
     * One row per entry in options, including the title row.
     */
    public int getItemCount() {
        return this.options.size();
    }

    public int getItemViewType(int position) {
        return this.options.get(position).getViewType();
    }

    /**
     * View types: 0 is the title, 1 a single-choice radio row, 2 a multiple-choice checkbox row,
     * and 3 an O/X row that reuses the radio layout and holder; any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 0: // 타이틀
                View titleLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_myboard_quiz_list_title, parent, false);

                viewHolder = new TitleViewHolder(titleLayout);
                break;

            case 1: // 단일 선택
                View singleChoiceLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_myboard_quiz_list_radio, parent, false);

                viewHolder = new RadioViewHolder(singleChoiceLayout);
                break;

            case 2: // 복수 선택
                View multApplyLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_myboard_quiz_list_checkbox, parent, false);

                viewHolder = new CheckBoxViewHolder(multApplyLayout);
                break;
            case 3: // OX타입 선택
                View OxTypeLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_myboard_quiz_list_radio, parent, false);

                viewHolder = new RadioViewHolder(OxTypeLayout);
                break;
        }

        return viewHolder;
    }

    /**
     * Each holder class gets its own branch, and any holder that is neither a title nor a radio
     * row is treated as a checkbox row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same option list entry is read here as item and again just below for its option, so
        // both refer to one row.
        final DailyquizImplActivity.QuizItem item = this.options.get(position);

        // 문제 정보...
        final QuizQstiObjMvo courseQuestion = this.questions.get(this.question.getQstiSeq() - 1);

        //보기 정보
        final QuizQstiOptionMvo courseOption = this.options.get(position).getOption();

        // The title reads "Q" + sequence + ". " + question text, so question 3 becomes "Q3. "
        // followed by its text, and the explanation text goes below it.
        if(holder instanceof TitleViewHolder) {
            // 문제 + 타이틀...
            TitleViewHolder titleHolder = (TitleViewHolder)holder;

            StringBuilder title = new StringBuilder();

            title.append("Q");
            title.append(this.question.getQstiSeq());
            title.append(". ");
            title.append(this.question.getQstiCont());

            titleHolder.title.setText(TextFormatter.nbspify(title.toString()));
            titleHolder.subTitle.setText(this.question.getAdveCont());

            // The result code picks the icon: "Y", "N" and "P" each have their own drawable.
            if(showAnswers){
                if("Y".equals(this.question.getAnswYn()))
                {
                    titleHolder.resultIcon.setVisibility(View.VISIBLE);
                    titleHolder.resultIcon.setBackgroundResource(R.drawable.list_ico_answer_01);
                }
                else if("N".equals(this.question.getAnswYn()))
                {
                    titleHolder.resultIcon.setVisibility(View.VISIBLE);
                    titleHolder.resultIcon.setBackgroundResource(R.drawable.list_ico_answer_02);
                }
                else if("P".equals(this.question.getAnswYn()))
                {
                    titleHolder.resultIcon.setVisibility(View.VISIBLE);
                    titleHolder.resultIcon.setBackgroundResource(R.drawable.list_ico_answer_03);
                }
            }
            else
            {
                titleHolder.resultIcon.setVisibility(View.GONE);
            }

            // The status code passed is always "08", so a video attached here opens the player
            // when tapped.
            bindMedia(
                titleHolder.mediaLayout,
                titleHolder.mediaImage,
                titleHolder.mediaIcon,
                this.question.getAtcfUuid(),    // UUID
                this.question.getAtcfTypCd(),   // 콘텐츠 타입 코드
                String.valueOf(this.question.getAtcfNid()),   // 콘텐츠 NID
                "08"  // 콘텐츠 상태 코드
            );
        } else if(holder instanceof RadioViewHolder){
            // 단일 선택
            RadioViewHolder choiceHolder = (RadioViewHolder)holder;
            // This branch checks courseQuestion, while the checkbox branch checks courseOption.
            if (courseQuestion != null) {
                String exmeCont = TextFormatter.emptyIfBlank(courseOption.getExamCont()).trim();

                StringBuilder title = new StringBuilder();
                title.append(exmeCont);
                title.append(" ");

                // Indexed by the option's sequence number, so the option must have one between 1
                // and the option count.
                if(this.showRightAnswer && this.rightAnswers[courseOption.getExamSeq()]) {
                    title.append(this.rightAnswerLabel);

                    // The label is appended after a space and then coloured on its own through
                    // highlightLastMatch, while the whole row is also set to the primary colour
                    // and bold.
                    choiceHolder.text.setText(
                        this.highlightLastMatch(
                            TextFormatter.nbspify(title.toString()),
                            this.rightAnswerLabel,
                            R.color.text_primary
                        ),
                        TextView.BufferType.SPANNABLE
                    );

                    choiceHolder.text.setTextColor(this.context.getResources().getColor(R.color.text_primary));
                    choiceHolder.text.setTypeface(this.boldTypeface);
                } else {
                    choiceHolder.text.setText(TextFormatter.nbspify(exmeCont));
                    choiceHolder.text.setTextColor(this.context.getResources().getColor(R.color.common_text_text1));
                    choiceHolder.text.setTypeface(this.regularTypeface);
                }

                // The button's enabled state follows the result status, so locked modes still show
                // the selection but ignore taps.
                choiceHolder.radioButton.setEnabled(this.enabled);
                if(item.isSelected()) {
                    choiceHolder.radioButton.setCheckedImmediately(true);
                    choiceHolder.text.setTypeface(this.boldTypeface);

                    // Binding a selected row records its position so the next tap knows which row
                    // to clear.
                    this.selectedPosition = position;
                } else {
                    choiceHolder.radioButton.setCheckedImmediately(false);
                    choiceHolder.text.setTypeface(this.regularTypeface);
                }

                // 옵션 선택 시...
                choiceHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the row that is already selected changes nothing.
                        if(!item.isSelected()) {
                            // The answer is saved as the option's sequence number, not its list
                            // position, which matches how the constructor reads it back.
                            courseQuestion.setRespYn("Y");
                            courseQuestion.setAnswCont(String.valueOf(courseOption.getExamSeq()));

                            // The tapped row's text is styled at once from the button's parent
                            // layout, because only the old row is rebound below.
                            TextView text = (TextView)((LinearLayout) v.getParent()).findViewById(R.id.list_item_quiz_radio_text);
                            text.setTextColor(QuizQuestionAdapter.this.context.getResources().getColor(R.color.text_primary));
                            text.setTypeface(QuizQuestionAdapter.this.boldTypeface);

                            // Clears the previous row's flag and marks this one, then rebinds the
                            // old row so it shows as unchecked before selectedPosition moves to
                            // the tapped row.
                            options.get(selectedPosition).setSelected(false);
                            item.setSelected(true);

                            notifyItemChanged(selectedPosition);
                            selectedPosition = position;
                        }
                    }
                });

                // 미디어 파일이 있다면... 설정...
                bindMedia(
                    choiceHolder.mediaLayout,                                    // 미디어 레이아웃
                    choiceHolder.media,                                          // 미디어
                    choiceHolder.mediaIcon,                                      // 미디어 아이콘
                    courseOption.getAtcfUuid(),    // UUID
                    courseOption.getAtcfTypCd(),   // 콘텐츠 타입 코드
                    String.valueOf(courseOption.getAtcfNid()),  // 콘텐츠 NID
                    "08"  // 콘텐츠 상태 코드
                );
            }
        } else {
            // 복수 선택
            CheckBoxViewHolder choiceHolder = (CheckBoxViewHolder)holder;

            if (courseOption != null) {
                String sexeCont = TextFormatter.emptyIfBlank(courseOption.getExamCont()).trim();

                StringBuilder title = new StringBuilder();
                title.append(sexeCont);
                title.append(" ");

                if(this.showRightAnswer && this.rightAnswers[courseOption.getExamSeq()]) {
                    title.append(this.rightAnswerLabel);

                    choiceHolder.text.setText(
                        this.highlightLastMatch(
                            TextFormatter.nbspify(title.toString()),
                            this.rightAnswerLabel,
                            R.color.text_primary
                        ),
                        TextView.BufferType.SPANNABLE
                    );

                    choiceHolder.text.setTextColor(this.context.getResources().getColor(R.color.text_primary));
                    choiceHolder.text.setTypeface(this.boldTypeface);
                } else {
                    choiceHolder.text.setText(TextFormatter.nbspify(sexeCont));
                    choiceHolder.text.setTextColor(this.context.getResources().getColor(R.color.common_text_text1));
                    choiceHolder.text.setTypeface(this.regularTypeface);
                }

                // Locked modes show the stored picks but the box cannot be toggled.
                choiceHolder.checkBox.setEnabled(this.enabled);

                // The checked state comes from checkedOptions by option number, not from the row
                // item, so rebinding shows the picks recorded by updateAnswer.
                if(this.checkedOptions[courseOption.getExamSeq()]) {
                    choiceHolder.checkBox.setCheckedImmediately(true);
                    choiceHolder.text.setTypeface(this.boldTypeface);
                } else {
                    choiceHolder.checkBox.setCheckedImmediately(false);
                    choiceHolder.text.setTypeface(this.regularTypeface);
                }

                choiceHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is restyled from the checkbox's new state straight away,
                        // without rebinding the row.
                        TextView text = (TextView)((LinearLayout) v.getParent()).findViewById(R.id.list_item_quiz_checkbox_text);

                        if(((CheckBox)v).isChecked()) {
                            text.setTextColor(QuizQuestionAdapter.this.context.getResources().getColor(R.color.text_primary));
                            text.setTypeface(QuizQuestionAdapter.this.boldTypeface);
                        } else {
                            text.setTextColor(QuizQuestionAdapter.this.context.getResources().getColor(R.color.common_text_text1));
                            text.setTypeface(QuizQuestionAdapter.this.regularTypeface);
                        }

                        // 응답 값 업데이트...
                        String updatedAnswer = updateAnswer(courseOption.getExamSeq(), ((CheckBox)v).isChecked());
                        // Writes the rebuilt comma-separated answer into the shared question
                        // entry; an empty answer marks the question as not responded ("N"),
                        // otherwise "Y".
                        courseQuestion.setAnswCont(updatedAnswer);

                        if(TextFormatter.isBlank(updatedAnswer)) {
                            courseQuestion.setRespYn("N");
                        } else {
                            courseQuestion.setRespYn("Y");
                        }
                    }
                });

                // 미디어 파일이 있다면... 설정...
                bindMedia(
                    choiceHolder.mediaLayout,                // 미디어 레이아웃
                    choiceHolder.media,                      // 미디어
                    choiceHolder.mediaIcon,                  // 미디어 아이콘
                    courseOption.getAtcfUuid(),    // UUID
                    courseOption.getAtcfTypCd(),   // 콘텐츠 타입 코드
                    String.valueOf(courseOption.getAtcfNid()),  // 콘텐츠 NID
                    "08"  // 콘텐츠 상태 코드
                );
            }
        }
    }

    /**
     * Opens the media stored in a row's tag by bindMedia: images open the zoom viewer, "M" shows a
     * not-yet-available notice, and videos act on their status code. The notices cast the context
     * to DailyquizImplActivity, so the adapter must be created with that activity.
     */
    private class QuizOptionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(v.getTag() != null){
                Map<String, String> contsInfo = (Map<String, String>)v.getTag();

                String nameUuid = contsInfo.get("atcfUuid");
                String typeCode = contsInfo.get("atcfTypCd");
                String contsNid = contsInfo.get("atcfNid");
                String contsStatus = contsInfo.get("cntsStsCd");

                switch (typeCode) {
                    case "I":
                        // 이미지 뷰어 열기...
                        Intent intent = new Intent(QuizQuestionAdapter.this.context, ImageViewZoomActivity.class);
                        intent.putExtra("image_uuid_name", nameUuid);
                        intent.putExtra("todo_process_name", "");
                        QuizQuestionAdapter.this.context.startActivity(intent);
                        break;
                    case "M":
                        // 뷰어 준비중...
                        ((DailyquizImplActivity)QuizQuestionAdapter.this.context).showAlertDialog(
                            QuizQuestionAdapter.this.context.getString(R.string.noti),
                            QuizQuestionAdapter.this.context.getString(R.string.not_open),
                            QuizQuestionAdapter.this.context.getString(R.string.common_confirm),
                            null,
                            false
                        );
                        break;
                    case "V":
                        // For videos, status "08" opens the player, "07" shows a video error
                        // notice, "00" a deleted notice, and any other status does nothing.
                        if(contsStatus != null) {
                            switch(contsStatus) {
                                case "08":
                                    // 비디오 뷰어 열기...
                                    Intent videoIntent = new Intent(QuizQuestionAdapter.this.context, PlayerVideoActivity.class);
                                    // The NID string is parsed back to an Integer because
                                    // bindMedia stored it with String.valueOf.
                                    videoIntent.putExtra("atcf_nid", Integer.valueOf(contsNid));
                                    videoIntent.putExtra("todo_process_name", QuizQuestionAdapter.this.context.getString(R.string.todo_video_title));
                                    QuizQuestionAdapter.this.context.startActivity(videoIntent);
                                    break;

                                case "07":
                                    // 오류 안내...
                                    ((DailyquizImplActivity)QuizQuestionAdapter.this.context).showAlertDialog(
                                        QuizQuestionAdapter.this.context.getString(R.string.noti),
                                        QuizQuestionAdapter.this.context.getString(R.string.todo_video_error_hint),
                                        QuizQuestionAdapter.this.context.getString(R.string.common_confirm),
                                        null,
                                        false
                                    );
                                    break;

                                case "00":
                                    // 삭제 됨...
                                    ((DailyquizImplActivity)QuizQuestionAdapter.this.context).showAlertDialog(
                                        QuizQuestionAdapter.this.context.getString(R.string.noti),
                                        QuizQuestionAdapter.this.context.getString(R.string.todo_video_delete_hint),
                                        QuizQuestionAdapter.this.context.getString(R.string.common_confirm),
                                        null,
                                        false
                                    );
                                    break;
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Holds the title row's views, including the question media slot passed to bindMedia.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subTitle;
        ImageView resultIcon;

        FrameLayout mediaLayout;    // 미디어...
        ImageView    mediaImage;     // 미디어 썸네일...
        ImageView    mediaIcon;     // 미디어 아이콘...

        TitleViewHolder(View view) {
            super(view);

            this.title = (TextView) view.findViewById(R.id.list_item_quiz_title_text);
            this.subTitle = (TextView) view.findViewById(R.id.list_item_quiz_title_sub_text);
            this.resultIcon = (ImageView) view.findViewById(R.id.item_result_icon_image);
            this.mediaLayout = (FrameLayout)view.findViewById(R.id.title_media_layout);
            this.mediaImage  = (ImageView)view.findViewById(R.id.title_media_imageview);
            this.mediaIcon   = (ImageView)view.findViewById(R.id.title_media_icon_imageview);
        }
    }

    /**
     * Used for both single-choice and O/X rows, since both inflate the radio layout.
     */
    private static class RadioViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView text;

        FrameLayout mediaLayout;                     // 미디어 레이아웃...
        ImageView media;                          // 미디어 썸네일...
        ImageView mediaIcon;                      // 미디어 아이콘...

        RadioViewHolder(View view) {
            super(view);

            this.radioButton = (RadioButton) view.findViewById(R.id.list_item_quiz_radio_btn);
            this.text = (TextView) view.findViewById(R.id.list_item_quiz_radio_text);
            this.media = (ImageView)view.findViewById(R.id.radiobtn_media);
            this.mediaIcon = (ImageView)view.findViewById(R.id.radiobtn_media_icon);
            this.mediaLayout = (FrameLayout)view.findViewById(R.id.radiobtn_media_layout);
        }
    }

    /**
     * Holds a multiple-choice row; its checkbox is the app's own widget, which supports
     * setCheckedImmediately.
     */
    private static class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView text;

        FrameLayout mediaLayout;
        ImageView media;
        ImageView mediaIcon;

        CheckBoxViewHolder(View view) {
            super(view);

            this.checkBox = (CheckBox) view.findViewById(R.id.list_item_quiz_checkbox);
            this.text = (TextView) view.findViewById(R.id.list_item_quiz_checkbox_text);
            this.media = (ImageView)view.findViewById(R.id.checkbox_media);
            this.mediaIcon = (ImageView)view.findViewById(R.id.checkbox_media_icon);
            this.mediaLayout = (FrameLayout)view.findViewById(R.id.checkbox_media_layout);
        }
    }
}
