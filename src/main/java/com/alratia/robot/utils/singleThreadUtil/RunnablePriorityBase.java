package com.alratia.robot.utils.singleThreadUtil;

/**
 * <pre>
 *  优先级的属性定义
 *
 * </pre>
 */
class RunnablePriorityBase {
    /**
     * 任务的优先级 数值越小优先级越大.
     */
    protected int priority;

    /**
     * 一个任务对象 的属性是它的优先级.
     */
    public RunnablePriorityBase(int priority) {
        // Smaller values mean higher priority; there is no range check.
        this.priority = priority;
    }
}
