// Stand-in for the result of an ad load that AdCallbackAdapter hands on.
package app.ads;

public class AdLoadResult {
}
