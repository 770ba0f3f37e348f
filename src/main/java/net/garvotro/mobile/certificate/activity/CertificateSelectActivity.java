/*
 * Lets the user pick one certificate and returns the choice to the screen that opened this one.
 * onCreate binds the views and then requestList posts to the certification-info endpoint with no
 * parameters. loadCallback stores the received list in certificates, or an empty list, and
 * showList either fills the ListView through CertificateListAdapter or shows the empty view.
 * Tapping a row puts that certificate's id in the result intent under "certificate_select", sets
 * RESULT_OK and finishes.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.cfc.mvo.CertificationInfoMvo;
import com.garvotro.ptl.lms.cfc.mvo.CrtfsMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.util.AppLog;

public class CertificateSelectActivity extends BaseActivity implements ListView.OnItemClickListener {

    private static final String logTag = CertificateSelectActivity.class.getSimpleName();

    private ListView listView;

    private View bottomLine;
    private RelativeLayout listLayout;
    private RelativeLayout noListLayout;

    /**
     * Null until a successful reply, and replaced by an empty list when the reply has no
     * certificates. showList, the adapter and onItemClick all read this same field.
     */
    private List<CrtfsMvo> certificates = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_select);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setBackIcon();

        initViews();
        // initViews must run before the request, because the callback writes into bottomLine,
        // listView and both layouts.
        requestList();
    }

    /**
     * initView Method
     */
    private void initViews() {
        setTitle(getString(R.string.certificate_certificate_choice));
        bottomLine = findViewById(R.id.certificate_select_bottom_line);
        listView = (ListView) findViewById(R.id.cerificate_select_listview);
        listLayout = (RelativeLayout) findViewById(R.id.cerificate_select_listlayout);
        noListLayout = (RelativeLayout) findViewById(R.id.cerificate_no_listview);
    }

    /**
     * Shows the certificate list
     */
    private void showList() {
        // An empty list is never null after a successful response, so it is checked here too.
        // The empty view appears when certificates is empty or stays null, for example after a
        // failed cast.
        if (certificates != null && certificates.size() != 0) {
            if (certificates.size() != 0) {
                CertificateListAdapter adapter = new CertificateListAdapter(certificates);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(this);
            }

        } else {
            noListLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Request Certificate List!
     */
    private void requestList() {
        ApiClient apiClient = new ApiClient(this);

        showLoadingDialog();
        // loadCallback is declared further down, but field initializers run at construction, so it
        // is already set here.
        apiClient.post("/ptl/lms/cfc/Certification/selectCertificationInfo.mob", null, CertificationInfoMvo.class, loadCallback);
    }

    private final ApiClient.ResultCallback loadCallback = new ApiClient.ResultCallback() {
        @Override
        public void onSuccess(Object objectMvo, String resultCode) {
            dismissLoadingDialog();

            try {
                CertificationInfoMvo mObjectMvo = (CertificationInfoMvo) objectMvo;

                // The bottom line is shown whenever a reply object arrived, even if its list is
                // empty.
                if (mObjectMvo == null) {
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }

                if (mObjectMvo != null && mObjectMvo.getCrtfsList() != null && !mObjectMvo.getCrtfsList().isEmpty()) {
                    certificates = mObjectMvo.getCrtfsList();

                } else {
                    certificates = new ArrayList<>();
                }
            } catch (Exception e) {
                AppLog.logException(logTag, e);
            }

            // showList runs even after a caught exception. If certificates is still null, the
            // empty view appears.
            showList();

        }

        @Override
        public void onFailure(String errorMsg, String errorCode) {
            dismissLoadingDialog();

            // On failure showList is not called, so neither the list nor the empty view changes.
            bottomLine.setVisibility(View.GONE);

            AppLog.logDebug(logTag, "onFailure / errorMsg = " + errorMsg);
            AppLog.logDebug(logTag, "onFailure / errorCode = " + errorCode);

        }
    };


    /**
     * Certificate 리스트 보여주는 Class
     */
    class CertificateListAdapter extends BaseAdapter {
        private final List<CrtfsMvo> items;

        private final LayoutInflater inflater;

        public CertificateListAdapter(List<CrtfsMvo> items) {
            this.items = items;

            inflater = LayoutInflater.from(CertificateSelectActivity.this);
        }

        @Override
        public int getCount() {
            // Both branches give items.size().
            return items.size() != 0 ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the certificate. onItemClick reads the certificate
            // from certificates directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = null;

            // A recycled row is reused, and every field is set again below, so no old data stays
            // in it.
            if (convertView == null) {
                itemView = inflater.inflate(R.layout.item_certificate_select, parent, false);
            } else {
                itemView = convertView;
            }

            RelativeLayout mChildLayout = (RelativeLayout) itemView.findViewById(R.id.item_certificate_selectlayout);
            TextView title = (TextView) itemView.findViewById(R.id.item_certificate_select_title);
            TextView date = (TextView) itemView.findViewById(R.id.item_certificate_select_date);
            ImageView icon = (ImageView) itemView.findViewById(R.id.item_certificate_select_listicon);

            title.setText(items.get(position).getCrtfsNm()); // Title
            // Each date is cut to its first 10 characters. Both values must be non-null and at
            // least 10 characters long, or substring throws.
            date.setText(items.get(position).getCrtfsStrDtm().substring(0, 10) + " ~ " + items.get(position).getCrtfsEndDtm().substring(0, 10)); // 날짜

            icon.setVisibility(View.GONE);
            // A clickable child would take the touch, so it is turned off to let the ListView's
            // item listener receive the tap.
            mChildLayout.setClickable(false);

            return itemView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();

        // If the position is out of range, the result is still RESULT_OK but the intent carries no
        // extra.
        if (certificates != null && certificates.size() > position) {
            intent.putExtra("certificate_select", certificates.get(position).getCrtfsNid().toString());
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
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
