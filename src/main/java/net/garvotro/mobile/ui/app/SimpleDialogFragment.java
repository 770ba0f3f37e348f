/*
 * Renders a builder into the ui_kit_simple_dialog layout. showText hides any view whose text is
 * null, the item list is hidden when there are no items, and button and item clicks go back to the
 * builder's hooks. The builder is attached only by newInstance and kept in a plain field, not in
 * the fragment's arguments. A fragment recreated by the system therefore starts with a null
 * builder, and onCreateView dereferences it.
 */
package net.garvotro.mobile.ui.app;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.scic3.ciw.sess.R;

/**
 * Shows a SimpleDialog.Builder: each part the builder holds is laid out, the others are hidden.
 * The builder is read when the view is made, so it may still be filled in after newInstance.
 */
public class SimpleDialogFragment extends DialogFragment {
    private SimpleDialog.Builder builder;

    public static SimpleDialogFragment newInstance(SimpleDialog.Builder builder) {
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        fragment.builder = builder;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored without its builder is dismissed by its activity before it shows.
        if (builder != null) {
            // STYLE_NO_TITLE removes the platform title bar, because the layout has its own title
            // view.
            setStyle(STYLE_NO_TITLE, builder.style);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_kit_simple_dialog, container, false);
        // Each part is shown or hidden on its own. A dialog with only a message gets no title, no
        // buttons and no list.
        showText((TextView) view.findViewById(R.id.ui_kit_dialog_title), builder.title);
        showText((TextView) view.findViewById(R.id.ui_kit_dialog_message), builder.message);
        Button positive = (Button) view.findViewById(R.id.ui_kit_dialog_positive);
        Button negative = (Button) view.findViewById(R.id.ui_kit_dialog_negative);
        showText(positive, builder.positiveText);
        showText(negative, builder.negativeText);
        // Listeners are set even on buttons that showText hid; a gone button cannot receive
        // clicks.
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.onPositiveActionClicked(SimpleDialogFragment.this);
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.onNegativeActionClicked(SimpleDialogFragment.this);
            }
        });

        final ListView list = (ListView) view.findViewById(R.id.ui_kit_dialog_items);
        if (builder.items == null) {
            list.setVisibility(View.GONE);
        } else {
            list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, builder.items));
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // A negative index checks nothing, leaving the list unselected.
            if (builder.selectedIndex >= 0) {
                list.setItemChecked(builder.selectedIndex, true);
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Reports the old item's uncheck before the new check. With previous 2 and a
                    // tap on 4, the builder sees (2,false) then (4,true) and ends at 4. Tapping
                    // the already checked item 2 sends only (2,true).
                    int previous = builder.selectedIndex;
                    if (previous >= 0 && previous != position) {
                        builder.onSelectionChanged(previous, false);
                    }
                    builder.onSelectionChanged(position, true);
                }
            });
        }
        return view;
    }

    private void showText(TextView view, CharSequence text) {
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            // The builder's typeface applies to the title, the message and both buttons, but not
            // to the list items, which use the platform row layout.
            if (builder.typeface != null) {
                view.setTypeface(builder.typeface);
            }
        }
    }
}
