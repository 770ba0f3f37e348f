/*
 * Maps board keys to English screen titles, guide keys to the activity class that shows each
 * guide, and course type codes to display names. All three are static HashMaps filled by
 * double-brace initialization, so each is an anonymous subclass. The final fields stop
 * reassignment but not put or remove. A key that is not present yields null from get.
 */
package net.garvotro.mobile.common;

import java.util.HashMap;
import java.util.Map;

import net.garvotro.mobile.activity.MyBoardBadgeGuideActivity;
import net.garvotro.mobile.activity.MyBoardPointGuideActivity;

/**
 * Myboard 용어, 타입별 화면명칭
 * (guideActivities) 각 화면별 가이드
 * (courseTypeLabels) 각 컨텐츠 교육과정 type 에 따른 이름
 */
public class BoardLabels {

    /**
     * 보드별 명칭 ex) 내 포인트 등
     */
    public static final Map<String, String> labels = new HashMap<String, String>() {{
        // All six To-do keys map to the same heading.
        put("DASHBOARD_TODO", "To-do");
        put("DASHBOARD_TODO_COURSE", "To-do");
        put("DASHBOARD_TODO_EXAM", "To-do");
        put("DASHBOARD_TODO_SURVEY", "To-do");
        put("DASHBOARD_TODO_COMPLETE", "To-do");
        put("DASHBOARD_TODO_PROGRESS", "To-do");
        put("DASHBOARD_CONTENT", "Content");

        put("COMMUNITY_ALL", "All Communities");
        put("COMMUNITY_MY", "My Communities");
        put("COMMUNITY_INVITED", "Invited Communities");
        put("COMMUNITY_MANAGEMENT", "Community Management");

        put("PERSONA", "Virtual Customer");
        put("CERTIFICATE", "Certification");

        put("REWARD_ALL", "Ongoing Events");
        put("REWARD_MY", "My Rewards");
        put("REWARD_CLOSED", "Closed Events");
        put("REWARD_REVIEW", "Winner's Review");
        put("LEVELUPQUEST", "Level-up Quest");

        put("QUIZ", "Quiz");
        put("POINT", "My Points");
        // The two guide keys also appear in guideActivities, so one key gives both the title and
        // the screen to open.
        put("ACTIVITY_POINT_GUIDE", "Point Acquisition Guide");
        put("BADGE", "Badge");
        put("ACTIVITY_BADGE_GUIDE", "Badge Guide");

        put("RANKING", "Ranking");
    }};

    /**
     * 보드별 가이드 활동
     */
    public static final Map<String, Class> guideActivities = new HashMap<String, Class>() {{
        put("ACTIVITY_POINT_GUIDE", MyBoardPointGuideActivity.class);
        put("ACTIVITY_BADGE_GUIDE", MyBoardBadgeGuideActivity.class);
    }};

    /**
     * 컨텐츠 종류
     */
    public static final Map<String, String> courseTypeLabels = new HashMap<String, String>() {{
        // PERSONA is also a key in labels, where it maps to the singular form; the two maps are
        // looked up separately.
        put("CRS", "To-do's");
        put("CNTS", "Contents");
        put("CMT", "Communities");
        put("CMT_P", "Community Posts");
        put("PERSONA", "Virtual Customers");
    }};
}
