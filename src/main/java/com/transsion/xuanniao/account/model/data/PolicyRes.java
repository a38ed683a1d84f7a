package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** The addresses of the account service's user agreement, privacy policy and FAQ. */
public class PolicyRes implements Serializable {
    public String usageUrl;
    public String privacyUrl;
    public String faqUrl;
}
