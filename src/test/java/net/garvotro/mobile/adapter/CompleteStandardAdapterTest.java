/*
 * Feeds CompleteStandardAdapter two items and asks for both rows, handing the first row back as
 * the convert view for the second.
 */
package net.garvotro.mobile.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.scic3.ciw.sess.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The completion-standard rows are bound through their data binding, and a recycled row keeps it. */
@RunWith(RobolectricTestRunner.class)
public class CompleteStandardAdapterTest {

    private static DispGrpActvtMvo item(String name) {
        DispGrpActvtMvo mvo = new DispGrpActvtMvo();
        mvo.setActvtImplNm(name);
        return mvo;
    }

    @Test
    public void recycledRowIsReboundToTheNewItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // Each item needs only a name, so item sets nothing else.
        CompleteStandardAdapter adapter = new CompleteStandardAdapter(activity, Arrays.asList(item("Quiz 1"), item("Survey 2")));

        View first = adapter.getView(0, null, parent);
        assertEquals("Quiz 1", ((TextView) first.findViewById(R.id.standard_tv_activity_title)).getText().toString());
        // Visibility is checked per position: GONE for position 0 here and VISIBLE for position 1,
        // the last of the two, below.
        assertEquals(View.GONE, first.findViewById(R.id.standard_bottom_padding).getVisibility());

        View recycled = adapter.getView(1, first, parent);
        // assertSame shows the convert view was reused rather than inflated anew, so the text and
        // visibility checks below prove that rebinding overwrote the first item's values.
        assertSame(first, recycled);
        assertEquals("Survey 2", ((TextView) recycled.findViewById(R.id.standard_tv_activity_title)).getText().toString());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.standard_bottom_padding).getVisibility());
    }
}
