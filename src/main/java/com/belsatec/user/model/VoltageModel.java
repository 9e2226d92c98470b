/*
 * Wraps one list of string lists and is marked Serializable; the reference is stored and returned
 * without copying.
 */
package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

public class VoltageModel implements Serializable {

    private List<List<String>> voltage;

    public List<List<String>> getVoltage() {
        return voltage;
    }

    public void setVoltage(List<List<String>> voltage) {
        this.voltage = voltage;
    }
}
