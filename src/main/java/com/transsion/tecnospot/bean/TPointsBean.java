/*
 * Records a points amount, remarks and a task id as strings, together with a long dateline. Each
 * is exposed through a getter and setter pair without checks.
 */
package com.transsion.tecnospot.bean;

public class TPointsBean {
    private long dateline;
    private String points;
    private String remarks;
    /**
     * taskId and points are strings, so this class does no numeric parsing or range checks on
     * them.
     */
    private String taskId;

    public long getDateline() {
        return dateline;
    }

    public String getPoints() {
        return points;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
