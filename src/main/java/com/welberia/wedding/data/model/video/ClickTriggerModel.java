/*
 * Records how the user reached a page, as a chain of click records. Each record built from the
 * previous one adds 1 to the level, extends the underscore-joined path, inherits the source, and
 * stores the previous record's JSON as text. toJson writes the record with short keys and nests
 * the stored history under _tpre, cutting the nesting once the level passes 100. Records pass
 * between screens as Parcelables. clone and the copy constructor keep every value except the uuid,
 * which is always regenerated.
 */
package com.welberia.wedding.data.model.video;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ClickTriggerModel implements Parcelable,Cloneable{
    /**
     * These are the short keys toJson writes. PRE_INFO_KEY also names the nested link that toJson
     * follows when it trims the history.
     */
    public static final String UUID_KEY = "_tid";
    public static final String TRIGGER_POINT_KEY = "_tpt";
    public static final String LEVEL_KEY = "_tl";
    public static final String SOURCE_KEY = "_tps";
    public static final String PAGE_NAME_KEY = "_tp";
    public static final String PRM_KEY = "_tprm";
    public static final String POS_KEY = "_tpos";
    public static final String MODEL_ID_KEY = "_toid";
    public static final String MODEL_NAME_KEY = "_tot";
    public static final String PATH_INFO_KEY = "_tpa";
    public static final String PRE_INFO_KEY = "_tpre";
    public static final String PAGE_URI = "_turi";
    public static final String PAGE_IDENTIFIER = "_tpi";
    public static final String TAG = "click_trigger_model";
    public static final int MAX_DEPTH_TPRE = 100;
    /**
     * The first page in a chain has level 0, and each record built from a predecessor has that
     * predecessor's level plus 1.
     */
    public int level = 0;
    public String pageName;
    public String triggerPoint;
    /**
     * Page names joined with "_" from the first page onward, for example "home_list_detail".
     */
    public String path;
    public String pageUri;
    public String uuid;
    public String modelName;
    public String modelId;
    /**
     * The predecessor's toJson output as text. That output holds its own predecessor under _tpre,
     * so this string grows with every step of the chain.
     */
    public String preInfo;
    public String source;
    public String pageIdentifier;

    public String parentUri;

    public String prmId;
    public String posId;
    public static final String IDENTIFIER_COOKIE_KEY="__mfwapp_cpid";
    public static final String NEXT_FRAGMENT_TAG="click_trigger_model_for_next_fragment";
    public int getLevel() {
        return level;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTriggerPoint() {
        // When no trigger point is set, or it is empty, the page name is used instead.
        return TextUtils.isEmpty(triggerPoint) ? pageName : triggerPoint;
    }

    public String getUuid() {
        return uuid;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelId() {
        return modelId;
    }

    public String getPath() {
        return path;
    }

    public String getPageUri() {
        return pageUri;
    }

    public String getPreInfo() {
        // An empty string is reported as null, so callers only have to check for null.
        return TextUtils.isEmpty(preInfo) ? null : preInfo;
    }

    /**
     * Returns null for an empty URI, for a key that is not in the query, and for any exception.
     * One such exception is the UnsupportedOperationException that getQueryParameter throws on a
     * non-hierarchical URI such as "mailto:x".
     */
    private String getUriParamValue(String uri, String paramKey) {
        try {
            if (TextUtils.isEmpty(uri)) {
                return null;
            }
            Uri cUri = Uri.parse(uri);
            return cUri.getQueryParameter(paramKey);
        } catch (Exception e) {
            return null;
        }
    }

    public String getParamValue( String paramKey) {
        return getUriParamValue(getPageUri(), paramKey);
    }

    public void setPageUri(String pageUri) {
        this.pageUri = pageUri;

    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Replaces only the last segment of the path. "home_list" becomes "home_detail" after
     * setPageName("detail"). A path with no "_" gives lastIndexOf -1, so the prefix is empty and
     * the path becomes just the new name. A null path does the same.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
        String oldPath = this.path;
        if (oldPath != null) {
            oldPath = oldPath.substring(0, oldPath.lastIndexOf("_") + 1);
        } else {
            oldPath = "";
        }
        this.path = oldPath + pageName;
    }

    public void setPreInfo(String preInfo) {
        this.preInfo = preInfo;
    }
    public void setPageIdentifier(String pageIdentifier) {
        this.pageIdentifier = pageIdentifier;
    }

    public String getParentUri() {
        return parentUri;
    }

    public String getParentParamValue( String paramKey) {
        return getUriParamValue(getParentUri(), paramKey);
    }

    public String getPageIdentifier() {
        return pageIdentifier;
    }

    public String getSource() {
        return source;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getPosId() {
        return posId;
    }

    public String getPrmId() {
        return prmId;
    }

    /**
     * The setters for trigger point, source, position and prm return this, so calls can be
     * chained.
     */
    public ClickTriggerModel setTriggerPoint(String triggerPoint) {
        this.triggerPoint = triggerPoint;
        return this;
    }

    public ClickTriggerModel setSource(String source) {
        this.source = source;
        return this;
    }


    public ClickTriggerModel setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public ClickTriggerModel setPrmId(String prmId) {
        this.prmId = prmId;
        return this;
    }

    //生成json数据
    public JSONObject toJson() {
        // JSONObject.put with a null value removes the key, so null fields are left out of the
        // result rather than written as JSON null. The level is always present.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(PAGE_NAME_KEY, getPageName());
            jsonObject.put(PAGE_URI, getPageUri());
            jsonObject.put(TRIGGER_POINT_KEY, getTriggerPoint());
            jsonObject.put(LEVEL_KEY, getLevel());
            jsonObject.put(PATH_INFO_KEY, getPath());
            jsonObject.put(UUID_KEY, getUuid());
            jsonObject.put(MODEL_NAME_KEY, getModelName());
            jsonObject.put(MODEL_ID_KEY, getModelId());
            jsonObject.put(SOURCE_KEY, getSource());
            jsonObject.put(PRM_KEY, getPrmId());
            jsonObject.put(POS_KEY, getPosId());
            jsonObject.put(PAGE_IDENTIFIER, getPageIdentifier());
            // The stored text is parsed again here. If it is not valid JSON, the exception lands
            // in the catch below, and the object is returned with the fields already put but
            // without _tpre.
            if (!TextUtils.isEmpty(preInfo)) {
                JSONObject preInfoJson = new JSONObject(preInfo);
                // Once level passes MAX_DEPTH_TPRE (100), the nesting is cut: the walk goes down
                // 100 _tpre links, then removes the next one, so at most about 100 earlier steps
                // are sent.
                if (this.level > MAX_DEPTH_TPRE) {
                    // If the chain is shorter than 100 links, optJSONObject returns null, the loop
                    // ends, and nothing is removed. Only the freshly parsed copy is trimmed; the
                    // preInfo string itself keeps the full history.
                    int i = 1;
                    JSONObject node = preInfoJson;
                    while (true) {
                        if (node == null) {
                            break;
                        } else if (i <= MAX_DEPTH_TPRE) {
                            node = node.optJSONObject(PRE_INFO_KEY);
                            i++;
                        } else {
                            node.remove(PRE_INFO_KEY);
                            node = null;
                        }
                    }
                }
                jsonObject.put(PRE_INFO_KEY, preInfoJson);
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Each call returns a new random UUID string.
     */
    public static String getOnlyUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Gives this record a new random page identifier and discards the old one.
     */
    public void updatePageIndentifier() {
        pageIdentifier = getOnlyUUID();
    }

    @Override
    public ClickTriggerModel clone() {
        // Goes through the copy constructor rather than Object.clone, so the copy gets a new uuid.
        return new ClickTriggerModel(this);
    }


    /**
     * @param preClickTriggerModel 上一个页面的点击后跳转页面的模型
     */
    public ClickTriggerModel(String pageName, String pageUri, String triggerPoint, String modelName, String modelId, String pageIdentifier, ClickTriggerModel preClickTriggerModel) {
        // Passes a null source, so the source is taken from the predecessor when there is one.
        this(pageName, pageUri, triggerPoint, modelName, modelId, null, pageIdentifier, preClickTriggerModel);
    }

    /**
     * A predecessor at level 2 with path "a_b", followed by a page named "c", gives level 3 and
     * path "a_b_c". The parentUri becomes the predecessor's page URI. preInfo is the predecessor's
     * JSON at this moment, so later changes to the predecessor do not reach this record. Every new
     * record gets a fresh random uuid.
     */
    public ClickTriggerModel(String pageName, String pageUri, String triggerPoint, String modelName, String modelId, String source, String pageIdentifier, ClickTriggerModel preClickTriggerModel) {
        uuid = UUID.randomUUID().toString();
        this.pageName = pageName;
        this.pageUri = pageUri;
        this.triggerPoint = triggerPoint;
        this.modelName = modelName;
        this.modelId = modelId;
        this.pageIdentifier = pageIdentifier;
        if (preClickTriggerModel != null) {
            level = preClickTriggerModel.getLevel() + 1;
            preInfo = preClickTriggerModel.toJson().toString();
            path = preClickTriggerModel.getPath() + "_" +pageName;
            parentUri = preClickTriggerModel.getPageUri();
        } else {
            level = 0;
            path = pageName;
        }
        // A non-empty source passed in wins over the predecessor's. With neither, the source stays
        // null.
        if (!TextUtils.isEmpty(source)) {
            this.source = source;
        } else if (preClickTriggerModel != null) {
            this.source = preClickTriggerModel.getSource();
        }
    }

    public void updatePageUriParams(Map<String, String> keyValeMap) {
        if (keyValeMap == null || keyValeMap.size() == 0 || TextUtils.isEmpty(pageUri)) {
            return;
        }
        Uri uri = Uri.parse(pageUri);
    }

    /**
     * Copies all 13 other fields as they are and generates a new uuid. A null argument throws
     * NullPointerException.
     */
    public ClickTriggerModel(ClickTriggerModel clickTriggerModel) {
        pageName = clickTriggerModel.pageName;
        pageUri = clickTriggerModel.pageUri;
        modelName = clickTriggerModel.modelName;
        modelId = clickTriggerModel.modelId;
        level = clickTriggerModel.level;
        preInfo = clickTriggerModel.preInfo;
        path = clickTriggerModel.path;
        uuid = UUID.randomUUID().toString();
        source = clickTriggerModel.source;
        triggerPoint = clickTriggerModel.triggerPoint;
        parentUri = clickTriggerModel.parentUri;
        pageIdentifier = clickTriggerModel.pageIdentifier;
        posId = clickTriggerModel.posId;
        prmId = clickTriggerModel.prmId;
    }
    public static final Creator<ClickTriggerModel> CREATOR = new Creator<ClickTriggerModel>() {
        @Override
        public ClickTriggerModel createFromParcel(Parcel source) {
            return new ClickTriggerModel(source);
        }

        @Override
        public ClickTriggerModel[] newArray(int size) {
            return new ClickTriggerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. Unlike clone, a
        // parcel round trip keeps the same uuid.
        dest.writeString(this.pageName);
        dest.writeString(this.triggerPoint);
        dest.writeInt(this.level);
        dest.writeString(this.path);
        dest.writeString(this.pageUri);
        dest.writeString(this.uuid);
        dest.writeString(this.modelName);
        dest.writeString(this.modelId);
        dest.writeString(this.preInfo);
        dest.writeString(this.source);
        dest.writeString(this.pageIdentifier);
        dest.writeString(this.parentUri);
        dest.writeString(this.prmId);
        dest.writeString(this.posId);
    }

    public ClickTriggerModel(Parcel in) {
        this.pageName = in.readString();
        this.triggerPoint = in.readString();
        this.level = in.readInt();
        this.path = in.readString();
        this.pageUri = in.readString();
        this.uuid = in.readString();
        this.modelName = in.readString();
        this.modelId = in.readString();
        this.preInfo = in.readString();
        this.source = in.readString();
        this.pageIdentifier = in.readString();
        this.parentUri = in.readString();
        this.prmId = in.readString();
        this.posId = in.readString();
    }

}
