/*
 * Lists the levels of one certificate track. The title and the level list arrive in the launching
 * intent, and nothing is fetched from the network. buildLevelRows inflates one badge, name and
 * description row per level and appends it to the level_list container.
 */
package net.garvotro.mobile.certificate.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.crt.mvo.CertificateLevelMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ImageLoader;

public class CertificateTrackViewActivity extends BaseActivity {

    /**
     * Read from the "TrackLevelTitle" extra. When that extra is missing, setTitle receives null.
     */
    private String trackTitle;

    private List<CertificateLevelMvo> levels;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_certificate_track_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setBackIcon();

        if(getIntent() != null){
            trackTitle = getIntent().getStringExtra("TrackLevelTitle");
            // The cast requires the sender to have put an ArrayList of CertificateLevelMvo. With no extra,
            // levels is null and no rows are built.
            levels = (ArrayList<CertificateLevelMvo>)getIntent().getSerializableExtra("TrackLevelList");
        }

        setTitle(trackTitle);

        // Must follow setContentView, because buildLevelRows looks up level_list in that layout.
        buildLevelRows();
    }

    /**
     * This builds one badge, title and description row per level, in list order.
     */
    private void buildLevelRows() {
        LinearLayout levelList = (LinearLayout)findViewById(R.id.level_list);

        if(levels != null){
            for(int i = 0 ; i < levels.size() ; i++){
                // Inflating with a null parent means the item root's layout_ attributes are not
                // applied, and the row gets default params when it is added.
                LayoutInflater inflater = LayoutInflater.from(this);
                View infoItemView = inflater.inflate(R.layout.item_certificate_track_level, null);
                ImageView badge = (ImageView) infoItemView.findViewById(R.id.badge);

                // The badge image is loaded by file id through ImageLoader.
                ImageLoader.loadImage(levels.get(i).getLvBdgImgFileUuid(), badge);

                TextView lvlTitle = (TextView) infoItemView.findViewById(R.id.lvlTitle);
                lvlTitle.setText(levels.get(i).getLvNm());

                TextView lvlContent = (TextView) infoItemView.findViewById(R.id.lvlContent);
                lvlContent.setText(levels.get(i).getLvDesc());

                levelList.addView(infoItemView);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean returnValue;

        if (id == android.R.id.home) {
            finish();
            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }
}
