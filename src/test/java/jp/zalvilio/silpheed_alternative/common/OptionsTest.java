/*
 * These Robolectric tests cover the option screen and Db's stored settings. They check that the
 * screen shows stored values and that Back stores the edits across a restart. They check that the
 * screen mode list sets both Db and the renderer's fitting type, and that the debug boxes act in a
 * debuggable build. They also check that every Db setter is read back by its getter, and that
 * weapons read as defaults once their rows are gone. Most tests start on a stereo model with
 * multitouch reported, the setup under which the 3D and pad controls are checked.
 */
package jp.zalvilio.silpheed_alternative.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jp.zalvilio.silpheed_alternative_full.GameHarness;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

public class OptionsTest extends GameHarness {

    private void startOnStereoMultiTouchDevice() throws Exception {
        // SBM003SH is one of the two models that isStereoSupported accepts.
        ShadowBuild.setModel("SBM003SH");
        // Both the model and the touch feature must be set before startGame, since onCreate builds
        // the screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
        startGame();
    }

    private static void openOptions() {
        DialogCtrl.optionShow();
        frame();
    }

    private CompoundButton control(String label) {
        return (CompoundButton) viewWithText(label);
    }

    @Test
    public void theScreenShowsTheSavedValuesAndBackStoresTheChanges() throws Exception {
        startOnStereoMultiTouchDevice();
        // Values are written straight to Db before opening, so the screen must show them rather
        // than defaults.
        Db.setBgmVol(40);
        Db.setSeVol(30);
        Db.setVoiceVol(20);
        Db.setSensor(1);
        Db.setViberation(true);
        Db.set3D(false);
        Db.setReverse(false);
        Db.setUseSensor(true);
        Db.setExpertMode(false);
        openOptions();
        assertEquals(40, DialogCtrl.__bgmBer.getProgress());
        assertEquals(30, DialogCtrl.__seBer.getProgress());
        assertEquals(20, DialogCtrl.__voiceBer.getProgress());
        assertEquals(1, DialogCtrl.__sensorSensitive.getProgress());
        // Each label embeds its value as "( n ) ", with a trailing space.
        assertNotNull(viewWithText("BGM volume ( 40 ) "));
        assertNotNull(viewWithText("SE volume ( 30 ) "));
        assertNotNull(viewWithText("Voice volume ( 20 ) "));
        assertNotNull(viewWithText("Sensor sensitivity ( 1 ) "));
        assertTrue(control("Vibration").isChecked());
        assertFalse(control("3D").isChecked());
        assertFalse(control("Reverse pad").isChecked());
        assertFalse(control("Expert mode").isChecked());
        // Sensor and Virtual pad are a radio pair, so exactly one of them is checked.
        assertTrue(control("Sensor").isChecked());
        assertFalse(control("Virtual pad").isChecked());

        // Moving a bar updates its label at once, but nothing is stored until Back.
        DialogCtrl.__bgmBer.setProgress(60);
        DialogCtrl.__sensorSensitive.setProgress(3);
        assertNotNull(viewWithText("BGM volume ( 60 ) "));
        assertNotNull(viewWithText("Sensor sensitivity ( 3 ) "));
        control("Vibration").performClick();
        control("3D").performClick();
        control("Reverse pad").performClick();
        control("Expert mode").performClick();
        // Picking Virtual pad disables the sensitivity bar through InputModeListener.
        control("Virtual pad").performClick();
        assertFalse(DialogCtrl.__sensorSensitive.isEnabled());
        // Back stores the edits. The untouched SE and voice volumes keep 30 and 20.
        viewWithText("Back").performClick();

        assertNull(viewWithText("Options"));
        assertEquals(60, Db.getBgmVol());
        assertEquals(30, Db.getSeVol());
        assertEquals(20, Db.getVoiceVol());
        assertEquals(3, Db.getSensor());
        assertFalse(Db.getViberation());
        assertTrue(Db.get3D());
        assertTrue(Db.getReverse());
        assertTrue(Db.getExpertMode());
        assertFalse(Db.getUseSensor());

        // A new start shows them again.
        endDownloaderThreads();
        // A fresh start reads the stored values again: Virtual pad is now checked and the bar is
        // still disabled.
        startOnStereoMultiTouchDevice();
        openOptions();
        assertEquals(60, DialogCtrl.__bgmBer.getProgress());
        assertEquals(3, DialogCtrl.__sensorSensitive.getProgress());
        assertFalse(control("Vibration").isChecked());
        assertTrue(control("3D").isChecked());
        assertTrue(control("Reverse pad").isChecked());
        assertTrue(control("Expert mode").isChecked());
        assertTrue(control("Virtual pad").isChecked());
        assertFalse(DialogCtrl.__sensorSensitive.isEnabled());
    }

    @Test
    public void theScreenModeListSetsTheModeAndTheFittingType() throws Exception {
        // The display is set before start because onCreate passes the display metrics to AppUtil.
        RuntimeEnvironment.setQualifiers("w1000dp-h600dp");
        startOnStereoMultiTouchDevice();
        openOptions();
        long now = SystemClock.uptimeMillis();
        // The list opens on a touch-down on the Screen mode control, not on a click.
        viewWithText("Screen mode").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 stores mode 2 and sets fittingType to 2 at once, without a restart.
        shadowOf(list).clickOnItem(2);
        assertEquals(2, Db.getScreenMode());
        assertEquals(2, SilpheedAlternativeRenderer.fittingType);
        shadowOf(list).clickOnItem(0);
        assertEquals(0, Db.getScreenMode());
        assertEquals(0, SilpheedAlternativeRenderer.fittingType);
    }

    @Test
    public void inADebuggableBuildTheDebugBoxesClearTheStagesAndSetThePoints() throws Exception {
        // The debuggable flag must be set on the app's info before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        startOnStereoMultiTouchDevice();
        // Stages 0 to 6 are stored as not cleared, so their reading true afterwards can only come
        // from the box.
        for (int stage = 0; stage < 7; stage++) {
            Db.write("stage" + stage + "_clear", "OFF", "OFF");
        }
        Db.setPoint(0);
        openOptions();
        CheckBox allOpen = (CheckBox) control("Open all stages (debug)");
        CheckBox points = (CheckBox) control("Set 500000 points (debug)");
        assertTrue(allOpen.isEnabled());
        allOpen.performClick();
        points.performClick();
        for (int stage = 0; stage < 7; stage++) {
            assertTrue(Db.getStageClear(stage));
        }
        assertEquals(500000, Db.getPoint());
    }

    @Test
    public void everySetterIsReadBackByItsGetter() throws Exception {
        startGame();
        // Two rounds with different values mean that a getter returning a constant fails in at
        // least one round.
        for (int round = 1; round <= 2; round++) {
            boolean flag = round == 1;
            String text = round == 1 ? "en" : "ja";
            // Setters are found by reflection over Db's public methods, so a new setter is tested
            // without editing this test.
            for (Method set : Db.class.getMethods()) {
                if (!set.getName().startsWith("set")) {
                    continue;
                }
                String name = set.getName().substring(3);
                Class<?>[] types = set.getParameterTypes();
                Object value;
                Object read;
                if (types.length == 2) {
                    // An indexed setter's value is a long, an int or text. Its index is 12 - round
                    // * 9, which gives 3 in round 1 and -6 in round 2.
                    value = types[1] == long.class ? (Object) (long) round : types[1] == int.class ? (Object) round : text;
                    set.invoke(null, 12 - round * 9, value);
                    read = Db.class.getMethod("get" + name, int.class).invoke(null, 12 - round * 9);
                } else if (types[0] == boolean.class) {
                    value = flag;
                    set.invoke(null, value);
                    read = Db.class.getMethod("get" + name).invoke(null);
                } else if (types[0] == String.class) {
                    value = text;
                    set.invoke(null, value);
                    read = Db.class.getMethod("get" + name).invoke(null);
                } else if (getter(name, int.class) != null && getter(name, int.class).getReturnType() == boolean.class) {
                    // A mark such as a cleared stage: set for this number.
                    value = true;
                    // Round 1 marks number 11 and round 2 marks number 12.
                    set.invoke(null, 10 + round);
                    read = Db.class.getMethod("get" + name, int.class).invoke(null, 10 + round);
                } else {
                    // The remaining setters take one int, set to 1 and then 2.
                    value = round;
                    set.invoke(null, value);
                    read = Db.class.getMethod("get" + name).invoke(null);
                }
                // The setter's name is the assertion message, so a failure names the setting.
                assertEquals(set.getName(), value, read);
            }
        }
        // The rounds leave the language at "ja" and the screen mode at 2, so both are put back to
        // English and 0.
        Db.setLanguage("en");
        Db.setScreenMode(0);
    }

    @Test
    public void weaponsNeverSavedReadAsTheirDefaults() throws Exception {
        startGame();
        // The private __db helper is reached by reflection so the weapon rows can be deleted
        // directly.
        Field helper = Db.class.getDeclaredField("__db");
        helper.setAccessible(true);
        ((SQLiteOpenHelper) helper.get(null)).getWritableDatabase()
                .delete("settings", "key IN (?, ?)", new String[] {"main_weapon", "sub_weapon"});
        // With the rows deleted, the getters return these named defaults.
        assertEquals("I_MS_HAWK", Db.getMainWeapon());
        assertEquals("I_BG_TOPAZ", Db.getSubWeapon());
    }

    /**
     * Returns null instead of throwing when Db has no such getter, so the branch test in
     * everySetterIsReadBackByItsGetter can probe.
     */
    private static Method getter(String name, Class<?>... types) {
        try {
            return Db.class.getMethod("get" + name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
