package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Holds the expected token format and checks whether a {@link Token} needs to be refreshed
 * based on its expiration time.
 */
public final class TokenValidator {

  public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
  public static TokenValidator instance;

  public TokenValidator(ValidatorConfig config) {
  }

  public final boolean needsRefresh(Token token) {
    // TextUtils.isEmpty is true for null as well as "", so a missing value always needs a refresh.
    if (TextUtils.isEmpty(token.value)) {
      return true;
    }
    long now = System.currentTimeMillis() / 1000;
    // Times are in seconds, and the token is refreshed an hour early. For example, issuedAt 1000
    // with expiresIn 5000 needs a refresh once now passes 2400.
    return token.issuedAt + token.expiresIn < now + 3600;
  }
}
