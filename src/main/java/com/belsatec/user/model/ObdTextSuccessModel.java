/*
 * Serializable result of eight strings: six status values plus error_no and error_msg. The class
 * interprets none of them, so any check of error_no before reading the statuses is up to the
 * caller.
 */
package com.belsatec.user.model;

import java.io.Serializable;

public class ObdTextSuccessModel implements Serializable {

    private String cooling_system_status;
    private String drain_system_status;
    private String engine_system;
    /**
     * error_no is a String, so compare it with equals rather than ==.
     */
    private String error_msg;
    private String error_no;
    private String idle_speed_status;
    private String power_circuit_status;
    private String throttle_status;

    public String getCooling_system_status() {
        return cooling_system_status;
    }

    public String getDrain_system_status() {
        return drain_system_status;
    }

    public String getEngine_system() {
        return engine_system;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getError_no() {
        return error_no;
    }

    public String getIdle_speed_status() {
        return idle_speed_status;
    }

    public String getPower_circuit_status() {
        return power_circuit_status;
    }

    public String getThrottle_status() {
        return throttle_status;
    }
}
