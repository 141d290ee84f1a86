/*
 * Optional progress details for a role, such as stage, rebirth and task ids plus free-form extras,
 * read leniently from JSON. A missing key gets a default: "0" for role_id, an empty string for
 * text and 0 for numbers.
 */
package com.raldenor.txsdk.common;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RaldenorMiscData {
    public String role_id;
    public String role_name;

    public int chapter_id; // 关卡id  （如三国的关卡ID 不是则自己定义渠道方便统计的ID）
    public int rebirth_level;  // 转生等级  （没有则为0）
    public int rebirth_taskId; // 转生任务ID （没有则为0）

    public int task_main;   // 主线任务ID   （没有则为0）
    public int task_guide;  // 新手任务ID   （没有则为0）
    public String exts;


    public void setInfo(JSONObject data) {
        if (data == null) {
            Log.i("Tianxilib", "传的数据为空");
            return;
        }

        Log.i("Tianxilib", "更新数据");

        // Numbers are read as strings and then parsed, so a non-numeric value throws
        // NumberFormatException, which this catch does not wrap.
        try {
            role_id = data.has("role_id") ? data.getString("role_id") : "0";
            role_name = data.has("role_name") ? data.getString("role_name") : "";
            chapter_id = data.has("chapter_id") ? Integer.parseInt(data.getString("chapter_id")) : 0;
            rebirth_level = data.has("rebirth_level") ? Integer.parseInt(data.getString("rebirth_level")) : 0;
            rebirth_taskId = data.has("rebirth_taskId") ? Integer.parseInt(data.getString("rebirth_taskId")) : 0;
            task_main = data.has("task_main") ? Integer.parseInt(data.getString("task_main")) : 0;
            task_guide = data.has("task_guide") ? Integer.parseInt(data.getString("task_guide")) : 0;
            exts = data.has("exts") ? data.getString("exts") : "";
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so setInfo declares no checked exception to its
            // callers.
            throw new RuntimeException(e);
        }
    }
}
