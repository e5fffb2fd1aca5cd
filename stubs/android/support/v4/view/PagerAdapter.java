/*
 * Stand-in for the support library's PagerAdapter: supplies the pages a ViewPager shows.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    /** Creates the page for a position inside the container and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Told which page is the one the user sees. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /** Called once the pages asked for have been instantiated. */
    public void finishUpdate(ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
