/*
 * Shows a picture book of animals: a ViewPager of large images, a Gallery strip of 86 outline
 * thumbnails, and a name label. Choosing or tapping a picture plays an English word and, after a
 * delay, the animal's sound. Page changes, pager taps, gallery clicks and gallery selection of the
 * first item all build two android.resource URIs from an index. They pass these to
 * playEnglishSound and then playAnimalSound, and then call changeColor for the label. Both
 * MediaPlayer fields are shared by every path, and animalSoundPlay lets only the newest play start
 * the animal sound. A language spinner restarts the activity under a new locale, and Back or the
 * quit button opens a dialog that also loads an interstitial ad.
 */
package com.ralvenia.animalsounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Locale;

public class GameActivity extends Activity implements AdapterView.OnItemSelectedListener,
		ViewSwitcher.ViewFactory {

	// Click
	private String[] animalNames;
	/**
	 * Holds one large image per animal; its current item is the index the page listener and
	 * adapter tap handler use for sound ids and the name.
	 */
	private ViewPager mViewPager;
	UiModeManager uiModeManager;

	// choose language
	private Spinner spinnerctrl;
	private Locale myLocale;

	// Custom
	private AudioManager audio;
	TextView textViewName;
	/**
	 * Assigned to the newest instance in onCreate, so code that holds only the class can reach the
	 * running activity.
	 */
	static GameActivity gameActivityInstance;
	/**
	 * Static index 0 to 5 into the label colours of changeColor. Because it is static, it carries
	 * over when setLocale recreates the activity, so the colour cycle continues instead of
	 * restarting.
	 */
	static int currentTextColor = 0;

	// Sound Effect
	Uri mAnimalSoundUri;
	Uri mEnglishSoundUri;
	/**
	 * Created once in onCreate and reused for every play; each play resets it first, and onDestroy
	 * releases it.
	 */
	MediaPlayer mAnimalSound;
	MediaPlayer mEnglishSound;
	/**
	 * Total delay in milliseconds, counted in 100 ms steps, during which playAnimalSound keeps
	 * posting start() for the animal player.
	 */
	protected int waitAfterPlayAnimalSoundTime = 1000;
	/**
	 * Counts the plays of mAnimalSound, and onPause counts one too, so a start still due from an
	 * earlier play's thread is dropped.
	 */
	int animalSoundPlay = 0;

	// Advert
	private InterstitialAd interstitialAds = null;
	/**
	 * One request shared by every interstitial load in ShowQuitDialog, with the emulator and one
	 * more id marked as test devices.
	 */
	final AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("5554").build();

	// image array
	private Integer[] mImageIds = { R.drawable.outline001, R.drawable.outline002, R.drawable.outline003, 
			R.drawable.outline004, R.drawable.outline005, R.drawable.outline006, R.drawable.outline007,
			R.drawable.outline008, R.drawable.outline009, R.drawable.outline010, R.drawable.outline011,
			R.drawable.outline012, R.drawable.outline013, R.drawable.outline014, R.drawable.outline015,
			R.drawable.outline016, R.drawable.outline017, R.drawable.outline018, R.drawable.outline019,
			R.drawable.outline020, R.drawable.outline021, R.drawable.outline022, R.drawable.outline023,
			R.drawable.outline024, R.drawable.outline025, R.drawable.outline026, R.drawable.outline027,
			R.drawable.outline028, R.drawable.outline029, R.drawable.outline030, R.drawable.outline031,
			R.drawable.outline032, R.drawable.outline033, R.drawable.outline034, R.drawable.outline035,
			R.drawable.outline036, R.drawable.outline037, R.drawable.outline038, R.drawable.outline039,
			R.drawable.outline040, R.drawable.outline041, R.drawable.outline042, R.drawable.outline043,
			R.drawable.outline044, R.drawable.outline045, R.drawable.outline046, R.drawable.outline047, 
			R.drawable.outline048, R.drawable.outline049, R.drawable.outline050, R.drawable.outline051,
			R.drawable.outline052, R.drawable.outline053, R.drawable.outline054, R.drawable.outline055,
			R.drawable.outline056, R.drawable.outline057, R.drawable.outline058, R.drawable.outline059,
			R.drawable.outline060, R.drawable.outline061, R.drawable.outline062, R.drawable.outline063,
			R.drawable.outline064, R.drawable.outline065, R.drawable.outline066, R.drawable.outline067, 
			R.drawable.outline068, R.drawable.outline069, R.drawable.outline070, R.drawable.outline071,
			R.drawable.outline072, R.drawable.outline073, R.drawable.outline074, R.drawable.outline075,
			R.drawable.outline076, R.drawable.outline077, R.drawable.outline078, R.drawable.outline079,
			R.drawable.outline080, R.drawable.outline081, R.drawable.outline082, R.drawable.outline083,
			R.drawable.outline084, R.drawable.outline085, R.drawable.outline086};

	// path file
	String path = "android.resource://com.ralvenia.animalsounds/";

	/**
	 * Application context, set first in onCreate; the sound methods call getApplicationContext()
	 * directly instead of using it.
	 */
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init context
		this.context = this.getApplicationContext();
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws when the window
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide the window title.
		setContentView(R.layout.activity_main);

		// Init Admob
		interstitialAds = new InterstitialAd(this.getApplicationContext());
		interstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// get the default shared preferences
		SharedPreferences app_preferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// get counter from shared Preference
		int counterStart = app_preferences.getInt("StartGame", 0);

		// count up times the game has been started
		SharedPreferences.Editor editor = app_preferences.edit();

		// Launch counter kept in default preferences under StartGame. It also rises when setLocale
		// restarts the activity, because that runs onCreate again. The first launch reads the
		// default 0 and stores 1.
		counterStart++;
		editor.putInt("StartGame", counterStart);
		editor.apply();


		View decorView = getWindow().getDecorView();
		decorView
				.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
					}
				});

		// get list string animal name in String Array
		animalNames = getResources().getStringArray(R.array.animalNames);

		// create media player Animal
		mAnimalSound = new MediaPlayer();
		// STREAM_MUSIC ties both players to the stream that the volume keys in onKeyDown adjust.
		mAnimalSound.setAudioStreamType(AudioManager.STREAM_MUSIC);

		// create media player English
		mEnglishSound = new MediaPlayer();
		mEnglishSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		// make imageview with ViewPager
		mViewPager = findViewById(R.id.selected_imageview);

		ImageAdapter imgAdapter = new ImageAdapter(GameActivity.this);

		// Handler given to the pager's adapter for taps on a page image; it plays the sounds for
		// the pager's current item.
		imgAdapter.setClickOnImage(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Page 0 uses the named ids sound001 and eng001. Every other page adds its index
				// to those ids, so the raw resources must keep consecutive ids in page order.
				// Page 3, for example, gives R.raw.sound001 + 3 for the animal sound and
				// R.raw.eng001 + 3 for the English one.
				if (GameActivity.this.mViewPager.getCurrentItem() == 0) {
					GameActivity.this.mAnimalSoundUri = Uri
							.parse(GameActivity.this.path + R.raw.sound001);
					GameActivity.this.mEnglishSoundUri = Uri
							.parse(GameActivity.this.path + R.raw.eng001);
					// The English word is started first, so the animal player's delayed start
					// comes after it.
					GameActivity.this
							.playEnglishSound(GameActivity.this.mEnglishSoundUri);
					GameActivity.this
							.playAnimalSound(GameActivity.this.mAnimalSoundUri);
				} else {
					// raw resource ids offset by the page index
					GameActivity.this.mAnimalSoundUri = Uri
							.parse(GameActivity.this.path
									+ (GameActivity.this.mViewPager
											.getCurrentItem() + R.raw.sound001));
					GameActivity.this.mEnglishSoundUri = Uri
							.parse(GameActivity.this.path
									+ (GameActivity.this.mViewPager
											.getCurrentItem() + R.raw.eng001));
					GameActivity.this
							.playEnglishSound(GameActivity.this.mEnglishSoundUri);
					GameActivity.this
							.playAnimalSound(GameActivity.this.mAnimalSoundUri);
				}
				// Each tap moves the label to the next colour in the cycle.
				GameActivity.this.changeColor();
			}
		});
		mViewPager.setAdapter(imgAdapter);

		// A second click path on the pager view itself; outside page 0 it takes its index from
		// current_pos, not from the current page.
		mViewPager.setOnClickListener(new ImageClickListener());

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// animalNames is indexed by page position, so the array needs an entry for every
				// page.
				GameActivity.this.textViewName
						.setText(GameActivity.this.animalNames[position]);
				if (GameActivity.this.mViewPager.getCurrentItem() == 0) {
					GameActivity.this.mAnimalSoundUri = Uri
							.parse(GameActivity.this.path + R.raw.sound001);
					GameActivity.this.mEnglishSoundUri = Uri
							.parse(GameActivity.this.path + R.raw.eng001);
					GameActivity.this
							.playEnglishSound(GameActivity.this.mEnglishSoundUri);
					GameActivity.this
							.playAnimalSound(GameActivity.this.mAnimalSoundUri);
				} else {
					// Uses the same offset rule as the tap handler: page 5 plays R.raw.sound001 +
					// 5 and R.raw.eng001 + 5.
					GameActivity.this.mAnimalSoundUri = Uri
							.parse(GameActivity.this.path
									+ (R.raw.sound001 + position));
					GameActivity.this.mEnglishSoundUri = Uri
							.parse(GameActivity.this.path
									+ (R.raw.eng001 + position));
					GameActivity.this
							.playEnglishSound(GameActivity.this.mEnglishSoundUri);
					GameActivity.this
							.playAnimalSound(GameActivity.this.mAnimalSoundUri);
				}
				GameActivity.this.changeColor();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// set adapter for image choose
		gallery = findViewById(R.id.gallery);

		// Creates one thumbnail per entry of mImageIds, whose positions match the pager pages and
		// the sound offsets.
		gallery.setAdapter(new ImageAdapterGallery(this));

		// Selection in the gallery reaches onItemSelected below, which acts only on position 0.
		gallery.setOnItemSelectedListener(this);

		// Gallery clicks move the pager, play the sounds and record current_pos.
		gallery.setOnItemClickListener(new ItemImageClickListener());

		// watch text view animal
		textViewName = findViewById(R.id.textViewName);

		// set rate and quit game
		Button btnRateGame = findViewById(R.id.buttonRateGame);

		Button btnQuitGame = findViewById(R.id.buttonQuitGame);

		Button moreButton = findViewById(R.id.buttonMoreGame);

		btnRateGame.setOnClickListener(new BtnRateGameListener());

		// The quit button opens the same dialog as the Back key.
		btnQuitGame.setOnClickListener(new BtnQuitGameListener());

		// init current gallery position
		GameActivity.this.current_pos = 0;

		// get running activity
		GameActivity.gameActivityInstance = this;

		// set Onclick more game
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens a store search in whichever app handles the link.
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/search?q=ExampleStudio&hl=en")));
			}
		});

		// set on click for rate
		btnRateGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This listener replaces the BtnRateGameListener set earlier on the same button,
				// so a tap opens this app's store page, built from getPackageName().
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://play.google.com/store/apps/details?id="
								+ GameActivity.this.getPackageName())));

			}
		});

		// choose language
		spinnerctrl = findViewById(R.id.spinnerLanguage);

		// The null image array is accepted but not stored; every row comes from
		// MyCustomAdapter.getCustomView.
		spinnerctrl.setAdapter(new MyCustomAdapter(this, R.layout.spinner_custom_row,
				getResources().getStringArray(R.array.languages), null));

		// Selecting any language other than position 0 recreates the activity through setLocale.
		spinnerctrl.setOnItemSelectedListener(new MyOnItemSelectedListener());

		this.audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Steps the shared colour index one place, wrapping from 5 back to 0, then sets the label to
	 * that index's colour. From 0 a call moves to 1 and pink; from 5 it wraps to 0 and red. The
	 * first call after a cold start therefore shows index 1, not 0.
	 */
	public void changeColor() {
		if (GameActivity.currentTextColor < 5) {
			GameActivity.currentTextColor++;
		} else {
			GameActivity.currentTextColor = 0;
		}
		if (GameActivity.currentTextColor == 0) {
			this.textViewName.setTextColor(Color.parseColor("#FF0000"));
		}
		if (GameActivity.currentTextColor == 1) {
			this.textViewName.setTextColor(Color.parseColor("#FF69B4"));
		}
		if (GameActivity.currentTextColor == 2) {
			this.textViewName.setTextColor(Color.parseColor("#20B2AA"));
		}
		if (GameActivity.currentTextColor == 3) {
			this.textViewName.setTextColor(Color.parseColor("#000080"));
		}
		if (GameActivity.currentTextColor == 4) {
			this.textViewName.setTextColor(Color.parseColor("#DAA520"));
		}
		if (GameActivity.currentTextColor == 5) {
			this.textViewName.setTextColor(Color.parseColor("#808080"));
		}
	}

	/**
	 * Changes the locale in the app Resources' configuration in place, then finishes and
	 * relaunches this activity so every layout and string is inflated again under it. The new
	 * instance runs onCreate, which brings a new pair of players and another StartGame count,
	 * while the static colour index is kept.
	 */
	public void setLocale(final String lang) {
		this.myLocale = new Locale(lang);
		final Resources res = getResources();
		final DisplayMetrics dm = res.getDisplayMetrics();
		final Configuration conf = res.getConfiguration();
		conf.locale = this.myLocale;
		res.updateConfiguration(conf, dm);
		final Intent refresh = new Intent(this, GameActivity.class);
		// Finishing before startActivity lets the new instance take over; the old instance's
		// onDestroy then releases its players.
		finish();
		System.gc();
		startActivity(refresh);
		Log.d("RefreshActivity", "Activity is refreshing...");

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Players cannot be used after release, so no play method may run on this instance once this
	 * has been called.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.mAnimalSound.release();
		this.mEnglishSound.release();
	}

	/**
	 * Loads path into the animal player on the calling thread, then hands the start to a
	 * background thread that posts start() to the UI thread after each 100 ms sleep. The number
	 * taken from animalSoundPlay marks this play. If another play or onPause raises the counter,
	 * the pending posts see a different value and do nothing. Any exception during loading is
	 * printed, and no thread is started.
	 */
	public void playAnimalSound(final Uri path) {
		try {
			// The counter is raised before reset, so even a failed load cancels the pending starts
			// of the previous play.
			final int play = ++this.animalSoundPlay;
			this.mAnimalSound.reset();
			this.mAnimalSound.setDataSource(getApplicationContext(), path);
			// prepare() blocks the calling thread, here the UI thread, until the file is ready.
			this.mAnimalSound.prepare();
			new Thread() {
				@Override
				public void run() {
					// With a 1000 ms wait the loop runs 10 times and has start() called after each
					// sleep. The first call comes about 100 ms after the English sound begins.
					int totalTimeWaited = 0;
					// start() runs on the UI thread after every 100 ms step until the wait time is
					// reached, unless a later play or onPause has come since
					while (totalTimeWaited < GameActivity.this.waitAfterPlayAnimalSoundTime) {
						try {
							// If the sleep is interrupted, the step is not counted and the loop
							// runs once more; the finally block posts start() either way.
							sleep(100);
							totalTimeWaited += 100;
						} catch (Exception e) {
							e.toString();
						} finally {
							GameActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The check runs on the UI thread, where the counter is also
									// changed, so it always compares against the latest play.
									if (play == GameActivity.this.animalSoundPlay) {
										GameActivity.this.mAnimalSound.start();
									}
								}
							});
						}

					}

				}

			}.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads and starts the English player at once on the calling thread. If loading fails, the
	 * error is printed and this player stays silent, but the caller still goes on to the animal
	 * sound.
	 */
	public void playEnglishSound(final Uri path) {
		try {
			this.mEnglishSound.reset();
			this.mEnglishSound.setDataSource(getApplicationContext(), path);
			this.mEnglishSound.prepare();
			this.mEnglishSound.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts loading an interstitial and shows the quit dialog straight away; the ad appears only
	 * once loading finishes. Cancel dismisses the dialog, Rate opens this app's store page, and
	 * Quit finishes the activity. Each call makes a new load request and a new dialog.
	 */
	public void ShowQuitDialog() {
		this.interstitialAds.loadAd(adRequest);
		this.interstitialAds.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Runs when the load completes, which may be while the dialog is still open.
				displayInterstitial();
			}
		});
		new AlertDialog.Builder(this)

				.setPositiveButton(R.string.dialog_quit_cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})

				.setNeutralButton(R.string.dialog_quit_rate, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog,
							final int which) {

						GameActivity.this
								.startActivity(new Intent(
										android.content.Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id=com.ralvenia.animalsounds")));

						dialog.dismiss();

					}
				})

				.setNegativeButton(R.string.dialog_quit_quit, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				})

				.show();

	}

	/**
	 * Back opens the quit dialog instead of closing the activity. The volume keys move
	 * STREAM_MUSIC, the players' stream, and show the system volume UI. Other keys return false
	 * without calling super.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ShowQuitDialog();
			handled = true;
		}

		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			this.audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			handled = true;
		}

		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

			this.audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			handled = true;
		}
		return handled;
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}

	
	@Override
	public void onPause() {
		super.onPause();
		// Both players are stopped if either one plays, and a start still due is dropped. The next
		// play call resets them before reuse.
		this.animalSoundPlay++;
		if (this.mAnimalSound.isPlaying() || this.mEnglishSound.isPlaying()) {
			this.mAnimalSound.stop();
			this.mEnglishSound.stop();

		}

	}

	/**
	 * Its index comes from current_pos, which gallery clicks and gallery selection of item 0 set
	 * but page swipes do not; page 0 still follows the pager.
	 */
	private class ImageClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View arg0) {
			if (GameActivity.this.mViewPager.getCurrentItem() == 0) {
				GameActivity.this.mAnimalSoundUri = Uri
						.parse(GameActivity.this.path + R.raw.sound001);
				GameActivity.this.mEnglishSoundUri = Uri
						.parse(GameActivity.this.path + R.raw.eng001);
				GameActivity.this
						.playEnglishSound(GameActivity.this.mEnglishSoundUri);
				GameActivity.this
						.playAnimalSound(GameActivity.this.mAnimalSoundUri);
			} else {
				GameActivity.this.mAnimalSoundUri = Uri
						.parse(GameActivity.this.path
								+ (GameActivity.this.current_pos + R.raw.sound001));
				GameActivity.this.mEnglishSoundUri = Uri
						.parse(GameActivity.this.path
								+ (GameActivity.this.current_pos + R.raw.eng001));
				GameActivity.this
						.playEnglishSound(GameActivity.this.mEnglishSoundUri);
				GameActivity.this
						.playAnimalSound(GameActivity.this.mAnimalSoundUri);
			}
			GameActivity.this.changeColor();
		}
	}

	private Gallery gallery;

	/**
	 * Last index chosen through the gallery; 0 after onCreate.
	 */
	int current_pos;

	private boolean checkFlag = false;

	/**
	 * Spinner adapter over the language names; the closed view and the drop-down rows both come
	 * from getCustomView.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {

		public MyCustomAdapter(final Context context,
				final int textViewResourceId, final String[] objects,
				final Integer[] image) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(final int position,
				final View convertView, final ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(final int position, final View convertView,
				final ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(final int position, final View convertView,
				final ViewGroup parent) {
			// Inflates a new row on each call with attachToRoot false, because the spinner adds
			// the row itself; position and convertView do not affect the result.
			return getLayoutInflater().inflate(
					R.layout.spinner_custom_row, parent, false);
		}
	}

	/**
	 * Moves the pager to the clicked thumbnail, plays that index's sounds, stores the index in
	 * current_pos and shows its name.
	 */
	private class ItemImageClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(final AdapterView<?> arg0, final View arg1,
				final int position, final long arg3) {

			// Changing the page here can also start a play from the page listener; the play
			// counter leaves only the last play's animal start in effect.
			GameActivity.this.mViewPager.setCurrentItem(position);
			if (GameActivity.this.mViewPager.getCurrentItem() == 0) {
				GameActivity.this.mAnimalSoundUri = Uri
						.parse(GameActivity.this.path + R.raw.sound001);
				GameActivity.this.mEnglishSoundUri = Uri
						.parse(GameActivity.this.path + R.raw.eng001);
				GameActivity.this
						.playEnglishSound(GameActivity.this.mEnglishSoundUri);
				GameActivity.this
						.playAnimalSound(GameActivity.this.mAnimalSoundUri);
			} else {
				GameActivity.this.mAnimalSoundUri = Uri
						.parse(GameActivity.this.path
								+ (R.raw.sound001 + position));
				GameActivity.this.mEnglishSoundUri = Uri
						.parse(GameActivity.this.path
								+ (R.raw.eng001 + position));
				GameActivity.this
						.playEnglishSound(GameActivity.this.mEnglishSoundUri);
				GameActivity.this
						.playAnimalSound(GameActivity.this.mAnimalSoundUri);
			}

			// Recorded after the sounds start, so the pager click path uses this index from now
			// on.
			GameActivity.this.current_pos = position;
			GameActivity.this.textViewName
					.setText(GameActivity.this.animalNames[position]);
			GameActivity.this.changeColor();

		}
	}

	/**
	 * Builds a new framed thumbnail for each position without reusing views; each item and id is
	 * the position itself.
	 */
	public class ImageAdapterGallery extends BaseAdapter {

		private Context mContext;

		public ImageAdapterGallery(final Context c) {
			this.mContext = c;
		}

		@Override
		public int getCount() {
			// The count comes from mImageIds, so adding a drawable there adds a gallery item,
			// which also needs a name and two raw sounds at that offset.
			return GameActivity.this.mImageIds.length;
		}

		@Override
		public Object getItem(final int position) {
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView,
				final ViewGroup parent) {
			final ImageView i = new ImageView(this.mContext);

			i.setImageResource(GameActivity.this.mImageIds[position]);
			i.setAdjustViewBounds(true);
			i.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			i.setBackgroundResource(R.drawable.picture_frame);
			return i;

		}
	}

	/**
	 * ViewSwitcher.ViewFactory callback; each call returns a new black, full-size ImageView that
	 * scales its image to fit and centres it.
	 */
	@Override
	public View makeView() {
		final ImageView i = new ImageView(this);
		i.setBackgroundColor(Color.BLACK);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return i;
	}

	/**
	 * Gallery selection handler that acts only on position 0. It moves the pager to the first
	 * page, plays its sounds, resets current_pos and sets the name; any other selection changes
	 * nothing.
	 */
	@Override
	public void onItemSelected(final AdapterView<?> arg0, final View v,
			final int position, final long id) {
		if (position == 0) {
			this.mViewPager.setCurrentItem(position);
			if (GameActivity.this.mViewPager.getCurrentItem() == 0) {
				GameActivity.this.mAnimalSoundUri = Uri
						.parse(GameActivity.this.path + R.raw.sound001);
				GameActivity.this.mEnglishSoundUri = Uri
						.parse(GameActivity.this.path + R.raw.eng001);
				GameActivity.this
						.playEnglishSound(GameActivity.this.mEnglishSoundUri);
				GameActivity.this
						.playAnimalSound(GameActivity.this.mAnimalSoundUri);
			} else {
				GameActivity.this.mAnimalSoundUri = Uri
						.parse(GameActivity.this.path
								+ (R.raw.sound001 + position));
				GameActivity.this.mEnglishSoundUri = Uri
						.parse(GameActivity.this.path
								+ (R.raw.eng001 + position));
				GameActivity.this
						.playEnglishSound(GameActivity.this.mEnglishSoundUri);
				GameActivity.this
						.playAnimalSound(GameActivity.this.mAnimalSoundUri);
			}

			GameActivity.this.current_pos = position;
			this.textViewName.setText(this.animalNames[position]);
		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> arg0) {

	}

	// Spinner
	public class MyOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {

		/**
		 * Positions 1 to 18 map to language codes and restart the activity; position 0 and any
		 * higher index only log. The new instance's spinner starts at position 0, so its own
		 * selection call reaches the default case.
		 */
		@Override
		public void onItemSelected(final AdapterView<?> parent,
				final View view, final int pos, final long id) {
			switch (pos) {
			case 1:
				GameActivity.this.setLocale("en");
				break;
			case 2:
				GameActivity.this.setLocale("pt");
				break;
			case 3:
				GameActivity.this.setLocale("de");
				break;
			case 4:
				GameActivity.this.setLocale("nl");
				break;
			case 5:
				GameActivity.this.setLocale("ko");
				break;
			case 6:
				GameActivity.this.setLocale("ar");
				break;
			case 7:
				GameActivity.this.setLocale("in");
				break;
			case 8:
				GameActivity.this.setLocale("es");
				break;
			case 9:
				GameActivity.this.setLocale("ms");
				break;
			case 10:
				GameActivity.this.setLocale("ru");
				break;
			case 11:
				GameActivity.this.setLocale("ja");
				break;
			case 12:
				GameActivity.this.setLocale("fr");
				break;
			case 13:
				GameActivity.this.setLocale("tl");
				break;
			case 14:
				GameActivity.this.setLocale("it");
				break;
			case 15:
				GameActivity.this.setLocale("th");
				break;
			case 16:
				GameActivity.this.setLocale("tr");
				break;
			case 17:
				GameActivity.this.setLocale("zh");
				break;
			case 18:
				GameActivity.this.setLocale("vi");
				break;
			default:
				Log.d("ChooseLanguageSpinner", "Default Language!");

			}

		}

		@Override
		public void onNothingSelected(final AdapterView<?> parent) {
			// Shows a notice only; the current locale stays as it is.
			Toast.makeText(GameActivity.this, "Nothing was selected",
					Toast.LENGTH_LONG).show();
		}
	}

	// Button Running
	private class BtnMoreGameListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(final View arg0) {

		}
	}

	private class BtnQuitGameListener implements View.OnClickListener {

		@Override
		public void onClick(final View view) {
			// Opens the same dialog that the Back key opens.
			GameActivity.this.ShowQuitDialog();
		}
	}

	private class BtnRateGameListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(final View arg0) {

		}
	}
	
	//interstitialAds
	private void displayInterstitial() {
		// Shows the ad only if it is loaded, so a call made before loading completes does nothing.
		if (this.interstitialAds.isLoaded()) {
			this.interstitialAds.show();
		}
	}
}
