/*
 * Builds the clip form in code: a title field, a range text, sliders for the first and last page,
 * and Save and Cancel buttons, all sized to the content's chapter count. reload resets the form to
 * the current position from PlayerControls. Any slider change calls updateControls, which rewrites
 * the range text and enables Save only when the last page is not before the first. Save posts the
 * content's params with the title and one-based pages, then on success shows a toast and leaves
 * through the activity's back handling.
 */
package net.garvotro.libedutto.viewer.epub.view.player;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.viewer.epub.data.ContentInfo;
import net.garvotro.mobile.ui.widget.ToastHelper;

/**
 * The clip maker: a title and the first and last page of the part to keep, starting at the page
 * being read. Save stores the clip in the library and closes the maker; Cancel only closes it.
 */
public class NewClipControls extends PlayerControls {

    private final LinearLayout contentView;
    private final EditText titleEdit;
    private final SeekBar startSlider;
    private final SeekBar endSlider;
    private final TextView rangeText;
    private final Button saveButton;

    public NewClipControls(final BaseActivity activity, ContentInfo content) {
        super(activity, content);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        titleEdit = new EditText(activity);
        titleEdit.setHint(R.string.screens_clip_title_hint);
        contentView.addView(titleEdit);
        rangeText = new TextView(activity);
        contentView.addView(rangeText);
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on user drags and on setProgress calls that change a slider's value.
                updateControls();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startSlider = new SeekBar(activity);
        endSlider = new SeekBar(activity);
        // Sliders run from 0 to chapters - 1, e.g. 12 chapters give 0..11; with no chapters the
        // max is held at 0 rather than -1.
        startSlider.setMax(Math.max(content.getChapterCount() - 1, 0));
        endSlider.setMax(Math.max(content.getChapterCount() - 1, 0));
        startSlider.setOnSeekBarChangeListener(rangeListener);
        endSlider.setOnSeekBarChangeListener(rangeListener);
        contentView.addView(startSlider);
        contentView.addView(endSlider);
        saveButton = new Button(activity);
        saveButton.setText(R.string.screens_clip_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        contentView.addView(saveButton);
        Button cancelButton = new Button(activity);
        cancelButton.setText(R.string.common_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stores nothing and leaves through the same back handling that a saved
                // clip uses.
                activity.onBackPressed();
            }
        });
        contentView.addView(cancelButton);
    }

    public View getContentView() {
        return contentView;
    }

    /** Starts a new clip on the current page. */
    public void reload() {
        titleEdit.setText("");
        // position is the zero-based page kept by PlayerControls, so both ends start on the
        // current page, making a one-page clip.
        startSlider.setProgress(position);
        endSlider.setProgress(position);
    }

    /** Shows the chosen pages; a clip needs a title and a last page not before its first. */
    public void updateControls() {
        // Pages are shown one-based, e.g. progress 0 and 4 with 12 chapters give "1 - 5 / 12".
        rangeText.setText((startSlider.getProgress() + 1) + " - " + (endSlider.getProgress() + 1) + " / " + content.getChapterCount());
        // Equal ends are allowed, which gives a one-page clip.
        saveButton.setEnabled(endSlider.getProgress() >= startSlider.getProgress());
    }

    private void save() {
        String title = titleEdit.getText().toString().trim();
        // An empty or blank title is refused before any request, and the hint text is shown as the
        // notice.
        if (title.isEmpty()) {
            activity.showNotice(activity.getString(R.string.screens_clip_title_hint));
            return;
        }
        ApiRequest request = content.toParams();
        request.putString("clipTitle", title);
        // Slider values are zero-based and the request carries one-based pages, e.g. progress 2
        // sends "3".
        request.putString("strLocFgr", String.valueOf(startSlider.getProgress() + 1));
        request.putString("endLocFgr", String.valueOf(endSlider.getProgress() + 1));
        // With a null type the success data is the answer's message or data, which this callback
        // ignores; a failure shows the server's message.
        new ApiClient(activity).post("/cms/biz/ctm/CntsMob01/insertCmsCntsClip.mob", request, null, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object data, String code) {
                ToastHelper.makeText(activity, activity.getString(R.string.screens_clip_saved), Toast.LENGTH_SHORT).show();
                activity.onBackPressed();
            }

            @Override
            public void onFailure(String message, String code) {
                activity.showNotice(message);
            }
        });
    }

    /** The clip maker has no overlay to hide; its controls stay on screen. */
    @Override
    public void toggleOsd() {
    }
}
