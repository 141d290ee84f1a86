/*
 * Payment order assembled in steps and flattened into a Bundle for the payment calls. The
 * constructor copies game, channel, os and device values from RaldenorPublishCenter. setAccount
 * adds the player and setRoleInfo adds the role from a RaldenorGameData. setProductInfo then adds
 * the product, or setInfo fills role and product from one JSON object. getBundle emits every
 * field, including any still unset.
 */
package com.raldenor.txsdk.common;

import android.os.Bundle;
import android.util.Log;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RaldenorPayOrder {
    public String product_id;
    public String product_name;
    public String cp_order_id;
    public String pay_order_id;
    public String extra;
    public String price;
    public String product;
    public long timestamp;

    /**
     * The order of these keys matters: setProductInfo reads them by index, with 0 as product_id, 2
     * as price and 4 as extra.
     */
    public String[] props = {"product_id", "product_name", "price", "cp_order_id", "extra"};

    public String role_id;
    public String role_name;
    public int role_level;
    public int role_vip;
    public int novice;
    public String server_id;
    public String server_name;

    public int game_id;
    public int qudao_id;
    public String os;
    public String device;

    public long uid;
    public String username;

    /**
     * Requires numeric GAME_ID and QUDAO_ID in RaldenorPublishCenter; novice starts at 1 until role
     * info overrides it.
     */
    public RaldenorPayOrder() {
        // Starts as 1, which only role data from setRoleInfo or setInfo replaces.
        novice = 1;
        game_id = Integer.parseInt(RaldenorPublishCenter.GAME_ID);
        qudao_id = Integer.parseInt(RaldenorPublishCenter.QUDAO_ID);
        os = RaldenorPublishCenter.CHANNEL;
        device = RaldenorPublishCenter.CCID;
    }

    public void setAccount(RaldenorGameAccount user) {
        if (user != null) {
            // The int uid widens to long with no parsing, unlike the string overload below.
            uid = user.uid;
            username = user.username;
        }
    }

    public void setAccount(RaldenorPublishAccount user) {
        if (user != null) {
            // A non-numeric string uid throws NumberFormatException; a null user changes nothing.
            uid = Long.parseLong(user.uid);
            username = user.username;
        }
    }

    /**
     * gameData must be non-null; the int server_id becomes a string, e.g. 130 gives "130".
     */
    public void setRoleInfo(RaldenorGameData gameData) {
        role_id = gameData.role_id;
        role_name = gameData.role_name;
        role_level = gameData.role_level;
        role_vip = gameData.role_vip;
        server_id = gameData.server_id+"";
        server_name = gameData.server_name;
        novice = gameData.novice;
    }

    public void setProductInfo(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        // A missing key is only logged here; the matching getString below then throws
        // JSONException, leaving the fields read before it already set.
        String lakedKeys = check(data);
        if (!lakedKeys.isEmpty()) {
            Log.e("Tianxilib", "传入的参数不足，可以引起报错");
        }
        product_id = data.getString(props[0]);
        product_name = data.getString(props[1]);
        cp_order_id = data.getString(props[3]);
        extra = data.getString(props[4]);

        price = data.getString(props[2]);
        // product is derived from price, e.g. price "6" gives "PRICE6".
        product = "PRICE" + price;
        // Without timestamp, the current epoch seconds are used; shifting by 0 leaves the value
        // unchanged.
        timestamp = data.has("timestamp") ? Long.parseLong(data.getString("timestamp")) : (new Date().getTime() / 1000) >> 0;
    }

    /**
     * A failed check() is only logged. timestamp and novice are required here, unlike in
     * setProductInfo.
     */
    public void setInfo(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        String lakedKeys = check(data);
        if (!lakedKeys.isEmpty()) {
            Log.e("Tianxilib", "传入的参数不足，可以引起报错");
        }

        // Role fields are read in the same call as product fields, so this replaces the
        // setRoleInfo step; server_id is kept as the given string.
        role_id = data.getString("role_id");
        role_name = data.getString("role_name");
        role_level = Integer.parseInt(data.getString("role_level"));
        role_vip = Integer.parseInt(data.getString("role_vip"));
        server_id = data.getString("server_id");
        server_name = data.getString("server_name");

        product_id = data.getString("product_id");
        product_name = data.getString("product_name");
        cp_order_id = data.getString("cp_order_id");
        timestamp = Long.parseLong(data.getString("timestamp"));
        novice = Integer.parseInt(data.getString("novice"));
        extra = data.getString("extra");
        price = data.getString("price");

        product = "PRICE" + price;
    }

    /**
     * Same scan as RaldenorGameData.check: missing keys joined with trailing commas, or an empty
     * string when none are missing.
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

    /**
     * uid goes in as a long here, while RaldenorGameAccount's bundle stores it as an int.
     */
    public Bundle getBundle () {
        // Keys match the field names, apart from product, the derived "PRICE" string; unset
        // strings go in as null and unset numbers as 0.
        Bundle data = new Bundle();
        data.putInt("game_id", game_id);
        data.putInt("qudao_id", qudao_id);
        data.putString("os", os);
        data.putString("device", device);

        data.putLong("uid", uid);
        data.putString("username", username);

        data.putString("role_id", role_id);
        data.putString("role_name", role_name);
        data.putString("server_id", server_id);
        data.putString("server_name", server_name);
        data.putInt("role_level", role_level);
        data.putInt("role_vip", role_vip);

        data.putString("cp_order_id", cp_order_id);
        data.putString("product", product);
        data.putString("product_id", product_id);
        data.putString("product_name", product_name);
        data.putInt("novice", novice);
        data.putString("extra", extra);
        data.putString("price", price);
        data.putLong("timestamp", timestamp);
        data.putString("pay_order_id", pay_order_id);
        return data;
    }
}
