/*
 * Builds a search bar from common_search_view, made of a CommonEditText, a clear button, a search
 * button and an underline bar. Typing, touch and focus events toggle the clear button and recolor
 * the underline. The search button, the IME Done and Search actions and the Enter key all lead to
 * triggerSearch, which hands the trimmed query to the SearchListener. Nothing is searched until
 * setListener has supplied a listener, and setGreenTheme only changes the underline color used on
 * later focus changes.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

/**
 * Searchbar 공통
 */
public class CommonSearchView extends LinearLayout {
    private CommonEditText searchText;
    private ImageView deleteButton;
    private ImageView searchButton;
    /**
     * Receives the searches. While it is null, every search trigger is ignored and the Enter and
     * IME handlers report the event as unhandled.
     */
    private SearchListener listener;

    private View underbar;

    /**
     * Chooses the focused underline color: course_main when true and common_bg_primary when false.
     * The unfocused color is opus_black_20 in both cases.
     */
    private boolean greenTheme = false;

    public CommonSearchView(Context context) {
        super(context);

        initViews();
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Hides the clear button and passes on the trimmed text, so "  abc " is delivered as "abc" and
     * blank input as an empty string.
     */
    private void triggerSearch() {
        if (listener != null) {
            deleteButton.setVisibility(View.INVISIBLE);

            listener.onSearch(searchText.getText().toString().trim());
        }
    }

    private void initViews() {
        // 레이아웃 인플레이트
        LayoutInflater.from(getContext()).inflate(R.layout.common_search_view, this, true);

        searchText = (CommonEditText) findViewById(R.id.search_text);
        deleteButton = (ImageView) findViewById(R.id.search_delete);
        searchButton = (ImageView) findViewById(R.id.search_button_search);

        underbar = findViewById(R.id.search_underbar);

        // Soft keyboard 엔터 버튼
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                triggerSearch();

                return true;
            }
        });

        searchText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (greenTheme) {
                    if (hasFocus) {
                        underbar.setBackgroundColor(getResources().getColor(R.color.course_main));
                    } else {
                        underbar.setBackgroundColor(getResources().getColor(R.color.opus_black_20));
                    }
                } else {
                    if (hasFocus) {
                        underbar.setBackgroundColor(getResources().getColor(R.color.common_bg_primary));
                    } else {
                        underbar.setBackgroundColor(getResources().getColor(R.color.opus_black_20));
                    }
                }
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits made while the field is focused update the clear button, so setText
                // on an unfocused field leaves the button's visibility as it was.
                if (searchText.hasFocus()) {
                    if (searchText.getText().toString().trim().isEmpty()) {
                        deleteButton.setVisibility(View.INVISIBLE);
                    } else {
                        deleteButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch also refreshes the clear button, which covers text that was set while
                // the field was unfocused.
                if (searchText.getText().toString().trim().isEmpty()) {
                    deleteButton.setVisibility(View.INVISIBLE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                }

                // Returning false lets the edit text still handle the touch, so focus and cursor
                // placement work as usual.
                return false;
            }
        });

        // Delete 버튼
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text while the field is focused fires onTextChanged, which then
                // hides the clear button.
                searchText.setText("");
            }
        });

        // Search 버튼
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerSearch();
            }
        });

        // Enter 키 입력을 채워 주기 위해 (Enter 키 press 처리 용도)
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean triggered = false;

                // Only the Done and Search actions run a search. Returning false for any other
                // action lets the edit text apply its default action handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (listener != null) {
                        triggerSearch();
                        triggered = true;
                    }
                }

                return triggered;
            }
        });

        searchText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean triggered = false;

                // Covers Enter when it arrives as a key event rather than as an IME action. The
                // event is consumed only when a search actually ran.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    if (listener != null) {
                        triggerSearch();
                        triggered = true;
                    }
                }

                return triggered;
            }
        });
    }

    /**
     * Applies the same trimming as the query sent to the listener.
     */
    public String getText() {
        return searchText.getText().toString().trim();
    }

    public void setButtonImage(int resid) {
        searchButton.setImageResource(resid);
    }

    public void setGreenTheme(boolean isGreen) {
        greenTheme = isGreen;
    }

    /**
     * A null hint is ignored and the current hint is kept.
     */
    public void setHint(String hint) {
        if (hint != null) {
            searchText.setHint(hint);
        }
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * A null value is ignored. Any other value replaces the text and passes through the text
     * watcher above.
     */
    public void setText(String text) {
        if (text != null) {
            searchText.setText(text);
        }
    }

    public interface SearchListener {
        void onSearch(String query);
    }
}
