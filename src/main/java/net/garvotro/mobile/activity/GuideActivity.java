package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;

/**
 * The usage guide the drawer's "guide" menu opens: how to move around the app.
 */
public class GuideActivity extends BaseActivity {

    private final int titleRes;
    private final int textRes;

    public GuideActivity() {
        this(R.string.screens_guide_title, R.string.screens_guide_text);
    }

    /** A text screen of the same form, with its own title and text. */
    protected GuideActivity(int titleRes, int textRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_text);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(titleRes);
        ((TextView) findViewById(R.id.screens_text)).setText(textRes);
        findViewById(R.id.screens_text_button).setVisibility(View.GONE);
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
