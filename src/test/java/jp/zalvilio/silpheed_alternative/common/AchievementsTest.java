/*
 * These Robolectric tests drive the game through GameHarness helpers: startGame, frame,
 * viewWithText, awaitDialogWith and press. The first test seeds achievement flags in Db, then
 * checks the grid's labels, its text colours, its help dialogs and its Back button. The second
 * walks the start menu through start, cancel and the language list. It then checks that the chosen
 * language survives a fresh start.
 */
package jp.zalvilio.silpheed_alternative.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;

import jp.zalvilio.silpheed_alternative_full.GameHarness;
import jp.zalvilio.silpheed_alternative_full.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AchievementsTest extends GameHarness {

    @Test
    public void theGridShowsLabelledCellsTheirHelpAndBackReturns() throws Exception {
        startGame();
        for (int id = 0; id < 15; id++) {
            // Only number 3 is stored as attained. So only its cell should draw opaque and only
            // its help should show the body.
            Db.write(String.format("archivements%02d", id), id == 3 ? "ON" : "OFF", "OFF");
        }
        DialogCtrl.achievementShow();
        frame();
        assertNotNull(viewWithText("Achievements"));
        assertNotNull(viewWithText("Back"));
        ValueTable table = new ValueTable();
        for (int cell = 0; cell < 14; cell++) {
            // valueAt gives the achievement number at a grid position. Labels count from 1, so
            // number 3 reads "Achievement 4".
            int id = table.valueAt(cell);
            Button button = (Button) viewWithText("Achievement " + (id + 1));
            // Attained text is fully opaque black, 0xFF000000. The others use alpha 0x40, about a
            // quarter opaque.
            assertEquals(id == 3 ? 0xFF000000 : 0x40000000, button.getCurrentTextColor());
        }
        // The fifteenth cell keeps its place but doesn't show.
        assertNull(viewWithText("Achievement " + (table.valueAt(14) + 1)));

        // Cell "Achievement 4" is number 3, which is attained, so its help carries the body.
        // "Achievement 6" is number 5, so its help carries the not-attained text.
        viewWithText("Achievement 4").performClick();
        AlertDialog help = awaitDialogWith("How achievement 4 is attained.");
        assertTrue(texts(help).startsWith("Achievement 4\n"));
        press(help, AlertDialog.BUTTON_POSITIVE);
        viewWithText("Achievement 6").performClick();
        assertTrue(texts(awaitDialogWith("Not attained yet.")).startsWith("Achievement 6\n"));

        // Back removes the grid's title and its cells together.
        viewWithText("Back").performClick();
        assertNull(viewWithText("Achievements"));
        assertNull(viewWithText("Achievement 1"));
    }

    private AlertDialog startMenu() {
        return awaitDialogWith(activity.getString(R.string.game_start));
    }

    /**
     * The start menu's negative button opens the language list. After an item is picked, a new
     * start menu is expected, so the helper returns that menu.
     */
    private AlertDialog pickLanguage(AlertDialog menu, int item) {
        press(menu, AlertDialog.BUTTON_NEGATIVE);
        frame();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(menu, list);
        shadowOf(list).clickOnItem(item);
        frame();
        return startMenu();
    }

    @Test
    public void theStartMenuStartsCancelsAndSwitchesTheLanguageForGood() throws Exception {
        startGame();
        AlertDialog menu = startMenu();
        press(menu, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, DialogCtrl.getDialogPress());

        DialogCtrl.startMenuShow();
        menu = startMenu();
        // Back on the start menu shows it again as a new dialog instance, which assertNotSame
        // checks.
        menu.cancel();
        frame();
        assertNotSame(menu, startMenu());
        menu = startMenu();

        // Item 1 stores "ja". The menu, the achievement grid and the option screen then all use
        // Japanese strings.
        menu = pickLanguage(menu, 1);
        assertEquals("ja", Db.getLanguage());
        assertTrue(texts(menu).endsWith("ゲームスタート\n\n言語\n"));
        DialogCtrl.achievementShow();
        frame();
        assertNotNull(viewWithText("実績 1"));
        viewWithText("戻る").performClick();
        DialogCtrl.optionShow();
        frame();
        assertNotNull(viewWithText("オプション"));

        // The choice holds at the next start.
        endDownloaderThreads();
        // A second startGame builds a new activity, so the Japanese menu can only come from the
        // stored language.
        startGame();
        menu = startMenu();
        assertTrue(texts(menu).contains("ゲームスタート"));

        // Item 0 switches back to English and stores "en".
        menu = pickLanguage(menu, 0);
        assertEquals("en", Db.getLanguage());
        assertTrue(texts(menu).endsWith("Game start\n\nLanguage\n"));
    }
}
