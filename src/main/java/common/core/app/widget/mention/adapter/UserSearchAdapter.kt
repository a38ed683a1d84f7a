package common.core.app.widget.mention.adapter

import adapter.UserRowAdapter
import android.content.Context
import com.transsion.tecnospot.myview.mentionedittext.bean.UserSearchResult

/** The users found for a mention (@) in the user picker; a tap hands the user to the listener. */
class UserSearchAdapter(context: Context, users: List<UserSearchResult>) : UserRowAdapter<UserSearchResult>() {

    fun interface OnUserClickListener {
        fun onUserClick(user: UserSearchResult)
    }

    init {
        data.addAll(users)
    }

    override fun nameOf(item: UserSearchResult): String? = item.username

    override fun avatarOf(item: UserSearchResult): String? = item.avatarImg

    fun updateData(users: List<UserSearchResult>) = setNewData(users)

    fun setOnUserClickListener(listener: OnUserClickListener) =
        setOnItemClickListener { _, item, _ -> listener.onUserClick(item) }
}
