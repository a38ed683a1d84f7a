package app.account.profile;

import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;

/** The security centre as its presenter sees it: the account's rows and the emergency contact. */
public interface SafeCenterView {
    void showAccount(AccountRes accountRes);

    void showEmergency(EmergencyListRes.Emergency emergency);
}
