/*
 * Backs a tabbed pager with fragments and titles added in pairs. Index i in both lists belongs to
 * page i, and the page count is the number of fragments.
 */
package com.velmerex.reminder.watertracker.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

   private final List<Fragment> fragments = new ArrayList<>();
   private final List<String>   titles    = new ArrayList<>();

   TabPagerAdapter(FragmentManager fm) {
      super(fm);
   }

   /**
    * Adds to both lists together, which keeps every title aligned with its fragment for
    * getPageTitle and getItem.
    */
   void addFragment(Fragment fragment, String title) {
      fragments.add(fragment);
      titles.add(title);
   }

   // Page title
   @Override
   public CharSequence getPageTitle(int position) {
      return titles.get(position);
   }

   // Fragment for the page
   @NonNull
   @Override
   public Fragment getItem(int position) {
      return fragments.get(position);
   }

   @Override
   public int getCount() {
      return fragments.size();
   }
}
