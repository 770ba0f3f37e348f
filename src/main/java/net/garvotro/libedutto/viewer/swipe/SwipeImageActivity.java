/*
 * Shows image content as swipeable pages, each page being one image file of a local folder. For a
 * download, the folder already exists under the training contents folder. Online, fetchImages asks
 * the player service for the package name, has the downloader fetch and unzip it, and opens the
 * unzipped folder. Every path ends in showFolder, which fills pages and sets the pager's adapter.
 * Any failure ends in a finish alert.
 */
package net.garvotro.libedutto.viewer.swipe;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvotro.cms.biz.ctm.mvo.CmsCntsDtlMvo;
import com.garvotro.cms.eco.ply.mvo.SwipeMvo;
import com.scic3.ciw.sess.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.mobile.category.ContentDownloader;

/**
 * Image content ("extra_cntsNid", "extra_chNid", titled "extra_cnts_title") swiped page by page.
 * The pages are the images of a folder: for a download ("isDownload") its folder "fileName" in the
 * training contents folder, where the download was unzipped; online the content's image package
 * is fetched and extracted into the image contents folder first.
 */
public class SwipeImageActivity extends BaseActivity {

    /**
     * This list is filled once by showFolder and read by the adapter for its count and for each
     * page's file.
     */
    private final List<File> pages = new ArrayList<>();
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_pager);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setBackIcon();
        setTitle(getIntent().getStringExtra("extra_cnts_title"));
        pager = (ViewPager) findViewById(R.id.screens_pager);
        // Downloaded content needs no network call. Its folder name comes straight from the
        // "fileName" extra.
        if (getIntent().getBooleanExtra("isDownload", false)) {
            showFolder(new File(ServerConfig.getTrainingContentsDir(), getIntent().getStringExtra("fileName")));
        } else {
            fetchImages();
        }
    }

    /**
     * The loading dialog stays up from the request until the unzip finishes or any step fails.
     * Every exit dismisses it before showing the pages or an alert.
     */
    private void fetchImages() {
        // The same object carries the content and channel ids to the request and later to the
        // downloader. A missing extra becomes id 0.
        final CmsCntsDtlMvo content = new CmsCntsDtlMvo();
        content.setCntsNid(getIntent().getIntExtra("extra_cntsNid", 0));
        content.setChNid(getIntent().getIntExtra("extra_chNid", 0));
        ApiRequest request = new ApiRequest();
        request.put("cntsNid", content.getCntsNid());
        request.put("chNid", content.getChNid());
        showLoadingDialog();
        new ApiClient(this).post("/cms/eco/ply/playerMob/selectPlayer.mob", request, SwipeMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                final SwipeMvo swipe = (SwipeMvo) data;
                // Without a media id there is no package to fetch, so the screen ends here with a
                // no-data alert.
                if (swipe == null || swipe.getStrmMediaId() == null) {
                    dismissLoadingDialog();
                    showFinishAlert(getString(R.string.common_no_data));
                    return;
                }
                // Only the unzip finish leads to pages. A finished download alone shows nothing
                // yet.
                new ContentDownloader(SwipeImageActivity.this).downloadImageContents(content, swipe, new ContentDownloader.DownloadStateListener() {
                    @Override
                    public void onDownloadComplete() {
                    }

                    @Override
                    public void onDownloadError(int status) {
                        dismissLoadingDialog();
                        showFinishAlert(getString(R.string.community_toast_file_down_fail));
                    }

                    @Override
                    public void onUnzipStart() {
                    }

                    @Override
                    public void onUnzipFinish() {
                        // The pager must be touched on the main thread, so showFolder is posted
                        // there whatever thread reports the unzip.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                String name = swipe.getStrmMediaId();
                                // The package was unzipped into a folder named after the media id
                                // without its ".zip" suffix, e.g. "lesson01.zip" gives the folder
                                // "lesson01" under the image contents folder.
                                showFolder(new File(ServerConfig.getImageContentsDir(), name.substring(0, name.lastIndexOf(".zip"))));
                            }
                        });
                    }

                    @Override
                    public void onUnzipFailed() {
                        dismissLoadingDialog();
                        showFinishAlert(getString(R.string.community_toast_file_down_fail));
                    }
                });
            }

            @Override
            public void onFailure(String message, String code) {
                dismissLoadingDialog();
                showFinishAlert(message);
            }
        });
    }

    /** Shows the images of a folder, in file-name order. */
    private void showFolder(File folder) {
        // listFiles returns null when the folder is missing or not a directory. The pager is then
        // still set, with zero pages.
        File[] files = folder.listFiles();
        if (files != null) {
            // File sorts by path text, character by character, so 01.jpg, 02.jpg and 10.jpg come
            // out in that order.
            Arrays.sort(files);
            pages.addAll(Arrays.asList(files));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for each page the pager asks for, and destroyItem removes it
                // when the pager drops that page.
                ImageView page = new ImageView(SwipeImageActivity.this);
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(page);
                // The page's file is loaded into the view once the view has been laid out, with
                // the no_image drawable passed as well.
                ImageLoader.loadFileWhenLaidOut(pages.get(position), 0, R.drawable.no_image, page, false);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
