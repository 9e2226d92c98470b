// Stand-in for SmartMediaPicker's MediaPickerEnum (me.bzcoder.mediapicker, not on Maven Central), written from the app's calls.
package me.bzcoder.mediapicker.config;

/** What the picker offers: BOTH = images and videos. */
public enum MediaPickerEnum {
    BOTH
}
