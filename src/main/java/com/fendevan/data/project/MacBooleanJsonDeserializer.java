/*
 * Reads a JSON boolean that may arrive as a number: a numeric primitive becomes true unless it is
 * 0, so 1 and -1 both give true. Any other element goes through Gson's getAsBoolean.
 */
package com.fendevan.data.project;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class MacBooleanJsonDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonPrimitive()) {
            JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
            if (jsonPrimitive.isNumber()) {
                // getAsInt truncates, so 0.5 reads as 0 and gives false.
                int value = jsonPrimitive.getAsInt();
                return value != 0;
            }
        }
        return json.getAsBoolean();
    }
}
