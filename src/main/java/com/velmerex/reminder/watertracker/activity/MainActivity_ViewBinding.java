/*
 * Assigns MainActivity's view pager, tab layout and two layout containers from the inflated view,
 * in ButterKnife's binding form. Each lookup requires the id to exist with the given type and
 * fails at bind time otherwise; unbind leaves the fields set.
 */
package com.velmerex.reminder.watertracker.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ViewGroup.class);
    target.mainParent = Utils.findRequiredViewAsType(source, R.id.mainParent, "field 'mainParent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
