/*
 * Holds one media file's metadata and passes it between Android components as a Parcel or through
 * Java serialization. The metadata covers name, uri, album, source folder, type, size, times,
 * rotation and a selection flag. The Parcel constructor and writeToParcel must handle the fields
 * in the same order. compareTo orders items newest-first by lastModifyDated, and album sorting
 * relies on that order.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

//Class lưu trữ photo

public class LockAppMediaObj implements Parcelable, Serializable, Comparable<LockAppMediaObj> {

    /**
     * Lets Android rebuild instances from a Parcel by calling the Parcel constructor, and build
     * typed arrays of them.
     */
    public static final Parcelable.Creator<LockAppMediaObj> CREATOR = new Parcelable.Creator<LockAppMediaObj>() {
        public LockAppMediaObj createFromParcel(Parcel source) {
            return new LockAppMediaObj(source);
        }

        public LockAppMediaObj[] newArray(int size) {
            return new LockAppMediaObj[size];
        }
    };
    public String albumName;
    public int id;
    public boolean isSelected;
    public long lastModifyDated;
    //Tên của file
    public String name;
    //Mô tả file dạng ảnh hay video :. photo / video
    public String fileType;
    public String uri;
    public long size;
    public String originalFolderInGalleryPath;
    public long timeMoveVault;
    public int rotation;

    public LockAppMediaObj() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later value. isSelected travels as a byte, where any non-zero value
     * means true.
     */
    public LockAppMediaObj(Parcel in) {
        this.id = in.readInt();
        this.albumName = in.readString();
        this.name = in.readString();
        this.isSelected = in.readByte() != (byte) 0;
        this.timeMoveVault = in.readLong();
        this.lastModifyDated = in.readLong();
        this.size = in.readLong();
        this.uri = in.readString();
        this.fileType = in.readString();
        this.originalFolderInGalleryPath = in.readString();
        this.rotation = in.readInt();
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /**
     * Returns the last path segment of originalFolderInGalleryPath, or an empty string when the
     * path is null, has no slash or has its only slash at index 0. Example: "/storage/DCIM/Camera"
     * gives "Camera", while "/Camera" and "Camera" both give "".
     */
    public String getAlbumNameFromOrginalFolderInGallery() {
        String folderName = "";
        if (this.originalFolderInGalleryPath == null) {
            return folderName;
        }
        int idx = this.originalFolderInGalleryPath.lastIndexOf("/");
        if (idx <= 0) {
            return folderName;
        }
        return this.originalFolderInGalleryPath.substring(idx + 1, this.originalFolderInGalleryPath.length());
    }

    public String getFileType() {
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLastModifyDated() {
        return this.lastModifyDated;
    }

    public void setLastModifyDated(long lastModifyDated) {
        this.lastModifyDated = lastModifyDated;
    }

    public String getName() {
        return this.name;
    }

    public String getRealName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Matches only the exact string ".video" with its dot, so a null or differently spelled
     * fileType is neither video nor photo.
     */
    public boolean isVideo() {
        return ".video".equals(this.fileType);
    }

    public boolean isPhoto() {
        return ".photo".equals(this.fileType);
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getOriginalFolderInGalleryPath() {
        return this.originalFolderInGalleryPath;
    }

    public void setOriginalFolderInGalleryPath(String originalFolderPath) {
        this.originalFolderInGalleryPath = originalFolderPath;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the Parcel layout that the Parcel constructor reads back.
     * timeMoveVault is written too, although it is only reachable as a public field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.albumName);
        dest.writeString(this.name);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
        dest.writeLong(this.timeMoveVault);
        dest.writeLong(this.lastModifyDated);
        dest.writeLong(this.size);
        dest.writeString(this.uri);
        dest.writeString(this.fileType);
        dest.writeString(this.originalFolderInGalleryPath);
        dest.writeInt(this.rotation);
    }

    /**
     * Sorts in descending order of lastModifyDated. An item at 2000 against one at 1000 returns
     * -1, so it comes first. Equal times return 0, so Collections.sort keeps the newest media at
     * the front.
     */
    public int compareTo(LockAppMediaObj v) {
        if (getLastModifyDated() < v.getLastModifyDated()) {
            return 1;
        }
        if (getLastModifyDated() > v.getLastModifyDated()) {
            return -1;
        }
        return 0;
    }
}
