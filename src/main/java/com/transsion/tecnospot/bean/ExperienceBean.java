/*
 * Carries an id, a task name, remarks and two long amounts, multiple and reward, through plain
 * getters and setters with no validation or derived values.
 */
package com.transsion.tecnospot.bean;

public class ExperienceBean {
    private int id;
    /**
     * multiple and reward are long, so they hold whole numbers only and read as 0 when never set.
     */
    private long multiple;
    private String remarks;
    private long reward;
    private String taskName;

    public int getId() {
        return id;
    }

    public long getMultiple() {
        return multiple;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getReward() {
        return reward;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMultiple(long multiple) {
        this.multiple = multiple;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
