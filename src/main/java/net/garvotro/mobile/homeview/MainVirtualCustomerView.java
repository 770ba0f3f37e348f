/*
 * Lists up to three persona training entries, each with a profile image, subject, persona details
 * and an in-progress badge. setDataList copies the list, and renderItems rebuilds the rows. Unlike
 * the content and course sections, an empty list leaves the view visible with no rows. Tapping a
 * row opens PersonaTrainingDetailActivity directly, with that training's name, id and status code.
 * The header button asks the fragment listener to switch with code 82.
 */
package net.garvotro.mobile.homeview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.ptl.psn.trn.mvo.PsnMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.fragment.MainHomeFragment.OnChangeFragmentListener;
import net.garvotro.mobile.persona.activity.PersonaTrainingDetailActivity;

public class MainVirtualCustomerView extends LinearLayout implements View.OnClickListener {
    private LinearLayout listLayout;

    /**
     * Copy owned by this view; setDataList clears and refills it before each render.
     */
    List<PsnMvo> dataList = new ArrayList<>();

    private OnChangeFragmentListener changeFragmentListener;

    public MainVirtualCustomerView(Context context) {
        this(context, null);
    }

    public MainVirtualCustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_main_virtual_customer, this);

        initView();
    }

    private void initView() {
        Button button = (Button) findViewById(R.id.view_main_virtual_customer_btn_link);
        listLayout = (LinearLayout) findViewById(R.id.view_main_virtual_customer_list);

        button.setOnClickListener(this);
    }

    private void renderItems() {
        // Removes previous rows, so repeated setDataList calls replace the rows rather than add to
        // them.
        listLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With five trainings, only the first three are drawn.
        int count = Math.min(dataList.size(), 3);
        for (int i = 0; i < count; ++i) {
            View itemView = inflater.inflate(R.layout.item_main_persona_training, listLayout, false);

            // Final so that the row's click listener keeps the item from this pass of the loop.
            final PsnMvo data = dataList.get(i);

            final Context context = getContext();
            ImageView imageView = (ImageView) itemView.findViewById(R.id.persona_training_imageview_profile);
            TextView stateTextView = (TextView) itemView.findViewById(R.id.persona_training_textview_state);
            TextView subjectTextView = (TextView) itemView.findViewById(R.id.persona_training_textview_subject);
            TextView nameTextView = (TextView) itemView.findViewById(R.id.persona_training_textview_name);
            TextView ageTextView = (TextView) itemView.findViewById(R.id.persona_training_textview_age);
            TextView genderTextView = (TextView) itemView.findViewById(R.id.persona_training_textview_gender);
            TextView descriptionTextView = (TextView) itemView.findViewById(R.id.persona_training_textview_description);

            // A null or empty status becomes empty, which never equals "I".
            String trnStuStsCd = TextUtils.isEmpty(data.getTrnStuStsCd()) ? "" : data.getTrnStuStsCd();
            String trnStuStsNm = TextFormatter.emptyIfBlank(data.getTrnStuStsNm());
            // Only status "I" shows the badge. Its text is the status name, or empty when the name
            // is blank.
            if ("I".equals(trnStuStsCd)) {
                stateTextView.setText(trnStuStsNm);
                stateTextView.setVisibility(VISIBLE);
            } else {
                stateTextView.setVisibility(GONE);
            }

            ImageLoader.loadImage(data.getTmnlImgUuid(), imageView);
            subjectTextView.setText(data.getTrnNm());
            nameTextView.setText(data.getPsnNm());
            ageTextView.setText(data.getPsnAge());
            genderTextView.setText(data.getPsnGenderNm());
            descriptionTextView.setText(data.getTrnDesc());

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the raw status code, which may be null, rather than the
                    // empty-string fallback used for the badge.
                    Intent intent = new Intent(context, PersonaTrainingDetailActivity.class);
                    intent.putExtra("trnNm", data.getTrnNm());
                    intent.putExtra("trnNid", data.getTrnNid());
                    intent.putExtra("trnStuStsCd", data.getTrnStuStsCd());
                    context.startActivity(intent);
                }
            });

            // The last drawn row loses its divider: with three rows only index 2 hides it, and a
            // single row hides its own.
            if (count - 1 == i) {
                itemView.findViewById(R.id.persona_training_underline).setVisibility(GONE);
            }

            listLayout.addView(itemView);
        }
    }

    /**
     * Called only by the header button, the one view given this listener; with no fragment
     * listener set, the tap does nothing.
     */
    @Override
    public void onClick(View view) {
        if (changeFragmentListener != null) {
            changeFragmentListener.onChangeFragment(82);
        }
    }

    public void setDataList(List<PsnMvo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);

        renderItems();
    }

    public void setOnChangeFragmentListener(OnChangeFragmentListener listener) {
        this.changeFragmentListener = listener;
    }
}
