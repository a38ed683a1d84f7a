/*
 * Callback contract that hands an implementer a WelcomeBean together with its decoded Bitmap.
 */
package com.transsion.tecnospot.model.threadpool;

import android.graphics.Bitmap;

import com.transsion.tecnospot.model.beans.WelcomeBean;

public interface GetWelcomeImageCallBack {

    void updateWelcomeImage(WelcomeBean welcome, Bitmap sourceImage);

}
