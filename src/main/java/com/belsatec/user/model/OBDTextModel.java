/*
 * Holds one trip summary as strings plus an int mark, with getters that reshape values for
 * display. Driving time comes back as a Double with 1 substituted for empty, zero or unparsable
 * text, or scaled and rounded through getDT. Mileage is parsed to a Double. The created and
 * flameout timestamps are cut to the text after the first space, while getRealCreat gives the
 * untouched created value. Setters store raw strings, so each conversion runs on every read.
 */
package com.belsatec.user.model;

import android.text.TextUtils;

import com.belsatec.user.utils.CalculateUtils;

import java.io.Serializable;

public class OBDTextModel implements Serializable {

    private String id;
    private String trip_no;
    private String device_id;
    private String driving_time;
    private String fuel_consumption;
    private String mileage;
    private String start_lng;
    private String start_lat;
    private String end_lng;
    private String end_lat;
    private String created_at;
    private String flameout_at;
    private String acceleration_times;
    private String deceleration_times;
    private String speeding_times;
    private String fast_track_change;
    private String date;
    /**
     * Defaults to 0 until setMark is called.
     */
    private int mark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrip_no() {
        return trip_no;
    }

    public void setTrip_no(String trip_no) {
        this.trip_no = trip_no;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    // empty, zero or unparsable values are reported as 1
    public Double getDriving_time() {
        // Starting at 1 lets empty, null and unparsable values all return 1 without a separate
        // branch.
        Double d = 1d;
        if(TextUtils.isEmpty(driving_time)){
            return d;
        }
        try {
            d = Double.valueOf(driving_time);
            // The Double is unboxed for the numeric comparison, so "0", "0.0" and "-0" all map to
            // 1; negative values such as "-5" pass through.
            if(d==0d){
                d = 1d;
            }
        }catch (Throwable throwable){}
        return d;
    }

    // driving time divided by 60 and rounded up
    public String getDT(){
        if(!TextUtils.isEmpty(driving_time)){
            try {
                // Math.ceil returns a double, so a whole result prints as text like "3.0" rather
                // than "3"; any parse or div exception falls through to the raw return.
                return Math.ceil(CalculateUtils.div(Double.valueOf(driving_time),60d,3))+"";
            }catch (Throwable throwable){}
        }
        // Concatenating with "" turns a null driving_time into the text "null"; unparsable text
        // comes back unchanged.
        return driving_time+"";
    }

    public void setDriving_time(String driving_time) {
        this.driving_time = driving_time;
    }

    public String getFuel_consumption() {
        return fuel_consumption;
    }

    public void setFuel_consumption(String fuel_consumption) {
        this.fuel_consumption = fuel_consumption;
    }

    public Double getMileage() {
        // Empty or null reads as 0, but non-empty text that does not parse throws
        // NumberFormatException to the caller, as nothing here catches it.
        return TextUtils.isEmpty(mileage) ? 0D : Double.valueOf(mileage);
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    // returns the part after the first space (the time), or the whole value
    public String getCreated_at() {
        if (TextUtils.isEmpty(created_at))
            return "";
        // The limit of 2 keeps everything after the first space together, so "ab cd ef" gives "cd
        // ef".
        String arr[] = created_at.split(" ", 2);
        // Without a space the whole value is returned; with only a trailing space, as in "ab ",
        // the second part is empty and the untrimmed "ab " comes back.
        return arr != null && arr.length == 2 && !TextUtils.isEmpty(arr[1]) ? arr[1].trim() : created_at;
    }

    /**
     * Unlike getCreated_at, returns null as null rather than "".
     */
    public String getRealCreat(){
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFlameout_at() {
        if (TextUtils.isEmpty(flameout_at))
            return "";
        // Same split rule as getCreated_at, applied to the flameout value.
        String arr[] = flameout_at.split(" ", 2);
        return arr != null && arr.length == 2 && !TextUtils.isEmpty(arr[1]) ? arr[1].trim() : flameout_at;
    }

    public void setFlameout_at(String flameout_at) {
        this.flameout_at = flameout_at;
    }

    public String getAcceleration_times() {
        return acceleration_times;
    }

    public void setAcceleration_times(String acceleration_times) {
        this.acceleration_times = acceleration_times;
    }

    public String getDeceleration_times() {
        return deceleration_times;
    }

    public void setDeceleration_times(String deceleration_times) {
        this.deceleration_times = deceleration_times;
    }

    public String getSpeeding_times() {
        return speeding_times;
    }

    public void setSpeeding_times(String speeding_times) {
        this.speeding_times = speeding_times;
    }

    public String getFast_track_change() {
        return fast_track_change;
    }

    public void setFast_track_change(String fast_track_change) {
        this.fast_track_change = fast_track_change;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
