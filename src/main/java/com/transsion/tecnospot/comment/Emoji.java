package com.transsion.tecnospot.comment;

import java.io.Serializable;

/** An emoji of a post's text, as the post detail's JSON lists it; the text view draws the list. */
public class Emoji implements Serializable {
}
