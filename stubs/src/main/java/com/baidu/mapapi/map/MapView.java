// Stand-in for Baidu Map SDK (com.baidu.mapapi) MapView, written from the app's calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain map view (the SDK's renderer needs Android's native libraries): no tiles; it draws its
 * map's polylines and marker icons by Web Mercator around the status's centre at its zoom, and a
 * tap on a marker's icon goes to the marker-click listener.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8E4DA);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This method and onPause are empty here, while the SDK's MapView resumes and pauses its map
     * rendering through them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only the overlay list is cleared here; the SDK's MapView releases its whole map when
     * destroyed.
     */
    public void onDestroy() {
        map.overlays.clear();
    }

    static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** The point's place in the view, in pixels. */
    private float[] toScreen(LatLng centre, LatLng p) {
        double scale = 256 * Math.pow(2, map.status.zoom);
        return new float[]{
                (float) (getWidth() / 2.0 + (mercatorX(p.longitude) - mercatorX(centre.longitude)) * scale),
                (float) (getHeight() / 2.0 + (mercatorY(p.latitude) - mercatorY(centre.latitude)) * scale)};
    }

    /** Where a marker's icon is drawn: its bottom centre sits on the point. */
    private Rect iconRect(LatLng centre, Marker marker, Drawable icon) {
        float[] xy = toScreen(centre, marker.getPosition());
        int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
        return new Rect((int) xy[0] - w / 2, (int) xy[1] - h, (int) xy[0] - w / 2 + w, (int) xy[1]);
    }

    private Drawable icon(Marker marker) {
        return marker.icon == null ? null : ContextCompat.getDrawable(getContext(), marker.icon.resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLng centre = map.centre();
        if (centre == null) {
            return;
        }
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                Path path = new Path();
                for (LatLng p : line.getPoints()) {
                    float[] xy = toScreen(centre, p);
                    if (path.isEmpty()) {
                        path.moveTo(xy[0], xy[1]);
                    } else {
                        path.lineTo(xy[0], xy[1]);
                    }
                }
                linePaint.setColor(line.color);
                linePaint.setStrokeWidth(line.width);
                canvas.drawPath(path, linePaint);
            }
        }
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Drawable icon = icon(marker);
                if (icon == null) {
                    continue;
                }
                Rect r = iconRect(centre, marker, icon);
                icon.setBounds(r);
                icon.draw(canvas);
                if (marker.getTitle() != null) {
                    canvas.drawText(marker.getTitle(), r.left, r.bottom + textPaint.getTextSize(), textPaint);
                }
            }
        }
    }

    /**
     * Only a tap on a marker icon is handled here; unlike the SDK's map, dragging and pinching
     * neither pan nor zoom this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        LatLng centre = map.centre();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && centre != null && map.markerClickListener != null) {
            // The topmost marker under the finger.
            for (int i = map.overlays.size() - 1; i >= 0; i--) {
                if (map.overlays.get(i) instanceof Marker) {
                    Marker marker = (Marker) map.overlays.get(i);
                    Drawable icon = icon(marker);
                    if (icon != null && iconRect(centre, marker, icon).contains((int) event.getX(), (int) event.getY())) {
                        map.markerClickListener.onMarkerClick(marker);
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
