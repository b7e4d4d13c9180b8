/*
 * Parses a JSON response with Gson into the requested response class, with a custom deserializer
 * registered for Date fields; nothing is cached, so each call builds its own Gson.
 */
package com.drabedex.android.songs.internal.parser.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabedex.android.songs.client.ApiException;
import com.drabedex.android.songs.client.ObjectResponse;
import com.drabedex.android.songs.internal.mapping.Converter;
import com.drabedex.android.songs.internal.util.DateDeserializer;

import java.util.Date;

/**
 * PackageName : com.drabedex.android.songs.internal.parser.json
 * ClassName：JsonAndroidConverter
 */

public class JsonAndroidConverter implements Converter {

    @Override
    public <T extends ObjectResponse> T toResponse(String rsp, Class<T> clazz) throws ApiException {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = gsonBuilder.create();

        // Echoes the full raw response to standard output before parsing.
        System.out.println("result:" + rsp);
        // Gson's own parse errors are unchecked and leave this method unchanged rather than as
        // ApiException.
        T response = gson.fromJson(rsp, clazz);

        return response;

    }

}
