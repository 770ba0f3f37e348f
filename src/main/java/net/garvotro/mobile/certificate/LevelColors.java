/*
 * Maps a level id to a color int for display. Null and any unknown id get the same dark default
 * color, and LV001 and LV005 share one color.
 */
package net.garvotro.mobile.certificate;

import android.graphics.Color;

public class LevelColors {
    public static int levelColor(String levelId){
        int color;
        if (levelId == null){
            color = Color.parseColor("#2e3039");
        }else{
            // A switch on a String compares with equals, so the ids must match exactly, including
            // case.
            switch (levelId){
                case "LV001":color = Color.parseColor("#D3AB64");break;
                case "LV002":color = Color.parseColor("#B3B8BB");break;
                case "LV003":color = Color.parseColor("#8EADE0");break;
                case "LV004":color = Color.parseColor("#F7BD43");break;
                case "LV005":color = Color.parseColor("#D3AB64");break;
                default:color = Color.parseColor("#2e3039");
            }
        }
        return color;
    }
}
