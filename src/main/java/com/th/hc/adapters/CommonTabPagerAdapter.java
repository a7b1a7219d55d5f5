/*
 * Supplies a fixed number of tab pages to a pager from a list of titles, getting each page's
 * Fragment from a FragmentProvider set after construction. The constructor rejects an empty title
 * list or a count of zero or less.
 */
package com.th.hc.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonTabPagerAdapter extends FragmentPagerAdapter {
  public List<String> titles;
  public final int count;
  public Context context;
  public FragmentProvider fragmentProvider;

  /**
   * count and the list size are not cross-checked; getPageTitle needs at least count titles.
   */
  public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> list, Context context) {
    super(fm);
    if (list == null || list.isEmpty()) {
      throw new ExceptionInInitializerError("list can't be null or empty");
    }
    if (count <= 0) {
      throw new ExceptionInInitializerError("count value error");
    }
    this.count = count;
    this.titles = list;
    this.context = context;
  }


  public void setFragmentProvider(FragmentProvider fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public Fragment getItem(int position) {
    // setFragmentProvider must be called before the pager requests pages, or this throws
    // NullPointerException.
    return fragmentProvider.getFragment(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  public interface FragmentProvider {
    Fragment getFragment(int position);
  }
}
