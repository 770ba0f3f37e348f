/*
 * Adapter for one category's SurveyGroups, drawing each group as a row of up to five number
 * badges, one per question in order. A badge is visible only for a checked question and shows its
 * score. Required questions get a solid circle in blue, optional ones a line circle in dark gray.
 * Tapping a badge sends that question's max score to the OnQuestionClickListener.
 */
package net.garvotro.mobile.presurvey.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.presurvey.survey.model.SurveyGroup;

public class QuestionAdapter extends BaseAdapter {

	private static final String logTag = QuestionAdapter.class.getSimpleName();
	
    private final LayoutInflater inflater;
    
    private final Context context;
    
    private final List<SurveyGroup> sections;

	private final OnQuestionClickListener listener;
    
    
    
    public QuestionAdapter(Context context, List<SurveyGroup> sections, OnQuestionClickListener listener) {
        
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.sections = sections;
        this.listener = listener;
    }
    
    
    
    public SurveyGroup getSection(int position) {
        return sections.get(position);
    }
    
    public int getCount() {
        return sections.size();
    }
    
    public Object getItem(int position) {
        return getSection(position);
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	try{
    	
	    	QuestionHolder holder;
	    	
	        // Badge views question_number_1..5 map to question indexes 0..4 of the group.
	        if (convertView == null) {
	        	holder = new QuestionHolder();
	            convertView = inflater.inflate(R.layout.item_presurvey_start_quick_question, null);
	            holder.numberViews = new ArrayList<TextView>();
	            holder.numberViews.add((TextView) convertView.findViewById(R.id.question_number_1));
	            holder.numberViews.add((TextView) convertView.findViewById(R.id.question_number_2));
		        holder.numberViews.add((TextView) convertView.findViewById(R.id.question_number_3));
		        holder.numberViews.add((TextView) convertView.findViewById(R.id.question_number_4));
		        holder.numberViews.add((TextView) convertView.findViewById(R.id.question_number_5));
	            convertView.setTag(holder);
	        }else{
	        	holder = (QuestionHolder) convertView.getTag();
	        }
	        
	        // The loop runs over the five badges, not the questions, so a group with seven
	        // questions shows only the first five.
	        for(int i=0; i<holder.numberViews.size(); i++){
				// Views at indexes past the question count are hidden, so a recycled row
				// shows no stale numbers there.
				if(i < getSection(position).getQuestions().size()){
		        	
		        	// Unchecked questions inside the range are hidden too, so a group can show
		        	// gaps between badges.
		        	if(getSection(position).getQuestions().get(i).isChecked()){
						
		        		holder.numberViews.get(i).setVisibility(View.VISIBLE);
			            holder.numberViews.get(i).setText(String.valueOf(getSection(position).getQuestions().get(i).getScore()));
		            	
		            	// The style is set on both branches so a recycled badge never keeps the
		            	// other style.
		            	if(getSection(position).getQuestions().get(i).isRequired()){
		            		holder.numberViews.get(i).setBackgroundResource(R.drawable.circle_solid);
			                holder.numberViews.get(i).setTextColor(context.getResources().getColor(R.color.pre_survey_dodger_blue));
			            	
		            	}else{
		            		holder.numberViews.get(i).setBackgroundResource(R.drawable.circle_line);
			                holder.numberViews.get(i).setTextColor(context.getResources().getColor(R.color.opus_black_70));
		    	        }
		            	
		            	// The loop index is copied into a final local so the click listener
		            	// captures this badge's index. The listener is replaced on every bind, so
		            	// it points at the current group.
		            	final int index = i;
		            	holder.numberViews.get(i).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The max score of the tapped question is what the listener
								// receives as its int argument.
								listener.onQuestionClick(getSection(position).getQuestions().get(index).getMaxScore());
							}
		            	});
		            	
		            }else{
		            	holder.numberViews.get(i).setVisibility(View.GONE);
		            }
		        }else{
		        	holder.numberViews.get(i).setVisibility(View.GONE);
		        }
			}
    	}catch(Exception e){
    		// An exception is logged, and the row is returned with whatever badges were already
    		// set.
    		AppLog.logDebug(logTag, e.toString());
    	}
        
        return convertView;
    }
    
    
    /**
     * Implemented by the screen hosting the lists and passed down through CategoryAdapter to each
     * QuestionAdapter.
     */
    public interface OnQuestionClickListener {
        
        void onQuestionClick(int row);
        
    }
    
    
    private class QuestionHolder {
		private List<TextView> numberViews;
    }
}
