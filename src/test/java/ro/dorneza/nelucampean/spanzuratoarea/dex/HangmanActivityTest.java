/*
 * Robolectric tests that play HangmanActivity through its on-screen alphabet keys, hint buttons
 * and control row. Each game is reached through the category menu with the minimum and maximum
 * word length set to one value, so the drawn dex98 word is predictable. The tests read the masked
 * text, the picture's content description, the hang level and the istoric rows through the Host
 * helpers. A round ends on a win or on the sixth miss and is saved; the next key or a tap on the
 * word then draws a new word.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HangmanActivityTest extends Host {

    /**
     * Six letters give ȘCOALĂ in these tests, and eleven give the hyphenated word checked first.
     */
    HangmanActivity game(int letters) {
        length(letters);
        return pick(HangmanActivity.class, DEX98).get();
    }

    String picture(HangmanActivity game) {
        return ((ImageView) game.findViewById(R.id.imageView)).getContentDescription().toString();
    }

    @Test
    public void newWordIsHiddenWithItsExplanationAndTheFullPicture() {
        HangmanActivity game = game(11);

        // The hyphen stays visible while the ten letters around it are hidden.
        assertEquals("____-______", text(game, R.id.textView));
        assertEquals("Definiție: partea zilei dintre prânz și seară", text(game, R.id.textViewHint));
        // Level 6 is the full picture of a round with no misses yet.
        assertEquals(game.getString(R.string.hang_level_6), picture(game));
    }

    @Test
    public void keysRevealAccentedLettersMarkTheKeyAndCountMisses() {
        HangmanActivity game = game(6);
        Button s = key(game.findViewById(R.id.layoutKeyboard), "S");
        Button b = key(game.findViewById(R.id.layoutKeyboard), "B");

        // S reveals Ș, and A reveals both the plain A and the final Ă.
        press(game, "SA");
        assertEquals("Ș__A_Ă", text(game, R.id.textView));
        // A right key takes the pressed colour and a description saying its letter was guessed.
        assertEquals(game.getColor(R.color.pressedButtonText), s.getCurrentTextColor());
        assertEquals("Litera S, ghicită", s.getContentDescription());

        // B is not in the word, so the level drops from 6 to 5 and the key takes the wrong-key
        // colour.
        press(game, "B");
        assertEquals(5, level(game));
        assertEquals(game.getString(R.string.hang_level_5), picture(game));
        assertEquals(game.getColor(R.color.pressedWrongButtonText), b.getCurrentTextColor());

        // Keys already tried change nothing: the level and the text stay as they were.
        press(game, "BS");
        assertEquals(5, level(game));
        assertEquals("Ș__A_Ă", text(game, R.id.textView));
    }

    @Test
    public void winAndLossEndTheRoundSaveItAndThenDrawTheNextWord() {
        HangmanActivity game = game(6);

        press(game, "SCOBAL");
        assertEquals("ȘCOALĂ", text(game, R.id.textView));
        assertEquals(game.getColor(R.color.hangman6), ((TextView) game.findViewById(R.id.textView)).getCurrentTextColor());
        // The row reads word id 4, table dex98, the letters in the order they were pressed, 0
        // hints and state 5, which is 6 minus the one miss B.
        assertEquals(Collections.singletonList("4 dex98 S C O B A L 0 5"), istoric());

        // After a win, the next key starts a new word instead of being tried on the old one, so
        // the new word has no tried letters.
        press(game, "Z");
        assertEquals("______", text(game, R.id.textView));
        assertTrue(word(game).getLitereIncercate().isEmpty());

        // Six misses bring the level to 0: the lost word appears in a toast and the hints stay
        // disabled until a new word.
        press(game, "BDEFGH");
        assertEquals(0, level(game));
        assertEquals("ȘCOALĂ", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textViewTextLostWord)).getText());
        assertFalse(game.findViewById(R.id.buttonHintStart).isEnabled());
        assertEquals("4 dex98 B D E F G H 0 0", istoric().get(1));

        // After a loss, tapping the word draws the next one at level 6 and enables the hints
        // again.
        click(game, R.id.textView);
        assertEquals("______", text(game, R.id.textView));
        assertEquals(6, level(game));
        assertTrue(game.findViewById(R.id.buttonHintStart).isEnabled());
    }

    @Test
    public void withSoundsOffARoundStillEndsAndIsSaved() {
        // The play-sounds preference is turned off before the game starts, so no MediaPlayer gets
        // created.
        new Settings(context).setBoolean(context.getString(R.string.key_option_play_sounds), false);
        HangmanActivity game = game(6);

        press(game, "SCOAL");
        assertEquals(0, mediaPlayers);
        assertEquals(game.getColor(R.color.hangman6), ((TextView) game.findViewById(R.id.textView)).getCurrentTextColor());
        // No misses, so the row is saved at state 6.
        assertEquals(Collections.singletonList("4 dex98 S C O A L 0 6"), istoric());
    }

    @Test
    public void hintsRevealFirstMiddleLastAndAddUpInTheHistory() {
        HangmanActivity game = game(6);

        // The end hint reveals the last letter Ă and disables both its own button and the Ă key.
        click(game, R.id.buttonHintEnd);
        assertEquals("_____Ă", text(game, R.id.textView));
        assertFalse(game.findViewById(R.id.buttonHintEnd).isEnabled());
        assertFalse(key(game.findViewById(R.id.layoutKeyboard), "Ă").isEnabled());

        press(game, "COA");
        click(game, R.id.buttonHintStart);
        assertEquals("ȘCOA_Ă", text(game, R.id.textView));
        // The start hint reveals Ș and disables the Ș key the same way.
        assertFalse(key(game.findViewById(R.id.layoutKeyboard), "Ș").isEnabled());
        // The middle hint reveals the last hidden letter and so wins the word: it still counts.
        click(game, R.id.buttonHintMiddle);
        assertEquals("ȘCOALĂ", text(game, R.id.textView));
        // The hinted letters join the typed ones in the order they were revealed: Ă, then C O A,
        // then Ș and L. The hint column adds up the three hints to 7, and the history list shows 5
        // as +-+ and 2 as -+-, so start, middle and end count 1, 2 and 4.
        assertEquals(Collections.singletonList("4 dex98 Ă C O A Ș L 7 6"), istoric());

        press(game, "Z");
        // A new word enables all three hints again.
        for (int hint : Arrays.asList(R.id.buttonHintStart, R.id.buttonHintMiddle, R.id.buttonHintEnd)) {
            assertTrue(game.findViewById(hint).isEnabled());
        }
        press(game, "CO");
        click(game, R.id.buttonHintMiddle);
        // With only C and O shown, the middle hint reveals L alone and the word stays unsolved.
        assertEquals("_CO_L_", text(game, R.id.textView));
    }

    @Test
    public void newWordAsksDuringARoundAndCanSetTheWordAside() {
        HangmanActivity game = game(6);
        Button newWord = (Button) ((ViewGroup) game.findViewById(R.id.layoutControls)).getChildAt(0);

        // With no letter tried, New word draws straight away without asking.
        newWord.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        press(game, "B");
        newWord.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps the round going at level 5.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(5, level(game));

        newWord.performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) ask.findViewById(R.id.checkbox)).setChecked(true);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(6, level(game));
        assertEquals(Collections.singletonList("4 dex98 B 0 7"), istoric());
    }

    @Test
    public void controlButtonsOpenHistoryAndSettingsAndGoBackToTheMenu() {
        HangmanActivity game = game(6);
        ViewGroup controls = (ViewGroup) game.findViewById(R.id.layoutControls);

        // After New word, the control row's children open the history, open the settings and
        // return to the menu, in that order.
        controls.getChildAt(1).performClick();
        assertEquals(IstoricActivity.class.getName(), started(game).getComponent().getClassName());
        controls.getChildAt(2).performClick();
        assertEquals(SettingsActivity.class.getName(), started(game).getComponent().getClassName());
        controls.getChildAt(3).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void eachStatePlaysItsSound() {
        HangmanActivity game = game(6);
        ShadowSoundPool sounds = sounds(game);
        // Starting the game creates one MediaPlayer.
        assertEquals(1, mediaPlayers);

        press(game, "S");
        press(game, "B");
        press(game, "COAL");
        for (int sound : Arrays.asList(R.raw.sound_correct, R.raw.sound_wrong, R.raw.sound_win)) {
            assertTrue(sounds.wasResourcePlayed(sound));
        }
        press(game, "Z");
        // Drawing a new word creates a second MediaPlayer.
        assertEquals(2, mediaPlayers);
        press(game, "BDEFGH");
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_hanged));
    }
}
