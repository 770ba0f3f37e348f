/*
 * Shows a survey try from the intent in a RecyclerView through SurveyAdapter. The adapter runs in
 * "RES" mode when the try is already submitted and in "TRY" mode otherwise. Submitting reads the
 * answer sheet back from the adapter and posts its answers together with the survey's ids from the
 * try. The screen closes only when the post succeeds, so a failed submit keeps the screen and its
 * answers for another attempt.
 */
package net.garvotro.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.garvotro.act.sur.cmm.mvo.SurTryResMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.mobile.adapter.SurveyAdapter;
import net.garvotro.mobile.viewitem.InsertSurTry;

/**
 * Answers a survey ("survery_mode_name": the survey try with its questions, titled
 * "todo_process_name", answered in "langCd"). A submitted ("SMT") survey is shown read-only.
 * Submitting ends with result 32 and the try, so the detail screen reloads it.
 */
public class TodoSurveyStartActivity extends BaseActivity {

    private SurTryResMvo surTry;
    private SurveyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_quiz);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("todo_process_name"));
        // Both the extra and its nested try must be present, because the next line reads through
        // them without a null check.
        surTry = (SurTryResMvo) getIntent().getSerializableExtra("survery_mode_name");
        // Only partiStsCd "SMT" counts as submitted. Any other code, including null, opens the
        // survey for answering.
        boolean submitted = "SMT".equals(surTry.getSurTry().getPartiStsCd());
        adapter = new SurveyAdapter(this, surTry, submitted ? "RES" : "TRY", new InsertSurTry(), getIntent().getBooleanExtra("isFromCourse", false));
        adapter.setListener(this);
        RecyclerView listView = (RecyclerView) findViewById(R.id.screens_quiz_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Only the next button is used, relabelled as submit, and the previous button stays
        // hidden.
        findViewById(R.id.screens_quiz_previous).setVisibility(View.GONE);
        Button submitButton = (Button) findViewById(R.id.screens_quiz_next);
        submitButton.setText(R.string.screens_quiz_submit);
        // A submitted try has no submit button, so read-only mode offers no way to post again.
        submitButton.setVisibility(submitted ? View.GONE : View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        InsertSurTry answers = adapter.getAnswerSheet();
        ApiRequest request = new ApiRequest();
        request.put("actvtImplNid", surTry.getSurImpl().getActvtImplNid());
        request.put("surPaprNid", surTry.getSurImpl().getSurPaprNid());
        request.put("tryNid", surTry.getSurTry().getTryNid());
        // The language comes from the intent rather than from the try.
        request.putString("langCd", getIntent().getStringExtra("langCd"));
        // Only the answer list from the sheet is sent, while the three ids come from the try
        // loaded at start.
        request.put("surTryAnswVo", answers.surTryAnswVo);
        showLoadingDialog();
        new ApiClient(this).post("/act/sur/try/SurTryMob/insertSurTry.mob", request, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                dismissLoadingDialog();
                // Result code 32 carries the try under the same key it arrived with. The home
                // button finishes without setting a result, so the caller can tell a submit from
                // leaving.
                setResult(32, new Intent().putExtra("survery_mode_name", surTry));
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                showNotice(message);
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
