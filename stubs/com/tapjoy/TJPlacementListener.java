// Stand-in for the Tapjoy SDK, which no reachable registry serves: only what this app calls. It counts as connected, content
// is ready as soon as it is requested, and shown content reports show and dismiss to the placement's listener.
package com.tapjoy;

public interface TJPlacementListener {
    void onRequestSuccess(TJPlacement placement);
    void onRequestFailure(TJPlacement placement, TJError error);
    void onContentReady(TJPlacement placement);
    void onContentShow(TJPlacement placement);
    void onContentDismiss(TJPlacement placement);
    void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId);
    void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity);
    void onClick(TJPlacement placement);
}
