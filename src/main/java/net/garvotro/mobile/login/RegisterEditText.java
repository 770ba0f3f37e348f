/*
 * A labelled single-line text field for a registration form, built as a LinearLayout that inflates
 * its own child layout holding a title, a required-field caption, the input, a divider, a message
 * line and an action button. The constructor inflates, binds and wires listeners in that order,
 * and later setters act on those bound children. A single hasErrorState flag is shared by
 * setError, the message setters and the focus listener, so that an error keeps the divider in the
 * warning colour across focus changes. Button clicks and focus changes are passed on to optional
 * callbacks held in fields.
 */
package net.garvotro.mobile.login;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotro.libedutto.widget.CommonEditText;
import net.garvotro.mobile.ui.widget.Button;

public class RegisterEditText extends LinearLayout {
    private final Context context;
    private CommonEditText input;
    private TextView title;
    private TextView titleCaption;
    private TextView error;
    private ImageView divider;
    private ButtonListener buttonListener;
    private FocusChangeListener focusChangeListener;
    private Button checkButton;
    /**
     * Set only by setError and cleared by clearError and both setMessage overloads; the focus
     * listener reads it to keep the warning divider.
     */
    private boolean hasErrorState = false;

    /**
     * Initializes view based on input arguments.
     *
     * @param context  context passed in {@link LinearLayout} constructor.
     * @param set      attribute set passed in {@link LinearLayout} constructor.
     */
    public RegisterEditText(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        // Runs after the context field is assigned, because initView uses it to get the inflater.
        initView();
    }

    /**
     * Initializes view without attributes.
     *
     * @param context context passed in {@link LinearLayout} constructor.
     */
    public RegisterEditText(Context context) {
        this(context, null);
    }

    /**
     * Binds views to layout xml.
     */
    private void bindViews(View view) {
        input = (CommonEditText) view.findViewById(R.id.register_edittext_input);
        title = (TextView) view.findViewById(R.id.register_textview_title);
        titleCaption = (TextView) view.findViewById(R.id.register_textview_title_caption);
        error = (TextView) view.findViewById(R.id.register_textview_error);
        divider = (ImageView) view.findViewById(R.id.register_imageview_divider);
        checkButton = (Button) view.findViewById(R.id.register_button_check);
    }

    /**
     * Initializes views.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The child is inflated without a parent, so its size comes from the params passed to
        // addView below: full width, height wrapping its content.
        View view = inflater.inflate(R.layout.view_register_edittext, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(view, layoutParams);

        // bindViews must run before bindListeners, which attaches listeners to the input and
        // button fields it fills.
        bindViews(view);
        bindListeners();

        // All three calls together keep the input to one visible line.
        input.setSingleLine(true);
        input.setMaxLines(1);
        input.setLines(1);
    }

    /**
     * Binds listeners to views.
     */
    private void bindListeners() {
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The divider colour depends on both focus and enabled state; a disabled field
                // keeps the same colour whether or not it has focus.
                if (hasFocus) {
                    if (input.isEnabled()) {
                        divider.setBackgroundResource(R.color.text_primary);
                    } else {
                        divider.setBackgroundResource(R.color.opus_black_10);
                    }
                } else {
                    if (input.isEnabled()) {
                        divider.setBackgroundResource(R.color.opus_black_20);
                    } else {
                        divider.setBackgroundResource(R.color.opus_black_10);
                    }
                }
                // Applied after the focus colour so an error wins. For example, an enabled field
                // with an error that gains focus is first set to text_primary, then overwritten
                // with text_warning.
                if (hasErrorState) {
                    divider.setBackgroundResource(R.color.text_warning);
                }
                // The outer callback runs after the divider is updated and gets the inner input as
                // v, not this layout.
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });

        checkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click with no listener registered does nothing.
                if (buttonListener != null) {
                    buttonListener.onClick();
                }
            }
        });
    }

    /**
     * Clears the error state and the message below the input field.
     */
    public void clearError() {
        // Resets the colour, divider and text to the same state as setMessage with an empty
        // string.
        hasErrorState = false;
        error.setTextColor(context.getResources().getColor(R.color.text_primary));
        divider.setBackgroundResource(R.color.opus_black_20);
        error.setText("");
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        input.addTextChangedListener(textWatcher);
    }

    public void setMessage(String message) {
        // An informational message clears any error state, so a later focus change no longer shows
        // the warning divider.
        hasErrorState = false;
        error.setTextColor(context.getResources().getColor(R.color.text_primary));
        divider.setBackgroundResource(R.color.opus_black_20);
        error.setText(message);
    }

    /**
     * colorId must be a colour resource id, not a packed colour value, since it goes through
     * getColor.
     */
    public void setMessage(String message, int colorId) {
        hasErrorState = false;
        error.setTextColor(context.getResources().getColor(colorId));
        divider.setBackgroundResource(R.color.opus_black_20);
        error.setText(message);
    }

    public boolean hasError() {
        return hasErrorState;
    }

    public int getInputType() {
        return this.input.getInputType();
    }

    public CommonEditText getRegisterEdittextInput() {
        return input;
    }

    /**
     * Leading and trailing spaces are dropped, so input "  abc " returns "abc".
     */
    public String getText() {
        return input.getText().toString().trim();
    }

    public String getTitle() {
        return title.getText().toString();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus moves to the inner input first; the returned result is still the one from the
        // container's own request.
        input.requestFocus();
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Sets button text.
     *
     * @param text             text to be set.
     */
    public void setButtonText(String text) {
        checkButton.setText(text);
    }

    public void setEnableButton(boolean enable) {
        checkButton.setEnabled(enable);
    }

    /**
     * Sets the text and divider colours straight away, without checking hasErrorState, so this
     * replaces a warning divider until the next focus change.
     */
    public void setEnableText(boolean enable) {
        input.setEnabled(enable);
        if (enable) {
            input.setTextColor(
                    getResources().getColor(R.color.opus_black_90));
            divider.setBackgroundResource(R.color.opus_black_20);
        } else {
            input.setTextColor(
                    getResources().getColor(R.color.common_text_subtext1));
            divider.setBackgroundResource(R.color.opus_black_10);
        }
    }

    /**
     * Turns the message line and divider to the warning colour and sets the flag that hasError
     * reports.
     */
    public void setError(String message) {
        hasErrorState = true;
        error.setTextColor(context.getResources().getColor(R.color.text_warning));
        divider.setBackgroundResource(R.color.text_warning);
        error.setText(message);
    }

    /**
     * Sets the IME options of the input field.
     */
    public void setImeOptions(int imeOption) {
        input.setImeOptions(imeOption);
    }

    public void setInputType(int inputType) {
        input.setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        // Existing filters are kept and a new LengthFilter is added after them. Each call adds one
        // more limit, so after setMaxLength(10) and then setMaxLength(5) the shorter limit
        // applies.
        if (input.getFilters() != null && input.getFilters().length > 0) {
            List<InputFilter> filters =
                    new ArrayList<>(Arrays.asList(input.getFilters()));
            filters.add(new InputFilter.LengthFilter(maxLength));

            InputFilter[] inputFilters = filters.toArray(new InputFilter[filters.size()]);
            input.setFilters(inputFilters);
        } else {
            InputFilter[] inputFilters = new InputFilter[1];
            inputFilters[0] = new InputFilter.LengthFilter(maxLength);
            input.setFilters(inputFilters);
        }
    }

    /**
     * Sets listener for button.
     */
    public void setOnButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The listener goes on the inner input only, so clicks on other parts of this layout do
        // not reach it.
        input.setOnClickListener(onClickListener);
    }

    public void setOnFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setTextError(String text) {
        // Sets the hint on the message line, which shows only while that line's text is empty.
        error.setHint(text);
    }

    public void setTextHint(String text) {
        input.setHint(text);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setVisibleButton(boolean visible) {
        // GONE takes the button out of the layout, so it no longer takes up space.
        if (visible) {
            checkButton.setVisibility(VISIBLE);
        } else {
            checkButton.setVisibility(GONE);
        }
    }

    public void setVisibleCaption(boolean visible) {
        if (visible) {
            // The asterisk is the only caption text; hiding it sets an empty string and the view
            // stays visible.
            titleCaption.setText("*");
        } else {
            titleCaption.setText("");
        }
    }

    public interface ButtonListener {
        public abstract void onClick();
    }

    /**
     * Listener for input field when the field's focus changes.
     */
    public interface FocusChangeListener {
        public abstract void onFocusChange(View v, boolean hasFocus);
    }
}
