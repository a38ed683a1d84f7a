package adapter

import com.transsion.lib_domain.entity.SelectUserBean

/** The users recently picked in the user picker. */
class UserAdapter : UserRowAdapter<SelectUserBean>() {
    override fun nameOf(item: SelectUserBean) = item.username
    override fun avatarOf(item: SelectUserBean) = item.avatarImg
}
