/*
 * Reuses the game centre list behaviour of its parent unchanged.
 */
package net.calnevio.store.runtime.view.fragment;

public class GameCenterFragment extends GameCenterBaseFragment {
}
