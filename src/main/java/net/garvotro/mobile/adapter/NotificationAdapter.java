/*
 * Shows a list of alarms with a thumbnail, title, message and date, and reports taps through
 * OnAlarmClickListener. The list comes from the AlrmMvo given to the constructor and grows through
 * addAlarms, which tells the list to redraw. Unread alarms get a light grey background. The row
 * last tapped is kept in selectedPosition and drawn with its own background until another row is
 * tapped.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.tnm.arm.mvo.AlrmMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

/**
 * 알림 리스트를 표출하는 Adapter
 */
public class NotificationAdapter extends BaseAdapter {

	private final Context context;
    /**
     * Not a copy: this is the list returned by the AlrmMvo, so appends made by addAlarms to a
     * non-empty list also appear in that object's list.
     */
    public List<AlrmMvo> alarms;
    public OnAlarmClickListener listener;
    /**
     * A value of -1 means no row has been tapped yet, so every row uses its read or unread colour.
     */
    private int selectedPosition = -1;

    public NotificationAdapter(Context context, AlrmMvo alarm, OnAlarmClickListener listener) {
        this.context = context;
        alarms = alarm.getAlrmList();
        this.listener = listener;
    }

    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public AlrmMvo getAlarm(int position){
    	return alarms.get(position);
    }
    
    /**
     * Returns the id of the last alarm in the list, or null when the list is null or empty.
     */
    public Integer getLastNid() {
    	return (alarms != null && !alarms.isEmpty()) ? alarms.get(alarms.size() - 1).getAlrmNid() : null;
    }
    
    public void addAlarms(List<AlrmMvo> list) {
    	// When the list is null or empty it is replaced by a new list, so appending starts from
    	// the new items alone and no longer touches the AlrmMvo's list.
    	if (alarms == null || alarms.isEmpty()) {
    		alarms = new ArrayList<AlrmMvo>();
    	}
        alarms.addAll(list);
        notifyDataSetChanged();
    }
    
	@Override
	public int getCount() {
		return alarms.size();
	}

	@Override
	public Object getItem(int position) {
		return getAlarm(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		ViewHolder holder;
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_notification, null);
			holder = new ViewHolder();
			holder.layout = (LinearLayout)view.findViewById(R.id.item_notification_layout);
            holder.thumb = (CircleImageDrawable)view.findViewById(R.id.item_notification_thumb);
            holder.titleView = (TextView)view.findViewById(R.id.item_notification_title);
            holder.subtitleView = (TextView)view.findViewById(R.id.item_notification_subtitle);
            holder.dateView = (TextView)view.findViewById(R.id.item_notification_dtm);
            view.setTag(holder);
		} else {
            holder = (ViewHolder) view.getTag();
        }
		
		final AlrmMvo alarm = getAlarm(position);
		
		int bgColor = Color.WHITE;
		if("N".equals(alarm.getAlrmReadYn())) {
			// An alpha of 25 out of 255 gives about a 10 percent black tint over the row, which
			// marks it as unread.
			bgColor = Color.argb(25, 0, 0, 0);
			// 링크가 없고 이미지 알림이 아닌 미확인 알림은 바로 리스너에 전달
			if ("N".equals(alarm.getLinkYn()) && !"IMG01".equals(alarm.getPushTypCd()) && listener != null) {
				listener.onAlarmClick(alarm);
			}
		}
		
		// 썸네일 이미지 처리
		if (!TextFormatter.isBlank(alarm.getFileUuid())) {
			ImageLoader.loadImage(alarm.getFileUuid(), holder.thumb);
		} else {
			holder.thumb.setImageResource(R.drawable.garvotro_ico_noti_01);
		}
		// 타이틀
		holder.titleView.setText(alarm.getAlrmNm());
		// 알림내용
		String noticeMessage = alarm.getPushSendCont();
		// The sub-name goes on its own line above the message unless it is blank or the job code
		// is JOB006 or JOB013. For example, sub-name "A" and message "B" give A, a line break,
		// then B.
		if (!TextFormatter.isBlank(alarm.getAlrmSubNm()) && !"JOB006".equals(alarm.getJobSeCd()) && !"JOB013".equals(alarm.getJobSeCd()))
			noticeMessage = alarm.getAlrmSubNm() + "\n" + noticeMessage;
		else
			noticeMessage = alarm.getPushSendCont();
		
		if (TextFormatter.isBlank(noticeMessage) && "IMG01".equals(alarm.getPushTypCd())) {
			noticeMessage=alarm.getPushSendCont();
        }
		holder.subtitleView.setVisibility(View.VISIBLE);
		// The message is null when the sub-name branch is skipped and getPushSendCont returns null.
		holder.subtitleView.setText(noticeMessage != null ? noticeMessage.trim() : "");
		
		// 날짜
		holder.dateView.setText(alarm.getSendRsvDtm());
		
		// The click listener is set again on each bind because a recycled row may now show another
		// position. It captures this call's position and alarm, and notifyDataSetChanged redraws
		// every row, so the previously selected row returns to its normal colour.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setSelectedPosition(position); 
				notifyDataSetChanged();
				
				if (listener != null)
					 listener.onAlarmClick(alarm);
			}
		});
		
        // The selected row uses opus_black_5 whatever its read state; every other row uses the
        // white or tinted bgColor chosen above.
        if (selectedPosition != position){
        	holder.layout.setBackgroundColor(bgColor);
        }else{
        	holder.layout.setBackgroundResource(R.color.opus_black_5);
        }
		return view;
	}

	private class ViewHolder {
		LinearLayout layout;
        CircleImageDrawable thumb;
        TextView titleView, subtitleView, dateView;
	}

	public interface OnAlarmClickListener {
		public void onAlarmClick(AlrmMvo alarm);
	}

}
