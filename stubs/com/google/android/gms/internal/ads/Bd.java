// Stand-in for the ad initiator kinds that AdTypeHolder maps type names to.
package com.google.android.gms.internal.ads;

public enum Bd {
    BANNER, INTERSTITIAL, AD_LOADER, REWARD_BASED_VIDEO_AD, AD_INITIATER_UNSPECIFIED
}
