package com.belsatec.user.model;

/**
 * One FAQ entry: the group title it belongs to and its text.
 */
public class QuestionModel {

    /**
     * No setters; both fields stay null unless filled by reflection.
     */
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
