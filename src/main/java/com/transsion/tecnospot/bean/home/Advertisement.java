package com.transsion.tecnospot.bean.home;

/** An advert of the start screen (system/getStartView), as the older home reads its list. */
public class Advertisement {
}
