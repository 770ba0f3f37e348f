/*
 * Drives the chat screen's input bar between three states: idle, typing and listening for voice.
 * resetInput returns to idle (mode 0) with the chat list shown. enableTextInput and
 * enableVoiceInput enter mode 1, swap which panel and icons are visible, and animate two spacer
 * weights so the active button side widens. The mode and a voice flag are kept as state that
 * callers read back, and each mode change is pushed to an optional ModeListener. showVoiceRetry
 * starts a pulsing background behind the voice button, and each of the three state changes stops
 * it through stopPulse.
 */
package net.garvotro.mobile.chatbot.input;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.KeyboardUtils;
import net.garvotro.mobile.chatbot.d.WeightAnimation;

/**
 * Chat input UI관련 컨트롤러
 */
public class ChatInputController
{
    private final Context         context;
    private final RecyclerView    chatList;
    private final LinearLayout    voiceLayout;
    private final TextView        voiceLabel;
    private final TextView        voiceInputText;
    private final EditText        textInput;
    private final View            leftMargin;
    private final View            rightMargin;
    private final ImageView       textButton;
    private final ImageView       voiceButton;
    private final View            voiceButtonBackground;
    private final ImageView       sendButton;
    /**
     * Grows to 1.2 times around the centre over 400 ms and reverses forever, so one
     * grow-and-shrink cycle takes 800 ms until cancelled.
     */
    private final ScaleAnimation  pulseAnimation;
    /**
     * Stays null when the logo view is missing or its background is not an AnimationDrawable.
     */
    private AnimationDrawable     voiceLogoAnimation;
    /**
     * Taken from the argument in enableTextInput and forced true by enableVoiceInput; resetInput
     * leaves it unchanged.
     */
    private boolean               voiceMode;
    /**
     * 0 after resetInput and 1 after either enable call; no other value is set here.
     */
    private int                   currentMode;
    private ModeListener          modeListener;

    /**
     * Every view is looked up once in the given layout, so it must contain each id; the two margin
     * spacers must carry LinearLayout params for animateMargins to cast them.
     */
    public ChatInputController(final Context context, final View layout)
    {
        this.context              = context;
        this.chatList             = (RecyclerView)layout.findViewById(R.id.chatbot_rv_chat_list);
        this.voiceLayout          = (LinearLayout)layout.findViewById(R.id.chatbot_ll_voice);
        this.voiceLabel           = (TextView)layout.findViewById(R.id.chatbot_tv_voice);
        this.voiceInputText       = (TextView)layout.findViewById(R.id.chatbot_tv_voice_input);
        this.textInput            = (EditText)layout.findViewById(R.id.chatbot_et_text);
        this.leftMargin           = layout.findViewById(R.id.margin_left_of_button);
        this.rightMargin          = layout.findViewById(R.id.margin_right_of_button);
        this.textButton           = (ImageView)layout.findViewById(R.id.chatbot_btn_text);
        this.voiceButton          = (ImageView)layout.findViewById(R.id.chatbot_btn_voice);
        this.voiceButtonBackground= layout.findViewById(R.id.chatbot_btn_voice_bg);
        this.sendButton           = (ImageView)layout.findViewById(R.id.chatbot_btn_send);

        final View logoView = layout.findViewById(R.id.item_chatbot_voice_mode_logo);

        if (logoView != null && logoView.getBackground() instanceof AnimationDrawable)
        {
            this.voiceLogoAnimation = (AnimationDrawable) logoView.getBackground();
        }

        this.pulseAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        this.pulseAnimation.setInterpolator(new AccelerateInterpolator());
        this.pulseAnimation.setDuration(400L);
        this.pulseAnimation.setRepeatCount(Animation.INFINITE);
        this.pulseAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Animates each spacer from its current weight to the target over 500 ms with strong
     * deceleration, so a call made mid-animation continues from wherever the weight is. For
     * example enableTextInput's 4:1 gives the left spacer four fifths of the spare width, voice
     * mode's 1:4 the reverse, and reset's 1:1 splits it evenly.
     */
    private void animateMargins(float leftWeight, float rightWeight)
    {
        Animation left = new WeightAnimation(
                leftMargin, ((LinearLayout.LayoutParams) leftMargin
                .getLayoutParams()).weight, leftWeight);
        Animation right = new WeightAnimation(rightMargin,
                ((LinearLayout.LayoutParams) rightMargin.getLayoutParams()).weight,
                rightWeight);
        right.setInterpolator(new DecelerateInterpolator(2f));
        right.setDuration(500);
        rightMargin.startAnimation(right);
        left.setInterpolator(new DecelerateInterpolator(2f));
        left.setDuration(500);
        leftMargin.startAnimation(left);
    }

    /**
     * The listener is told on every call, even when the mode does not change, as when switching
     * from text straight to voice.
     */
    private void setCurrentMode(final int currentMode)
    {
        this.currentMode = currentMode;

        if (modeListener != null)
        {
            modeListener.onModeChanged(this.currentMode);
        }
    }

    private void setVoiceMode(final boolean voiceMode)
    {
        this.voiceMode = voiceMode;
    }

    private void showVoiceOnIcon()
    {
        voiceButton.setImageResource(R.drawable.chatbot_mode_voice_on);
        stopPulse();
    }

    private void showVoiceOffIcon()
    {
        voiceButton.setImageResource(R.drawable.chatbot_mode_voice_off);
        stopPulse();
    }

    /**
     * Acts only when an animation is attached to the background, so with no pulse running the
     * background's visibility is left untouched.
     */
    private void stopPulse()
    {
        if(voiceButtonBackground.getAnimation() != null)
        {
            pulseAnimation.cancel();
            voiceButtonBackground.clearAnimation();
            voiceButtonBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Shared first step of every mode switch: it hides the chat list and stops the logo animation,
     * and each caller then shows what its mode needs.
     */
    private void showTextLayout()
    {
        sendButton.setVisibility(View.GONE);
        textButton.setVisibility(View.VISIBLE);
        voiceButton.setVisibility(View.VISIBLE);
        voiceInputText.setVisibility(View.GONE);
        chatList.setVisibility(View.GONE);
        voiceLogoAnimation.stop();
    }

    public void resetInput()
    {
        setCurrentMode(0);
        showTextLayout();
        KeyboardUtils.hideKeyboard(context, textInput);
        animateMargins(1f, 1f);
        // Must come after showTextLayout, which hid the chat list; the idle state shows it again.
        chatList.setVisibility(View.VISIBLE);
        voiceLayout.setVisibility(View.GONE);
        textInput.setVisibility(View.GONE);
        textInput.clearFocus();
        // Clears both typed text and any shown voice transcript so the next mode starts empty.
        textInput.getText().clear();
        voiceInputText.setText("");
        textButton.setImageResource(R.drawable.chatbot_mode_text);
        resetVoiceButton();
    }

    public void setModeListener(final ModeListener modeListener)
    {
        this.modeListener = modeListener;
    }

    /**
     * With voice false the English-only notice appears as a toast; with true it does not. Focus is
     * requested before the keyboard is shown so the keyboard attaches to the text field.
     */
    public void enableTextInput(final boolean voice)
    {
        setVoiceMode(voice);
        setCurrentMode(1);
        showTextLayout();
        animateMargins(4f, 1f);

        if(!voice)
        {
            Toast.makeText(context, context.getString(R.string.chatbot_voice_notice_use_english), Toast.LENGTH_SHORT).show();
        }

        voiceLabel.setVisibility(View.GONE);
        voiceLayout.setVisibility(View.GONE);
        textInput.setVisibility(View.VISIBLE);
        textInput.requestFocus();
        textButton.setImageResource(R.drawable.chatbot_mode_text_on);
        KeyboardUtils.showKeyboard(context, textInput);

        showVoiceOffIcon();
    }

    public void enableVoiceInput()
    {
        setVoiceMode(true);
        setCurrentMode(1);
        showTextLayout();
        KeyboardUtils.hideKeyboard(context, textInput);
        animateMargins(1f, 4f);
        Toast.makeText(context, context.getString(R.string.chatbot_voice_notice_use_english),
                Toast.LENGTH_SHORT).show();
        voiceLabel.setText(context.getString(R.string.chatbot_voice_start));
        voiceLabel.setVisibility(View.VISIBLE);
        voiceLayout.setVisibility(View.VISIBLE);
        textInput.setVisibility(View.GONE);
        textButton.setImageResource(R.drawable.chatbot_mode_text_off);

        // The logo animation starts only if it exists and is not already running, and it is set to
        // loop rather than play once.
        if(voiceLogoAnimation != null)
        {
            if (!voiceLogoAnimation.isRunning())
            {
                voiceLogoAnimation.setOneShot(false);
                voiceLogoAnimation.start();
            }
        }
        showVoiceOnIcon();
    }

    /**
     * Leaves the mode and voice flag alone; the pulse keeps running until a later reset or mode
     * switch calls stopPulse.
     */
    public void showVoiceRetry()
    {
        voiceLabel.setText(context.getString(R.string.chatbot_voice_timer_retry));
        voiceButtonBackground.setVisibility(View.VISIBLE);
        voiceButtonBackground.startAnimation(pulseAnimation);
        // Shows the neutral voice icon, the same one resetVoiceButton uses, rather than the on or
        // off variant.
        voiceButton.setImageResource(R.drawable.chatbot_mode_voice);
    }

    public void resetVoiceButton()
    {
        voiceButton.setImageResource(R.drawable.chatbot_mode_voice);
        stopPulse();
    }

    public int getCurrentMode()
    {
        return currentMode;
    }

    public boolean isVoiceMode()
    {
        return voiceMode;
    }

    public interface ModeListener
    {
        void onModeChanged(final int mode);
    }
}
