/*
 * Carries one trip's detail record with every value held as a string: start and end coordinates,
 * totals, time, mileage and fuel per speed band and for idling, event counts, timestamps, and a
 * GPS track as nested string lists. Setters store raw text, and conversion happens only in
 * selected getters, again on each read. The mileage, total fuel and five per-band fuel getters
 * parse the text and divide it by 1000 through CalculateUtils.div. They fall back to the stored
 * text when it is empty or fails to parse. Driving time, engine max speed and idle time apply
 * their own substitutions, and the rest return values as stored.
 */
package com.belsatec.user.model;

import android.text.TextUtils;

import com.belsatec.user.utils.CalculateUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field, including the obd_gps lists, goes into the serialized
 * form; no serialVersionUID is declared, so the JVM computes one from the class shape.
 */
public class NetObdLocusDetailModel implements Serializable {

    private String id;
    private String created_at;
    private String updated_at;
    private String trip_no;
    /**
     * Coordinates are kept as text and never parsed in this class, so whatever text is set is
     * returned unchanged.
     */
    private String start_lng;
    private String start_lat;
    private String end_lng;
    private String end_lat;
    private String driving_time;
    /**
     * mileage and fuel_consumption hold unscaled values and their getters return them divided by
     * 1000, so passing a getter's result back into the setter would scale it twice on the next
     * read.
     */
    private String mileage;
    private String fuel_consumption;
    private String max_speed;
    private String engine_max_speed;
    private String coolant_max_celsius;
    /**
     * The speeding and speed-band time and mileage fields are returned as stored; only the
     * matching fuel fields are scaled on read.
     */
    private String speeding_time;
    private String speeding_mileage;
    private String speeding_fuel;
    private String high_speed_time;
    private String high_speed_mileage;
    private String high_speed_fuel;
    private String medium_speed_time;
    private String medium_speed_mileage;
    private String medium_speed_fuel;
    private String low_speed_time;
    private String low_speed_mileage;
    private String low_speed_fuel;
    private String idle_time;
    private String idle_fuel;
    /**
     * Event counts are held as text with no parsing or default, so a count that was never set
     * reads as null.
     */
    private String acceleration_times;
    private String deceleration_times;
    private String sharp_turn_times;
    private String speeding_times;
    private String fast_track_change;
    private String fuel_charging_times;
    private String car_number;
    private String device_id;
    private String flameout_at;
    private String hot_time;
    /**
     * GPS track as a list of string lists; nothing here checks the size or content of the inner
     * lists.
     */
    private List<List<String>> obd_gps;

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

    // a driving time of zero is reported as "1"
    public String getDriving_time() {
        // The emptiness check lets null and "" skip parsing and return as stored.
        if (!TextUtils.isEmpty(driving_time)) {
            try {
                // The parsed Double is unboxed for the == 0 comparison, so "0", "0.0" and "-0" all
                // become "1"; a nonzero value such as "0.5" is returned exactly as stored, not
                // reformatted.
                if (Double.valueOf(driving_time) == 0)
                    return "1";
            } catch (Throwable throwable) {
            }
        }
        // Reached for null, empty or nonzero text, or for text like "abc" whose
        // NumberFormatException is swallowed above.
        return driving_time;
    }

    public void setDriving_time(String driving_time) {
        this.driving_time = driving_time;
    }

    // raw value divided by 1000, falls back to the raw string if it can't be parsed
    public String getFuel_consumption() {
        if (!TextUtils.isEmpty(fuel_consumption)) {
            try {
                // For example "1500" is parsed to 1500.0 and passed to div with divisor 1000 and 2
                // as the last argument; the result becomes text by appending it to "". Any
                // exception from parsing or div drops to the raw return below.
                return CalculateUtils.div(Double.valueOf(fuel_consumption), 1000, 2) + "";
            } catch (Throwable throwable) {
            }
        }
        // An unparsable value such as "n/a" comes back unscaled, so callers may get text in either
        // the stored or the divided form.
        return fuel_consumption;
    }

    public void setFuel_consumption(String fuel_consumption) {
        this.fuel_consumption = fuel_consumption;
    }

    public String getMileage() {
        if (!TextUtils.isEmpty(mileage)) {
            try {
                // Same conversion as getFuel_consumption, with 2 as the last div argument; the
                // band mileage getters below do not scale.
                return CalculateUtils.div(Double.valueOf(mileage), 1000, 2) + "";
            } catch (Throwable throwable) {
            }
        }
        return mileage;
    }

    // unconverted mileage
    public String getRm(){
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(String max_speed) {
        this.max_speed = max_speed;
    }

    // drops the fractional part; a value without "." is returned unchanged
    public String getEngine_max_speed() {
        if (!TextUtils.isEmpty(engine_max_speed)) {
            try {
                // indexOf finds the first dot: "6520.35" gives "6520", and ".5" gives an empty
                // string because the dot is at index 0.
                return engine_max_speed.substring(0, engine_max_speed.indexOf("."));
            } catch (Throwable throwable) {
            }
        }
        // Reached for null or empty input, or when indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException, which is caught above.
        return engine_max_speed;
    }

    public void setEngine_max_speed(String engine_max_speed) {
        this.engine_max_speed = engine_max_speed;
    }

    public String getCoolant_max_celsius() {
        return coolant_max_celsius;
    }

    public void setCoolant_max_celsius(String coolant_max_celsius) {
        this.coolant_max_celsius = coolant_max_celsius;
    }

    public String getSpeeding_time() {
        return speeding_time;
    }

    public void setSpeeding_time(String speeding_time) {
        this.speeding_time = speeding_time;
    }

    /**
     * Returned as stored, not divided by 1000 as getMileage is.
     */
    public String getSpeeding_mileage() {
        return speeding_mileage;
    }

    public void setSpeeding_mileage(String speeding_mileage) {
        this.speeding_mileage = speeding_mileage;
    }

    public String getSpeeding_fuel() {
        if (!TextUtils.isEmpty(speeding_fuel)) {
            try {
                // Divides by 1000 like the totals but passes 3 rather than 2 as the last div
                // argument; the high, medium, low and idle fuel getters follow the same pattern.
                return CalculateUtils.div(Double.valueOf(speeding_fuel), 1000, 3) + "";
            } catch (Throwable throwable) {
            }
        }
        return speeding_fuel;
    }

    public void setSpeeding_fuel(String speeding_fuel) {
        this.speeding_fuel = speeding_fuel;
    }

    public String getHigh_speed_time() {
        return high_speed_time;
    }

    public void setHigh_speed_time(String high_speed_time) {
        this.high_speed_time = high_speed_time;
    }

    public String getHigh_speed_mileage() {
        return high_speed_mileage;
    }

    public void setHigh_speed_mileage(String high_speed_mileage) {
        this.high_speed_mileage = high_speed_mileage;
    }

    public String getHigh_speed_fuel() {
        if (!TextUtils.isEmpty(high_speed_fuel)) {
            try {
                return CalculateUtils.div(Double.valueOf(high_speed_fuel), 1000, 3) + "";
            } catch (Throwable throwable) {
            }
        }
        return high_speed_fuel;
    }

    public void setHigh_speed_fuel(String high_speed_fuel) {
        this.high_speed_fuel = high_speed_fuel;
    }

    public String getMedium_speed_time() {
        return medium_speed_time;
    }

    public void setMedium_speed_time(String medium_speed_time) {
        this.medium_speed_time = medium_speed_time;
    }

    public String getMedium_speed_mileage() {
        return medium_speed_mileage;
    }

    public void setMedium_speed_mileage(String medium_speed_mileage) {
        this.medium_speed_mileage = medium_speed_mileage;
    }

    public String getMedium_speed_fuel() {
        if (!TextUtils.isEmpty(medium_speed_fuel)) {
            try {
                return CalculateUtils.div(Double.valueOf(medium_speed_fuel), 1000, 3) + "";
            } catch (Throwable throwable) {
            }
        }
        return medium_speed_fuel;
    }

    public void setMedium_speed_fuel(String medium_speed_fuel) {
        this.medium_speed_fuel = medium_speed_fuel;
    }

    public String getLow_speed_time() {
        return low_speed_time;
    }

    public void setLow_speed_time(String low_speed_time) {
        this.low_speed_time = low_speed_time;
    }

    public String getLow_speed_mileage() {
        return low_speed_mileage;
    }

    public void setLow_speed_mileage(String low_speed_mileage) {
        this.low_speed_mileage = low_speed_mileage;
    }

    public String getLow_speed_fuel() {
        if (!TextUtils.isEmpty(low_speed_fuel)) {
            try {
                return CalculateUtils.div(Double.valueOf(low_speed_fuel), 1000, 3) + "";
            } catch (Throwable throwable) {
            }
        }
        return low_speed_fuel;
    }

    public void setLow_speed_fuel(String low_speed_fuel) {
        this.low_speed_fuel = low_speed_fuel;
    }

    public String getIdle_time() {
        // TextUtils.isEmpty is true only for null or zero length, so a whitespace-only value such
        // as " " is returned as is, not "0".
        return TextUtils.isEmpty(idle_time) ? "0" : idle_time;
    }

    public void setIdle_time(String idle_time) {
        this.idle_time = idle_time;
    }

    public String getIdle_fuel() {
        if (!TextUtils.isEmpty(idle_fuel)) {
            try {
                // Uses 3 as the last div argument, the same as the speed-band fuel getters.
                return CalculateUtils.div(Double.valueOf(idle_fuel), 1000, 3) + "";
            } catch (Throwable throwable) {
            }
        }
        return idle_fuel;
    }

    public void setIdle_fuel(String idle_fuel) {
        this.idle_fuel = idle_fuel;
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

    public String getSharp_turn_times() {
        return sharp_turn_times;
    }

    public void setSharp_turn_times(String sharp_turn_times) {
        this.sharp_turn_times = sharp_turn_times;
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

    public String getFuel_charging_times() {
        return fuel_charging_times;
    }

    public void setFuel_charging_times(String fuel_charging_times) {
        this.fuel_charging_times = fuel_charging_times;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getFlameout_at() {
        return flameout_at;
    }

    public void setFlameout_at(String flameout_at) {
        this.flameout_at = flameout_at;
    }

    public String getHot_time() {
        return hot_time;
    }

    public void setHot_time(String hot_time) {
        this.hot_time = hot_time;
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

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public List<List<String>> getObd_gps() {
        // Returns the stored list itself, so changes made through the result alter this object's
        // track.
        return obd_gps;
    }

    public void setObd_gps(List<List<String>> obd_gps) {
        // Keeps the caller's list reference without copying.
        this.obd_gps = obd_gps;
    }
}
