// Stand-in for the token AdTypeHolder's constructor takes and does not keep.
package app.ads;

public class AdTypeHolderToken {
}
