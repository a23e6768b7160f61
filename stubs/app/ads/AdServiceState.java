// Stand-in for the ad service state that AdServiceFactory hands on to AdService.
package app.ads;

public class AdServiceState {
}
