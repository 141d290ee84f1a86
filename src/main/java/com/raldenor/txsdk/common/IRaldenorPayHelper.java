/*
 * Store-billing operations and their setup and teardown hooks: purchase query, token consumption,
 * a native or web purchase request, and a review prompt.
 */
package com.raldenor.txsdk.common;

public interface IRaldenorPayHelper {
    void onCreate();
    void onDestroy();

    void queryPurchases();
    void consumeItem(String token);
    void askPay(String productId, String productName, String productPrice, String productOrderID, String productType);
    void askPayWeb(String url);
    void storeReview(String uid); // 调用店铺弹出评论功能
}
