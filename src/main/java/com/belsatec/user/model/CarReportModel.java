package com.belsatec.user.model;

/**
 * One check row of the car report: its name, whether it has been checked (success), whether it
 * passed (normal) and the finding shown when it did not.
 */
public class CarReportModel {
    private boolean success;
    private String name;
    private String msg;
    private boolean normal;

    /**
     * The name is fixed here; success, msg and normal can still change later through their
     * setters.
     */
    public CarReportModel(boolean success, String name, String msg, boolean normal) {
        this.success = success;
        this.name = name;
        this.msg = msg;
        this.normal = normal;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Read it together with success: for an unchecked row this is only the value the row was built
     * with.
     */
    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }
}
