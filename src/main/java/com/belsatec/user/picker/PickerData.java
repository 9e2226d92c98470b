package com.belsatec.user.picker;

/**
 * What a picker hands to OnPickerClickListener; no caller reads it yet.
 */
public class PickerData {
}
