/*
 * Callbacks through which a picker reports PickerData, on confirm and on each pick.
 */
package com.belsatec.user.picker;

public interface OnPickerClickListener {
    void OnPickerConfirmClick(PickerData data);

    void OnPickerClick(PickerData data);
}
