/*
 * Solves a quiz round one question per page. loadQuestions fetches the questions into quiz.
 * showQuestion rebuilds the list for the current index, with a title row followed by option rows
 * whose selection is taken from the saved answer. The adapter is given the question and the whole
 * question list. The previous and next buttons move index, and on the last question the next
 * button submits the full answer list. newRequest gives the load and the submit the same
 * identifiers.
 */
package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.garvotro.act.qiz.tkn.mvo.QuizQstiMvo;
import com.garvotro.act.qiz.tkn.mvo.QuizQstiObjMvo;
import com.garvotro.act.qiz.tkn.mvo.QuizQstiOptionMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.mobile.adapter.QuizQuestionAdapter;

/**
 * Solves a daily quiz round one question at a time. The adapter writes each choice into the
 * question (answCont, respYn); the last question's button submits every answer. A submitted
 * ("MSD") or marked ("MRK") round is shown read-only with the right answers.
 */
public class DailyquizImplActivity extends BaseActivity implements View.OnClickListener {

    /** One row of a question: its title (view type 0, no option) or one option. */
    public static class QuizItem {
        private final int viewType;
        private final QuizQstiOptionMvo option;
        /**
         * This starts false and is set from the question's saved answer when the row is built.
         */
        private boolean selected;

        QuizItem(int viewType, QuizQstiOptionMvo option) {
            this.viewType = viewType;
            this.option = option;
        }

        public int getViewType() {
            return viewType;
        }

        public QuizQstiOptionMvo getOption() {
            return option;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * The status counts as submitted only for the two exact codes. Any other value, null included,
     * counts as not yet submitted.
     */
    static boolean isSubmitted(String prstStsCd) {
        return "MSD".equals(prstStsCd) || "MRK".equals(prstStsCd);
    }

    private RecyclerView listView;
    private Button previousButton;
    private Button nextButton;
    /**
     * This holds the loaded round and its answers, and is sent back whole on submit.
     */
    private QuizQstiMvo quiz;
    /**
     * This is the index of the question on screen, always within the question list once
     * showQuestion has run.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_quiz);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("quiz_actvtImplNm"));
        listView = (RecyclerView) findViewById(R.id.screens_quiz_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        previousButton = (Button) findViewById(R.id.screens_quiz_previous);
        nextButton = (Button) findViewById(R.id.screens_quiz_next);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        loadQuestions();
    }

    /**
     * Every call builds a fresh request from the extras, so the load and the submit always name
     * the same round and try. A missing extra becomes 0.
     */
    private ApiRequest newRequest() {
        ApiRequest request = new ApiRequest();
        request.put("actvtImplNid", getIntent().getIntExtra("quiz_actvtImplNid", 0));
        request.put("quizImplOdnum", getIntent().getIntExtra("quiz_quizImplOdnum", 0));
        request.put("tryNid", getIntent().getIntExtra("quiz_tryNid", 0));
        return request;
    }

    private void loadQuestions() {
        showLoadingDialog();
        new ApiClient(this).post("/act/qiz/tkn/TakeMob/selectQuizQsti.mob", newRequest(), QuizQstiMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                quiz = (QuizQstiMvo) data;
                // A round with no questions is treated like no data, because showQuestion needs at
                // least question 0.
                if (quiz == null || quiz.getQuizTryAnsws() == null || quiz.getQuizTryAnsws().isEmpty()) {
                    showFinishAlert(getString(R.string.common_no_data));
                } else {
                    showQuestion(0);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                showFinishAlert(message);
            }
        });
    }

    private void showQuestion(int index) {
        this.index = index;
        List<QuizQstiObjMvo> questions = quiz.getQuizTryAnsws();
        QuizQstiObjMvo question = questions.get(index);
        // Question type "O02" gives option rows view type 2, and every other type gives 1. The
        // title row alone uses 0.
        int optionType = "O02".equals(question.getQstiTypCd()) ? 2 : 1;
        List<QuizItem> items = new ArrayList<>();
        // The title row is always first, so option rows start at list position 1.
        items.add(new QuizItem(0, null));
        if (question.getQstiOptions() != null) {
            for (QuizQstiOptionMvo option : question.getQstiOptions()) {
                QuizItem item = new QuizItem(optionType, option);
                // A row is selected when its sequence, written as text, equals the saved answer,
                // e.g. examSeq 3 matches answCont "3". With no saved answer, no row is selected.
                item.setSelected(String.valueOf(option.getExamSeq()).equals(question.getAnswCont()));
                items.add(item);
            }
        }
        // A new adapter is made for each question. It gets the status and the whole list, so the
        // answers written into the question objects last across pages.
        listView.setAdapter(new QuizQuestionAdapter(this, items, question, quiz.getPrstStsCd(), questions));
        // Disabling the previous button on the first question keeps index - 1 from going below 0.
        previousButton.setEnabled(index > 0);
        boolean last = index == questions.size() - 1;
        // Only the last question of a submitted round disables the button, so a submitted round
        // can still be paged through but not sent again.
        nextButton.setEnabled(!(last && isSubmitted(quiz.getPrstStsCd())));
        // On a list of 5, index 4 is the last, so the button reads submit there and next on
        // indexes 0 to 3.
        nextButton.setText(last ? R.string.screens_quiz_submit : R.string.screens_quiz_next);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.screens_quiz_previous) {
            showQuestion(index - 1);
        } else if (index < quiz.getQuizTryAnsws().size() - 1) {
            // Any click that is not the previous button moves forward until the last question. On
            // a list of 5, a click at index 4 submits instead.
            showQuestion(index + 1);
        } else {
            submit();
        }
    }

    /**
     * All questions go in one request, each carrying the answer the adapter wrote into it, along
     * with the round's token value.
     */
    private void submit() {
        ApiRequest request = newRequest();
        request.putString("quizTokenVal", quiz.getQuizTokenVal());
        // The whole list is sent, including questions left unanswered.
        request.put("quizTryAnsws", quiz.getQuizTryAnsws());
        showLoadingDialog();
        new ApiClient(this).post("/act/qiz/tkn/TakeMob/insertQuizTry.mob", request, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                // The dialog cannot be cancelled, so the screen closes only through its confirm
                // button.
                showAlertDialog(getString(R.string.noti), getString(R.string.screens_quiz_submitted), getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, false);
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                showNotice(message);
            }
        });
    }

    /**
     * This passes the call on to the HTML dialog, so the message is shown through it.
     */
    public void showAlertDialog(String title, String message, String confirm, View.OnClickListener onConfirm, boolean cancelable) {
        showHtmlDialog(title, message, confirm, onConfirm, cancelable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
