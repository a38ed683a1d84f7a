package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

/**
 * The member level of a comment's author, kept with the comment (bean.home.Comment).
 */
public class Memlevel implements Serializable {
}
