package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, as Android's launcher would, and prints what
 * the first screen shows: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ListView list = (ListView) menu.findViewById(R.id.listViewMenu);
        System.out.println("\n" + menu.getSupportActionBar().getTitle());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.textViewTitle)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.textViewDescription)).getText());
        }
        System.out.println();
    }
}
