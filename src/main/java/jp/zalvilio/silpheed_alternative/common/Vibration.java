/*
 * Static wrapper over the system Vibrator, with vibration enabled at start. init must run before
 * any method that vibrates, or that method throws a NullPointerException. high, mid and low
 * vibrate for 2000, 500 and 100 ms while enabled, and test vibrates for 500 ms whatever the flag
 * says.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.Context;
import android.os.Vibrator;

public class Vibration {
    private static Vibrator __vibrator          = null;
    private static boolean __vibrationEnable = true;

    Vibration() {
    }
    
	public static void disable() {
	    __vibrationEnable = false;
	}
	public static void enable() {
	    __vibrationEnable = true;
        }
    public static void high() {
        if (__vibrationEnable) {
	    	__vibrator.vibrate(2000);
        }
    }
    public static void init(Context context) {
        __vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
    public static void low() {
        if (__vibrationEnable) {
	    	__vibrator.vibrate(100);
        }
    }
    public static void mid() {
        if (__vibrationEnable) {
	    	__vibrator.vibrate(500);
        }
    }
    public static void test() {
    	__vibrator.vibrate(500);  //500ms振動させる
    }
}
