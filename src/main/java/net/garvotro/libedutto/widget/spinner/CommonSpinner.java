/*
 * A spinner that draws a fold/unfold arrow over its closed view and reports choices through its
 * own SelectionListener. Dropdown row clicks go to the adapter listener built in init, which calls
 * setSelection. The spinner's item-selected callback then tells the adapter which row to highlight
 * and forwards the position to the outside listener. performClick marks the arrow unfolded, and
 * regaining window focus afterwards flips it back to folded.
 */
package net.garvotro.libedutto.widget.spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Arrays;

public class CommonSpinner extends AppCompatSpinner {

    public interface SelectionListener {
        void onItemChosen(int position);
    }

    private final Context context;
    private SpinnerAdapter adapter;
    private FoldIconDrawable arrowDrawable;

    private boolean expanded;
    private SelectionListener listener;

    public CommonSpinner(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public CommonSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CommonSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        arrowDrawable = new FoldIconDrawable(getContext());
        // Dropdown row clicks arrive here instead of going through the spinner's own item-click
        // handling.
        adapter = new SpinnerAdapter(context, new SelectionListener() {
            @Override
            public void onItemChosen(int position) {
                setSelection(position);
                onDetachedFromWindow();
            }
        });
        setAdapter(adapter);

        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                // The spinner only fires this when the selection changes, so picking the current
                // row again does not reach the outside listener.
                adapter.setSelectedPosition(pos);
                if (listener != null)
                    listener.onItemChosen(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * When allText is given it takes position 0 and shifts the rest. Items A and B with "All"
     * become All 0, A 1, B 2, and these are the positions the listener receives.
     */
    public void setItems(String[] items, String allText) {
        ArrayList<String> stringList = new ArrayList<>(Arrays.asList(items));
        ArrayList<String> strings = new ArrayList<>();
        if (allText != null)
            strings.add(allText);
        strings.addAll(stringList);
        adapter.setItems(strings);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawable has no bounds set; it places itself from the canvas size on each draw.
        if (arrowDrawable != null)
            arrowDrawable.draw(canvas);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus returning to the window after performClick is taken as the dropdown having closed.
        if (expanded && hasWindowFocus) {
            arrowDrawable.setState(FoldIconDrawable.STATE_FOLDED);
            requestLayout();
        }
    }

    @Override
    public boolean performClick() {
        arrowDrawable.setState(FoldIconDrawable.STATE_UNFOLDED);
        expanded = true;
        requestLayout();
        return super.performClick();
    }


    public void setCount(int count) {
        // Works only after getView has built the closed view, which carries a ViewHolder tag;
        // otherwise the call is ignored. The next rebind hides the count again.
        if (getChildAt(0) == null || !(getChildAt(0).getTag() instanceof SpinnerAdapter.ViewHolder))
            return;
        SpinnerAdapter.ViewHolder tag = (SpinnerAdapter.ViewHolder) getChildAt(0).getTag();
        tag.setCount(count);
    }

    public void setData(ArrayList<String> strings) {
        adapter.setItems(strings);
    }

    public void setData(String[] items) {
        ArrayList<String> stringList = new ArrayList<>();
        // Null or empty input keeps the current items, whereas setData with a null list clears
        // them.
        if (items == null || items.length <= 0)
            return;
        for (String item : items) {
            stringList.add(item);
        }
        adapter.setItems(stringList);
    }

    /**
     * The same icon is then shown folded and unfolded, and the closed view's title is hidden on
     * its next bind.
     */
    public void setIconDrawable(int iconResId) {
        arrowDrawable.setIconResId(iconResId);
        adapter.enableTextHiding();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

}
