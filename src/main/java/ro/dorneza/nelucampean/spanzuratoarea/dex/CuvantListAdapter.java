/*
 * Adapts a list of Cuvant to history rows. The constructor reads the masking character from
 * settings and reloads the shared images list with eight hang-level pictures, indexed by game
 * state 0 to 7. getView inflates a row and gives the word that character. It then shows the full
 * or masked word, the tried letters, the picture and spoken description for the game state, hint
 * markers from the summed hint flags, and the table description.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CuvantListAdapter extends ArrayAdapter<Cuvant> {
    /**
     * Static, so every adapter shares it, and each new adapter clears and refills it; the position
     * of an image equals its game state.
     */
    public static List<AccesImage> images = new ArrayList<AccesImage>();

    private Settings settings;
    private Character replacer;
    private Context context;

    public CuvantListAdapter(Context context, List<Cuvant> allCuvinte) {
        super(context, R.layout.list_istoric, allCuvinte);
        settings = new Settings(context);
        // First character of the stored option, "_" by default; charAt(0) needs the stored value
        // to be non-empty.
        replacer = settings.getString(context.getString(R.string.key_option_replacer), "_").charAt(0);
        this.context = context;
        fillImagesList();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A fresh row is inflated on every call, so the ViewHolder set as tag is rebuilt each time
        // rather than read back from convertView.
        convertView = inflater.inflate(R.layout.list_istoric, parent, false);

        Cuvant auxCuvant = getItem(position);
        // Must come before refreshCuvantScris and getDescriptionIndiciu, which unbox the replacer.
        auxCuvant.setReplacer(replacer);

        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.lista_imageViewHangLevel = (ImageView)convertView.findViewById(R.id.lista_imageViewHangLevel);
        viewHolder.lista_image_hintStart = (TextView)convertView.findViewById(R.id.lista_image_hintStart);
        viewHolder.lista_image_hintMiddle = (TextView)convertView.findViewById(R.id.lista_image_hintMiddle);
        viewHolder.lista_image_hintEnd = (TextView)convertView.findViewById(R.id.lista_image_hintEnd);
        viewHolder.lista_textViewCuvant = (TextView)convertView.findViewById(R.id.lista_textViewCuvant);
        viewHolder.lista_textViewLitere = (TextView)convertView.findViewById(R.id.lista_textViewLitere);
        viewHolder.textViewIstoricTable = (TextView)convertView.findViewById(R.id.textViewIstoricTable);

        convertView.setTag(viewHolder);

        String textToShow = auxCuvant.getCuvantDat();

        // The stored state keeps 7 for a word set aside. The full word shows unless the state is
        // 0 or 7, which show the masked form.
        if (auxCuvant.getGameState() == 0 || auxCuvant.getGameState() == 7) {
            textToShow = auxCuvant.refreshCuvantScris();
        }

        viewHolder.lista_textViewCuvant.setText(textToShow);

        String litereAsString = auxCuvant.getLitereAsString();
        viewHolder.lista_textViewLitere.setText(litereAsString);
        // Spaces become ". " so that each letter is read as its own sentence: "A B" becomes "A.
        // B." after the prefix.
        viewHolder.lista_textViewLitere.setContentDescription("Litere încercate: "
                + litereAsString.replace(" ", ". ") + ".");

        // Only the light theme recolors the tried letters; other themes keep the layout's color.
        if (MainActivity.getThemeName().equals("light")) {
            viewHolder.lista_textViewLitere.setTextColor(getContext().getResources().getColor(R.color.text_hint_color_light));
        }

        // gamestate afecteaza ce image iese :
        int gameState = auxCuvant.getGameState();

        // getGameState must return 0 to 7, the range fillImagesList loads.
        AccesImage accesImage = images.get(gameState);

        viewHolder.lista_imageViewHangLevel.setImageDrawable(accesImage.getDrawable());
        viewHolder.lista_imageViewHangLevel.setContentDescription(getIstoricContentDescription(gameState));
        // getTintColor is unboxed here, so each image from createHangLevelImage needs a tint.
        viewHolder.lista_imageViewHangLevel.setColorFilter(accesImage.getTintColor());

        // The value is a sum of the 1, 2 and 4 hint flags, and each case hides the markers whose
        // flag is absent: 5 (start and end) hides only the middle. 7 matches no case, so all three
        // markers keep their inflated visibility, as do values outside 0 to 7.
        switch (auxCuvant.getIndiciiDate()) {
            case 0:
                viewHolder.lista_image_hintStart.setVisibility(View.INVISIBLE);
                viewHolder.lista_image_hintMiddle.setVisibility(View.INVISIBLE);
                viewHolder.lista_image_hintEnd.setVisibility(View.INVISIBLE);
                break;
            case 1:
                viewHolder.lista_image_hintMiddle.setVisibility(View.INVISIBLE);
                viewHolder.lista_image_hintEnd.setVisibility(View.INVISIBLE);
                break;
            case 2:
                viewHolder.lista_image_hintStart.setVisibility(View.INVISIBLE);
                viewHolder.lista_image_hintEnd.setVisibility(View.INVISIBLE);
                break;
            case 3:
                viewHolder.lista_image_hintEnd.setVisibility(View.INVISIBLE);
                break;
            case 4:
                viewHolder.lista_image_hintStart.setVisibility(View.INVISIBLE);
                viewHolder.lista_image_hintMiddle.setVisibility(View.INVISIBLE);
                break;
            case 5:
                viewHolder.lista_image_hintMiddle.setVisibility(View.INVISIBLE);
                break;
            case 6:
                viewHolder.lista_image_hintStart.setVisibility(View.INVISIBLE);
                break;
        }

        if (auxCuvant.getGameState() == 0 || auxCuvant.getGameState() == 7) {
            viewHolder.lista_textViewCuvant.setText(auxCuvant.refreshCuvantScris());
        }

        // Screen readers get the resource prefix followed by the masked word, with each hidden
        // position spoken through Globals.replacers.
        viewHolder.lista_textViewCuvant.setContentDescription(getContext().getString(R.string.cuvant) + auxCuvant.getDescriptionIndiciu());
        viewHolder.textViewIstoricTable.setText(auxCuvant.getTabelDescriere());

        return convertView;
    }

    /**
     * Maps levels 0 to 7 to their string resources; any other value yields an empty string.
     */
    private String getIstoricContentDescription(int hangLevel) {
        String description = "";
        switch (hangLevel) {
            case 0:
                description = getContext().getString(R.string.istoric_level_0);
                break;

            case 1:
                description = getContext().getString(R.string.istoric_level_1);
                break;

            case 2:
                description = getContext().getString(R.string.istoric_level_2);
                break;

            case 3:
                description = getContext().getString(R.string.istoric_level_3);
                break;

            case 4:
                description = getContext().getString(R.string.istoric_level_4);
                break;

            case 5:
                description = getContext().getString(R.string.istoric_level_5);
                break;

            case 6:
                description = getContext().getString(R.string.istoric_level_6);
                break;

            case 7:
                description = getContext().getString(R.string.istoric_level_7);
                break;
        }
        return description;
    }

    static class ViewHolder{
        ImageView lista_imageViewHangLevel;
        TextView lista_image_hintStart;
        TextView lista_image_hintMiddle;
        TextView lista_image_hintEnd;
        TextView lista_textViewCuvant;
        TextView lista_textViewLitere;
        TextView textViewIstoricTable;
    }

    /**
     * Loads levels 0 through 7 and resolves each drawable from its resource id before adding it.
     */
    private void fillImagesList(){
        images.clear();
        for(int i=0; i < 8; i++) {
            AccesImage accesImage = Settings.createHangLevelImage(context, i);
            accesImage.setDrawable(getContext().getResources().getDrawable(accesImage.getImageSrc()));
            images.add(accesImage);
        }
    }
}
