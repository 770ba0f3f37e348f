/*
 * Feeds a RecyclerView with a ranking list whose position 0 is always a header with week and org
 * spinners and the calculation date, followed by one body row per rankItems entry. showMyRank
 * resets the list to the caller's own rank, which becomes position 1 and is drawn in a highlight
 * color and bold. addRankItems then appends the other entries. Spinner choices go by index to the
 * RankingListener given to the constructor. calcDate and showOrgSpinner are shared with the
 * header, which reads them when it is created and each time it is bound.
 */
package net.garvotro.mobile.adapter;

import android.graphics.Typeface;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotro.ptl.mbd.rnk.mvo.RankItemMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.spinner.CommonSpinner;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each index is a spinner position within the string array loaded in HeaderHolder.setupViews.
     */
    public interface RankingListener {
        void onWeekSelected(int Index);
        void onOrgSelected(int Index);
    }

    private       List<RankItemMvo>        rankItems;
    private       LayoutInflater           inflater;
    private       boolean                  hasHeader    = false;
    private       boolean                  showOrgSpinner;
    private       String                   calcDate;

    private final RankingListener listener;
    private final Context         context;

    /**
     * Instantiates a new Ranking item adapter.
     *
     * @param context  the context
     * @param listener the callback listener
     */
    public RankingAdapter(Context context, RankingListener listener) {
        this.context        = context;
        this.listener       = listener;
        this.inflater       = LayoutInflater.from(context);

        // rankItems has no initializer, so it is null here and a new empty list is always created.
        if(null == rankItems){
            rankItems       = new ArrayList<RankItemMvo>();
        }
    }

    /**
     * Adds a row only while hasHeader is false: 5 items give 6 before showMyRank and 5 after,
     * whereas getItemCount always adds one.
     */
    public int getRowCount() {
        return rankItems.size() + (hasHeader ? 0 : 1);
    }

    public RankItemMvo getRankItem(int position) {
        // Position 0 is the header and returns null; position n reads index n - 1, so position 1
        // is the first item, which after showMyRank is the caller's own rank.
        return (null == rankItems || 0 == position) ? null : rankItems.get(position - 1);
    }
    
    /**
     * 자신에 등수를 Adapter에 넣어준다.
     * 
     * @param rankItemMvo
     */
    public void showMyRank(RankItemMvo rankItemMvo, String calcDate, boolean showGroupSpinner) {
    	// A null rank changes nothing, leaving the list, date and header flags as they were.
    	if (rankItemMvo != null) {
	        this.rankItems.clear();
	        this.hasHeader = true;
	        this.calcDate = calcDate;
	        this.showOrgSpinner = showGroupSpinner;
            // The list was just cleared, so the caller's rank is the only item; the other entries
            // are added later through addRankItems.
            this.rankItems.add(0, rankItemMvo);
	        
            // Position 0 is the header, so notifying it rebinds the date and the org spinner
            // visibility from the values set above.
            notifyItemChanged(0);
    	}
    }
    
	/**
	 * Appends after the existing items, keeping the caller's rank first, and redraws every row;
	 * items must not be null, because addAll throws on null.
	 */
	public  void addRankItems(List<RankItemMvo> items) {
		rankItems.addAll(items);
		notifyDataSetChanged();			
	}

	@Override
	public int getItemCount() {
		// Position 0 is always the header row, so getRankItem(position) reads index
		// position - 1 and one extra row is counted for it, with or without the caller's rank.
		return rankItems.size() + 1;
	}    
	
    @Override
    public long getItemId(int position) {
        return position;
    }
    
	/**
	 * Position 0 is type 0 (header) and every other position is type 1 (ranking row).
	 */
	@Override
	public int getItemViewType(int position) {
		int res = 0;
		switch (position) {
		case 0:
			res = 0;
			break;
		default:
			res = 1;
			break;
		}
		return res;
	}	
    
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);
		// Header rows get their date and org spinner visibility refreshed here; their spinner
		// items and listeners are set once, when HeaderHolder is created.
		if (type == 1) {
			ItemHolder itemHolder = (ItemHolder) holder;
			// The highlight applies only after showMyRank set hasHeader; before that, position 1
			// is drawn like any other row.
			if (1 == position && hasHeader) {
				// 자신
				itemHolder.rankView.setTextColor(ContextCompat.getColor(context, R.color.left_menu_menu_bg_color_normal));
				itemHolder.pointView.setTextColor(ContextCompat.getColor(context, R.color.left_menu_menu_bg_color_normal));
				itemHolder.rankView.setTypeface(FontUtils.getTypeface(context, Typeface.BOLD));
				itemHolder.pointView.setTypeface(FontUtils.getTypeface(context, Typeface.BOLD));
			} else {
				// Holders are recycled, so the normal color and fonts must be set again here, or a
				// holder reused from position 1 would keep the highlight.
				itemHolder.rankView.setTextColor(ContextCompat.getColor(context, R.color.text_normal));
				itemHolder.pointView.setTextColor(ContextCompat.getColor(context, R.color.text_normal));
				itemHolder.rankView.setTypeface(FontUtils.getTypeface(context, Typeface.BOLD_ITALIC));
				itemHolder.pointView.setTypeface(FontUtils.getTypeface(context, Typeface.ITALIC));
			}

			RankItemMvo item = getRankItem(position);
			// Type 1 is only at positions 1 and up, so getRankItem returns an item, not the null
			// it gives for the header.
			itemHolder.rankView.setText(TextFormatter.integerToDisplayString(item.getRank()));

			// A blank photo id falls back to the default drawable; setting it explicitly also
			// replaces a photo left in a recycled holder.
			if (!TextFormatter.isBlank(item.getUserPhotoUuid()))	{
				net.garvotro.libedutto.api.ImageLoader.loadImageWithPlaceholder(item.getUserPhotoUuid(), itemHolder.profileView, R.drawable.profile_default);
			} else	{
				itemHolder.profileView.setImageResource(R.drawable.profile_default);
			}

			itemHolder.nameView.setText(item.getUserNm());
			itemHolder.groupView.setText(item.getJbgpNm());
			itemHolder.companyView.setText(item.getBlngNm());
			itemHolder.pointView.setText(TextFormatter.formatPoint(item.getPointPt()));
		} else {
			((HeaderHolder) holder).bindState();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
		case 0:
			holder = new HeaderHolder(inflater.inflate(R.layout.item_myboard_ranking_header, parent, false));
			break;
		default:
			holder = new RankingAdapter.ItemHolder(inflater.inflate(R.layout.item_myboard_ranking_body, parent, false));
			break;
		}
		return holder;
	}

    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView          rankView;
        CircleImageDrawable profileView;
        TextView          nameView;
        TextView          groupView;
        TextView          companyView;
        TextView          pointView;

        ItemHolder(View view) {
			super(view);
			
            rankView            = (TextView) view.findViewById(R.id.myboard_ranking_item_tv_rank);
            profileView         = (CircleImageDrawable) view.findViewById(R.id.myboard_ranking_item_iv_profile);
            nameView            = (TextView) view.findViewById(R.id.myboard_ranking_item_tv_name);
            groupView           = (TextView) view.findViewById(R.id.myboard_ranking_item_tv_group);
            companyView         = (TextView) view.findViewById(R.id.myboard_ranking_item_tv_company);
            pointView           = (TextView) view.findViewById(R.id.myboard_ranking_item_tv_point);
        }
    }

    /**
     * Reads calcDate and showOrgSpinner when created and again each time it is bound.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {    	
    	CommonSpinner     weekSpinner;
        TextView          dateView;
        private final CommonSpinner orgSpinner;
        private final View divider;

        HeaderHolder(View headView) {
        	super(headView);

            weekSpinner         = (CommonSpinner) headView.findViewById(R.id.myboard_ranking_header_layout_spinner_week);
            orgSpinner          = (CommonSpinner) headView.findViewById(R.id.myboard_ranking_header_layout_spinner_org);
            divider             = headView.findViewById(R.id.myboard_ranking_header_layout_spinner_horizontal_line);
            dateView            = (TextView) headView.findViewById(R.id.myboard_ranking_header_tv_date);

            setupViews();
        }

        /**
         * Runs once per header holder; the spinner items and listeners set here last for the
         * holder's lifetime, and each choice is forwarded only when a listener was given.
         */
        private void setupViews() {
            weekSpinner.setItems(context.getResources().getStringArray(R.array.myboard_ranking_spinner_array), null);
            weekSpinner.setListener(new CommonSpinner.SelectionListener() {
                @Override
                public void onItemChosen(int position) {
                    if (listener != null) listener.onWeekSelected(position);
                }
            });

            orgSpinner.setItems(context.getResources().getStringArray(R.array.myboard_ranking_spinner_array_org), null);
            orgSpinner.setListener(new CommonSpinner.SelectionListener() {
                @Override
                public void onItemChosen(int position) {
                    if (listener != null) listener.onOrgSelected(position);
                }
            });

            bindState();
        }

        private void bindState() {
        	// calcDate is null until showMyRank sets it, so a header bound before that formats a
        	// null date.
        	dateView.setText(context.getString(R.string.myboard_ranking_calc_dtm).concat(": " + DisplayUtil.formatDate(calcDate)));

            // The org spinner and its divider are shown or hidden together.
            if (showOrgSpinner) {
                // Both views are set on every bind, because a recycled header may still show the
                // previous visibility.
                orgSpinner.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
            	orgSpinner.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
    }
}
