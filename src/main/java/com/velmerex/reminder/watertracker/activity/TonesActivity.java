/*
 * Lets the user pick a notification tone, either one of four tones bundled as raw resources or any
 * notification tone found on the device, and plays the choice as a preview. The choice is stored
 * in GenderPrefs, with NTPol holding the URI and NTNop the display name. onCreate reads NTPol back
 * and marks the matching bundled tone; if none matches, the choice is treated as a device tone.
 * Bundled-tone clicks arrive through the ButterKnife binding and device tones through selectTone,
 * while bundledToneSelected records which case is active. A banner ad follows the activity's
 * pause, resume and destroy.
 */
package com.velmerex.reminder.watertracker.activity;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

import java.util.ArrayList;
import java.util.List;

import lib.prefs.shared.store.GenderPrefs;

public class TonesActivity extends AppCompatActivity {

    /**
     * Display names written to NTNop; index i belongs to the click handler of tone i+1.
     */
    public static final String[] TONE_NAMES = new String[]{
            "Drop Rhythm", "Water Fill", "Wave", "Bumpy Ride"
    };

    /**
     * tone1..tone4 are the selection marks of the bundled tones; each click handler shows its own
     * mark and hides the other three.
     */
    View tone1;

    View tone2;

    View tone3;

    View tone4;

    RecyclerView toneRv;

    Toolbar toolbar;

    AdView adView;

    private TonesAdapter toneAdapter;
    /**
     * The single preview player; playTone replaces it on each call and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    public String resourcePrefix;
    // true while one of the four bundled tones is the chosen one, false for a device tone
    public boolean bundledToneSelected = true;

    /**
     * Plays a preview of the tone's URI unless AUDIO_ENABLED is false; a missing key counts as
     * true. The previous player is stopped and released before a new one is created, so previews
     * started here do not overlap. prepare runs synchronously, and any failure to load or play is
     * printed and otherwise ignored.
     */
    private void playTone(RingtoneItem tone) {
        boolean isAudioEnabled = GenderPrefs.getBoolean("AUDIO_ENABLED", true);
        if (isAudioEnabled) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                Uri uri = Uri.parse(tone.getUri());
                mediaPlayer.setDataSource(getApplicationContext(), uri);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    // ignoring
                }
            }
        }
    }

    /**
     * Locks the screen to portrait and styles the system bars. Lollipop and later get a white
     * navigation bar and a blue status bar drawn by the app; KitKat gets a translucent status bar.
     * Errors are swallowed.
     */
    private void setupWindow() {
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.ms_white));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 23 or greater
                View decor = getWindow().getDecorView();
                // Clears only the light-status-bar bit and keeps the other flags, so the status
                // bar icons are drawn light over the blue bar.
                decor.setSystemUiVisibility(~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR & decor.getSystemUiVisibility());
            }

            ViewGroup root = findViewById(android.R.id.content);
            int childCount = root.getChildCount();
            for (int index = 0; index < childCount; ++index) {
                View rootChild = root.getChildAt(index);
                if (rootChild instanceof ViewGroup) {
                    rootChild.setFitsSystemWindows(true);
                    ((ViewGroup) rootChild).setClipToPadding(true);
                }
            }
        } catch (Exception ex) {
            // ignoring
        }
    }

    /**
     * Called for a device tone: hides all four bundled-tone marks and clears bundledToneSelected.
     */
    public void selectTone(RingtoneItem ringtone) {
        tone1.setVisibility(View.GONE);
        tone2.setVisibility(View.GONE);
        tone3.setVisibility(View.GONE);
        tone4.setVisibility(View.GONE);
        // Stores the device tone's URI and title; on the next onCreate no bundled URI will match,
        // so bundledToneSelected stays false.
        GenderPrefs.putString("NTPol", ringtone.getUri());
        GenderPrefs.putString("NTNop", ringtone.getTitle());
        bundledToneSelected = false;
        playTone(ringtone);
    }

    void onClickTone1Layout(View view) {
        // The URI is built from the prefix and the raw id, the same way onCreate builds its
        // comparison strings, so the stored value and the check must stay in step.
        String toneUri = resourcePrefix + R.raw.tone_drop_rhythm;
        GenderPrefs.putString("NTPol", toneUri);
        GenderPrefs.putString("NTNop", TONE_NAMES[0]);
        bundledToneSelected = true;
        // Rebinds the device-tone rows after bundledToneSelected changes.
        toneAdapter.notifyDataSetChanged();
        tone1.setVisibility(View.VISIBLE);
        tone2.setVisibility(View.GONE);
        tone3.setVisibility(View.GONE);
        tone4.setVisibility(View.GONE);
        // The title is null here because playTone reads only the URI.
        playTone(new RingtoneItem(null, toneUri));
    }

    void onClickTone2Layout(View view) {
        // Same steps as onClickTone1Layout for the second tone, which is also the default onCreate
        // assumes.
        String toneUri = resourcePrefix + R.raw.tone_water_fill;
        GenderPrefs.putString("NTPol", toneUri);
        GenderPrefs.putString("NTNop", TONE_NAMES[1]);
        bundledToneSelected = true;
        toneAdapter.notifyDataSetChanged();
        tone1.setVisibility(View.GONE);
        tone2.setVisibility(View.VISIBLE);
        tone3.setVisibility(View.GONE);
        tone4.setVisibility(View.GONE);
        playTone(new RingtoneItem(null, toneUri));
    }

    void onClickTone3Layout(View view) {
        // Same steps for the third bundled tone.
        String toneUri = resourcePrefix + R.raw.tone_wave;
        GenderPrefs.putString("NTPol", toneUri);
        GenderPrefs.putString("NTNop", TONE_NAMES[2]);
        bundledToneSelected = true;
        toneAdapter.notifyDataSetChanged();
        tone1.setVisibility(View.GONE);
        tone2.setVisibility(View.GONE);
        tone3.setVisibility(View.VISIBLE);
        tone4.setVisibility(View.GONE);
        playTone(new RingtoneItem(null, toneUri));
    }

    void onClickTone4Layout(View view) {
        // Same steps for the fourth bundled tone.
        String toneUri = resourcePrefix + R.raw.tone_bumpy_ride;
        GenderPrefs.putString("NTPol", toneUri);
        GenderPrefs.putString("NTNop", TONE_NAMES[3]);
        bundledToneSelected = true;
        toneAdapter.notifyDataSetChanged();
        tone1.setVisibility(View.GONE);
        tone2.setVisibility(View.GONE);
        tone3.setVisibility(View.GONE);
        tone4.setVisibility(View.VISIBLE);
        playTone(new RingtoneItem(null, toneUri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup comes before setContentView because requestFeature must run before content
        // is added; ButterKnife.bind must come after it so the views exist.
        setupWindow();
        setContentView(R.layout.activity_tones);
        ButterKnife.bind(this);
        // Two devices are registered as ad test devices before the banner request is built and
        // loaded.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("823DB0DA87C2E979ADA330DAD5A17755");
        adRequestBuilder.addTestDevice("4FD301BA118AC0FAAEA47E4D9A6B485F");
        adView.loadAd(adRequestBuilder.build());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        resourcePrefix = "android.resource://" + getApplicationContext().getPackageName() + "/";
        String defaultToneUri = resourcePrefix + R.raw.tone_water_fill;
        // If NTPol was never set, the water-fill default comes back and tone2 is marked; the
        // comparisons below use the same prefix-plus-id strings the click handlers store.
        String prefTone = GenderPrefs.getString("NTPol", defaultToneUri);
        if (prefTone.equals(defaultToneUri)) {
            tone2.setVisibility(View.VISIBLE);
        } else if (prefTone.equals(resourcePrefix + R.raw.tone_drop_rhythm)) {
            tone1.setVisibility(View.VISIBLE);
        } else if (prefTone.equals(resourcePrefix + R.raw.tone_wave)) {
            tone3.setVisibility(View.VISIBLE);
        } else if (prefTone.equals(resourcePrefix + R.raw.tone_bumpy_ride)) {
            tone4.setVisibility(View.VISIBLE);
        } else {
            // A stored URI that matches none of the four bundled tones is a device tone, so no
            // mark is shown.
            bundledToneSelected = false;
        }

        // get all of the phones tone stored
        // pass them to the adapter
        List<RingtoneItem> tones = loadRingtones();
        // set up the RecyclerView
        toneAdapter = new TonesAdapter(this, tones);
        toneRv.setHasFixedSize(false);
        toneRv.setLayoutManager(new LinearLayoutManager(this));
        toneRv.setAdapter(toneAdapter);
    }

    public List<RingtoneItem> loadRingtones() {
        List<RingtoneItem> result = new ArrayList<>();
        // Lists notification tones only; each cursor row gives an id, a title and the base URI of
        // its media collection.
        RingtoneManager manager = new RingtoneManager(this);
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = manager.getCursor();
        while (cursor.moveToNext()) {
            // The base URI plus the id is the tone's URI.
            String id = cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
            String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            String folder = cursor.getString(RingtoneManager.URI_COLUMN_INDEX);
            // Creating ringtone item for each notification tone
            result.add(new RingtoneItem(title, folder + "/" + id));
        }
        return result;
    }

    @Override
    public void onPause() {
        try {
            // The banner is paused before super.onPause and resumed after super.onResume; errors
            // from the ad view are ignored.
            adView.pause();
        } catch (Exception ex) {
            // ignoring
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            adView.resume();
        } catch (Exception ex) {
            // ignoring
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        try {
            // The ad view is destroyed before the player is released; if the first step throws,
            // the release is skipped and the exception is ignored.
            adView.destroy();
            // The tone may still be playing; release stops it and frees the player.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception ex) {
            // ignoring
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the super call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
