/*
 * Data binding class for the course detail info layout: the constructor looks up the root and 19
 * id-tagged views, among them text views, progress bars, a refresh icon and status layouts, and
 * exposes them as final fields for other code to fill. No variables are bound, so the flags only
 * mark a requested rebind: invalidateAll() sets them, executeBindings() clears them and
 * hasPendingBindings() reads them, each while holding the instance lock.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonTextView;

public class CourseDetailInfoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings(); the number given to an id in the static block is the
     * index its view takes in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View myStatusBar;
    public final View myStatusDivider;
    public final LinearLayout myStatusLayout;
    public final RelativeLayout myStatusProgressLayout;
    public final LinearLayout standardPointLayout;
    public final ImageView myStatusRefresh;
    public final ProgressBar myStatusProgress;
    public final ProgressBar standardProgress;
    public final CommonTextView completeText;
    public final CommonTextView dtmgText;
    public final CommonTextView explanationText;
    public final CommonTextView myPointText;
    public final CommonTextView myStatusStandardText;
    public final CommonTextView periodText;
    public final CommonTextView standardText;
    public final CommonTextView standardTypeText;
    public final CommonTextView standardTypeRequiredText;
    public final CommonTextView titleText;
    public final CommonTextView totalStudentCntText;
    /**
     * Root of the layout, taken from slot 0, which no id in the static table uses.
     */
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings() is true until the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public CourseDetailInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 20 is one more than the highest slot, 19, so the array holds the root plus every table
        // entry.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Fields are filled by slot, not in declaration order: myStatusBar reads slot 14 because
        // course_info_bar_my_status is put at 14 below. Each cast must match the view type in the
        // layout or it throws ClassCastException.
        this.myStatusBar = (View) bindings[14];
        this.myStatusDivider = (View) bindings[9];
        this.myStatusLayout = (LinearLayout) bindings[6];
        this.myStatusProgressLayout = (RelativeLayout) bindings[12];
        this.standardPointLayout = (LinearLayout) bindings[16];
        this.myStatusRefresh = (ImageView) bindings[11];
        this.myStatusProgress = (ProgressBar) bindings[13];
        this.standardProgress = (ProgressBar) bindings[18];
        this.completeText = (CommonTextView) bindings[7];
        this.dtmgText = (CommonTextView) bindings[5];
        this.explanationText = (CommonTextView) bindings[4];
        this.myPointText = (CommonTextView) bindings[8];
        this.myStatusStandardText = (CommonTextView) bindings[10];
        this.periodText = (CommonTextView) bindings[3];
        this.standardText = (CommonTextView) bindings[17];
        this.standardTypeText = (CommonTextView) bindings[15];
        this.standardTypeRequiredText = (CommonTextView) bindings[19];
        this.titleText = (CommonTextView) bindings[2];
        this.totalStudentCntText = (CommonTextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag held the layout tag checked by bind(); it is cleared here and
        // setRootTag() then records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Renumbering an entry here requires the matching index in the constructor to change with
        // it, or a field gets the wrong view.
        sViewsWithIds.put(R.id.course_info_tv_total_student_cnt, 1);
        sViewsWithIds.put(R.id.course_info_tv_title, 2);
        sViewsWithIds.put(R.id.course_info_tv_period, 3);
        sViewsWithIds.put(R.id.course_info_tv_explanation, 4);
        sViewsWithIds.put(R.id.course_info_tv_dtmg, 5);
        sViewsWithIds.put(R.id.course_info_layout_my_status, 6);
        sViewsWithIds.put(R.id.course_info_tv_complete, 7);
        sViewsWithIds.put(R.id.course_info_tv_my_point, 8);
        sViewsWithIds.put(R.id.course_info_divider_my_status, 9);
        sViewsWithIds.put(R.id.course_info_tv_my_status_standard, 10);
        sViewsWithIds.put(R.id.course_info_my_status_refresh, 11);
        sViewsWithIds.put(R.id.course_info_layout_my_status_progress, 12);
        sViewsWithIds.put(R.id.course_info_progress_my_status, 13);
        sViewsWithIds.put(R.id.course_info_bar_my_status, 14);
        sViewsWithIds.put(R.id.course_info_tv_standard_type, 15);
        sViewsWithIds.put(R.id.course_info_layout_standard_point, 16);
        sViewsWithIds.put(R.id.course_info_tv_standard, 17);
        sViewsWithIds.put(R.id.course_info_progress_standard, 18);
        sViewsWithIds.put(R.id.course_info_tv_standard_type_required, 19);
    }

    public static CourseDetailInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag string is accepted; a null or other tag throws
        // RuntimeException with the tag in its message.
        if ("layout/item_course_detail_info_0".equals(view.getTag())) {
            return new CourseDetailInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            // With no bound variables, executeBindings() only clears the flags.
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks pending work; requestRebind() then schedules
            // executeBindings(), which sets the flags back to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock the writers use means this check sees the latest value set
        // by invalidateAll() or executeBindings().
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
