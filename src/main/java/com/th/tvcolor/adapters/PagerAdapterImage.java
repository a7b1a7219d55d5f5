/*
 * Serves tab pages whose number follows the title list. Fragments come from a FragmentProvider
 * that must be set before the pager requests them.
 */
package com.th.tvcolor.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页 Fragment 适配器
 */
public class PagerAdapterImage extends FragmentPagerAdapter {
    
    private final int count;
    List<String> titles;
    private FragmentProvider fragmentProvider;
    Context context;
    

    
    /**
     * Throws ExceptionInInitializerError for a null or empty title list or for count <= 0. Count
     * is stored after this check, but getCount does not use it.
     */
    public PagerAdapterImage(FragmentManager fm, int count, List<String> list, List<Integer> images, Context context) {
        super(fm);
        this.context=context;
        if (list == null || list.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (count <= 0) {
            throw new ExceptionInInitializerError("count value error");
        }
        this.count = count;
        this.titles = list;
        
    }
    
  
    public void setFragmentProvider(FragmentProvider fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }
    
    public interface FragmentProvider {
        Fragment getFragment(int position);
    }
    
    @Override
    public int getCount() {
        // The page total is the number of titles; for example, three titles give three pages
        // whatever count was passed.
        return titles.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        // No null check, so setFragmentProvider must be called before the pager asks for pages.
        return fragmentProvider.getFragment(position);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
