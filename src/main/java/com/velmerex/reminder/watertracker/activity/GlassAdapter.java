/*
 * Shows a grid of drink cup presets, with favourites first, and lets the user pick a cup, mark or
 * unmark it as a favourite, edit its volume and icon, or delete it. setItems splits the presets
 * into a plain list and a favourite list, sorts each and puts the favourites at the front of cups,
 * which alone backs the grid. favorites mirrors that front block so that promote, demote and
 * delete can rebuild the order. Database writes run on the AppExecutors networkIO executor, and
 * list changes and redraws are posted back to the main thread. Editing goes through a dialog whose
 * icon choice sits in selectedIcon until saveVolume accepts a volume and hands the cup to
 * SaveCupRunnable.
 */
package com.velmerex.reminder.watertracker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.dialog.AddCupDialog;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.DrinkPreset;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GlassAdapter extends RecyclerView.Adapter<GlassAdapter.CupViewHolder> {
   /**
    * Icon name picked in the open edit dialog, such as "_150". showEditDialog seeds it, preset
    * taps change it and saveVolume copies it into the cup. It is one field for the whole adapter,
    * so the latest highlightPreset call decides what is saved.
    */
   private String selectedIcon;

   /**
    * One grid cell. cup stays null until the first bind, and onClick ignores taps before then.
    */
   public class CupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private DrinkPreset cup;

      private final AppCompatImageView icon;
      private final View favImage, menuIcon;
      private final TextView label;
      /**
       * Read from the outer adapter's activity field, which the adapter's constructor sets before
       * any holder is created.
       */
      private Resources resources = activity.getResources();

      CupViewHolder(@NonNull View view) {
         super(view);

         icon = view.findViewById(R.id.cupIv);
         menuIcon = view.findViewById(R.id.menuIv);
         label = view.findViewById(R.id.cupTv);
         favImage = view.findViewById(R.id.favImage);

         // One listener serves the favourite badge, the menu icon and the whole cell; onClick
         // tells them apart by view id.
         favImage.setOnClickListener(this);
         menuIcon.setOnClickListener(this);
         view.setOnClickListener(this);
      }

      void bind(DrinkPreset cup) {
         this.cup     = cup;
         // Resolves the drawable by the name stored in the preset, e.g. "_250" looks up the
         // drawable named _250 in this package. getIdentifier returns 0 when no drawable has that
         // name.
         int iconId   = resources.getIdentifier(cup.getIcon(), "drawable", activity.getPackageName());
         icon.setImageDrawable(resources.getDrawable(iconId));
         // A preset of 250 shows as "250 ml".
         label.setText(cup.getVolumeMl() + " ml");
         // Any bookmarked value other than 0 shows the badge, and tapping the badge demotes the
         // cup.
         favImage.setVisibility(cup.getBookmarked() == 0 ? View.GONE : View.VISIBLE);
      }

      @Override
      public void onClick(View view) {
         if (cup == null) return;
         // getAdapterPosition is read at tap time, so the popup works with the row's current
         // index. A tap on the cell body passes the cup and its icon view to the activity's
         // animateAndReturn.
         if (view.getId() == R.id.menuIv) showPopupMenu(view, cup, getAdapterPosition());
         else if (view.getId() == R.id.favImage) demoteFavorite(cup);
         else activity.animateAndReturn(cup, icon);
      }
   }

   /**
    * Backing list of the grid: the sorted favourites first, then the sorted non-favourites, each
    * ordered by DrinkPreset's natural order.
    */
   private final List<DrinkPreset> cups      = new ArrayList<>();
   /**
    * Favourites only, kept sorted. Every entry is also in cups at its front, which is why
    * cups.removeAll(favorites) can strip that block before it is rebuilt.
    */
   private final List<DrinkPreset> favorites = new ArrayList<>();
   /**
    * Source of resources, the package name, the database context and the animation callback. It is
    * package-private so SaveCupRunnable and ToggleFavoriteRunnable can reach it.
    */
   GlassActivity activity;

   public GlassAdapter(GlassActivity activity) {
      this.activity = activity;
   }

   /**
    * Checks the typed volume. If it is accepted, the method writes the volume and selectedIcon
    * into the cup and saves it on the worker thread. If not, it tints the field with the error
    * colour, shows the message and leaves the dialog open.
    */
   private void saveVolume(Dialog dialog, EditText editText, TextView labelValidation, DrinkPreset cup, int position) {
      String text = editText.getText().toString();

      // Text of more than nine digits may not fit an int, so it is refused as too large.
      if (TextUtils.isEmpty(text) || text.length() > 9) {
         // Empty text takes this branch too, so an empty field never reaches parseInt.
         editText.getBackground()
                 .setColorFilter(ContextCompat.getColor(activity, R.color.ms_errorColor), PorterDuff.Mode.SRC_IN);
         labelValidation.setVisibility(View.VISIBLE);
         labelValidation.setText(R.string.volume_validation);
      }
      else {
         // At most nine characters, so the value fits an int.
         int volume = Integer.parseInt(text);
         // Zero and anything above 10000 are refused: "12000" shows the message, while "250" is
         // saved.
         if ((volume == 0) || (volume > 10000)) {
            editText.getBackground()
                    .setColorFilter(ContextCompat.getColor(activity, R.color.ms_errorColor), PorterDuff.Mode.SRC_IN);
            labelValidation.setVisibility(View.VISIBLE);
            labelValidation.setText(R.string.volume_validation);
         }
         else {
            // The cup object is changed in place, so the same instance in cups and favorites
            // carries the new values when its row is redrawn.
            cup.setVolumeMl(volume);
            // This is either the last preset tapped in this dialog or, if none was tapped, the
            // cup's own icon seeded by showEditDialog.
            cup.setIcon(selectedIcon);
            labelValidation.setVisibility(View.INVISIBLE);
            // Resets the field tint in case an earlier attempt turned it to the error colour.
            editText.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.blue), PorterDuff.Mode.SRC_IN);
            // The dialog stays open here. SaveCupRunnable closes it and redraws the row once the
            // database update has run.
            AppExecutors.getInstance().networkIO().execute(new SaveCupRunnable(this, cup, dialog, position));
         }
      }
   }

   /**
    * Each preset tap only updates the highlight and selectedIcon. Nothing is saved until OK or
    * Enter.
    */
   private void bindPresetClicks(View _100View, View _125View, View _150View, View _175View, View _200View, View _250View, View _300View, View _400View) {

      // Each listener passes its preset's icon name. That name must match a case in
      // highlightPreset and a drawable name, because bind resolves the stored icon with
      // getIdentifier.
      _100View.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            highlightPreset("_100", _100View, _125View, _150View, _175View, _200View, _250View, _300View, _400View);
         }
      });


      _125View.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            highlightPreset("_125", _100View, _125View, _150View, _175View, _200View, _250View, _300View, _400View);

         }
      });


      _150View.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            highlightPreset("_150", _100View, _125View, _150View, _175View, _200View, _250View, _300View, _400View);

         }
      });


      _175View.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            highlightPreset("_175", _100View, _125View, _150View, _175View, _200View, _250View, _300View, _400View);

         }
      });


      _200View.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            highlightPreset("_200", _100View, _125View, _150View, _175View, _200View, _250View, _300View, _400View);

         }
      });


      _250View.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            highlightPreset("_250", _100View, _125View, _150View, _175View, _200View, _250View, _300View, _400View);

         }
      });


      _300View.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            highlightPreset("_300", _100View, _125View, _150View, _175View, _200View, _250View, _300View, _400View);

         }
      });


      _400View.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            highlightPreset("_400", _100View, _125View, _150View, _175View, _200View, _250View, _300View, _400View);

         }
      });


   }

   /**
    * Builds the per-cup menu with favourite, edit and delete options next to the tapped menu icon.
    * position is the row index taken at the moment the icon was tapped.
    */
   private void showPopupMenu(View anchor, final DrinkPreset cup, final int position) {

      // Themed context, so the popup's contents take PopupMenuStyle.
      ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.PopupMenuStyle);
      final PopupWindow popupWindow = new PopupWindow(contextThemeWrapper);
      LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View layout = inflater.inflate(R.layout.popup_glass, null);
      popupWindow.setContentView(layout);
      popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setWidth((int) activity.getResources().getDimension(R.dimen._140sdp));
      // Outside touches and focus let a tap elsewhere close the popup.
      popupWindow.setOutsideTouchable(true);
      popupWindow.setFocusable(true);
      popupWindow.setBackgroundDrawable(new BitmapDrawable());

      try {
         // Places the popup left of and below the anchor's screen position. An anchor at x 600, y
         // 400 with offsets of 230 and 50 px puts it at 370, 450.
         int[]       location = new int[2];
         anchor.getLocationOnScreen(location);
         android.graphics.Point point    = new android.graphics.Point();
         point.x = location[0];
         point.y = location[1];
         int offsetX = activity.getResources().getDimensionPixelSize(R.dimen._115sdp);
         int offsetY = activity.getResources().getDimensionPixelSize(R.dimen._25sdp);
         popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY,
                                    (point.x - offsetX),
                                    (point.y + offsetY));
      }
      catch (Exception ex) {
         // Placement errors are only printed, so the method still goes on to the drop-down call
         // and the listener setup below.
         ex.printStackTrace();
      }

      popupWindow.showAsDropDown(anchor);


      // A cup that is already a favourite gets no favourite option, and its divider is hidden with
      // it. Such a cup is unmarked through the badge on its cell instead.
      if (cup.getBookmarked() == 1) {
         layout.findViewById(R.id.center2).setVisibility(View.GONE);
         layout.findViewById(R.id.favoriteLayout).setVisibility(View.GONE);
      }
      // The listener is attached even when the option is hidden; a GONE view gets no taps.
      layout.findViewById(R.id.favoriteLayout).setOnClickListener(new FavoriteClickListener(this, cup, popupWindow));

      layout.findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The dialog edits the same cup object the grid holds, at the position taken when the
            // menu opened.
            showEditDialog(cup, position);
            popupWindow.dismiss();
         }
      });
      layout.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
               @Override
               public void run() {
                  // Room access runs on the worker thread. The list changes and the notify are
                  // posted back to the main thread, which reads the lists and must be told at once.
                  UserDatabase.getInstance(activity).presetDao().delete(cup);
                  AppExecutors.getInstance().mainThread().execute(new Runnable() {
                     @Override
                     public void run() {
                        // A favourite sits in both lists, so it is removed from each. List.remove
                        // drops the first element equal to cup.
                        cups.remove(cup);
                        favorites.remove(cup);
                        // A full refresh is used because removing one entry shifts every row after
                        // it.
                        notifyDataSetChanged();
                     }
                  });
               }
            });
            // The popup closes at once; the row goes away only after the delete finishes and the
            // main-thread step runs.
            popupWindow.dismiss();
         }
      });
   }

   /**
    * Rebuilds the order after cup becomes a favourite. It must run on the main thread, as
    * RefreshListRunnable does, and it does not notify the adapter; the caller does that.
    */
   void promoteFavorite(DrinkPreset cup) {
      cups.remove(cup);
      favorites.add(cup);
      // Strips the old favourite block before prepending the new one. For example, with cups [F1,
      // A, B, C], promoting B gives [F1, A, C], then [A, C], then [F1, B, A, C] if F1 sorts before
      // B.
      cups.removeAll(favorites);
      Collections.sort(favorites);
      Collections.sort(cups);
      cups.addAll(0, favorites);
   }

   /**
    * Opens the edit dialog for cup with the keyboard up, the cup's icon highlighted and its volume
    * filled in. OK or Enter runs saveVolume; Cancel closes without saving.
    */
   private void showEditDialog(DrinkPreset cup, int position) {
      final AddCupDialog dialog = new AddCupDialog(activity, R.layout.dialog_add_new_cup);
      // Back and outside taps cannot close it. Only Cancel, or a save that SaveCupRunnable
      // completes, dismisses it.
      dialog.setCancelable(false);
      dialog.show();
      try {
         final Window window = dialog.getWindow();
         // Clears the flags that keep the window from taking focus or showing the input method,
         // then asks for the soft keyboard to be visible so typing can start at once.
         window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
         window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      }
      catch (Exception e) {
      }

      View _100View = dialog.findViewById(R.id._100_icon);
      View _125View = dialog.findViewById(R.id._125_icon);
      View _150View = dialog.findViewById(R.id._150_icon);
      View _175View = dialog.findViewById(R.id._175_icon);
      View _200View = dialog.findViewById(R.id._200_icon);
      View _250View = dialog.findViewById(R.id._250_icon);
      View _300View = dialog.findViewById(R.id._300_icon);
      View _400View = dialog.findViewById(R.id._400_icon);

      // Seeds selectedIcon with the cup's current icon, so saving without tapping a preset keeps
      // the icon.
      highlightPreset(cup.getIcon(), _100View, _125View, _150View, _175View, _200View, _250View, _300View, _400View);

      // Listeners are bound after the first highlight, so the seeded icon is in place before any
      // tap can change it.
      bindPresetClicks(_100View, _125View, _150View, _175View, _200View, _250View, _300View, _400View);

      final TextView validation = dialog.findViewById(R.id.labelValidation);
      EditText       volumeEt   = dialog.findViewById(R.id.volumeEt);

      // The field is focused and filled, and the cursor goes after the text; a volume of 250 puts
      // it at index 3.
      volumeEt.requestFocus();
      String volume = String.valueOf(cup.getVolumeMl());
      volumeEt.setText(volume);

      volumeEt.setSelection(volume.length());
      // Only key-down of Enter or D-pad centre saves. Returning true consumes that event; other
      // keys return false so the field still gets them.
      volumeEt.setOnKeyListener(new View.OnKeyListener() {
         @Override
         public boolean onKey(View v, int keyCode, KeyEvent event) {
            // If the event is a key-down event on the "enter" button
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
               // Perform action on key press
               saveVolume(dialog, volumeEt, validation, cup, position);
               return true;
            }
            return false;
         }
      });

      // OK and Enter share saveVolume, so both apply the same checks and the same save.
      dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) { saveVolume(dialog, volumeEt, validation, cup, position); }
      });

      dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The cup is left as it was, because saveVolume only writes to it after the checks
            // pass.
            dialog.dismiss();
         }
      });
      ((TextView) dialog.findViewById(R.id.labelMl)).setText("ml");
   }

   /**
    * Stores icon as the choice, then shows that preset at full opacity and the other seven at 0.2.
    * A name that matches none of the eight cases leaves every alpha as it was, but it is still
    * stored and would be saved.
    */
   private void highlightPreset(String icon, View _100View, View _125View, View _150View, View _175View, View _200View, View _250View, View _300View, View _400View) {
      selectedIcon = icon;

      // The names tested here are the same ones bindPresetClicks passes, so a tap always lands in
      // one of these branches.
      if (icon.equals("_100")) {
         _100View.setAlpha(1f);
         _125View.setAlpha(0.2f);
         _150View.setAlpha(0.2f);
         _175View.setAlpha(0.2f);
         _200View.setAlpha(0.2f);
         _250View.setAlpha(0.2f);
         _300View.setAlpha(0.2f);
         _400View.setAlpha(0.2f);

      }
      else if (icon.equals("_125")) {
         _100View.setAlpha(0.2f);
         _125View.setAlpha(1f);
         _150View.setAlpha(0.2f);
         _175View.setAlpha(0.2f);
         _200View.setAlpha(0.2f);
         _250View.setAlpha(0.2f);
         _300View.setAlpha(0.2f);
         _400View.setAlpha(0.2f);
      }
      else if (icon.equals("_150")) {
         _100View.setAlpha(0.2f);
         _125View.setAlpha(0.2f);
         _150View.setAlpha(1f);
         _175View.setAlpha(0.2f);
         _200View.setAlpha(0.2f);
         _250View.setAlpha(0.2f);
         _300View.setAlpha(0.2f);
         _400View.setAlpha(0.2f);
      }
      else if (icon.equals("_175")) {
         _100View.setAlpha(0.2f);
         _125View.setAlpha(0.2f);
         _150View.setAlpha(0.2f);
         _175View.setAlpha(1f);
         _200View.setAlpha(0.2f);
         _250View.setAlpha(0.2f);
         _300View.setAlpha(0.2f);
         _400View.setAlpha(0.2f);
      }
      else if (icon.equals("_200")) {
         _100View.setAlpha(0.2f);
         _125View.setAlpha(0.2f);
         _150View.setAlpha(0.2f);
         _175View.setAlpha(0.2f);
         _200View.setAlpha(1f);
         _250View.setAlpha(0.2f);
         _300View.setAlpha(0.2f);
         _400View.setAlpha(0.2f);
      }
      else if (icon.equals("_250")) {
         _100View.setAlpha(0.2f);
         _125View.setAlpha(0.2f);
         _150View.setAlpha(0.2f);
         _175View.setAlpha(0.2f);
         _200View.setAlpha(0.2f);
         _250View.setAlpha(1f);
         _300View.setAlpha(0.2f);
         _400View.setAlpha(0.2f);
      }
      else if (icon.equals("_300")) {
         _100View.setAlpha(0.2f);
         _125View.setAlpha(0.2f);
         _150View.setAlpha(0.2f);
         _175View.setAlpha(0.2f);
         _200View.setAlpha(0.2f);
         _250View.setAlpha(0.2f);
         _300View.setAlpha(1f);
         _400View.setAlpha(0.2f);
      }
      else if (icon.equals("_400")) {
         _100View.setAlpha(0.2f);
         _125View.setAlpha(0.2f);
         _150View.setAlpha(0.2f);
         _175View.setAlpha(0.2f);
         _200View.setAlpha(0.2f);
         _250View.setAlpha(0.2f);
         _300View.setAlpha(0.2f);
         _400View.setAlpha(1f);
      }


   }

   /**
    * Reverses promoteFavorite. The cup stays in cups, so after the other favourites are removed it
    * is sorted among the non-favourites. The cup is saved on the worker thread; the list changes
    * run on the main thread, as promoteFavorite's do.
    */
   private void demoteFavorite(final DrinkPreset cup) {
      AppExecutors.getInstance().networkIO().execute(new Runnable() {
         @Override
         public void run() {
            // The flag is set to 0 before the update, so the stored row and the in-memory cup
            // agree, and bind hides the badge after the refresh.
            cup.setBookmarked(0);
            UserDatabase.getInstance(activity).presetDao().update(cup);
            AppExecutors.getInstance().mainThread().execute(new Runnable() {
               @Override
               public void run() {
                  favorites.remove(cup);
                  // Same rebuild as promoteFavorite. For example, with cups [F1, F2, A], demoting
                  // F2 gives favorites [F1], then cups [F2, A], sorted to [A, F2] if A sorts
                  // first, then [F1, A, F2].
                  cups.removeAll(favorites);
                  Collections.sort(favorites);
                  Collections.sort(cups);
                  cups.addAll(0, favorites);
                  notifyDataSetChanged();
               }
            });
         }
      });
   }

   @Override
   public void onBindViewHolder(@NonNull CupViewHolder holder, int position) {
      // Positions index the combined list, so favourites take the first favorites.size() slots.
      holder.bind(cups.get(position));
   }

   /**
    * Replaces the contents: presets with bookmarked 0 go to the plain list and all others to
    * favorites, each is sorted, and favorites go first. For example, [A(0), F(1), B(0)] gives [F,
    * A, B]. It does not notify the adapter.
    */
   public void setItems(List<DrinkPreset> cups) {
      this.cups.clear();
      // Both lists are cleared, so a second call does not add favourites twice.
      favorites.clear();

      for (DrinkPreset cup : cups) {
         (cup.getBookmarked() == 0 ? this.cups : favorites).add(cup);
      }

      Collections.sort(favorites);
      Collections.sort(this.cups);
      this.cups.addAll(0, favorites);
   }

   @Override
   public int getItemCount() {
      // Favourites are already inside cups, so its size is the whole grid.
      return cups.size();
   }

   @NonNull
   @Override
   public CupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.glass_grid_item, parent, false);
      return new CupViewHolder(view);
   }
}
