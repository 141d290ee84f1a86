/*
 * A game account, read from a JSON login reply and written back out as a Bundle with the same key
 * names.
 */
package com.raldenor.txsdk.common;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RaldenorGameAccount {
    public int uid;
    public String username;
    public int game_id;
    public String login_url;
    public String token;
    public long timestamp;

    /**
     * Throws JSONException if uid, game_id, username, token or timestamp is missing or of the
     * wrong type; login_url alone is optional.
     */
    public static RaldenorGameAccount createByJSON(JSONObject data) throws JSONException {
        Log.i("Tianxilib", "build gameuser");
        RaldenorGameAccount user = new RaldenorGameAccount();
        user.uid = data.getInt("uid");
        user.game_id = data.getInt("game_id");
        user.username = data.getString("username");
        user.token = data.getString("token");
        user.timestamp = data.getLong("timestamp");
        if (data.has("login_url")) {
            // Without the key, login_url stays null.
            user.login_url = data.getString("login_url");
        }

        return user;
    }

    /**
     * login_url goes in even when null, so a reader gets null for it.
     */
    public Bundle getBundle () {
        Bundle data = new Bundle();
        data.putInt("uid", uid);
        data.putString("username", username);
        data.putInt("game_id", game_id);
        data.putString("login_url", login_url);
        data.putString("token", token);
        data.putLong("timestamp", timestamp);
        return data;
    }
}
