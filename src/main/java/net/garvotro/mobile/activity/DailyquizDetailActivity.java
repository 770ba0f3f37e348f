/*
 * Shows one quiz round's details and opens the solving screen. The start button is hidden until
 * the detail loads. onResume loads the detail again each time the screen comes back, so the text
 * and the button label follow the round's current status. The button hands every extra of this
 * screen, plus the try id, on to DailyquizImplActivity.
 */
package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvotro.act.qiz.tkn.mvo.QuizDetailMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.TextFormatter;

/**
 * One round of a daily quiz ("quiz_actvtImplNid", round "quiz_quizImplOdnum", titled
 * "quiz_actvtImplNm"): its description, period and number of questions, and the button that
 * starts it (or shows the answers once it is submitted).
 */
public class DailyquizDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_text);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("quiz_actvtImplNm"));
        // Hiding the button until the detail arrives keeps it from being pressed without a try id.
        findViewById(R.id.screens_text_button).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, refreshes the status after a quiz is submitted.
        // For example, on returning from a submitted round, the button reads as the result instead
        // of start.
        loadDetail();
    }

    private void loadDetail() {
        ApiRequest request = new ApiRequest();
        // Missing round extras are sent as 0.
        request.put("actvtImplNid", getIntent().getIntExtra("quiz_actvtImplNid", 0));
        request.put("quizImplOdnum", getIntent().getIntExtra("quiz_quizImplOdnum", 0));
        showLoadingDialog();
        new ApiClient(this).post("/act/qiz/tkn/TakeMob/selectQuizDetail.mob", request, QuizDetailMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                if (data == null) {
                    showFinishAlert(getString(R.string.common_no_data));
                } else {
                    showDetail((QuizDetailMvo) data);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                showFinishAlert(message);
            }
        });
    }

    /**
     * Each blank text value is replaced before formatting, and the question count is given as a
     * string.
     */
    private void showDetail(final QuizDetailMvo detail) {
        ((TextView) findViewById(R.id.screens_text)).setText(TextFormatter.formatString(this, R.string.screens_quiz_detail,
                TextFormatter.emptyIfBlank(detail.getActvtImplDesc()), TextFormatter.emptyIfBlank(detail.getStuSchdStrDtm()),
                TextFormatter.emptyIfBlank(detail.getStuSchdEndDtm()), String.valueOf(detail.getMkqtQstiFgr())));
        Button startButton = (Button) findViewById(R.id.screens_text_button);
        startButton.setVisibility(View.VISIBLE);
        // The button opens the same screen for both labels. Only the label differs, chosen by
        // whether the status is one of the submitted codes.
        startButton.setText(DailyquizImplActivity.isSubmitted(detail.getPrstStsCd()) ? R.string.screens_quiz_result : R.string.screens_quiz_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailyquizDetailActivity.this, DailyquizImplActivity.class);
                // All of this screen's extras are copied, so the solving screen gets the same
                // activity id, round and title.
                intent.putExtras(getIntent());
                // A missing try id is sent on as 0.
                intent.putExtra("quiz_tryNid", detail.getTryNid() == null ? 0 : detail.getTryNid());
                startActivity(intent);
            }
        });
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
