/*
 * Keeps the ad-type name taken from an AdTypeBuilder and exposes it as a Bd constant, in
 * lower-cased form, or as a one-element set of that form.
 */
package app.ads;

import com.google.android.gms.internal.ads.Bd;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class AdTypeHolder {
  private final String adTypeName;

  AdTypeHolder(AdTypeBuilder adTypeBuilder, AdTypeHolderToken token) {
    adTypeName = AdTypeBuilder.getType(adTypeBuilder);
  }

  public final Bd getAdType() {
        int i;

        // The switch maps the name to an index and the ifs below turn the index into a Bd.
        // "REWARDED" gives 3 and so REWARD_BASED_VIDEO_AD. Any unlisted name, including a
        // lower-case spelling, gives -1 and AD_INITIATER_UNSPECIFIED. A null name throws
        // NullPointerException.
        switch (adTypeName) {
            case "NATIVE":
                i = 2;
                break;
            case "INTERSTITIAL":
                i = 1;
                break;
            case "REWARDED":
                i = 3;
                break;
            case "BANNER":
                i = 0;
                break;
        default:
                i = -1;
                break;
    }
    if (i == 0) return Bd.BANNER;
    if (i == 1) return Bd.INTERSTITIAL;
    if (i != 2) return i != 3 ? Bd.AD_INITIATER_UNSPECIFIED : Bd.REWARD_BASED_VIDEO_AD;
    return Bd.AD_LOADER;
  }

  public final String getLowercaseName() {
    return adTypeName.toLowerCase(Locale.ROOT);
  }

  public final Set getLowercaseNameSet() {
    HashSet hashSet = new HashSet();
    hashSet.add(adTypeName.toLowerCase(Locale.ROOT));
    return hashSet;
  }
}
