package framework.base.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.transsion.tecnospot.adapter.AdapterFragmentPager;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in the order of the list (the app's AdapterFragmentPager
 * under the name the older screens import). The page that shows is told so through
 * setUserVisibleHint, where the older fragments start their first load.
 */
public class HomePagerAdapter extends AdapterFragmentPager {

    private List<String> titles;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    /** Pages under the tab titles of the same order. */
    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position);
    }
}
