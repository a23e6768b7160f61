/*
 * Mutable builder holding one ad-type string, which AdTypeHolder reads back through the static
 * accessor.
 */
package app.ads;

public final class AdTypeBuilder {
  private String type;

  static String getType(AdTypeBuilder adTypeBuilder) {
    return adTypeBuilder.type;
  }

  public final AdTypeBuilder setType(String str) {
    this.type = str;
    return this;
  }
}
