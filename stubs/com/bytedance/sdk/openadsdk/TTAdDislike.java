package com.bytedance.sdk.openadsdk;

/** Stand-in for the TT ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): the "not interested" menu. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
