package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.GuangGao;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The banner ads of the rent and buy home pages (region/indexTopTheme). data holds GuangGao beans,
 * typed as Object for ImageViewPageAdapter, which pages pictures, videos and ads alike.
 */
public class RentBuyAdResult extends BaseData {
    @JsonAdapter(AdList.class)
    public List<Object> data;

    /** Reads data's elements as GuangGao. */
    public static class AdList implements JsonDeserializer<List<Object>> {
        @Override
        public List<Object> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return context.deserialize(json, new TypeToken<ArrayList<GuangGao>>() {
            }.getType());
        }
    }
}
