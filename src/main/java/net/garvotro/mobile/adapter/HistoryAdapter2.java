/*
 * Lists activity history rows, each showing a thumbnail picked by activity type, an optional icon,
 * a title and a scheduled start–end range. Course rows add a progress percentage and other rows
 * add a status name. The adapter keeps its own copy of the list, filled in the constructor and
 * replaced wholesale by setHistoryList. getView reads that copy by position through getHistory and
 * recycles rows with a HistoryItemHolder kept in the view's tag.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.mbd.his.mvo.HistoryMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter2 extends BaseAdapter {
	private final Context context;

	/**
	 * This is the adapter's own list, so later changes to the caller's list do not show here until
	 * setHistoryList is called.
	 */
	private final List<HistoryMvo> historyList;
	
	public HistoryAdapter2(Context context, List<HistoryMvo> historyList) {
		this.context = context;
		// The entries are copied, so the constructor argument must not be null, since
		// ArrayList.addAll throws on null.
		this.historyList = new ArrayList<HistoryMvo>();
		this.historyList.addAll(historyList);
	}
	
    public HistoryMvo getHistory(int position) {
        return historyList.get(position);
    }
    
    /**
     * Replaces the contents in place but does not call notifyDataSetChanged, so callers must
     * notify for the list to redraw.
     */
    public void setHistoryList(List<HistoryMvo> historyList) {
    	this.historyList.clear();
    	this.historyList.addAll(historyList);
    	AppLog.logDebug("TEST", "todoMvoList.size() " + this.historyList.size());
    }

	@Override
	public int getCount() {
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return getHistory(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent){
        HistoryItemHolder holder;
 
        if (convertView == null) {
            holder = new HistoryItemHolder();
 
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mydashboard_todo, null);
 
            holder.layout = (LinearLayout) convertView.findViewById(R.id.mydashboard_todo_layout);
            
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.mydashboard_todo_item_img);
            holder.titleText = (TextView) convertView.findViewById(R.id.mydashboard_todo_item_text_title);
            holder.dateText = (TextView) convertView.findViewById(R.id.mydashboard_todo_item_text_date);
            holder.progressText = (TextView) convertView.findViewById(R.id.mydashboard_todo_item_text_progress);
            holder.stateText = (TextView) convertView.findViewById(R.id.mydashboard_todo_item_text_state);
            
            holder.iconImage = (ImageView) convertView.findViewById(R.id.mydashboard_todo_item_icon);
            
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.mydashboard_todo_item_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.mydashboard_todo_item_text_title);
			holder.dateText = (TextView) convertView.findViewById(R.id.mydashboard_todo_item_text_date);
			holder.progressText = (TextView) convertView.findViewById(R.id.mydashboard_todo_item_text_progress);
			holder.stateText = (TextView) convertView.findViewById(R.id.mydashboard_todo_item_text_state);
            
			holder.iconImage = (ImageView) convertView.findViewById(R.id.mydashboard_todo_item_icon);
 
            convertView.setTag(holder);
        }
        else {
        	holder = (HistoryItemHolder) convertView.getTag();
        }
 
        final HistoryMvo history = getHistory(position);
        
        // A switch on a String needs a non-null type code, because a null throws before any case
        // is tried. Each case picks only the placeholder thumbnail and the icon; the image itself
        // always comes from the file uuid. Codes not listed fall to the default thumbnail.
        switch(history.getActvtTypCd()) {
        case "CRS":
        	ImageLoader.loadImageWithPlaceholder(history.getFileUuid(), holder.thumbImage, R.drawable.list_thumb_process);
        	holder.iconImage.setImageResource(R.drawable.list_ico_process);
            break;
        case "ACT001": // 시험
        	ImageLoader.loadImageWithPlaceholder(history.getFileUuid(), holder.thumbImage, R.drawable.list_thumb_test);
        	holder.iconImage.setImageResource(R.drawable.list_ico_process);
            break;
        case "ACT002": // 설문
        	ImageLoader.loadImageWithPlaceholder(history.getFileUuid(), holder.thumbImage, R.drawable.list_thumb_survey);
        	holder.iconImage.setImageResource(R.drawable.list_ico_process);
            break;
        case "ACT007": // 강의
        	ImageLoader.loadImageWithPlaceholder(history.getFileUuid(), holder.thumbImage, R.drawable.list_icon_lecture);
        	holder.iconImage.setImageResource(R.drawable.list_ico_process);
            break;
        case "ACT008": // 과제
        	ImageLoader.loadImageWithPlaceholder(history.getFileUuid(), holder.thumbImage, R.drawable.list_icon_task);
        	holder.iconImage.setImageResource(R.drawable.list_ico_process);
            break;
        case "ACT010": // 레벨업
        	ImageLoader.loadImageWithPlaceholder(history.getFileUuid(), holder.thumbImage, R.drawable.list_thumb_levelup);
        	// Only level-up rows get their own icon; every other case uses the process icon.
        	holder.iconImage.setImageResource(R.drawable.list_ico_levelup);
            break;            
        default:
        	ImageLoader.loadImageWithPlaceholder(history.getFileUuid(), holder.thumbImage, R.drawable.list_thumb_default);
        	holder.iconImage.setImageResource(R.drawable.list_ico_process);
            break;
        }
        
        // The icon shows only when a file uuid is present; a null uuid counts as absent.
        if (history.getFileUuid() == null || history.getFileUuid().isEmpty()) {
        	holder.iconImage.setVisibility(View.GONE);
        } else {
        	holder.iconImage.setVisibility(View.VISIBLE);
        }
        
        holder.titleText.setText(history.getActvtImplNm());
        
        holder.dateText.setText(DisplayUtil.formatDateTime(history.getStuSchdStrDtm()) + " ~ " 
        		+ DisplayUtil.formatDateTime(history.getStuSchdEndDtm()));

        // Course rows show progress and hide the state text, and all other rows do the reverse.
        // Both views are set on every bind because holders are recycled.
        if ("CRS".equals(history.getActvtTypCd())) {
        	holder.progressText.setVisibility(View.VISIBLE);
        	holder.stateText.setVisibility(View.GONE);
        	holder.progressText.setText(history.getLastTryPt() + "%");
        	// The color marks completion: after DisplayUtil.toInt, a point of 100 gives the
        	// highlight color, while for example 85 gives the point color.
        	if (DisplayUtil.toInt(history.getLastTryPt()) == 100) {
        		holder.progressText.setTextColor(context.getResources().getColor(R.color.mydashboard_list_item_text_color_highlight));	
        	} else {
        		holder.progressText.setTextColor(context.getResources().getColor(R.color.mydashboard_list_item_text_color_point));
        	}
        } else {
        	holder.progressText.setVisibility(View.GONE);
        	holder.stateText.setVisibility(View.VISIBLE);
        	holder.stateText.setText(history.getActvtStsNm());
        }
		
        return convertView;
    }
 
 
    /**
     * Caches one row's views so that a recycled row skips the lookups.
     */
    private class HistoryItemHolder {
        LinearLayout layout;
        
        ImageView iconImage;
        
        ImageView thumbImage;
        TextView titleText;
        TextView dateText;
        TextView progressText;
        TextView stateText;
    }
}
