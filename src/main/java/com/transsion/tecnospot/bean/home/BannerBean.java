package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

/**
 * A banner slide of a home tab (bean.home.DefaultTabBean's slide list).
 */
public class BannerBean implements Serializable {
}
