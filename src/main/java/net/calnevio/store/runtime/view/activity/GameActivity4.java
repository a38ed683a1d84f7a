/*
 * Empty subclass of GameActivity; all behaviour comes from the parent.
 */
package net.calnevio.store.runtime.view.activity;

public class GameActivity4 extends GameActivity{}
