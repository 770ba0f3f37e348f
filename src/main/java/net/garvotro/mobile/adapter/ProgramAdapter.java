/*
 * Shows channel programs as rows with a title, image, user count, course count and post count, one
 * row per ChnPrgMvo. The adapter keeps its own list, which the constructor fills and setPrograms
 * replaces. getView fills a reused row through a ViewHolder kept as the view's tag.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotro.ptl.lms.chn.mvo.ChnPrgMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 채널 프로그램 리스트를 표출하는 Adapter
 */
public class ProgramAdapter extends BaseAdapter {
	
	private final Context context;
    /**
     * The list is created with the adapter, so the constructor and setPrograms only clear and
     * refill it. The caller's list is copied, not kept.
     */
    private final List<ChnPrgMvo> programs = new ArrayList<ChnPrgMvo>();
    
    public ProgramAdapter(Context context, List<ChnPrgMvo> list) {
        this.context = context;
        programs.clear();
        programs.addAll(list);
    }
	
    public ChnPrgMvo getProgram(int position){
    	return programs.get(position);
    }
    
    /**
     * No change notification is sent here, so the caller calls notifyDataSetChanged for the list
     * to redraw with the new programs.
     */
    public void setPrograms(List<ChnPrgMvo> list) {
    	programs.clear();
        programs.addAll(list);
    }
    
	@Override
	public int getCount() {
		return programs.size();
	}

	@Override
	public Object getItem(int position) {
		return getProgram(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// All view lookups happen only when a row is inflated; recycled rows take the holder back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_program_list, null);
			
			holder.peopleLeftLayout = (LinearLayout)convertView.findViewById(R.id.program_peopele_leftcountlayout);
			holder.contentRightLayout = (LinearLayout)convertView.findViewById(R.id.program_content_rightcountlayout);
			
			holder.image = (ImageView)convertView.findViewById(R.id.program_content_image);
			holder.clipImage = (ImageView)convertView.findViewById(R.id.program_content_image_clip);
			
			holder.titleView = (TextView)convertView.findViewById(R.id.program_content_title);
			holder.timeView = (TextView)convertView.findViewById(R.id.program_content_time);
			
			holder.seekBar = (ProgressBar)convertView.findViewById(R.id.play_seek_bg);
			holder.percentView = (TextView)convertView.findViewById(R.id.play_progress_percent);
			holder.iconLayout = (LinearLayout)convertView.findViewById(R.id.program_icon_layout);
			
			holder.peopleLeftCountView = (TextView)convertView.findViewById(R.id.program_peopele_leftcount_text);
			holder.contentRightCountView = (TextView)convertView.findViewById(R.id.program_content_rightcount_text);
			holder.commentView = (TextView)convertView.findViewById(R.id.program_text_comment);
			
			convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
		
		ChnPrgMvo program = getProgram(position);

		String title = program.getChPrgNm();

		holder.titleView.setText(title);
		ImageLoader.loadImageWithPlaceholder(program.getFileUuid(), holder.image, R.drawable.img_main_program_default);
		
		holder.peopleLeftCountView.setText(String.valueOf(program.getChUserCnt()));
		holder.contentRightCountView.setText(String.valueOf(program.getChCrsCnt()));
		
		// Post counts are capped for display: 1000 or more shows "999+", while 999 shows "999".
		// Calling intValue requires a non-null count.
		if (program.getChPstsCnt().intValue() > 999) {
			holder.commentView.setText("999+");
		} else {
			holder.commentView.setText(String.valueOf(program.getChPstsCnt()));
		}
		
		return convertView;
	}
	
	private class ViewHolder {
		private LinearLayout peopleLeftLayout;
        private LinearLayout contentRightLayout;
		private ImageView image,clipImage;
		private TextView titleView,timeView;
		private ProgressBar seekBar;
		private TextView percentView;
		private LinearLayout iconLayout;
		private TextView peopleLeftCountView;
		private TextView contentRightCountView;
		private TextView commentView;
	}
	
}
