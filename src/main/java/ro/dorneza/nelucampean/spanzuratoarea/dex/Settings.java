/*
 * Wraps the app's default shared preferences in typed getters and setters, and builds the dialogs
 * and images that read or write them. Each setter commits synchronously, so a value written by one
 * call is seen by the next getter. Rating state lives in three keys (last prompt time, step
 * counter and blocked flag): rateApp advances them on each call, and the buttons of showDialogRate
 * reset or block them. The keyboard dialog stores one of the two UI constants that getUiType
 * returns, and createHangLevelImage maps a count of misses to a drawable, a text and a tint.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Settings {
    /**
     * Default shared preferences of the given context, loaded once in the constructor; every
     * getter and setter here goes through it.
     */
    SharedPreferences set = null;
    private Context context;
    private static final int RATING_STEPS = 16;//How often the dialog should appear (one step per inquiry)
    /**
     * RATING_DAYS * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int. The product is
     * computed in int arithmetic, so a span over about 24 days would overflow before it is widened
     * to long.
     */
    private static final int MILLIS_UNTIL_PROMPT = Settings.RATING_DAYS * 24 * 60 * 60 * 1000;
    /**
     * Declared after MILLIS_UNTIL_PROMPT but still read there as 3, because a static final int
     * with a constant initializer is a compile-time constant and is inlined where it is used.
     */
    private static final int RATING_DAYS = 3;
    /**
     * Values that showDialogUi stores under the UI key; getUiType returns one of them, or null
     * before the user has chosen.
     */
    public static final String UI_ALFABET = "alfabet";
    public static final String UI_ANDROID = "android";

    public Settings(Context context) {
        super();
        this.context = context;
        set = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getThemeName() {
        // Falls back to "dark" when no theme has been saved.
        return set.getString(context.getString(R.string.key_option_theme), "dark");
    }

    public String getUiType(){
        return getString(context.getString(R.string.key_option_ui),null);
    }

    public void setRateStep(int step){
        setInt(context.getString(R.string.key_rate_step),step);
    }

    public int getRateStep(){
        return getInt(context.getString(R.string.key_rate_step),0);
    }

    public void setRateBlocked(boolean isBlocked){
        setBoolean(context.getString(R.string.key_rate_blocked),isBlocked);
    }

    public boolean isRateBlocked(){
        return getBoolean(context.getString(R.string.key_rate_blocked),false);
    }

    public void setUiType(String type){
        setString(context.getString(R.string.key_option_ui),type);
    }

    /**
     * Zero means no prompt time has been recorded yet; rateApp treats that as the first run and
     * starts the waiting period from then.
     */
    public long getLastPromptTime(){return set.getLong(context.getResources().getString(R.string.key_last_prompt_time),0);}

    /**
     * Takes a boxed Long, so a null argument would fail on unboxing; rateApp passes a primitive
     * long that is autoboxed.
     */
    public void setLastPromptTime(Long millis){
        final SharedPreferences.Editor editor = set.edit();
        editor.putLong(context.getResources().getString(R.string.key_last_prompt_time), millis);
        editor.commit();
    }

    public int getInt(String key, int defaultValue){
        return set.getInt(key,defaultValue);
    }

    /**
     * commit writes synchronously on the calling thread, so the value is persisted before the
     * method returns; its boolean result is ignored, as in the other setters.
     */
    public void setInt(String key, int value){
        final SharedPreferences.Editor editor = set.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue){
        return set.getString(key,defaultValue);
    }

    public void setString(String key, String value){
        final SharedPreferences.Editor editor = set.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue){
        return set.getBoolean(key,defaultValue);
    }

    public void setBoolean(String key, boolean value){
        final SharedPreferences.Editor editor = set.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Maps the number of wrong guesses to an image id, a drawable, an accessibility text and a
     * tint color, with cases 0 to 6 each using their own resources.
     */
    public static AccesImage createHangLevelImage(Context context, int hangLevel) {
        AccesImage accesImage = new AccesImage();
        Resources resources = context.getResources();
        switch (hangLevel) {
            case 0:
                accesImage.setImageSrc(R.drawable.hangman0);
                accesImage.setDrawable(resources.getDrawable(R.drawable.hangman0));
                accesImage.setDescription(context.getString(R.string.hang_level_0));
                accesImage.setTintColor(resources.getColor(R.color.hangman0));
                break;
            case 1:
                accesImage.setImageSrc(R.drawable.hangman1);
                accesImage.setDrawable(resources.getDrawable(R.drawable.hangman1));
                accesImage.setDescription(context.getString(R.string.hang_level_1));
                accesImage.setTintColor(resources.getColor(R.color.hangman1));
                break;
            case 2:
                accesImage.setImageSrc(R.drawable.hangman2);
                accesImage.setDrawable(resources.getDrawable(R.drawable.hangman2));
                accesImage.setDescription(context.getString(R.string.hang_level_2));
                accesImage.setTintColor(resources.getColor(R.color.hangman2));
                break;
            case 3:
                accesImage.setImageSrc(R.drawable.hangman3);
                accesImage.setDrawable(resources.getDrawable(R.drawable.hangman3));
                accesImage.setDescription(context.getString(R.string.hang_level_3));
                accesImage.setTintColor(resources.getColor(R.color.hangman3));
                break;
            case 4:
                accesImage.setImageSrc(R.drawable.hangman4);
                accesImage.setDrawable(resources.getDrawable(R.drawable.hangman4));
                accesImage.setDescription(context.getString(R.string.hang_level_4));
                accesImage.setTintColor(resources.getColor(R.color.hangman4));
                break;
            case 5:
                accesImage.setImageSrc(R.drawable.hangman5);
                accesImage.setDrawable(resources.getDrawable(R.drawable.hangman5));
                accesImage.setDescription(context.getString(R.string.hang_level_5));
                accesImage.setTintColor(resources.getColor(R.color.hangman5));
                break;
            case 6:
                accesImage.setImageSrc(R.drawable.hangman6);
                accesImage.setDrawable(resources.getDrawable(R.drawable.hangman6));
                accesImage.setDescription(context.getString(R.string.hang_level_6));
                accesImage.setTintColor(resources.getColor(R.color.hangman6));
                break;
            // Any other value, including negatives and values above 6, gets the seventh drawable
            // and color together with the level-6 description.
            default:
                accesImage.setImageSrc(R.drawable.hangman7);
                accesImage.setDrawable(resources.getDrawable(R.drawable.hangman7));
                accesImage.setDescription(context.getString(R.string.hang_level_6));
                accesImage.setTintColor(resources.getColor(R.color.hangman7));
                break;
        }
        return accesImage;
    }

    public void showDialogDespre() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_about);
        dialog.setTitle("Despre… ");
        TextView textDespre = (TextView) dialog.findViewById(R.id.textViewDespre);
        Button buttonIesire = (Button) dialog.findViewById(R.id.buttonDespreIesire);
        buttonIesire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Fills credit_text with the app name, the version name and the build date, in that order,
        // so its placeholders must take three strings.
        textDespre.setText(String.format(context.getString(R.string.credit_text),context.getString(R.string.app_name), BuildConfig.VERSION_NAME, getBuildDate()));
// create new layout params
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
// copy old window params to new window params
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
// define window width and height; WRAP_CONTENT, MATCH_PARENT, or specific integer value in pixels
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
// now show the dialog and set its width and height by its window layout params
        dialog.show();
        // The window attributes are set once the dialog is shown, which makes the dialog fill the
        // screen in both directions.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Shows the keyboard choice; tapping either image saves that UI type and closes the dialog,
     * and when userCanCancel is false only the close button is hidden.
     */
    public void showDialogUi(final boolean userCanCancel) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_ui);
        dialog.setTitle("Alege tastatura… ");

        ImageView imageViewAlfabet;
        ImageView imageViewAndroid;

        imageViewAlfabet = (ImageView) dialog.findViewById(R.id.imageViewAlfabet);
        imageViewAndroid = (ImageView) dialog.findViewById(R.id.imageViewAndroid);

        imageViewAlfabet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUiType(UI_ALFABET);
                dialog.dismiss();
            }
        });

        imageViewAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUiType(UI_ANDROID);
                dialog.dismiss();
            }
        });

        // Looked up with the same id as the about dialog's exit button, so dialog_ui must hold a
        // button with that id or the next line fails on null.
        Button bClose = (Button) dialog.findViewById(R.id.buttonDespreIesire);
        bClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if(!userCanCancel){
            bClose.setVisibility(View.GONE);
        }
// create new layout params
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
// copy old window params to new window params
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
// define window width and height; WRAP_CONTENT, MATCH_PARENT, or specific integer value in pixels
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
// now show the dialog and set its width and height by its window layout params
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Formats BuildConfig.buildTime as full month name and year in the default locale, using
     * Bucharest time so the month does not shift with the device's zone.
     */
    public String getBuildDate() {
        try {
            final Date date = BuildConfig.buildTime;
            SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");
            format.setTimeZone(TimeZone.getTimeZone("Europe/Bucharest"));
            String s = format.format(date);
            // Month names in some locales start in lowercase, so the first character is
            // uppercased, e.g. "ianuarie" becomes "Ianuarie".
            return Character.toUpperCase(s.charAt(0)) + s.substring(1);
        } catch (Exception ignored) {

        }
        // Reached when formatting throws, e.g. on a null build time; the about text then shows an
        // empty date.
        return "";
    }

    /**
     * Offers three choices: Later restarts the step count, Never blocks further prompts, and Now
     * opens the store page and also blocks them.
     */
    public void showDialogRate() {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.setTitle("Spune-ți părerea!");

        Button bLater = (Button) dialog.findViewById(R.id.buttonRateLater);
        Button bNow = (Button) dialog.findViewById(R.id.buttonRateNow);
        Button bNever = (Button) dialog.findViewById(R.id.buttonRateNever);

        bLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rateApp has already reset the step when it showed this dialog; setting it again
                // keeps the count at zero, so another full round of steps passes before the next
                // prompt.
                setRateStep(0);
                dialog.dismiss();
            }
        });

        bNever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once blocked, rateApp does nothing on any later call; no code here clears the
                // flag.
                setRateBlocked(true);
                dialog.dismiss();
            }
        });

        bNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName()));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // No store app handles the market: URI; the prompt is still blocked and closed.
                }
                // Runs whether or not a store app was found, so the user is not asked again in
                // either case.
                setRateBlocked(true);
                dialog.dismiss();
            }
        });

// create new layout params
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
// copy old window params to new window params
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
// define window width and height; WRAP_CONTENT, MATCH_PARENT, or specific integer value in pixels
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
// now show the dialog and set its width and height by its window layout params
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Manage app rating
     */
    public void rateApp() {
        // Called once per inquiry. Example: the first call stores now; calls in the next 3 days do
        // nothing; after that each call raises the step from 0 up to 16, and the call that finds
        // 16 shows the dialog and restarts both the clock and the step count.
        if (!isRateBlocked()) {
            long now = System.currentTimeMillis();
            long maturityTime = getLastPromptTime();
            // On the first run the current time becomes the start of the waiting period, so the
            // test below fails until MILLIS_UNTIL_PROMPT has passed.
            if (maturityTime == 0) {
                maturityTime = now;
                setLastPromptTime(now);
            }
            if (now >= maturityTime + MILLIS_UNTIL_PROMPT) {
                int rateStep = getRateStep();
                // The step is compared before it is incremented, so once the waiting period is
                // over, 16 calls only count and the 17th shows the dialog.
                if (rateStep >= RATING_STEPS) {
                    setLastPromptTime(now);
                    showDialogRate();
                    // showDialogRate returns as soon as the dialog is shown, so this reset happens
                    // before the user picks any button.
                    setRateStep(0);
                } else {
                    rateStep++;
                    setRateStep(rateStep);
                }
            }
        }
    }

    public void restartApp(){
        Intent i = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK lets a non-activity context start the intent, and CLEAR_TASK with CLEAR_TOP
        // drops the existing activities so the app starts again from its launcher activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }


    public int getMaxLength() {
        // Lengths are stored as strings, so Integer.parseInt throws NumberFormatException if the
        // saved value is not a number; the defaults are "1" here and "4" for the minimum.
        return Integer.parseInt(set.getString(context.getString(R.string.key_option_max_length), "1"));
    }

    public int getMinLength() {
        return Integer.parseInt(set.getString(context.getString(R.string.key_option_min_length), "4"));
    }
    /**
     * Returns only the first character of the saved string, defaulting to "_"; an empty saved
     * value would make charAt throw.
     */
    public Character getIndiciu(){return set.getString(context.getString(R.string.key_option_replacer),"_").charAt(0);}
}
