package event

import com.transsion.tecnospot.myview.mentionedittext.bean.UserSearchResult

/** The users picked to be mentioned (@) in a post. */
class UserSearchEvent(val results: ArrayList<UserSearchResult>)
