package app.jalvevex.ipc;

import kotlin.jvm.functions.Function1;
import unnamed.TrafficSnapshot;
import unnamed.UnitResult;

/** Applies one of two per-callback actions to a callback, chosen by [kind]. */
public final class CallbackDispatcher implements Function1
{
  public final byte kind;
  
  public final Object target;
  
  /**
   * target must be a JalvevexVpnBinder when kind is 0 and a TrafficSnapshot otherwise; a mismatch throws
   * ClassCastException in invoke.
   */
  public CallbackDispatcher(Object target,  byte kind) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final Object invoke(Object cb) {
    switch (kind) {
      case 0:
        ((IJalvevexVpnCallback) cb).onStatus(((JalvevexVpnBinder) target).getStatus());
        return UnitResult.INSTANCE;
      // Every kind other than 0 takes this branch.
      default:
        TrafficSnapshot s = (TrafficSnapshot) target;
        ((IJalvevexVpnCallback) cb).onStats(s.uploadRate, s.downloadRate, s.uploaded, s.downloaded);
        return UnitResult.INSTANCE;
    }
  }
}
