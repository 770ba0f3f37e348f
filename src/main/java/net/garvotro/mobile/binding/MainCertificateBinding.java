/*
 * Binds a dashboard certificate item to a DashboardCertificateMvo. setCertificate() stores the
 * object and sets dirty bit 1, and markDirty() sets bit 2 for a full rebind. executeBindings()
 * takes the flags under the lock and zeroes them; when either bit is set, it copies getCrtfsNm()
 * and getLvNm() into the two private text views. The progress group, bar, module view and other
 * texts are exposed as final fields and are not touched by the pass. A null certificate leaves
 * both strings null, so both texts are then set to null.
 */
package net.garvotro.mobile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.garvotro.ptl.lms.crt.mvo.DashboardCertificateMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonTextView;
import net.garvotro.mobile.download.CustomViewModule;

/**
 * Binding for a dashboard certificate item. It is the only one here with a variable, certificate,
 * whose name and level texts are written in executeBindings().
 */
public class MainCertificateBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots start at 3 because slots 1 and 2 hold the name and level texts. Those two are not
        // in this id table; mapBindings() finds them through their tags.
        sViewsWithIds.put(R.id.main_certicate_item, 3);
        sViewsWithIds.put(R.id.cerificate_progress_group, 4);
        sViewsWithIds.put(R.id.tv_progress_certificate, 5);
        sViewsWithIds.put(R.id.pb_certi_item, 6);
        sViewsWithIds.put(R.id.tv_certi_module, 7);
        sViewsWithIds.put(R.id.main_certicate_module, 8);
    }
    public final LinearLayout progressGroup;
    public final LinearLayout certificateItem;
    public final CustomViewModule certificateModule;
    private final LinearLayout rootLayout;
    private final CommonTextView certificateName;
    private final CommonTextView levelName;
    public final ProgressBar progressBar;
    public final CommonTextView moduleTitle;
    public final CommonTextView progressText;
    private DashboardCertificateMvo certificate;
    private long mDirtyFlags = -1L;

    public MainCertificateBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Nine slots in all: the root at 0, the two bound texts at 1 and 2, and the six ids at 3
        // to 8.
        final Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.progressGroup = (LinearLayout) bindings[4];
        this.certificateItem = (LinearLayout) bindings[3];
        this.certificateModule = (CustomViewModule) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.certificateName = (CommonTextView) bindings[1];
        // The tags on the two bound texts are cleared once mapBindings() has used them to find the
        // views.
        this.certificateName.setTag(null);
        this.levelName = (CommonTextView) bindings[2];
        this.levelName.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.moduleTitle = (CommonTextView) bindings[7];
        this.progressText = (CommonTextView) bindings[5];
        setRootTag(view);
        markDirty();
    }
    public void markDirty() {
        synchronized (this) {
            // Bit 1 is the certificate variable and bit 2 is the full rebind. The mask 3 in executeBindings()
            // covers both, so the initial pass also writes both texts.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    public static MainCertificateBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/item_main_certificate_0".equals(view.getTag())) {
            return new MainCertificateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String certificateCertificateString = null;
        java.lang.String certificateLvNmString = null;
        // The field is read once into a local, so both getters below use the same object even if
        // setCertificate() runs meanwhile.
        com.garvotro.ptl.lms.crt.mvo.DashboardCertificateMvo certificate = this.certificate;

        // Worked case: after setCertificate() alone the flags are 1, and 1 & 3 = 1, so the strings
        // are fetched. With flags 0, neither block runs and the texts keep their last values.
        if ((dirtyFlags & 3L) != 0) {
                if (certificate != null) {
                    certificateCertificateString = certificate.getCrtfsNm();
                    certificateLvNmString = certificate.getLvNm();
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            // Both texts are written in the same pass, so a certificate change never updates one
            // without the other.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.certificateName, certificateCertificateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelName, certificateLvNmString);
        }
    }
    /**
     * The field is assigned before its dirty bit is set, so the next executeBindings() pass reads the new
     * object.
     */
    public void setCertificate(DashboardCertificateMvo Certificate) {
        this.certificate = Certificate;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged(1) passes the variable's id, 1, and requestRebind() then asks for a rebind pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
