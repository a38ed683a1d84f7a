package app.account.profile;

import com.transsion.xuanniao.account.model.data.AccountRes;

/** The account centre as its profile request sees it: the fetched account is shown through it. */
public interface ResultListener {
    /** type "goPersonInfo" opens the personal info once the account is shown. */
    void updateProfileView(AccountRes data, String type);
}
