// The app's map from layout to binding class, which the data-binding compiler writes in a real
// build; the runtime's DataBindingUtil loads it by name. A binding class is found by name, so
// each one is needed only once a screen that uses it is built.
package android.databinding;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final Map<String, String> BINDINGS = new HashMap<>();
    static {
        BINDINGS.put("layout_bottom_floating_next", "BottomFloatingNextBinding");
        BINDINGS.put("activity_chatbot_main", "ChatbotMainBinding");
        BINDINGS.put("item_course_detail_info", "CourseDetailInfoBinding");
        BINDINGS.put("item_custom_module", "CustomModuleBinding");
        BINDINGS.put("activity_level_up_quest_add", "LevelUpQuestAddBinding");
        BINDINGS.put("activity_level_up_quest_detail", "LevelUpQuestDetailBinding");
        BINDINGS.put("activity_levelup_quest_pre", "LevelUpQuestPreBinding");
        BINDINGS.put("item_levelup_quest_contents_layout", "LevelupQuestContentsLayoutBinding");
        BINDINGS.put("item_levelup_quest_question", "LevelupQuestQuestionBinding");
        BINDINGS.put("item_main_banner", "MainBannerBinding");
        BINDINGS.put("item_main_certificate", "MainCertificateBinding");
        BINDINGS.put("view_main_certificate_pager", "MainCertificatePagerBinding");
        BINDINGS.put("item_main_promotion", "MainPromotionBinding");
        BINDINGS.put("view_main_promotion", "MainPromotionPagerBinding");
        BINDINGS.put("item_onboard", "OnboardBinding");
        BINDINGS.put("item_renewal_course_detail_compl_standard", "RenewalCourseDetailComplStandardBinding");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String binding = BINDINGS.get(view.getResources().getResourceEntryName(layoutId));
        if (binding == null) {
            return null;
        }
        try {
            return (ViewDataBinding) Class.forName("net.garvotro.mobile.binding." + binding)
                    .getMethod("bind", View.class, DataBindingComponent.class).invoke(null, view, bindingComponent);
        } catch (InvocationTargetException e) {
            throw (RuntimeException) e.getCause();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
