package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Request checking the slide captcha's behaviour answer, stamped with the scene and client. */
public class BehaviorReq implements Serializable {
    public String sceneCode;
    public String clientId;
}
