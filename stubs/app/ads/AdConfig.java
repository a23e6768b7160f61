// Stand-in for the ad configuration that AdServiceFactory hands on to AdService.
package app.ads;

public class AdConfig {
}
