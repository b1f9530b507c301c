/*
 * Robolectric tests of MainActivity, the game screen of the Android UI, where letters come from
 * the phone's keyboard through an EditText instead of on-screen keys. Each game is opened through
 * the category menu after the UI type is set to Settings.UI_ANDROID and the word length is fixed.
 * The tests check the first-start welcome dialog, typed letters and refused signs, hints, the
 * options menu and the online search for the last solved word.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends Host {

    /**
     * The UI type is set before the menu is opened, since pick asserts that the menu starts
     * MainActivity.
     */
    MainActivity game(int category, int letters) {
        length(letters);
        new Settings(context).setUiType(Settings.UI_ANDROID);
        return pick(MainActivity.class, category).get();
    }

    static Menu options(MainActivity game) {
        // The test fills a RoboMenu itself through both callbacks, so item visibility and titles
        // can be read as the current game sets them.
        Menu menu = new RoboMenu(game);
        game.onCreateOptionsMenu(menu);
        game.onPrepareOptionsMenu(menu);
        return menu;
    }

    @Test
    public void welcomeDialogShowsOnTheFirstStartOnly() {
        MainActivity game = game(DEX98, 6);
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(welcome.isShowing());
        assertEquals(game.getString(R.string.bine_ai_venit), shadowOf(welcome).getTitle());
        // The first start stores firstRun as false, so a second game from the menu shows no new
        // dialog.
        assertFalse(new Settings(context).getBoolean("firstRun", true));

        int shown = ShadowDialog.getShownDialogs().size();
        pick(MainActivity.class, DEX98);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void typedLettersPlayLikeKeysAndSignsAreRefused() {
        MainActivity game = game(DEX98, 6);
        ShadowSoundPool sounds = sounds(game);
        TextView wrong = (TextView) game.findViewById(R.id.textViewLitereSpuse);
        assertEquals(game.getString(R.string.nu_sunt_litere_incorecte), wrong.getContentDescription());
        InputMethodManager keyboard = (InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping the word moves focus to the EditText and shows the soft keyboard.
        click(game, R.id.textView);
        assertTrue(game.findViewById(R.id.editText).hasFocus());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // Typed lower-case letters play like keys: s reveals Ș, and A reveals A and Ă.
        type(game, "sA");
        assertEquals("Ș__A_Ă", text(game, R.id.textView));
        type(game, "b");
        assertEquals(5, level(game));
        assertEquals(game.getString(R.string.hang_level_5), ((android.widget.ImageView) game.findViewById(R.id.imageView)).getContentDescription());
        assertEquals("B", wrong.getText().toString());
        // The missed letters' description spells them out for screen readers.
        assertEquals("Literele incorecte sunt: B", wrong.getContentDescription());

        // A digit plays the error sound and is not tried: the level stays 5 and the tried letters
        // stay S, A, B.
        type(game, "7");
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_error));
        assertEquals(5, level(game));
        assertEquals(Arrays.asList('S', 'A', 'B'), word(game).getLitereIncercate());
    }

    @Test
    public void winAndLossSaveTheRoundAndThenDrawTheNextWord() {
        MainActivity game = game(DEX98, 6);

        type(game, "scoal");
        assertEquals("ȘCOALĂ", text(game, R.id.textView));
        assertEquals(Collections.singletonList("4 dex98 S C O A L 0 6"), istoric());
        ((EditText) game.findViewById(R.id.editText)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("______", text(game, R.id.textView));

        type(game, "bdefgh");
        assertEquals(0, level(game));
        // A lost word is shown in the hangman0 colour.
        assertEquals(game.getColor(R.color.hangman0), ((TextView) game.findViewById(R.id.textView)).getCurrentTextColor());
        assertEquals("4 dex98 B D E F G H 0 0", istoric().get(1));
        click(game, R.id.textView);
        assertEquals("______", text(game, R.id.textView));
    }

    @Test
    public void hintsRevealFirstMiddleLastAndAreDisabled() {
        MainActivity game = game(DEX98, 6);

        click(game, R.id.buttonHintStart);
        assertEquals("Ș_____", text(game, R.id.textView));
        // The middle hint picks A, which also reveals Ă. The end hint then picks L, the last
        // letter still hidden.
        click(game, R.id.buttonHintMiddle);
        assertEquals("Ș__A_Ă", text(game, R.id.textView));
        click(game, R.id.buttonHintEnd);
        assertEquals("Ș__ALĂ", text(game, R.id.textView));
        // Each hint is disabled once used, even while letters remain hidden.
        for (int hint : Arrays.asList(R.id.buttonHintStart, R.id.buttonHintMiddle, R.id.buttonHintEnd)) {
            assertFalse(game.findViewById(hint).isEnabled());
        }
    }

    @Test
    public void optionsMenuActions() {
        MainActivity game = game(DEX98, 6);

        type(game, "b");
        // After one miss, New word asks first. With the checkbox ticked the word is set aside and
        // saved at state 7.
        shadowOf(game).clickMenuItem(R.id.action_new);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) ask.findViewById(R.id.checkbox)).setChecked(true);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("4 dex98 B 0 7"), istoric());
        assertEquals("______", text(game, R.id.textView));

        shadowOf(game).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), started(game).getComponent().getClassName());
        shadowOf(game).clickMenuItem(R.id.action_istoric);
        assertEquals(IstoricActivity.class.getName(), started(game).getComponent().getClassName());
        shadowOf(game).clickMenuItem(R.id.action_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing() && about.findViewById(R.id.textViewDespre) != null);

        // The last-word item stays hidden until a word is solved; its title then names that word
        // in lower case.
        assertFalse(options(game).findItem(R.id.action_ultimul).isVisible());
        type(game, "scoal");
        assertTrue(options(game).findItem(R.id.action_ultimul).getTitle().toString().contains("școală"));
        shadowOf(game).clickMenuItem(R.id.action_ultimul);
        Intent search = started(game);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("http://m.dexonline.ro/definitie/%C8%98COAL%C4%82", search.getDataString());

        shadowOf(game).clickMenuItem(R.id.action_menu);
        // The menu action finishes the game screen and returns to the category menu.
        assertTrue(game.isFinishing());
    }

    @Test
    public void searchOnlineOutsideTheDictionaryIsAWebSearch() {
        // ANIMALE with eight letters draws VEVERIȚĂ, solved by V, E, R, I, T and A, since T
        // matches Ț and A matches Ă.
        MainActivity game = game(ANIMALE, 8);
        type(game, "verita");
        assertEquals("VEVERIȚĂ", text(game, R.id.textView));

        shadowOf(game).clickMenuItem(R.id.action_ultimul);
        // Outside dex98 the last word goes to a web search, percent-encoded as UTF-8.
        assertEquals("https://www.google.ro/search?q=VEVERI%C8%9A%C4%82", started(game).getDataString());
    }
}
