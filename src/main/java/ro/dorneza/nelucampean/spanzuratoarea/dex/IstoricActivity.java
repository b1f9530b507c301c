/*
 * Shows the saved game history newest first and lets the player replay, look up or delete entries.
 * onCreate opens the database and builds a CuvantListAdapter over the cuvinte list, and onStart
 * fills that list. Each istoric row is combined with the word and explanation from its source
 * table and with the table title from cuprins. Every delete path changes the database, reloads or
 * trims cuvinte, then calls setAdapter again so the ListView redraws. The database opened in
 * onCreate stays open until onDestroy.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class IstoricActivity extends AppCompatActivity {
    public static final String TAG = "nelucampean";

    private ListView listView;
    private DBAdapter dbAdapter;
    private List<Cuvant> cuvinte = new ArrayList<>();
    private ListAdapter adapter = null;
    private Settings settings;

    /**
     * Hands the font interceptor that onCreate sets up to this screen's inflater.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The font interceptor is registered before super.onCreate and setContentView, so the
        // layout inflated below already gets the default font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/ArchitectsDaughter.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        settings = new Settings(this);


        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_istoric);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        dbAdapter = new DBAdapter(this);
        // This connection is shared by every query and delete in this activity and is closed only
        // in onDestroy.
        dbAdapter.open();

        adapter = new CuvantListAdapter(this, cuvinte);

        // define the listView
        listView = findViewById(R.id.listViewIstoric);
        TextView emptyText = findViewById(R.id.empty);
        listView.setEmptyView(emptyText);

        bindListViewToAdaptor(listView, adapter);


        // ListView Item Click Listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // position indexes cuvinte directly, which works because the adapter shows that
                // same list in the same order.
                Cuvant cuvant = cuvinte.get(position);

                // show Alert Menu
                IstoricActivity.this.showAlertMenu(cuvant);
            }

        });

    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // get the selected menu item id
        int id = item.getItemId();
        // The order of these labels must match the which values 0, 1 and 2 in the switch below.
        final String[] items = {
                getString(R.string.doar_cuvintele_ghicite),
                getString(R.string.doar_cuvintele_neghicite),
                getString(R.string.toate_cuvintele)
        };

        if (id == R.id.action_clear_history) {
            AlertDialog.Builder lvBuilder = new AlertDialog.Builder(this);
            lvBuilder.setTitle(getString(R.string.ce_vrei_sa_stergi_din_istoric))
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    IstoricActivity.this.deleteSolvedWords();
                                    break;
                                case 1:
                                    IstoricActivity.this.deleteUnsolvedWords();
                                    break;
                                case 2:
                                    IstoricActivity.this.deleteAllWords();
                                    break;
                            }

                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(getString(R.string.nu_sterg_nimic), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = lvBuilder.create();
            alertDialog.show();

        }

        // The superclass result is returned for every item, including the clear-history item
        // handled above.
        return super.onOptionsItemSelected(item);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_istoric, menu);
        return super.onCreateOptionsMenu(menu);
    }


    private void bindListViewToAdaptor(ListView listViewHistory, ListAdapter adaptor) {
        listViewHistory.setAdapter(adaptor);
    }


    private void showAlertMenu(final Cuvant record) {
        String[] array = new String[]
                {
                        getString(R.string.array_cauta_online),
                        getString(R.string.array_sterge_din_istoric)
                };

        // States 0 (not guessed) and 7 (set aside) relabel the first option from online search to
        // try again, and the click handler tests the same two states.
        if (record.getGameState() == 0 || record.getGameState() == 7) {
            array[0] = getString(R.string.array_incearca_inca_o_data);
        }
        Log.d("record", "" + record.toString());
        AlertDialog.Builder lvBuilder = new AlertDialog.Builder(this);
        lvBuilder.setTitle(getString(R.string.array_alege_o_optiune))
                .setItems(array, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i;
                        switch (which) {
                            case 0:
                                if (record.getGameState() == 0 || record.getGameState() == 7) {
                                    // The UI type setting picks the screen: HangmanActivity for
                                    // the alphabet UI, MainActivity otherwise. Both receive the
                                    // same extras, including idIstoric, so the replayed game can
                                    // find its existing history record.
                                    if (settings.getUiType().equals(Settings.UI_ALFABET)) {
                                        i = new Intent(IstoricActivity.this, HangmanActivity.class);
                                    } else {
                                        i = new Intent(IstoricActivity.this, MainActivity.class);
                                    }
                                    i.putExtra("id", record.getIdCuvant());
                                    i.putExtra("idIstoric", record.getIdIstoric());
                                    i.putExtra("cuvant", record.getCuvantDat());
                                    i.putExtra("explicatie", record.getExplicatie());
                                    i.putExtra("tabel", record.getTabel());
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    IstoricActivity.this.startActivity(i);
                                } else {
                                    // The word is URL-encoded before it goes into the query
                                    // string. Words from the dex98 table open a dexonline
                                    // definition page, and words from other tables open a Google
                                    // search.
                                    String query = Uri.encode(record.getCuvantDat());
                                    Uri uri = Uri.parse("https://www.google.ro/search?q=" + query);
                                    if (record.getTabel().equals("dex98")) {
                                        uri = Uri.parse("http://m.dexonline.ro/definitie/" + query);
                                    }
                                    i = new Intent(Intent.ACTION_VIEW, uri);
                                    IstoricActivity.this.startActivity(i);

                                }

                                break;
                            case 1:
                                IstoricActivity.this.deleteIstoric(record);
                                // Returning here skips the dialog.cancel call at the end, which
                                // only the first option reaches.
                                return;
                            default:
                                return;
                        }

                        // Reached only after case 0, which either starts the replay screen or
                        // opens the browser.
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.array_renunta), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = lvBuilder.create();
        alertDialog.show();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // getIstoricData clears and refills the same list object and returns it, so the field
        // still points at the list that was given to CuvantListAdapter in onCreate.
        this.cuvinte = getIstoricData();
        // setAdapter is called again so the ListView reloads from the refreshed list each time the
        // screen comes back into view.
        bindListViewToAdaptor(listView, adapter);
    }

    /**
     * get istoric data from DB and add it to cuvinte list.
     */
    private List<Cuvant> getIstoricData() {
        // Clearing first stops rows from being duplicated when onStart runs again after the screen
        // was hidden.
        cuvinte.clear();
        // Ordering by rowid descending puts the most recently inserted history rows first. The
        // columns are then read by position, so this code depends on the column order of the
        // istoric table.
        Cursor cursor = dbAdapter.rawQuery("select * from istoric \n" +
                "order by istoric.rowid desc");
        while (cursor.moveToNext()) {
            String table = cursor.getString(2);
            int idCuvant = cursor.getInt(1);
            String[] cuvantArray = getCuvant(table, idCuvant);
            // The constructor takes the history id, the word id, the word and its explanation, the
            // table, its title, and columns 3 to 5 of the history row, in that order.
            Cuvant record = new Cuvant(
                    cursor.getInt(0),
                    idCuvant,
                    cuvantArray[0],
                    cuvantArray[1],
                    table,
                    getDescriere(table),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getInt(5));
            // The hint replacer comes from settings so the displayed word is rebuilt the same way
            // as in a game.
            record.setReplacer(settings.getIndiciu());
            record.refreshCuvantScris();
            cuvinte.add(record);
        }
        cursor.close();

        return cuvinte;
    }

    /**
     * get cuvant and explicatie by id from the given table
     */
    private String[] getCuvant(String tabel, int id) {
        // The table name read from history is placed into the SQL text, since a table name cannot
        // be bound as a parameter. If no row matches, both array entries stay null.
        String query = "Select cuvant, explicatie from " + tabel + " where _id=" + id + " limit 1";
        String[] res = new String[2];
        Cursor c = dbAdapter.rawQuery(query);
        while (c.moveToNext()) {
            res[0] = c.getString(0);
            res[1] = c.getString(1);
        }
        c.close();
        return res;
    }

    private String getDescriere(String tabel) {
        // Returns an empty string when cuprins has no row for the table.
        String query = "Select titlu from cuprins where tabel='" + tabel + "' limit 1";
        Cursor c = dbAdapter.rawQuery(query);
        String res = "";
        while (c.moveToNext()) {
            res = c.getString(0);
        }
        c.close();
        return res;
    }


    private void deleteIstoric(Cuvant record) {
        // Removes the clicked object from the in-memory list and deletes its database row by
        // history id, so no reload is needed before rebinding.
        cuvinte.remove(record);
        dbAdapter.deleteIstoricRecord(record.getIdIstoric());
                bindListViewToAdaptor(listView, adapter);

    }

    private void deleteSolvedWords() {
        // Guessed words have states 1 to 6; set-aside words (7) stay.
        dbAdapter.deleteIstoricsByGameState(" between 1 and ", 6);
        getIstoricData();
                bindListViewToAdaptor(listView, adapter);

    }

    private void deleteUnsolvedWords() {
        // Only state 0, words that were not guessed, is deleted, so set-aside words with state 7
        // remain.
        dbAdapter.deleteIstoricsByGameState("=", 0);
        getIstoricData();
                bindListViewToAdaptor(listView, adapter);

    }

    @Override
    protected void onDestroy() {
        dbAdapter.close();
        super.onDestroy();
    }

    private void deleteAllWords() {
        // All the states this screen handles (0, 1 to 6 and 7) are greater than -10, so this
        // removes the whole history.
        dbAdapter.deleteIstoricsByGameState(">", -10);
        getIstoricData();
                bindListViewToAdaptor(listView, adapter);


    }


}
