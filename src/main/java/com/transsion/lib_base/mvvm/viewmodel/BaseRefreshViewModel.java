/*
 * Gives view models a set of one-shot refresh signals. Subclasses implement refreshData and
 * loadMore, then call the post methods to request an automatic refresh, end a refresh or a
 * load-more with a boolean, or report that no more data exists. Each post method reads the current
 * UIChangeRefreshLiveData container and signals its matching event, which a view can observe. The
 * static $default methods serve callers that leave out the boolean, turning that into true.
 */
package com.transsion.lib_base.mvvm.viewmodel;

public abstract class BaseRefreshViewModel extends BaseViewModel {
    /**
     * Built while this view model is constructed, after the BaseViewModel constructor returns,
     * because its field initializers call the enclosing instance's createLiveData; as an inner
     * class it stays bound to this instance.
     */
    public com.transsion.lib_base.mvvm.viewmodel.BaseRefreshViewModel.UIChangeRefreshLiveData uiChangeRefreshLiveData = new com.transsion.lib_base.mvvm.viewmodel.BaseRefreshViewModel.UIChangeRefreshLiveData();
    
    public BaseRefreshViewModel() {
        super();
    }
    
    public final com.transsion.lib_base.mvvm.viewmodel.BaseRefreshViewModel.UIChangeRefreshLiveData getUIChangeRefreshLiveData() {
        return uiChangeRefreshLiveData;
    }
    
    /**
     * The post methods read this field on every call, so after a swap events go to the new
     * container, and observers still attached to the old container's events get nothing further.
     */
    public final void setUIChangeRefreshLiveData(com.transsion.lib_base.mvvm.viewmodel.BaseRefreshViewModel.UIChangeRefreshLiveData liveData) {
        uiChangeRefreshLiveData = liveData;
    }
    
    public void postAutoRefreshEvent() {
        uiChangeRefreshLiveData.getAutoRefreshEvent().call();
    }
    
    public void postStopRefreshEvent(boolean value) {
        uiChangeRefreshLiveData.getStopRefreshEvent().setValue(value);
    }
    
    public void postStopLoadMoreEvent(boolean value) {
        uiChangeRefreshLiveData.getStopLoadMoreEvent().setValue(value);
    }
    
    public void postStopLoadMoreWithNoMoreDataEvent() {
        uiChangeRefreshLiveData.getNoMoreDataEvent().call();
    }
    
    public abstract void loadMore();
    
    public abstract void refreshData();
    
    // Default-argument bridge: bit 0 of mask means the argument was omitted and defaults to true.
    public static void postStopLoadMoreEvent$default(BaseRefreshViewModel baseRefreshViewModel, boolean value, int mask, java.lang.Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postStopLoadMoreEvent");
        }
        // For example, mask 1 with value false posts true, while mask 0 with value false posts
        // false; mask bits other than bit 0 are ignored.
        baseRefreshViewModel.postStopLoadMoreEvent((mask & 1) != 0 ? true : value);
    }
    
    // Default-argument bridge: bit 0 of mask means the argument was omitted and defaults to true.
    public static void postStopRefreshEvent$default(BaseRefreshViewModel baseRefreshViewModel, boolean value, int mask, java.lang.Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postStopRefreshEvent");
        }
        // Same mapping as the load-more bridge: mask 3 posts true because bit 0 is set, whatever
        // value holds.
        baseRefreshViewModel.postStopRefreshEvent((mask & 1) != 0 ? true : value);
    }
    
    public final class UIChangeRefreshLiveData extends lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Object> {
        /**
         * The chained assignment stores each event both in its final field and in the matching
         * plain field; those plain fields have no initializers, so their later declarations leave
         * the stored instance in place.
         */
        public final lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Void> autoRefreshEvent = this.autoRefreshLiveData = BaseRefreshViewModel.this.createLiveData(this.autoRefreshLiveData);
        public lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Void> autoRefreshLiveData;
        public lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Void> noMoreDataLiveData;
        public final lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Boolean> stopLoadMoreEvent = this.stopLoadMoreLiveData = BaseRefreshViewModel.this.createLiveData(this.stopLoadMoreLiveData);
        public lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Boolean> stopLoadMoreLiveData;
        public final lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Boolean> stopRefreshEvent = this.stopRefreshLiveData = BaseRefreshViewModel.this.createLiveData(this.stopRefreshLiveData);
        public lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Boolean> stopRefreshLiveData;
        public final lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Void> noMoreDataEvent = this.noMoreDataLiveData = BaseRefreshViewModel.this.createLiveData(this.noMoreDataLiveData);
        
        public UIChangeRefreshLiveData() {
            super();
        }
        
        public final lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Void> getAutoRefreshEvent() {
            return autoRefreshEvent;
        }
        
        public final lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Boolean> getStopLoadMoreEvent() {
            return stopLoadMoreEvent;
        }
        
        public final lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Void> getNoMoreDataEvent() {
            return noMoreDataEvent;
        }
        
        public final lib.common.mvvm.livedata.SingleLiveEvent<java.lang.Boolean> getStopRefreshEvent() {
            return stopRefreshEvent;
        }
    }
}
