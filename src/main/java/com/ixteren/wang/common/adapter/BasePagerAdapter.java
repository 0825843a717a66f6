/*
 * Serves a fixed list of views to a ViewPager, one page per view. Each page's key is the view
 * itself, so isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.ixteren.wang.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器：每页是 views 中的一个 View
 */
public class BasePagerAdapter<T extends View> extends PagerAdapter {

    /**
     * Copied at construction, so later changes to the caller's list never reach the pager; a null
     * list gives zero pages.
     */
    private final List<T> views = new ArrayList<>();

    public BasePagerAdapter(List<T> views) {
        if (views != null) this.views.addAll(views);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T view = views.get(position);
        // A View can have only one parent, so detaching it first stops addView from throwing when
        // the view is still attached elsewhere.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
