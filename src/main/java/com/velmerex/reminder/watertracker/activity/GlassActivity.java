/*
 * Shows the stored drink presets in a two-column grid and lets the user add a new cup size through
 * a dialog. It returns a tapped preset to the caller as an activity result. onCreate styles the
 * window, loads an ad and reads every preset on the background executor, then attaches the adapter
 * on the main thread. In the add dialog, highlightPreset records the chosen icon in selectedIcon.
 * saveVolume then checks the typed volume, inserts a preset and reloads the whole list into the
 * same adapter. animateAndReturn bounces the tapped view and, when the bounce ends, sets result
 * code 42 with the volume and icon extras and finishes.
 */
package com.velmerex.reminder.watertracker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.dialog.AddCupDialog;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.DrinkPreset;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.List;

public class GlassActivity extends AppCompatActivity {

    /**
     * Filled by GlassActivity_ViewBinding when ButterKnife.bind runs in onCreate, so these three
     * fields are null before that call and must not be used earlier.
     */
    RecyclerView recyclerView;
    Toolbar toolbar;
    AdView adView;
    /**
     * Created once in onCreate; both the initial load and saveVolume replace its items with a
     * fresh full list read from the database.
     */
    private GlassAdapter glassAdapter;
    /**
     * Icon key of the highlighted preset in the add dialog. Only highlightPreset writes it, and
     * saveVolume reads it on the background thread when building the new preset. showAddCupDialog
     * sets it to "_100" before any save can run.
     */
    private String selectedIcon;
    /**
     * Set by the first tap in animateAndReturn and never cleared, so further taps during the
     * bounce are ignored and only one result is delivered before finish.
     */
    private boolean animating;

    /**
     * Checks the volume text and, when it passes, stores it as a new preset. On rejection the
     * field is tinted with the error colour, the validation label is shown and the dialog stays
     * open. Called from both the OK button and the Enter key handler set up in showAddCupDialog.
     */
    private void saveVolume(final Dialog dialog, EditText editText, TextView labelValidation) {
        // Text of more than nine digits may not fit an int, so it is refused as too large.
        if (TextUtils.isEmpty(editText.getText().toString()) || editText.length() > 9) {
            editText.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.ms_errorColor), PorterDuff.Mode.SRC_IN);
            labelValidation.setVisibility(View.VISIBLE);
            labelValidation.setText(R.string.volume_validation);
        } else if (Integer.parseInt(editText.getText().toString()) == 0 || Integer.parseInt(editText.getText().toString()) > 10000) {
            editText.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.ms_errorColor), PorterDuff.Mode.SRC_IN);
            labelValidation.setVisibility(View.VISIBLE);
            labelValidation.setText(R.string.volume_validation);
        } else {
            // Accepted input resets the label and tint, in case an earlier attempt in the same
            // dialog had flagged them.
            labelValidation.setVisibility(View.INVISIBLE);
            editText.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.blue), PorterDuff.Mode.SRC_IN);
            final int volume = Integer.parseInt(editText.getText().toString());
            // Database work runs on the background executor; only the dialog and adapter updates
            // are posted back to the main thread, where views may be touched.
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    DrinkPreset drinkPreset = new DrinkPreset();
                    drinkPreset.setVolumeMl(volume);
                    // Ounces are millilitres divided by about 29.574 per US fluid ounce: 250 ml
                    // gives 250 / 29.574 ≈ 8.45 oz, and the preset is named "250 ml".
                    drinkPreset.setVolumeOz(volume / 29.574f);
                    drinkPreset.setName(volume + " ml");
                    drinkPreset.setIcon(selectedIcon);
                    drinkPreset.setBookmarked(0);
                    UserDatabase.getInstance(GlassActivity.this).presetDao().insert(drinkPreset);

                    // The full list is read back after the insert instead of appending locally, so
                    // the grid shows the rows in the order the database returns them, new row
                    // included.
                    List<DrinkPreset> presets = UserDatabase.getInstance(GlassActivity.this).presetDao().getAll();

                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog closes only after the row has been saved, so a rejected
                            // save leaves it on screen for correction.
                            dialog.dismiss();
                            glassAdapter.setItems(presets);
                            glassAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    /**
     * Wires each of the eight icon views so a tap passes its own key, along with all eight views,
     * to highlightPreset. The listeners capture these views, so they must be looked up in the
     * dialog before this call.
     */
    private void bindPresetButtons(View _100View, View _125View, View _150View, View _175View, View _200View,
                                   View _250View, View _300View, View _400View) {

        _100View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightPreset("_100", _100View, _125View, _150View, _175View, _200View,
                        _250View, _300View, _400View);
            }
        });

        _125View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightPreset("_125", _100View, _125View, _150View, _175View, _200View,
                        _250View, _300View, _400View);
            }
        });

        _150View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightPreset("_150", _100View, _125View, _150View, _175View, _200View,
                        _250View, _300View, _400View);
            }
        });
        _175View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightPreset("_175", _100View, _125View, _150View, _175View, _200View,
                        _250View, _300View, _400View);
            }
        });
        _200View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightPreset("_200", _100View, _125View, _150View, _175View, _200View,
                        _250View, _300View, _400View);
            }
        });
        _250View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightPreset("_250", _100View, _125View, _150View, _175View, _200View,
                        _250View, _300View, _400View);
            }
        });
        _300View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightPreset("_300", _100View, _125View, _150View, _175View, _200View,
                        _250View, _300View, _400View);
            }
        });
        _400View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightPreset("_400", _100View, _125View, _150View, _175View, _200View,
                        _250View, _300View, _400View);
            }
        });
    }

    /**
     * Stores icon as the selection, dims every icon to 0.2 alpha and shows the matching one at
     * full opacity. The _400 view is dimmed once after the switch: the seven other cases break and
     * fall to that final line, while the _400 case returns early after making it opaque. An
     * unknown key still becomes selectedIcon but returns without changing any alpha.
     */
    private void highlightPreset(String icon, View _100view, View _125view, View _150view,
                                 View _175view, View _200view, View _250view, View _300view,
                                 View _400view) {

        selectedIcon = icon;

        switch (icon) {
            case "_100":
                _100view.setAlpha(1f);
                _125view.setAlpha(0.2f);
                _150view.setAlpha(0.2f);
                _175view.setAlpha(0.2f);
                _200view.setAlpha(0.2f);
                _250view.setAlpha(0.2f);
                _300view.setAlpha(0.2f);
                break;
            case "_125":
                _100view.setAlpha(0.2f);
                _125view.setAlpha(1f);
                _150view.setAlpha(0.2f);
                _175view.setAlpha(0.2f);
                _200view.setAlpha(0.2f);
                _250view.setAlpha(0.2f);
                _300view.setAlpha(0.2f);
                break;
            case "_150":
                _100view.setAlpha(0.2f);
                _125view.setAlpha(0.2f);
                _150view.setAlpha(1f);
                _175view.setAlpha(0.2f);
                _200view.setAlpha(0.2f);
                _250view.setAlpha(0.2f);
                _300view.setAlpha(0.2f);
                break;
            case "_175":
                _100view.setAlpha(0.2f);
                _125view.setAlpha(0.2f);
                _150view.setAlpha(0.2f);
                _175view.setAlpha(1f);
                _200view.setAlpha(0.2f);
                _250view.setAlpha(0.2f);
                _300view.setAlpha(0.2f);
                break;
            case "_200":
                _100view.setAlpha(0.2f);
                _125view.setAlpha(0.2f);
                _150view.setAlpha(0.2f);
                _175view.setAlpha(0.2f);
                _200view.setAlpha(1f);
                _250view.setAlpha(0.2f);
                _300view.setAlpha(0.2f);
                break;
            case "_250":
                _100view.setAlpha(0.2f);
                _125view.setAlpha(0.2f);
                _150view.setAlpha(0.2f);
                _175view.setAlpha(0.2f);
                _200view.setAlpha(0.2f);
                _250view.setAlpha(1f);
                _300view.setAlpha(0.2f);
                break;
            case "_300":
                _100view.setAlpha(0.2f);
                _125view.setAlpha(0.2f);
                _150view.setAlpha(0.2f);
                _175view.setAlpha(0.2f);
                _200view.setAlpha(0.2f);
                _250view.setAlpha(0.2f);
                _300view.setAlpha(1f);
                break;
            case "_400":
                _100view.setAlpha(0.2f);
                _125view.setAlpha(0.2f);
                _150view.setAlpha(0.2f);
                _175view.setAlpha(0.2f);
                _200view.setAlpha(0.2f);
                _250view.setAlpha(0.2f);
                _300view.setAlpha(0.2f);
                _400view.setAlpha(1f);
                return;
            default:
                return;
        }

        _400view.setAlpha(0.2f);
    }

    /**
     * Forces portrait, colours the system bars and sets fits-system-windows on content children.
     * Any exception is swallowed, so a styling failure never stops onCreate. It runs before
     * setContentView because Window.requestFeature must be called before content is added.
     */
    private void applyImmersiveWindow() {
        try {

            Window window = getWindow();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.ms_white));
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The translucent status flag is cleared so that the solid colour set on the next
                // line is drawn instead.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                // Clearing the light-status-bar flag keeps the status bar icons light against the
                // blue bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            ViewGroup contentViewGroup = findViewById(android.R.id.content);
            for (int i = 0, count = contentViewGroup.getChildCount(); i < count; i++) {
                View nextChild = contentViewGroup.getChildAt(i);
                if (nextChild instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) nextChild;
                    vg.setFitsSystemWindows(true);
                    vg.setClipToPadding(true);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds and shows the add-cup dialog, selects the first icon and connects the icon, OK,
     * Cancel and Enter-key handlers. No preset is written until saveVolume accepts the input.
     */
    private void showAddCupDialog() {
        final Dialog dialog = new AddCupDialog(this, R.layout.dialog_add_new_cup);
        // Not cancelable, so back or an outside touch cannot close it; only Cancel or a successful
        // save dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        try {
            // Clearing these focus flags and forcing the soft input state lets the keyboard appear
            // for the volume field as soon as the dialog shows. A failure here only loses the
            // automatic keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception ignored) {

        }

        View _100View = dialog.findViewById(R.id._100_icon);
        View _125View = dialog.findViewById(R.id._125_icon);
        View _150View = dialog.findViewById(R.id._150_icon);
        View _175View = dialog.findViewById(R.id._175_icon);
        View _200View = dialog.findViewById(R.id._200_icon);
        View _250View = dialog.findViewById(R.id._250_icon);
        View _300View = dialog.findViewById(R.id._300_icon);
        View _400View = dialog.findViewById(R.id._400_icon);

        // Preselects the first icon so selectedIcon has a value even if the user saves without
        // tapping any icon.
        highlightPreset("_100", _100View, _125View, _150View, _175View, _200View,
                _250View, _300View, _400View);

        bindPresetButtons(_100View, _125View, _150View, _175View, _200View,
                _250View, _300View, _400View);

        final TextView labelValidation = dialog.findViewById(R.id.labelValidation);
        final EditText editText = dialog.findViewById(R.id.volumeEt);
        editText.requestFocus();
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter or D-pad centre submits, so one press saves once.
                // Returning true consumes it so the EditText does not also handle it, and all
                // other keys pass through.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    saveVolume(dialog, editText, labelValidation);
                    return true;
                }
                return false;
            }
        });
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVolume(dialog, editText, labelValidation);
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.labelMl)).setText("ml");
    }

    /**
     * Plays a 500 ms bounce on the tapped view and, when it finishes, hands the preset back with
     * result code 42. The extras are AW19 (millilitres), AW109 (ounces) and AW190 (icon key),
     * after which the activity closes.
     */
    public void animateAndReturn(final DrinkPreset preset, View view) {
        if (animating) return;
        animating = true;
        final Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounce.setDuration(500);
        bounce.setInterpolator(new DampedOscillationInterpolator(0.2f, 7.0));
        view.startAnimation(bounce);
        bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent();
                intent.putExtra("AW19", preset.getVolumeMl());
                intent.putExtra("AW109", preset.getVolumeOz());
                intent.putExtra("AW190", preset.getIcon());
                setResult(42, intent);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like back, which closes the screen without the result that
        // animateAndReturn would set.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyImmersiveWindow();

        setContentView(R.layout.activity_glass);
        ButterKnife.bind(this);

        // Devices registered here are served test ads rather than live ones.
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

        glassAdapter = new GlassAdapter(GlassActivity.this);
        // Two divider decorations, one per orientation, draw lines between the columns and between
        // the rows of the two-column grid.
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.vertical_divider));
        recyclerView.addItemDecoration(itemDecorator);
        itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider));
        recyclerView.addItemDecoration(itemDecorator);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Presets are read off the main thread, and the adapter is attached only when they arrive,
        // so the grid stays empty until then.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                        final List<DrinkPreset> presets = UserDatabase.getInstance(GlassActivity.this).presetDao().getAll();
                        AppExecutors.getInstance().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                glassAdapter.setItems(presets);
                                recyclerView.setAdapter(glassAdapter);
                                glassAdapter.notifyDataSetChanged();
                            }
                        });

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_preset, menu);
        // The add icon is wrapped before tinting so DrawableCompat can apply the black tint on
        // older platforms too.
        Drawable drawable = DrawableCompat.wrap(menu.findItem(R.id.action_add).getIcon());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.ms_black));
        menu.findItem(R.id.action_add).setIcon(drawable);
        return true;
    }

    @Override
    public void onDestroy() {
        // Ad lifecycle calls are mirrored in onPause, onResume and onDestroy, each wrapped so that
        // an ad failure cannot stop the activity callback.
        try {
            adView.destroy();
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes directly without a result, and action_add opens the add dialog; both still
        // fall through to super, whose value is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_add:
                showAddCupDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            adView.pause();
        } catch (Exception ignored) {

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            adView.resume();
        } catch (Exception ignored) {

        }
        super.onResume();
    }
}
