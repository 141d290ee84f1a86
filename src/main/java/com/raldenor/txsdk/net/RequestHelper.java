/*
 * Builds OkHttp request bodies from a Gson JsonObject and forwards send calls to the MyHttpUtil
 * singleton. The body can be form-encoded, JSON, or multipart with one file part first. Form and
 * multipart fields share fieldValue, so both encode values the same way. The send methods only
 * wrap url, body, headers and listener in MyPhpPost or MyPhpGet; the reply reaches the given
 * listener.
 */
package com.raldenor.txsdk.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestHelper {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_ZIP = MediaType.parse("application/zip");

    /**
     * Only top-level entries become fields, in the JsonObject's insertion order; nested values are
     * flattened to JSON text, e.g. {"a":"x","b":{"c":1}} sends a=x and b={"c":1}.
     */
    public static RequestBody getPhpReuest(JsonObject requestData){
        FormBody.Builder formBuilder = new FormBody.Builder();

        Set<Map.Entry<String, JsonElement>> fields = requestData.entrySet();
        for(Map.Entry<String,JsonElement> field:fields){
            formBuilder.add(field.getKey(),fieldValue(field.getValue()));
        }
        return formBuilder.build();
    }

    // strings, numbers and booleans go as their own text, without JSON quotes or escapes
    private static String fieldValue(JsonElement value){
        // JsonNull is not a primitive, so a null field is sent as the four-letter text null, and
        // arrays or objects go as compact JSON.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
    public static RequestBody getJSONRequest(JsonObject requestData){
        return getJSONRequest(new Gson().toJson(requestData));
    }
    /**
     * The string is sent unchanged as UTF-8 JSON; the Gson overload above serialises the object
     * first and then comes here.
     */
    public static RequestBody getJSONRequest(String json){
        final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");
        return RequestBody.create(MEDIA_TYPE_JSON, json);
    }

    /**
     * The file is always sent as the part "file" with type application/zip, whatever its
     * extension. The other fields get the same plain values as getPhpReuest.
     */
    public static RequestBody getFileRequest(File file , JsonObject requestData){
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_ZIP, file);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // The file part is added before the other fields, so it always comes first in the
        // multipart body.
        multipartBuilder.addFormDataPart("file", file.getName(), fileBody);

        Set<Map.Entry<String, JsonElement>> fields = requestData.entrySet();
        for(Map.Entry<String,JsonElement> field:fields){
            multipartBuilder.addFormDataPart(field.getKey(),fieldValue(field.getValue()));
        }
        return multipartBuilder.build();
    }

    public static void sendPhpPost(String url, NetRequestListener listener, RequestBody requestBody){
        MyHttpUtil.getInstance().sendPhpPost(new MyPhpPost(url,requestBody,listener));
    }
    /**
     * headKV is handed unchanged to MyPhpPost; the overload above builds the request with no extra
     * headers.
     */
    public static void sendPhpPost(String url,NetRequestListener listener, RequestBody requestBody, String[] headKV){
        MyHttpUtil.getInstance().sendPhpPost(new MyPhpPost(url,requestBody,headKV,listener));
    }



    public static void sendPhpGet(String url, NetRequestListener listener){
        MyHttpUtil.getInstance().sendPhpGet(new MyPhpGet(url,listener));
    }
    /**
     * Same pairing as the POST overloads: this one passes headKV to MyPhpGet, the one above sends
     * none.
     */
    public static void sendPhpGet(String url, NetRequestListener listener,String[] headKV){
        MyHttpUtil.getInstance().sendPhpGet(new MyPhpGet(url,headKV,listener));
    }
}
