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
   * target must be a JalvevexVpnBinder when b is 0 and a TrafficSnapshot otherwise; a mismatch throws
   * ClassCastException in invoke.
   */
  public CallbackDispatcher(Object callbackList,  byte b) {
    this.kind = b;
    this.target = callbackList;
  }
  
  @Override
  public final Object invoke(Object cb) {
    byte b = this.kind;
    Object callbackList = this.target;
    switch (b) {
      case 0:
        ((IJalvevexVpnCallback) cb).onStatus(((JalvevexVpnBinder) callbackList).getStatus());
        return UnitResult.INSTANCE;
      // Every kind other than 0 takes this branch.
      default:
        TrafficSnapshot s = (TrafficSnapshot) callbackList;
        ((IJalvevexVpnCallback) cb).onStats(s.uploadRate, s.downloadRate, s.uploaded, s.downloaded);
        return UnitResult.INSTANCE;
    }
  }
}
