/*
 * Feeds a ViewPager of recommended persona cards, showing at most the first three entries of the
 * list given at construction. instantiateItem inflates a fresh card per page, binds one PsnMvo,
 * attaches the shared click listener and adds the card to the container. The card view itself is
 * the page key, which isViewFromObject and destroyItem rely on. The adapter saves no page state
 * and restores none.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.psn.trn.mvo.PsnMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;

public class RecommendCustomerPagerAdapter extends PagerAdapter {
    Context context;

    LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    /**
     * Filled once by copying the constructor's list, so later changes to the caller's list are not
     * seen.
     */
    private List<PsnMvo> items = new ArrayList<>();

    public RecommendCustomerPagerAdapter(Context context, List<PsnMvo> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        items.addAll(list);
    }

    /**
     * The listener is attached in instantiateItem, so only cards instantiated after this call get
     * it.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Caps the page count at three: 2 items give 2 pages, and 5 items give 3.
        return items.size() <= 3 ? items.size() : 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imgLayout = inflater.inflate(R.layout.item_main_recommand_customer, container, false);
        ImageView img = (ImageView) imgLayout.findViewById(R.id.item_main_recommand_customer_banner);
        TextView trnStatusTxt = (TextView)imgLayout.findViewById(R.id.item_main_recommand_customer_trnstatus);
        TextView trnNameTxt = (TextView)imgLayout.findViewById(R.id.item_main_recommand_customer_trnname);
        TextView prsNameTxt = (TextView)imgLayout.findViewById(R.id.item_main_recommand_customer_prsname);
        TextView prsAgeTxt = (TextView)imgLayout.findViewById(R.id.item_main_recommand_customer_prsage);
        TextView prsSexTxt = (TextView)imgLayout.findViewById(R.id.item_main_recommand_customer_prssex);
        TextView trnDescTxt = (TextView)imgLayout.findViewById(R.id.item_main_recommand_customer_trndesc);

        PsnMvo mvo = items.get(position);
        String psnAge = mvo.getPsnAge();

        ImageLoader.loadImage(mvo.getTmnlImgUuid(), img);
        // Each card is freshly inflated, so hiding an empty status needs no matching reset on
        // other pages.
        if(TextUtils.isEmpty(mvo.getTrnStuStsNm())) {
            trnStatusTxt.setVisibility(View.GONE);
        } else {
            trnStatusTxt.setText(mvo.getTrnStuStsNm());
        }
        trnNameTxt.setText(mvo.getTrnNm());
        prsNameTxt.setText(mvo.getPsnNm());
        prsAgeTxt.setText(psnAge);
        prsSexTxt.setText(mvo.getPsnGenderNm());
        trnDescTxt.setText(mvo.getTrnDesc());

        imgLayout.setOnClickListener(itemClickListener);
        if (container != null) {
            container.addView(imgLayout);
        }
        // The returned view is the page key: isViewFromObject matches it against the page view,
        // and destroyItem removes it from the container.
        return imgLayout;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0.equals(arg1);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
        AppLog.logErrorMessage("MainRecomandCustomerBannerAdapter", "restoreState :::::::::");
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager stores no adapter state, and restoreState only logs.
        return null;
    }
}
