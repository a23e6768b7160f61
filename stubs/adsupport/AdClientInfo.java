// Stand-in for the ad client's info that a Bv provider gives.
package adsupport;

public class AdClientInfo {
}
