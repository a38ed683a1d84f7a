package app.account.profile;

import com.transsion.xuanniao.account.model.data.AccountRes;

/** The profile screen as its presenter's callbacks see it: the account's fields. */
public interface AccountView {
    void showAccount(AccountRes accountRes);
}
