/*
 * Mutable holder that pairs a TaskListener with a position and an untyped result. Listener and
 * position are also public fields, so setter calls and direct writes have the same effect; callers
 * must cast the result themselves.
 */
package com.zalranex.dangjiang.partye.listener;

public class TaskItem {
    
    public TaskListener mListener;
    public int mPosition;
    private Object mResult;
    
    public TaskItem() {

    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public TaskListener getListener() {
        return mListener;
    }

    public void setListener(TaskListener listener) {
        this.mListener = listener;
    }

    public Object getResult() {
        return mResult;
    }

    public void setResult(Object result) {
        this.mResult = result;
    }
    
   
}
