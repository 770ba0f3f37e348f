/*
 * Builds the bottom part of the left drawer from item_drawer_footer: a settings entry, a support
 * entry, a download list and a strip of banners. Each click is passed to the LeftDrawerView host,
 * which opens the matching screen or pauses downloads. The settings and support labels work as a
 * two-way selection shown by swapping their typefaces, and resetTypefaces clears it. setBannerData
 * rebuilds the banner strip on each call, while hideBanner and setDownloadVisible let the host
 * switch parts off.
 */
package net.garvotro.mobile.activity.view;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.tnm.bnr.mvo.BannerMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.FontUtils;
import net.garvotro.libedutto.util.UrlLauncher;
import net.garvotro.libedutto.widget.CommonTextView;
import net.garvotro.mobile.layout.MenuDrawer;

public class DrawerFooterView extends LinearLayout {
    /**
     * Receives every click that leads elsewhere and supplies the context, so it must be set before
     * initViews runs.
     */
    private LeftDrawerView host;
    private TextView settingsText;
    private TextView supportText;
    private LinearLayout bannerLayout;
    private LinearLayout downloadListView;

    public DrawerFooterView(final LeftDrawerView host) {
        super(host.getContext());
        this.host = host;
        initViews();
    }

    /**
     * Rebuilds the strip from the list. A null or empty list leaves the strip and its visibility
     * as they were, so a caller that wants it cleared uses hideBanner.
     */
    private void renderBanners(List<BannerMvo> banners) {
        if (banners != null && !banners.isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            // Clearing first makes repeated calls replace the banners instead of adding to them.
            bannerLayout.removeAllViewsInLayout();
            // The cast assumes the strip's parent gives it LinearLayout parameters; its start and
            // end margins come off the banner width below.
            final LinearLayout.LayoutParams bannerLayoutParam = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
            int bannerWidth = 0;
            int bannerHeight = 0;
            final int margin = bannerLayoutParam.getMarginStart() + bannerLayoutParam.getMarginEnd();
            // The size is only computed when the context is a BaseActivity; otherwise both values
            // stay 0 and each banner keeps the size from its layout file.
            if (getContext() instanceof BaseActivity) {
                final Display display = ((BaseActivity) getContext()).getWindowManager().getDefaultDisplay();
                final DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // The width is the drawer's share of the screen minus the strip margins, and the
                // height keeps a 250:60 shape. For example, if the share comes to 864 px and the
                // margins total 64 px, the width is 800 and the height is 800 * 60 / 250 = 192,
                // using integer division.
                bannerWidth = (int) ((outMetrics.widthPixels * MenuDrawer.menuWidthRatio) - margin);
                bannerHeight = (bannerWidth * 60) / 250;        // 250:60 ratio
            }
            for (final BannerMvo banner : banners) {
                // Only the codes TXT and IMG produce a view, and any other type is skipped. Text
                // banners render their content as HTML.
                if ("TXT".equals(banner.getBnrTypCd())) {
                    final View bannerView = LayoutInflater.from(getContext()).inflate(R.layout.item_drawer_banner_text, null, false);
                    final CommonTextView bannerText = (CommonTextView) bannerView.findViewById(R.id.drawer_footer_banner_text);
                    if (bannerWidth > 0 && bannerHeight > 0) {
                        final LayoutParams params = new LayoutParams(bannerWidth, bannerHeight);
                        bannerText.setLayoutParams(params);
                    }
                    bannerText.setText(Html.fromHtml(banner.getBnrCont()));
                    bannerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures this banner, so each view opens its own link.
                            UrlLauncher.openUrl(getContext(), banner.getLinkUrl());
                        }
                    });
                    bannerLayout.addView(bannerView);
                } else if ("IMG".equals(banner.getBnrTypCd())) {
                    final View bannerView = LayoutInflater.from(getContext()).inflate(R.layout.item_drawer_banner_image, null, false);
                    final ImageView bannerImage = (ImageView) bannerView.findViewById(R.id.drawer_footer_banner_image);
                    if (bannerWidth > 0 && bannerHeight > 0) {
                        final LayoutParams params = new LayoutParams(bannerWidth, bannerHeight);
                        bannerImage.setLayoutParams(params);
                    }
                    // Image banners load their picture by file id into the ImageView sized above.
                    ImageLoader.loadImage(banner.getMoblFileUuid(), bannerImage);
                    bannerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlLauncher.openUrl(getContext(), banner.getLinkUrl());
                        }
                    });
                    bannerLayout.addView(bannerView);
                }
            }
        }
    }

    private void initViews() {
        if (host != null) {
            // Inflating with this view as an attached root makes inflate return this view, so the
            // findViewById calls below search the same tree as mainView.
            final View mainView = LayoutInflater.from(getContext()).inflate(R.layout.item_drawer_footer, this, true);
            final View settings = mainView.findViewById(R.id.drawer_footer_settings);
            final View support = mainView.findViewById(R.id.drawer_footer_support);

            // 다운로드 뷰
            downloadListView = (LinearLayout) mainView.findViewById(R.id.drawer_footer_download_list);

            settingsText = (TextView) findViewById(R.id.drawer_footer_settings_text);
            supportText = (TextView) findViewById(R.id.drawer_footer_support_text);
            bannerLayout = (LinearLayout) findViewById(R.id.drawer_footer_banner);

            // Choosing settings makes its label bold and the support label unselected. Below
            // Lollipop the default font gets a style; from Lollipop on the font comes from
            // FontUtils, and italic is the unselected look.
            settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        settingsText.setTypeface(null, Typeface.BOLD);
                        supportText.setTypeface(null, Typeface.NORMAL);
                    } else {
                        settingsText.setTypeface(FontUtils.getTypeface(getContext(), Typeface.BOLD));
                        supportText.setTypeface(FontUtils.getTypeface(getContext(), Typeface.ITALIC));
                    }
                    host.openMainFragment();
                }
            });
            // Same as the settings handler with the two labels swapped.
            support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        supportText.setTypeface(null, Typeface.BOLD);
                        settingsText.setTypeface(null, Typeface.NORMAL);
                    } else {
                        supportText.setTypeface(FontUtils.getTypeface(getContext(), Typeface.BOLD));
                        settingsText.setTypeface(FontUtils.getTypeface(getContext(), Typeface.ITALIC));
                    }
                    host.openSupport();
                }
            });
            // Tapping the download list pauses downloads through the host and does not open
            // anything.
            downloadListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.pauseDownloads();
                }
            });
        }
    }

    public void hideBanner() {
        bannerLayout.setVisibility(View.GONE);
    }

    /**
     * Returns both labels to the unselected look used by the click handlers: normal below
     * Lollipop, italic from Lollipop on.
     */
    public void resetTypefaces() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            settingsText.setTypeface(null, Typeface.NORMAL);
            supportText.setTypeface(null, Typeface.NORMAL);
        } else {
            settingsText.setTypeface(FontUtils.getTypeface(getContext(), Typeface.ITALIC));
            supportText.setTypeface(FontUtils.getTypeface(getContext(), Typeface.ITALIC));
        }
    }

    public void setBannerData(List<BannerMvo> banners) {
        renderBanners(banners);
    }

    /**
     * Does nothing when the footer was never inflated. GONE removes the list from the layout
     * rather than leaving a gap.
     */
    public void setDownloadVisible(boolean isVisible) {
        if (downloadListView != null) {
            if (isVisible) {
                downloadListView.setVisibility(VISIBLE);
            } else {
                downloadListView.setVisibility(GONE);
            }
        }
    }

}
