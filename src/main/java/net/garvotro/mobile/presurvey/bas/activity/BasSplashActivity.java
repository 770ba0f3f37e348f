/*
 * Entry screen for the SSO path. onCreate builds the view, registers a bind listener and binds the
 * service; the bind result triggers the SSO login in the view. The public go methods open the next
 * screens. onActivityResult chains them by request code: 104 for the agreement page and 102 for
 * the welcome survey.
 */
package net.garvotro.mobile.presurvey.bas.activity;

import android.content.Intent;
import android.os.Bundle;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.controller.ActionRouter;
import net.garvotro.mobile.activity.AgreeMentPopupActivity;
import net.garvotro.mobile.presurvey.bas.sso.SsoManager;
import net.garvotro.mobile.presurvey.bas.view.BasSSOView;
import net.garvotro.mobile.welcome.activity.WelcomeSurveyActivity;

/**
 * SSO splash screen: binds the launcher's SSO service, lets BasSSOView run the update check and
 * the login, and opens the screen the login result names.
 */
public class BasSplashActivity extends BaseActivity {

    private BasSSOView ssoView;
    /** Set when the welcome survey follows the agreement page. */
    private boolean welcomeAfterAgreement = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ssoView = new BasSSOView(this);
        ssoView.setActivity(this);
        setContentView(ssoView);

        // Either bind result goes on to the SSO check, which reports a service that is not there.
        SsoManager.getInstance().setServiceListener(new SsoManager.SsoServiceListener() {
            @Override
            public void onBindResult(int resultCode) {
                // resultCode is ignored, so success and failure both go on to the login request.
                ssoView.requestSsoLogin();
            }
        });
        // The listener is registered before bind so that the bind result has somewhere to go.
        SsoManager.getInstance().bind(this, getComponentName());
    }

    @Override
    protected void onDestroy() {
        // Unbinds on every destroy, pairing with the bind in onCreate.
        SsoManager.getInstance().unbind(this);
        super.onDestroy();
    }

    /**
     * Agreement page first, then the welcome survey.
     */
    public void goAgreementThenWelcomeSurvey() {
        welcomeAfterAgreement = true;
        goAgreementPage();
    }

    public void goAgreementPage() {
        Intent intent = new Intent(this, AgreeMentPopupActivity.class);
        intent.putExtra(AgreeMentPopupActivity.EXTRA_CALL_STATUS, AgreeMentPopupActivity.AGRCALLSTS_SIGNUP_SNS);
        // Request code 104 lets onActivityResult tell the agreement page apart from the survey,
        // which uses 102.
        startActivityForResult(intent, 104);
    }

    public void goWelcomeSurvey() {
        Intent intent = new Intent(this, WelcomeSurveyActivity.class);
        intent.putExtra("wlcmSurCd", SessionManager.getInstance(this).getWlcmSurCd());
        startActivityForResult(intent, 102);
    }

    public void goMainActivity() {
        // finish() after opening the intro removes the splash screen from the back stack.
        ActionRouter.getInstance().openIntro(this, null, null);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result from either child screen ends the splash screen without opening anything
        // else.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 104 && welcomeAfterAgreement) {
            goWelcomeSurvey();
        } else {
            goMainActivity();
        }
    }
}
