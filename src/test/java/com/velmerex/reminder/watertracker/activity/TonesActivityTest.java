/*
 * Robolectric test of TonesActivity that serves one device tone through a fake media-store
 * provider and registers both the bundled tone URI and that device URI as playable in
 * ShadowMediaPlayer. It then clicks the bundled row and the device row in turn, checking the tick
 * marks, the URI and name saved in GenderPrefs under "NTPol" and "NTNop", and that the activity's
 * private player is playing. Finally it checks that the up button finishes the activity. The
 * helpers depend on one another in a fixed way: a URI must be registered with playable before the
 * activity plays it, and the RecyclerView must be laid out by deviceRow before its row can be
 * clicked.
 */
package com.velmerex.reminder.watertracker.activity;

import static com.velmerex.reminder.watertracker.TestSupport.click;
import static com.velmerex.reminder.watertracker.TestSupport.freshApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import lib.prefs.shared.store.GenderPrefs;

@RunWith(RobolectricTestRunner.class)
public class TonesActivityTest {
    private Context context;

    @Before
    public void startFreshApp() throws Exception {
        context = freshApp();
    }

    /** The device's media store, holding one notification tone. */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection, so the four row values land in whatever
            // column order the activity asks for. The id 5 matches the last segment of the device
            // URI used in the test.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only internal-audio queries get the row; any other URI gets an empty cursor with the
            // same columns, so the list ends up with exactly one item.
            if (uri.toString().contains("internal")) {
                cursor.addRow(new Object[]{5, "Chime", "Chime", "chime"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void playable(Context context, String uri) {
        // ShadowMediaPlayer rejects a data source that has no registered MediaInfo. The info here
        // is a 60000 ms tone with a zero preparation delay, so it is still playing when the test
        // checks.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(uri)), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static boolean playing(TonesActivity tones) throws Exception {
        // Reads the private field by reflection, so renaming mediaPlayer in TonesActivity makes
        // this throw NoSuchFieldException.
        Field player = TonesActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return ((MediaPlayer) player.get(tones)).isPlaying();
    }

    private static View deviceRow(TonesActivity tones) {
        // Robolectric does not lay the list out by itself, and before layout
        // findViewHolderForAdapterPosition gives null. So the list is measured at 480x800 and laid
        // out before the first row is fetched.
        tones.toneRv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tones.toneRv.layout(0, 0, 480, 800);
        return tones.toneRv.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void marksSavesAndPlaysTheChosenToneAndUpCloses() throws Exception {
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        String bundled = "android.resource://" + context.getPackageName() + "/2131755018";
        String device = "content://media/internal/audio/media/5";
        playable(context, bundled);
        playable(context, device);
        // Pins the hard-coded id in the bundled URI to the tone_drop_rhythm resource, so a shift
        // in generated ids fails here rather than later in the playback checks.
        assertEquals("tone_drop_rhythm", context.getResources().getResourceEntryName(2131755018));
        assertEquals("raw", context.getResources().getResourceTypeName(2131755021));

        // setup() drives the activity through create, start and resume. Before any click, tone2
        // carries the tick and tone1 does not.
        TonesActivity tones = Robolectric.buildActivity(TonesActivity.class).setup().get();
        assertEquals(View.VISIBLE, tones.tone2.getVisibility());
        assertEquals(View.GONE, tones.tone1.getVisibility());
        RecyclerView.Adapter<?> list = tones.toneRv.getAdapter();
        assertEquals(1, list.getItemCount());

        // Choosing the bundled row saves its android.resource URI and TONE_NAMES[0], moves the
        // tick to tone1 and starts playback.
        click(tones.findViewById(R.id.tone1Layout));
        assertEquals(bundled, GenderPrefs.getString("NTPol", null));
        assertEquals(TonesActivity.TONE_NAMES[0], GenderPrefs.getString("NTNop", null));
        assertEquals(View.VISIBLE, tones.tone1.getVisibility());
        assertEquals(View.GONE, tones.tone2.getVisibility());
        assertTrue(playing(tones));

        View row = deviceRow(tones);
        assertEquals("Chime", ((android.widget.TextView) row.findViewById(R.id.name)).getText().toString());
        // Choosing the device row saves the content URI and its title "Chime", and clears the
        // bundled tick.
        click(row);
        assertEquals(device, GenderPrefs.getString("NTPol", null));
        assertEquals("Chime", GenderPrefs.getString("NTNop", null));
        assertEquals(View.GONE, tones.tone1.getVisibility());
        // The row is fetched again after another layout, because its tick is shown on the re-bound
        // holder.
        assertEquals(View.VISIBLE, deviceRow(tones).findViewById(R.id.tone).getVisibility());
        assertTrue(playing(tones));

        // Sends android.R.id.home through the options menu, which must finish the activity.
        shadowOf(tones).clickMenuItem(android.R.id.home);
        assertTrue(tones.isFinishing());
    }
}
