/*
 * Public static getters and setters for the four package-private coordinate fields of BoundingBox.
 * They let code outside this package read or write those fields without changing their access. FG
 * methods return the named field, and FS methods assign it with no validation.
 */
package com.tordator.api.nominatim;

public class BoundingBox$$PackageHelper {

    public static String accessBoundingBox$FG$swLat(BoundingBox boundingBox) {
        return boundingBox.swLat;
    }

    public static String accessBoundingBox$FG$neLng(BoundingBox boundingBox) {
        return boundingBox.neLng;
    }

    public static String accessBoundingBox$FG$neLat(BoundingBox boundingBox) {
        return boundingBox.neLat;
    }

    public static String accessBoundingBox$FG$swLng(BoundingBox boundingBox) {
        return boundingBox.swLng;
    }

    public static void accessBoundingBox$FS$swLat(BoundingBox boundingBox, String value) {
        boundingBox.swLat = value;
    }

    public static void accessBoundingBox$FS$neLng(BoundingBox boundingBox, String value) {
        boundingBox.neLng = value;
    }

    public static void accessBoundingBox$FS$neLat(BoundingBox boundingBox, String value) {
        boundingBox.neLat = value;
    }

    public static void accessBoundingBox$FS$swLng(BoundingBox boundingBox, String value) {
        boundingBox.swLng = value;
    }

}
