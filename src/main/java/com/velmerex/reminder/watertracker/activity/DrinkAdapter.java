/*
 * Shows drink records in a RecyclerView, with a popup on each row to edit a drink's volume or
 * delete it. Tapping a row opens the popup. Edit opens a dialog whose input must pass
 * validateAndSave before an UpdateDrinkTask is queued on the networkIO executor, and delete queues
 * a DeleteDrinkTask there. Those tasks write the database off the main thread, then post UI tasks
 * that change the drinks list, notify this adapter and update the fragment's intake figures. The
 * drinks field holds the caller's own list object, so the caller, the adapter and the tasks all
 * work on the same entries.
 */
package com.velmerex.reminder.watertracker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.dialog.AddCupDialog;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.DrinkRecord;

import java.util.List;

public class DrinkAdapter extends RecyclerView.Adapter<DrinkAdapter.DrinkViewHolder> {

    /**
     * Holds one row's views and the record last bound to it; the whole row is the click target for
     * the edit/delete popup.
     */
    public class DrinkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView dashAboveView;
        private final ImageView drinkView; // icon image
        private final ImageView dashBelowView;
        private final ImageView menuView;
        private final TextView timeView; // time drink added/modified
        private final TextView volumeView; // volume of the drink
        /**
         * The record last passed to bind; it is null until the first bind, which is why onClick
         * checks it before opening the popup.
         */
        private DrinkRecord drink;
        /**
         * The adapter's activity, passed in from onCreateViewHolder; it supplies resources, the
         * inflater and the popup theme.
         */
        private Context context;

        DrinkViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            // get references to each of the views
            dashAboveView = itemView.findViewById(R.id.dashAboveIv);
            drinkView = itemView.findViewById(R.id.drinkIv);
            dashBelowView = itemView.findViewById(R.id.dashBelowIv);
            menuView = itemView.findViewById(R.id.menuIv);
            timeView = itemView.findViewById(R.id.time);
            volumeView = itemView.findViewById(R.id.volume);

            // show the dashes and the menu icon
            dashAboveView.setVisibility(View.VISIBLE);
            dashBelowView.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(this);
        }

        /**
         * Binds drink data to the RecyclerView viewHolder
         *
         * @param value - drink
         */
        void bind(DrinkRecord value) {
            drink = value;
            // populate the row with drink data
            timeView.setText(AppUtils.formatMillisTime(value.getDate()));
            volumeView.setText(String.valueOf(value.getVolume())
                    + " " + value.getUnit());

            Resources res = context.getResources();
            // The record stores its icon as a drawable resource name, which is resolved to an id
            // at bind time; UpdateDrinkTask sets this name to "_custom".
            int drinkImageResId = res.getIdentifier(value.getDrinkPresetIcon(),
                    "drawable", context.getPackageName());
            drinkView.setImageDrawable(res.getDrawable(drinkImageResId));

            // Position 0 hides its lower dash and every other row shows it; the else branch is
            // needed because holders are reused across positions.
            if (getAdapterPosition() == 0) {
                dashBelowView.setVisibility(View.INVISIBLE);
            } else {
                dashBelowView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Overridden onClick method which is
         * called when a drink RecyclerView is tappped
         *
         * @param view - tapped view
         */
        @Override
        public void onClick(View view) {
            if (drink != null) {
                // A new popup is built on each tap, themed with PopupMenuStyle, given a fixed
                // width and a wrapped height, and made focusable and outside-touchable with a
                // background drawable set.
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.PopupMenuStyle);
                PopupWindow popupWindow = new PopupWindow(contextThemeWrapper);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.popup_content, null);
                popupWindow.setContentView(popupView);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setWidth((int) context.getResources().getDimension(R.dimen._140sdp));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                try {
                    // Places the popup relative to the menu icon's screen position, shifted left
                    // by _115sdp and down by _25sdp; e.g. an icon at (900, 400), with 300px and
                    // 60px for those dimensions, gives (600, 460).
                    final int[] location = new int[2];
                    menuView.getLocationOnScreen(location);
                    Point point = new Point();
                    point.x = location[0];
                    point.y = location[1];
                    popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, point.x - context.getResources().getDimensionPixelSize(R.dimen._115sdp), point.y + context.getResources().getDimensionPixelSize(R.dimen._25sdp));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                popupWindow.showAsDropDown(menuView);
                // Both actions dismiss the popup first, then pass the bound record and the
                // holder's adapter position as read at click time.
                popupView.findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        getAdapter().showEditDialog(drink, getAdapterPosition());
                    }
                });
                popupView.findViewById(R.id.deleteLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        getAdapter().deleteDrink(drink, getAdapterPosition());
                    }
                });
            }
        }

        final DrinkAdapter getAdapter() {
            return DrinkAdapter.this;
        }
    }

    /**
     * The same list object the caller passed in; the UI tasks remove entries from it, and edits
     * change its records in place.
     */
    final List<DrinkRecord> drinks;
    Activity activity;
    final FragmentDrink fragment;

    public DrinkAdapter(Activity activity, List<DrinkRecord> list, FragmentDrink fragment) {
        drinks = list;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Checks the typed volume. If it lies in 1..20000, the field is tinted blue and
     * UpdateDrinkTask starts with the raw text. Otherwise the field gets the error tint, the
     * validation label is shown and the dialog stays open. The dialog is closed later by
     * UpdateDrinkUiTask, not here.
     */
    private void validateAndSave(final Dialog dialog, final EditText volumeEt, final DrinkRecord drink, final int position, final TextView labelValidation) {
        String volume = volumeEt.getText().toString();

        // validation; text of more than nine digits may not fit an int, so it is refused as
        // too large
        int ml = 0;
        if (!TextUtils.isEmpty(volume) && volume.length() <= 9) {
            ml = Integer.parseInt(volume);
        } else {
            volumeEt.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.ms_errorColor), PorterDuff.Mode.SRC_IN);
            labelValidation.setVisibility(View.VISIBLE);
            labelValidation.setText(R.string.volume_validation);
            return;
        }
        // Example: "0" and "25000" are refused here and "250" goes on; nine-digit text such as
        // "999999999" parses, but it also exceeds 20000.
        if (ml == 0 || ml > 20000) {
            volumeEt.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.ms_errorColor), PorterDuff.Mode.SRC_IN);
            labelValidation.setVisibility(View.VISIBLE);
            labelValidation.setText(R.string.volume_validation);
            return;
        }
        // A passing value sets the tint back to blue, replacing any earlier error tint.
        volumeEt.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.blue), PorterDuff.Mode.SRC_IN);
        // execute task
        AppExecutors.getInstance().networkIO().execute(new UpdateDrinkTask(this, drink, volume, dialog, position));
    }

    private void deleteDrink(DrinkRecord drinkRecord, int position) {
        // Nothing is removed from the list here; DeleteDrinkUiTask does that after the database
        // delete and finds the record with indexOf.
        AppExecutors.getInstance().networkIO().execute(new DeleteDrinkTask(this, drinkRecord, position));
    }

    /**
     * Reuses the add-cup dialog for editing. The image choices are hidden, and the field is filled
     * with the current volume with the cursor at its end. OK, Enter and D-pad center all go
     * through validateAndSave. Because the dialog is not cancelable, only Cancel or a successful
     * save closes it.
     */
    private void showEditDialog(final DrinkRecord drink, final int position) {
        final AddCupDialog dialog = new AddCupDialog(activity, R.layout.dialog_add_new_cup);
        dialog.setCancelable(false);

        dialog.show();
        try {
            // Clearing these flags lets the dialog's EditText take focus and soft-keyboard input,
            // and the soft-input mode asks for the keyboard to be shown; any failure here is
            // swallowed.
            Window window = dialog.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception ex) {
            // ignoring
        }

        final View imagesLayout = dialog.findViewById(R.id.imagesLayout);
        imagesLayout.setVisibility(View.GONE);
        final TextView labelValidation = dialog.findViewById(R.id.labelValidation);
        final EditText volumeEt = dialog.findViewById(R.id.volumeEt);
        volumeEt.requestFocus();
        String volume = String.valueOf(drink.getVolume());
        volumeEt.setText(volume);

        volumeEt.setSelection(volume.length());
        volumeEt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int key, KeyEvent event) {
                // Only the key-down event is handled, so one press saves once; returning false for
                // other keys lets the EditText handle them.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (key) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            validateAndSave(dialog, volumeEt, drink, position, labelValidation);
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        TextView btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSave(dialog, volumeEt, drink, position, labelValidation);
            }
        });
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView labelMl = dialog.findViewById(R.id.labelMl);
        labelMl.setText("ml");
    }

    @Override
    public void onBindViewHolder(DrinkViewHolder holder, int position) {
        // Each bind passes the record at this position, and the holder keeps it for its popup
        // actions.
        holder.bind(drinks.get(position));
    }

    public List<DrinkRecord> getDrinks() {
        return drinks;
    }

    @Override
    public int getItemCount() {
        return drinks.size();
    }

    @Override
    public DrinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drink_rv_item, parent, false);
        // Holders get the activity as their context, not parent.getContext().
        return new DrinkViewHolder(activity, view);
    }
}
