package com.bytedance.sdk.openadsdk;

/** Stand-in for the TT ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): an ad request. */
public class AdSlot {
    String codeId;
    float width;
    float height;

    /** Builds an AdSlot; deep links and count are accepted and ignored. */
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.width = widthDp;
            slot.height = heightDp;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
