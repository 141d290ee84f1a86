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

/**
 * Builds okhttp request bodies from Gson objects and queues posts and gets on the shared
 * MyHttpUtil instance.
 */
public class RequestHelper {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_ZIP = MediaType.parse("application/zip");

    /**
     * Sends every top-level field as a form field. Nested objects and arrays go as their JSON
     * text, e.g. {"a":"x","n":5,"o":{"b":1}} gives a=x, n=5, o={"b":1}.
     */
    public static RequestBody getPhpReuest(JsonObject requestData){
        FormBody.Builder builderfb = new FormBody.Builder();

        Set<Map.Entry<String, JsonElement>> loadSet = requestData.entrySet();
        for(Map.Entry<String,JsonElement> setEntry:loadSet){
            String value = setEntry.getValue().toString();
            // strings, numbers and booleans go as their own text, without JSON quotes or escapes
            if(setEntry.getValue().isJsonPrimitive()){
                value = setEntry.getValue().getAsString();
            }
            builderfb.add(setEntry.getKey().toString(),value);
        }
        return builderfb.build();
    }
    public static RequestBody getJSONRequest(JsonObject requestData){
        Gson gson = new Gson();
        String str = gson.toJson(requestData);
        return getJSONRequest(str);
    }
    public static RequestBody getJSONRequest(String string){
        // The charset is part of the media type, so the body is encoded as UTF-8.
        final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, string);
        return body;
    }

    /**
     * The file is always sent as the part "file" with type application/zip, whatever its
     * extension. The other fields get the same plain values as getPhpReuest.
     */
    public static RequestBody getFileRequest(File file , JsonObject requestData){
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_ZIP, file);
        MultipartBody.Builder buildermul = new MultipartBody.Builder();
        buildermul.setType(MultipartBody.FORM);
        buildermul.addFormDataPart("file", file.getName(), fileBody);

        Set<Map.Entry<String, JsonElement>> loadSet = requestData.entrySet();
        for(Map.Entry<String,JsonElement> setEntry:loadSet){
            String value = setEntry.getValue().toString();
            if(setEntry.getValue().isJsonPrimitive()){
                value = setEntry.getValue().getAsString();
            }
            buildermul.addFormDataPart(setEntry.getKey().toString(),value);
        }
        RequestBody requestBody = buildermul.build();
        return requestBody;
    }

    /**
     * This overload adds no extra headers; the one below passes header key/value pairs through to
     * MyPhpPost.
     */
    public static void sendPhpPost(String url, NetRequestListener listener, RequestBody requestBody){
        MyPhpPost myphppost = new MyPhpPost(url,requestBody,listener);
        MyHttpUtil.getInstance().sendPhpPost(myphppost);
    }
    public static void sendPhpPost(String url,NetRequestListener listener, RequestBody requestBody, String[] headKV){
        MyPhpPost myphppost = new MyPhpPost(url,requestBody,headKV,listener);
        MyHttpUtil.getInstance().sendPhpPost(myphppost);
    }



    public static void sendPhpGet(String url, NetRequestListener listener){
        MyPhpGet myphpget = new MyPhpGet(url,listener);
        MyHttpUtil.getInstance().sendPhpGet(myphpget);
    }
    public static void sendPhpGet(String url, NetRequestListener listener,String[] headKV){
        MyPhpGet myphpget = new MyPhpGet(url,headKV,listener);
        MyHttpUtil.getInstance().sendPhpGet(myphpget);
    }
}
