/*
 * Shows the start screen. It reads the category rows of the cuprins table into a list and shows
 * them through MenuListAdapter. A tap stores the chosen category in Globals and opens the game
 * screen that matches the saved UI type. onCreate must set the static context before
 * fillGlobalReplacers, install the font interceptor before super.onCreate, and open the database
 * before fillMenuItems queries it. The database stays open until onDestroy.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class MenuActivity extends AppCompatActivity  {

    ListView listViewMenu;
    DBAdapter dbAdapter;
    MenuListAdapter adapter;
    /**
     * The adapter holds this same list, so rows that fillMenuItems adds after the adapter is built
     * still show.
     */
    ArrayList<MenuItem> menuItems   = new ArrayList<>();
    Settings settings;
    /**
     * Static handle on the most recently created instance. fillGlobalReplacers reads its strings
     * through it, so it must be set first.
     */
    public static Context context;
    String themeName    = "dark";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        settings = new Settings(this);
        context = this;

        fillGlobalReplacers();
        // Registered before super.onCreate so the Calligraphy interceptor is in place when the
        // layout is inflated and the default font reaches its text views.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/ArchitectsDaughter.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }

        dbAdapter = new DBAdapter(this);
        dbAdapter.createDatabase();
        dbAdapter.open();

        setContentView(R.layout.activity_menu);

        listViewMenu = (ListView) findViewById(R.id.listViewMenu);

        adapter = new MenuListAdapter(this, R.layout.list_menu, menuItems);
        fillMenuItems();

        listViewMenu.setAdapter(adapter);
        listViewMenu.setDividerHeight(0);

        listViewMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice reaches the next screen through Globals, not as intent extras, and
                // the earlier record is cleared.
                Globals.record = null;
                Globals.categorie = menuItems.get(position);

                // UI_ALFABET opens HangmanActivity and any other value opens MainActivity. onStart
                // has already filled in a default, so getUiType is not null by the time a row is
                // tapped.
                Intent intent = settings.getUiType().equals(Settings.UI_ALFABET) ? new Intent(MenuActivity.this, HangmanActivity.class) : new Intent(MenuActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Hands the font interceptor that onCreate sets up to this screen's inflater.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only a run with no stored UI type gets UI_ALFABET; an existing choice is kept.
        if(settings.getUiType() == null) {
            settings.setUiType(Settings.UI_ALFABET);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        settings.rateApp();
        Globals.settingsChanged = false;
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate.
        dbAdapter.close();
        super.onDestroy();
    }

    private void fillGlobalReplacers() {
        Globals.replacers.put('-', context.getString(R.string.liniuta));
        Globals.replacers.put('_', context.getString(R.string.underscore));
        Globals.replacers.put('*', context.getString(R.string.steluta));
        Globals.replacers.put('#', context.getString(R.string.diez));
        Globals.replacers.put('$', context.getString(R.string.dolar));
        Globals.replacers.put('.', context.getString(R.string.punct));
        Globals.replacers.put(',', context.getString(R.string.virgula));
    }

    public void fillMenuItems() {

        // Columns are read by position (0 title, 1 description, 2 hint, 3 table, 4 image), which
        // matches the MenuItem constructor order. Rows come in _id order, and a null cursor leaves
        // the list empty.
        Cursor cursor = dbAdapter.rawQuery("select titlu, descriere, hint,  tabel, imagine from cuprins order by _id asc ");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                MenuItem item = new MenuItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
                menuItems.add(item);
            }

            cursor.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_intro, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);

            return true;
        }

        if (id == R.id.action_about) {
            settings.showDialogDespre();

            return true;
        }

        if (id == R.id.action_istoric) {
            // With no category chosen yet, the history screen gets the first row, so the list must
            // hold at least one entry.
            if(Globals.categorie == null)
                Globals.categorie = menuItems.get(0);
            Intent intent = new Intent(this, IstoricActivity.class);
            // REORDER_TO_FRONT brings a history screen already in the task to the top instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
