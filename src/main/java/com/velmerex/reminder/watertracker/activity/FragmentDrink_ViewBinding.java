/*
 * Wires FragmentDrink's views and click handlers from its inflated layout. Lookups run in order
 * and throw an IllegalStateException naming the field or method at the first id that is missing
 * or, for typed lookups, of the wrong class, so fields after that point stay unset. Clicks reach
 * the fragment through DebouncingOnClickListener, which drops further clicks until the main
 * thread's next pass, so a quick double tap runs a handler once. Seven views take a click handler,
 * and six of them are also stored in fields.
 */
package com.velmerex.reminder.watertracker.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.daasuu.cat.CountAnimationTextView;
import com.google.android.gms.ads.AdView;
import com.progress.progressview.ProgressView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

public class FragmentDrink_ViewBinding implements Unbinder {
  public FragmentDrink_ViewBinding(final FragmentDrink target, View source) {
    View view;
    // The cup layout is both a field and the trigger for onClickAddDrinkRecord, so it is found as
    // a plain View and the listener is added to that same instance.
    view = Utils.findRequiredView(source, R.id.lottieCupLayout, "field 'lottieCupLayout' and method 'onClickAddDrinkRecord'");
    target.lottieCupLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddDrinkRecord(v);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
    target.intakeTvToday = Utils.findRequiredViewAsType(source, R.id.intakeTvToday, "field 'intakeTvToday'", CountAnimationTextView.class);
    target.intakeTvTotal = Utils.findRequiredViewAsType(source, R.id.intakeTvTotal, "field 'intakeTvTotal'", TextView.class);
    target.dropDownArrow = Utils.findRequiredViewAsType(source, R.id.dropDownArrow, "field 'dropDownArrow'", AppCompatImageView.class);
    target.hiddenTv = Utils.findRequiredViewAsType(source, R.id.hiddenTv, "field 'hiddenTv'", TextView.class);
    target.lottieHappy = Utils.findRequiredViewAsType(source, R.id.lottieHappy, "field 'lottieHappy'", LottieAnimationView.class);
    target.drinkRv = Utils.findRequiredViewAsType(source, R.id.drinkRv, "field 'drinkRv'", RecyclerView.class);
    // Several ids differ from the field names: volume, dashBelowIv, time and timeHeader fill the
    // drinkTrackerHeader fields.
    target.drinkTrackerHeaderVolume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'drinkTrackerHeaderVolume'", TextView.class);
    // Kept as a plain View, so any view type with this id is accepted.
    target.drinkTrackerHeaderBelowIv = Utils.findRequiredView(source, R.id.dashBelowIv, "field 'drinkTrackerHeaderBelowIv'");
    target.drinkTrackerHeaderTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'drinkTrackerHeaderTime'", TextView.class);
    target.drinkTrackerHeaderNextTime = Utils.findRequiredViewAsType(source, R.id.timeHeader, "field 'drinkTrackerHeaderNextTime'", TextView.class);
    target.intakeTvVolume = Utils.findRequiredViewAsType(source, R.id.intakeTvVolume, "field 'intakeTvVolume'", TextView.class);
    target.headerLayoutText = Utils.findRequiredView(source, R.id.headerLayoutText, "field 'headerLayoutText'");
    target.bubbleLayout = Utils.findRequiredView(source, R.id.bubbleLayout, "field 'bubbleLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.audioOnOff = Utils.findRequiredViewAsType(source, R.id.audioOnOff, "field 'audioOnOff'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.fabAudio, "field 'fabAudio' and method 'onClickAudioOnOff'");
    target.fabAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAudioOnOff(v);
      }
    });
    // lottieAd holds the animation, while its container lottieAdLayout takes the click for
    // onClickLottieAd.
    target.lottieAd = Utils.findRequiredViewAsType(source, R.id.lottieAd, "field 'lottieAd'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.lottieAdLayout, "field 'lottieAdLayout' and method 'onClickLottieAd'");
    target.lottieAdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLottieAd(v);
      }
    });
    // Found untyped first so the same view can take the listener, then cast to TextView for the
    // field; a view of another type here fails in castView.
    view = Utils.findRequiredView(source, R.id.tvTopWakeup, "field 'tvTopWakeup' and method 'onClickWakeupTime'");
    target.tvTopWakeup = Utils.castView(view, R.id.tvTopWakeup, "field 'tvTopWakeup'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWakeupTime(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopNotifDuration, "field 'tvTopNotifDuration' and method 'onClickNotifDuration'");
    target.tvTopNotifDuration = Utils.castView(view, R.id.tvTopNotifDuration, "field 'tvTopNotifDuration'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotifDuration(v);
      }
    });
    // tvToSleep follows the same find, cast and listen order as the wake-up text.
    view = Utils.findRequiredView(source, R.id.tvToSleep, "field 'tvToSleep' and method 'onClickSleepTime'");
    target.tvToSleep = Utils.castView(view, R.id.tvToSleep, "field 'tvToSleep'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSleepTime(v);
      }
    });
    target.centerLayoutTop = Utils.findRequiredView(source, R.id.centerLayoutTop, "field 'centerLayoutTop'");
    target.confirmIv = Utils.findRequiredView(source, R.id.confirmIv, "field 'confirmIv'");
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // Bound only for its click, with no field, and onClickAboveCardView takes no view argument.
    view = Utils.findRequiredView(source, R.id.aboveCardView, "method 'onClickAboveCardView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAboveCardView();
      }
    });
  }

  /**
   * Unbind is empty, so the fields and listeners stay attached to the views after it is called.
   */
  @Override
  public void unbind() {}
}
