/*
 * A role's game state, checked and parsed from a JSON report, then tagged with account, game and
 * device values for reporting. The game and channel ids, os and device are read from
 * RaldenorPublishCenter when the object is built. setInfo calls check first and makes no change at
 * all if a required key is missing.
 */
package com.raldenor.txsdk.common;

import android.util.Log;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RaldenorGameData {
    public String role_id;
    public String role_name;
    public long uid;
    public String username;
    public String server_name;
    public int server_id;
    public int role_level;
    public int role_vip;
    public int novice;
    public int type;
    public int role_type;
    public long role_power;
    public long role_createTime;
    public long role_changeTime;
    public int party_id;
    public String party_name;
    public long game_money;

    /**
     * Keys that check requires; role_changeTime and data_type are left out because setInfo gives
     * them defaults.
     */
    public String[] props = {"type", "role_id", "role_name", "role_level", "role_vip",
            "server_id", "server_name", "novice", "role_type",
            "game_money", "role_power", "party_id", "party_name",
            "role_createTime"};

    /**
     * A null user leaves uid and username as they are; a non-numeric uid string throws
     * NumberFormatException.
     */
    public void setAccount(RaldenorPublishAccount user) {
        if (user != null) {
            uid = Long.parseLong(user.uid);
            username = user.username;
        }
    }

    // type(1 登陆 2 创建角色 3升级)
    // data:
    // {"type": "1", "role_id": "7853", "role_name": "玩游戏 ", "role_level": "10", "role_vip": "1", "server_id": "130", "server_name": "测试服", "novice": "1", "role_type": "1", "game_money": "10000000", "role_power": "99999999", "party_id": "234345", "party_name": "游戏帮会", "role_createTime":"23049493"}
    public int game_id = Integer.parseInt(RaldenorPublishCenter.GAME_ID);
    /**
     * Like game_id above, these run at construction, so RaldenorPublishCenter.GAME_ID and QUDAO_ID
     * must already hold numeric strings or NumberFormatException is thrown.
     */
    public int qudao_id = Integer.parseInt(RaldenorPublishCenter.QUDAO_ID);
    /**
     * Strings are taken from RaldenorPublishCenter at construction, so later changes there do not
     * reach this object.
     */
    public String os = RaldenorPublishCenter.CHANNEL;
    public String device = RaldenorPublishCenter.CCID;
    public String ip;

    public int data_type;
    public long time;
    public int eventType;


    /**
     * Numbers are read with getString and then parsed, so a value such as "10" gives 10 and
     * non-numeric text throws NumberFormatException partway through, after the earlier fields are
     * already set.
     */
    public void setInfo(JSONObject data) throws JSONException {
        if (data == null) {
            Log.i("Tianxilib", "传的数据为空");
            return;
        }

        // With any required key missing, the method logs the list and returns before touching any
        // field.
        String lackKeys = check(data);
        if (!lackKeys.isEmpty()) {
            Log.i("Tianxilib", "缺少数据，可能会引起报错："+lackKeys);
            return;
        }

        Log.i("Tianxilib", "更新数据");
        type = Integer.parseInt(data.getString("type"));

        role_id = data.getString("role_id");
        role_name = data.getString("role_name");
        role_level = Integer.parseInt(data.getString("role_level"));
        role_vip = Integer.parseInt(data.getString("role_vip"));
        server_id = Integer.parseInt(data.getString("server_id"));
        server_name = data.getString("server_name");
        novice = Integer.parseInt(data.getString("novice"));
        role_type = Integer.parseInt(data.getString("role_type"));
        game_money = Long.parseLong(data.getString("game_money"));
        role_power = Long.parseLong(data.getString("role_power"));
        party_id = Integer.parseInt(data.getString("party_id"));
        party_name = data.getString("party_name");
        role_createTime = Long.parseLong(data.getString("role_createTime"));
        if (data.has("role_changeTime")) {
            role_changeTime = Long.parseLong(data.getString("role_changeTime"));
        } else {
            // Falls back to the current epoch in whole seconds, e.g. 12345 ms gives 12.
            role_changeTime = new Date().getTime() / 1000;
        }
        // time always mirrors role_changeTime, whether it was given or defaulted.
        time = role_changeTime;

        if (data.has("data_type")) {
            data_type = Integer.parseInt(data.getString("data_type"));
        } else {
            // Any report without data_type is treated as type 3.
            data_type = 3;
        }
    }

    /**
     * Returns the missing keys joined with trailing commas, e.g. missing role_vip and party_id
     * gives "role_vip,party_id,"; it returns an empty string when all keys are present.
     */
    public String check(JSONObject data) {
        String lacked = "";
        for (int i = 0; i < props.length; i++) {
            String key = props[i];
            if (!data.has(key)) {
                lacked = lacked + key + ",";
            }
        }
        return lacked;
    }
}
