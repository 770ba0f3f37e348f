/*
 * Custom layout that serves as the view for the splash screen's login flow and hands every outcome
 * to the hosting BasSplashActivity. Construction injects a presenter through Dagger and inflates a
 * loading overlay. setActivity must be called before any callback, since dialogs and navigation
 * all go through the activity. requestSsoLogin starts the SSO and update check, continueToLogin
 * and startLogin run the login, and navigateAfterLogin maps the presenter's screen key to an
 * activity method. Error paths hide the overlay and show a confirm dialog whose button finishes
 * the activity.
 */
package net.garvotro.mobile.presurvey.bas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.mobile.presurvey.bas.activity.BasSplashActivity;
import net.garvotro.mobile.presurvey.bas.contract.BasContract;
import net.garvotro.mobile.presurvey.bas.di.BasModule;
import net.garvotro.mobile.presurvey.bas.di.DaggerBasComponent;
import net.garvotro.mobile.presurvey.bas.sso.SsoManager;

public class BasSSOView extends RelativeLayout implements BasContract.View {

    // ----------------------------------------------------------------------
    // 멤버 변수 영역
    // ----------------------------------------------------------------------
    private BasSplashActivity activity;
    private LinearLayout loadingLayout;
    private final Context context;
    BasContract.Presenter presenter;

    // ----------------------------------------------------------------------
    // SSO SDK private method
    // ----------------------------------------------------------------------
    public BasSSOView(Context context) {
        super(context);
        this.context = context;
        // Each constructor runs initView, so injection and inflation finish before any public
        // method can be called.
        initView();
    }

    public BasSSOView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BasSSOView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void showErrorDialog(String message) {
        hideLoading();
        activity.showConfirmText(message, new BaseActivity.ConfirmListener() {
            @Override
            public void onClick(View confirmButton) {
                activity.finish();
            }
        }, false);
    }

    private void initView() {
        injectDependencies();
        inflateLayout();
    }

    private void injectDependencies() {
        // BasModule gets both the context and this view before the built component injects into
        // it.
        DaggerBasComponent.builder()
                .basModule(new BasModule(this.context, this))
                .build()
                .injectView(this);
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.activity_presurvey_splash_view, this);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading_message);
        // bringToFront keeps the loading overlay above the inflated children, so it covers them
        // while visible.
        loadingLayout.bringToFront();
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    // ----------------------------------------------------------------------
    // Update flow
    // ----------------------------------------------------------------------
    @Override
    public void startUpdate() {
        hideLoading();
        // Depends on the user map that SsoManager stored during checkSsoAndUpdate, which comes
        // before this path.
        SsoManager.getInstance().doUpdate(context);
    }

    // ----------------------------------------------------------------------
    // GARVOTRO MOBILE SDK public method
    // ----------------------------------------------------------------------

    @Override
    public void showLoginError(int resultCode, String message) {
        hideLoading();
        activity.showConfirmText(message, new BaseActivity.ConfirmListener() {
            @Override
            public void onClick(View confirmButton) {
                activity.finish();
            }
        }, false);
    }

    @Override
    public void navigateAfterLogin(int resultCode, String message, String direct) {
        hideLoading();
        // Keys must match the strings BasPresenter.onLoginResult passes. An unknown key hides the
        // overlay and navigates nowhere.
        switch (direct) {
            case "welcomeAgreement":
                activity.goAgreementThenWelcomeSurvey();
                break;
            case "agreementPage":
                activity.goAgreementPage();
                break;
            case "welcomeSurvey":
                activity.goWelcomeSurvey();
                break;
            case "mainActivity":
                activity.goMainActivity();
                break;
        }
    }

    @Override
    public void onLoggedOut(Object main, String message) {
        activity.finish();
    }

    @Override
    public void showSsoLoginError(String message) {
        showErrorDialog(message);
    }

    @Override
    public void showAlarm(String telNo, final int tries, final String status) {
        // Clicking replays tries and status into onLoginResult, where a tries value of 1 is
        // treated as a successful login.
        activity.showConfirmText(telNo, new BaseActivity.ConfirmListener() {
            @Override
            public void onClick(View confirmButton) {
                presenter.onLoginResult(tries, status);
            }
        }, false);
    }

    @Override
    public void onLogoutFailed(String main, String message) {
        activity.finish();
    }

    @Override
    public void continueToLogin() {
        startLogin();
    }

    @Override
    public void showSsoInfoError(String message) {
        showErrorDialog(message);
    }

    public void logout() {
        presenter.logout();
    }

    @Override
    public void showConnectionError(String message) {
        showErrorDialog(message);
    }

    public void showLoading() {
        // The visibility check makes repeat calls change nothing.
        if(loadingLayout.getVisibility() != View.VISIBLE) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUpdateCheckError(String resultCode) {
        hideLoading();
        // Only C001 gets the server-error text; C002 and any other code share the unknown-error
        // text.
        if ("C001".equals(resultCode)) {
            showErrorDialog(context.getString(R.string.pre_survey_bas_msg_server_error));
        } else {
            showErrorDialog(context.getString(R.string.pre_survey_bas_msg_server_unknown));
        }
    }

    public void requestSsoLogin() {
        // This app's own package name is used for the SSO user lookup.
        presenter.checkSsoAndUpdate(context, context.getPackageName());
    }

    public void startLogin() {
        SsoManager ssoManager = SsoManager.getInstance();
        if(ssoManager.isUpdateAvailable()) {
            presenter.login(context, "");
        } else {
            presenter.login(context, "");
        }
    }

    // ----------------------------------------------------------------------
    // set method
    // ----------------------------------------------------------------------

    public void setActivity(BasSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Casts and delegates, so an argument that is not a BasContract.Presenter throws
     * ClassCastException.
     */
    public void setPresenter(Object presenter) {
        setPresenter((BasContract.Presenter) presenter);
    }

    public void setPresenter(BasContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
