/*
 * Gives a runnable task an integer priority so it can be ordered against other tasks, with the
 * smaller number sorting first.
 */
package com.alratia.robot.utils.singleThreadUtil;

/**
 * <pre>
 *  某一任务 是一个可运行的对象
 *  作用：
 *       2.让该对象能与其它的该对象进行优先级比对.
 *
 * </pre>
 */
public class RunnablePriority extends RunnablePriorityBase implements Runnable, Comparable<RunnablePriorityBase> {
    public RunnablePriority(int priority) {
        super(priority);
    }

    @Override
    public int compareTo(RunnablePriorityBase o) {
        // 数值越小的优先级高
        if (this.priority < o.priority) {
            return -1;
        } else if (this.priority > o.priority) {
            return 1;
        }
        return 1;
    }

    @Override
    public void run() {

    }
}
