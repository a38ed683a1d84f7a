package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/**
 * Request of the slide captcha, stamped with the scene and client: a challenge of a kind
 * (verificationType, with the ticket of the check before), or the answer to one (its ticket and
 * the points, JSON [{xPos, yPos}] in percent of the picture).
 */
public class BehaviorReq implements Serializable {
    public String sceneCode;
    public String clientId;
    public String verificationType;
    public String ticket;
    public String points;
}
