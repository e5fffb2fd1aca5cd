/*
 * Stand-in for the support library's FragmentPagerAdapter: each page is a fragment, added through
 * the given FragmentManager with the ViewPager as its container once the pager has said which page
 * is in view; that page gets setUserVisibleHint(true), the others false.
 */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private final List<Fragment> mPending = new ArrayList<>();
    private Fragment mPrimary;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs on every instantiation; the library first reuses a fragment it finds by
        // tag.
        Fragment fragment = getItem(position);
        fragment.setUserVisibleHint(false);
        mPending.add(fragment);
        return fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        for (Fragment fragment : mPending) {
            mFragmentManager.add(fragment, container.getId(), container);
        }
        mPending.clear();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mPrimary) {
            if (mPrimary != null) {
                mPrimary.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            mPrimary = fragment;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
