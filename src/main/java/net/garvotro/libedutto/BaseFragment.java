/*
 * Base fragment that passes screen, toolbar and dialog requests to its host activity and applies
 * window settings each time it resumes. getHostActivity casts the host to BaseActivity without a
 * check, so the lifecycle hooks and dialog helpers expect that host type. The toolbar setters
 * check the type first and do nothing otherwise. A host that implements Listener is captured on
 * attach and released on detach. The flags set by useLightStatusBarIcons and useDrawBehindBars
 * take effect at the next onResume.
 */
package net.garvotro.libedutto;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.widget.ToolbarFragment;
import net.garvotro.mobile.activity.MainActivity;
import net.garvotro.mobile.chatbot.activity.ChatBotResultActivity;

public class BaseFragment extends Fragment {
    /**
     * Set in onAttach only when the host implements Listener and cleared in onDetach, so it is
     * null while detached or under any other host.
     */
    private Listener listener;

    /**
     * Read on every onResume; once the use... methods set them to true, nothing in this class sets
     * them back to false.
     */
    private boolean lightStatusBarIcons, drawBehindBars;

    public interface Listener {
        void onSelected(int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
        if (context instanceof ChatBotResultActivity) {
            listener.onSelected(0);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public Listener getListener() {
        return listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The options menu and the saved locale are applied again on every start, so a language
        // change shows when the fragment returns. Any exception is logged and ignored, including
        // the ClassCastException from a host that is not a BaseActivity.
        setHasOptionsMenu(true);
        try {
            getHostActivity().setLocale(getHostActivity().getSavedLanguage());
        } catch (Exception e) {
            AppLog.logException("BaseFragment", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 프래그먼트 타입에 따라 앱바 표시/숨김 처리
        if (getActivity() instanceof MainActivity ) {
            if(this instanceof ToolbarFragment){
                ((MainActivity)getActivity()). hideAppbar();
            } else {
                ((MainActivity)getActivity()). showAppbar();}

            // Immersive flags are set or cleared on every resume, so a fragment without
            // drawBehindBars undoes flags that an earlier fragment enabled on the same activity.
            if (drawBehindBars) {
                getHostActivity().enableImmersiveFlags();
            } else {
                getHostActivity().clearImmersiveFlags();
            }
            // Light status-bar icons need API 23 (M) or later, and the getView check skips this
            // step when the fragment has no view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getView() != null) {
                getHostActivity().setLightStatusBarIcons(lightStatusBarIcons);
            }
        }
    }

    /**
     * The cast is unchecked: it throws ClassCastException for a host that is not a BaseActivity,
     * and it returns null while the fragment is detached.
     */
    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    public void useLightStatusBarIcons() {
        lightStatusBarIcons = true;
    }

    public void useDrawBehindBars() {
        drawBehindBars = true;
    }

    /**
     * The dialog helpers do nothing while detached because getHostActivity returns null then.
     */
    protected void showLoadingDialog() {
        if (getHostActivity() != null) {
            getHostActivity().showLoadingDialog();
        }
    }

    protected void showNoticeNoCancel(String msg) {
        if (getHostActivity() != null) {
            getHostActivity().showNoticeNoCancel(msg);
        }
    }

    protected void showNotice(String msg) {
        if (getHostActivity() != null) {
            getHostActivity().showNotice(msg);
        }
    }

    protected void dismissLoadingDialog() {
        if (getHostActivity() != null) {
            getHostActivity().dismissLoadingDialog();
        }
    }


    /**
     * These setters check the host type, so they do nothing while detached or when the host is not
     * a BaseActivity.
     */
    public void setScreenType(int screenType){
        if (getActivity() != null && getActivity() instanceof BaseActivity )
            ((BaseActivity) getActivity()).setScreenType(screenType);
    }
    public void setScreenTypeAndHome(int screenType){
        if (getActivity() != null && getActivity() instanceof BaseActivity )
            ((BaseActivity) getActivity()).setScreenTypeAndHome(screenType);
    }
    public void setToolbarTitleColor(int color){
        if (getActivity() != null && getActivity() instanceof BaseActivity )
            ((BaseActivity) getActivity()).setToolbarTitleColor(color);
    }
    public void setHomeIcon(int id){
        if (getActivity() != null && getActivity() instanceof BaseActivity )
            ((BaseActivity) getActivity()).setHomeIcon(id);
    }

    public void applyToolbarStyle(int screenType){
        if (getActivity() != null && getActivity() instanceof BaseActivity )
            ((BaseActivity) getActivity()).applyToolbarStyle(screenType);
    }
    /**
     * The flags are forwarded unchanged and in order. This order differs from
     * setToolbarOptionsWithTitle, so each call must match its own signature.
     */
    public void setToolbarOptions(String text, boolean rB, boolean lB, boolean oB, boolean sB, boolean mB){
        if (getActivity() != null && getActivity() instanceof BaseActivity )
            ((BaseActivity) getActivity()).setToolbarOptions(text, rB, lB, oB, sB, mB);
    }
    public void setToolbarOptionsWithTitle(String text, boolean sB, boolean rB, boolean hB, boolean lB, boolean mB, boolean vB){
        if (getActivity() != null && getActivity() instanceof BaseActivity )
            ((BaseActivity) getActivity()).setToolbarOptionsWithTitle(text, sB, rB, hB, lB, mB, vB);
    }

}
