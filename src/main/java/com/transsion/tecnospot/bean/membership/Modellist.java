package com.transsion.tecnospot.bean.membership;

/**
 * One medal of a member's badge list (bean.membership.Badge, the badge centre's grid).
 */
public class Modellist {
}
