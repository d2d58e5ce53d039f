/*
 * Drives GlassActivity through Robolectric against the real Room database. Each test resets the
 * app, waits for the eight default presets, opens the activity, then clicks its menu, popup
 * entries and dialogs. It compares three views of the data: the grid's cell labels, the stored
 * rows read by stored(), and the result the activity returns. cell, labels and assertIcon read
 * bound view holders by adapter position, so they need every cell laid out, which open() and the
 * tall screen qualifier provide.
 */
package com.velmerex.reminder.watertracker.activity;

import static com.velmerex.reminder.watertracker.TestSupport.click;
import static com.velmerex.reminder.watertracker.TestSupport.freshApp;
import static com.velmerex.reminder.watertracker.TestSupport.onIo;
import static com.velmerex.reminder.watertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.step.room.DrinkPreset;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The cups screen, one test a job, through the real GlassActivity and its database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // tall enough for the whole grid of eight cups
public class GlassActivityTest {
    /**
     * Labels in the grid's default order; index 5 is the 250 ml cup that the first test makes a
     * favourite.
     */
    private static final List<String> DEFAULTS = Arrays.asList(
            "100 ml", "125 ml", "150 ml", "175 ml", "200 ml", "250 ml", "300 ml", "400 ml");

    /**
     * Set by open(); tapBouncesAndReturnsCupOnceAndUpCloses calls open() twice, and the second
     * call replaces both fields.
     */
    private GlassActivity activity;
    private RecyclerView grid;

    @Before
    public void newDatabase() throws Exception {
        freshApp();
        waitFor(() -> stored().size() == 8); // the onCreate callback inserts the defaults on diskIO
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(GlassActivity.class).setup().get();
        grid = activity.findViewById(R.id.recycler);
        // Waits until every adapter item has a child view, so cell() gets a bound holder for each
        // position instead of null.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount());
    }

    @Test
    public void gridListsDefaultsWithFavouritesFirst() throws Exception {
        // stored() sorts by id, so index 5 is the sixth default, 250 ml.
        DrinkPreset cup250 = stored().get(5);
        cup250.setBookmarked(1);
        // The bookmark is written before open(), so the grid's first load already places this cup
        // in front.
        onIo(() -> { UserDatabase.getInstance(RuntimeEnvironment.getApplication()).presetDao().update(cup250); return null; });
        open();
        List<String> expected = new ArrayList<>(DEFAULTS);
        // remove(5) takes "250 ml" and add(0, …) puts it first: 250, 100, 125, 150, 175, 200, 300,
        // 400.
        expected.add(0, expected.remove(5));
        assertEquals(expected, labels());
        assertEquals(View.VISIBLE, cell(0).findViewById(R.id.favImage).getVisibility());
        assertEquals(View.GONE, cell(1).findViewById(R.id.favImage).getVisibility());
    }

    @Test
    public void addStoresValidCupWithChosenIcon() throws Exception {
        open();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The add dialog opens with the 100 icon at full alpha and the other icons dimmed to 0.2.
        assertEquals(1f, dialog.findViewById(R.id._100_icon).getAlpha(), 0f);
        assertEquals(0.2f, dialog.findViewById(R.id._300_icon).getAlpha(), 0f);
        EditText volume = dialog.findViewById(R.id.volumeEt);
        // Empty, zero and 10001 must each show the validation label and keep the dialog open; the
        // count of 8 afterwards proves none was stored.
        for (String bad : new String[] {"", "0", "10001"}) {
            volume.setText(bad);
            // click() idles after each tap, so the debounce is re-enabled and all three OK taps
            // are handled.
            click(dialog.findViewById(R.id.btnOk));
            assertEquals(bad, View.VISIBLE, dialog.findViewById(R.id.labelValidation).getVisibility());
            assertTrue(dialog.isShowing());
        }
        assertEquals(8, stored().size());

        dialog.findViewById(R.id._300_icon).performClick();
        volume.setText("330");
        dialog.findViewById(R.id.btnOk).performClick();
        // The insert finishes off the main thread; the dialog closes and the grid grows to nine
        // children.
        waitFor(() -> !dialog.isShowing() && grid.getChildCount() == 9);
        // The new row has the highest id, so it sorts to index 8 and is shown last in the grid.
        DrinkPreset added = stored().get(8);
        assertEquals(330, added.getVolumeMl());
        assertEquals("_300", added.getIcon());
        assertEquals("330 ml", labels().get(8));
        assertIcon(R.drawable._300, 8);
    }

    @Test
    public void updateStoresNewVolumeAndIcon() throws Exception {
        open();
        // Position 1 is the 125 ml cup, so the update dialog opens with "125" and the 125 icon
        // highlighted.
        Dialog dialog = menuEntry(1, R.id.updateLayout);
        EditText volume = dialog.findViewById(R.id.volumeEt);
        assertEquals("125", volume.getText().toString());
        assertEquals(1f, dialog.findViewById(R.id._125_icon).getAlpha(), 0f);
        assertEquals(0.2f, dialog.findViewById(R.id._100_icon).getAlpha(), 0f);

        dialog.findViewById(R.id._175_icon).performClick();
        volume.setText("180");
        dialog.findViewById(R.id.btnOk).performClick();
        // The update is stored in the background, so the test waits for the new label before
        // reading the row.
        waitFor(() -> !dialog.isShowing() && labels().get(1).equals("180 ml"));
        assertEquals(180, stored().get(1).getVolumeMl());
        // The row keeps index 1 because id order is unchanged by an update.
        assertEquals("_175", stored().get(1).getIcon());
        assertIcon(R.drawable._175, 1);
    }

    @Test
    public void deleteRemovesCupFromDatabaseAndGrid() throws Exception {
        open();
        menuEntry(0, R.id.deleteLayout);
        // The grid's list changes only on the main thread, where the grid is told of it at once.
        for (int i = 0; i < 500 && stored().size() != 7; i++) Thread.sleep(10);
        // This pause leaves time for a late background callback to queue its post.
        Thread.sleep(200);
        // Still eight items while the database holds seven: the adapter's count changes only when
        // the main looper runs.
        assertEquals(8, grid.getAdapter().getItemCount());
        // waitFor runs the looper, the posted change applies and the grid drops to seven cells.
        waitFor(() -> grid.getChildCount() == 7);
        assertEquals(DEFAULTS.subList(1, 8), labels());
        assertEquals(7, stored().size());
        // The 100 ml cup had the lowest id, so the 125 ml cup is now the first stored row.
        assertEquals(125, stored().get(0).getVolumeMl());
    }

    @Test
    public void favouriteMovesCupToFrontAndMarkMovesItBack() throws Exception {
        open();
        menuEntry(2, R.id.favoriteLayout);
        // Favouring position 2, the 150 ml cup, moves it to the front.
        waitFor(() -> labels().get(0).equals("150 ml"));
        assertEquals(View.VISIBLE, cell(0).findViewById(R.id.favImage).getVisibility());
        // Stored rows stay in id order, so index 2 is still the 150 ml cup, now bookmarked 1.
        assertEquals(1, stored().get(2).getBookmarked());

        cell(0).findViewById(R.id.menuIv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // For a favourite cup the popup hides the favourite entry but keeps update.
        assertEquals(View.GONE, menu.findViewById(R.id.favoriteLayout).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.updateLayout).getVisibility());

        // Tapping the heart on the front cell removes the mark; the grid returns to the default
        // order with 150 ml back at position 2.
        cell(0).findViewById(R.id.favImage).performClick();
        waitFor(() -> labels().equals(DEFAULTS));
        assertEquals(View.GONE, cell(2).findViewById(R.id.favImage).getVisibility());
        assertEquals(0, stored().get(2).getBookmarked());
    }

    @Test
    public void deletedFavouriteStaysOutWhenAnotherCupIsFavoured() throws Exception {
        open();
        menuEntry(2, R.id.favoriteLayout);
        waitFor(() -> labels().get(0).equals("150 ml"));
        // The favoured 150 ml cup is at position 0, so this deletes it; the grid then reads 100,
        // 125, 175, 200, 250, 300, 400.
        menuEntry(0, R.id.deleteLayout);
        waitFor(() -> grid.getChildCount() == 7);
        menuEntry(3, R.id.favoriteLayout); // the 200 ml cup
        waitFor(() -> labels().get(0).equals("200 ml"));
        assertEquals(7, labels().size());
        // Reordering after a new favourite must not bring back the deleted cup.
        assertFalse(labels().contains("150 ml"));
    }

    @Test
    public void tapBouncesAndReturnsCupOnceAndUpCloses() throws Exception {
        open();
        ImageView icon = cell(1).findViewById(R.id.cupIv);
        // Tapping a cell starts a 500 ms animation on its cup icon.
        cell(1).performClick();
        assertEquals(500, icon.getAnimation().getDuration());
        cell(0).performClick(); // a second tap during the bounce does nothing
        assertNull(((ImageView) cell(0).findViewById(R.id.cupIv)).getAnimation());
        // The activity only finishes after the animation, not at the tap.
        assertFalse(activity.isFinishing());

        // waitFor advances looper time, so the animation ends and the activity finishes.
        waitFor(activity::isFinishing);
        // The result carries code 42 and three extras: AW19 holds the volume, AW109 the volume
        // divided by 29.574, and AW190 the icon name, all from the 125 ml cup at position 1.
        assertEquals(42, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(125, result.getIntExtra("AW19", 0));
        assertEquals(125 / 29.574f, result.getFloatExtra("AW109", 0f), 0.001f);
        assertEquals("_125", result.getStringExtra("AW190"));

        // Builds a new activity, since the first one has finished.
        open();
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, its navigation button among them; the
        // activity must then finish with RESULT_CANCELED and return no cup.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Opens the menu of the cell at the position and clicks its entry; returns the latest dialog. */
    private Dialog menuEntry(int position, int entry) {
        // The popup is read from the application's shadow, which records the latest popup window
        // shown.
        cell(position).findViewById(R.id.menuIv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(entry).performClick();
        // getLatestDialog returns whatever dialog was shown last, so callers whose entry opens no
        // dialog ignore the return value.
        return ShadowDialog.getLatestDialog();
    }

    private View cell(int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out cell,
        // which would throw here.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        // Reads every adapter position, so all cells must be laid out, as open() waits for.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) cell(i).findViewById(R.id.cupTv)).getText().toString());
        }
        return labels;
    }

    private void assertIcon(int drawable, int position) {
        ImageView icon = cell(position).findViewById(R.id.cupIv);
        // Drawables are compared by the resource id they were created from, read through the
        // shadow.
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The stored presets in id order, read off the main thread as Room requires. */
    private List<DrinkPreset> stored() {
        try {
            List<DrinkPreset> presets = onIo(
                    () -> UserDatabase.getInstance(RuntimeEnvironment.getApplication()).presetDao().getAll());
            // sort(null) uses DrinkPreset's natural ordering, so the list comes back in the id
            // order the tests index by.
            presets.sort(null);
            return presets;
        } catch (Exception e) {
            // Checked exceptions are wrapped so stored() can be called inside BooleanSupplier
            // lambdas passed to waitFor.
            throw new AssertionError(e);
        }
    }
}
