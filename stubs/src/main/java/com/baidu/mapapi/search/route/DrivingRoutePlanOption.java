// Stand-in for Baidu Map SDK (com.baidu.mapapi) DrivingRoutePlanOption, written from the app's calls.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route's start, end and the places it passes on the way, in order.
 */
public class DrivingRoutePlanOption {
    PlanNode from;
    PlanNode to;
    final List<PlanNode> passBy = new ArrayList<>();

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> nodes) {
        passBy.clear();
        passBy.addAll(nodes);
        return this;
    }
}
