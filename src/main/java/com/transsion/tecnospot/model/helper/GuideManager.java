/*
 * Process-wide singleton that owns one Handler and forwards its messages: what 0 calls the
 * registered ForumGuideStartListener, what 1 sends an empty message 1 to a registered activity
 * Handler. Both targets are held through WeakReferences, so the manager does not keep them alive
 * and messages for a collected target are dropped. destroy() clears both queues and resets the
 * singleton so the next getInstance() builds a fresh one.
 */
package com.transsion.tecnospot.model.helper;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class GuideManager {
	static GuideManager manager;
	
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that first calls getInstance().
     */
    private GuideManagerHandler mGuideManagerHandler = new GuideManagerHandler();
	
	public static GuideManager getInstance(){
		return manager==null?(manager=new GuideManager()):manager;
	}

	public void setActivityHandler(Handler handler){
		mGuideManagerHandler.setActivityHandler(handler);
	}
	/**
	 * Returns null when no handler was registered or it has been collected.
	 */
	public Handler getActivityHandler(){
		if(mGuideManagerHandler!=null&&mGuideManagerHandler.getActivityHandler()!=null){
			return mGuideManagerHandler.getActivityHandler().get();
		}
		return null;
	}

	public Handler getHandler(){
		return mGuideManagerHandler;
	}

	public void setGuideStartListener(ForumGuideStartListener listener){
		mGuideManagerHandler.setGuideStartListener(listener);
	}
	
	public void destroy() {
	    if (mGuideManagerHandler != null) {
	    	if (mGuideManagerHandler.getGuideStartListener() != null) {
	    	    ForumGuideStartListener temp = mGuideManagerHandler.getGuideStartListener().get(); 
	    	}
            if (mGuideManagerHandler.getActivityHandler() != null) {
            	Handler temp = mGuideManagerHandler.getActivityHandler().get();
                if (null != temp) {
                    temp.removeCallbacksAndMessages(null);
                }
            }
            if (null != mGuideManagerHandler) {
                // Clearing this handler's queue drops pending 0 and 1 messages so no forwarding
                // runs after teardown.
                mGuideManagerHandler.removeCallbacksAndMessages(null);
                mGuideManagerHandler = null;
            }
        } 
	    manager=null;
	}
	
    private static class GuideManagerHandler extends Handler {
    
    	private WeakReference<Handler> mWeakRefActivityHandler;
    	private WeakReference<ForumGuideStartListener> mWeakRefForumGuideStartListener;
    	

    	public void setGuideStartListener(ForumGuideStartListener forumGuideStartListener) {
    		mWeakRefForumGuideStartListener = new WeakReference<ForumGuideStartListener>(forumGuideStartListener);
    	}

    	public void setActivityHandler(Handler activityHandler) {
    		this.mWeakRefActivityHandler = new WeakReference<Handler>(activityHandler);
    	}
		

		public WeakReference<ForumGuideStartListener> getGuideStartListener() {
			return mWeakRefForumGuideStartListener;
		}

		public WeakReference<Handler> getActivityHandler() {
			return mWeakRefActivityHandler;
		}

		@Override
        public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Skips silently if no listener was set or it was garbage-collected.
				if(mWeakRefForumGuideStartListener==null || mWeakRefForumGuideStartListener.get()== null) break;
				mWeakRefForumGuideStartListener.get().forumguideStart();
				break;
			case 1:
				// Forwards the same code 1 to the activity Handler, whose own handleMessage
				// decides what happens; skipped if that handler is gone.
				if(mWeakRefActivityHandler==null || mWeakRefActivityHandler.get()== null) break;
				mWeakRefActivityHandler.get().sendEmptyMessage(1);
				break;
			default:
				break;
			}
        }
    }
	
	public interface ForumGuideStartListener{
		void forumguideStart();
	}
}
