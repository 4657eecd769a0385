/*
 * A single Function1 whose behavior is chosen by kind. first and second are cast to the types that
 * branch needs, so the constructor's caller must pass matching objects, or a ClassCastException
 * follows.
 */
package unnamed;

import android.view.Choreographer;
import android.view.InputDevice;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class MultiActionFunction implements Function1 {
  public final byte kind;
  public final Object first;
  public final Object second;

  public MultiActionFunction(Object first, Object second, byte kind){
    this.kind=kind;
    this.first=first;
    this.second=second;
    
  }

  @Override
  public final Object invoke(Object event) {
    Object result;
    boolean consumed;
    byte kind = this.kind;
    switch(kind){
      case 3:{
        Boolean checked = (Boolean)event;
        ToggleHandler toggleHandler = (ToggleHandler)this.first;
        ToggleItem item = (ToggleItem)this.second;
        // Forwards the new checked value together with the item's key.
        toggleHandler.onChange.invoke(item.key, checked);
        result = UnitResult.INSTANCE;
        break;
      }
      case 10:{
        Throwable throwable = (Throwable)event;
        Gate mutex = (Gate)this.first;
        GatedCoroutine callbackFlowCoroutine = (GatedCoroutine)this.second;
        // The gate is cleared only if it is still the active one, so a newer gate set meanwhile
        // survives.
        if (mutex == callbackFlowCoroutine.activeGate) {
          callbackFlowCoroutine.activeGate = null;
        }
        result = UnitResult.INSTANCE;
        break;
      }
      case 12:{
        KeyEvent keyEvent = ((KeyInput)event).keyEvent;
        FocusOwner focusOwner = (FocusOwner)this.first;
        consumed = true;
        InputDevice device = keyEvent.getDevice();
        // Navigation is handled only for a device that supports source 513, that is non-virtual or
        // reports source 33554433, whose event type is 2, and whose source is not 257. Any other
        // case returns false.
        if (device != null && device.supportsSource(513)
            && (!device.isVirtual() || keyEvent.getSource() == 33554433)
            && KeyKind.eventType(keyEvent) == 2 && keyEvent.getSource() != 257) {
          // Codes 19 to 22 map to focus directions 5, 6, 3 and 4, and the result reports whether
          // focus moved.
          if (KeyCodes.matches(19, keyEvent)) {
            consumed = ((FocusOwnerImpl)focusOwner).moveFocus(5, true);
          } else if (KeyCodes.matches(20, keyEvent)) {
            consumed = ((FocusOwnerImpl)focusOwner).moveFocus(6, true);
          } else if (KeyCodes.matches(21, keyEvent)) {
            consumed = ((FocusOwnerImpl)focusOwner).moveFocus(3, true);
          } else if (KeyCodes.matches(22, keyEvent)) {
            consumed = ((FocusOwnerImpl)focusOwner).moveFocus(4, true);
          } else if (KeyCodes.matches(23, keyEvent)) {
            // Code 23 always counts as consumed, even when there is no session to activate.
            TextSession session = ((InputState)this.second).session;
            if (session != null) {
              ((SessionImpl)session).activate();
            }
          } else {
            consumed = false;
          }
        } else {
          consumed = false;
        }
        result = consumed;
        break;
      }
      case 7:{
        KeyEvent keyEvent = ((KeyInput)event).keyEvent;
        InputState inputModeManager = (InputState)this.first;
        // Only code 4 with event type 1 in Selection mode dismisses the selection and consumes the
        // event.
        if (inputModeManager.mode() == InteractionMode.Selection && keyEvent.getKeyCode() == 4 && KeyKind.eventType(keyEvent) == 1) {
          ((SelectionController)this.second).dismiss(null);
          consumed=true;
        } else {
          consumed=false;
        }
        result = consumed;
        break;
      }
      case 0:{
        Throwable throwable = (Throwable)event;
        ConnectionRegistry network = (ConnectionRegistry)this.first;
        Object networkCallbacks = network.lock;
        // Under the registry lock, the registry is marked closed, each connection still reachable
        // through its weak entry is closed and unlinked, and the list is cleared. Entries whose
        // referent is gone are skipped.
        synchronized (networkCallbacks) {
          network.closed = true;
          ObjectVector callbacks = network.entries;
          Object[] array = (Object[])callbacks.items;
          int i = 0;
          int n = callbacks.size;
          while (i < n) {
            Object callback = array[i++];
            ConnectionHolder reference = (ConnectionHolder)(((WeakEntry)callback).get());
            if (reference != null) {
              Connection endpoint = reference.connection;
              if (endpoint != null) {
                endpoint.closeConnection();
                reference.connection = null;
              }
            }
          }
          network.entries.clear();
        }
        ViewLifecycleScope bridge = (ViewLifecycleScope)this.second;
        LifecycleState state = bridge.lifecycle;
        // The lifecycle's current value and its task list are reset after the lock is released.
        state.current.set(null);
        state.tasks.clear();
        result = UnitResult.INSTANCE;
        break;
      }
      case 11:{
        int index = ((Number)event).intValue();
        RequestMarker marker = (RequestMarker)this.first;
        List resolvers = (List)this.second;
        // Cases 11, 4 and 6 look up the element at the given index and map it through the
        // function. An out-of-range index throws from List.get.
        result = marker.invoke(resolvers.get(index));
        break;
      }
      case 1:{
        Throwable throwable = (Throwable)event;
        FrameScheduler coordinator = (FrameScheduler)this.first;
        PendingFrame internalCallback = (PendingFrame)this.second;
        Object coordinatorLock = coordinator.lock;
        // The pending frame is removed under the scheduler's lock, so it cannot race with code
        // that holds the same lock.
        synchronized (coordinatorLock) {
          coordinator.callbacks.remove(internalCallback);
        }
        result = UnitResult.INSTANCE;
        break;
      }
      case 8:{
        SnapshotSet event1 = (SnapshotSet)event;
        Object counterLock = SnapshotIds.lock;
        long id;
        // The post-increment under the lock gives each snapshot a distinct id. The first caller
        // receives the counter's current value.
        synchronized (counterLock) {
          id = SnapshotIds.nextId++;
        }
        Function1 styleAnimation = (Function1)this.first;
        Function1 scrollMode = (Function1)this.second;
        ChildSnapshot gesture = new ChildSnapshot(id, event1, styleAnimation, scrollMode);
        result = gesture;
        break;
      }
      case 2:{
        Throwable throwable = (Throwable)event;
        ((Choreographer)((ChoreographerHolder)this.first).choreographer).removeFrameCallback((PendingFrame)this.second);
        result = UnitResult.INSTANCE;
        break;
      }
      case 4:{
        int index = ((Number)event).intValue();
        ItemMapper mapper = (ItemMapper)this.first;
        List items = (List)this.second;
        result = mapper.invoke(items.get(index));
        break;
      }
      case 6:{
        int index = ((Number)event).intValue();
        Function1 functional = (Function1)this.first;
        List delegates = (List)this.second;
        result = functional.invoke(delegates.get(index));
        break;
      }
      case 9:{
        Throwable throwable = (Throwable)event;
        WaiterRegistry cluster = (WaiterRegistry)this.first;
        Object zoneLock = cluster.lock;
        Waiter zone = (Waiter)this.second;
        // The waiter is removed under the registry lock. A waiter that is not in the list leaves
        // it unchanged.
        synchronized (zoneLock) {
          ((ArrayList)cluster.waiters).remove(zone);
        }
        result = UnitResult.INSTANCE;
        break;
      }
      case 5:{
        KeyEvent event1 = ((KeyInput)event).keyEvent;
        KeyGate keyCallback = (KeyGate)this.first;
        MutableState result2 = (MutableState)this.second;
        Boolean notConsumed = false;
        // When the gate is inactive, the state is set to false. This branch always returns false,
        // so the key is never consumed.
        if (!keyCallback.isActive()) {
          result2.setValue(notConsumed);
        }
        result = false;
        break;
      }
      default:{
        Throwable throwable = (Throwable)event;
        if (throwable instanceof CodedCancellation) {
          StatusHolder result2 = (StatusHolder)this.first;
          int code = ((CodedCancellation)throwable).code;
          // The compare-and-set from -256 lets only the first coded cancellation publish its code.
          // Later codes are dropped.
          if (result2.status.compareAndSet(-256, code)) result2.publish();
        }
        CancellableTask callback = (CancellableTask)this.second;
        // The task is cancelled with false for every throwable, whether coded or not.
        callback.cancel(false);
        result = UnitResult.INSTANCE;
        break;
      }
    }
    return result;
  }

}
