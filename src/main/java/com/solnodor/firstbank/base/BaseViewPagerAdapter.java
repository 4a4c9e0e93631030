/*
 * Feeds a ViewPager with fragments from an in-memory list. Each pager update gathers its add,
 * attach and detach steps into one FragmentTransaction, which finishUpdate then commits.
 * instantiateItem first looks for a fragment already tagged with the pager id and position, and
 * adds the list entry only when none is found. destroyItem only detaches the page. setPrimaryItem
 * keeps the menu visible on the current page alone. saveState returns null, so restored pages come
 * back only through the tags in the FragmentManager.
 */
package com.solnodor.firstbank.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over android.app.Fragment pages. A page that leaves the pager is detached, not
 * removed, so its fragment and state stay in the FragmentManager.
 */
public class BaseViewPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Opened lazily by instantiateItem or destroyItem and shared by every call of one pager
     * update; finishUpdate commits it and sets it back to null.
     */
    private FragmentTransaction mCurTransaction;
    /**
     * Compared by reference, so menu visibility flips only when the shown page really changes.
     */
    private Fragment mCurrentPrimaryItem;

    public BaseViewPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Fragments already added stay in the FragmentManager under their tags, so a later
     * instantiateItem for the same position takes that fragment, not the new list entry.
     */
    public void ClearFragmentList() {
        mFragments.clear();
        notifyDataSetChanged();
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // The tag is built from the pager id and the position, so a fragment that is already
        // there (e.g. after a restore) is taken again.
        String name = "pager:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            // Reached only when no tagged fragment exists; position must be below getCount.
            fragment = mFragments.get(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        // A new page starts with its menu hidden; setPrimaryItem shows it once the page becomes
        // current.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detach keeps the fragment and its tag in the manager, so instantiateItem for that
        // position reattaches it instead of adding a second copy.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitAllowingStateLoss does not throw after onSaveInstanceState.
            // executePendingTransactions then runs the commit at once, so the fragment views exist
            // when isViewFromObject compares them.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
