/*
 * Gson deserializer for Post that peeks at post_type and hands the whole object back to the
 * context as Article, IdeaWork, Note or Work. Each branch names a concrete class, so Gson handles
 * that element with whatever binding it has for that class.
 */
package com.welberia.wedding.data.model.post;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.note.Note;

import java.lang.reflect.Type;

/**
 * JSON反序列化混合的内容列表
 * <p>
 * post_type: 1 作品, 2 文章, 10 灵感, 20 笔记 (笔记再由 NoteAdapter 按 content_type 区分)
 */
public class PostAdapter implements JsonDeserializer<Post> {
    @Override
    public Post deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A missing post_type falls back to 1, so such posts become Work.
        int postType = 1;
        JsonElement postTypeElement = json.getAsJsonObject().get("post_type");
        // A JSON null is treated like a missing key; a non-numeric value makes getAsInt throw, and
        // a json that is not an object makes getAsJsonObject throw.
        if (postTypeElement != null && !postTypeElement.isJsonNull()) postType = postTypeElement.getAsInt();
        switch (postType) {
            case 2:
                return context.deserialize(json, Article.class);
            case 10:
                return context.deserialize(json, IdeaWork.class);
            case 20:
                return context.deserialize(json, Note.class);
            // Any unlisted number also lands here, so {"post_type":3} becomes a Work just like 1.
            default:
                return context.deserialize(json, Work.class);
        }
    }
}
