/*
 * Runs the word-guessing game screen. onCreate reads preferences, installs a default font through
 * ViewPump, binds the views and preloads the hang-level images and sound effects. It then starts a
 * round, either from the launching intent's extras or from Joc's next word. Every typed or hinted
 * letter passes through letterAdded, which stores the state Joc reports in gameState and rewrites
 * the masked word. The watcher on textView then reacts to that state with sounds, colors and
 * saving a finished word. A hidden EditText collects input, and the tastaturaAscunsa flag, kept by
 * this class and by IMMResult callbacks, decides whether a tap opens or closes the soft keyboard.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one Joc for the whole life of the screen. gameState holds the last state it reported, and
 * the listeners, dialogs and menu actions all branch on that value.
 */
public class MainActivity extends AppCompatActivity {

   


    private Button buttonHintStart;
    private Button buttonHintMiddle;
    private Button buttonHintEnd;
    private TextView textViewLitereSpuse;
    private ImageView imageView;
    private TextView textView;
    private TextView textViewCategoryTitle;
    private EditText editText;
    private Settings settings;
    private Joc joc;

    /**
     * Set to Joc.STATE_STARTED whenever a word loads, and replaced by joc.checkEnteredLetter after
     * each guess. It must be assigned before textView's text changes, because textView's watcher
     * reads it during that change.
     */
    public int gameState;
    /**
     * readPreferences loads this from settings with a default of true, and onStart clears it once
     * the welcome dialog has been shown.
     */
    private boolean firstRun = true;
    /**
     * True while the soft keyboard is believed hidden. textViewClicked uses it to choose between
     * opening the input and closing the keyboard. It is reset to true on start, pause, back and
     * every explicit hide.
     */
    private boolean tastaturaAscunsa = true;
    /**
     * Read from settings with a default of true. Only textView's watcher checks it; playSound
     * calls made elsewhere do not consult it.
     */
    public boolean option_PlaySounds;
    /**
     * The word of the last won or lost round. It stays empty until a round ends, and while it is
     * empty onPrepareOptionsMenu keeps the search item hidden.
     */
    private String cuvantulAnterior = "";
    InputMethodManager inputMethodManager;
    /**
     * The same receiver is passed to every show and hide request, so the keyboard's actual outcome
     * can update tastaturaAscunsa.
     */
    IMMResult kbdListener;

    /**
     * Static list that fillImagesList rebuilds in each onCreate; index i holds hang level i, for
     * levels 0 to 7.
     */
    public static List<AccesImage> images = new ArrayList<AccesImage>();

    /**
     * Not reassigned anywhere in this class.
     */
    static private String themeName = "dark";

    public static String getThemeName() {
        return themeName;
    }

    // for sound play
    private SoundPool soundPool;
    /**
     * Sample IDs returned by SoundPool.load; playSound uses them as handles.
     */
    private int sound_correct,sound_wrong,sound_card,sound_hanged,sound_win, sound_error;
    /**
     * volumeSound is the music stream's volume at load time, as a fraction of its maximum. For
     * example, 9 of 15 gives 0.6. It is computed once in loadSounds and not refreshed afterwards.
     */
    float actVolumeSound, maxVolumeSound, volumeSound;
    AudioManager audioManager;
    /**
     * Set by the load-complete callback; until then playSound does nothing.
     */
    boolean loadedSounds = false;

    /**
     * Hands the font interceptor that onCreate sets up to this screen's inflater.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The order of steps matters. Preferences are read first. ViewPump is initialised before
     * super.onCreate and setContentView so that the default font applies to the inflated layout.
     * The views must be bound before fillImagesList and the listeners touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        settings = new Settings(this);

        readPreferences();

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/ArchitectsDaughter.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        textView = (TextView) findViewById(R.id.textView );
        textViewCategoryTitle = (TextView) findViewById(R.id.textViewCategoryTitle);
        editText = (EditText) findViewById(R.id.editText);
        buttonHintStart = (Button)findViewById(R.id.buttonHintStart);
        buttonHintMiddle = (Button)findViewById(R.id.buttonHintMiddle);
        buttonHintEnd = (Button)findViewById(R.id.buttonHintEnd);
        textViewLitereSpuse = (TextView)findViewById(R.id.textViewLitereSpuse);
        imageView = (ImageView)findViewById(R.id.imageView);

        // Because applyHangImage also draws onto imageView, this leaves imageView showing level 7
        // until refreshUI's posted runnable draws the current level.
        fillImagesList();

        loadSounds();

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        kbdListener = new IMMResult();

        setTextChangeListeners();
        setHintListneres();
        setTextViewLeterSpacing();

        // Joc takes the table of the category currently held in Globals, so a category must be set
        // before this screen starts.
        joc = new Joc(getApplicationContext(), Globals.categorie.getTable());

        Intent intent = getIntent();

        // loadFromIntent itself falls back to a generated word when the history extras are
        // missing, so a plain launch also ends in generateWord.
        if (intent != null) {
            loadFromIntent(intent);
        } else {
            generateWord();
        }

        //noinspection ConstantConditions
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Loads the six effects into a pool of up to 20 streams on the music stream.
     */
    public void loadSounds() {

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Get the current audio volume
        actVolumeSound = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        // get the maximum volume for the audio
        maxVolumeSound = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // volume is a value between 0.0 and 1.0
        volumeSound = actVolumeSound / maxVolumeSound;

        // While this screen is in front, the hardware volume keys adjust the same stream the
        // effects play on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);


        soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loadedSounds = true;
            }
        });

        sound_correct = soundPool.load(this, R.raw.sound_correct,1);
        sound_wrong = soundPool.load(this, R.raw.sound_wrong,1);
        sound_card = soundPool.load(this, R.raw.sound_card,1);
        sound_hanged = soundPool.load(this, R.raw.sound_hanged,1);
        sound_win = soundPool.load(this, R.raw.sound_win,1);
        sound_error = soundPool.load(this, R.raw.sound_error,1);

    }

    public void setTextViewLeterSpacing () {
        // set spacing between text characters
        // calculated as (spacing / textSize) to indicate the spacing
        // as a fraction of the text size
        textView.setLetterSpacing(0.4f);
    }

    @Override
    protected void onStart() {
        super.onStart();

        tastaturaAscunsa = true;

        // Persisted as false so later launches skip the welcome dialog; the field is cleared too,
        // so coming back to this screen does not show it again.
        if (firstRun) {
            showPopupWindow();
            settings.setBoolean("firstRun", false);
            firstRun = false;
        }
    }

    private void setTextChangeListeners() {

        textView.addTextChangedListener(new TextWatcher(){
            // Runs after every change to the masked word, whether from letterAdded or from
            // refreshUI's runnable. By then gameState already holds the new state, which selects
            // the sound and color.
            public void afterTextChanged(Editable s){
                // Moves focus off editText, so the next editText.requestFocus is a fresh focus
                // gain; that gain is what opens the keyboard in the focus listener.
                imageView.requestFocus();
                if (option_PlaySounds) {
                    switch (gameState) {
                        case Joc.STATE_INCORECT:
                            playSound (sound_wrong);
                            break;
                        case Joc.STATE_CORECT:
                            playSound (sound_correct);
                            break;
                        case Joc.STATE_ALREADY_CHOSEN:
                            playSound (sound_card);
                            break;
                        case Joc.STATE_NO_MORE_MOVES:
                            playSound (sound_hanged);
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS,kbdListener);
                            tastaturaAscunsa = true;
                            break;
                        case Joc.STATE_WINNER:
                            playSound (sound_win);
                            break;
                        case Joc.STATE_STARTED:
                            // The start sound uses a one-off MediaPlayer rather than the pool, and
                            // the player releases itself when playback completes.
                            MediaPlayer mp = MediaPlayer.create(MainActivity.this, R.raw.sound_shuffle);
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer player) {
                                    player.release();
                                }
                            });
                            mp.start();
                            break;
                    } // switch
                }
                if (gameState == Joc.STATE_NO_MORE_MOVES) textView.setTextColor(getResources().getColor(R.color.hangman0));
                if (gameState == Joc.STATE_WINNER) textView.setTextColor(getResources().getColor(R.color.hangman6));
                // A finished round is saved through Joc, and its word is kept for the search menu
                // item.
                if ((gameState == Joc.STATE_WINNER) || (gameState == Joc.STATE_NO_MORE_MOVES))
                {
                    joc.salveazaCuvant();
                    cuvantulAnterior = joc.getCuvantCurent().getCuvantDat();
                }

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count){}
        });

        editText.addTextChangedListener(new TextWatcher(){
            // Uses the first character typed as the guess, uppercased. Letters go to letterAdded
            // and anything else plays the error sound. Clearing the field calls this watcher again
            // with empty text, which the length check ignores. For example, typing 'a' sends 'A',
            // and the second call returns at once.
            public void afterTextChanged(Editable s){
                String theText = editText.getText().toString().toUpperCase();
                if (theText.length() < 1) return;
                char charJustEntered = theText.charAt(0);
                if (Character.isLetter(charJustEntered)) {
                    letterAdded(charJustEntered);
                } else {
                    playSound (sound_error);
                }
                editText.setText("");
                // The field is hidden again after each character; textViewClicked and refreshUI
                // make it visible when more input is wanted.
                editText.setVisibility(View.INVISIBLE);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count){}
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key hides the keyboard during a round. Once the round is won or lost,
                // it starts a new word instead.
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    if (!(gameState == Joc.STATE_WINNER) && !(gameState == Joc.STATE_NO_MORE_MOVES)) {
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS,kbdListener);
                        tastaturaAscunsa = true;
                    } else {
                        generateWord();
                    }
                    return true;
                }
                return false;
            }
        });

        textViewLitereSpuse.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s){
                String semnificatieLiterele = getString(R.string.sunt_literele_incorecte);
                String literele = textViewLitereSpuse.getText().toString();
                // Sets the spoken description for accessibility: a prefix string followed by the
                // wrong letters, or a separate string when there are none.
                if (literele.trim().length()>0) textViewLitereSpuse.setContentDescription(semnificatieLiterele + literele);
                else textViewLitereSpuse.setContentDescription(getString(R.string.nu_sunt_litere_incorecte));
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count){}
        });


        // Opening the keyboard is tied to gaining focus, so refreshUI and textViewClicked open it
        // simply by calling requestFocus on editText.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT, kbdListener);
                    tastaturaAscunsa = false;
                }
            }
        });
    }

    /**
     * Loads the word carried by a later intent delivered to this existing instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadFromIntent(intent);
    }

    /**
     * Both ids must be positive. getIntExtra defaults to 0, so an intent without them generates a
     * new word instead. The loaded Cuvant takes the hint character from settings as its replacer,
     * the same character the hint buttons compare against.
     */
    private void loadFromIntent(Intent intent) {
        String cuvant = intent.getStringExtra("cuvant");
        String tabel = intent.getStringExtra("tabel");
        String explicatie = intent.getStringExtra("explicatie");
        int id = intent.getIntExtra("id", 0);
        int idIstoric = intent.getIntExtra("idIstoric", 0);
        if ((id > 0) && (idIstoric > 0)) {
            Cuvant pentruIncarcat = new Cuvant(idIstoric, id, cuvant, explicatie, tabel);
            pentruIncarcat.setReplacer(settings.getIndiciu());
            loadCuvant(pentruIncarcat);
        } else {
            generateWord();
        }
    }



    /**
     * Shows the welcome dialog built from the click layout; onStart calls it only while firstRun
     * is true.
     */
    private void showPopupWindow() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        //Alert.Builder allows us to make a custom alert, need a view (R.layout.click)
        View root = View.inflate(this, R.layout.click, null);

        //Builder method custom view: sets the view
        alertDialogBuilder.setTitle(getString(R.string.bine_ai_venit)).setView(root)
                // Set up the buttons
                .setNegativeButton(getString(R.string.am_inteles), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Each hint button asks Joc for a letter from its side of the word and feeds it to letterAdded
     * like a typed letter, then stays disabled until refreshUI re-enables it. If Joc returns the
     * settings' hint character instead, no letter is revealed and a new word is generated.
     */
    private void setHintListneres() {

        buttonHintStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                char c = joc.hintMeInTheLeft();
                if (c != settings.getIndiciu()) {
                    letterAdded(c);
                    buttonHintStart.setEnabled(false);
                    buttonHintStart.setTextColor(getResources().getColor(R.color.pressedButtonText));
                } else {
                    generateWord(); //cuvant terminat
                }
            }
        });

        buttonHintMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                char c = joc.hintMeInTheMiddle();
                if (c != settings.getIndiciu()) {
                    letterAdded(c);
                    buttonHintMiddle.setEnabled(false);
                    buttonHintMiddle.setTextColor(getResources().getColor(R.color.pressedButtonText));
                } else {
                    generateWord(); //cuvant terminat
                }
            }
        });

        buttonHintEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                char c = joc.hintMeInTheRight();
                if (c != settings.getIndiciu()) {
                    letterAdded(c);
                    buttonHintEnd.setEnabled(false);
                    buttonHintEnd.setTextColor(getResources().getColor(R.color.pressedButtonText));
                } else {
                    generateWord(); //cuvant terminat
                }
            }
        });

    }

    /**
     * Plays the sample once (loop 0) at normal rate and priority 1, using the volume captured in
     * loadSounds.
     */
    private void playSound(int sound) {
        if (loadedSounds) soundPool.play(sound, volumeSound, volumeSound, 1, 0, 1f);
    }

    /**
     * The step shared by typed and hinted guesses. The state is stored first because
     * textView.setText fires the watcher that reads gameState. printHangmanImage runs before the
     * text update, so the lost toast is raised before the watcher's feedback.
     */
    private void letterAdded(char lit){
        gameState = joc.checkEnteredLetter(lit);
        printHangmanImage();
        textView.setText(joc.getCuvantCurent().refreshCuvantScris());
        textViewLitereSpuse.setText(joc.getCuvantCurent().getLitereGresite());

    }

    /**
     * Tapping the word does one of three things. After a finished round it starts a new word.
     * During a round it hides the keyboard if it is showing. Otherwise it reveals editText and
     * focuses it, so the focus listener opens the keyboard.
     */
    public void textViewClicked(View view) {
        if ((gameState == Joc.STATE_WINNER) || (gameState == Joc.STATE_NO_MORE_MOVES))
        {
            generateWord();
            return;
        }
        if (!tastaturaAscunsa) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS,kbdListener);
            tastaturaAscunsa = true;
            return;
        }

        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
    }

    /**
     * When confirmation is needed, the dialog's checkbox lets the player call joc.puneDeoparte
     * before the new word is generated. For example, right after a word loads gameState is
     * STATE_STARTED, so no dialog appears; after one correct letter it is STATE_CORECT and the
     * dialog is shown.
     */
    public void onGenerateClicked(View view) {

        // Confirmation is asked only while a round is under way; a fresh word or a finished round
        // moves on straight away.
        if ((gameState != Joc.STATE_STARTED) && (gameState != Joc.STATE_WINNER) && (gameState != Joc.STATE_NO_MORE_MOVES))
        {
            View root = View.inflate(this, R.layout.checkbox, null);
            final CheckBox checkBox = (CheckBox) root.findViewById(R.id.checkbox);
            checkBox.setText(getString(R.string.doseste_cuvantul_in_catastif));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(R.string.sigur_vrei_alt_cuvant)
                    .setTitle(getString(R.string.sigur_vrei_altul_titlu))
                    .setCancelable(false)           // Dialog is not cancelable when touching outside of it
                    .setView(root)
                    .setPositiveButton(R.string.vreau_cuvant_nou ,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (checkBox.isChecked()) joc.puneDeoparte();
                                    generateWord();
                                }
                            })
                    .setNegativeButton(R.string.nu_inca,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //Actually nothing here since we simply dismiss the alert and nothing is going to happen...
                                    dialog.cancel();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        else
        {
            generateWord();
        }
    }

    /**
     * Uses a word supplied from outside instead of asking Joc for the next one, then redraws the
     * screen the same way generateWord does.
     */
    private void loadCuvant(Cuvant pentruIncarcat) {
        joc.setCuvantCurent(pentruIncarcat);
        refreshUI();
    }

    /**
     * Asks Joc to advance to its next word and redraws. gameState is set here and again in
     * refreshUI.
     */
    public void generateWord() {
        gameState = Joc.STATE_STARTED;
        joc.setNextCuvant();
        refreshUI();
    }

    /**
     * The view updates are posted to textView's queue, so they run after the current call returns.
     * The text set there fires textView's watcher with STATE_STARTED, which plays the shuffle
     * sound when sounds are on. The input field is shown and focused straight away, which opens
     * the keyboard.
     */
    private void refreshUI() {
        gameState = Joc.STATE_STARTED;
        textView.post(new Runnable() {
            @Override
            public void run() {
                textViewCategoryTitle.setText(joc.getCuvantCurent().getExplicatie());
                textViewCategoryTitle.requestFocus();
                textView.setText(joc.getCuvantCurent().refreshCuvantScris());
                textView.setTextColor(getResources().getColor(R.color.primary_text_material_dark));
                textViewLitereSpuse.setText("");
                printHangmanImage();
                buttonHintStart.setEnabled(true);
                buttonHintStart.setTextColor(getResources().getColor(R.color.primary_text_material_dark));
                buttonHintMiddle.setEnabled(true);
                buttonHintMiddle.setTextColor(getResources().getColor(R.color.primary_text_material_dark));
                buttonHintEnd.setEnabled(true);
                buttonHintEnd.setTextColor(getResources().getColor(R.color.primary_text_material_dark));
            }
        });
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
    }

    public void printHangmanImage(){
        // Level 0 is the lost state, matching the hangman0 color used when gameState is
        // STATE_NO_MORE_MOVES.
        int rand = joc.getHangLevel();

        // At level 0 the toast reveals the answer and all three hint buttons are disabled.
        // refreshUI calls this method before re-enabling them, so a new word starts with the
        // buttons usable.
        if (rand == 0) {
            showLostToast();
            buttonHintEnd.setEnabled(false);
            buttonHintStart.setEnabled(false);
            buttonHintMiddle.setEnabled(false);
        }

        applyHangImage(rand);
    }

    /**
     * Shows the current answer from Joc in a custom toast of long duration, under a fixed
     * explanatory string.
     */
    private void showLostToast() {

        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast_lost,
                (ViewGroup) findViewById(R.id.toast_lost_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.textViewTextLost);
        TextView textWord = (TextView) layout.findViewById(R.id.textViewTextLostWord);

        text.setText(getString(R.string.indiciu_final));
        textWord.setText(joc.getCuvantCurent().getCuvantDat());

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }

    /**
     * Builds levels 0 to 7 through applyHangImage, so each level is also pushed onto imageView
     * along the way. The static list is cleared first, so a recreated activity does not append a
     * second set.
     */
    private void fillImagesList() {
        AccesImage ai;
        images.clear();
        for (int i = 0; i < 8;i++) {
            ai = applyHangImage(i);
            images.add(ai);
        }

    } // fillImagesList

    /**
     * Settings.createHangLevelImage supplies the drawable, tint and spoken description for a
     * level. All three are copied onto imageView, and the object is returned so fillImagesList can
     * keep it.
     */
    private AccesImage applyHangImage (Integer imageHangRand) {
        AccesImage ai = Settings.createHangLevelImage(this.getApplicationContext(), imageHangRand);
        imageView.setContentDescription(ai.getDescription());
        imageView.setColorFilter(ai.getTintColor());
        imageView.setImageDrawable(ai.getDrawable());
        return ai;
    } // applyHangImage


    /**
     * Runs before any view exists, so it only reads values. The sound option's key comes from a
     * string resource, while firstRun uses a literal key that onStart writes back as false.
     */
    public void readPreferences(){
        option_PlaySounds = settings.getBoolean(getString(R.string.key_option_play_sounds), true);
        firstRun = settings.getBoolean("firstRun", true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The search item appears only after a round has ended. Its title is built as HTML so the
     * lowercased word shows in italics between quotes.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_ultimul);
        if (!("".equals(cuvantulAnterior))) {
            item.setVisible(true);
            String googleSearch = getString(R.string.cauta_online) + " <i>&quot;" + cuvantulAnterior.toLowerCase() + "&quot;</i>";
            item.setTitle(Html.fromHtml(googleSearch));
        } else {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_new) {
            // The keyboard is hidden before onGenerateClicked, which may open a confirmation
            // dialog.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS, kbdListener);
            tastaturaAscunsa = true;
            onGenerateClicked(textView);
            return true;
        }

        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_about) {
            settings.showDialogDespre();
            return true;
        }

        if (id == R.id.action_menu) {
            finish();
            return true;
        }

        // REORDER_TO_FRONT brings an existing instance of the history screen forward instead of
        // stacking a new one.
        if (id == R.id.action_istoric) {
            Intent intent = new Intent(this, IstoricActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_ultimul) {
            // Uri.encode escapes spaces and special characters. The dex98 table looks the word up
            // on dexonline; every other table uses a web search.
            Uri urlNavigate = Uri.parse("https://www.google.ro/search?q=" + Uri.encode(cuvantulAnterior)); //Encode the word so spaces and special chars are valid in the URL
            if (Globals.categorie.getTable().equals("dex98"))
                urlNavigate = Uri.parse("http://m.dexonline.ro/definitie/" + Uri.encode(cuvantulAnterior));
            Intent intent = new Intent(Intent.ACTION_VIEW, urlNavigate);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Restarts the screen with its own intent, suppressing transition animations on both the
     * finish and the new start.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before finishing, so the screen closes once for a given change
        // instead of on every later resume.
        if (Globals.settingsChanged) {
            Globals.settingsChanged = false;
            finish();
        }
    }

    /**
     * Releases the sound pool and closes Joc, both created in onCreate.
     */
    @Override
    protected void onDestroy() {
        soundPool.release();
        joc.close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        tastaturaAscunsa = true;
        super.onPause();
    }

    /**
     * Hides the input field and keyboard and moves focus to the word before the default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        editText.setVisibility(View.INVISIBLE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS,kbdListener);
        tastaturaAscunsa = true;
        textView.requestFocus();
        super.onBackPressed();
    }

    /**
     * Receives the outcome of show and hide keyboard requests. It is constructed with a null
     * Handler, so onReceiveResult may run off the main thread; that is why the visibility changes
     * go through runOnUiThread.
     */
    private class IMMResult extends ResultReceiver {
        public int result = -1;

        public IMMResult() {
            super(null);
        }

        @Override
        public void onReceiveResult(int r, Bundle data) {
            // Shown and hidden results both leave editText invisible. Shown results clear
            // tastaturaAscunsa and hidden results set it. Any other code is only stored in result.
            switch (r) {
                case InputMethodManager.RESULT_SHOWN:
                case InputMethodManager.RESULT_UNCHANGED_SHOWN:
                    tastaturaAscunsa = false;
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editText.setVisibility(View.INVISIBLE);
                        }
                    });
                    result = r;
                    return;
                case InputMethodManager.RESULT_HIDDEN:
                case InputMethodManager.RESULT_UNCHANGED_HIDDEN:
                    tastaturaAscunsa = true;
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editText.setVisibility(View.INVISIBLE);
                        }
                    });
                    result = r;
                    return;
            }
            result = r;
        }

        /**
         * Blocks the caller, sleeping 100 ms per pass while no result has arrived. The counter
         * goes 0, 100 and so on up to 500, so there are at most five sleeps, about half a second.
         * It returns the last code, or -1 if none came.
         */
        public int getResult() {
            int counter = 0;
            try {
                while ((result == -1) && (counter < 500)) {
                    counter += 100;
                    Thread.sleep(100);
                }
            } catch (InterruptedException ex) {
                Log.e("IMMResult", ex.getMessage());
            }
            return result;
        }
    }
}
