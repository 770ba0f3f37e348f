/*
 * Shows an exam's questions in an expandable list, with one group per question in the result's
 * question list and one child row per option in that question's option array. The constructor
 * sizes the shared state to match those indexes. It keeps one Boolean list per question for choice
 * answers, an initially empty widget registry per question, and one string per question for typed
 * answers. getChildView resets a recycled row and picks a binder by the question's type code (S01,
 * S02, O01, O02 or O03). It then wires the radio button or checkbox to the selection lists, adds
 * attachment previews and marks correct options. The read-only flag disables input and shows
 * recorded answers, result icons and feedback instead.
 */
package net.garvotro.mobile.adapter;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.act.exa.tkn.mvo.ExaExamMvo;
import com.garvotro.act.exa.tkn.mvo.ExaTakeResultMvo;
import com.garvotro.act.exa.tkn.mvo.ExaTryAnswMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.mobile.activity.ImageViewZoomActivity;
import net.garvotro.mobile.activity.PlayerVideoActivity;
import net.garvotro.mobile.ui.app.SimpleDialog;
import net.garvotro.mobile.ui.app.SimpleDialogFragment;
import net.garvotro.mobile.ui.widget.CheckBox;
import net.garvotro.mobile.ui.widget.RadioButton;

public class ExamAnswerAdapter extends BaseExpandableListAdapter {

    /**
     * Tag passed to every AppLog call in this adapter.
     */
    private final static String logTag = ExamAnswerAdapter.class.getSimpleName();

    // Dependencies.
    private final BaseActivity activity;
    /**
     * Supplies the question list that defines groups and children, and the channel number that
     * handleMediaClick passes to the video player.
     */
    private final ExaTakeResultMvo result;
    /**
     * When true, choice widgets are disabled, the text edit is replaced by answer texts, and group
     * views show the result icon and answer description.
     */
    private final boolean readOnly;
    /**
     * Only forwarded as the isFromCourse extra when a video is opened.
     */
    private final boolean fromCourse;
    /**
     * When nonzero, every group title uses this one number instead of groupPosition + 1.
     */
    private int questionOffset;
    /**
     * Indexed [group][child], padded with nulls by putCheckable. A radio click walks this row to
     * check the clicked widget and uncheck the others that are registered.
     */
    private final List<List<Checkable>> checkableRows = new ArrayList<>();            // Choice views per group, used to clear the other radio buttons.

    // State.
    public List<List<Boolean>> selections = new ArrayList<>();                        // Answer states of radio or checkbox.
    /**
     * One entry per group, index-aligned with the question list. The text watcher in
     * bindTextAnswer writes it, and it is read back whenever an edit is rebound for that group.
     */
    public List<String> childTexts = new ArrayList<>();                                 // Answer states of edit.

    // Resources.
    private InputFilter[] inputFilters = new InputFilter[2];

    // Construction.
    public ExamAnswerAdapter(BaseActivity activity, ExaTakeResultMvo result,
                             boolean readOnly, boolean fromCourse) {
        // A question number of 0 makes group titles fall back to their one-based list position.
        this(activity, result, readOnly, fromCourse, 0);
    }

    public ExamAnswerAdapter(BaseActivity activity, ExaTakeResultMvo result,
                             boolean readOnly, boolean fromCourse, int questionNumber) {
        this.activity = activity;
        this.result = result;
        this.readOnly = readOnly;
        this.fromCourse = fromCourse;
        // Stored as given. getGroupView treats 0 as "no fixed number".
        this.questionOffset = questionNumber;

        // Builds one entry per question in each of the three lists, so groupPosition can index all
        // of them directly.
        for (int i = 0; i < result.getExaQstiRtnMobs().size(); i++) {
            List<Boolean> groupSelection = new ArrayList<>();
            List<Checkable> groupCheckable = new ArrayList<>();
            // One false flag per option, so a question with 4 options starts as [false, false,
            // false, false].
            for (int j = 0, count = result.getExaQstiRtnMobs().get(i).getExaExams().length; j < count; j++) {
                groupSelection.add(false);
            }

            selections.add(groupSelection);
            // Starts empty and is filled lazily by putCheckable as child rows are bound.
            checkableRows.add(groupCheckable);

            // Empty string, so an edit bound before any typing or saved answer shows nothing.
            childTexts.add("");
        }
    }

    /**
     * Looks up every child-row widget once, so a recycled child view reuses the holder stored in
     * its tag. The group fields of the holder stay unset here.
     */
    private ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder();

        holder.childEdit = (CommonEditText) view.findViewById(R.id.todo_exam_start_second_child_edit);
        holder.childAnswerText = (TextView) view.findViewById(R.id.todo_exam_start_second_child_text_answ);
        holder.childTextView = (TextView) view.findViewById(R.id.todo_exam_start_second_child_text_view);
        holder.checkBox = (CheckBox) view.findViewById(R.id.todo_exam_start_second_child_check_btn);
        holder.radioButton = (RadioButton) view.findViewById(R.id.todo_exam_start_second_child_radio_btn);
        holder.imageLayout = (FrameLayout) view.findViewById(R.id.todo_exam_start_second_child_image_layout);
        holder.childImage = (ImageView) view.findViewById(R.id.todo_exam_start_second_child_image_img);
        holder.childImageIcon = (ImageView) view.findViewById(R.id.todo_exam_start_second_child_image_image_ico);
        holder.childText = (TextView) view.findViewById(R.id.todo_exam_start_second_child_text);
        holder.dividerView = view.findViewById(R.id.todo_exam_start_second_child_divider_view);
        holder.feedbackLayout = (LinearLayout) view.findViewById(R.id.todo_exam_answer_feedback_layout);
        holder.feedbackText = (TextView) view.findViewById(R.id.todo_exam_answer_feedback_text);

        return holder;
    }

    /**
     * Registers the widget now showing this option. The while loop pads the row with nulls until
     * the index exists. For example, an empty row with childPosition 2 gets three nulls, and then
     * index 2 is replaced by the widget.
     */
    private void putCheckable(int groupPosition, int childPosition, Checkable view) {
        List<Checkable> row = checkableRows.get(groupPosition);
        while (row.size() <= childPosition) {
            row.add(null);
        }
        row.set(childPosition, view);
    }

    /**
     * Opens the zoom viewer with the attachment UUID and an empty process name extra.
     */
    private void openImageViewer(String attachmentUuid) {
        final Intent intent = new Intent(activity, ImageViewZoomActivity.class);
        intent.putExtra("image_uuid_name", attachmentUuid);
        intent.putExtra("todo_process_name", "");
        activity.startActivity(intent);
    }

    /**
     * Acts on the content status code. "08" starts the video player, while "07" and "00" each show
     * a one-button dialog with a different hint message. A null code, any other code, or a
     * finishing activity does nothing.
     */
    private void handleMediaClick(String mediaStatusCode, String attachmentId,
                                  int courseId) {
        // The isFinishing check keeps an activity from being started, or a dialog shown, from an
        // activity that is closing.
        if (mediaStatusCode != null && !activity.isFinishing()) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.Opus_App_Dialog_Simple_Light);
            SimpleDialogFragment dialogFragment = SimpleDialogFragment.newInstance(builder);

            switch (mediaStatusCode) {
                case "08": {
                    Intent intent = new Intent(activity, PlayerVideoActivity.class);
                    // The attachment id arrives as a string and is converted with
                    // DisplayUtil.toInt before it is put in the intent.
                    intent.putExtra("atcf_nid", DisplayUtil.toInt(attachmentId));
                    intent.putExtra("chnid_name", courseId);
                    intent.putExtra("isFromCourse", fromCourse);
                    intent.putExtra("todo_process_name", activity
                            .getString(R.string.todo_video_title));
                    activity.startActivity(intent);
                }
                break;

                case "07": {
                    builder.title(activity.getString(R.string.noti));
                    builder.message(activity.getString(R.string.todo_video_error_hint));
                    builder.positiveAction(activity.getString(R.string.common_confirm));

                    // Shown through the activity's support fragment manager with no tag.
                    dialogFragment.show(activity.getSupportFragmentManager(), null);
                }
                break;

                case "00": {
                    builder.title(activity.getString(R.string.noti));
                    builder.message(activity.getString(R.string.todo_video_delete_hint));
                    builder.positiveAction(activity.getString(R.string.common_confirm));

                    dialogFragment.show(activity.getSupportFragmentManager(), null);
                }
                break;
            }
        }
    }

    /**
     * Child views are recycled across question types, so every widget is hidden and the edit's tag
     * is cleared first. Each binder then makes only its own widgets visible again.
     */
    private void hideAllChildViews(ViewHolder holder) {
        holder.childEdit.setVisibility(View.GONE);
        holder.childEdit.setTag(null);
        holder.childAnswerText.setVisibility(View.GONE);
        holder.childTextView.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.radioButton.setVisibility(View.GONE);
        holder.imageLayout.setVisibility(View.GONE);
        holder.childImage.setVisibility(View.GONE);
        holder.childImageIcon.setVisibility(View.GONE);
        holder.childText.setVisibility(View.GONE);
        holder.dividerView.setVisibility(View.GONE);
        holder.feedbackLayout.setVisibility(View.GONE);
    }

    /**
     * Must run after the type binder, because it decides between radio button and checkbox by
     * whichever one that binder made visible. Text rows have neither and are skipped. Group and
     * child positions are stored as view tags keyed by layout resource ids, so each click reads
     * the positions the widget currently shows, not those from when the listener was created.
     */
    private void bindChoiceState(ViewHolder holder, int groupPosition,
                                 int childPosition) {
        if (holder.radioButton.getVisibility() == View.VISIBLE) {
            holder.radioButton.setTag(R.layout.item_todo_exam_start_second_group, groupPosition);
            holder.radioButton.setTag(R.layout.item_todo_exam_start_second_child, childPosition);
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.logDebug(logTag, "onClick");
                    int groupPosition = (int) v.getTag(R.layout.item_todo_exam_start_second_group);
                    int childPosition = (int) v.getTag(R.layout.item_todo_exam_start_second_child);

                    // Single selection across the group. Clicking child 2 of a 4-option group
                    // leaves selections as [false, false, true, false] and sets each registered
                    // widget to match.
                    for (int i = 0; i < selections.get(groupPosition).size(); i++) {
                        // Positions that were never registered, or are padded with null, update
                        // only the Boolean list.
                        Checkable row = i < checkableRows.get(groupPosition).size() ? checkableRows.get(groupPosition).get(i) : null;
                        if (i == childPosition) {
                            selections.get(groupPosition).set(i, true);
                            if (row != null) row.setChecked(true);
                        } else {
                            selections.get(groupPosition).set(i, false);
                            if (row != null) row.setChecked(false);
                        }
                    }
                }
            });

            // Copies the stored flag onto the widget, because a recycled widget may still show
            // another row's state.
            if (selections.get(groupPosition).get(childPosition)) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        } else if (holder.checkBox.getVisibility() == View.VISIBLE) {
            holder.checkBox.setTag(R.layout.item_todo_exam_start_second_group, groupPosition);
            holder.checkBox.setTag(R.layout.item_todo_exam_start_second_child, childPosition);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.logDebug(logTag, "onClick");
                    int groupPosition = (int) v.getTag(R.layout.item_todo_exam_start_second_group);
                    int childPosition = (int) v.getTag(R.layout.item_todo_exam_start_second_child);

                    // Flips only this option's flag. Other options in the group are left
                    // unchanged.
                    if (selections.get(groupPosition).get(childPosition)) {
                        selections.get(groupPosition).set(childPosition, false);
                    } else {
                        selections.get(groupPosition).set(childPosition, true);
                    }
                }
            });

            if (selections.get(groupPosition).get(childPosition)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
    }

    /**
     * Used for O01 questions. It shows a radio button and registers it, so clicks on sibling rows
     * can uncheck it.
     */
    private void bindSingleChoice(ViewHolder holder, int groupPosition,
                                  int childPosition, ExaTryAnswMvo question) {
        holder.radioButton.setVisibility(View.VISIBLE);
        putCheckable(groupPosition, childPosition, holder.radioButton);

        holder.childText.setVisibility(View.VISIBLE);

        // Restores the saved one-based answer only when a response exists and nothing in the group
        // is selected yet, so a choice made on screen survives rebinding. For example, a saved
        // answer of "3" sets index 2. A value that converts to 0 clears the whole group.
        if ("Y".equals(question.getRespYn()) && !selections.get(groupPosition).contains(true)) {
            int answer = DisplayUtil.toInt(question.getAnswCont());
            if (answer != 0) {
                selections.get(groupPosition).set(answer - 1, true);
            } else {
                Collections.fill(selections.get(groupPosition), false);
            }
        }

        // Only disables the widget. No enabling is done here.
        if (readOnly) {
            holder.radioButton.setEnabled(false);
        }
    }

    /**
     * Used for O02 questions. Besides the checkbox, it marks correct options itself, which is why
     * getChildView's highlight step skips O02.
     */
    private void bindMultiChoice(ViewHolder holder, int groupPosition,
                                 int childPosition, ExaTryAnswMvo question, ExaExamMvo exam) {
        holder.checkBox.setVisibility(View.VISIBLE);
        putCheckable(groupPosition, childPosition, holder.checkBox);

        holder.childText.setVisibility(View.VISIBLE);

        // The saved response is a comma-separated list of one-based option numbers. For example,
        // "1,3" sets indexes 0 and 2. Items that convert to 0 are ignored.
        if ("Y".equals(question.getRespYn())) {
            String answerWhole = TextFormatter.emptyIfBlank(question.getAnswCont());
            String[] answerItems = answerWhole.split(",");
            for (String answer : answerItems) {
                int answerPosition = DisplayUtil.toInt(answer);
                if (answerPosition != 0) {
                    selections.get(groupPosition).set(answerPosition - 1, true);
                }
            }
        }

        if (readOnly) {
            holder.checkBox.setEnabled(false);
        }

        // getAnsCont holds the options labelled as right answers. A row is marked when its
        // zero-based position equals one of the listed numbers minus one. For example, with "2,4",
        // children 1 and 3 get the primary color and the right-answer suffix.
        if (question.getAnsCont() != null) {
            String ansCont = TextFormatter.emptyIfBlank(question.getAnsCont());
            String[] ansConts = ansCont.split(",");

            AppLog.logDebug(logTag, "childPosition = " + childPosition + ", ansCont = 0");
            boolean postCheck = false;
            for (String str : ansConts) {
                if (childPosition == DisplayUtil.toInt(str) - 1) {
                    postCheck = true;
                    break;
                }
            }

            if (postCheck) {
                // Change color.
                holder.childText.setTextColor(activity.getResources().getColor(R.color.common_text_primary));
                holder.childText.setText(TextFormatter.emptyIfBlank(exam.getExamCont())
                        + " (" + activity.getString(R.string.todo_exam_list_item_text_right_answer) + ")");
            }
        }
    }

    /**
     * For attachment type I, V or M, shows the preview frame, loads the attachment image with a
     * type-specific placeholder, and sets a matching icon. A null option or any other type leaves
     * these views hidden from the reset.
     */
    private void bindImageAttachment(final ViewHolder holder, final ExaExamMvo exam) {
        if (exam != null) {
            if ("I".equals(exam.getAtcfTypCd()) || "V".equals(exam.getAtcfTypCd()) || "M".equals(exam.getAtcfTypCd())) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.childImage.setVisibility(View.VISIBLE);
                holder.childImageIcon.setVisibility(View.VISIBLE);

                if ("I".equals(exam.getAtcfTypCd())) {
                    ImageLoader.loadImageWithPlaceholder(exam.getAtcfUuid(), holder.childImage, R.drawable.list_ico_picture);
                    holder.childImageIcon.setBackgroundResource(R.drawable.list_ico_picture);
                } else if ("V".equals(exam.getAtcfTypCd())) {
                    ImageLoader.loadImageWithPlaceholder(exam.getAtcfUuid(), holder.childImage, R.drawable.list_ico_play);
                    holder.childImageIcon.setBackgroundResource(R.drawable.list_ico_play);
                } else if ("M".equals(exam.getAtcfTypCd())) {
                    ImageLoader.loadImageWithPlaceholder(exam.getAtcfUuid(), holder.childImage, R.drawable.list_ico_music);
                    holder.childImageIcon.setBackgroundResource(R.drawable.list_ico_music);
                }

                holder.childImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("I".equals(exam.getAtcfTypCd())) {
                            openImageViewer(exam.getAtcfUuid());
                        } else if ("V".equals(exam.getAtcfTypCd())) {
                            handleMediaClick(exam.getCntsStsCd(),
                                    exam.getAtcfNid(),
                                    result.getChNid());
                        }
                    }
                });
            }
        }
    }

    /**
     * Used for O03 questions. It binds exactly like bindSingleChoice: a radio button with the same
     * one-based restore rule, applied only while no option in the group is selected.
     */
    private void bindOrderedChoice(ViewHolder holder, int groupPosition,
                                   int childPosition, ExaTryAnswMvo question) {
        holder.radioButton.setVisibility(View.VISIBLE);
        putCheckable(groupPosition, childPosition, holder.radioButton);

        holder.childText.setVisibility(View.VISIBLE);

        if ("Y".equals(question.getRespYn()) && !selections.get(groupPosition).contains(true)) {
            int answer = DisplayUtil.toInt(question.getAnswCont());

            if (answer != 0) {
                selections.get(groupPosition).set(answer - 1, true);
            } else {
                Collections.fill(selections.get(groupPosition), false);
            }
        }

        if (readOnly) {
            holder.radioButton.setEnabled(false);
        }
    }

    /**
     * S01 questions. Writes the length limit into slot 0 of the shared filter array, which
     * bindTextAnswer then copies onto the edit.
     */
    private void bindShortText(ViewHolder holder, int groupPosition, ExaTryAnswMvo question) {
        // Filters.
        inputFilters[0] = new InputFilter.LengthFilter(300);

        // Style.
        holder.childEdit.setMinLines(1);

        bindTextAnswer(holder, groupPosition, question);
    }

    /**
     * S02 questions. Integer.MAX_VALUE sets no practical length limit, and the taller minimum
     * height suits longer answers.
     */
    private void bindLongText(ViewHolder holder, int groupPosition, ExaTryAnswMvo question) {
        // Filters.
        inputFilters[0] = new InputFilter.LengthFilter(Integer.MAX_VALUE);

        // Style.
        holder.childEdit.setMinLines(4);

        bindTextAnswer(holder, groupPosition, question);
    }

    /**
     * Called from {@link #bindShortText} and {@link #bindLongText}.
     */
    private void bindTextAnswer(final ViewHolder holder, final int groupPosition,
                                ExaTryAnswMvo exaTryAnswMvo) {
        // Filters.
        holder.childEdit.setFilters(inputFilters.clone());

        // Text.
        holder.childEdit.setVisibility(View.VISIBLE);
        // The group index tag lets each text watcher tell whether the edit still belongs to its
        // group.
        holder.childEdit.setTag(Integer.valueOf(groupPosition));
        AppLog.logDebug(logTag, "mHolder.child_edit.getTag() = "
                + holder.childEdit.getTag() + ", groupPosition = "
                + groupPosition + ", childEditList.get(groupPosition) = "
                + childTexts.get(groupPosition));
        // Restores the text typed so far for this group before the new watcher is attached.
        holder.childEdit.setText(childTexts.get(Integer.valueOf(groupPosition)));

        holder.childEdit
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        AppLog.logDebug(logTag, "actionId = " + actionId
                                + ", event = " + event);
                        // Returning false leaves the editor action to the default handling. The
                        // listener only logs.
                        return false;
                    }
                });

        // addTextChangedListener keeps earlier watchers, so a recycled edit can carry watchers
        // from several past bindings. The tag check below lets only a watcher whose group matches
        // the current tag write into childTexts.
        holder.childEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start,
                                      int before, int count) {
                if (((Integer) holder.childEdit.getTag()).intValue() == groupPosition) {
                    // Concatenating with an empty string turns the CharSequence into a String for
                    // storage.
                    childTexts.set(groupPosition, text + "");
                }
            }
        });

        // While a finger is down on the edit, the parent list is asked not to intercept, so the
        // edit receives the whole gesture. Interception is allowed again on ACTION_UP. Returning
        // false leaves normal touch handling to the edit.
        holder.childEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Bind answer data.
        if ("Y".equals(exaTryAnswMvo.getRespYn())) {
            // Runs after the watcher is attached, so setting the saved answer here also writes it
            // into childTexts for this group.
            holder.childEdit.setText(TextFormatter.emptyIfBlank(exaTryAnswMvo.getAnswCont()));
        }

        // Read-only mode hides the edit. It shows getAnsCont in one text view (the value the
        // choice binders label as the right answer) and the saved response in the other.
        if (readOnly) {
            holder.childEdit.setVisibility(View.GONE);

            holder.childAnswerText.setVisibility(View.VISIBLE);
            holder.childAnswerText
                    .setText(TextFormatter.emptyIfBlank(exaTryAnswMvo.getAnsCont()));

            holder.childTextView.setVisibility(View.VISIBLE);
            holder.childTextView
                    .setText(TextFormatter.emptyIfBlank(exaTryAnswMvo.getAnswCont()));

            AppLog.logDebug(logTag, "mHolder.child_text_view = "
                    + holder.childTextView.getText().length());

            // Feedback.
            if (TextFormatter.isBlank(exaTryAnswMvo.getAnswOpnn())) {
                // The feedback block appears only when the feedback text is not blank.
                holder.feedbackLayout.setVisibility(View.GONE);
            } else {
                holder.feedbackLayout.setVisibility(View.VISIBLE);
                holder.feedbackText.setText(exaTryAnswMvo.getAnswOpnn());
            }
        } else {
            // Editable mode shows the edit again and hides both read-only answer texts, undoing
            // any earlier read-only binding.
            holder.childEdit.setVisibility(View.VISIBLE);

            holder.childAnswerText.setVisibility(View.GONE);
            holder.childTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the group index is bounds-checked. It returns null when groupPosition is past the end,
     * while an out-of-range childPosition fails on the array access.
     */
    public ExaExamMvo getExamAt(int groupPosition, int childPosition) {
        if (result.getExaQstiRtnMobs().size() > groupPosition) {
            return result.getExaQstiRtnMobs().get(groupPosition).getExaExams()[childPosition];
        }

        return null;
    }

    /**
     * Returns null when groupPosition is past the end of the question list.
     */
    public ExaTryAnswMvo getQuestionAt(int groupPosition) {
        if (result.getExaQstiRtnMobs().size() > groupPosition) {
            return result.getExaQstiRtnMobs().get(groupPosition);
        }

        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getExamAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The position serves as the id. hasStableIds returns false, so the list does not rely on
        // it across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // View holder.
        ViewHolder holder;

        // Inflates a new child row and stores its holder as the tag. Otherwise it reuses the
        // holder of the recycled view.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_todo_exam_start_second_child, null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset layout.
        hideAllChildViews(holder);

        ExaTryAnswMvo question = getQuestionAt(groupPosition);
        ExaExamMvo exam = getExamAt(groupPosition, childPosition);

        // Option text.
        if (exam != null) {
            // The option text is set only when an option exists. The color is reset every time,
            // because highlighting may have recolored this recycled row.
            holder.childText.setText(TextFormatter.emptyIfBlank(exam.getExamCont()));
        }
        holder.childText.setTextColor(activity.getResources().getColor(R.color.common_text_text1));

        // Slot 1 of the shared filter array is filled before the type binders run, since the text
        // binders copy both slots onto the edit.
        inputFilters[1] = DisplayUtil.defaultFilter;

        // A question with an unknown type code shows only the option text, with no input widget.
        if (question != null) {
            // Bind by question type.
            if ("S01".equals(question.getQstiTypCd())) {
                bindShortText(holder, groupPosition, question);
            } else if ("S02".equals(question.getQstiTypCd())) {
                bindLongText(holder, groupPosition, question);
            } else if ("O01".equals(question.getQstiTypCd())) {
                bindSingleChoice(holder, groupPosition, childPosition, question);
            } else if ("O02".equals(question.getQstiTypCd())) {
                bindMultiChoice(holder, groupPosition, childPosition, question, exam);
            } else if ("O03".equals(question.getQstiTypCd())) {
                bindOrderedChoice(holder, groupPosition, childPosition, question);
            }
        }

        // By selections state.
        bindChoiceState(holder, groupPosition, childPosition);

        // Attachments.
        bindImageAttachment(holder, exam);

        // Highlight right answer.
        if (question != null) {
            // Highlights correct options for every type except the two text types and O02, whose
            // binder handles this itself. For example, with getAnsCont "3", child 2 gets the
            // primary color and the right-answer suffix.
            if (!"S01".equals(question.getQstiTypCd())
                    && !"S02".equals(question.getQstiTypCd())
                    && !"O02".equals(question.getQstiTypCd())) {
                if (question.getAnsCont() != null) {
                    String ansCont = TextFormatter.emptyIfBlank(question.getAnsCont());
                    String[] ansConts = ansCont.split(",");

                    for (String str : ansConts) {
                        if (childPosition == DisplayUtil.toInt(str) - 1) {
                            holder.childText.setTextColor(activity.getResources().getColor(
                                    R.color.common_text_primary));
                            holder.childText.setText(exam.getExamCont() + " ("
                                    + activity.getString(R.string.todo_exam_list_item_text_right_answer) + ")");
                        }
                    }
                }
            }
        }

        // Last divider.
        if (groupPosition == this.getGroupCount() - 1 && childPosition == this.getChildrenCount(groupPosition) - 1) {
            // The divider appears only under the very last option of the last question.
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception while reading the option array is logged and yields 0 children.
        int childrenCount = 0;

        try {
            childrenCount = result.getExaQstiRtnMobs().get(groupPosition).getExaExams().length;
        } catch (Exception e) {
            AppLog.logException(logTag, e);
        }

        return childrenCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getQuestionAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Any exception while reading the question list is logged and yields 0 groups.
        int groupCount = 0;

        try {
            groupCount = result.getExaQstiRtnMobs().size();
        } catch (Exception e) {
            AppLog.logException(logTag, e);
        }

        return groupCount;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group rows use the group fields of ViewHolder, which are filled only when a new group view
     * is inflated.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        // View holder.
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_todo_exam_start_second_group, null);
            holder.groupTitle = (TextView) convertView
                    .findViewById(R.id.todo_exam_start_second_group_text_title);
            holder.groupHint = (TextView) convertView
                    .findViewById(R.id.todo_exam_start_second_group_text_hint);
            holder.groupCheckImage = (ImageView) convertView
                    .findViewById(R.id.todo_exam_start_second_group_image_check);
            holder.groupAttachImage = (ImageView) convertView
                    .findViewById(R.id.todo_exam_start_second_group_image_attech);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Display content.
        final ExaTryAnswMvo question = getQuestionAt(groupPosition);
        if (question != null) {
            // Title.
            if (questionOffset != 0) {
                // A nonzero offset gives every group the same label, so an offset of 5 yields "Q5.
                // " on each title. Otherwise group 0 becomes "Q1. ".
                holder.groupTitle.setText("Q" + questionOffset + ". "
                        + question.getQstiCont());
            } else {
                holder.groupTitle.setText("Q" + (groupPosition + 1) + ". "
                        + question.getQstiCont());
            }

            // Read-only mode shows the answer description and the result icon, chosen for ansYn
            // values Y, N and P. Editing mode shows the advice text and hides the icon.
            if (readOnly) {
                holder.groupHint.setText(question.getAnsDesc());

                holder.groupCheckImage.setVisibility(View.VISIBLE);
                if (question.getAnsYn() != null) {
                    if ("Y".equals(question.getAnsYn())) {
                        holder.groupCheckImage.setBackgroundResource(R.drawable.list_ico_answer_01);
                    } else if ("N".equals(question.getAnsYn())) {
                        holder.groupCheckImage.setBackgroundResource(R.drawable.list_ico_answer_02);
                    } else if ("P".equals(question.getAnsYn())) {
                        holder.groupCheckImage.setBackgroundResource(R.drawable.list_ico_answer_03);
                    }
                }
            } else {
                holder.groupHint.setText(question.getAdveCont());

                holder.groupCheckImage.setVisibility(View.GONE);
            }

            // Attachment.
            if ("I".equals(TextFormatter.emptyIfBlank(question.getAtcfTypCd()))) {
                holder.groupAttachImage.setVisibility(View.VISIBLE);

                ImageLoader.loadImage(question.getAtcfUuid(), holder.groupAttachImage);
            } else if ("V".equals(TextFormatter.emptyIfBlank(question.getAtcfTypCd()))) {
                holder.groupAttachImage.setVisibility(View.VISIBLE);

                holder.groupAttachImage.setImageResource(R.drawable.list_thumb_play);
            } else if ("M".equals(TextFormatter.emptyIfBlank(question.getAtcfTypCd()))) {
                holder.groupAttachImage.setVisibility(View.GONE);
            } else {
                holder.groupAttachImage.setVisibility(View.GONE);
            }
        }

        holder.groupAttachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("I".equals(TextFormatter.emptyIfBlank(question.getAtcfTypCd()))) {
                    openImageViewer(question.getAtcfUuid());
                } else if ("V".equals(TextFormatter.emptyIfBlank(question.getAtcfTypCd()))) {
                    handleMediaClick(question.getCntsStsCd(),
                            question.getAtcfNid(),
                            result.getChNid());
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every option row reports itself selectable to the list.
        return true;
    }

    /**
     * One holder class serves both row kinds. Child rows fill only the child and feedback fields,
     * and group rows fill only the group fields.
     */
    public class ViewHolder {
        // Group.
        private TextView groupTitle;
        private TextView groupHint;
        private ImageView groupCheckImage;
        private ImageView groupAttachImage;

        // Sub item.
        private CommonEditText childEdit;
        private TextView childAnswerText;
        private TextView childTextView;
        private CheckBox checkBox;
        private RadioButton radioButton;
        private FrameLayout imageLayout;
        private ImageView childImage;
        private ImageView childImageIcon;
        private TextView childText;
        private View dividerView;

        // Feedback.
        private LinearLayout feedbackLayout;
        private TextView feedbackText;
    }
}
