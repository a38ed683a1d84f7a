/*
 * Stand-in for KefirBB's TextProcessor (the BBCode library, which no registry serves): turns a text
 * into another, here BBCode into the HTML that the post views draw.
 */
package ru.perm.kefir.bbcode;

public interface TextProcessor {

    String process(String source);
}
