/*
 * Supplies a ViewPager with tab titles and fragments. Titles come from the constructor list, and
 * each page's fragment is made on request by a FragmentProvider. setProvider must be called before
 * the pager asks for pages, because getItem calls the provider directly.
 */
package com.th.hc.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapterImage extends FragmentPagerAdapter {
    public List<String> titles;
    public Context context;

    public FragmentProvider provider;
    public final int count;

    public PagerAdapterImage(FragmentManager manager, int count, List<String> list, List<Integer> selectedList, Context context) {
        super(manager);
        // Checks fail fast with an error: the title list must be non-empty and count must be
        // positive.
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


    public void setProvider(FragmentProvider provider) {
        this.provider = provider;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, not from the count field, so a list of three
        // titles gives three pages whatever count was passed.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position; the
        // provider builds it.
        return provider.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public interface FragmentProvider {
        Fragment getFragment(int position);
    }
}
