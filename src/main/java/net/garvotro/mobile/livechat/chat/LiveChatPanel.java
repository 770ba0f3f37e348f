/*
 * Drives the chat area of the live-channel activity: it finds the chat views, decides whether chat
 * is shown at all, sends typed text through a ChatClient and shows that client's callbacks on
 * screen. The constructor runs initViews, readDisplayMetrics and setupChatList in that order,
 * because the later steps use the views and the orientation the earlier ones record. Connection,
 * login and room events arrive through chatListener, which switches the loading bar, warning text,
 * join button and input field and adds rows to the adapter. Orientation changes and the fold
 * button move the whole chat layout by a vertical offset computed from the screen height, and
 * stopChat closes and destroys the client.
 */
package net.garvotro.mobile.livechat.chat;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.libedutto.widget.KeyboardDetectorLinearLayout;
import net.garvotro.mobile.adapter.ChatMessageAdapter;
import net.garvotro.mobile.activity.LiveChannelActivity;
import net.garvotro.mobile.livechat.model.ChatMessage;
import net.garvotro.mobile.livechat.model.LoginDeniedMessage;
import net.garvotro.mobile.livechat.model.UserEvent;

public class LiveChatPanel
{
    private RecyclerView          chatList;
    private ChatMessageAdapter    chatAdapter;
    private LinearLayoutManager   chatLayoutManager;
    private CommonEditText        inputField;
    private TextView              totalCountView;
    private TextView              warningText;
    private ImageView             foldButton;
    private Button                joinButton;
    private View                  dimOverlay;
    private FrameLayout           chatMarginLayout;
    private LinearLayout.LayoutParams marginParams;
    private KeyboardDetectorLinearLayout keyboardLayout;
    private FrameLayout           videoLayout;
    private ProgressBar           loadingBar;
    /**
     * Last orientation value passed to onDisplayModeChanged; getFoldOffset and the landscape
     * translation both branch on it.
     */
    private int                   displayMode;
    /**
     * Pixel height of the toggle strip; getFoldOffset subtracts it so part of the panel stays on
     * screen after folding.
     */
    private int                   toggleHeight;
    private int                   currentUserId;
    /**
     * True while the chat layout sits at translation 0, and false after toggleChatPanel has pushed
     * it down by getFoldOffset; onDisplayModeChanged reads it to restore the same position after
     * rotation.
     */
    private boolean               folded = true;
    /**
     * Set by joinChat and cleared by onConnect or onLogin; while it is set, onDisconnect does not
     * show the unavailable state, because joinChat closes the old connection itself before
     * reconnecting.
     */
    private boolean               joining;
    private final LiveChannelActivity activity;
    private ChatClient                  chatController;
    private RelativeLayout        replayView;

    /**
     * Static, so the count of onError callbacks is shared by every panel in the process and
     * carries over to a new panel instance.
     */
    private static int errorCount = 0;

    public LiveChatPanel(LiveChannelActivity activity)
    {
        this.activity = activity;
        initViews();
        readDisplayMetrics();
        setupChatList();
    }

    /**
     * Trims before sending, so "  hi " goes out as "hi" and blank or whitespace-only input is
     * dropped without a call to the client.
     */
    private void sendMessage(String text)
    {
        String msg = text.trim();
        if (!msg.isEmpty()) {
            chatController.sendMessage(msg);
        }
    }

    /**
     * Appends first, then jumps to the last row only for the user's own message or when the list
     * was already at the bottom, so someone reading older messages is not pulled away.
     */
    private void showMessage(ChatMessage data)
    {
        if (data == null) {
            return;
        }

        chatAdapter.addMessage(data);

        int userId = data.getUserNid();
        if (userId == currentUserId || isListAtBottom()) {
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * System notices follow only the bottom rule (there is no sender to match) and scroll smoothly
     * instead of jumping.
     */
    private void showSystemMessage(String msg)
    {
        chatAdapter.addTextMessage(msg);

        if (isListAtBottom()) {
            chatList.smoothScrollToPosition(chatAdapter.getItemCount());
        }
    }

    private void initViews()
    {
        chatLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        keyboardLayout = activity.findViewById(R.id.layout_live_chat);
        videoLayout = activity.findViewById(R.id.layout_live_video);
        chatMarginLayout = activity.findViewById(R.id.chat_margin_layout);
        marginParams = (LinearLayout.LayoutParams) chatMarginLayout.getLayoutParams();
        totalCountView = activity.findViewById(R.id.tv_chat_header_total_count);
        foldButton = activity.findViewById(R.id.btn_chat_header_nor);
        inputField = activity.findViewById(R.id.et_chat_input);
        dimOverlay = activity.findViewById(R.id.view_chat_overlay_dim);
        joinButton = activity.findViewById(R.id.btn_chat_join);
        chatList = activity.findViewById(R.id.rv_chat_list);
        loadingBar = activity.findViewById(R.id.pb_chat_loading);
        warningText = activity.findViewById(R.id.tv_chat_warning);

        // Returning true consumes every touch on the chat area, so touches do not fall through to
        // the views beneath it.
        activity.findViewById(R.id.layoutRealChatArea).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        foldButton.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Returning true on ACTION_DOWN is what makes the view receive the matching
                // ACTION_UP.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (folded) {
                        foldButton.setImageResource(R.drawable.live_chat_btn_fold_press);
                    } else {
                        foldButton.setImageResource(R.drawable.live_chat_btn_expand_press);
                    }

                    return true;
                }

                // On release the image is set for the state that toggleChatPanel is about to
                // produce; e.g. folded true shows the expand image and the toggle then sets folded
                // to false.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (folded) {
                        foldButton.setImageResource(R.drawable.live_chat_btn_expand_nor);
                    } else {
                        foldButton.setImageResource(R.drawable.live_chat_btn_fold_nor);
                    }

                    toggleChatPanel();
                }

                // ACTION_UP and every other action (such as a move) return false.
                return false;
            }
        });

        activity.findViewById(R.id.btn_chat_send)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                // The field is cleared after every click, even when sendMessage
                                // drops blank text.
                                sendMessage(inputField.getText().toString());
                                inputField.setText("");
                    }
                });

        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinChat();
            }
        });

        if (activity != null)
            replayView = activity.findViewById(R.id.layoutReplayView);

        // showMessage compares each message's sender with this id to decide on auto-scrolling.
        currentUserId = SessionManager.getInstance(activity).getUserNid();

        // Resizes replayView when the soft keyboard appears or hides, and keeps savedHeight up to
        // date with the measured height of the margin layout.
        keyboardLayout.setListener(new KeyboardDetectorLinearLayout.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                if (null != replayView) {
                    // Portrait: shrinks replayView to savedHeight once one has been recorded,
                    // otherwise to half its measured height (1200 gives 600), then records the
                    // margin layout height for the next time.
                    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        ViewGroup.LayoutParams params = replayView.getLayoutParams();

                        if (savedHeight > 0) {
                            params.height = savedHeight;
                        } else {
                            params.height = replayView.getMeasuredHeight() / 2;
                        }
                        replayView.setLayoutParams(params);

                        if (chatMarginLayout.getMeasuredHeight() > 0) {
                            savedHeight = chatMarginLayout.getMeasuredHeight();
                        }
                    } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (chatMarginLayout.getMeasuredHeight() > 0) {
                            savedHeight = chatMarginLayout.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params = replayView.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        replayView.setLayoutParams(params);
                    }
                }
            }

            @Override
            public void onKeyboardHidden() {
                if (null != replayView) {
                    if (chatMarginLayout.getMeasuredHeight() > 0) {
                        savedHeight = chatMarginLayout.getMeasuredHeight();
                    }
                    // The full height comes back 200 ms after the keyboard is reported hidden,
                    // through a Handler bound to the looper of the calling thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams params = replayView.getLayoutParams();
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            replayView.setLayoutParams(params);
                        }
                    }, 200);
                }
            }
        });
    }

    private void showTotalCount(int count)
    {
        // The count is passed through integerToStringOr with a fallback of "0" before it is placed
        // into the total-count string resource.
        String txt  = TextFormatter.formatString(activity, R.string.live_channel_chat_total,
                TextFormatter.integerToStringOr(
                        count,
                        "0"));
        totalCountView.setText(txt);
    }

    /**
     * Without chat support the chat layout is hidden and the video fills the parent; chatAdapter
     * and chatController then stay null, which is why stopChat checks for null.
     */
    private void setupChatList()
    {
        if (!activity.isChatSupported()) {
            keyboardLayout.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(params);
        } else {
            keyboardLayout.setVisibility(View.VISIBLE);
            chatList.setLayoutManager(chatLayoutManager);
            chatList.setHasFixedSize(true);
            chatAdapter = new ChatMessageAdapter(activity);
            chatList.setAdapter(chatAdapter);

            // chatListener is declared below, but field initialisers run before the constructor
            // body, so it is already set here.
            chatController = new ChatClient(activity, chatListener);

            // The activity's numeric id, turned into a string, names the chat room to join.
            initChatSession();
        }
    }

    /**
     * With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so toggleHeight is the
     * dimension resource in pixels, cut to an int.
     */
    private void readDisplayMetrics()
    {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        toggleHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                activity.getResources().getDimension(R.dimen.chat_toggle_height),
                metrics);
        // The Configuration orientation constant is stored as displayMode, so 1 and 2 in the
        // checks below are portrait and landscape.
        onDisplayModeChanged(activity.getResources().getConfiguration().orientation);
        // Starts with a count of 0 and a visible loading bar; onConnect or onLogin hides the bar
        // later.
        showTotalCount(0);
        loadingBar.setVisibility(View.VISIBLE);

        // The keyboard listener reads the orientation from this field.
        configuration = activity.getResources().getConfiguration();
    }

    /**
     * Animates first and flips the flag afterwards; e.g. with folded true the layout slides down
     * by getFoldOffset and folded becomes false, and at that point any open keyboard is hidden.
     */
    private void toggleChatPanel()
    {
        keyboardLayout.animate().translationY(folded ? getFoldOffset() : 0);
        folded = !folded;

        if (!folded) {
            View current = activity.getCurrentFocus();
            if (current != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(current.getWindowToken(), 0);
            }
        }
    }

    /**
     * Integer maths multiplies before dividing; in portrait (1) with heightPixels 1920 and
     * toggleHeight 96 the offset is 1920*7/12-96 = 1024, and in landscape with 1080 it is 1080-192
     * = 888.
     */
    private int getFoldOffset()
    {
        if (displayMode == 1) {
            return (activity.getResources().getDisplayMetrics().heightPixels *
                    7 / 12) -
                    toggleHeight;
        } else {
            return activity.getResources().getDisplayMetrics().heightPixels - toggleHeight * 2;
        }
    }

    /**
     * Resets the warning UI and sets joining before close, so the disconnect caused by close does
     * not bring the join button back; connectSocket then opens a fresh connection.
     */
    private void joinChat()
    {
        dimOverlay.setVisibility(View.GONE);
        joinButton.setVisibility(View.GONE);
        warningText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        joining = true;

        chatController.close(null);
        chatController.connectSocket(null);
    }

    /**
     * Counts as bottom when range minus extent minus offset is within 1 px; e.g. range 2000,
     * extent 800, offset 1199 gives a diff of 1 and returns true.
     */
    private boolean isListAtBottom()
    {
        int extent = chatList.computeVerticalScrollExtent();
        int offset = chatList.computeVerticalScrollOffset();
        int range = chatList.computeVerticalScrollRange();

        int diff = Math.abs(range - extent - offset);
        return diff <= 1;
    }

    private void initChatSession()
    {
        chatController.connect(String.valueOf(activity.getActivityNid()));
    }

    /**
     * onDisconnect, onConnect, onReconnecting and onError post their view changes with
     * runOnUiThread; the other handlers change the views directly.
     */
    private final ChatClient.ChatCallback chatListener = new ChatClient.ChatCallback() {
        @Override
        public void onDisconnect() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {if (!joining) showChatUnavailable();}
            });
        }

        @Override
        public void onConnect() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    joining = false;
                    loadingBar.setVisibility(View.GONE);}
            });
        }

        @Override
        public void onReconnecting(Object args) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inputField.setEnabled(false);
                    loadingBar.setVisibility(View.VISIBLE);}
            });
        }

        @Override
        public void onReconnect(Object data) {AppLog.logDebug("onReconnect","onReconnect");}

        @Override
        public void onError(Object data) {
            // Only every third error acts: errors one and two return early, and the third resets
            // the count, closes the client and shows the unavailable state.
            errorCount++;
            if (errorCount < 3) return;

            errorCount = 0;

            chatController.close(null);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showChatUnavailable();
                }
            });
        }

        @Override
        public void onReconnectError(Object data) {AppLog.logErrorMessage("onReconnectError","onReconnectError");}

        // E1 to E3 each set their own text and show the join button; E4 shows only the warning
        // text; a null message or any other code falls back to the generic error.
        @Override
        public void onLoginDenied(LoginDeniedMessage data) {
            loadingBar.setVisibility(View.GONE);
            inputField.setEnabled(false);

            if (data == null) {
                warningText.setText(R.string.live_channel_chat_error);
                showChatUnavailable();
                return;
            }

            String code = data.getCode();

            if (code.equals("E1")) {
                warningText.setText(R.string.live_channel_chat_error_e1);
                showChatUnavailable();
                return;
            } else if (code.equals("E2")) {
                warningText.setText(R.string.live_channel_chat_error_e2);
                showChatUnavailable();
                return;
            } else if (code.equals("E3")) {
                warningText.setText(R.string.live_channel_chat_error_e3);
                showChatUnavailable();
                return;
            } else if (code.equals("E4")) {
                warningText.setText(R.string.live_channel_chat_error_e4);
                warningText.setVisibility(View.VISIBLE);
                return;
            }

            warningText.setText(R.string.live_channel_chat_error);
            showChatUnavailable();
        }

        @Override
        public void onNewMessage(ChatMessage data) {showMessage(data);}

        // Clears joining, hides every warning and re-enables input, then takes the user count from
        // the event when one is present.
        @Override
        public void onLogin(UserEvent data) {
            joining = false;
            loadingBar.setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);
            joinButton.setVisibility(View.GONE);
            inputField.setEnabled(true);
            if (data != null) showTotalCount(data.getNumUsers());

            showSystemMessage(activity.getString(R.string.live_channel_chat_joined));
        }

        @Override
        public void onUserJoined(UserEvent data) {if (data != null) {
            showTotalCount(data.getNumUsers());
            // A missing name becomes an empty string, so the join notice is still formatted.
            String name = data.getUserNm() != null ? data.getUserNm() : "";
            showSystemMessage(TextFormatter.formatString(activity, R.string.live_channel_chat_others_join, name));
        }}

        @Override
        public void onUserLeft(UserEvent data) {
            if (data != null) {
                showTotalCount(data.getNumUsers());
                String name = data.getUserNm() != null ? data.getUserNm() : "";
                showSystemMessage(TextFormatter.formatString(activity, R.string.live_channel_chat_others_exit, name));
            }
        }

        // A closed room dims the chat and shows the ended text, but unlike showChatUnavailable it
        // does not offer the join button.
        @Override
        public void onRoomClosed(Object... data) {
            inputField.setEnabled(false);
            dimOverlay.setVisibility(View.VISIBLE);
            warningText.setText(R.string.live_channel_chat_ended);
            warningText.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Keeps whatever text the caller put into warningText before this call.
     */
    private void showChatUnavailable()
    {
        inputField.setEnabled(false);
        warningText.setVisibility(View.VISIBLE);
        joinButton.setVisibility(View.VISIBLE);
    }

    public void stopChat()
    {
        // Null when chat is unsupported, since setupChatList never created the client in that
        // case.
        if (chatController != null) {
            chatController.close(null);
            chatController.destroy();
        }
    }

    /**
     * Called from the constructor as well, so marginParams and chatMarginLayout must already be
     * set by initViews.
     */
    public void onDisplayModeChanged(int rotation)
    {
        displayMode = rotation;
        // Landscape shows the fold button, gives the margin layout weight 0 and sets the
        // translation that matches folded without animating; portrait hides the button, uses
        // weight 7 and puts the panel back at 0.
        if (displayMode == 2) {
            foldButton.setVisibility(View.VISIBLE);
            marginParams.weight = 0;
            keyboardLayout.setTranslationY(folded ? 0 : getFoldOffset());
        } else {
            foldButton.setVisibility(View.GONE);
            marginParams.weight = 7;
            keyboardLayout.setTranslationY(0);
        }
        chatMarginLayout.setLayoutParams(marginParams);
    }

    /**
     * -1 means no height has been recorded yet, so a keyboard shown in portrait falls back to half
     * the measured height of replayView.
     */
    private int savedHeight = -1;
    private Configuration configuration;
}
