package com.transsion.hubsdk.interfaces.view;

/**
 * Adapter contract for promoting a render node animator.
 */
public interface ITranRenderNodeAnimatorAdapter {
    void setInstance(Object instance);

    void clearPromote();

    void setPromote(boolean promote);
}
