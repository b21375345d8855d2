/*
 * Describes one recording task as a database row mapped by xUtils annotations: an integer key plus
 * seventeen text columns covering task number and name, place, start and end wells, direction,
 * pipe kind, task_meterials, pipe radius, unit, inspector, date and five site values. Instances
 * are Serializable and Comparable, sorting by key, while isEmpty and isSameAs read only the
 * seventeen text columns and ignore the key. isSameAs runs each column through the private
 * null-safe isSame helper.
 */
package com.alratia.robot.model;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 录像任务实体
 */
@Table(name="RecordTaskInfo",execAfterTableCreated="")
public class RecordTaskInfo implements Comparable, Serializable {
    /**
     * Integer key stored in the column named key; compareTo orders tasks by this value alone.
     */
    @Id(column="key")
    private int id;
    @Column(column="task_num")
    private String task_num;
    @Column(column="task_name")
    private String task_name;
    @Column(column="task_place")
    private String task_place;
    @Column(column="task_wellStart")
    private String task_wellStart;
    @Column(column="task_wellEnd")
    private String task_wellEnd;
    @Column(column="task_direction")
    private String task_direction;
    @Column(column="task_pipeKind")
    private String task_pipeKind;
    @Column(column="task_meterials")
    private String task_meterials;
    @Column(column="task_pipeRadius")
    private String task_pipeRadius;
    @Column(column="task_unit")
    private String task_unit;
    @Column(column="task_inspector")
    private String task_inspector;
    @Column(column="task_date")
    private String task_date;
    /**
     * These five columns lack the task_ prefix and, like task_date, are filled only through
     * setters since neither argument-taking constructor sets them.
     */
    @Column(column="placeImportance")
    private String placeImportance;
    @Column(column="soilInfluence")
    private String soilInfluence;
    @Column(column="wellHeight")
    private String wellHeight;
    @Column(column="pipeLength")
    private String pipeLength;
    @Column(column="powerState")
    private String powerState;

    /**
     * Leaves every text field null and the key 0 until set.
     */
    public RecordTaskInfo() {

    }

    /**
     * Copies the eleven task_ arguments from task_num through task_inspector; task_date and the
     * five site columns stay null.
     */
    public RecordTaskInfo(long id, String task_num, String task_name, String task_place, String task_wellStart, String task_wellEnd,
                          String task_direction, String task_pipeKind, String task_meterials, String task_pipeRadius,
                          String task_unit, String task_inspector) {
        this.task_num = task_num;
        this.task_name = task_name;
        this.task_place = task_place;
        this.task_wellStart = task_wellStart;
        this.task_wellEnd = task_wellEnd;
        this.task_direction = task_direction;
        this.task_pipeKind = task_pipeKind;
        this.task_meterials = task_meterials;
        this.task_pipeRadius = task_pipeRadius;
        this.task_unit = task_unit;
        this.task_inspector = task_inspector;
    }

    public String getPlaceImportance() {
        return placeImportance;
    }

    public void setPlaceImportance(String placeImportance) {
        this.placeImportance = placeImportance;
    }

    public String getSoilInfluence() {
        return soilInfluence;
    }

    public void setSoilInfluence(String soilInfluence) {
        this.soilInfluence = soilInfluence;
    }

    public String getWellHeight() {
        return wellHeight;
    }

    public void setWellHeight(String wellHeight) {
        this.wellHeight = wellHeight;
    }

    public String getPipeLength() {
        return pipeLength;
    }

    public void setPipeLength(String pipeLength) {
        this.pipeLength = pipeLength;
    }

    public String getPowerState() {
        return powerState;
    }

    public void setPowerState(String powerState) {
        this.powerState = powerState;
    }

    public String getTask_date() {
        return task_date;
    }

    public void setTask_date(String task_date) {
        this.task_date = task_date;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the key changes compareTo order and the value written to the key column.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets only task_num, so isEmpty on such an object returns false whenever the number is
     * non-empty.
     */
    public RecordTaskInfo(String task_num) {
        this.task_num = task_num;
    }

    public String getTask_num() {
        return task_num;
    }

    public void setTask_num(String task_num) {
        this.task_num = task_num;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_place() {
        return task_place;
    }

    public void setTask_place(String task_place) {
        this.task_place = task_place;
    }

    public String getTask_wellStart() {
        return task_wellStart;
    }

    public void setTask_wellStart(String task_wellStart) {
        this.task_wellStart = task_wellStart;
    }

    public String getTask_wellEnd() {
        return task_wellEnd;
    }

    public void setTask_wellEnd(String task_wellEnd) {
        this.task_wellEnd = task_wellEnd;
    }

    public String getTask_direction() {
        return task_direction;
    }

    public void setTask_direction(String task_direction) {
        this.task_direction = task_direction;
    }

    public String getTask_pipeKind() {
        return task_pipeKind;
    }

    public void setTask_pipeKind(String task_pipeKind) {
        this.task_pipeKind = task_pipeKind;
    }

    public String getTask_meterials() {
        return task_meterials;
    }

    public void setTask_meterials(String task_meterials) {
        this.task_meterials = task_meterials;
    }

    public String getTask_pipeRadius() {
        return task_pipeRadius;
    }

    public void setTask_pipeRadius(String task_pipeRadius) {
        this.task_pipeRadius = task_pipeRadius;
    }

    public String getTask_unit() {
        return task_unit;
    }

    public void setTask_unit(String task_unit) {
        this.task_unit = task_unit;
    }

    public String getTask_inspector() {
        return task_inspector;
    }

    public void setTask_inspector(String task_inspector) {
        this.task_inspector = task_inspector;
    }

    @Override
    public int compareTo(Object o) {
        // Casts the argument without a type check, so an argument of another type throws
        // ClassCastException and null throws NullPointerException at getId.
        RecordTaskInfo recordTaskInfo = (RecordTaskInfo) o;
        // Orders ascending by key: ids 3 and 7 give a negative result, so the task with id 3 sorts
        // first; equal ids give 0.
        return Integer.valueOf(this.id).compareTo(recordTaskInfo.getId());
    }

    /**
     * TextUtils.isEmpty treats null and zero-length strings as empty, so a field holding only
     * spaces makes the task non-empty; all seventeen text fields must be empty, and the key is not
     * checked.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(task_num) &&
                TextUtils.isEmpty(task_name) &&
                TextUtils.isEmpty(task_place) &&
                TextUtils.isEmpty(task_wellStart) &&
                TextUtils.isEmpty(task_wellEnd) &&
                TextUtils.isEmpty(task_direction) &&
                TextUtils.isEmpty(task_pipeKind) &&
                TextUtils.isEmpty(task_meterials) &&
                TextUtils.isEmpty(task_pipeRadius) &&
                TextUtils.isEmpty(task_unit) &&
                TextUtils.isEmpty(task_inspector) &&
                TextUtils.isEmpty(task_date) &&
                TextUtils.isEmpty(placeImportance) &&
                TextUtils.isEmpty(soilInfluence) &&
                TextUtils.isEmpty(wellHeight) &&
                TextUtils.isEmpty(pipeLength) &&
                TextUtils.isEmpty(powerState);
    }

    //判断两个任务是否相同
    public boolean isSameAs(RecordTaskInfo temp) {
        // A null argument is never the same, even when this task is itself empty.
        if (null == temp) {
            return false;
        }
        // Compares the same seventeen text columns isEmpty checks, ignoring the key, so two rows
        // with different keys and equal content match; && stops at the first differing column.
        return isSame(task_num, temp.getTask_num()) &&
                isSame(task_name, temp.getTask_name()) &&
                isSame(task_place, temp.getTask_place()) &&
                isSame(task_wellStart, temp.getTask_wellStart()) &&
                isSame(task_wellEnd, temp.getTask_wellEnd()) &&
                isSame(task_direction, temp.getTask_direction()) &&
                isSame(task_pipeKind, temp.getTask_pipeKind()) &&
                isSame(task_meterials, temp.getTask_meterials()) &&
                isSame(task_pipeRadius, temp.getTask_pipeRadius()) &&
                isSame(task_unit, temp.getTask_unit()) &&
                isSame(task_inspector, temp.getTask_inspector()) &&
                isSame(task_date, temp.getTask_date()) &&
                isSame(placeImportance, temp.getPlaceImportance()) &&
                isSame(soilInfluence, temp.getSoilInfluence()) &&
                isSame(wellHeight, temp.getWellHeight()) &&
                isSame(pipeLength, temp.getPipeLength()) &&
                isSame(powerState, temp.getPowerState());
    }

    /**
     * Null-safe string equality: both null gives true, exactly one null gives false, otherwise
     * String.equals decides.
     */
    private boolean isSame(String value1, String value2) {
        if (null == value1 && null == value2) {
            return true;
        }
        // Here null and a zero-length value differ and return false, although isEmpty counts both
        // as empty.
        if (null == value1 || null == value2) {
            return false;
        }
        return value1.equals(value2);
    }
}
