/*
 * Listener variant whose subclasses must handle one result of a caller-chosen type T.
 */
package com.zalranex.dangjiang.partye.listener;

public abstract class TaskObjectListener extends TaskListener{
    public abstract <T> void update(T t);
}
