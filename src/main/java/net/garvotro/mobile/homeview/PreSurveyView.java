/*
 * Builds a home-screen card that inflates its layout into itself and shows a survey title and a
 * status line taken from a PrsImplMvo record. Taps on the survey button go to the host through an
 * OnChangeFragmentListener, so setOnChangeFragmentListener must be called before the button can be
 * tapped, because the click handler calls that listener without checking it. Each setDataList call
 * overwrites both text views, so the card can be refreshed any number of times.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.act.prs.cmm.mvo.PrsImplMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.fragment.MainHomeFragment.OnChangeFragmentListener;

public class PreSurveyView extends LinearLayout {
	private OnPreSurveyItemClickedListener preSurveyItemClickedListener;
	private TextView titleText;
	private TextView timeText;
	private OnChangeFragmentListener fragmentListener;
	
	public PreSurveyView(Context context) {
		this(context, null);
	}
	
	public PreSurveyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the root attaches the layout's children directly to this
		// LinearLayout, which is what lets initViews find them with findViewById straight
		// afterwards.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_main_presurvey, this);

		initViews();
	}

	private void initViews() {
		titleText = (TextView)findViewById(R.id.main_preSurvey_content_title);
		timeText = (TextView)findViewById(R.id.main_preSurvey_content_time);
		
		LinearLayout surveyButton = (LinearLayout)findViewById(R.id.main_preSurvey_content_survey_button);
		surveyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // The code 15 is passed on unchanged; what it selects is up to the listener's
			    // implementation.
			    fragmentListener.onChangeFragment(15);
			}
		});
		
	}
	
	/**
	 * Null data and data with a blank name both fall back to the default title and the preparing
	 * text. Only a non-blank name is shown as the title, and then the status text depends on
	 * isPrsTryCheck.
	 */
	public void setDataList(PrsImplMvo data)
	{
		if (data == null ){
			
			titleText.setText(getContext().getString(R.string.pre_survey_main_lbl_title));
			timeText.setText(getContext().getString(R.string.pre_survey_main_lbl_preparing));
			
		} else if (TextFormatter.isBlank(data.getPrsImplNm())) {
			
			titleText.setText(getContext().getString(R.string.pre_survey_main_lbl_title));
			timeText.setText(getContext().getString(R.string.pre_survey_main_lbl_preparing));
			
		} else if (data != null && !TextFormatter.isBlank(data.getPrsImplNm())) {
			
			titleText.setText(data.getPrsImplNm());
			
			// True shows the main_auth_ing_name string; false shows the same preparing string the
			// fallback branches use.
			if (data.isPrsTryCheck()) {
				timeText.setText(getContext().getString(R.string.main_auth_ing_name));
			}
			else {
				timeText.setText(getContext().getString(R.string.pre_survey_main_lbl_preparing));
			}
					
		}
	}

	public void setOnChangeFragmentListener(OnChangeFragmentListener listener) {
	    fragmentListener = listener;
	}
	
	public void setOnPreSurveyItemClickedListener(OnPreSurveyItemClickedListener listener) {
	    preSurveyItemClickedListener = listener;
	}

	public interface OnPreSurveyItemClickedListener {
	}
}
