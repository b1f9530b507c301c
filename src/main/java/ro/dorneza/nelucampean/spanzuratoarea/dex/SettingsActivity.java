/*
 * Shows the pref_general preference screen in a fragment and raises Globals.settingsChanged
 * whenever the player edits a preference. The activity adds the fragment only on a fresh start,
 * because after a recreation the fragment manager restores the fragment it already holds. The
 * fragment listens to its shared preferences only between onResume and onPause. Tapping the UI
 * option opens the UI-choice dialog of Settings instead of a plain preference editor.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen: pref_general, on the default shared preferences that Settings reads.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // A non-null bundle means the fragment was already restored into R.id.settings, so
        // replacing it again would only rebuild it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.settings, new SettingsFragment()).commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
            findPreference(getString(R.string.key_option_ui)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The dialog is built on the hosting activity, since a dialog needs an
                    // activity context.
                    new Settings(getActivity()).showDialogUi(true);
                    // Returning true reports the click as handled by this listener.
                    return true;
                }
            });
        }

        // Registered once the defaults are written, so only the player's changes count.
        @Override
        public void onResume() {
            super.onResume();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            // Unregistering before super pairs each registration in onResume with one removal, so
            // a paused screen no longer flags changes.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // An open game screen closes when the player comes back to it.
            Globals.settingsChanged = true;
        }
    }
}
