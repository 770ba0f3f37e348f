/*
 * Shows an inquiry thread with one entry per row. Each row carries the question's date, text and
 * images, plus the answer's status, date, text and up to five images once an answer exists. Rows
 * without an answer show an edit button instead: the first row opens the original inquiry for
 * editing, and each later row opens the follow-up editor. Row views are recycled through a holder
 * kept in the view tag, so image lists are cleared and visibilities set again on each bind.
 */
package net.garvotro.mobile.support.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.spt.qna.mvo.QnaMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.support.activity.HelpWriteAddQnAActivity;
import net.garvotro.mobile.support.activity.HelpWriteQnAActivity;
import net.garvotro.mobile.ui.widget.Button;

public class QnaDetailAdapter extends BaseAdapter {
	private final Context context;
	private final List<QnaMvo> items;
	
	public QnaDetailAdapter(Context context, List<QnaMvo> items) {
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Returns a fresh empty QnaMvo when the list is null or empty instead of reading the list.
	 */
	public QnaMvo getItemAt(int position) {
		if(items == null || items.isEmpty()) {
			return new QnaMvo();
		}
		return items.get(position);		
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the entry's qnaNid as its id, or 0 when the list is null or empty.
		long itemId = 0;
		
		if(items != null && !items.isEmpty()) {
			itemId = items.get(position).getQnaNid();
		}
		return itemId;		
	}
	/**
	 * Holds the question views, the edit button and the answer views of one row, and is stored in
	 * that row's tag.
	 */
	private class QnaDetailHolder {
		TextView date;
		TextView body;
		LinearLayout imageList;
		
		Button updateButton;
		
		LinearLayout answerLayout;
		TextView answerStatus;
		TextView answerDate;
		TextView answerBody;
		LinearLayout answerImageList;

	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QnaDetailHolder holder;
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.item_help_qna_detail, null);
			
			holder = new QnaDetailHolder();
			
			holder.date = (TextView)convertView.findViewById(R.id.help_qna_detail_date);
			holder.body = (TextView)convertView.findViewById(R.id.help_qna_detail_body);
			holder.imageList = (LinearLayout)convertView.findViewById(R.id.help_qna_detail_img_list);

			holder.updateButton = (Button)convertView.findViewById(R.id.help_qna_update_btn);
			
			holder.answerLayout = (LinearLayout)convertView.findViewById(R.id.help_qna_detail_ans);
			holder.answerStatus = (TextView)convertView.findViewById(R.id.help_qna_detail_ans_status);
			holder.answerDate = (TextView)convertView.findViewById(R.id.help_qna_detail_ans_date);
			holder.answerBody = (TextView)convertView.findViewById(R.id.help_qna_detail_ans_body);
			holder.answerImageList = (LinearLayout)convertView.findViewById(R.id.help_qna_detail_ans_img_list);
			
			convertView.setTag(holder);
		} else {
			holder = (QnaDetailHolder) convertView.getTag();
		}
		
		final QnaMvo item = getItemAt(position);

		holder.date.setText(DisplayUtil.formatDate(item.getQstnRegDtm()));
		holder.body.setText(item.getQstnCont());
		
		//Question FILE
		try {
			// A recycled row may still hold another entry's images, so the list is cleared before
			// being shown. If the uuid array is null, the loop throws, and the catch hides the
			// list.
			holder.imageList.removeAllViewsInLayout();
			holder.imageList.setVisibility(View.VISIBLE);
			
			for(int i=0;i<item.getQstnFileUuidArr().length;i++) {
				LayoutInflater layoutInflater = LayoutInflater.from(this.context);
				
				View itemView = layoutInflater.inflate(R.layout.item_help_qna_img, null, false);
				
				ImageView imageView = (ImageView)itemView.findViewById(R.id.help_qna_detail_img);
				ImageLoader.loadImageWithPlaceholder(item.getQstnFileUuidArr()[i], imageView, R.drawable.no_image);
				holder.imageList.addView(itemView);
			}
		} catch (Exception e) {
			holder.imageList.setVisibility(View.GONE);
		}
		
		//Answer Field(controll View)
		if(item.getAnswCont() == null) {
			// The edit button appears only while the entry has no answer. Both listeners pass the
			// entry's qnaNid with mode "edit" and differ only in the activity they start.
			holder.updateButton.setVisibility(View.VISIBLE);			
			// the first entry is the original inquiry, later entries are follow-up inquiries
			if(position == 0) {
				holder.updateButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int nid = item.getQnaNid();
						
						Intent i = new Intent(v.getContext(), HelpWriteQnAActivity.class);
						i.putExtra("qnaNid", nid);
						i.putExtra("mode", "edit");
						
						v.getContext().startActivity(i);
					}
				});				
			} else {
				holder.updateButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int nid = item.getQnaNid();
						
						Intent i = new Intent(v.getContext(), HelpWriteAddQnAActivity.class);
						i.putExtra("qnaNid", nid);
						i.putExtra("mode", "edit");
						v.getContext().startActivity(i);
					}
				});				
			}
		} else {
			holder.updateButton.setVisibility(View.GONE);
		}
		
		//Answer Field
		if(item.getAnswCont() != null) {
			holder.answerLayout.setVisibility(View.VISIBLE);
			// An answered entry shows the done status text in the primary color.
			holder.answerStatus.setText(convertView.getResources().getString(R.string.help_qna_reply_done_long));
			holder.answerStatus.setTextColor(convertView.getResources().getColor(R.color.text_primary));
			
		    holder.answerDate.setText(DisplayUtil.formatDate(item.getAnswRegDtm()));
		    holder.answerBody.setText(item.getAnswCont());
			
			try {
				holder.answerImageList.removeAllViewsInLayout();
				holder.answerImageList.setVisibility(View.VISIBLE);
				for(int i=0;i<item.getAnswFileUuidArr().length;i++) {
					// Only the first five answer images are added, and the loop skips any later
					// uuids.
					if(i < 5) {
						LayoutInflater layoutInflater = LayoutInflater.from(this.context);
						
						View itemView = layoutInflater.inflate(R.layout.item_help_qna_img, holder.answerImageList, false);
						
						ImageView imageView = (ImageView)itemView.findViewById(R.id.help_qna_detail_img);
						ImageLoader.loadImageWithPlaceholder(item.getAnswFileUuidArr()[i], imageView, R.drawable.no_image);
						holder.answerImageList.addView(itemView);
					} 
				}
			} catch (Exception e) {
				holder.answerImageList.setVisibility(View.GONE);
			}			
		} else {
			//Answer Field(hidden)
			holder.answerLayout.setVisibility(View.GONE);
			// An unanswered entry hides the answer block but still sets the waiting status text
			// and the subtext color.
			holder.answerStatus.setText(convertView.getResources().getString(R.string.help_qna_reply_wait_long));
			holder.answerStatus.setTextColor(convertView.getResources().getColor(R.color.common_text_subtext1));
		}
		return convertView;
	}
}
