/*
 * Drives the game screen under Robolectric and checks what it shows, what it plays and what it
 * starts. Before each test, startGame registers media info for every animal clip, resets the
 * static colour index, and builds a fresh resumed GameActivity. The helpers share that setup:
 * media rebuilds the exact android.resource URI a player should hold, assertPlays compares both
 * players against it, and clickForIntent, press and key drive buttons, dialogs and keys. The "Ad"
 * toasts the tests expect are the ones InterstitialAd.show puts up.
 */
package com.ralvenia.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.Spinner;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The game screen: animals, their names and sounds, buttons, quit dialog, ads, languages. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Expected data string both for the Rate button and for the quit dialog's Rate choice.
     */
    private static final String STORE_PAGE =
            "http://play.google.com/store/apps/details?id=com.ralvenia.animalsounds";

    /**
     * The application context, used to resolve raw resource ids, read default preferences and
     * reach the audio service.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can drive later lifecycle steps, such as pause, on the same activity.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private ViewPager pager;

    /** Media exists only under the app's own package, for the raw resources that the app has. */
    @Before
    public void startGame() {
        // Registers 86 animals times two kinds, 172 sources in all, each with a 600 ms duration
        // and no preparation delay, so every clip the game loads has media info.
        for (int animal = 1; animal <= 86; animal++) {
            for (String kind : new String[] {"eng", "sound"}) {
                ShadowMediaPlayer.addMediaInfo(media(kind, animal), new MediaInfo(600, 0));
            }
        }
        // The field is static and outlives each test, so it is reset here; after the reset, the
        // first colour step gives #FF69B4.
        GameActivity.currentTextColor = 0;
        // setup() takes the activity through create, start and resume, so the first animal is
        // already loaded when the test begins.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        pager = game.findViewById(R.id.selected_imageview);
    }

    private DataSource media(String kind, int animal) {
        int id = app.getResources().getIdentifier(
                String.format("%s%03d", kind, animal), "raw", app.getPackageName());
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + id));
    }

    /**
     * The animal number is 1-based, so page n plays animal n+1. The English clip must be playing,
     * while the animal player only has to have left IDLE, because its start can come later.
     */
    private void assertPlays(int animal) {
        assertEquals(media("eng", animal), shadowOf(game.mEnglishSound).getDataSource());
        assertTrue(game.mEnglishSound.isPlaying());
        assertEquals(media("sound", animal), shadowOf(game.mAnimalSound).getDataSource());
        assertNotEquals(ShadowMediaPlayer.State.IDLE, shadowOf(game.mAnimalSound).getState());
    }

    /**
     * getNextStartedActivity consumes the intent it returns and gives null when nothing was
     * started.
     */
    private Intent clickForIntent(int buttonId) {
        game.findViewById(buttonId).performClick();
        return shadowOf(game).getNextStartedActivity();
    }

    /**
     * Idling runs the dialog's posted work, such as the dismiss, before the caller asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Goes through dispatchKeyEvent so the activity's own key handling decides, and returns
     * whether the key was consumed.
     */
    private boolean key(int keyCode) {
        return game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void gameScreenShowsAnimalsAndPlaysTheFirst() {
        Gallery gallery = game.findViewById(R.id.gallery);
        // The pager and the gallery each hold one entry per animal, matching the 86 clips
        // registered in startGame.
        assertEquals(86, pager.getAdapter().getCount());
        assertEquals(86, gallery.getAdapter().getCount());
        assertEquals(R.drawable.picture_frame, shadowOf(gallery.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals("Rate", ((Button) game.findViewById(R.id.buttonRateGame)).getText().toString());
        assertEquals("Quit", ((Button) game.findViewById(R.id.buttonQuitGame)).getText().toString());
        assertEquals("More", ((Button) game.findViewById(R.id.buttonMoreGame)).getText().toString());
        assertEquals("Alligator", game.textViewName.getText().toString());
        assertPlays(1);

        // A second launch shares the same default preferences, so the start counter reads 2.
        Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("StartGame", 0));
    }

    @Test
    public void swipeShowsNamePlaysPairAndStepsColour() {
        // Page 3 is animal 4. It is the first colour step after the reset, hence #FF69B4.
        pager.setCurrentItem(3);
        assertEquals("Bear", game.textViewName.getText().toString());
        assertPlays(4);
        assertEquals(Color.parseColor("#FF69B4"), game.textViewName.getCurrentTextColor());
    }

    @Test
    public void tapOnPicturePlaysAgain() {
        pager.setCurrentItem(2);
        // The reset puts the English player back in IDLE, so the next assertPlays proves that the
        // tap set the source and started it again.
        game.mEnglishSound.reset();
        pager.getChildAt(0).performClick();
        assertPlays(3);
        // The swipe and the tap each step the colour index once, which brings it from 0 to 2.
        assertEquals(2, GameActivity.currentTextColor);

        // the pager's own listener plays the last thumbnail chosen, not the page shown
        ((Gallery) game.findViewById(R.id.gallery)).performItemClick(null, 5, 5);
        pager.setCurrentItem(7);
        pager.performClick();
        // Thumbnail 5 is animal 6; the page shown, 7 (animal 8), has no effect on what plays.
        assertPlays(6);
    }

    @Test
    public void thumbnailTapMovesPagerAndPlays() {
        // Saved so the test can show that the thumbnail tap stepped the colour.
        int colour = game.textViewName.getCurrentTextColor();
        ((Gallery) game.findViewById(R.id.gallery)).performItemClick(null, 5, 5);
        // Gallery position 5 moves the pager to page 5, which is animal 6, "Bird".
        assertEquals(5, pager.getCurrentItem());
        assertEquals("Bird", game.textViewName.getText().toString());
        assertPlays(6);
        assertNotEquals(colour, game.textViewName.getCurrentTextColor());
    }

    @Test
    public void quitDialogCancelsRatesAndQuits() {
        game.findViewById(R.id.buttonQuitGame).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Idling runs the ad load that InterstitialAd.loadAd posted to the main thread; the "Ad"
        // toast is what its show() displays.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        // The positive button cancels: the dialog closes and the activity keeps running.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        // Back is consumed and opens the same quit dialog again.
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(STORE_PAGE, shadowOf(game).getNextStartedActivity().getDataString());

        key(KeyEvent.KEYCODE_BACK);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Only the negative button finishes the activity.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void rateOpensOwnStorePage() {
        Intent rate = clickForIntent(R.id.buttonRateGame);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());
    }

    @Test
    public void moreOpensStoreSearch() {
        Intent more = clickForIntent(R.id.buttonMoreGame);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the search prefix is checked; the query part is left free.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/search?"));
    }

    @Test
    public void volumeKeysStepMusicVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 5 leaves room in both directions: one step up gives 6, then two steps down
        // give 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Keys other than volume are not consumed.
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void pauseStopsBothPlayers() throws InterruptedException {
        pager.setCurrentItem(1);
        // The wait is in real time because the animal sound's start comes from a delay thread;
        // idling then runs whatever it posted to the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.mAnimalSound.isPlaying());
        // Pausing must stop both players, whether or not the delayed start has happened yet.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(game.mEnglishSound).getState());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(game.mAnimalSound).getState());

        // the delay thread's later starts must not bring the sound back
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(game.mAnimalSound).getState());
    }

    @Test
    public void colourCyclesThroughSixAndWraps() {
        // Six colours and then the first one again: the seventh call proves the wrap, and the
        // reset in startGame fixes where the cycle begins.
        String[] order = {"#FF69B4", "#20B2AA", "#000080", "#DAA520", "#808080", "#FF0000", "#FF69B4"};
        for (String colour : order) {
            game.changeColor();
            assertEquals(Color.parseColor(colour), game.textViewName.getCurrentTextColor());
        }
    }

    @Test
    public void computedRawIdsNameEachAnimalsWordAndSound() {
        // Page p uses the names eng and sound numbered p+1, and each kind's ids must run
        // consecutively from a fixed base, so an id computed as base plus page lands on that
        // animal's clip.
        for (int page = 0; page < 86; page++) {
            assertEquals(2131034112 + page, app.getResources().getIdentifier(
                    String.format("eng%03d", page + 1), "raw", app.getPackageName()));
            assertEquals(2131034200 + page, app.getResources().getIdentifier(
                    String.format("sound%03d", page + 1), "raw", app.getPackageName()));
        }
    }

    @Test
    public void gallerySelectionActsOnPositionZeroOnly() {
        pager.setCurrentItem(4);
        // A selection at position 7 leaves the pager on page 4, still playing animal 5; only
        // position 0 acts.
        game.onItemSelected(null, null, 7, 7);
        assertEquals(4, pager.getCurrentItem());
        assertPlays(5);
        game.onItemSelected(null, null, 0, 0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Alligator", game.textViewName.getText().toString());
        assertPlays(1);
    }

    @Test
    public void languageRowsRestartGameInThatLanguage() {
        // Language codes in spinner order for rows 1 to 18; row 0 is not a language.
        String[] codes = {"en", "pt", "de", "nl", "ko", "ar", "in", "es", "ms",
                "ru", "ja", "fr", "tl", "it", "th", "tr", "zh", "vi"};
        AdapterView.OnItemSelectedListener chooser =
                ((Spinner) game.findViewById(R.id.spinnerLanguage)).getOnItemSelectedListener();
        // Row 0 neither finishes the activity nor starts another one.
        chooser.onItemSelected(null, null, 0, 0);
        assertFalse(game.isFinishing());
        assertNull(shadowOf(game).getNextStartedActivity());

        for (int row = 1; row <= 18; row++) {
            chooser.onItemSelected(null, null, row, row);
            assertTrue(game.isFinishing());
            // Each language row finishes the game and starts a new one; the test builds that
            // activity from the started intent.
            game = Robolectric.buildActivity(GameActivity.class, shadowOf(game).getNextStartedActivity())
                    .setup().get();
            assertEquals(new Locale(codes[row - 1]).getLanguage(),
                    game.getResources().getConfiguration().getLocales().get(0).getLanguage());
            Button more = game.findViewById(R.id.buttonMoreGame);
            // Only the English row keeps the label "More"; every other language shows a translated
            // label.
            assertEquals(row == 1, "More".equals(more.getText().toString()));
            // The listener is read again from the new activity, since the old one has finished.
            chooser = ((Spinner) game.findViewById(R.id.spinnerLanguage)).getOnItemSelectedListener();
        }

        // Row 3 is "de", so the new game shows German labels on its buttons and in the quit
        // dialog.
        chooser.onItemSelected(null, null, 3, 3);
        game = Robolectric.buildActivity(GameActivity.class, shadowOf(game).getNextStartedActivity())
                .setup().get();
        assertEquals("Bewerten", ((Button) game.findViewById(R.id.buttonRateGame)).getText().toString());
        game.findViewById(R.id.buttonQuitGame).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Abbrechen", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Beenden", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }
}
