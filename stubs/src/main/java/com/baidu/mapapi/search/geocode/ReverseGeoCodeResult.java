// Stand-in for Baidu Map SDK (com.baidu.mapapi) ReverseGeoCodeResult, written from the app's calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

/**
 * A point's address. There is no place data here, so the address is the point itself in words
 * (e.g. "北纬22.54310° 东经114.05790°"), with no semantic description and no address parts.
 */
public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;

    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
    }

    public String getAddress() {
        return String.format(Locale.US, "%s%.5f° %s%.5f°", location.latitude < 0 ? "南纬" : "北纬",
                Math.abs(location.latitude), location.longitude < 0 ? "西经" : "东经", Math.abs(location.longitude));
    }

    public String getSematicDescription() {
        return "";
    }

    /**
     * Null here, unlike the SDK, which gives the point's AddressComponent.
     */
    public AddressComponent getAddressDetail() {
        return null;
    }

    public static class AddressComponent {
        public String district;
        public String street;
    }
}
