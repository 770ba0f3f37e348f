/*
 * Shows one row per SurveyDetail category. Each row holds the site name, an optional site title,
 * how many required questions are checked out of the category total, and a nested ListView of the
 * category's groups backed by a fresh QuestionAdapter. Because a ListView inside another list does
 * not size itself, adjustListHeight measures every group row and sets the inner list's height
 * explicitly, adding extra space under the last category. The one question-click listener is
 * handed to every nested adapter.
 */
package net.garvotro.mobile.presurvey.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.presurvey.survey.model.SurveyDetail;
import net.garvotro.mobile.presurvey.survey.model.SurveyGroup;
import net.garvotro.mobile.presurvey.survey.model.SurveyQuestion;

public class CategoryAdapter extends BaseAdapter {
    
	private static final String logTag = CategoryAdapter.class.getSimpleName();
	
    private final LayoutInflater inflater;
    
    private final Context context;
    
    private final List<SurveyDetail> categories;
    
    private final QuestionAdapter.OnQuestionClickListener listener;
    
    
    
    public CategoryAdapter(Context context, List<SurveyDetail> categories,
            QuestionAdapter.OnQuestionClickListener listener) {
        
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.categories = categories;
        this.listener = listener;
    }
    
    /**
     * Counts questions that are both required and checked across all groups. For example, groups
     * {required+checked, required+unchecked} and {optional+checked} give 1.
     */
    private int countSelected(List<SurveyGroup> sections) {
        
        int n = 0;
        for (int s = 0; s < sections.size(); s++) {
            for (SurveyQuestion question : sections.get(s).getQuestions())
                if (question.isRequired() && question.isChecked())
                    n++;
        }
        
        return n;
    }
    
    /**
     * size should equal the adapter's group count. Each row is built and measured with measure(0,
     * 0), which is UNSPECIFIED on both axes, so each row reports its natural height. Example:
     * three rows of 40px with 2px dividers give 120 + 2×2 = 124px.
     */
    private void adjustListHeight(QuestionAdapter adapter, ListView listView, int size, int position) {
        
    	int totalHeight = 0;
    	
		for (int i = 0; i < size; i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		
		// Only the last category row gets the extra space.
		if(position == this.getCount()-1) {
			// The extra space is menu_height times 1.2, truncated to int. For example, 50px adds
			// 60px.
			totalHeight += (int) ((context.getResources().getDimensionPixelSize(R.dimen.menu_height))*1.2);
			
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers fall between rows, so there is one fewer than the row count.
		params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
		
    }
    
    public int getCount() {
        return categories.size();
    }
    
    public Object getItem(int position) {
        return categories.get(position);
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        CategoryHolder holder;
        
        try {
            
	    	// Holder pattern: views are looked up once per inflated row and reused when the row is
	    	// recycled.
	    	if (convertView == null) {
	            holder = new CategoryHolder();
	            convertView = inflater.inflate(R.layout.item_presurvey_start_quick_category,
	                    null);
	            holder.titleView = (TextView) convertView.findViewById(R.id.category_title);
	            holder.personView = (TextView) convertView.findViewById(R.id.category_person);
	            holder.countView = (TextView) convertView.findViewById(R.id.count);
	            holder.totalView = (TextView) convertView.findViewById(R.id.total_count);
	            holder.questionList = (ListView) convertView.findViewById(R.id.category_question_list);
	            convertView.setTag(holder);
	        } else {
	            holder = (CategoryHolder) convertView.getTag();
	        }
        
            SurveyDetail category = (SurveyDetail) getItem(position);
	        
	        holder.titleView.setText(category.getSiteName());
	        
	        // Only null hides the title; an empty string still shows an empty visible view.
	        if(category.getSiteTitle() == null){
	        	holder.personView.setVisibility(View.GONE);
	        }else{
	        	holder.personView.setVisibility(View.VISIBLE);
	        	holder.personView.setText(category.getSiteTitle());	
	        }
	        
	        holder.countView.setText(String.valueOf(countSelected(category.getGroups())));
	        // The total comes from the category itself, not from counting its questions, so it can
	        // differ from the checked count's denominator.
	        holder.totalView.setText(String.valueOf(category.getTotalCount()));
	
	        
	        // A new QuestionAdapter is built on every bind, so a recycled row always reflects the
	        // current category's groups.
	        QuestionAdapter adapter = new QuestionAdapter(context, category.getGroups(), listener);
	        holder.questionList.setAdapter(adapter);
	        adjustListHeight(adapter, holder.questionList,category.getGroups().size(), position);
        
        } catch (Exception e) {
            // On an exception the row is logged and returned as far as it was filled, possibly
            // still showing recycled content.
            AppLog.logDebug(logTag, e.toString());
        }
        
        return convertView;
    }
    
    
    private class CategoryHolder {
		private TextView titleView;
		private TextView personView;
		private TextView countView;
		private TextView totalView;
		private ListView questionList;
    }

}
