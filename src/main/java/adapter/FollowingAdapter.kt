package adapter

import com.transsion.tecnospot.bean.membership.Membership

/** The user's contacts (or the search results among them) in the user picker. */
class FollowingAdapter : UserRowAdapter<Membership>() {
    override fun nameOf(item: Membership) = item.username
    override fun avatarOf(item: Membership) = item.avatarImg
}
