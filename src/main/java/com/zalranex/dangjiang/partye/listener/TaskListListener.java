/*
 * Listener variant whose subclasses must accept a list of results through update.
 */
package com.zalranex.dangjiang.partye.listener;

import java.util.List;

public abstract class TaskListListener extends TaskListener{
    public abstract void update(List<?> list);
}
