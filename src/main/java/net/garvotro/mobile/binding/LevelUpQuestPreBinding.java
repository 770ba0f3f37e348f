/*
 * Binds the level-up quest pre layout to one QuestImplMvo. setQuest() stores the quest and raises
 * flag bit 1, invalidateAll() sets the flags to 2, and both request a rebind. executeBindings()
 * then takes and clears the flags under the instance lock and, when bit 1 or 2 is set, writes the
 * quest's two names into text views and shows either the image container or the icon depending on
 * whether getRepImgFileUuid() is null. The 13 views from the id table are only exposed as fields.
 */
package net.garvotro.mobile.binding;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvotro.act.qst.imp.mvo.QuestImplMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.CommonTextView;
import net.garvotro.mobile.download.ActivityNavigationView;

public class LevelUpQuestPreBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 5 to 17; slots 0 to 4 (root, icon, image container, quest name, completion
     * name) have no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ActivityNavigationView activityNavigationView;
    public final AppBarLayout appbar;
    public final CommonTextView btnStart;
    public final RelativeLayout imageContainer;
    public final CommonTextView levelUpGuide;
    public final ImageView imageIcon;
    public final CommonTextView showCommittedQuestButton;
    public final ImageView levelupImage;
    public final ImageView ribbon;
    public final ImageView ribbonNo;
    public final CommonTextView period;
    public final CommonTextView point;
    public final CommonTextView questName;
    public final CommonTextView tutor;
    private final LinearLayout rootLayout;
    private final CommonTextView complStdName;
    public final Toolbar toolbar;
    public final CommonTextView esst;
    /**
     * Null until setQuest() is called; executeBindings() then leaves both names null and shows the
     * icon.
     */
    private QuestImplMvo quest;
    /**
     * The constructor's invalidateAll() replaces this -1 with 2 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public LevelUpQuestPreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.activityNavigationView = (ActivityNavigationView) bindings[17];
        this.appbar = (AppBarLayout) bindings[5];
        this.btnStart = (CommonTextView) bindings[11];
        this.imageContainer = (RelativeLayout) bindings[2];
        // The four views the binding writes to have their tags cleared, like the root.
        this.imageContainer.setTag(null);
        this.levelUpGuide = (CommonTextView) bindings[15];
        this.imageIcon = (ImageView) bindings[1];
        this.imageIcon.setTag(null);
        this.showCommittedQuestButton = (CommonTextView) bindings[16];
        this.levelupImage = (ImageView) bindings[7];
        this.ribbon = (ImageView) bindings[9];
        this.ribbonNo = (ImageView) bindings[10];
        this.period = (CommonTextView) bindings[13];
        this.point = (CommonTextView) bindings[14];
        this.questName = (CommonTextView) bindings[3];
        this.questName.setTag(null);
        this.tutor = (CommonTextView) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.complStdName = (CommonTextView) bindings[4];
        this.complStdName.setTag(null);
        this.toolbar = (Toolbar) bindings[6];
        this.esst = (CommonTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.levelup_quest_pre_iv_image, 7);
        sViewsWithIds.put(R.id.tv_level_up_quest_pre_esst, 8);
        sViewsWithIds.put(R.id.levelup_quest_pre_iv_ribbon, 9);
        sViewsWithIds.put(R.id.levelup_quest_pre_iv_ribbon_no, 10);
        sViewsWithIds.put(R.id.btn_levelup_start, 11);
        sViewsWithIds.put(R.id.levelup_quest_pre_tv_tutor, 12);
        sViewsWithIds.put(R.id.levelup_quest_pre_tv_period, 13);
        sViewsWithIds.put(R.id.levelup_quest_pre_tv_point, 14);
        sViewsWithIds.put(R.id.level_up_quest_pre_guide, 15);
        sViewsWithIds.put(R.id.levelup_quest_pre_btn_show_commited_qeust, 16);
        sViewsWithIds.put(R.id.activity_navigation_view, 17);
    }

    public static LevelUpQuestPreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_levelup_quest_pre_0".equals(view.getTag())) {
            return new LevelUpQuestPreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setQuest(QuestImplMvo quest) {
        // The field is written before the flag is raised, so the next executeBindings() reads the new quest.
        this.quest = quest;
        synchronized (this) {
            // ORing keeps a pending 2 from invalidateAll(); for example 2 | 1 gives 3, which still
            // passes the mask test.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The quest is read once into a local, so one pass uses a single value even if setQuest()
        // changes the field meanwhile.
        QuestImplMvo questImplMvo = this.quest;
        int imageContainerVisibility = 0;
        int imageIconVisibility = 0;
        String actvtImplNm = null;
        String actvtComplStdNm = null;
        // Mask 3 refreshes on either a quest change (1) or a rebind (2). Example: after
        // invalidateAll the flags are 2, and 2 & 3 = 2, so the views update.
        if ((dirtyFlags & 3) != 0) {
            String repImgFileUuid = null;
            // With a null quest, or a quest whose getters return null, the uuid stays null, so the
            // icon is shown and both names are set to null.
            if (questImplMvo != null) {
                actvtComplStdNm = questImplMvo.getActvtComplStdNm();
                actvtImplNm = questImplMvo.getActvtImplNm();
                repImgFileUuid = questImplMvo.getRepImgFileUuid();
            }
            boolean imageFileNull = repImgFileUuid == null;
            if (imageFileNull) {
                dirtyFlags |= 0x20 | 8;
            } else {
                dirtyFlags |= 0x10 | 4;
            }
            // Without a representative image the icon is shown instead of the image container
            imageIconVisibility = imageFileNull ? 0 : 8;
            // For any non-null uuid the icon gets 8 (View.GONE) and the container 0
            // (View.VISIBLE); both are written in the same pass, so one of the two is visible.
            imageContainerVisibility = imageFileNull ? 8 : 0;
        }
        // The same mask guards the writes, so with flags of 0 the views keep their current state.
        if ((3 & dirtyFlags) != 0) {
            this.imageContainer.setVisibility(imageContainerVisibility);
            this.imageIcon.setVisibility(imageIconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.questName, actvtImplNm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.complStdName, actvtComplStdNm);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 2 is enough, because executeBindings() tests the mask 3 and 2 falls
            // inside it.
            this.mDirtyFlags = 2;
        }
        // requestRebind() schedules the executeBindings() pass that reads the 2 set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // Any non-zero flag, from setQuest(), invalidateAll() or the initial -1, counts as
                // pending.
                return true;
            }
            return false;
        }
    }
}
