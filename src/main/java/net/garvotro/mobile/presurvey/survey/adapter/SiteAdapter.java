/*
 * Expandable-list adapter for a department tree: top-level rows come from groupList, and their
 * children from the list at the same index in childLists. checkedMap, keyed by department nid,
 * marks the highlighted rows with a shaded background and blue text, and bold text on child rows.
 * Child names are indented 15dp for each level above 2, and level-4 children get a "- " prefix.
 * The holder field is shared: each view method assigns it, and applyChildIndent reads it, so the
 * indent must be applied right after the holder for that row is set.
 */
package net.garvotro.mobile.presurvey.survey.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.act.prs.cmm.mvo.PrsDeptDetailMvo;
import com.scic3.ciw.sess.R;

import java.util.List;
import java.util.Map;

import net.garvotro.libedutto.util.AppLog;

public class SiteAdapter extends BaseExpandableListAdapter {
    
    /**
	 * @Description: context
	 */
    private final Context context;

    /**
	 * @Description: inflater create
	 */
    private final LayoutInflater inflater;
    
    /** 
	 * @Description: LIST
	 */
	private final List<PrsDeptDetailMvo> groupList;
	/**
	 * childLists.get(i) holds the children of groupList.get(i), so both lists must line up and
	 * have the same length.
	 */
	private final List<List<PrsDeptDetailMvo>> childLists;
	
	/**
	 * Needs an entry for every displayed nid. A missing key makes booleanValue() throw, and the
	 * row is then logged and left unstyled.
	 */
	private final Map<Integer,Boolean> checkedMap;
    
    /** 
	 * @Description: STATUS
	 */
	private SiteHolder holder = null;
	
	
	/**
	 * @Description: 초기 생성자
	 */
	public SiteAdapter(Context context, List<PrsDeptDetailMvo> groupList, List<List<PrsDeptDetailMvo>> childLists, Map<Integer,Boolean> checkedMap) {
		
		this.inflater = LayoutInflater.from(context);
        this.context = context;
		this.groupList = groupList;
		this.childLists = childLists;
		this.checkedMap = checkedMap;
	}
	
	
    /**
     * @Description: apply indent for child layout
     */
    private void applyChildIndent(int groupPosition, int childPosition) {

        // Reads the shared holder, so it styles whichever row getChildView just bound. The cast
        // needs nameView's parent to be a LinearLayout.
        LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
        // 15dp converted to pixels for the current screen; at density 2.0 this is 30px.
        int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
            		15, context.getResources()
                     .getDisplayMetrics());
        // Levels above 2 are indented one step per level beyond 2. At 30px, level 3 gets 30px and
        // level 4 gets 60px. Lower levels are reset to 0 so a recycled row loses its old indent.
        if(2 < getChildItem(groupPosition, childPosition).getDeptLvFgr()) {
        	param.setMarginStart(p * (getChildItem(groupPosition, childPosition).getDeptLvFgr()-2));
        } else {
        	param.setMarginStart(0);
        }
    	
		holder.nameView.setLayoutParams(param);
        
    }
    
    /**
     * get group
     */
    public PrsDeptDetailMvo getGroupItem(int groupPosition) {
        return this.groupList.get(groupPosition);
    }
    
    /**
     * get child
     */
    public PrsDeptDetailMvo getChildItem(int groupPosition, int childPosition) {
        return this.childLists.get(groupPosition).get(childPosition);
    }
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition,childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only positions within the group, yet hasStableIds reports true.
		return childPosition;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		
        try {
            
			if (convertView == null) {
				holder = new SiteHolder();
				// Child rows inflate with a null parent, while group rows pass the parent with
				// attachToRoot false.
				convertView = inflater.inflate(R.layout.item_presurvey_site_select_second, null);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.survey_site_layout);
				holder.nameView = (TextView) convertView.findViewById(R.id.survey_site_name);
				holder.childDivider = convertView.findViewById(R.id.survey_site_child_divider);
				holder.lastDivider = convertView.findViewById(R.id.survey_site_child_last_divider);
				convertView.setTag(holder);
			} else {
				holder = (SiteHolder) convertView.getTag();
			}
			
			// NID 
			int childNid = getChildItem(groupPosition,childPosition).getDeptNid();
			// Selected children get bold blue text on a shaded background; others are reset to
			// normal weight and gray so recycled rows lose the highlight.
			if ( checkedMap.get(childNid).booleanValue() ) {
				holder.layout.setBackgroundColor( context.getResources().getColor(R.color.opus_black_2) );
				holder.nameView.setTypeface( Typeface.DEFAULT_BOLD );
				holder.nameView.setTextColor( context.getResources().getColor(R.color.pre_survey_dodger_blue) );
			} else {
				holder.layout.setBackgroundColor( context.getResources().getColor(R.color.opus_white) );
				holder.nameView.setTypeface( Typeface.DEFAULT );
				holder.nameView.setTextColor( context.getResources().getColor(R.color.gray_deep_dark_alpha_90) );
			}
			
			// 4레벨인 경우 "-" 표시
			if ( 4 == getChildItem(groupPosition,childPosition).getDeptLvFgr() ) {
				holder.childDivider.setVisibility( View.GONE );
				// Level-4 names are prefixed with "- ".
				holder.nameView.setText( "- " + getChildItem(groupPosition,childPosition).getDeptNm() );
			} else {
				holder.childDivider.setVisibility( View.VISIBLE );
				holder.nameView.setText( getChildItem(groupPosition,childPosition).getDeptNm() );
			}
			
			
			// Runs after the level check and decides both dividers: the last child of a group
			// shows only lastDivider, and every other child shows only childDivider.
			if(getChildrenCount(groupPosition)-1 == childPosition) {
				holder.childDivider.setVisibility( View.GONE );
				holder.lastDivider.setVisibility( View.VISIBLE );
			} else {
				holder.childDivider.setVisibility( View.VISIBLE );
				holder.lastDivider.setVisibility( View.GONE );
			}
			
			// 하위 계층 들여쓰기
			applyChildIndent(groupPosition, childPosition);
			
        } catch (Exception e) {
            // Errors from both view methods are logged under the fixed tag "ContentValues".
            AppLog.logDebug("ContentValues", e.toString());
        }
        
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this.childLists.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
        try {
            
			if (convertView == null) {
				holder = new SiteHolder();
				// Group rows use their own layout, which has an arrow and a divider but no child
				// dividers.
				convertView = inflater.inflate(R.layout.item_presurvey_site_select_first, parent, false);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.survey_site_layout);
				holder.nameView = (TextView) convertView.findViewById(R.id.survey_site_name);
				holder.arrowView = (ImageView) convertView.findViewById(R.id.survey_site_btn);
				holder.divider = convertView.findViewById(R.id.survey_site_divider);
				convertView.setTag(holder);
			} else {
				holder = (SiteHolder) convertView.getTag();
			}
			
			int groupNid = getGroupItem(groupPosition).getDeptNid();
			// Group highlighting changes only background and text color, not the typeface.
			if ( checkedMap.get(groupNid).booleanValue() ) {
				holder.layout.setBackgroundColor( context.getResources().getColor(R.color.opus_black_2) );
				holder.nameView.setTextColor( context.getResources().getColor(R.color.pre_survey_dodger_blue) );
			} else {
				holder.layout.setBackgroundColor( context.getResources().getColor(R.color.opus_white) );
				holder.nameView.setTextColor( context.getResources().getColor(R.color.gray_deep_dark_alpha_90) );
			}
			
			// An expanded group shows its divider and arrow_1; a collapsed group hides the divider
			// and shows arrow_2.
			if(isExpanded) {
				holder.divider.setVisibility( View.VISIBLE );
				holder.arrowView.setBackground( context.getResources().getDrawable(R.drawable.arrow_1));
			} else {
				holder.divider.setVisibility( View.GONE );
				holder.arrowView.setBackground( context.getResources().getDrawable(R.drawable.arrow_2));
			}
			
			holder.nameView.setText( getGroupItem( groupPosition ).getDeptNm() );
			
        } catch (Exception e) {
            AppLog.logDebug("ContentValues", e.toString());
        }
        
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so child clicks reach the list's click listener.
		return true;
	}
	
	/**
	 * One holder type serves both row kinds: arrowView and divider are set only for group rows,
	 * and childDivider and lastDivider only for child rows.
	 */
	private class SiteHolder {
        
		/** @Description: TextView */
	    private TextView nameView;
	    
	    /** @Description: LinearLayout */
		private LinearLayout layout;
		
		/** @Description: ImageView */
        private ImageView arrowView;

        /** @Description: View */
	    private View divider;
	    private View childDivider;
	    private View lastDivider;
        
	}

}
