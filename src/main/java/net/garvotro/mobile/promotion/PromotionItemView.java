/*
 * Renders one promotion as a data-bound row: the constructor inflates item_main_promotion into
 * this layout, and bind fills the banner, title, text and period from a PromotionMvo and sets the
 * row's width.
 */
package net.garvotro.mobile.promotion;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garvotro.cmm.tnm.prm.mvo.PromotionMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.mobile.binding.MainPromotionBinding;

public class PromotionItemView extends LinearLayout {
	
	private MainPromotionBinding binding;
	

	public PromotionItemView(Context context) {
		super(context);
		inflateLayout();
	}
	
	private void inflateLayout() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_main_promotion, this, true);
	}
	
	public void bind(PromotionMvo item, int promotionWidth) {
		ImageLoader.loadImage(item.getMpImgUuid(), binding.bannerImage);
		// The existing params are changed in place, so the new width in pixels takes effect at the
		// next layout pass.
		binding.promotionLayout.getLayoutParams().width = promotionWidth;
		binding.titleText.setText(item.getPrmtNm());
		binding.subtitleText.setText(item.getPrmtCont());
		binding.dateText.setText(item.getOpenPeriod());
		// The color code is stored without its hash, so # is prepended; an invalid code makes
		// Color.parseColor throw IllegalArgumentException. All three texts share the title color.
		binding.titleText.setTextColor(Color.parseColor("#" + item.getPrmtNmClrCd()));
		binding.subtitleText.setTextColor(Color.parseColor("#" + item.getPrmtNmClrCd()));
		binding.dateText.setTextColor(Color.parseColor("#" + item.getPrmtNmClrCd()));
		// 링크여부
		if("Y".equals(item.getLinkEpsrYn())) {
			// Only an exact Y shows the link icon at the end of the date text; any other value
			// clears the compound drawables, so a view bound again loses a previous icon.
			binding.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rink_small, 0);
		} else {
			binding.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

}
