/*
 * Backs an expandable FAQ list in which each item is one group row showing category, question and
 * view count, with exactly one child row showing the answer, its images and a button for a
 * follow-up inquiry. getGroupView and getChildView read the same item list and both fill a single
 * holder field that every call overwrites, so a holder is only meaningful inside the call that set
 * it. Keyword highlighting is switched on by enableHighlight and off by clearHighlight. Neither
 * method asks for a redraw, so rows already on screen keep their old text until they are drawn
 * again. The screen width is read once at construction and sizes every answer image.
 */
package net.garvotro.mobile.support.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.garvotro.ptl.spt.faq.mvo.FaqMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.support.activity.HelpWriteQnAActivity;

public class FaqListAdapter extends BaseExpandableListAdapter {
	private final String tag = FaqListAdapter.class.getSimpleName();
	private final Context context;
	/**
	 * After the constructor runs this is the caller's own list rather than a copy, so addItems and
	 * updateItem change the caller's list as well.
	 */
	private List<FaqMvo> items = new ArrayList<FaqMvo>();
	
	public FaqListAdapter(Context context, List<FaqMvo> items) {
		this.context = context;
		this.items = items;
		
		// The width comes from the application context's display metrics, for example 1080 pixels,
		// and never changes after construction.
		Context mAppContext = this.context.getApplicationContext();
		Resources resources = mAppContext.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();

		itemWidth = metrics.widthPixels;		
	}
	
	/**
	 * Returns the nid of the last item, or null when the list is null or empty.
	 */
	public Integer getLastFaqNid() {
		if(this.items == null || this.items.isEmpty()) {
			return null;
		}

		FaqMvo mvo  = this.items.get(this.items.size()-1);

		return mvo.getFaqNid();
	}
	
	/**
	 * Finds the first item whose nid equals faqMvo's and copies only its file uuid array into it.
	 * An empty array is stored as null, so getChildView treats empty and null the same. Other
	 * fields of faqMvo are ignored, and when no nid matches the list is left unchanged but a
	 * refresh is still requested.
	 */
	public void updateItem(FaqMvo faqMvo) {
		int indexPos = 0;
		for(FaqMvo mvo : this.items) {
			if(faqMvo.getFaqNid().equals(mvo.getFaqNid())) {
				if(faqMvo.getFileUuidArr() == null || faqMvo.getFileUuidArr().length == 0) {
					mvo.setFileUuidArr(null);
					this.items.set(indexPos, mvo);	
				} else {
					mvo.setFileUuidArr(faqMvo.getFileUuidArr());
					this.items.set(indexPos, mvo);
				}
				break;
			}
			indexPos++;
		}
		notifyDataSetChanged();
	}

	/**
	 * Both flags are always set together. The keyword is read by both row builders while
	 * highlighting is on.
	 */
	public void enableHighlight(String keyword) {
		this.groupHighlight = true;
		this.childHighlight = true;
		this.keyword = keyword;
	}
	
	public void addItems(List<FaqMvo> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Turns both flags off but keeps the previous keyword.
	 */
	public void clearHighlight() {
		this.groupHighlight = false;
		this.childHighlight = false;
	}
	/**
	 * Replaces the list reference itself, so later addItems calls append to this new list.
	 */
	public void setItems(List<FaqMvo> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Every group has a single child, so the child is the group's own item and childPosition
		// is ignored.
		return this.items.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which fits hasStableIds returning false.
		return groupPosition;
	}

	/**
	 * This field is shared by getGroupView and getChildView and reassigned on every call. Group
	 * holders fill only the question fields, and child holders fill only the answer fields.
	 */
	private FaqViewHolder holder;

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.item_help_faq_sub, null);
			
			holder = new FaqViewHolder();
			holder.answer = (TextView) convertView.findViewById(R.id.menu_help_faq_sub_answer);
			holder.imageList = (LinearLayout)convertView.findViewById(R.id.menu_help_faq_sub_image_list);
			holder.submitButton = (TextView) convertView.findViewById(R.id.menu_help_faq_sub_submit);
			convertView.setTag(holder);
		} else {
			holder = (FaqViewHolder) convertView.getTag();
		}
		final FaqMvo faq = (FaqMvo) getChild(groupPosition, childPosition);		
		// Matching here is case-sensitive, unlike the question highlight. With keyword "reset" and
		// answer "Reset then reset", only index 11 is found. Each match gets the primary color and
		// bold, and the search resumes after the match's end, so overlapping hits are skipped.
		if(childHighlight) {
			String content = faq.getAnswCont() == null ? "" : faq.getAnswCont().trim();
            CharSequence charSequence = content;
			
		    SpannableString m_contBuilder = new SpannableString(charSequence); 

		    int index = content.indexOf(keyword);
		    while(index > -1) {
		    	m_contBuilder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.text_primary)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		    	m_contBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 

		    	index = content.indexOf(keyword, index + keyword.length());
		    }		    
			this.holder.answer.setText(m_contBuilder, BufferType.SPANNABLE);
		} else {
			// Without highlighting the trimmed answer is shown, and a null or empty answer shows
			// as empty text.
			if(faq.getAnswCont()==null || faq.getAnswCont().length() == 0) {
				this.holder.answer.setText("");	
			} else {
				this.holder.answer.setText(faq.getAnswCont().trim());
			}
		}
		
		//set imageview
		if(faq.getFileUuidArr() == null || faq.getFileUuidArr().length == 0) {
			// Both branches remove earlier images, because a recycled child view can still hold
			// images added for another FAQ.
			this.holder.imageList.setVisibility(View.GONE);
			this.holder.imageList.removeAllViewsInLayout();
		} else {
			try {
				this.holder.imageList.setVisibility(View.VISIBLE);
				this.holder.imageList.removeAllViewsInLayout();
				for(String image : faq.getFileUuidArr()) {
					LayoutInflater layoutInflater = LayoutInflater.from(this.context);
					View itemView = layoutInflater.inflate(R.layout.item_help_faq_img, parent, false);
					
					ImageView imageView = (ImageView)itemView.findViewById(R.id.menu_help_faq_sub_image);
					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					// Each image spans the full screen width at a 9:4 ratio in integer math. With
					// itemWidth 1080 the height is 4320 / 9 = 480 pixels.
					layoutParams.height = (itemWidth*4)/9;
					layoutParams.width = (itemWidth);
					
					imageView.setLayoutParams(layoutParams);
					
					ImageLoader.loadImage(image, imageView);
					this.holder.imageList.addView(itemView);
				}
			} catch (Exception e) {
				// A failure at any point hides the whole image list, including images already
				// added.
				this.holder.imageList.setVisibility(View.GONE);
			}
		}

		// The inquiry button is wired only when the support_qna_use preference is true, and is
		// hidden otherwise.
		if(PrefsUtil.getBoolean(context, "support_qna_use")) {
			// 처리사항 누른 경우 해당 FAQ로 이동해서 관리자에게 추가 요청사항을 보내야 한다.
			this.holder.submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the FAQ's category nid and FAQ nid as inqCtgrNid and inqFaqNid. If no
					// activity handles the intent, the click is only logged.
					Intent intent = new Intent(context, HelpWriteQnAActivity.class);
					intent.putExtra("inqCtgrNid", faq.getCtgrNid());
					intent.putExtra("inqFaqNid", faq.getFaqNid());					
					try {
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						AppLog.logDebug(tag, "Write inquiry intent not found");
					}					
				}
			});			
		} else {
			this.holder.submitButton.setVisibility(View.GONE);			
		}
		
		return convertView;
	}	

	@Override
	public int getChildrenCount(int groupPosition) {
       // Each group has one child while the list holds any item, which matches getChild returning
       // the group's item.
       if (this.items ==null || this.items .isEmpty() ) {
           return 0;
       } else {
           return 1;
       }
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
       if (this.items == null || this.items.isEmpty()) {
           return 0;
       } else {
           return this.items.size();
       }
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.item_help_faq, parent, false);
			
			holder = new FaqViewHolder();
			holder.rowView = convertView.findViewById(R.id.menu_help_faq_view);
			holder.category = (TextView) convertView.findViewById(R.id.menu_help_faq_category);
			holder.question = (TextView) convertView.findViewById(R.id.menu_help_faq_question);
			holder.viewCount = (TextView) convertView.findViewById(R.id.menu_help_faq_viewcount);
			holder.expandIcon = (ImageView) convertView.findViewById(R.id.menu_help_faq_expand);
			convertView.setTag(holder);
		} else {
			holder = (FaqViewHolder) convertView.getTag();
		}
		FaqMvo faq = (FaqMvo) getGroup(groupPosition);		
		
		if(isExpanded) {
			// Expanded rows show the whole question, and collapsed rows cut it to one line.
			this.holder.question.setMaxLines(Integer.MAX_VALUE);
		} else {
			this.holder.question.setMaxLines(1);
		}
		this.holder.category.setText(TextFormatter.formatString(context, R.string.help_faq_category,faq.getCtgrNm()));	
		// The question text restarts with the "Q. " prefix on every bind, and the question is
		// appended after it.
		this.holder.question.setText("Q. ");
		if(groupHighlight) {
			String content = faq.getQstnCont() == null ? "" : faq.getQstnCont().trim();
            CharSequence charSequence = content;
            SpannableString m_contBuilder = new SpannableString(charSequence); 
		    // Both sides are lowercased with the English locale. Keyword "wifi" in "WiFi and wifi"
		    // matches at 0 and 9, and the spans are placed on the original text at those indices
		    // for the keyword's length.
		    int index = content.toLowerCase(Locale.ENGLISH).indexOf(keyword.toLowerCase(Locale.ENGLISH));
		    while(index > -1) {
		    	m_contBuilder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.text_primary)), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		    	m_contBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		    	index = content.toLowerCase(Locale.ENGLISH).indexOf(keyword.toLowerCase(Locale.ENGLISH), index + keyword.length());
		    }
		    // If appending throws a NullPointerException, the question replaces the whole text, so
		    // that row loses the "Q. " prefix.
		    try {
		    	this.holder.question.append(m_contBuilder);
		    } catch (NullPointerException e) {
		    	this.holder.question.setText(m_contBuilder, BufferType.SPANNABLE);
		    }
		} else {
			// Without highlighting, a null or empty question leaves only the prefix.
			if(faq.getQstnCont()==null || faq.getQstnCont().length() == 0) {
				this.holder.question.append("");	
			} else {
				this.holder.question.append(faq.getQstnCont().trim());
			}
		}
		
		this.holder.viewCount.setText(String.valueOf(faq.getViewFgr()));

		if(isExpanded) {
			// Expanded rows get the close icon and a light gray background, and collapsed rows get
			// the open icon and white.
			this.holder.expandIcon.setImageResource(R.drawable.list_text_btn_close);
			this.holder.rowView.setBackgroundColor(Color.parseColor("#f5f5f5"));
		} else {
			this.holder.expandIcon.setImageResource(R.drawable.list_text_btn_open);
			this.holder.rowView.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * One holder class serves both row layouts. Which fields are set depends on whether
	 * getGroupView or getChildView built it.
	 */
	private class FaqViewHolder {
		public View rowView;
		public TextView category;
		public TextView question;
		public TextView viewCount;
		public ImageView expandIcon;
		
		public TextView answer;
		public LinearLayout imageList;
		public TextView submitButton;
	}
	
	private final int itemWidth;
	private boolean groupHighlight = false;
	private boolean childHighlight = false;
	private String keyword;
}
