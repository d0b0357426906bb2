// Stand-in for Google Maps' Projection: Web Mercator (256 px tiles) of the map view around the camera target.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {

    private final int width;
    private final int height;
    private final double worldSize;
    private final double centerX;
    private final double centerY;

    Projection(int width, int height, CameraPosition cameraPosition) {
        this.width = width;
        this.height = height;
        LatLng target = cameraPosition.target;
        // The world is 256 raw pixels wide at zoom 0 and doubles with each zoom step, with no
        // screen-density factor, so zoom 2 gives 1024 pixels; Google Maps sizes its tiles in dp,
        // so on a dense screen the span shown differs.
        worldSize = 256 * Math.pow(2, cameraPosition.zoom);
        centerX = worldX(target.longitude);
        centerY = worldY(target.latitude);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(worldX(latLng.longitude) - centerX + width / 2),
                (int) Math.round(worldY(latLng.latitude) - centerY + height / 2));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centerX + point.x - width / 2;
        double y = centerY + point.y - height / 2;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / worldSize)));
        return new LatLng(latitude, x / worldSize * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, height)),
                fromScreenLocation(new Point(0, 0)), fromScreenLocation(new Point(width, 0)));
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
