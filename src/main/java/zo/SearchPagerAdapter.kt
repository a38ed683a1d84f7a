package zo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The result pages of the search screen, one fragment a page in the list's order. Only the page
 * that shows is resumed, so a page sees itself come into sight when it is selected.
 */
class SearchPagerAdapter(fm: FragmentManager, private val fragments: List<Any>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position] as Fragment

    override fun getCount(): Int = fragments.size
}
