/*
 * Shows the user's certificate level history from a CrtfsMyInfoMvo passed in as a Serializable
 * extra. The header row shows the current certificate's name and term. When more than one
 * certificate exists, the header opens CertificateSelectActivity, and a successful selection is
 * passed straight back to this activity's caller before it closes. The list is backed by the inner
 * HistoryAdapter over the same level history list. Tapping a row opens CertificateViewActivity for
 * the history entry at that position. Nothing is fetched from the network, and every view is
 * filled from the passed object.
 */
package net.garvotro.mobile.certificate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.cfc.mvo.CrtfsMyInfoMvo;
import com.garvotro.ptl.lms.cfc.mvo.LevelHisMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.AppLog;

public class CertificateHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = CertificateHistoryActivity.class.getSimpleName();

    /**
     * Null until onCreate reads the extra. It stays null if the extra is missing, and the adapter
     * then reports zero rows.
     */
    private CrtfsMyInfoMvo myInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_history);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBackIcon();

        if (getIntent() != null){
            myInfo = (CrtfsMyInfoMvo)getIntent().getSerializableExtra("CrtfsMyInfoMvo_data");
            // initViews only runs when an intent exists, so without one the title and views are
            // never filled.
            initViews();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandledMenu;

        if (item.getItemId() == android.R.id.home) {
            finish();
            isHandledMenu = true;
        } else {
            isHandledMenu = super.onOptionsItemSelected(item);
        }

        return isHandledMenu;
    }

    private void initViews() {
        setTitle(getString(R.string.certificate_history_str));

        RelativeLayout selectlayout = (RelativeLayout) findViewById(R.id.item_certificate_selectlayout);
        TextView titleView = (TextView)findViewById(R.id.item_certificate_select_title);
        TextView dateView = (TextView)findViewById(R.id.item_certificate_select_date);
        ImageView listIcon = (ImageView)findViewById(R.id.item_certificate_select_listicon);

        // The app's own ListView widget is used; the adapter and click listener are only attached
        // when myInfo is present.
        net.garvotro.mobile.ui.widget.ListView listView = (net.garvotro.mobile.ui.widget.ListView) findViewById(R.id.certificate_history_listview);

        if (myInfo != null){
            listView.setAdapter(new HistoryAdapter());
            listView.setOnItemClickListener(this);

            // With one certificate or none, the list icon keeps its layout visibility and the
            // header gets no click listener.
            if (myInfo.getCrtfsList() != null && myInfo.getCrtfsList().size() > 1){
                listIcon.setVisibility(View.VISIBLE);
                selectlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSelectActivity();
                    }
                });
            }

            if (myInfo.getCrtfsInfoMvo() != null){
                // Each timestamp keeps its first ten characters. The start comes from
                // getCrtfsStrDtm and the end from getCrsEndDtm.
                String venderDate = myInfo.getCrtfsInfoMvo().getCrtfsStrDtm().substring(0, 10) + " ~ " + myInfo.getCrtfsInfoMvo().getCrsEndDtm().substring(0, 10);
                titleView.setText(myInfo.getCrtfsInfoMvo().getCrsNm());
                dateView.setText(venderDate);
            }
        }
    }

    // opens the certificate selection list
    private void openSelectActivity(){
        AppLog.logErrorMessage(TAG, "callSelectActivity :::::::::::::::");
        Intent intent = new Intent(CertificateHistoryActivity.this, CertificateSelectActivity.class);
        // The request code 601 is not checked in onActivityResult.
        startActivityForResult(intent, 601);
    }

    // passes the selection result back to the caller and closes
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.logErrorMessage(TAG, "onActivityResult:::::::::");
        // Every RESULT_OK with data is forwarded, whatever the request code. A cancel, or OK
        // without data, leaves this screen open.
        if(resultCode == Activity.RESULT_OK){
            if(data != null){
                AppLog.logErrorMessage(TAG, "onActivityResult:::::::::");
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    private void openCertificateView(LevelHisMvo mvo){
        Intent intent = new Intent(this, CertificateViewActivity.class);
        // Passes the whole history entry as the extra under view_data.
        intent.putExtra("view_data", mvo);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (myInfo != null && myInfo.getLvHisMvoList() != null){
            // The click position is used directly as an index into the same list the adapter
            // counts, so rows and entries stay aligned.
            openCertificateView(myInfo.getLvHisMvoList().get(position));
        }
    }

    class HistoryAdapter extends BaseAdapter {

        /**
         * Built from the activity, so inflated rows use the activity's theme.
         */
        private final LayoutInflater inflater = LayoutInflater.from(CertificateHistoryActivity.this);

        public LevelHisMvo getHistoryItem(int position){
            return myInfo.getLvHisMvoList().get(position);
        }

        @Override
        public int getCount() {
            // Returns zero when either myInfo or its list is null, so getView and getHistoryItem
            // are only called when both exist.
            if (myInfo != null && myInfo.getLvHisMvoList() != null){
                return myInfo.getLvHisMvoList().size();
            }else{
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return getHistoryItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. The child views are looked up again on every call, because
            // no holder is stored.
            if(convertView==null){
                convertView = inflater.inflate(R.layout.item_certificate_level, parent, false);
            }

            LevelHisMvo mvo = getHistoryItem(position);

            ImageView levelImageView = (ImageView)convertView.findViewById(R.id.item_certificate_level_icon);
            TextView levelTextView = (TextView)convertView.findViewById(R.id.item_certificate_level_title);

            // Fetches the same entry again by position, so it shows the same item as mvo.
            ImageLoader.loadImage(myInfo.getLvHisMvoList().get(position).getLvBdgImgFileUuid(), levelImageView);
            levelTextView.setText(mvo.getLvNm());

            return convertView;
        }
    }
}
