/*
 * Wraps a ZXing ParsedResult and exposes its type and its display text with carriage returns
 * removed.
 */
package net.elrotia.shop.third.bracode.task;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public class ResultHandler {

  private ParsedResult result;

  public ResultHandler(ParsedResult result) {
    this.result = result;
  }

  public CharSequence getDisplayContents() {
    // For example "a\r\nb" becomes "a\nb".
    return result.getDisplayResult().replace("\r", "");
  }

  public final ParsedResultType getType() {
    return result.getType();
  }
}
