package net.garvotro.mobile.activity;

import com.scic3.ciw.sess.R;

/**
 * Settings > open source licences: the libraries the app is built with and their licences.
 */
public class LicenseActivity extends GuideActivity {

    public LicenseActivity() {
        super(R.string.screens_license_title, R.string.screens_license_text);
    }
}
