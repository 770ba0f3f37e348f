/*
 * Shows a fixed agreement screen: onCreate inflates the layout and sets up a toolbar, and pressing
 * that toolbar's up arrow just closes the activity.
 */
package net.garvotro.mobile.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;

public class AgreeMentActivity extends BaseActivity {

	
	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.setting_main_text_agreement));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		setupToolbar();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow arrives as android.R.id.home; returning true consumes it, so the
		// superclass never handles it.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
	
		return super.onOptionsItemSelected(item);
	}		
	
}
