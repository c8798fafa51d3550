package com.pririnor.phone.number;

/** The banner and interstitial ad unit ids; an empty id means that ad is not loaded. */
public class AdsModel {
    private final String bannerId;
    private final String interstitialId;

    public AdsModel(String bannerId, String interstitialId) {
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }
}
