/*
 * Collects the draft of one publish session: media paths, POI, text, location, sync flags, crop
 * and clip settings, and an in-memory bitmap. It is Serializable with a fixed serialVersionUID,
 * and the bitmap is transient, so it never enters the serialized form. setPoiId and setWengContent
 * compare the new value with the old one to update isEditPoi and isEditText. setLastPhotoData
 * recycles the bitmap it replaces.
 */
package com.welberia.wedding.data.model.publish;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

public class PublishItem implements Serializable,Cloneable {

    public String fileId;
    public String filterPhotoPath;//滤镜处理图片
    public String photoPath;
    public String videoPath;
    public String eventName = "";
    public String filterName = "";
    public String poiId;
    public String poiName;
    public String waterName = "";
    public String signatureName = "";// 签名名称
    public String wengContent = "";//文字内容
    /**
     * Start at fixed default coordinates until setLat and setLng replace them.
     */
    public double lat = 39.9;
    public double lng = 116.4;
    public int wechatSync;
    public int sinaSync;
    public int rotationAngle;

    public boolean isGps;// 是否设置gps信息
    public boolean isEditText;// 是否编辑文字
    public boolean isEditPoi;// 编辑poi
    /**
     * Being transient, this field is null in a deserialized copy. clone() shares the same Bitmap,
     * so recycling it through one copy affects the other.
     */
    public transient Bitmap lastPhotoData;
    public boolean isCrop;
    public boolean isUploadVideo;
    public boolean isEditTime;
    public boolean isTakePhoto;
    public boolean isModifiedGps;
    public int poiType;
    public long ptime;
    /**
     * Taken from the wall clock when the object is constructed; clone() copies this value rather
     * than taking a new one.
     */
    public long sessionId = System.currentTimeMillis();

    public long clipStartTime;
    public long clipEndTime;
    /**
     * Fixed, so the serialization version check does not change when fields are added or removed.
     */
    public static final long serialVersionUID = 1257542056292606947L;

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy: strings and the bitmap are shared, and primitives
            // are copied. Since this class implements Cloneable, the catch below is not reached.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }

    }

    public long getClipEndTime() {
        return clipEndTime;
    }

    public long getClipStartTime() {
        return clipStartTime;
    }

    public String getEventName() {
        return eventName;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getFilterPhotoPath() {
        return filterPhotoPath;
    }

    public Bitmap getLastPhotoData() {
        return lastPhotoData;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public int getPoiType() {
        return poiType;
    }

    public long getPtime() {
        return ptime;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getSignatureName() {
        return signatureName;
    }

    public int getSinaSync() {
        return sinaSync;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getWaterName() {
        return waterName;
    }

    public int getWechatSync() {
        return wechatSync;
    }

    public String getWengContent() {
        return wengContent;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public boolean isEditPoi() {
        return isEditPoi;
    }

    public boolean isEditText() {
        return isEditText;
    }

    public boolean isEditTime() {
        return isEditTime;
    }

    public boolean isGps() {
        return isGps;
    }

    public boolean isModifiedGps() {
        return isModifiedGps;
    }

    public boolean isTakePhoto() {
        return isTakePhoto;
    }

    public boolean isUploadVideo() {
        return isUploadVideo;
    }

    public void setClipEndTime(long clipEndTime) {
        this.clipEndTime = clipEndTime;
    }

    public void setClipStartTime(long clipStartTime) {
        this.clipStartTime = clipStartTime;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterPhotoPath(String filterPhotoPath) {
        this.filterPhotoPath = filterPhotoPath;
    }

    public void setIsCrop(boolean isCrop) {
        this.isCrop = isCrop;
    }

    public void setIsEditTime(boolean isEditTime) {
        this.isEditTime = isEditTime;
    }

    public void setIsGps(boolean isGps) {
        this.isGps = isGps;
    }

    public void setIsModifiedGps(boolean isModifiedGps) {
        this.isModifiedGps = isModifiedGps;
    }

    public void setIsTakePhoto(boolean IsTakePhoto) {
        isTakePhoto = IsTakePhoto;
    }

    public void setLastPhotoData(Bitmap lastPhotoData) {
        // Recycles the previous bitmap, skipping one that is already recycled. Passing the bitmap
        // already held recycles it and then stores it, so the field ends up pointing at a recycled
        // bitmap.
        if (this.lastPhotoData != null && !this.lastPhotoData.isRecycled()) {
            this.lastPhotoData.recycle();
        }
        this.lastPhotoData = null;
        this.lastPhotoData = lastPhotoData;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPoiId(String poiId) {

        // isEditPoi becomes true when no poiId was set yet (null or empty) or when the new id
        // differs, and false only for the same id again. For example, with current "a",
        // setPoiId("a") gives false and setPoiId("b") gives true.
        if (TextUtils.isEmpty(this.poiId)) {
            this.isEditPoi = true;
        } else {
            if (this.poiId.equals(poiId)) {
                this.isEditPoi = false;
            } else {
                this.isEditPoi = true;
            }
        }
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public void setPtime(long ptime) {
        this.ptime = ptime;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setSignatureName(String signatureName) {
        this.signatureName = signatureName;
    }

    public void setSinaSync(int sinaSync) {
        this.sinaSync = sinaSync;
    }

    public void setUploadVideo(boolean isUploadVideo) {
        this.isUploadVideo = isUploadVideo;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWaterName(String waterName) {
        this.waterName = waterName;
    }

    public void setWechatSync(int wechatSync) {
        this.wechatSync = wechatSync;
    }

    public void setWengContent(String wengContent) {
        // Follows the same rule as setPoiId, here for isEditText. wengContent starts as "", so the
        // first call always sets isEditText true, even when passed "". For example, with current
        // "hi", setWengContent(null) gives true, since "hi".equals(null) is false.
        if (TextUtils.isEmpty(this.wengContent)) {
            this.isEditText = true;
        } else {
            if (this.wengContent.equals(wengContent)) {
                this.isEditText = false;
            } else {
                this.isEditText = true;
            }
        }
        // null is stored as "", so this setter never stores null.
        this.wengContent = wengContent == null ? "" : wengContent;
    }

}
