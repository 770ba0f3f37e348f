/*
 * Sets up the main chatbot screen: it styles the status bar, inflates the data-bound layout and
 * posts a FAQ request whose callbacks do nothing. It then wires the back button and shows a
 * ChatBotFragment in the container. The toolbar home item, the top-bar back button and the system
 * back all lead to onBackPressed, which finishes the whole activity. fadeIn and fadeOut let other
 * code fade the top bar in and out.
 */
package net.garvotro.mobile.chatbot.activity;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.garvotro.ptl.spt.faq.mvo.FaqMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.binding.ChatbotMainBinding;
import net.garvotro.mobile.chatbot.fragment.ChatBotFragment;

/**
 * Hosts the chatbot fragment.
 */
public class ChatBotActivity extends BaseActivity {
    /**
     * Assigned in onCreate; setupViews, fadeIn and fadeOut all dereference it.
     */
    private ChatbotMainBinding binding;
    private String logTag = ChatBotActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBarIcons(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chatbot_main);
        // Window.setStatusBarColor only exists from API 21, so older devices keep the theme's
        // colour.
        if (getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.chat_bot_main));
        }

        // Requests the FAQ list; the result is not used here.
        final ApiClient client = new ApiClient(ChatBotActivity.this);
        ApiRequest request = new ApiRequest();
        client.post("/ptl/spt/spt/SupportMob/selectFaq.mob", request, FaqMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(String result, String resultCode) {

            }

            @Override
            public void onResult(Object resultObject, String resultCode) {

            }
        });

        // Must run after binding is assigned, because setupViews reads views from it.
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    /**
     * Replaces the default back handling, so the fragment transaction put on the back stack in
     * showChatFragment is never popped on its own. Back closes the activity instead, and the
     * isFinishing check avoids calling finish twice.
     */
    @Override
    public void onBackPressed() {
        if (!isFinishing()) {
            finish();
        }
    }

    private void setupViews() {
        binding.chatbotTopbarBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The root gets the same colour as the status bar set in onCreate.
        binding.chatbotRoot.setBackgroundColor(getBaseContext().getResources().getColor(R.color.chat_bot_main));
        showChatFragment();
    }

    private void showChatFragment() {
        ChatBotFragment fragment = ChatBotFragment.newInstance();
        // The fragment is tagged with its canonical class name, so it can be found again by that
        // tag.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.chatbot_fragment_container, fragment, fragment.getClass().getCanonicalName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Animates the top bar's alpha to 0 over 500 ms, slowing toward the end (decelerate factor 2).
     * The catch covers a call made before onCreate has assigned binding.
     */
    public void fadeOut() {
        try {
            binding.chatbotTopbar.animate().alpha(0).setDuration(500).setInterpolator(new DecelerateInterpolator(2));
        } catch (NullPointerException e) {
            AppLog.logErrorMessage(logTag, e.toString());
        }
    }

    /**
     * Reverses fadeOut, bringing the top bar's alpha back to 1 with the same timing and easing.
     */
    public void fadeIn() {
        try {

            binding.chatbotTopbar.animate().alpha(1).setDuration(500).setInterpolator(new DecelerateInterpolator(2));
        } catch (NullPointerException e) {
            AppLog.logErrorMessage(logTag, e.toString());
        }
    }

}
