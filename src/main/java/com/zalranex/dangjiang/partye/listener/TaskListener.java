/*
 * Base listener with empty get and update hooks that subclasses may override.
 */
package com.zalranex.dangjiang.partye.listener;

public class TaskListener {
    public void get() {

    }

    public void update() {

    }

}
