package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the host's media set-up, the way in through the category menu, and reads
 * of the screens and of the istoric table.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    static final int DEX98 = 0;
    static final int ANIMALE = 1;
    /** MediaPlayers the app made: one a shuffle sound. */
    static int mediaPlayers;

    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUpHost() {
        Globals.settingsChanged = false;
        Globals.categorie = null;
        mediaPlayers = 0;
        // The host tells Robolectric what the raw sounds hold; the app's code is left as it is.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                mediaPlayers++;
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            }
        });
    }

    void set(int key, String value) {
        new Settings(context).setString(context.getString(key), value);
    }

    /** Only words of this length are drawn, so the word of a game is known. */
    void length(int letters) {
        set(R.string.key_option_min_length, "" + letters);
        set(R.string.key_option_max_length, "" + letters);
    }

    MenuActivity menu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Picks a category in a new menu and starts the screen that the menu asks for. */
    <T extends Activity> ActivityController<T> pick(Class<T> screen, int category) {
        MenuActivity menu = menu();
        ((ListView) menu.findViewById(R.id.listViewMenu)).performItemClick(null, category, 0);
        return start(screen, started(menu));
    }

    <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Cuvant word(Activity game) {
        return ((Joc) field(game, "joc")).getCuvantCurent();
    }

    static int level(Activity game) {
        return ((Joc) field(game, "joc")).getHangLevel();
    }

    /** The game's sounds, loaded as far as the host can tell the app. */
    static ShadowSoundPool sounds(Activity game) {
        ShadowSoundPool pool = shadowOf((SoundPool) field(game, "soundPool"));
        pool.notifyResourceLoaded(R.raw.sound_correct, true);
        return pool;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The title that a dialog's window shows, or null when it shows none. */
    static String title(Dialog dialog) {
        TextView title = (TextView) dialog.findViewById(android.R.id.title);
        return title != null && title.isShown() ? title.getText().toString() : null;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the alphabet keys of these letters. */
    static void press(Activity game, String letters) {
        for (String letter : letters.split("")) {
            key(game.findViewById(R.id.layoutKeyboard), letter).performClick();
            idle();
        }
    }

    /** Types each character on the phone's keyboard, which a new word opens. */
    static void type(Activity game, String letters) {
        for (String letter : letters.split("")) {
            ((EditText) game.findViewById(R.id.editText)).setText(letter);
            idle();
        }
    }

    static Button key(View view, String letter) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(letter)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button key = key(((ViewGroup) view).getChildAt(i), letter);
                if (key != null) {
                    return key;
                }
            }
        }
        return null;
    }

    /** The istoric rows, oldest first, as "cuvant_id tabel litere indiciu stare". */
    List<String> istoric() {
        DBAdapter db = new DBAdapter(context).open();
        Cursor cursor = db.rawQuery("select cuvant_id, tabel, litere, indiciu, stare from istoric order by _id");
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getInt(0) + " " + cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getInt(3) + " " + cursor.getInt(4));
        }
        cursor.close();
        db.close();
        return rows;
    }
}
