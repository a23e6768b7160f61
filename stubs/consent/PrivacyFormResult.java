// Stand-in for the consent SDK's privacy options form result.
package consent;

public final class PrivacyFormResult {
}
