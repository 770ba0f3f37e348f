/*
 * Shows reward items in a list, using one row layout whose buttons and labels change with a mode
 * value fixed at construction. Callers fill the list through addItems, which creates the backing
 * list on first use and refreshes the view. getView reuses rows through a holder kept in each
 * row's tag. It binds the shared text, resets the visibility of optional views, and then applies
 * the rules for the current mode. The bet button opens RewardDetailActivity with the reward id. In
 * mode 101 the enter button opens RewardPrizeActivity.
 */
package net.garvotro.mobile.reward.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.rwd.rwd.mvo.RewardFrtMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.reward.activity.RewardDetailActivity;
import net.garvotro.mobile.reward.activity.RewardPrizeActivity;
import net.garvotro.mobile.ui.widget.Button;

public class RewardNormalAdapter extends BaseAdapter {

	private static final String TAG = RewardNormalAdapter.class.getSimpleName();


	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Stays null until the first addItems call; getCount treats null as zero rows.
	 */
	private List<RewardFrtMvo> items;


	/**
	 * Chooses which buttons and labels getView shows, and whether the enter button reacts at all;
	 * values other than 100, 101, 103, 104 and 105 get only the shared bindings.
	 */
	private final int mode;

	/**
	 * @param context Context
	 * @param mode int
	 */
	public RewardNormalAdapter(final Context context, int mode) {

		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.mode = mode;
	}

	/**
	 * Keeps the row position from bind time. The item is looked up in items only when the click
	 * happens, so it follows the list as it is at that moment.
	 */
	public class PrizeClickListener implements OnClickListener {

		private final int position;


		public PrizeClickListener(final int position) {

			this.position = position;
		}

		@Override
		public void onClick(View view) {

			if(mode == 101) {

				openPrizePage(items.get(this.position));
			}
		}
	}


	/**
	 * Sends the whole item to RewardPrizeActivity as an extra and starts it from the adapter's
	 * context.
	 */
	private void openPrizePage(final RewardFrtMvo item) {
		final Intent intent = new Intent(context, RewardPrizeActivity.class);
		intent.putExtra("todo_process_name", item);
		context.startActivity(intent);
	}

	/**
	 * @param position position
	 * @return Reward
	 */
	public RewardFrtMvo getReward(final int position) {

		// With a null or empty list this returns a new empty RewardFrtMvo, so binding never gets a
		// null item. On a non-empty list, a position outside its range still throws from List.get.
		if(this.items == null || (this.items != null && this.items.isEmpty())) {
			return new RewardFrtMvo();
		}

		return this.items.get(position);
	}

	/**
	 * Empties the list without calling notifyDataSetChanged, so the rows shown do not change until
	 * a later addItems or an explicit notify.
	 */
	public void clear() {

		if(items != null) {

			this.items.clear();
		}
	}

	/**
	 * @param items items
	 */
	public void addItems(List<RewardFrtMvo> items) {

		if(this.items == null) {

			this.items = new ArrayList<RewardFrtMvo>();
		}

		// Appends to the items already present; duplicates are kept and earlier items are not
		// replaced.
		this.items.addAll(items);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(final int position) {

		return getReward(position);
	}

	@Override
	public long getItemId(final int position) {

		// The id is just the position, so it does not stay with an item when the list is cleared
		// and filled again.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup viewGroup) {

		final int POSITION = position;

		NormalViewHolder holder;
		View root = convertView;

		try {

			if(convertView == null) {

				holder = new NormalViewHolder();

				// Inflating with a null parent means the list does not apply the layout_
				// attributes of the row's root element.
				root = this.inflater.inflate(R.layout.item_reward_normal, null);

				holder.coverView = (ImageView) root.findViewById(R.id.reward_normal_imageview_cover);
				holder.badgeView = (TextView) root.findViewById(R.id.reward_normal_textview_badge_icon);
				holder.titleView = (TextView) root.findViewById(R.id.reward_normal_textview_title);
				holder.dateView = (TextView) root.findViewById(R.id.reward_normal_textview_date);
				holder.productView = (TextView) root.findViewById(R.id.reward_normal_textview_product);
				holder.pointView = (TextView) root.findViewById(R.id.reward_normal_textview_point);
				holder.enterCountView = (TextView) root.findViewById(R.id.reward_normal_textview_enter_count);
				holder.instantView = (TextView) root.findViewById(R.id.reward_normal_textview_instant);
				holder.remainderCountView = (TextView) root.findViewById(R.id.reward_normal_textview_remainder_count);
				holder.enterButton = (Button) root.findViewById(R.id.reward_normal_button_enter);
				holder.betButton = (Button) root.findViewById(R.id.reward_normal_button_bet);

				// Keeping the holder in the tag lets recycled rows skip the findViewById lookups
				// in the else branch.
				root.setTag(holder);
			}else{

				root = convertView;
				holder = (NormalViewHolder) root.getTag();
			}

			// Bind the data efficiently with the holder
			final RewardFrtMvo item = getReward(POSITION);

			AppLog.logDebug(TAG, "*** item : " + item.getRwdNm());


			final String enterPointLabel = this.context.getString(R.string.reward_normal_item_enter_point) + " : " + TextFormatter.formatIntThousands(item.getNeedMilePt()) + this.context.getString(R.string.todo_ex_z);

			ImageLoader.loadImage(item.getDescFileUuid(),holder.coverView);


			holder.titleView.setText(item.getRwdNm());
			holder.dateView.setText(DisplayUtil.formatDate(item.getRwdStrDtm()) + " ~ " + DisplayUtil.formatDate(item.getRwdEndDtm()));
			holder.productView.setText(this.context.getString(R.string.reward_normal_item_prdt_name) + " : " + item.getPrdtNm());
			holder.pointView.setText(enterPointLabel);
			holder.instantView.setText(R.string.reward_instant_entry);
			// Shows participations over product quantity; for example, 3 participations and 10
			// products give "label : 3/10".
			holder.remainderCountView.setText(context.getString(R.string.reward_write_productquantity) + " : " + item.getTotPartiFreq() + "/" + item.getPrdtQty());


			// A recycled row keeps the visibility set for its previous item, so these optional
			// views are hidden first and then re-shown only by the rules below.
			holder.instantView.setVisibility(View.GONE);
			holder.badgeView.setVisibility(View.GONE);
			holder.remainderCountView.setVisibility(View.GONE);

			// In mode 100 the bet button shows unless getWnYn is exactly "Y"; a null value counts
			// as not "Y". Every other mode hides it.
			if(100 == mode) {
				if("Y".equals(item.getWnYn())) {
					holder.betButton.setVisibility(View.GONE);
				}else{
					holder.betButton.setVisibility(View.VISIBLE);
				}
			}else{
				holder.betButton.setVisibility(View.GONE);
			}


			// Mode 101 never shows the badge, even when the item has icon text.
			if(!TextFormatter.isBlank(item.getTopIconNm()) && mode != 101) {

				holder.badgeView.setVisibility(View.VISIBLE);
				holder.badgeView.setText(item.getTopIconNm());

			}else{

				holder.badgeView.setVisibility(View.GONE);
			}

			// Shown again on every bind because mode 101 hides it and the row may be reused in the
			// same list.
			holder.enterCountView.setVisibility(View.VISIBLE);


			switch(mode) {

				// 일반 상압 온 리스트
				case 100 :
				{

					holder.enterButton.setText(this.context.getString(R.string.reward_normal_item_enter));
					// The label is still set even though the button is hidden in this mode.
					holder.enterButton.setVisibility(View.GONE);

					// Draw type "2" shows the instant label and "3" shows the remaining-count
					// label; any other code leaves both hidden, as reset above.
					if("2".equals(item.getDrwTypCd())) { //즉석당첨일경우

						holder.instantView.setVisibility(View.VISIBLE);

					}else{

						if("3".equals(item.getDrwTypCd())) {

							holder.remainderCountView.setVisibility(View.VISIBLE);
						}
					}

					break;
				}

				//내당첨온 상태
				case 101 :
				{

					holder.enterButton.setText(this.context.getString(R.string.reward_normal_item_show_win));

					// The check ignores case, so "y" also shows the button; null hides it.
					if(!"Y".equalsIgnoreCase(item.getDrwCmptYn())) { // 당첨여부가 Y가 아닌경우  - 당첨확인 버튼 감추기

						holder.enterButton.setVisibility(View.GONE);
					}else{

						holder.enterButton.setVisibility(View.VISIBLE);
					}

					holder.enterCountView.setVisibility(View.GONE);

					break;
				}

				//내후기온 상태
				case 103 :
				{

					holder.enterButton.setText(this.context.getString(R.string.reward_normal_item_epilogue_modify));

					break;
				}

				//내후기온 상태
				case 104 :
				{

					if("Y".equalsIgnoreCase(item.getRevWtngYn())) { // 후기대기여부가 Y일경우 - 후기수정 버튼 표시

						holder.enterButton.setText(this.context.getString(R.string.reward_normal_item_epilogue_modify));

					}else{ // 후기대기여부가 Y가 아닌경우 - 후기작성 버튼 표시

						holder.enterButton.setText(this.context.getString(R.string.reward_normal_item_epilogue_create));
					}

					String enterCountSub = "";
					enterCountSub += this.context.getString(R.string.reward_normal_item_enter_count);
					enterCountSub += " : ";
					enterCountSub += TextFormatter.formatString(context, R.string.todo_ex_h, TextFormatter.integerToString(item.getPartiFreq()));
					holder.enterCountView.setText(enterCountSub);

					break;
				}

				/* 내수령상태온 상태 */
				case 105 :
				{

					// This sets only the text; whether the badge is visible was already decided by
					// the badge rule above.
					holder.badgeView.setText(item.getTopIconNm());

					if("Y".equalsIgnoreCase(item.getEndYn())) { // 마감여부가 Y인경우 - 당첨확인 표시

						holder.enterButton.setText(this.context.getString(R.string.reward_normal_item_show_win));
					}else{ // 마감여부가 Y가 아닌경우 - 응모하기 표시

						holder.enterButton.setText(this.context.getString(R.string.reward_normal_item_enter));
					}

					String enterCountSub = "";
					enterCountSub += this.context.getString(R.string.reward_normal_item_enter_count);
					enterCountSub += " : ";
					enterCountSub += TextFormatter.formatString(context, R.string.todo_ex_h, TextFormatter.integerToString(item.getPartiFreq()));
					holder.enterCountView.setText(enterCountSub);

					break;
				}

				default :
				{

					break;
				}
			}

			// Stores the reward id on the button itself, so the shared listener logic reads the id
			// from the clicked view instead of from the item captured here.
			holder.betButton.setTag(item.getRwdNid());
			holder.betButton.setOnClickListener(new OnClickListener() {

				@Override

				public void onClick(final View view) {

							Intent intent = new Intent(context, RewardDetailActivity.class);
							intent.putExtra("reward_calltype", "Reward");
							// The tag is cast back to Integer, so it must hold the boxed getRwdNid
							// value set just above.
							intent.putExtra("reward_nid", (Integer) view.getTag());
							intent.putExtra("reward_show_count", false);
							intent.putExtra("reward_type_Dialog", true);

							context.startActivity(intent);

				}
			});

			// Each bind installs a new listener with this row's position, replacing the one left
			// by the row's previous item.
			holder.enterButton.setOnClickListener(new PrizeClickListener(position));


		} catch(final Exception ex) {

			// Any exception while binding is only logged, so the returned row may be only partly
			// filled.
			AppLog.logDebug(TAG, ex.toString());
		}

		return root;
	}

	/**
	 * Holds the row's child views so they are looked up once per inflated row.
	 */
	private class NormalViewHolder {

		private ImageView coverView;
		private TextView badgeView;
		private TextView titleView;
		private TextView dateView;
		private TextView productView;
		private TextView pointView;
		private TextView enterCountView;
		private TextView instantView;
		private TextView remainderCountView;
		private Button enterButton;
		private Button betButton;
	}

}
