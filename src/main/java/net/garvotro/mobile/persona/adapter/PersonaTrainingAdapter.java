/*
 * List adapter over PsnMvo rows. getView reuses or inflates a row, toggles the status label by
 * status code, and fills the picture and five text fields. The list belongs to the caller:
 * setItems only swaps the reference, so the caller must call notifyDataSetChanged afterwards.
 */
package net.garvotro.mobile.persona.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.psn.trn.mvo.PsnMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;

/**
 * Rows of the persona training list, drawn like the home screen's training rows: picture, status
 * (shown for status "I" only), title, persona name, age, gender and description.
 */
public class PersonaTrainingAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Must not be null, because getCount calls size() on it directly.
     */
    private List<PsnMvo> items;

    public PersonaTrainingAdapter(Context context, List<PsnMvo> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<PsnMvo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered. A reused row gets every field and the
            // label's visibility set again, so no stale data carries over.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_persona_training, parent, false);
        }
        PsnMvo data = items.get(position);
        TextView stateTextView = (TextView) convertView.findViewById(R.id.persona_training_textview_state);
        // The constant-first equals handles a null status. Any code other than "I", null included,
        // hides the label.
        if ("I".equals(data.getTrnStuStsCd())) {
            stateTextView.setText(TextFormatter.emptyIfBlank(data.getTrnStuStsNm()));
            stateTextView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden label takes no space in the row.
            stateTextView.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(data.getTmnlImgUuid(), (ImageView) convertView.findViewById(R.id.persona_training_imageview_profile));
        ((TextView) convertView.findViewById(R.id.persona_training_textview_subject)).setText(data.getTrnNm());
        ((TextView) convertView.findViewById(R.id.persona_training_textview_name)).setText(data.getPsnNm());
        ((TextView) convertView.findViewById(R.id.persona_training_textview_age)).setText(data.getPsnAge());
        ((TextView) convertView.findViewById(R.id.persona_training_textview_gender)).setText(data.getPsnGenderNm());
        ((TextView) convertView.findViewById(R.id.persona_training_textview_description)).setText(data.getTrnDesc());
        return convertView;
    }
}
