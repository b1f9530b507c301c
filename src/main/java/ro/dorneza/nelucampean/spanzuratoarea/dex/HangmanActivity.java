package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class HangmanActivity extends AppCompatActivity {
	public static List <AccesImage> images = new ArrayList < AccesImage > ();
	private static String themeName = "dark";
	boolean loadedSounds = false;
	ArrayList < Button > keyboardButtons = new ArrayList < Button > ();
	float maxVolumeSound;
	float actVolumeSound;
	float volumeSound; //0..1
	public int gameState;
	public boolean option_PlaySounds;
	AudioManager audioManager;
	private Joc joc;
	private LinearLayout hangmanLayout;
	private SoundPool soundPool;
	private int sound_correct;
	private int sound_wrong;
	private int sound_card;
	private int sound_hanged;
	private int sound_win;
	private int sound_error;
	private TextView textView;
	private TextView textViewHint;
	private ImageView imageView;
	private Button buttonHintStart;
	private Button buttonHintMiddle;
	private Button buttonHintEnd;
	private Settings settings;
	AdView mAdView; //reclame

	/**
	 * Hands the font interceptor that onCreate sets up to this screen's inflater.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The font interceptor is installed before super.onCreate and setContentView, so every
		// view this activity inflates gets the default font.
		ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
				new CalligraphyConfig.Builder()
						.setDefaultFontPath("fonts/ArchitectsDaughter.ttf")
						.setFontAttrId(R.attr.fontPath)
						.build())).build());
		// Globals.categorie must already be set when this activity starts, because its table picks
		// the word source. The game and the settings are built before readPreferences, which reads
		// from settings.
		joc = new Joc(getApplicationContext(), Globals.categorie.getTable()); //create new game
		settings = new Settings(this);
		//####### LOAD SETTINGS  ################
		readPreferences();
		//#######################################
		fillImagesList();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hangman);
		hangmanLayout = (LinearLayout) findViewById(R.id.hangmanLayout);
		textView = (TextView) this.findViewById(R.id.textView);
		textViewHint = (TextView) this.findViewById(R.id.textViewHint);
		imageView = (ImageView) this.findViewById(R.id.imageView);
		buttonHintEnd = (Button) this.findViewById(R.id.buttonHintEnd);
		buttonHintMiddle = (Button) this.findViewById(R.id.buttonHintMiddle);
		buttonHintStart = (Button) this.findViewById(R.id.buttonHintStart);
		LinearLayout linearLayoutKeyboard = (LinearLayout) this.findViewById(R.id.layoutKeyboard);
		// Walks the whole keyboard tree, so buttons nested inside row layouts are collected too,
		// in layout order.
		fillKeyboardButtonsArray(linearLayoutKeyboard);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		setTextViewLeterSpacing();
		loadSounds();
		setTextChangeListeners();
		setHintListneres();
		//ads

		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		//create ad banner
		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(getString(R.string.id_reclama));

		//add at the top of the layout
		hangmanLayout.addView(mAdView, 0);

		//load ad
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		//################
		Intent intent = getIntent();
		// The extras decide between reopening a history word and starting a fresh one.
		if (intent != null) {
			loadFromIntent(intent);
		} else {
			generateWord();
		}
	}

	/**
	 * Resets every key for a new word. Only single-character keys lose their content description,
	 * so keys with longer labels keep theirs.
	 */
	private void enableKeyboardButtons() {
		for (Button btn : keyboardButtons) {
			btn.setEnabled(true);
			btn.setTextColor(getResources().getColor(R.color.primary_text_material_dark)); //reset color
			//resetDescription
			if (btn.getText().length() == 1) btn.setContentDescription("");
		}
	}

	/**
	 * Matches the exact button text, so the hint char must have the same case as the key label.
	 * Only the first matching key is disabled.
	 */
	private void disableButtonByHint(String btnForDisable) {
		//This will find button and disable him following the hint given by user: start, middle or end.
		for (Button button : keyboardButtons) {
			if (button.getText().equals(btnForDisable)) {
				button.setEnabled(false);
				button.setTextColor(getResources().getColor(R.color.pressedHintButtonText));
				button.setContentDescription(String.format(getResources().getString(R.string.litera_sugerata), button.getText()));
				break;
			}
		}
	}

	/**
	 * Depth-first, so nested groups are searched before later siblings. The list is not cleared
	 * here, so a second call would add each button again.
	 */
	private void fillKeyboardButtonsArray(ViewGroup viewGroup) {
		//IT`S ABOUT TO ADD KEYBOARD BUTTONS in the ArrayList<Buttons>
		final int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = viewGroup.getChildAt(i);
			if (child instanceof ViewGroup) {
				fillKeyboardButtonsArray((ViewGroup) child);
			} else if (child instanceof Button) {
				Button btn = (Button) child;
				keyboardButtons.add(btn);
			}
		}
	}

	//##### OnClicks Callbacks:
	public void onIstoricClicked(View view) {
		startActivity(new Intent(this, IstoricActivity.class));
	}

	public void onSettingsClicked(View view) {
		startActivity(new Intent(this, SettingsActivity.class));
	}

	public void onMenuClicked(View view) {
		finish();
	}

	/**
	 * A fresh, won or lost word means no word is in progress, so a new one is drawn without
	 * asking.
	 */
	public void onGenerateClicked(View view) {
		if (gameState == Joc.STATE_STARTED || gameState == Joc.STATE_WINNER || gameState == Joc.STATE_NO_MORE_MOVES) {
			generateWord();
		} else {
			//############### DIALOG ALERT
			final View checkboxLayout = View.inflate(this, R.layout.checkbox, null);
			final CheckBox checkBox = (CheckBox) checkboxLayout.findViewById(R.id.checkbox);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					//nothing to do
				}
			});
			checkBox.setText(getString(R.string.doseste_cuvantul_in_catastif));
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.sigur_vrei_alt_cuvant)
					.setTitle(getString(R.string.sigur_vrei_altul_titlu))
					.setCancelable(false)
					.setView(checkboxLayout)
					.setPositiveButton(R.string.vreau_cuvant_nou, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// puneDeoparte runs before generateWord, while joc still holds the
							// abandoned word.
							if (checkBox.isChecked())
								joc.puneDeoparte();
							generateWord();
						}
					}).setNegativeButton(R.string.nu_inca, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}


	/**
	 * put the listeners on. TextViewCuvant is used to recognise the changes and to perform an actions
	 */
	private void setTextChangeListeners() {
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the word after a loss or a win draws the next word.
				if (gameState == Joc.STATE_NO_MORE_MOVES || gameState == Joc.STATE_WINNER) //word lost or won
					generateWord();
			}
		});
		// Sounds, the end colour and the history save are driven by text changes; with sounds off
		// only the colour and the save run. gameState must therefore be set before the text is
		// written, and letterAdded and refreshUI keep that order.
		textView.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged (Editable edt) {
				if (option_PlaySounds) switch (gameState) { //doar cu sunete in setare
					case Joc.STATE_INCORECT: // no that is not the letter
						playSound(sound_wrong);
						break;
					case Joc.STATE_CORECT: // yes, that is the letter you are looking for
						playSound(sound_correct);
						break;
					case Joc.STATE_ALREADY_CHOSEN: // next card
						playSound(sound_card);
						break;
					case Joc.STATE_NO_MORE_MOVES: // you are ded
						playSound(sound_hanged);
						break;
					case Joc.STATE_WINNER: // look what i have won
						playSound(sound_win);
						break;
					// refreshUI sets STATE_STARTED, so when sounds are on every new word plays the
					// shuffle sound.
					case Joc.STATE_STARTED:
						//shuffle sound
						MediaPlayer sound_shuffle = MediaPlayer.create(HangmanActivity.this, R.raw.sound_shuffle);
						sound_shuffle.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
						sound_shuffle.start();
						break;
					default:
						break;
				}
				if (gameState == Joc.STATE_NO_MORE_MOVES) { //lost -- schimba culoare si salveaza pentru istoric
					textView.setTextColor(getResources().getColor(R.color.hangman0));
					joc.salveazaCuvant();
				}
				if (gameState == Joc.STATE_WINNER) { //victory - save for history
					textView.setTextColor(getResources().getColor(R.color.hangman6));
					joc.salveazaCuvant();
				}
			}

			public void beforeTextChanged (CharSequence sequence, int start, int before,
			                               int count) {
			}

			public void onTextChanged (CharSequence sequence, int start, int before, int count) {
			}
		});
	}

	//################# SOUNDS ###########################
	public void loadSounds() {
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		actVolumeSound = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxVolumeSound = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Playback uses the current music volume as a 0..1 ratio; for example, level 6 of 15 gives
		// 0.4. It is read only here, so later volume changes don't affect it in this activity.
		volumeSound = actVolumeSound / maxVolumeSound;
		//Hardware buttons setting to adjust the media sounds
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// At most 20 streams play at once.
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete (SoundPool soundPool, int sampleId,
			                            int status) {
				// playSound stays silent until this flag is set.
				loadedSounds = true;
			}
		});
		sound_correct = soundPool.load(this, R.raw.sound_correct, 1);
		sound_wrong = soundPool.load(this, R.raw.sound_wrong, 1);
		sound_card = soundPool.load(this, R.raw.sound_card, 1);
		sound_hanged = soundPool.load(this, R.raw.sound_hanged, 1);
		sound_win = soundPool.load(this, R.raw.sound_win, 1);
		sound_error = soundPool.load(this, R.raw.sound_error, 1);
	}

	/**
	 * Each hint reveals one letter through the same path as a key press. It then disables its own
	 * button and the matching key. addIndiciu gets HINT_START, HINT_MIDDLE or HINT_END.
	 */
	private void setHintListneres() {
		//a hint equal to the replacer char gives no letter, so a new word is generated
		buttonHintStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				char chartest = joc.hintMeInTheLeft();
				if (chartest != settings.getIndiciu()) {
					// The hint is counted first, since a letter that wins saves the word at once.
					joc.getCuvantCurent().addIndiciu(Cuvant.HINT_START);
					// letterAdded runs first, so state and text reflect the revealed letter before
					// the buttons change.
					letterAdded(chartest);
					buttonHintStart.setEnabled(false);
					buttonHintStart.setTextColor(getResources().getColor(R.color.pressedButtonText));
					disableButtonByHint("" + chartest);
				} else {
					generateWord();
				}
			}
		});
		buttonHintMiddle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				char chartest = joc.hintMeInTheMiddle();
				if (chartest != settings.getIndiciu()) {
					joc.getCuvantCurent().addIndiciu(Cuvant.HINT_MIDDLE);
					letterAdded(chartest);
					buttonHintMiddle.setEnabled(false);
					buttonHintMiddle.setTextColor(getResources().getColor(R.color.pressedButtonText));
					disableButtonByHint("" + chartest);
				} else {
					generateWord();
				}
			}
		});
		buttonHintEnd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				char chartest = joc.hintMeInTheRight();
				if (chartest != settings.getIndiciu()) {
					joc.getCuvantCurent().addIndiciu(Cuvant.HINT_END);
					letterAdded(chartest);
					buttonHintEnd.setEnabled(false);
					buttonHintEnd.setTextColor(getResources().getColor(R.color.pressedButtonText));
					disableButtonByHint("" + chartest);
				} else {
					generateWord();
				}
			}
		});
	}

	/**
	 * Shows a given word. Like generateWord, it ends in refreshUI, which resets gameState to
	 * STATE_STARTED.
	 */
	private void loadCuvant(Cuvant cw) {
		this.joc.setCuvantCurent(cw);
		this.refreshUI();
	}

	public void generateWord() {
		gameState = Joc.STATE_STARTED;
		joc.setNextCuvant();
		this.refreshUI();
	}

	private void refreshUI() {
		gameState = Joc.STATE_STARTED;
		// gameState is set synchronously, but the UI work is posted and runs after the current
		// call returns. When the text is written, the watcher sees whatever gameState holds at
		// that moment.
		textView.post(new Runnable() {
			@Override
			public void run() {
				textViewHint.setText(joc.getCuvantCurent().getExplicatie());
				textView.setText(joc.getCuvantCurent().refreshCuvantScris()); //write in UI
				textView.setTextColor(getResources().getColor(R.color.primary_text_material_dark));//setare culoare text standard
				printHangmanImage();
				enableKeyboardButtons();
				textViewHint.requestFocus();
			}
		});
	}


	/**
	 * An activity that is already running receives history words here instead of in onCreate.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadFromIntent(intent);
	}

	private void loadFromIntent(Intent intent) {
		String cuvantString = intent.getStringExtra("cuvant");
		String tabel = intent.getStringExtra("tabel");
		String explicatie = intent.getStringExtra("explicatie");
		int index = intent.getIntExtra("id", 0);
		//ID IS CUVANT ID
		int id = intent.getIntExtra("idIstoric", 0);//history index
		// Missing extras read as 0, so both ids must be positive to rebuild a word. Anything else
		// starts a fresh one.
		if (index > 0 && id > 0) {
			// The table's hint format wraps the stored explanation.
			Cuvant word = new Cuvant(id, index, cuvantString, String.format(joc.getHintString(tabel), explicatie), tabel);
			word.setReplacer(settings.getIndiciu()); //pune replacerul ca la setare
			loadCuvant(word);
		} else {
			generateWord();
		}
	}


	private void playSound(int sound) {
		if (loadedSounds) {
			// Same volume on both sides, priority 1, no loop, normal rate.
			soundPool.play(sound, volumeSound, volumeSound, 1, 0, 1f);
		}
	}


	//builds the history entry for the current word
	public Istoric makeIstoric() {
		// The entry starts from the current hang level.
		Istoric istoric = new Istoric(joc.getHangLevel());
		// A hint flag is 1 while its button is still enabled. Used hints leave 0, and so do all
		// hints after a loss, because printHangmanImage disables them.
		if (buttonHintStart.isEnabled())
			istoric.setHint_start(1); //activat/dezactivat
		if (buttonHintMiddle.isEnabled())
			istoric.setHint_middle(1); //activat/dezactivat
		if (buttonHintEnd.isEnabled())
			istoric.setHint_end(1); //activat/dezactivat
		return istoric;
	}

	private void letterAdded(char letter) {
		gameState = joc.checkEnteredLetter(letter);
		printHangmanImage();
		textView.setText(joc.getCuvantCurent().refreshCuvantScris());
	}

	/**
	 * After a loss or a win, any key starts a new word instead of counting as a guess.
	 */
	public void buttonKeyClicked(View view) {
		if (gameState == Joc.STATE_NO_MORE_MOVES || gameState == Joc.STATE_WINNER) { //SCIMBA CUVANTUL DUPA CE A PIERDUT/A CASTIGAT
			generateWord();
		} else {
			Button btn = (Button) view;
			String key = btn.getText().toString().toUpperCase();
			// Only single-character keys are guesses. The key is upper-cased before it is checked.
			if (key.length() == 1) {
				letterAdded(key.charAt(0));
			}
			// Only correct, wrong and winning guesses recolour the key. A losing guess leaves it
			// unchanged.
			switch (gameState) {
				case Joc.STATE_CORECT:
					btn.setTextColor(getResources().getColor(R.color.pressedButtonText));
					btn.setContentDescription(String.format(getResources().getString(R.string.litera_ghicita), btn.getText()));
					break;
				case Joc.STATE_INCORECT:
					btn.setTextColor(getResources().getColor(R.color.pressedWrongButtonText));
					btn.setContentDescription(String.format(getResources().getString(R.string.litera_gresita), btn.getText()));
					break;
				case Joc.STATE_WINNER:
					btn.setTextColor(getResources().getColor(R.color.pressedButtonText));
					btn.setContentDescription(String.format(getResources().getString(R.string.litera_ghicita), btn.getText()));
					break;
			}
			textView.requestFocusFromTouch();
			textView.requestFocus();
		}
	}

	public void setTextViewLeterSpacing() {
		textView.setLetterSpacing(0.4f);
	}

	private void applyHangImage (Integer status) {
		AccesImage hangImage = Settings.createHangLevelImage(getApplicationContext(), status);
		imageView.setContentDescription(hangImage.getDescription());
		imageView.setColorFilter(hangImage.getTintColor()); //set
		imageView.setImageDrawable(hangImage.getDrawable());//set image in UI
	}

	/**
	 * Level 0 means hanged: the solution is shown and all hint buttons are disabled. This runs
	 * after every guess and on every refresh.
	 */
	public void printHangmanImage() {
		int hang = joc.getHangLevel();
		if (hang == 0) { // level 0: hanged
			showLostToast(); //with solution, inform what is the solution
			buttonHintEnd.setEnabled(false);
			buttonHintStart.setEnabled(false);
			buttonHintMiddle.setEnabled(false);
		}
		applyHangImage(hang);
	}

	private void showLostToast() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_lost, (ViewGroup) findViewById(R.id.toast_lost_layout_root));
		TextView textViewTextLost = (TextView) layout.findViewById(R.id.textViewTextLost);
		TextView textViewTextLostWord = (TextView) layout.findViewById(R.id.textViewTextLostWord);
		textViewTextLost.setText(getString(R.string.indiciu_final));
		textViewTextLostWord.setText(joc.getCuvantCurent().getCuvantDat());
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Caches images for levels 0 to 7 in the shared static list. Clearing it first keeps it at 8
	 * entries when the activity is recreated.
	 */
	private void fillImagesList() {
		images.clear();
		for (int i = 0; i < 8; i++) {
			AccesImage hangImage = Settings.createHangLevelImage(this, i);
			images.add(hangImage);
		}
	}

	/**
	 * Reads the user preferences.
	 */
	public void readPreferences() {
		this.option_PlaySounds = settings.getBoolean(
				getString(R.string.key_option_play_sounds), true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before finishing, so only one open instance reacts to a settings
		// change.
		if (Globals.settingsChanged) {
			Globals.settingsChanged = false;
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		soundPool.release();
		joc.close();
		super.onDestroy();
	}
}
