/*
 * Pairs a title with a list of OBDTextModel records so a group of trips travels under one heading;
 * both values are set in the constructor and can be replaced through the setters.
 */
package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

public class OBDEntrys implements Serializable {
    private String title;
    private List<OBDTextModel> mOBDTextModels;

    public OBDEntrys(String title, List<OBDTextModel> OBDTextModels) {
        this.title = title;
        mOBDTextModels = OBDTextModels;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<OBDTextModel> getOBDTextModels() {
        return mOBDTextModels;
    }

    public void setOBDTextModels(List<OBDTextModel> OBDTextModels) {
        mOBDTextModels = OBDTextModels;
    }
}
