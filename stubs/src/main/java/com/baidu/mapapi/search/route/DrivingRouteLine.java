// Stand-in for Baidu Map SDK (com.baidu.mapapi) DrivingRouteLine, written from the app's calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route: its steps in order, each from one place to the next.
 */
public class DrivingRouteLine {
    private final List<DrivingStep> steps = new ArrayList<>();

    DrivingRouteLine(List<LatLng> places) {
        for (int i = 1; i < places.size(); i++) {
            steps.add(new DrivingStep(places.get(i - 1), places.get(i)));
        }
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        private final List<LatLng> wayPoints = new ArrayList<>();

        DrivingStep(LatLng from, LatLng to) {
            wayPoints.add(from);
            wayPoints.add(to);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
