/*
 * Drives the category menu under Robolectric through the shared Host helpers. It checks the
 * first-run database copy, the category list and its font, and that tapping a category starts the
 * game. It also covers the about dialog and the timing rules of the rate prompt. The rate test
 * leans on visit, which cycles the menu through pause and resume, and on Settings writes between
 * visits that move the prompt's clock and visit count.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuActivityTest extends Host {

    @Test
    public void firstStartCopiesTheDatabaseListsItsCategoriesAndOpensTheAlphabetGame() {
        // The database file must not exist yet, so the menu() call below is the step that creates
        // it.
        assertFalse(context.getDatabasePath("cuvinte.db").exists());
        MenuActivity menu = menu();
        ListView list = (ListView) menu.findViewById(R.id.listViewMenu);
        assertEquals(2, list.getAdapter().getCount());
        TextView title = (TextView) list.getAdapter().getView(ANIMALE, null, list).findViewById(R.id.textViewTitle);
        assertEquals("Animale", title.getText().toString());
        ShadowLegacyTypeface font = Shadow.extract(title.getTypeface());
        assertEquals("fonts/ArchitectsDaughter.ttf", font.getFontDescription().getFamilyName());

        // Tapping the ANIMALE row sets the global category and starts the game; started() reads
        // the intent the menu issued.
        list.performItemClick(null, ANIMALE, 0);
        assertEquals("animale", Globals.categorie.getTable());
        assertEquals(HangmanActivity.class.getName(), started(menu).getComponent().getClassName());

        // The expected history line joins the second, fifth and last three constructor arguments:
        // 1, animale, U, 0 and 6 give "1 animale U 0 6".
        new DBAdapter(context).openToWrite().insertCuvant(new Cuvant(0, 1, "-", "", "animale", "", "U", 0, 6));
        menu();
        assertEquals(Collections.singletonList("1 animale U 0 6"), istoric());
    }

    @Test
    public void aboutShowsNameVersionAndBuildMonthAndCloses() {
        MenuActivity menu = menu();
        shadowOf(menu).clickMenuItem(R.id.action_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Despre… ", title(about));

        assertTrue(((TextView) about.findViewById(R.id.textViewDespre)).getText().toString()
                .startsWith("Spânzurătoarea, versiunea 2.2.2 (August 2025)"));
        about.findViewById(R.id.buttonDespreIesire).performClick();
        assertFalse(about.isShowing());
    }

    /** Comes back to the menu and returns the rate dialog if this visit raised one. */
    static Dialog visit(ActivityController<MenuActivity> menu) {
        // Counting the shown dialogs first lets the method tell a new prompt from dialogs left by
        // earlier visits.
        int shown = ShadowDialog.getShownDialogs().size();
        menu.pause().resume();
        // getLatestDialog alone would hand back an older dialog again, hence the count comparison.
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void ratePromptComesAfterThreeDaysAndSixteenVisits() {
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        Settings settings = new Settings(context);
        // The first setup already stamps a prompt time, so right after install the prompt is not
        // due.
        assertTrue(settings.getLastPromptTime() > 0);
        assertNull(visit(menu));

        // 3 * 24 * 3600 * 1000 gives 259,200,000 ms, which is exactly three days.
        long threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        settings.setLastPromptTime(threeDaysAgo);
        // Once the time has passed, sixteen visits still give no prompt, and the seventeenth
        // raises it.
        for (int i = 0; i < 16; i++) {
            assertNull(visit(menu));
        }
        Dialog rate = visit(menu);
        assertEquals("Spune-ți părerea!", title(rate));
        rate.findViewById(R.id.buttonRateLater).performClick();
        assertFalse(rate.isShowing());
        // The later button sets the visit count back to zero.
        assertEquals(0, settings.getRateStep());

        // Closed with Back, the prompt counts its sixteen visits again after the next three days.
        settings.setLastPromptTime(threeDaysAgo);
        // A step of 16 makes the very next visit the one that prompts, which spares the loop.
        settings.setRateStep(16);
        rate = visit(menu);
        rate.onBackPressed();
        assertFalse(rate.isShowing());
        // Four days is past the three-day mark, so only the visit count holds the prompt back
        // here, which shows that Back reset it.
        settings.setLastPromptTime(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        for (int i = 0; i < 16; i++) {
            assertNull(visit(menu));
        }
        // The never button blocks the prompt, and with time and step both due, the visit still
        // gives null.
        visit(menu).findViewById(R.id.buttonRateNever).performClick();
        settings.setLastPromptTime(threeDaysAgo);
        settings.setRateStep(16);
        assertNull(visit(menu));

        // The block is lifted so the now button can be tested: it opens the store page for the
        // app's package and blocks further prompts.
        settings.setRateBlocked(false);
        visit(menu).findViewById(R.id.buttonRateNow).performClick();
        Intent store = started(menu.get());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ro.dorneza.nelucampean.spanzuratoarea.dex", store.getDataString());
        assertTrue(settings.isRateBlocked());

        // With no store app on the phone, "Acum" still closes the prompt for good.
        shadowOf(menu.get().getApplication()).checkActivities(true);
        settings.setRateBlocked(false);
        settings.setLastPromptTime(threeDaysAgo);
        settings.setRateStep(16);
        rate = visit(menu);
        rate.findViewById(R.id.buttonRateNow).performClick();
        assertFalse(rate.isShowing());
        assertTrue(settings.isRateBlocked());
    }
}
