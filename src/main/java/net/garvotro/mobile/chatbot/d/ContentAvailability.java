/*
 * Decides whether a content or menu type may be shown by mapping the type to a module code and
 * reading that code's boolean preference through PrefsUtil. Several types share one code, so a
 * single preference enables or disables a whole group of types. Null or empty types are
 * unavailable, and any type not listed falls through as available.
 */
package net.garvotro.mobile.chatbot.d;

import android.content.Context;

import net.garvotro.libedutto.config.PrefsUtil;

public class ContentAvailability
{
    public static boolean isAvailable(Context context, String type)
    {
        if (type == null || type.isEmpty())
        {
            return false;
        }

        // Matching is exact and case-sensitive; e.g. "QUIZ" reads QUZ01, but "quiz" matches no
        // case and returns true.
        switch (type)
        {
            case "CNTS_CMMT":
            case "CNTS_CLIP":
            case "DASHBOARD_CONTENT":
            case "CNTS":
                return PrefsUtil.getBoolean(context, "CNT01");

            case "QUIZ":
                return PrefsUtil.getBoolean(context, "QUZ01");

            case "ACTIVITY_POINT_GUIDE":
            case "POINT":
                return PrefsUtil.getBoolean(context, "PNT01");

            case "ACTIVITY_BADGE_GUIDE":
            case "BADGE":
                return PrefsUtil.getBoolean(context, "BAG01");
            case "RANKING":
                return PrefsUtil.getBoolean(context, "RAK01");

            case "COMMUNITY_MANAGEMENT":
            case "COMMUNITY_INVITED":
            case "COMMUNITY_ALL":
            case "COMMUNITY_MY":
            case "CMT_P_CMMT":
            case "CMT_P":
            case "CMT":
                return PrefsUtil.getBoolean(context, "CMT01");

            case "PERSONA":
                return PrefsUtil.getBoolean(context, "PSN01");


            case "CERTIFICATE":
                return PrefsUtil.getBoolean(context, "CRT01");


            case "REWARD_REVIEW":
            case "REWARD_CLOSED":
            case "REWARD_MY":
            case "REWARD_ALL":
                return PrefsUtil.getBoolean(context, "RWD01");

            case "LEVELUPQUEST":
                return PrefsUtil.getBoolean(context, "LUQ01");
        }
        // types without a module code are always available
        return true;
    }
}
