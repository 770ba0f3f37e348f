/*
 * Shows rating popups for one content item and posts the chosen star score to the server.
 * setDetail must be called first: both show methods return without showing anything while detail
 * is null, and submitRating reads its ids and title from it. showRatingDialog offers cancel and
 * confirm buttons and preloads the saved score, while showLectureDialog hides cancel, relabels
 * confirm as close and lets the user leave without rating. In both, confirming a score of at least
 * 1 posts it, calls onRated at once without waiting for the reply, and dismisses the dialog.
 */
package net.garvotro.mobile.category;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvotro.cms.biz.ctm.mvo.CmsCntsDtlMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ApiClient.ResultCallback;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.TextFormatter;

public class RatingDialog {

	private CmsCntsDtlMvo detail;
	private Context context;
	/**
	 * Holds the most recently shown dialog so the button handlers can dismiss it.
	 */
	private Dialog dialog;
	private ApiClient api;

	public RatingDialog(Context context) {
		this.context = context;
		this.api = new ApiClient(context);
	}

	//서버에 평점 등록(콜백)
	private void submitRating(final float rating, final RatingListener listener){
	    // The listener doubles as the ResultCallback, so the server's reply arrives on its
	    // onResult methods after onRated has already fired.
	    ApiRequest request = new ApiRequest();
	    request.put("cntsNid", detail.getCntsNid());            	
	    request.put("chNid", detail.getChNid());
	    request.put("cntsTitle", detail.getCntsTitle());
	    request.put("cntsMrkPt", rating);
	    this.api.post("/cms/biz/ctm/CntsMob01/insertCmsCntsMrk.mob", request, null, listener);
	}	

	public void setDetail(CmsCntsDtlMvo detail) {
		this.detail = detail;
	}

	//평점 팝업창
	public void showRatingDialog(final RatingListener listener) {

		if(this.detail == null) return ;
		LinearLayout popview = (LinearLayout) View.inflate(this.context, R.layout.item_contents_dtl_rating_popup, null);

		final RatingBar ratingBar = (RatingBar) popview.findViewById(R.id.contents_dtl_ratingbar);
		// A saved score is preloaded; without one the bar starts at its layout value.
		if(detail.getCntsMrkPt() != null){
			ratingBar.setRating(detail.getCntsMrkPt().floatValue());
		}

		//별점 갯수 제한 - 최소 1개
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar RatingBar, float rating, boolean fromUser) {
				// Any value below 1, including 0, is raised to 1, so a tap that clears the bar
				// leaves one star.
				if(rating < 1){
					ratingBar.setRating(1);
				} else {
					ratingBar.setRating(rating);
				}
			}
		});

		TextView ratingPopupText = (TextView)popview.findViewById(R.id.rating_popup_text);
		if(this.detail != null && this.detail.getCntsMrkPt() != null){
			ratingBar.setRating(this.detail.getCntsMrkPt().floatValue());
		}
		// Exactly N selects one message; any other preference value shows the other.
		if("N".equals(PrefsUtil.getString(this.context, "display_point_yn"))){
			ratingPopupText.setText(R.string.category_detail_msg_evaluate_content);
		} else{
			ratingPopupText.setText(R.string.activity_contents_dtl_popup_text);
		}

		((TextView)popview.findViewById(R.id.custompopup_negativebtn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel reports onCancelled before dismissing; the listener may be null.
				if(listener != null){
					listener.onCancelled();
				}
				dialog.dismiss();
			}
		});

		((TextView)popview.findViewById(R.id.custompopup_positivebtn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A confirm with less than one star does nothing and leaves the dialog open.
				if(ratingBar.getRating() >= 1){
					submitRating(ratingBar.getRating(), listener);
					if(listener!=null){
						listener.onRated();
					}
					dialog.dismiss();
				}
			}
		});

		this.dialog = new AlertDialog.Builder(this.context)
	        .setView(popview)
	        .show(); 
	}

	//팝업창 구성
	public void showLectureDialog(final RatingListener listener){
		if(this.detail == null) return ;

		LinearLayout popview = (LinearLayout) View.inflate(this.context, R.layout.item_contents_dtl_rating_popup, null);
		final RatingBar ratingBar = (RatingBar) popview.findViewById(R.id.contents_dtl_ratingbar);

		//별점 갯수 제한 - 최소 1개
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar RatingBar, float rating, boolean fromUser) {
				// Unlike showRatingDialog, 0 is kept so the bar can be cleared; only values
				// strictly between 0 and 1 are raised, e.g. 0.5 becomes 1.
				if((rating < 1 && rating != 0)){
					ratingBar.setRating(1);
				} else {
					ratingBar.setRating(rating);
				}
			}
		});

		((TextView)popview.findViewById(R.id.tv_title)).setText(R.string.persona_training_status_D);

		TextView ratingPopupText = (TextView)popview.findViewById(R.id.rating_popup_text);
		if("N".equals(PrefsUtil.getString(this.context, "display_point_yn"))){
			// With N, the message includes the detail's mileage value.
			ratingPopupText.setText(TextFormatter.formatString(this.context, R.string.content_msg_evaluate_lecture_and_recieve_point,
				TextFormatter.integerToStringOr(this.detail.getMilePt(), "0")));
		} else{
			ratingPopupText.setText(R.string.content_msg_evaluate_lecture);
		}

		((TextView)popview.findViewById(R.id.custompopup_negativebtn)).setVisibility(View.GONE);

		TextView positiveBtn = ((TextView)popview.findViewById(R.id.custompopup_positivebtn));
		positiveBtn.setText(R.string.noti_close);
		positiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing with at least one star posts the score and dismisses; with zero stars it
				// only reports onCancelled and the dialog stays open.
				if(ratingBar.getRating() >= 1){
					submitRating(ratingBar.getRating(), listener);
					if(listener!=null){
						listener.onRated();
					}
					dialog.dismiss();
				} else {
					if(listener != null) {
						listener.onCancelled();
					}
				}
			}
		});

		this.dialog = new AlertDialog.Builder(this.context)
		    .setView(popview)
		    .show();
	}
	
	/**
	 * Callers get onRated and onCancelled from the dialog buttons plus the inherited
	 * ResultCallback methods for the server reply.
	 */
	public interface RatingListener extends ResultCallback{
		void onRated();
		void onCancelled();
	}
}
