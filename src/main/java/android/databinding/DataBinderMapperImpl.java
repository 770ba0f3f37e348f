// The app's map from layout to binding class, which the data-binding compiler writes in a real
// build; the runtime's DataBindingUtil loads it by name. (CourseDetailInfoBinding has no layout
// to map.)
package android.databinding;

import android.view.View;

import com.scic3.ciw.sess.R;

import net.garvotro.mobile.binding.BottomFloatingNextBinding;
import net.garvotro.mobile.binding.ChatbotMainBinding;
import net.garvotro.mobile.binding.CustomModuleBinding;
import net.garvotro.mobile.binding.LevelUpQuestAddBinding;
import net.garvotro.mobile.binding.LevelUpQuestDetailBinding;
import net.garvotro.mobile.binding.LevelUpQuestPreBinding;
import net.garvotro.mobile.binding.LevelupQuestContentsLayoutBinding;
import net.garvotro.mobile.binding.LevelupQuestQuestionBinding;
import net.garvotro.mobile.binding.MainBannerBinding;
import net.garvotro.mobile.binding.MainCertificateBinding;
import net.garvotro.mobile.binding.MainCertificatePagerBinding;
import net.garvotro.mobile.binding.MainPromotionBinding;
import net.garvotro.mobile.binding.MainPromotionPagerBinding;
import net.garvotro.mobile.binding.OnboardBinding;
import net.garvotro.mobile.binding.RenewalCourseDetailComplStandardBinding;

/**
 * Each case pairs a layout resource id with the binding class whose static bind attaches to a view
 * already inflated from that layout. Binding names do not always follow layout names:
 * item_main_promotion maps to MainPromotionBinding while view_main_promotion maps to
 * MainPromotionPagerBinding, so check the case rather than guessing from the layout name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Returns the binding for view when layoutId is one of the listed layouts, passing
     * bindingComponent through unchanged to that class's bind. The view should be the root
     * inflated from that same layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The ids are final constants of the app's R class, which is what lets them serve as case
        // labels.
        switch (layoutId) {
            case R.layout.layout_bottom_floating_next:
                return BottomFloatingNextBinding.bind(view, bindingComponent);
            case R.layout.activity_chatbot_main:
                return ChatbotMainBinding.bind(view, bindingComponent);
            case R.layout.item_custom_module:
                return CustomModuleBinding.bind(view, bindingComponent);
            case R.layout.activity_level_up_quest_add:
                return LevelUpQuestAddBinding.bind(view, bindingComponent);
            case R.layout.activity_level_up_quest_detail:
                return LevelUpQuestDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_levelup_quest_pre:
                return LevelUpQuestPreBinding.bind(view, bindingComponent);
            case R.layout.item_levelup_quest_contents_layout:
                return LevelupQuestContentsLayoutBinding.bind(view, bindingComponent);
            case R.layout.item_levelup_quest_question:
                return LevelupQuestQuestionBinding.bind(view, bindingComponent);
            case R.layout.item_main_banner:
                return MainBannerBinding.bind(view, bindingComponent);
            case R.layout.item_main_certificate:
                return MainCertificateBinding.bind(view, bindingComponent);
            case R.layout.view_main_certificate_pager:
                return MainCertificatePagerBinding.bind(view, bindingComponent);
            case R.layout.item_main_promotion:
                return MainPromotionBinding.bind(view, bindingComponent);
            case R.layout.view_main_promotion:
                return MainPromotionPagerBinding.bind(view, bindingComponent);
            case R.layout.item_onboard:
                return OnboardBinding.bind(view, bindingComponent);
            case R.layout.item_renewal_course_detail_compl_standard:
                return RenewalCourseDetailComplStandardBinding.bind(view, bindingComponent);
            // Any unlisted id, including layouts with no data-binding markup, gives null rather
            // than an exception, so callers must check the result.
            default:
                return null;
        }
    }
}
