/*
 * Chooses PhotoNote or VideoNote for one note JSON object by first reading its content_type, then
 * parsing the whole object as that subclass and returning it as a Note.
 */
package com.welberia.wedding.data.model.note;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON反序列化图片或者视频的笔记
 * <p>
 * 图片笔记的类型是1, 视频笔记的类型是2
 */
public class NoteAdapter implements JsonDeserializer<Note> {
    @Override
    public Note deserialize(JsonElement
                                    json, Type type, JsonDeserializationContext context) throws JsonParseException {
        /**
         * 上述`json`参数为整个笔记的数据
         */
        JsonObject object = json.getAsJsonObject();
        // A missing content_type falls back to CONTENT_TYPE_PHOTO, so notes without it become
        // PhotoNote.
        int contentType = Note.CONTENT_TYPE_PHOTO;
        JsonElement contentTypeElement = object.get("content_type");
        // Only a missing key triggers the fallback, because an explicit JSON null reaches getAsInt
        // instead. Any value other than 2, such as 0 or 3, still yields a PhotoNote.
        if (contentTypeElement != null) contentType = contentTypeElement.getAsInt();
        Note note;
        /**
         * 确保根据`content_type` 字段使用正确的 POJO 类来反序列化
         */
        if (contentType != Note.CONTENT_TYPE_VIDEO) note = new Gson().fromJson(json, PhotoNote.class);
        else note = new Gson().fromJson(json, VideoNote.class);
        return note;
    }
}
