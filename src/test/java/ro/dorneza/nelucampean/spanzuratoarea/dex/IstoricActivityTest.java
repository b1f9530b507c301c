/*
 * Robolectric tests of the history screen, which is opened from the category menu's options after
 * rows have been written straight into istoric with save. The tests read rows through the list's
 * adapter, tap a row and pick an item from its option dialog, or clear the history through the
 * options menu. They then check both the list on screen and the table rows that Host.istoric
 * returns, oldest first.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class IstoricActivityTest extends Host {

    /**
     * Each test instance gets its own menu, and history() opens a new history screen from its
     * options on every call.
     */
    MenuActivity menu = menu();

    void save(int idCuvant, String tabel, String litere, int indiciu, int stare) {
        // The list does not show the word text '-': it shows the word found by id and table,
        // ȘCOALĂ for id 4 in dex98.
        new DBAdapter(context).openToWrite().insertCuvant(new Cuvant(0, idCuvant, "-", "", tabel, "", litere, indiciu, stare));
    }

    /** Opens the history from the category menu's options. */
    IstoricActivity history() {
        shadowOf(menu).clickMenuItem(R.id.action_istoric);
        return start(IstoricActivity.class, started(menu)).get();
    }

    static ListView list(IstoricActivity history) {
        return (ListView) history.findViewById(R.id.listViewIstoric);
    }

    /** Row fields as the list shows them: word, letters, picture, hint markers, category. */
    static String row(IstoricActivity history, int position) {
        // The row view is built straight from the adapter, so its fields can be read without
        // scrolling the list.
        View row = list(history).getAdapter().getView(position, null, list(history));
        String markers = "";
        for (int marker : Arrays.asList(R.id.lista_image_hintStart, R.id.lista_image_hintMiddle, R.id.lista_image_hintEnd)) {
            // The markers read start, middle and end: "+" where that hint image is visible, "-"
            // otherwise.
            markers += row.findViewById(marker).getVisibility() == View.VISIBLE ? "+" : "-";
        }
        return ((TextView) row.findViewById(R.id.lista_textViewCuvant)).getText() + " | "
                + ((TextView) row.findViewById(R.id.lista_textViewLitere)).getText() + " | "
                + ((ImageView) row.findViewById(R.id.lista_imageViewHangLevel)).getContentDescription() + " | "
                + markers + " | " + ((TextView) row.findViewById(R.id.textViewIstoricTable)).getText();
    }

    /** Taps a row and picks an option of its dialog. */
    static AlertDialog choose(IstoricActivity history, int position, int option) {
        // Positions count from the newest row, the reverse of the order the rows were saved in.
        list(history).performItemClick(null, position, 0);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(options).clickOnItem(option);
        idle();
        return options;
    }

    @Test
    public void listShowsTheRowsNewestFirstAndMasksLostAndSetAsideWords() {
        IstoricActivity empty = history();
        // With no rows, the list shows its empty view and the adapter holds nothing.
        assertEquals(View.VISIBLE, list(empty).getEmptyView().getVisibility());
        assertEquals(0, list(empty).getAdapter().getCount());

        save(4, "dex98", "S C B", 5, 5);
        save(7, "dex98", "A B E F G H", 0, 0);
        save(3, "animale", "E", 2, 7);
        IstoricActivity history = history();

        // Set-aside rows at state 7 and lost rows at state 0 stay masked, revealing only the tried
        // letters that occur. A guessed row shows the whole word, and state 5 reads as one
        // mistake. Hint value 5 shows start and end, 2 shows only the middle.
        assertEquals("_E_E____ | E | Cuvânt pus deoparte | -+- | Animale", row(history, 0));
        assertEquals("___ | A B E F G H | Cuvânt neghicit | --- | Dicționar", row(history, 1));
        assertEquals("ȘCOALĂ | S C B | Ghicit cu o greșeală | +-+ | Dicționar", row(history, 2));
    }

    @Test
    public void tryAgainReopensTheChosenGameOnTheWordAndUpdatesItsRow() {
        save(4, "dex98", "B D", 0, 0);
        save(4, "dex98", "B", 0, 7);
        IstoricActivity history = history();

        // Position 1 is the older, lost row, and its first option is try again. It starts
        // HangmanActivity on the same word with no letters tried.
        AlertDialog options = choose(history, 1, 0);
        assertEquals(history.getString(R.string.array_incearca_inca_o_data), shadowOf(options).getItems()[0]);
        HangmanActivity game = start(HangmanActivity.class, started(history)).get();
        assertEquals("______", text(game, R.id.textView));
        press(game, "SCOAL");
        // The win updates the chosen row in place instead of adding one, and the set-aside row is
        // kept.
        assertEquals(Arrays.asList("4 dex98 S C O A L 0 6", "4 dex98 B 0 7"), istoric());

        // With the Android UI chosen, try again on the newer, set-aside row opens MainActivity,
        // and that win also updates its own row.
        new Settings(context).setUiType(Settings.UI_ANDROID);
        choose(history, 0, 0);
        MainActivity phone = start(MainActivity.class, started(history)).get();
        type(phone, "scoal");
        assertEquals(Arrays.asList("4 dex98 S C O A L 0 6", "4 dex98 S C O A L 0 6"), istoric());
    }

    @Test
    public void searchOnlineOpensTheDictionaryForDex98AndAWebSearchElsewhere() {
        save(4, "dex98", "S C O A L", 0, 6);
        save(6, "animale", "C A I N E L U P", 0, 6);
        IstoricActivity history = history();

        // For a guessed row the first option is search online, where a lost row's first option was
        // try again. Position 0 here is the newer animale row.
        AlertDialog options = choose(history, 0, 0);
        assertEquals(history.getString(R.string.array_cauta_online), shadowOf(options).getItems()[0]);
        Intent search = started(history);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // Outside dex98 the word goes to a web search, percent-encoded as UTF-8 with the space as
        // %20.
        assertEquals("https://www.google.ro/search?q=C%C3%82INE%20LUP", search.getDataString());

        choose(history, 1, 0);
        // A dex98 word opens the dictionary's definition page for it instead.
        assertEquals("http://m.dexonline.ro/definitie/%C8%98COAL%C4%82", started(history).getDataString());
    }

    @Test
    public void deleteRemovesThatRowOnly() {
        save(2, "dex98", "P A I N E", 0, 6);
        save(1, "dex98", "C A S", 0, 6);
        IstoricActivity history = history();

        // Option 1 deletes. Position 1 is the older row, word id 2, so only the id 1 row remains,
        // both in the table and in the list.
        choose(history, 1, 1);
        assertEquals(Collections.singletonList("1 dex98 C A S 0 6"), istoric());
        assertEquals(1, list(history).getAdapter().getCount());
    }

    /** Opens the clear-history dialog and picks a choice, or "nothing" for -1. */
    static void clear(IstoricActivity history, int choice) {
        shadowOf(history).clickMenuItem(R.id.action_clear_history);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A negative choice presses the dialog's cancel button instead of picking an item.
        if (choice < 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        } else {
            shadowOf(dialog).clickOnItem(choice);
        }
        idle();
    }

    @Test
    public void clearHistoryDeletesGuessedUnguessedAllOrNothing() {
        save(4, "dex98", "S C O A L", 0, 6);
        save(7, "dex98", "A B E F G H", 0, 0);
        save(3, "animale", "E", 0, 7);
        IstoricActivity history = history();

        // Cancelling deletes nothing.
        clear(history, -1);
        assertEquals(3, istoric().size());
        // Choice 0 removes the guessed rows at state 6, and the open list refreshes at once.
        clear(history, 0);
        assertEquals(Arrays.asList("7 dex98 A B E F G H 0 0", "3 animale E 0 7"), istoric());
        assertEquals(2, list(history).getAdapter().getCount());

        save(4, "dex98", "S C O A L", 0, 6);
        // Choice 1 removes only the lost rows at state 0 and keeps the set-aside row at state 7.
        clear(history, 1);
        assertEquals(Arrays.asList("3 animale E 0 7", "4 dex98 S C O A L 0 6"), istoric());
        // Choice 2 removes every row.
        clear(history, 2);
        assertEquals(0, istoric().size());
        assertEquals(0, list(history).getAdapter().getCount());
    }
}
