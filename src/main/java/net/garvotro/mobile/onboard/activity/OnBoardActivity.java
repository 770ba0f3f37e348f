/*
 * Shows onboarding images in a ViewPager. onCreate turns the image list of the intent's
 * OnBoardingMvo into cache file paths, and the pager adapter decodes one file per page. The button
 * steps forward until the last page. There it stores the version under a key built from the
 * language and country codes, returns RESULT_OK and finishes. pages is filled once before the
 * adapter is set and is not changed afterwards.
 */
package net.garvotro.mobile.onboard.activity;

import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garvotro.cmm.eco.usr.mvo.OnBoardingImgMvo;
import com.garvotro.cmm.eco.usr.mvo.OnBoardingMvo;
import com.scic3.ciw.sess.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.mobile.binding.OnboardBinding;

/**
 * The onboarding pages of "onboard_mvo": one image each, read from the cache where the splash
 * screen saved them under their file ids. The button moves on, and on the last page ends the
 * screen so the splash screen carries on, keeping the version seen.
 */
public class OnBoardActivity extends BaseActivity {

    /**
     * One File per image, in list order, so a page index equals a list index.
     */
    private final List<File> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_onboard);
        OnBoardingMvo onBoarding = (OnBoardingMvo) getIntent().getSerializableExtra("onboard_mvo");
        // A missing mvo or image list leaves pages empty, which gives a pager with no pages.
        if (onBoarding != null && onBoarding.getOnBrdImgList() != null) {
            for (Object image : onBoarding.getOnBrdImgList()) {
                // Only the path is built here and the file is not checked. If it is missing,
                // BitmapFactory.decodeFile later returns null and the page shows no image.
                pages.add(new File(getCacheDir(), ((OnBoardingImgMvo) image).getFileUuid()));
            }
        }
        final ViewPager pager = (ViewPager) findViewById(R.id.screens_onboard_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's root view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                OnboardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(OnBoardActivity.this), R.layout.item_onboard, container, false);
                // Decoded on the main thread each time a page is instantiated. A page removed by
                // destroyItem is decoded again when it comes back.
                binding.onboardImage.setImageBitmap(BitmapFactory.decodeFile(pages.get(position).getPath()));
                container.addView(binding.getRoot());
                return binding.getRoot();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        final Button nextButton = (Button) findViewById(R.id.screens_onboard_next);
        nextButton.setText(R.string.screens_onboard_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 3 pages, taps on items 0 and 1 advance. At item 2, 2+1 is not below 3, so
                // the screen finishes. With no pages, the first tap finishes.
                if (pager.getCurrentItem() + 1 < pages.size()) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    // The version seen is kept under the key SplashActivity reads, so it shows once.
                    if (onBoarding.getVerSeq() != null) PrefsUtil.putInt(OnBoardActivity.this, onBoarding.getLangCd() + "_" + onBoarding.getNatCd(), onBoarding.getVerSeq());
                    // RESULT_OK marks completion through the button. Leaving with back returns
                    // Android's default RESULT_CANCELED instead.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
