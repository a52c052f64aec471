/*
 * Gson deserializer for User that reads the numeric type and builds VendorUser for 1 to 3,
 * NormalUser for every other value.
 */
package com.welberia.wedding.data.model.user;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON反序列化商家或者普通用户
 * <p>
 * 商家的类型是1, 2, 3, 其余为普通用户
 */
public class UserAdapter implements JsonDeserializer<User> {
    @Override
    public User deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A missing type falls back to 0, so such users become NormalUser.
        int userType = 0;
        JsonElement typeElement = json.getAsJsonObject().get("type");
        // A JSON null counts as missing; a non-numeric value makes getAsInt throw.
        if (typeElement != null && !typeElement.isJsonNull()) userType = typeElement.getAsInt();
        // The range is inclusive: type 3 gives VendorUser, while 0, 4, 8, 9 or a negative value
        // give NormalUser.
        if (userType >= 1 && userType <= 3) return context.deserialize(json, VendorUser.class);
        return context.deserialize(json, NormalUser.class);
    }
}
