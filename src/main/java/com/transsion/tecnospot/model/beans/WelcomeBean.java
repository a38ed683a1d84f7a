/*
 * Holds four public String fields that callers read and write directly, without accessors.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class WelcomeBean implements Serializable {

    public String imageHerf;
    public String herfUrl;
    public String title;
    public String content;
}
