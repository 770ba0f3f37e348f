package net.garvotro.libedutto.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 키보드 제어를 위한 유틸리티.
 */
public class KeyboardUtils {
	
	/**
	 * 하드웨어 키가 있으면 시스템 바를 숨긴 몰입 모드로 전환한다.
	 * @param activity 액티비티.
	 */
	@SuppressLint("NewApi")
	public static void setImmersiveMode(Activity activity){
		// Only devices reporting a hardware Back or Home key switch to immersive mode; other
		// devices are left unchanged.
		if (hasHardwareKeys(activity)) {
			
			// With IMMERSIVE_STICKY, a swipe shows the bars only briefly and then hides them
			// again.
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE 
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION 
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY 
							| View.SYSTEM_UI_FLAG_FULLSCREEN;
			
			activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		}
	}
	
	/**
	 * 키보드를 숨긴다.
	 * @param context 컨텍스트.
	 * @param view 소프트 입력창의 Window Token을 지닌 뷰.
	 */
	public static void hideKeyboard(Context context, View view){
		if (context != null && view != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	    	// A view that is not attached has a null window token, and then nothing is hidden.
	    	imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	/**
	 * 키보드를 보여준다.
	 * @param context 컨텍스트.
	 * @param editText 키보드를 보여줄 입력창.
	 */
	public static void showKeyboard(final Context context, final EditText editText){
		// The 100 ms delay gives the EditText time to attach and take focus; showing the keyboard
		// right away can be ignored. This must be called on a thread that has a Looper.
		new Handler().postDelayed(new Runnable() {
        	@Override
        	public void run() {
        		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        	}
        },100);
	}
	
	/**
	 * 하드웨어 키 장착 여부를 반환한다.
	 * @param context 컨텍스트.
	 * @return 하드웨어 키 장착 여부.
	 */
	public static boolean hasHardwareKeys(Context context) {
	    // A hardware key is assumed if either Back or Home exists.
	    boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
	    boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
	    return hasBackKey || hasHomeKey;
	}
}
