package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The home screen's pages: one fragment a bottom tab, in the order they were added. The page shown
 * learns it through setUserVisibleHint, which the home's Compose pages (ComposeFragment) wait for.
 */
@Suppress("DEPRECATION")
class MainPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    private val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments += fragment
    }

    fun clear() {
        fragments.clear()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    // Pages are rebuilt when the tabs change, so a fragment's position is looked up anew.
    override fun getItemPosition(obj: Any): Int = fragments.indexOf(obj).takeIf { it >= 0 } ?: POSITION_NONE

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()
}
