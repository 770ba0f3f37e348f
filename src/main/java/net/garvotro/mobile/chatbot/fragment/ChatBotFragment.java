/*
 * Runs a chat screen where the user types or speaks a question, sends it through chatMessenger and
 * shows the conversation in a RecyclerView. onCreateView first builds the input-mode controller,
 * messenger and speech recognizer and wires their listeners. It then calls initViews, which needs
 * those objects, and finally sends a login. sendQuestion adds a user bubble and a waiting bot
 * bubble; messengerListener then appends or replaces bot replies, speaks voice-mode answers with
 * TextToSpeech and resets the input. Speech results flow from voiceListener into the text field,
 * and the lifecycle callbacks pause or stop the wave animation, speech and session.
 */
package net.garvotro.mobile.chatbot.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.KeyboardUtils;
import net.garvotro.libedutto.util.PermissionHelper;
import net.garvotro.libedutto.util.VoiceInputLauncher;
import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.mobile.chatbot.activity.ChatBotActivity;
import net.garvotro.mobile.chatbot.input.ChatInputController;
import net.garvotro.mobile.chatbot.input.SpeechInputController;
import net.garvotro.mobile.chatbot.input.TeneoClient;
import net.garvotro.mobile.chatbot.list.ChatListAdapter;
import net.garvotro.mobile.chatbot.e.WaveLayout;
import net.garvotro.mobile.chatbot.vo.teneo.ChatListItemVo;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

public class ChatBotFragment extends BaseFragment
{
    /**
     * Log tag passed to AppLog.logException when a recognition Bundle turns out to be null.
     */
    private static final String TAG = ChatBotActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; initViews sets it to the screen width minus 110dp
     * in pixels.
     */
    private static int bubbleMaxWidth = 0;
    private ChatInputController inputMode;
    private SpeechInputController voiceRecognizer;
    private TeneoClient chatMessenger;
    private TextToSpeech tts;

    private RelativeLayout mainButtons;
    private TextView voiceStatusText;
    private TextView voiceInputText;
    private CommonEditText textInput;
    private ImageView voiceButton;
    private ImageView sendButton;

    private WaveLayout waveView;
    private RecyclerView chatList;
    private ChatListAdapter chatAdapter;

    private String language;
    private String lastQuestion;

    /**
     * Receives replies from chatMessenger; each path dismisses the loading dialog and ends by
     * resetting the input controller.
     */
    private final TeneoClient.ResponseListener2 messengerListener = new TeneoClient.ResponseListener2() {
        @Override
        public void onError(String code, String message) {

            waveView.release();
            dismissLoadingDialog();

            // Flags the most recent user bubble, the one sendQuestion just added, as failed to
            // send.
            chatAdapter.showNetworkFailure(chatAdapter.findLastUserPosition());

            inputMode.resetInput();
        }

        @Override
        public void onResponse(TeneoResponseVo message) {
            dismissLoadingDialog();

            // Speaks only replies flagged as voice mode whose answer is non-empty.
            if (message.isVoiceMode && message.getAnswer().length() > 0) {
                speak(message.getAnswer());
            }
            // Before the session has started, replies are appended and the main buttons, hidden in
            // initViews, become visible. Afterwards each reply replaces the last bot bubble, which
            // sendQuestion set to the waiting text.
            if (!chatMessenger.isSessionStarted()) {
                mainButtons.setVisibility(View.VISIBLE);
                chatAdapter.addBotMessage(message);
            }
            else {
                chatAdapter.replaceLastBotMessage(message);
                waveView.release();
            }
            inputMode.resetInput();
        }
    };

    // mode 1: voice input, mode 0: text input
    private final ChatInputController.ModeListener inputModeListener = new ChatInputController.ModeListener() {
        @Override
        public void onModeChanged(int currentMode) {
            // Mode 1 swaps the waves for rings and silences any answer being spoken; mode 0 stops
            // recognition and goes back to waves. Any other mode value changes nothing.
            if (1 == currentMode) {
                waveView.stopWaves();
                waveView.startRings();
                tts.stop();
            }
            else if (currentMode == 0) {
                voiceRecognizer.stopRecognition();
                waveView.stopRings();
                waveView.startWaves();
            }
        }
    };

    private final SpeechInputController.SpeechListener voiceListener = new SpeechInputController.SpeechListener() {
        @Override
        public void onSpeechStart() { }

        @Override
        public void onReady() { }

        @Override
        public void onPartialResult(Bundle results) {
            // The first partial result swaps the status text for the live transcript; later
            // results find the status already hidden and skip this.
            if (voiceStatusText.getVisibility() == View.VISIBLE) {
                voiceStatusText.setVisibility(View.GONE);
                voiceInputText.setVisibility(View.VISIBLE);
            }
            waveView.speedUp();
            try {
                ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (data != null && !data.isEmpty()) {
                    // Shows the top hypothesis with "..." appended while recognition is still
                    // running.
                    voiceInputText.setText(data.get(0).concat("..."));
                }
                // The length includes the appended "...", so a 175-character hypothesis gives 178
                // characters and drops the size from 30sp to 27sp.
                voiceInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (voiceInputText.getText().length() >= 178) ? 27f : 30f);
            }
            catch (NullPointerException e) {
                AppLog.logException(TAG, e);
            }
        }

        @Override
        public void onResults(final Bundle results) {
            // Rings and recognition stop at once; switching to text input is delayed.
            waveView.stopRings();
            voiceRecognizer.stopRecognition();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        inputMode.enableTextInput(true);
                        // Places the top hypothesis in the text field and moves the cursor to its
                        // end so the user can keep typing.
                        textInput.setText(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0));
                        textInput.setSelection(textInput.getText().length());
                    }
                    catch (NullPointerException e) {
                        AppLog.logException(TAG, e);
                    }
                }
            };
            // The Handler uses the looper of the thread that delivered onResults and runs the task
            // after 1000 ms.
            new Handler().postDelayed(task, 1000L);
        }

        @Override
        public void onError(int code) {
            // Errors are handled only while the mode is 1. A speech timeout turns the voice button
            // into a retry button; every other error resets the input.
            if (inputMode.getCurrentMode() == 1) {
                waveView.stopRings();
                if (code == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    setVoiceMode(true);
                }
                else {
                    inputMode.resetInput();
                }
            }
        }

        @Override
        public void onNoSpeech() {
            if (voiceStatusText.getVisibility() == View.VISIBLE) {
                // Only updates the status while it is still showing, that is, before any partial
                // result has arrived.
                voiceStatusText.setText(getHostActivity().getString(R.string.chatbot_voice_timer_waiting));
            }
        }
    };

    /**
     * Needs inputMode, voiceRecognizer and chatMessenger to exist already, since its listeners use
     * them and it ends by calling setVoiceMode.
     */
    private void initViews(View mainView) {
        chatList = (RecyclerView) mainView.findViewById(R.id.chatbot_rv_chat_list);
        voiceStatusText = (TextView) mainView.findViewById(R.id.chatbot_tv_voice);
        voiceInputText = (TextView) mainView.findViewById(R.id.chatbot_tv_voice_input);
        textInput = (CommonEditText) mainView.findViewById(R.id.chatbot_et_text);
        mainButtons = (RelativeLayout) mainView.findViewById(R.id.chat_bot_layout_main_buttons);
        voiceButton = (ImageView) mainView.findViewById(R.id.chatbot_btn_voice);
        sendButton = (ImageView) mainView.findViewById(R.id.chatbot_btn_send);

        // For example, a 1080px-wide screen at density 3 gives 1080 - 330 = 750px.
        bubbleMaxWidth = DisplayUtil.getScreenWidth(getHostActivity()) - (int) DisplayUtil.dpToPx(110.0f, getHostActivity());

        RelativeLayout ring = (RelativeLayout) mainView.findViewById(R.id.layout_chat_main);
        waveView = new WaveLayout(getHostActivity());
        // Index 0 makes the wave layout the first child drawn, so it sits behind the other
        // children of the layout.
        ring.addView(waveView, 0);
        waveView.setSmallWaveTarget(mainButtons);

        initTts();

        // Private IME options are only a hint that each keyboard may interpret or ignore.
        textInput.setPrivateImeOptions("defaultInputmode=english;");
        textInput.setFilters(new InputFilter[] {DisplayUtil.defaultFilter});

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false);
        chatList.setLayoutManager(layoutManager);
        chatList.setHasFixedSize(true);

        chatAdapter = new ChatListAdapter(getHostActivity());
        // Maps adapter events to fragment actions: a list change scrolls to the end, an item
        // action removes that item, a send request goes through sendQuestion, a scroll request
        // fully rebinds the list, and spoken text is appended to the field.
        chatAdapter.setListener(new ChatListAdapter.ChatListener() {
            @Override
            public void onListChanged() {
                scrollToBottom();
            }

            @Override
            public void onItemAction(int position) {
                removeChatItem(position);
            }

            @Override
            public void onSendText(String message) {
                sendQuestion(message);
            }

            @Override
            public void onScrollToBottom() {
                refreshChatList();
            }

            @Override
            public void onSpeak(String message) {
                appendRecognizedText(message);
            }
        });
        chatList.setAdapter(chatAdapter);
        mainButtons.setVisibility(View.GONE);

        textInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consume = false;
                // Sends only on the search action, while the mode is 1, with a non-empty field;
                // returning true stops the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && inputMode.getCurrentMode() == 1 && textInput.getText().toString().length() > 0) {
                    sendQuestion(textInput.getText().toString());
                    consume = true;
                }
                return consume;
            }
        });

        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text shrinks from 30sp to 27sp at 55 characters or more.
                if (textInput.getText().length() >= 55) {
                    textInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f);
                }
                else {
                    textInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                }
                // The send button appears only while the field holds text, and every edit speeds
                // up the wave animation.
                if (s.length() == 0) {
                    sendButton.setVisibility(View.GONE);
                }
                else {
                    sendButton.setVisibility(View.VISIBLE);
                }
                waveView.speedUp();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textInput.getText().toString().length() > 0) {
                    waveView.stopRings();
                    sendQuestion(textInput.getText().toString());
                }
            }
        });

        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The idle state asks the host to fade in, and dragging or settling asks it to
                // fade out; both apply only when the host is a ChatBotActivity.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (getHostActivity() instanceof ChatBotActivity) {
                            ((ChatBotActivity) getHostActivity()).fadeIn();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (getHostActivity() instanceof ChatBotActivity) {
                            ((ChatBotActivity) getHostActivity()).fadeOut();
                        }
                        break;
                }
            }
        });

        chatList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                View logo = view.findViewById(R.id.item_chatbot_logo);
                // Starts a row's logo frame animation when the row is attached and stops it on
                // detach, so recycled rows off screen do not keep animating.
                if (logo != null && logo.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable animation = (AnimationDrawable) logo.getBackground();
                    if (!animation.isRunning()) {
                        animation.start();
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                View logo = view.findViewById(R.id.item_chatbot_logo);
                if (logo != null && logo.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable animation = (AnimationDrawable) logo.getBackground();
                    animation.stop();
                }
            }
        });

        ImageView textButton = (ImageView) mainView.findViewById(R.id.chatbot_btn_text);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice recognition is stopped first. A non-zero mode that is not voice mode then
                // resets the input; any other case enables text input with false.
                if (inputMode.isVoiceMode()) {
                    voiceRecognizer.stopRecognition();
                }
                if (inputMode.getCurrentMode() != 0 && !inputMode.isVoiceMode()) {
                    waveView.stopRings();
                    inputMode.resetInput();
                }
                else {
                    inputMode.enableTextInput(false);
                }
            }
        });

        // Installs the normal voice button handler as the starting state.
        setVoiceMode(false);
    }

    /**
     * Each call replaces the voice button's click listener. Error mode shows a retry button whose
     * click restores normal mode and starts recognition. Normal mode toggles: a click resets the
     * input when the mode is non-zero and voice mode is on, and otherwise starts recognition.
     */
    private void setVoiceMode(boolean isErrorMode) {
        if (isErrorMode) {
            inputMode.showVoiceRetry();
            voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVoiceMode(false);
                    startVoiceRecognition();
                }
            });
        }
        else {
            inputMode.resetVoiceButton();
            voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inputMode.getCurrentMode() != 0 && inputMode.isVoiceMode()) {
                        inputMode.resetInput();
                    }
                    else {
                        startVoiceRecognition();
                    }
                }
            });
        }
    }

    private void speak(String text) {
        // QUEUE_FLUSH also drops queued utterances; the explicit stop ends the one currently
        // playing.
        if (tts.isSpeaking()) {
            tts.stop();
        }
        // The decimal string of this fragment's hashCode, so every utterance from one fragment
        // carries the same id.
        String speechId = "" + hashCode();
        // API 21 and later take the utterance id as an argument; older versions take it through
        // the params map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, speechId);
        }
        else {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    private void sendQuestion(String question) {
        // Skips null or empty text and skips sending while detached; whitespace-only text still
        // passes.
        if (question != null && !question.isEmpty() && !this.isDetached()) {
            lastQuestion = question;
            // Sends the untrimmed text together with the current voice-mode flag, while the bubble
            // shows the trimmed text.
            chatMessenger.sendUserInput(question, inputMode.isVoiceMode());

            ChatListItemVo message = new ChatListItemVo();
            message.setQuestion(question.trim());

            chatAdapter.addUserMessage(message);

            // A placeholder bot bubble holding the waiting text, which the next reply replaces
            // once the session has started.
            TeneoResponseVo waiting = new TeneoResponseVo();
            waiting.setAnswer(getString(R.string.chatbot_voice_process));
            chatAdapter.addBotMessage(waiting);
            inputMode.resetInput();
        }
    }

    /**
     * Null is ignored. New text is appended after one space, so "hello" followed by "world" gives
     * "hello world", and the cursor moves to the end.
     */
    private void appendRecognizedText(String message) {
        if (message != null) {
            inputMode.enableTextInput(true);
            String oldText = textInput.getText().toString();
            if (!oldText.isEmpty()) {
                textInput.setText(oldText.concat(" ").concat(message));
            }
            else {
                textInput.setText(message);
            }
            textInput.setSelection(textInput.getText().length());
        }
    }

    private void removeChatItem(int position) {
        // A full notifyDataSetChanged rebinds every row after removeItemsAt.
        chatAdapter.removeItemsAt(position);
        chatAdapter.notifyDataSetChanged();
    }

    public static ChatBotFragment newInstance() {
        return new ChatBotFragment();
    }

    /**
     * English is set only when initialisation did not fail and the engine reports at least
     * LANG_AVAILABLE, which also covers the country and variant levels. Otherwise the engine keeps
     * its default language.
     */
    private void initTts() {
        tts = new TextToSpeech(getHostActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (TextToSpeech.ERROR != status && tts.isLanguageAvailable(Locale.ENGLISH) >= TextToSpeech.LANG_AVAILABLE) {
                    tts.setLanguage(Locale.ENGLISH);
                }
            }
        });

        // onDone and onError both clear the adapter's pending holder, whatever the utterance id
        // is; onStart does nothing.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) { }

            @Override
            public void onDone(String utteranceId) {
                // onDone is moved onto the UI thread before it touches the adapter; onError makes
                // the same switch.
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chatAdapter.clearPendingHolder();
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chatAdapter.clearPendingHolder();
                    }
                });
            }
        });
    }

    private void startVoiceRecognition() {
        // VoiceInputLauncher handles the permission; after a grant the controller enters voice
        // input and recognition starts in the current language. A denial does nothing.
        VoiceInputLauncher.launch(getHostActivity(), new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted() {
                inputMode.enableVoiceInput();
                voiceRecognizer.startRecognition(language);
            }

            @Override
            public void onDenied() { }
        });
    }

    private void scrollToBottom() {
        // The guard avoids scrolling to position -1 when the list is empty.
        if (chatAdapter.getItemCount() > 0) {
            chatList.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    private void refreshChatList() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View mainView = inflater.inflate(R.layout.fragment_chatbot_main, container, false);

        // The locale handed to the recognizer on every start.
        language = "en_US";

        inputMode = new ChatInputController(getHostActivity(), mainView);
        inputMode.setModeListener(inputModeListener);

        chatMessenger = new TeneoClient(getHostActivity());
        chatMessenger.setResponseListener(messengerListener);

        voiceRecognizer = new SpeechInputController(getHostActivity());
        voiceRecognizer.setListener(voiceListener);

        // Must come after the three controllers are created and their listeners are set.
        initViews(mainView);
        // The login reply reaches messengerListener before the session starts, so it is appended
        // and reveals the main buttons.
        chatMessenger.sendLogin();

        return mainView;
    }

    @Override
    public void onDestroy() {
        // The null checks cover the case where onCreateView never ran. shutdown releases the
        // speech engine after the current utterance is stopped.
        if (null != tts) {
            tts.stop();
            tts.shutdown();
        }
        if (null != voiceRecognizer) {
            voiceRecognizer.stopRecognition();
        }
        if (null != waveView) {
            waveView.clearRings();
            waveView.release();
        }

        KeyboardUtils.hideKeyboard(getHostActivity(), textInput);

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dereferences tts, voiceRecognizer and chatMessenger without checks, so it relies on
        // onCreateView having created them; it also tells the messenger to end the session.
        tts.stop();
        voiceRecognizer.stopRecognition();
        chatMessenger.sendEndSession();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech stops and the wave animation pauses whenever the fragment leaves the foreground,
        // and the keyboard is hidden.
        tts.stop();
        if (null != waveView) {
            waveView.pause();
        }

        KeyboardUtils.hideKeyboard(getHostActivity(), textInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the wave animation paused in onPause.
        if (null != waveView) {
            waveView.resume();
        }
    }
}
