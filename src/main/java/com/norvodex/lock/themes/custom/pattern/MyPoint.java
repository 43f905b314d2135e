/*
 * Describes an integer grid point that can be passed through an Android Parcel and compared by
 * value. The Parcel writer and the Creator must use the same field order, X then Y, or points come
 * back with swapped coordinates. equals and hashCode both use only the two coordinates, so equal
 * points hash alike and the class works as a map key or set member.
 */
package com.norvodex.lock.themes.custom.pattern;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CommonUtils;

public class MyPoint implements Parcelable {

    //<editor-fold desc="Parcelable">
    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // pointX must be written before pointY because readFromParcel reads them back in that
        // order.
        dest.writeInt(pointX);
        dest.writeInt(pointY);
    }

    public void readFromParcel(Parcel in) {
        pointX = in.readInt();
        pointY = in.readInt();
    }

    /**
     * Builds each point with the no-arg constructor and then fills both coordinates from the
     * Parcel in the order writeToParcel used.
     */
    public static final Creator<MyPoint> CREATOR = new Creator<MyPoint>() {
        @Override
        public MyPoint createFromParcel(Parcel in) {
            MyPoint pattern = new MyPoint();
            pattern.readFromParcel(in);
            return pattern;
        }

        @Override
        public MyPoint[] newArray(int size) {
            return new MyPoint[size];
        }
    };
    //</editor-fold>

    public int pointX;
    public int pointY;

    public MyPoint() {
    }

    public MyPoint(int pointX, int pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MyPoint)) return false;
        MyPoint newPoint = (MyPoint) obj;
        // Any non-MyPoint argument, including null, fails the instanceof check above and gives
        // false.
        return ((pointX == newPoint.pointX) && (pointY == newPoint.pointY));
    }

    @Override
    public int hashCode() {
        // The result mixes both coordinates so that swapped points usually hash differently, e.g.
        // (1, 2) gives 32715 and (2, 1) gives 65427; large values wrap around as ordinary int
        // arithmetic.
        return pointX * 32713 + pointY;
    }

    @Override
    public String toString() {
        // Produces text such as "Point(3, 4)".
        StringBuilder stringBuilder = CommonUtils.newBuilderFromText("Point(");
        stringBuilder.append(pointX);
        stringBuilder.append(", ");
        stringBuilder.append(pointY);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

}
