/*
 * Reaches the settings screen the way a user does, through the menu's settings item. Each test
 * changes one preference and checks its effect on the next game: word lengths, the hidden-letter
 * sign, sounds, the keyboard type, and closing an already open game. settings, entry and choose
 * share the PreferenceFragment. choose sets a list value and calls Host's idle before the caller
 * asserts. words builds a fresh Joc for dex98 and returns its words sorted, so the expected lists
 * do not depend on draw order.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.app.Dialog;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends Host {

    /** The settings screen, opened from the category menu. */
    PreferenceFragment settings() {
        MenuActivity menu = menu();
        shadowOf(menu).clickMenuItem(R.id.action_settings);
        // The intent the menu issued is handed to start(), and the fragment is then found by its
        // container id.
        SettingsActivity screen = start(SettingsActivity.class, started(menu)).get();
        return (PreferenceFragment) screen.getFragmentManager().findFragmentById(R.id.settings);
    }

    static Preference entry(PreferenceFragment settings, int key) {
        // Keys are string resources, so each is resolved to its text before the lookup.
        return settings.findPreference(settings.getString(key));
    }

    static void choose(PreferenceFragment settings, int key, String value) {
        ((ListPreference) entry(settings, key)).setValue(value);
        idle();
    }

    List<String> words() {
        List<String> words = new ArrayList<>();
        for (Cuvant cuvant : new Joc(context, "dex98").getCuvinte()) {
            words.add(cuvant.getCuvantDat());
        }
        // The sort goes by code point, so Î and Ț come after the plain letters: CASĂ, PÂINE,
        // ÎNGER, ȚARĂ.
        Collections.sort(words);
        return words;
    }

    @Test
    public void screenShowsTheEntriesAndOpeningItChangesNothing() {
        PreferenceScreen screen = settings().getPreferenceScreen();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            titles.add(screen.getPreference(i).getTitle());
        }
        assertEquals(Arrays.<CharSequence>asList("Lungimea minimă", "Lungimea maximă", "Semnul literelor ascunse", "Sunete", "Tastatura"), titles);
        // Merely opening the screen must leave the flag false, since a set flag closes the open
        // game.
        assertFalse(Globals.settingsChanged);
    }

    @Test
    public void lengthsChooseTheWordsOfTheNextGame() {
        PreferenceFragment settings = settings();
        // With a minimum of 11, only DUPĂ-AMIAZĂ (11 characters, hyphen included) and ÎNȚELEPCIUNE
        // (12) remain.
        choose(settings, R.string.key_option_min_length, "11");
        assertEquals(Arrays.asList("DUPĂ-AMIAZĂ", "ÎNȚELEPCIUNE"), words());

        choose(settings, R.string.key_option_min_length, "4");
        // The range 4 to 5 keeps the four- and five-letter words.
        choose(settings, R.string.key_option_max_length, "5");
        assertEquals(Arrays.asList("CASĂ", "PÂINE", "ÎNGER", "ȚARĂ"), words());
    }

    @Test
    public void hiddenLetterSignIsTheOneShownAndComparedByTheHints() {
        // With * as the sign, a hidden six-letter word shows as six asterisks.
        choose(settings(), R.string.key_option_replacer, "*");
        length(6);
        HangmanActivity game = pick(HangmanActivity.class, DEX98).get();
        assertEquals("******", text(game, R.id.textView));

        // Plain letters also reveal their marked forms: S shows Ș and A shows the final Ă.
        press(game, "SCOAL");
        assertEquals("ȘCOALĂ", text(game, R.id.textView));
        // Nothing is hidden, so the hint finds the sign itself and draws the next word.
        click(game, R.id.buttonHintStart);
        assertEquals("******", text(game, R.id.textView));
    }

    @Test
    public void soundsOffPlayNothing() {
        ((CheckBoxPreference) entry(settings(), R.string.key_option_play_sounds)).setChecked(false);
        length(6);
        HangmanActivity game = pick(HangmanActivity.class, DEX98).get();
        ShadowSoundPool sounds = sounds(game);
        // B is not in ȘCOALĂ, so this sequence gives correct guesses, a wrong one and a finished
        // word, which covers all three sounds checked below.
        press(game, "SBCOAL");
        press(game, "Z");

        assertEquals(0, mediaPlayers);
        for (int sound : Arrays.asList(R.raw.sound_correct, R.raw.sound_wrong, R.raw.sound_win)) {
            assertFalse(sounds.wasResourcePlayed(sound));
        }
    }

    /** The word shown under one of the chooser's two images. */
    static String wordUnder(Dialog chooser, int image) {
        View view = chooser.findViewById(image);
        ViewGroup row = (ViewGroup) view.getParent();
        // The label is the sibling right after the image in the same row, and a hidden label gives
        // null.
        TextView word = (TextView) row.getChildAt(row.indexOfChild(view) + 1);
        return word.isShown() ? word.getText().toString() : null;
    }

    /** Opens the keyboard chooser from the settings screen and taps one of its views. */
    void chooseKeyboard(int view) {
        Preference keyboard = entry(settings(), R.string.key_option_ui);
        // The chooser opens from the entry's click listener, so the test calls that listener
        // directly.
        keyboard.getOnPreferenceClickListener().onPreferenceClick(keyboard);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("Alege tastatura… ", title(chooser));
        assertEquals("Alfabetul de pe ecran", wordUnder(chooser, R.id.imageViewAlfabet));
        assertEquals("Tastatura telefonului", wordUnder(chooser, R.id.imageViewAndroid));
        chooser.findViewById(view).performClick();
        assertFalse(chooser.isShowing());
    }

    @Test
    public void keyboardChooserDecidesTheGameTheMenuOpens() {
        chooseKeyboard(R.id.imageViewAndroid);
        assertEquals(Settings.UI_ANDROID, new Settings(context).getUiType());
        // With the phone's keyboard chosen, picking dex98 must open MainActivity, not
        // HangmanActivity.
        pick(MainActivity.class, DEX98);

        // Closing with the exit button keeps the earlier choice, UI_ANDROID.
        chooseKeyboard(R.id.buttonDespreIesire);
        assertEquals(Settings.UI_ANDROID, new Settings(context).getUiType());

        chooseKeyboard(R.id.imageViewAlfabet);
        pick(HangmanActivity.class, DEX98);
    }

    @Test
    public void aChangeClosesTheOpenGameOnce() {
        ActivityController<HangmanActivity> game = pick(HangmanActivity.class, DEX98);
        choose(settings(), R.string.key_option_min_length, "5");
        assertTrue(Globals.settingsChanged);

        // On resume the open game sees the flag, finishes and clears it, so one change closes one
        // game.
        game.pause().resume();
        assertTrue(game.get().isFinishing());
        assertFalse(Globals.settingsChanged);

        ActivityController<HangmanActivity> next = pick(HangmanActivity.class, DEX98);
        // A game started after the flag was cleared keeps running through its own resume.
        next.pause().resume();
        assertFalse(next.get().isFinishing());
    }
}
