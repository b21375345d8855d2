/*
 * Holds a pause time and its resume time as strings, both null until set, with no format check.
 */
package com.alratia.robot.model;

public class PauseTime {
    private String PauseTime;
    private String ResumeTime;

    public void setPauseTime(String pauseTime) {
        PauseTime = pauseTime;
    }

    public void setResumeTime(String resumeTime) {
        ResumeTime = resumeTime;
    }

    public String getPauseTime() {
        return PauseTime;
    }

    public String getResumeTime() {
        return ResumeTime;
    }
}
