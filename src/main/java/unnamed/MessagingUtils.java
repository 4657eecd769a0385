/*
 * Shared static helpers that back several features. Message-delivery reporting starts in
 * exportDeliveryMetrics: it checks the intent with isAnalyticsIntent, may log an analytics event
 * through logScionEvent, then asks isBigQueryExportEnabled before it builds and sends a delivery
 * record. Address math runs from mergeAddressRanges into rangeToCidrBlocks, and
 * countBoundedPartitions is built on binomialCoefficient. The composition helpers drive a
 * caller-supplied Composer through matching start/end group calls and remembered slots, and the
 * coroutine bridges wrap or intercept continuations. Apart from the static cachedFactory field,
 * the methods keep no state of their own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.descriptors.WrappedSerialDescriptor;
import kotlinx.serialization.internal.PrimitivesKt;

import org.xbill.DNS.InvalidTTLException;
import org.xbill.DNS.utils.base64;

/**
 * Only the two setters below are abstract; every other member is static and needs no instance.
 */
public abstract class MessagingUtils {
  public static final int PRIORITY_LOW = 9;
  public static final int PRIORITY_MEDIUM = 10;
  public static final int PRIORITY_HIGH = 12;

  public static CachedFactory cachedFactory;

  public abstract void setActive(boolean value);

  public abstract void setVisible(boolean value);

  /**
   * Copies the campaign keys it finds in the message bundle into a separate payload, renaming each
   * one to a short event parameter, and fills only the keys that are present. If no default
   * FirebaseApp exists, it logs an error and returns before it reads the bundle at all.
   */
  public static void logScionEvent(String event, Bundle bundle) {
    try {
      FirebaseApp.getInstance();
    } catch (IllegalStateException e) {
      Log.e(
          "FirebaseMessaging",
          "Default FirebaseApp has not been initialized. Skip logging event to" + " GA.");
      return;
    }

    // A null bundle is swapped for an empty one, so every lookup below simply misses and the
    // payload stays empty.
    if (bundle == null) {
      bundle = new Bundle();
    }
    Bundle scionPayload = new Bundle();
    String analyticsId = bundle.getString("google.c.a.c_id");
    if (analyticsId != null) {
      scionPayload.putString("_nmid", analyticsId);
    }
    String composerLabel = bundle.getString("google.c.a.c_l");
    if (composerLabel != null) {
      scionPayload.putString("_nmn", composerLabel);
    }
    String messageLabel = bundle.getString("google.c.a.m_l");
    // The label and the channel are copied only when non-empty, while the id and composer label
    // are copied even when empty, because those two checks are for null only.
    if (!TextUtils.isEmpty(messageLabel)) {
      scionPayload.putString("label", messageLabel);
    }
    String messageChannel = bundle.getString("google.c.a.m_c");
    if (!TextUtils.isEmpty(messageChannel)) {
      scionPayload.putString("message_channel", messageChannel);
    }
    String topic = bundle.getString("from");
    // Only a sender of the form "/topics/..." is kept. A direct sender id is dropped, so "_nt" is
    // written only for topic messages.
    if (topic == null || !topic.startsWith("/topics/")) {
      topic = null;
    }
    if (topic != null) {
      scionPayload.putString("_nt", topic);
    }
    String timestamp = bundle.getString("google.c.a.ts");
    if (timestamp != null) {
      // A timestamp that does not parse as an int, such as "12a" or a value past
      // Integer.MAX_VALUE, is logged and left out rather than failing the event.
      try {
        scionPayload.putInt("_nmt", Integer.parseInt(timestamp));
      } catch (NumberFormatException e2) {
        Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e2);
      }
    }
    // The containsKey guard means a bundle without the key yields null and skips the parse
    // entirely.
    String useDeviceTime = bundle.containsKey("google.c.a.udt")
        ? bundle.getString("google.c.a.udt")
        : null;
    if (useDeviceTime != null) {
      try {
        scionPayload.putInt("_ndt", Integer.parseInt(useDeviceTime));
      } catch (NumberFormatException e3) {
        Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e3);
      }
    }

    String type;
    if (MessageBundles.hasNotification(bundle)) {
      type = "display";
    } else {
      type = "data";
    }

    // Only the "_nr" and "_nf" events carry the display/data type. Other event names get the
    // payload without "_nmc".
    if ("_nr".equals(event) || "_nf".equals(event)) {
      scionPayload.putString("_nmc", type);
    }

    // 3 is Log.DEBUG, so the full payload is printed only when debug logging is enabled for this
    // tag.
    if (Log.isLoggable("FirebaseMessaging", 3)) {
      Log.d(
          "FirebaseMessaging",
          "Logging to scion event=" + event + " scionPayload=" + scionPayload);
    }

    boolean analyticsAvailable;
    FirebaseApp app = FirebaseApp.getInstance();
    app.assertNotDeleted();
    // Analytics counts as present only when the app's component container can supply
    // AnalyticsComponent. Without it the method warns and stops.
    if (app.components.get(AnalyticsComponent.class) != null) {
      analyticsAvailable = true;
    } else {
      analyticsAvailable = false;
    }

    if (!analyticsAvailable) {
      Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
      return;
    }
    Failures.failNull();
  }

  /**
   * Moves group i and every group nested in it from source into destination at the destination's
   * current group and slot position, and returns the anchors that moved with it. Group records are
   * five ints wide, so record g starts at g * 5. Parent and slot references inside the copied
   * records are rebased to their new positions, anchors and their side data follow the groups, and
   * then the range may be removed from source.
   */
  public static List moveGroup(
      GroupTable source, int i, GroupTable destination, boolean updateAnchors,
      boolean removeSourceGroup, boolean sourceIsCurrent) {
    // gSize counts group i plus all its descendants, so [i, groupEnd) is the contiguous block of
    // records that moves. For example, a group with two leaf children gives gSize 3.
    int gSize = source.groupSize(i);
    int groupEnd = i + gSize;
    // The slot range comes from the record addresses of the first group and the first group after
    // the block. slotCount is how many slot objects travel along.
    int slotsStart = source.slotIndexOf(source.groups, source.addressOf(i));
    int slotsEnd = source.slotIndexOf(source.groups, source.addressOf(groupEnd));
    int slotCount = slotsEnd - slotsStart;
    // the first moved group carries a mark flag in its info word
    boolean hasMark = i >= 0 && (source.groups[source.addressOf(i) * 5 + 1] & 0xc000000) != 0;

    // Room is opened in destination first, so groupIndex and slotIndex below point at freshly
    // inserted space of exactly gSize records and slotCount slots.
    destination.insertGroup(gSize);
    destination.insertSlots(slotCount, destination.groupIndex);
    if (source.groupCapacity < groupEnd) {
      source.ensureGroupCapacity(groupEnd);
    }

    if (source.slotCapacity < slotsEnd) {
      source.ensureSlotCapacity(slotsEnd, groupEnd);
    }

    int[] groups = destination.groups;
    int currentGroup = destination.groupIndex;
    int[] sourceGroups = source.groups;
    int groupOffset = currentGroup * 5;
    // The raw five-int records are copied in one block, followed by the slot objects. Every index
    // field is still expressed in source coordinates until the loop below fixes it.
    ArraysKt.copyInto(sourceGroups, groups, groupOffset, i * 5, groupEnd * 5);
    Object[] slots = destination.slots;
    int slotIndex = destination.slotIndex;
    System.arraycopy(source.slots, slotsStart, slots, slotIndex, slotCount);
    int anchor = destination.anchor;
    // The top moved group's field 2 is set to the destination's anchor, which attaches it under
    // the destination's current parent.
    groups[groupOffset + 2] = anchor;
    // Adding this delta moves a source group index to its destination index. For example, a block
    // at source index 7 copied to destination index 3 gives a delta of -4.
    int groupParentDelta = currentGroup - i;
    int targetIndex = currentGroup + gSize;
    int slotParentDelta = slotIndex - destination.slotIndexOf(groups, currentGroup);
    int newPendingSlot = destination.anchorPos;
    int firstDataIndex = destination.dataStart;
    int dataLimit = slots.length;
    // Nested records (every record but the first) get groupParentDelta added to field 2, so each
    // still points at its own moved parent.
    for (int ei = currentGroup; ei < targetIndex; ei++) {
      if (ei != currentGroup) {
        groups[ei * 5 + 2] += groupParentDelta;
      }

      // Field 4 is repacked with the slot index shifted by slotParentDelta. The second value is 0
      // for records past anchorPos and the destination's slot capacity otherwise, and the data
      // bounds come from destination.
      int parentIndex = destination.slotIndexOf(groups, ei) + slotParentDelta;
      int groupPendingSlots;
      if (newPendingSlot < ei) {
        groupPendingSlots = 0;
      } else {
        groupPendingSlots = destination.slotCapacity;
      }
      groups[ei * 5 + 4] = GroupTable.packGroupEntry(
          parentIndex,
          groupPendingSlots,
          firstDataIndex,
          dataLimit);
      // anchorPos advances by one each time the loop reaches it, so it ends just past any run of
      // moved records that started at it.
      if (ei == newPendingSlot) {
        newPendingSlot++;
      }
    }

    destination.anchorPos = newPendingSlot;
    // Anchors are kept sorted by location, so AnchorSearch.find brackets those that fall inside
    // [i, groupEnd). Equal indices mean no anchor lies inside the moved block.
    int anchorStartIndex = AnchorSearch.find(source.anchors, i, source.totalSize());
    int anchorEndIndex = AnchorSearch.find(source.anchors, groupEnd, source.totalSize());
    List anchors;
    if (anchorStartIndex < anchorEndIndex) {
      ArrayList sourceAnchors = source.anchors;
      ArrayList movedAnchors = new ArrayList<>(anchorEndIndex - anchorStartIndex);
      anchors = movedAnchors;
      for (int index = anchorStartIndex; index < anchorEndIndex; index++) {
        AnchorRef anchorRef = (AnchorRef) sourceAnchors.get(index);
        // The anchor objects themselves are reused and only their location is shifted. Anyone
        // holding one keeps a handle that is now valid in destination.
        anchorRef.location += groupParentDelta;
        movedAnchors.add(anchorRef);
      }

      int anchorIndex = AnchorSearch.find(
          destination.anchors,
          destination.groupIndex,
          destination.totalSize());
      // The moved anchors are inserted where destination's current group index sorts, which keeps
      // destination's list in location order. They are then removed from source so that no anchor
      // sits in both lists.
      destination.anchors.addAll(anchorIndex, anchors);
      sourceAnchors.subList(anchorStartIndex, anchorEndIndex).clear();
    } else {
      anchors = EmptyList.INSTANCE;
    }

    if (!anchors.isEmpty()) {
      HashMap sourceData = source.anchorData;
      HashMap destData = destination.anchorData;
      // Side data for each moved anchor is moved too, but only when both tables have an anchorData
      // map. Anchors without an entry are skipped.
      if (sourceData != null && destData != null) {
        int count = anchors.size();
        for (int index = 0; index < count; index++) {
          SourceInfo info = (SourceInfo) sourceData.get((AnchorRef) anchors.get(index));
          if (info != null) {
            sourceData.remove(anchors.get(index));
            destData.put(anchors.get(index), info);
          }
        }
      }
    }

    int previousAnchor = destination.anchor;
    destination.updateAnchor(anchor);
    int parent = source.anchorOf(source.groups, i);
    boolean removedAnchors;
    // Source cleanup has three cases. When sourceIsCurrent is false, source keeps its copy. With
    // updateAnchors, it seeks to the group and removes it through removeGroup. Otherwise it
    // removes the group range and the slot range directly.
    if (!sourceIsCurrent) {
      removedAnchors = false;
    } else if (updateAnchors) {
      boolean hasParent = parent >= 0;
      // When the group has a parent, the parent is opened around the removal and then closed
      // again, so the parent's size bookkeeping is updated as the child disappears.
      if (hasParent) {
        source.startGroup();
        source.seek(parent - source.groupIndex);
        source.startGroup();
      }

      source.seek(i - source.groupIndex);
      removedAnchors = source.removeGroup();
      if (hasParent) {
        source.endGroup();
        source.closeGroup();
        source.endGroup();
        source.closeGroup();
      }
    } else {
      removedAnchors = source.removeRange(i, gSize);
      source.removeSlots(slotsStart, slotCount, i - 1);
    }

    // The anchors were already moved out of source, so a removal that still reports removed
    // anchors means the two lists disagree; this is treated as a hard failure.
    if (removedAnchors) {
      Checks.fail("Unexpectedly removed anchors");
    }

    int dataSize = destination.dataSize;
    int groupInfo = groups[groupOffset + 1];
    // The destination's count grows by 1 when the top record has the 0x40000000 flag. Otherwise it
    // grows by that record's low 26 bits.
    destination.dataSize = dataSize + ((0x40000000 & groupInfo) != 0 ? 1 : groupInfo & 0x3ffffff);
    // With removeSourceGroup, the destination cursor moves past the inserted groups and slots.
    // Otherwise it stays at the start of the moved block.
    if (removeSourceGroup) {
      destination.groupIndex = targetIndex;
      destination.slotIndex = slotIndex + slotCount;
    }

    if (hasMark) {
      destination.restoreAnchor(anchor);
    }

    return anchors;
  }

  /**
   * first lands in bits 0-14, second in 15-29, third in 30-44 and fourth in 45-59. Higher input
   * bits are masked off, so 32768 packs as 0. Example: packKey(1, 2, 0, 0) = 1 | 2 << 15 = 65537,
   * plus the sign bit.
   */
  public static long packKey(int first, int second, int third, int fourth) {
    // four 15-bit fields, with the top bit set
    return (long) (second & 0x7fff) << 15 | first & 0x7fff | (long) (third & 0x7fff) << 30
        | (long) (fourth & 0x7fff) << 45 | 0x8000000000000000L;
  }

  /**
   * Turns the caller's flags into the layout that rememberCachedValueWith reads, using the default
   * saver. Example: a parameterCount of 16 becomes 16 << 6 = 1024, then 1024 & 7168 = 1024, then
   * 1024 | 384 = 1408. A value of 2 becomes 128, which the mask drops to 0, giving 384.
   */
  public static final Object rememberCachedValue(
      Object[] keys,
      Function0 computeValue,
      Composer composer,
      int parameterCount) {
    parameterCount <<= 6;
    int finalParameterCount = parameterCount & 7168;
    int adjustedParameterCount = (finalParameterCount | 384);

    Object[] updatedKeys = Arrays.copyOf(keys, keys.length);
    return rememberCachedValueWith(
        updatedKeys,
        Flows.DEFAULT_PROVIDER,
        computeValue,
        composer,
        adjustedParameterCount);
  }

  /**
   * Remembers a value across compositions and can restore it from a saveable registry. The
   * registry key is the composer's composite key hash in base 36. A stored entry is reused while
   * the key array is element-wise equal; otherwise computeValue runs again. A MemoizedAction
   * carrying the current inputs is then handed to Zip.runEffect.
   */
  public static final Object rememberCachedValueWith(
      Object[] keys,
      Saver provider,
      Function0 computeValue,
      Composer composer,
      int parameterCount) {
    // Base 36 keeps the key short. For example, hash 35 gives "z" and hash 36 gives "10".
    long identityKey = composer.compositeKeyHash;
    CharCheck.checkRadix(36);
    String stringResult = Long.toString(identityKey, 36);
    // getClass() here throws NullPointerException for a null key string or provider before any
    // slot is touched.
    stringResult.getClass();
    provider.getClass();

    SaveableRegistry registry = (SaveableRegistry) composer.consume(LocalSaveableRegistry.KEY);

    Object memoizedObject = composer.rememberedValue();
    Object cachedValue = null;
    Object emptyObject = Composers.EMPTY;
    if (memoizedObject == emptyObject) {
      Object restored;
      Object restoredValue;
      // On the first pass, a value restored from the registry is run through the provider's
      // provide, and computeValue runs only when nothing is restored or provide returns null.
      if (registry != null && (restored = registry.consumeRestored(stringResult)) != null) {
        restoredValue = provider.provide(restored);
      } else {
        restoredValue = null;
      }

      Object cachedValue0 = restoredValue == null ? computeValue.invoke() : restoredValue;
      MemoizedEntry created = new MemoizedEntry(provider, registry, stringResult, cachedValue0, keys);
      composer.updateRememberedValue(created);
      memoizedObject = created;
    }

    MemoizedEntry memoized = (MemoizedEntry) memoizedObject;
    // The keys are compared with Arrays.equals, so a fresh array with the same elements still
    // counts as a hit. A miss leaves cachedValue null, and the value is recomputed below.
    if (Arrays.equals(keys, memoized.keys)) {
      cachedValue = memoized.value;
    }

    // A remembered value that is itself null cannot be told apart from a miss, so computeValue
    // also runs again in that case.
    if (cachedValue == null) {
      cachedValue = computeValue.invoke();
    }

    // The non-short-circuit | makes every changed() call run on every pass, whatever the earlier
    // results were. The provider check is skipped or forced by the flag bits in parameterCount.
    boolean anyChanges = composer.changed(memoized)
        | ((parameterCount & 112 ^ 48) > 32 && composer.changed(provider)
            || (parameterCount & 48) == 32)
        | composer.changed(registry)
        | composer.changed(stringResult)
        | composer.changed(cachedValue)
        | composer.changed(keys);

    Object currentObject = composer.rememberedValue();
    Object result;
    // When nothing changed and a slot already exists, the old action stays. Otherwise a new action
    // with the current value, key and registry replaces it.
    if (!anyChanges && currentObject != emptyObject) {
      result = cachedValue;
    } else {
      MemoizedAction action = new MemoizedAction(memoized, provider, registry, stringResult, result = cachedValue, keys, (byte) 0);
      composer.updateRememberedValue(action);
      currentObject = action;
    }

    // The remembered object, old or new, is run as the effect, so the registry always works from
    // the latest action.
    Zip.runEffect((Function0) currentObject, composer);

    return result;
  }

  /**
   * Same as rememberCachedValue but with an explicit saver, and the flags are shifted by 3 instead
   * of 6. Example: 128 << 3 = 1024, which survives the 7168 mask, and the result is 1408.
   */
  public static final Object rememberCachedValueFor(
      Object[] keys,
      Saver provider,
      Function0 computeValue,
      Composer composer,
      int parameterCount) {
    Object[] updatedKeys = Arrays.copyOf(keys, keys.length);
    return rememberCachedValueWith(
        updatedKeys,
        provider,
        computeValue,
        composer,
        (parameterCount << 3) & 7168 | 384);
  }

  /**
   * True only for a non-null intent that is not a direct-boot receive and whose extras hold
   * "google.c.a.e" equal to "1". Missing extras or any other value gives false.
   */
  public static boolean isAnalyticsIntent(Intent intent) {
    if (intent != null && !"com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())) {
      Bundle extras = intent.getExtras();
      if (extras == null) {
        return false;
      }
      return ("1".equals(extras.getString("google.c.a.e")));
    }
    return false;
  }

  /**
   * Rebuilds the settings through their builder, carrying over only a fresh pair made from the
   * current config's source and target. A null argument fails at getClass() with
   * NullPointerException.
   */
  public static final Settings withSettings(Settings block) {
    block.getClass();
    SettingsBuilder builder = block.toBuilder();
    SettingsConfig block0;
    builder.pair = new ConfigPair((block0 = block.config).getSource(), block0.getTarget());
    return builder.build();
  }

  /**
   * Standard base64 with '=' padding. Each run of three input bytes becomes four alphabet indices,
   * and index 64 selects '='. Example: "Ma" (77, 97) gives 19, 22, 4 and 64, which is "TWE=".
   * Empty input gives an empty string.
   */
  public static String base64Encode(byte[] input) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();

    // (length + 2) / 3 rounds up, so a trailing one or two bytes still get their own group. For
    // example, 4 bytes make 2 groups.
    for (int i = 0; i < (input.length + 2) / 3; i++) {
      short[] inBuf = new short[3];
      short[] outBuf = new short[4];
      for (int j = 0; j < 3; j++) {
        if (i * 3 + j < input.length) {
          inBuf[j] = (short) (input[i * 3 + j] & 0xFF);
        } else {
          // -1 marks a byte past the end. Unsigned bytes run from 0 to 255, so -1 can never clash
          // with real data.
          inBuf[j] = -1;
        }
      }
      outBuf[0] = (short) (inBuf[0] >> 2);
      if (inBuf[1] == -1) {
        outBuf[1] = (short) ((inBuf[0] & 0x03) << 4);
      } else {
        outBuf[1] = (short) (((inBuf[0] & 0x03) << 4) + (inBuf[1] >> 4));
      }
      if (inBuf[1] == -1) {
        // A group with only one real byte ends in two '=' characters. A group with two real bytes
        // ends in one.
        outBuf[3] = (short) 64;
        outBuf[2] = (short) 64;
      } else {
        if (inBuf[2] == -1) {
          outBuf[2] = (short) ((inBuf[1] & 0x0F) << 2);
          outBuf[3] = (short) 64;
        } else {
          outBuf[2] = (short) (((inBuf[1] & 0x0F) << 2) + (inBuf[2] >> 6));
          outBuf[3] = (short) (inBuf[2] & 0x3F);
        }
      }

      for (int j = 0; j < 4; j++) {
        output.write("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".charAt(outBuf[j]));
      }
    }
    return output.toString();
  }

  /**
   * Starts the two-argument suspend block directly with param, giving it a wrapper around the
   * caller's continuation. The wrapper type depends only on whether the caller's context is the
   * empty one. The block's return value, a result or a suspension marker, is passed straight back.
   */
  public static Object callSuspend(Function2 block, Object param, Continuation continuation) {
    block.getClass();
    CoroutineContext context = continuation.getContext();

    BaseContinuationImpl receiver = context == EmptyCoroutineContext.INSTANCE
        ? new DirectContinuation(continuation)
        : new ContextContinuation(continuation, context);

    // Checks that block really has arity 2 before the call, so a wrongly typed block fails here
    // rather than inside invoke.
    TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
    return block.invoke(param, receiver);
  }

  /**
   * Composes a layout node drawn by painter, optionally clickable with the label, inside a restart
   * group so it can be redrawn on its own. dirty holds a three-bit field per parameter: the higher
   * value means changed, the lower means unchanged, and a defaulted parameter takes the field's
   * static value, such as 3072 for the modifier.
   */
  public static final void drawWithLabel(LazyItem painter, String label, Modifier payload, ModifierSpec modifier,
      ContentAlignment alignment, float alpha, Composer composer, int changedFlags, int defaultFlags) {
    composer.startRestartGroup(1142754848);
    // The painter and label fields are filled from composer.changed only when the caller left them
    // undetermined. For the label, that is when bits 48 of changedFlags are clear.
    int dirty = changedFlags | (composer.changed(painter) ? 4 : 2);
    if ((changedFlags & 48) == 0) {
      dirty |= composer.changed(label) ? 32 : 16;
    }

    // Bits 8, 16, 32 and 64 of defaultFlags mark the parameters left at their defaults. Their real
    // default values are substituted only inside the executing branch below.
    int defaultModifier = defaultFlags & 8;
    ModifierSpec finalModifier;
    if (defaultModifier != 0) {
      dirty |= 3072;
      finalModifier = modifier;
    } else {
      finalModifier = modifier;
      dirty |= composer.changed(modifier) ? 2048 : 1024;
    }

    int defaultAlignment = defaultFlags & 16;
    ContentAlignment finalAlignment;
    if (defaultAlignment != 0) {
      dirty |= 24576;
      finalAlignment = alignment;
    } else {
      finalAlignment = alignment;
      dirty |= composer.changed(alignment) ? 16384 : 8192;
    }

    int defaultAlpha = defaultFlags & 32;
    if (defaultAlpha != 0) {
      dirty |= 196608;
    } else {
      dirty |= composer.changed(alpha) ? 131072 : 65536;
    }

    dirty |= (defaultFlags & 64) != 0 ? 1572864 : composer.changed(null) ? 1048576 : 524288;

    // The body runs unless the masked dirty bits show every parameter unchanged. Skipping still
    // consumes the group through skipToGroupEnd.
    if (composer.shouldExecute(dirty & 1, (599187 & dirty) != 599186)) {
      if (defaultModifier != 0) {
        finalModifier = Unit2.DEFAULT;
      }

      if (defaultAlignment != 0) {
        finalAlignment = Alignments.CENTER;
      }

      if (defaultAlpha != 0) {
        alpha = 1.0F;
      }

      Modifier composedModifier = ModifierCompanion.INSTANCE;
      Object emptyValue = Composers.EMPTY;

      // The two branches use different replace-group keys, so toggling label between null and
      // non-null swaps the group instead of misreading the remembered click action.
      if (label != null) {
        composer.startReplaceGroup(1899222916);
        // The click action is rebuilt only when the label's field reads changed, or on the first
        // pass when the slot is empty.
        boolean labelChanged = (dirty & 112) == 32;
        Object rememberedValue = composer.rememberedValue();
        if (labelChanged || rememberedValue == emptyValue) {
          rememberedValue = new StringAction(label, (byte) 12);
          composer.updateRememberedValue(rememberedValue);
        }

        composedModifier = Clickables.clickable(composedModifier, false, (Function0) rememberedValue);
        composer.end(false);
      } else {
        composer.startReplaceGroup(1899381698);
        composer.end(false);
      }

      // The payload modifier is merged with the optional clickable one, then combined with the
      // painter, content scale, alignment and alpha into a single node modifier.
      Modifier painterModifier = ParseVersion.build(
          ModifierChain.toNode(payload.merge(composedModifier)),
          painter,
          finalModifier,
          finalAlignment,
          alpha,
          null,
          2);
      // The measure policy is remembered once and never replaced, since it is not keyed on any
      // parameter.
      Object holder = composer.rememberedValue();
      if (holder == emptyValue) {
        holder = Defaults.INITIAL;
        composer.updateRememberedValue(holder);
      }

      ImageMeasurePolicy valueHolder = (ImageMeasurePolicy) holder;
      int hashCode = Long.hashCode(composer.compositeKeyHash);
      Modifier materializedModifier = AppUtils.materializeModifier(composer, painterModifier);
      CompositionLocalMap currentScope = composer.currentCompositionLocalMap();
      composer.startReusableNode();
      // A new node is created while inserting; otherwise the existing node is reused. The setters
      // below then push the policy, locals, modifier and key hash onto it.
      if (composer.inserting) {
        composer.createNode(LayoutNodes.CONSTRUCTOR);
      } else {
        composer.useNode();
      }

      Updater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, valueHolder);
      Updater.set(UiNodeSetters.SET_LOCALS, composer, currentScope);
      Updater.applyKeyHash(composer);
      Updater.set(UiNodeSetters.SET_MODIFIER, composer, materializedModifier);
      Updater.set(UiNodeSetters.SET_KEY_HASH, composer, hashCode);

      composer.end(true);
    } else {
      composer.skipToGroupEnd();
    }

    // The restart block captures the resolved arguments and the original flags, so a later
    // recomposition replays this call with the same inputs.
    RecomposeScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block = new RecomposeBlock(painter, label, payload, finalModifier, finalAlignment, alpha, changedFlags, defaultFlags);
    }
  }

  /**
   * Remembers one ImagePainter per image, rebuilt when the image changes. It then delegates to
   * drawWithLabel with the default content scale, centered alignment, full alpha and no defaulted
   * parameters.
   */
  public static final void drawBitmapWithLabel(final ImageSource image, final String label, final Modifier modifier, Composer composer, int changedFlags) {
    DefaultModifier defaultModifier = Unit2.DEFAULT;

    boolean changed = composer.changed(image);
    Object rememberedValue = composer.rememberedValue();

    if (changed || rememberedValue == Composers.EMPTY) {
      Bitmap bitmapTmp = image.bitmap;
      // Width goes in the high 32 bits and height in the low 32. For example, a 100x50 bitmap
      // packs to (100L << 32) | 50.
      long size = (long) bitmapTmp.getWidth() << 32 | bitmapTmp.getHeight() & 0xFFFFFFFFL;
      ImagePainter painter = new ImagePainter(image, size);
      // The fresh painter is flagged as reused before it is stored in the slot.
      painter.reused = true;
      composer.updateRememberedValue(painter);
      rememberedValue = painter;
    }

    drawWithLabel((ImagePainter) rememberedValue, label, modifier, defaultModifier, Alignments.CENTER, 1.0F, composer, changedFlags & 112 | 392, 0);
  }

  /**
   * Wraps a descriptor under a new serial name. The name must be non-blank and differ from the
   * original's name, and for polymorphic kinds it must not name a primitive.
   */
  public static final WrappedSerialDescriptor wrapDescriptor(String name, SerialDescriptor original) {
    original.getClass();
    if (!StringChecks.isBlank(name)) {
      if (name.equals(original.getSerialName())) {
        String message = "The name of the wrapped descriptor (" + name
            + ") cannot be the same as the name of the original descriptor (" + original.getSerialName() + ")";
        throw new IllegalArgumentException(message);
      }
      if (original.getKind() instanceof PolymorphicKind) {
        PrimitivesKt.checkNameIsNotAPrimitive(name);
      }
      return new WrappedSerialDescriptor(name, original);
    }
    // A blank name ends in Failures.fail. The null return only satisfies the method signature.
    Failures.fail("Blank serial names are prohibited");
    return null;
  }

  /**
   * Composes a selection-handle track for one handle. enabled picks which coordinate of the node's
   * measured size is used as the text offset and which handle the remembered callbacks serve.
   */
  public static final void drawStateLayer(final boolean enabled, final HandleKind interactionType,
      final TextSelectionState node, final Composer composer, final int changedFlags) {
    composer.startRestartGroup(-1344558920);
    int dirty;
    // Each parameter's dirty field is computed only when the caller left it undetermined: bits 6
    // for enabled, 48 for the handle kind and 384 for node. The handle kind is compared by
    // ordinal.
    if ((changedFlags & 6) == 0) {
      dirty = (composer.changed(enabled) ? 4 : 2) | changedFlags;
    } else {
      dirty = changedFlags;
    }

    if ((changedFlags & 48) == 0) {
      dirty |= composer.changed(interactionType.ordinal()) ? 32 : 16;
    }

    if ((changedFlags & 384) == 0) {
      dirty |= composer.changed(node) ? 256 : 128;
    }

    if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
      int enabledBits = dirty & 14;
      Object emptyValue = Composers.EMPTY;
      // enabledBits == 4 means the enabled field reads changed. Together with a changed node, that
      // forces new drag callbacks; otherwise the remembered ones are reused.
      boolean therefore = enabledBits == 4 | composer.changed(node);
      Object cachedValue = composer.rememberedValue();
      if (therefore || cachedValue == emptyValue) {
        cachedValue = new DragHandler(node, enabled);
        composer.updateRememberedValue(cachedValue);
      }
      DragObserver observer = (DragObserver) cachedValue;

      boolean therefore2 = enabledBits == 4 | composer.changed(node);
      Object cachedEnd = composer.rememberedValue();
      if (therefore2 || cachedEnd == emptyValue) {
        cachedEnd = new DragEndCallback(node, enabled);
        composer.updateRememberedValue(cachedEnd);
      }
      SliderCallback endCallback = (SliderCallback) cachedEnd;

      // collapsed is true when the packed measured size is zero.
      boolean collapsed = Spans.isZeroSize(node.measuredSize().packedSize);
      // true takes the high 32 bits of the packed size as the offset, false takes the low 32.
      int offset = (int) (enabled
          ? node.measuredSize().packedSize >> 32
          : node.measuredSize().packedSize & 0xffffffffL);
      TextLayoutState layoutInfo = node.layoutInfo;
      float horizontalPosition = 0f;
      if (layoutInfo != null) {
        Snapshot2 segment = layoutInfo.snapshot();
        if (segment != null) {
          TextState textState = segment.textState;
          if (offset >= 0) {
            LayoutInput input = textState.input;
            ParagraphSet paragraphs = textState.paragraphs;
            if (input.content.text.length() != 0) {
              // The line lookup is clamped to the last available line, so an offset past the
              // text's end still maps to a real line.
              int line = Math.min(paragraphs.lineForOffset(offset),
                  Math.min(paragraphs.lineCount - 1, paragraphs.maxLineCount - 1));
              // horizontalPosition stays 0 when the layout, snapshot or text is missing, when the
              // offset is negative, or when it lies past the chosen line's end.
              if (offset <= paragraphs.lineEnd(line, false)) {
                paragraphs.requireLine(line);
                ArrayList entries = paragraphs.entries;
                ParagraphEntry entry = (ParagraphEntry) entries.get(ParagraphSearch.findByLine(line, entries));
                ParagraphLayout paragraph = entry.paragraph;
                // The global line number is turned into a line within its paragraph before
                // lineStart is read.
                int localLine = line - entry.startLine;
                horizontalPosition = paragraph.lines.lineStart(localLine);
              }
            }
          }
        }
      }

      // The pointer handler is rebuilt only when the remembered drag observer instance changes.
      boolean pointerOffset = composer.changed(observer);
      Object cachedHandler = composer.rememberedValue();
      if (pointerOffset || cachedHandler == emptyValue) {
        cachedHandler = new ObserverPointerHandler(observer, (byte) 6);
        composer.updateRememberedValue(cachedHandler);
      }
      PointerInputEventHandler handler = (PointerInputEventHandler) cachedHandler;
      // dirty << 3 & 1008 shifts this call's flag fields to the callee's parameter positions.
      Zip.drawSliderTrack(endCallback, enabled, interactionType, collapsed, 0L, horizontalPosition,
          PointerInputs.pointerInput(ModifierCompanion.INSTANCE, observer, handler), composer, dirty << 3 & 1008);
    } else {
      composer.skipToGroupEnd();
    }

    RecomposeScope endRestartGroup = composer.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new SliderDrawBlock(enabled, interactionType, node, changedFlags);
    }
  }

  /**
   * Suspends until the future completes. An already completed future returns at once without
   * suspending. A failed one rethrows the underlying cause instead of the ExecutionException
   * wrapper.
   */
  public static final Object awaitListenable(ListenableFuture future, Continuation continuation) {
    try {
      try {
        // lets the ExecutionException catch below compile
        if (false) {
          throw (ExecutionException) null;
        }
        if (future.isDone()) {
          return Futures.getDone(future);
        }
      } catch (ExecutionException e) {
        throw e.getCause();
      }
      // The continuation is created on the intercepted continuation, so resumption goes through
      // the caller's dispatcher.
      CancellableContinuationImpl cont = new CancellableContinuationImpl(interceptedOrSelf(continuation), 1);
      cont.initCancellability();
      // directExecutor runs the resume callback on whichever thread completes the future.
      future.addListener(new ContinuationCallback(future, cont, (byte) 1), MoreExecutors.directExecutor());
      // Cancelling the coroutine passes the cancellation on to the future through this handler.
      cont.invokeOnCancellation(new CancelHandler(future, (byte) 6));
      // Either the suspension marker or a value that arrived in the meantime.
      return cont.getResult();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static ArrayList rangeToCidrBlocks(BigInteger start, BigInteger end, int bits) throws UnknownHostException {
    ArrayList blocks = new ArrayList<>();
    while (start.compareTo(end) < 0) {
      // largest aligned block that starts here and stays below the end
      int prefixLength;
      // The prefix shortens while the next larger block, of size 2^(bits - prefixLength + 1), is
      // still aligned at start and ends at or before end. It can reach 0, which is the whole
      // address space.
      for (prefixLength = bits; prefixLength > 0; prefixLength--) {
        BigInteger blockSize = BigInteger.ONE.shiftLeft(bits - (prefixLength - 1));
        if (start.mod(blockSize).signum() != 0 || start.add(blockSize).compareTo(end) > 0) {
          break;
        }
      }
      int byteCount = bits / 8;
      byte[] addressBytes = new byte[byteCount];
      byte[] valueBytes = start.toByteArray();
      // toByteArray can add a leading sign byte or return fewer bytes than the address width. The
      // extra byte is cut from the front, and short arrays are right-aligned into a zero-filled
      // buffer.
      if (valueBytes.length > byteCount) {
        valueBytes = ArraysKt.copyOfRange(valueBytes, valueBytes.length - byteCount, valueBytes.length);
      }
      System.arraycopy(valueBytes, 0, addressBytes, byteCount - valueBytes.length, valueBytes.length);
      String hostAddress = InetAddress.getByAddress(addressBytes).getHostAddress();
      if (hostAddress == null) {
        Failures.fail("unprintable address");
        return null;
      }
      blocks.add(new CidrAddress(prefixLength, hostAddress));
      // start advances by exactly the emitted block's size, 2^(bits - prefixLength).
      start = start.add(BigInteger.ONE.shiftLeft(bits - prefixLength));
    }
    return blocks;
  }

  /**
   * Builds a CLASS descriptor whose element count is taken from a builder that no action has
   * filled. A blank name ends in Failures.fail.
   */
  public static SerialDescriptorImpl buildSerialDescriptor(String serialName, SerialDescriptor[] typeParameters) {
    if (!StringChecks.isBlank(serialName)) {
      ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(serialName);
      return new SerialDescriptorImpl(serialName, StructureKind.CLASS.INSTANCE, builder.getElementNames$kotlinx_serialization_core().size(), ArraysKt.asList(typeParameters), builder);
    }
    Failures.fail("Blank serial names are prohibited");
    return null;
  }

  /**
   * Like buildDescriptor, but the element count is read after builderAction has filled the
   * builder. CLASS kinds are refused and pointed to the class builder.
   */
  public static final SerialDescriptorImpl buildDescriptorWithBuilder(String serialName, SerialKind kind, SerialDescriptor[] typeParameters, Function1 builderAction) {
    if (!StringChecks.isBlank(serialName)) {
      if (!kind.equals(StructureKind.CLASS.INSTANCE)) {
        ClassSerialDescriptorBuilder template = new ClassSerialDescriptorBuilder(serialName);
        builderAction.invoke(template);
        return new SerialDescriptorImpl(serialName, kind, template.getElementNames$kotlinx_serialization_core().size(), ArraysKt.asList(typeParameters), template);
      }
      Failures.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
      return null;
    }
    Failures.fail("Blank serial names are prohibited");
    return null;
  }

  /**
   * Same checks as buildDescriptorWithBuilder, but no action fills the builder before its element
   * count is read.
   */
  public static SerialDescriptorImpl buildDescriptor(String serialName, SerialKind kind, SerialDescriptor[] typeParameters) {
    if (!StringChecks.isBlank(serialName)) {
      if (!kind.equals(StructureKind.CLASS.INSTANCE)) {
        ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(serialName);
        return new SerialDescriptorImpl(serialName, kind, builder.getElementNames$kotlinx_serialization_core().size(), ArraysKt.asList(typeParameters), builder);
      }
      Failures.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
      return null;
    }
    Failures.fail("Blank serial names are prohibited");
    return null;
  }

  /**
   * Accepts only 0 through 2^31-1. Anything outside, such as -1 or 2^31, throws
   * InvalidTTLException with the value.
   */
  public static void checkDnsTtl(long j) {
    if (j < 0 || j > 2147483647L) {
      throw new InvalidTTLException(j);
    }
  }

  /**
   * Computes C(n, k) by multiplying n down to the larger of k and n-k, and divides by 1, 2, …
   * along the way so the running product stays smaller. Example: n=5, k=2 gives 5/1=5, then
   * 20/2=10, so 10. Each division is exact because a product of j consecutive integers is
   * divisible by j!.
   */
  public static int binomialCoefficient(int n, int k) {
    // Swapping makes smaller the count of divisors needed and k the point where multiplying stops,
    // which keeps the loop short.
    int smaller = n - k;
    if (smaller > k) {
      int larger = smaller;
      smaller = k;
      k = larger;
    }
    int result = 1;
    int divisor = 1;
    for (; n > k; n--) {
      result *= n;
      if (divisor <= smaller) {
        result /= divisor;
        divisor++;
      }
    }
    // Any divisors not yet applied, because the multiply loop was shorter than smaller, are
    // divided out here.
    for (; divisor <= smaller; divisor++) {
      result /= divisor;
    }
    return result;
  }

  public static ArrayList mergeAddressRanges(List list, boolean ipv6) throws UnknownHostException {
    list.getClass();
    int bits = ipv6 ? 128 : 32;
    BigInteger maxAddr = BigInteger.ONE.shiftLeft(bits);
    ArrayList matching = new ArrayList<>();
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      Object next = iterator.next();
      // An entry counts as IPv6 when its address text contains ':'. Entries of the other family
      // are dropped.
      if (StringChecks.containsChar(((CidrAddress) next).address, ':') == ipv6) {
        matching.add(next);
      }
    }
    ArrayList intervals = new ArrayList<>(CollectionOps.sizeOrDefault(matching, 10));
    int size = matching.size();
    int index = 0;
    while (index < size) {
      Object next = matching.get(index);
      index++;
      CidrAddress cidr = (CidrAddress) next;
      String addr = cidr.address;
      int prefLen = cidr.prefixLength;
      // Signum 1 reads the address bytes as an unsigned number, so addresses with the top bit set
      // do not turn negative.
      BigInteger address = new BigInteger(1, InetAddress.getByName(addr).getAddress());
      BigInteger one = BigInteger.ONE;
      int hostBits = bits - prefLen;
      BigInteger rangeStart = address.andNot(one.shiftLeft(hostBits).subtract(one));
      BigInteger rangeEnd = rangeStart.add(one.shiftLeft(hostBits));
      intervals.add(new Interval(rangeStart, rangeEnd));
    }
    // The sweep needs intervals in ascending start order. Overlapping or nested intervals are fine
    // because covered only ever grows.
    List sorted = CollectionsKt.sortedWith(intervals, new AddressComparator((byte) 18));
    ArrayList result = new ArrayList<>();
    BigInteger covered = BigInteger.ZERO;
    for (Interval interval : (List<Interval>) sorted) {
      BigInteger startRangeInc = (BigInteger) interval.start;
      BigInteger endRangeExc = (BigInteger) interval.end;
      // A gap exists only when the next interval starts strictly after everything covered so far.
      if (startRangeInc.compareTo(covered) > 0) {
        CollectionOps.addAllTo(result, rangeToCidrBlocks(covered, startRangeInc, bits));
      }
      if (endRangeExc.compareTo(covered) > 0) {
        covered = endRangeExc;
      }
    }
    // Space after the last interval up to 2^bits is added as the final gap. With no input at all,
    // that gap is the whole address space.
    if (covered.compareTo(maxAddr) < 0) {
      CollectionOps.addAllTo(result, rangeToCidrBlocks(covered, maxAddr, bits));
    }
    return result;
  }

  /**
   * Builds a StaticLayout over text [0, end) after range checks that reject negative values and an
   * end past the text length. Line spacing is fixed at no extra space with a 1.0 multiplier, and
   * indents are cleared. Features that depend on the Android version are applied only on API 28,
   * 33 and 35 or later.
   */
  public static StaticLayout buildStaticLayout(CharSequence charSequence, TextPaint textPaint, int width, int end,
      TextDirectionHeuristic textDirectionHeuristic, Layout.Alignment alignment, int maxLines,
      TextUtils.TruncateAt truncateAt, int ellipsizedWidth, int justificationMode, boolean includePad,
      int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency) {
    if (end < 0) {
      Failures.fail("invalid start value");
    }
    int length = charSequence.length();
    if (end < 0 || end > length) {
      Failures.fail("invalid end value");
    }
    if (maxLines < 0) {
      Failures.fail("invalid maxLines value");
    }
    if (width < 0) {
      Failures.fail("invalid width value");
    }
    if (ellipsizedWidth < 0) {
      Failures.fail("invalid ellipsizedWidth value");
    }
    StaticLayout.Builder obtain = StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
    obtain.setTextDirection(textDirectionHeuristic);
    obtain.setAlignment(alignment);
    obtain.setMaxLines(maxLines);
    obtain.setEllipsize(truncateAt);
    obtain.setEllipsizedWidth(ellipsizedWidth);
    obtain.setLineSpacing(0.0f, 1.0f);
    obtain.setIncludePad(includePad);
    obtain.setBreakStrategy(breakStrategy);
    obtain.setHyphenationFrequency(hyphenationFrequency);
    obtain.setIndents(null, null);
    obtain.setJustificationMode(justificationMode);
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= 28) {
      Api28.applyApi28(obtain);
    }
    if (sdkInt >= 33) {
      Api33.applyIndents(obtain, lineBreakStyle, lineBreakWordStyle);
    }
    if (sdkInt >= 35) {
      Api35.applyApi35(obtain);
    }
    return obtain.build();
  }

  /**
   * Makes a continuation that will run block with delegate as its receiver and report to
   * originalCompletion. A compiled suspend lambda creates its own. Any other block gets a wrapper,
   * which records the context only when it is not the empty one.
   */
  public static Continuation wrapCoroutine(Continuation delegate, Continuation originalCompletion, Function2 block) {
    block.getClass();
    if (block instanceof BaseContinuationImpl) {
      return ((BaseContinuationImpl) block).create(delegate, originalCompletion);
    }
    CoroutineContext context = originalCompletion.getContext();
    if (context == EmptyCoroutineContext.INSTANCE) {
      return new ReversedContinuation(originalCompletion, delegate, block);
    }
    return new ContextReversedContinuation(originalCompletion, context, block, delegate);
  }

  /**
   * Formats a value as its toString, a colon and its Kotlin class, for example "5:class
   * kotlin.Int". A null param throws at getClass().
   */
  public static final String toStringWithType(Object param) {
    KClass type = Reflection.getOrCreateKotlinClass(param.getClass());
    return param + ":" + type;
  }

  /**
   * Reads the delivery-metrics export switch. A value stored in the messaging shared preferences
   * wins over the manifest meta-data flag, and the result is false when neither is set or the app
   * is not initialized.
   */
  public static boolean isBigQueryExportEnabled() {
    try {
      FirebaseApp.getInstance();
    } catch (IllegalStateException e) {
      Log.i(
          "FirebaseMessaging",
          "FirebaseApp has not being initialized. Device might be in direct"
              + " boot mode. Skip exporting delivery metrics to Big Query");
      return false;
    }
    FirebaseApp app = FirebaseApp.getInstance();
    app.assertNotDeleted();
    Context context = app.applicationContext;
    SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.messaging",
        0);
    if (preferences.contains("export_to_big_query")) {
      return preferences.getBoolean("export_to_big_query", false);
    }
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        // 128 is PackageManager.GET_META_DATA. Without it, applicationInfo.metaData would not be
        // filled and the manifest flag could not be read.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
        if (applicationInfo != null) {
          Bundle metaData = applicationInfo.metaData;
          if (metaData != null && metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")) {
            return applicationInfo.metaData.getBoolean(
                "delivery_metrics_exported_to_big_query_enabled", false);
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e2) {
    }
    return false;
  }

  /**
   * Delegates to the DNS library's base64 formatter with a line length of 64 and an empty prefix,
   * passing the flag through as its last argument.
   */
  public static String encodeBase64Url(byte[] input, boolean noPadding) {
    return base64.formatString(input, 64, "", noPadding);
  }

  /**
   * Builds the error text for a value type that the saveable registry cannot store, naming that
   * type first.
   */
  public static final String cannotSaveMessage(Object valueClassName) {
    return valueClassName + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
  }

  /**
   * Sums, for each position but the last and each value rem smaller than the actual one, the
   * number of ways to split the remaining total into positive parts over the remaining positions.
   * Splits where some part exceeds limit are subtracted. Splitting m into p positive parts has
   * C(m-1, p-1) ways.
   */
  public static int countBoundedPartitions(int[] values, int limit, boolean strict) {
    // level starts as the total of all values and drops by each position's value as the scan moves
    // right.
    int level = 0;
    for (int value : values) {
      level += value;
    }
    int length = values.length;
    int index = 0;
    int out = 0;
    int mask = 0;
    while (true) {
      // The last position is never counted, since the values before it fix it completely.
      int last = length - 1;
      if (index >= last) {
        return out;
      }
      int bit = 1 << index;
      mask |= bit;
      int rem = 1;
      // rem runs from 1 up to one below the actual value, counting the arrangements with a smaller
      // part here.
      while (rem < values[index]) {
        int maxLevel = level - rem;
        int outSize = length - index;
        int outRem = outSize - 2;
        // maxLevel is what the remaining length-index-1 positions would have to share, so the
        // count of compositions is C(maxLevel-1, outSize-2).
        int total = binomialCoefficient(maxLevel - 1, outRem);
        if (strict && mask == 0) {
          int j = outSize - 1;
          if (maxLevel - j >= j) {
            total -= binomialCoefficient(maxLevel - outSize, outRem);
          }
        }
        // Splits where one remaining part exceeds limit are removed: for each oversized value the
        // rest splits into outSize-3 parts, multiplied by the positions that part could occupy.
        // With a single remaining part, only that one case is removed.
        if (outSize - 1 > 1) {
          int count = 0;
          for (int minInRemaining = maxLevel - outRem; minInRemaining > limit; minInRemaining--) {
            count += binomialCoefficient(maxLevel - minInRemaining - 1, outSize - 3);
          }
          total -= (last - index) * count;
        } else if (maxLevel > limit) {
          total--;
        }
        out += total;
        rem++;
        mask &= ~bit;
      }
      // After the inner loop rem equals the actual value, so subtracting it leaves the total for
      // the positions to the right.
      level -= rem;
      index++;
    }
  }

  /**
   * Asks SQLite how many rows the last statement on this connection changed, and narrows the long
   * to int. The statement is always closed: on failure the error is passed to closeFinally so a
   * close error is attached to it rather than hiding it.
   */
  public static final int countChangedRows(Database sqLiteDb) {
    sqLiteDb.getClass();

    SqlStatement statement = sqLiteDb.prepare("SELECT changes()");
    long changes;
    try {
      statement.step();
      changes = statement.getLong(0);
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        AutoCloseableKt.closeFinally(statement, e);
      }
    }
    AutoCloseableKt.closeFinally(statement, null);
    return (int) changes;
  }

  /**
   * Screen-state sources provide their own event dispatcher. Any other source, including null,
   * gets the default.
   */
  public static final Dispatcher getDispatcher(DispatchSource source) {
    if (source instanceof ScreenStateSource) {
      return ((ScreenStateSource) source).getEvents();
    }
    return DispatcherHolder.DEFAULT;
  }

  /**
   * Returns the dispatcher-intercepted form of a compiled continuation when it has one, otherwise
   * the continuation itself. A null argument throws at getClass().
   */
  public static Continuation interceptedOrSelf(Continuation continuation) {
    continuation.getClass();

    ContinuationImpl continuation2 = (ContinuationImpl) ((continuation instanceof ContinuationImpl) ? continuation : null);
    if (continuation2 != null) {
      Continuation intercepted = continuation2.intercepted();
      if (intercepted != null) {
        return intercepted;
      }
    }
    return continuation;
  }

  /**
   * True only when the handle's pointer position lies inside the text layout's bounds, edges
   * included. A missing layout or missing coordinates gives false.
   */
  public static final boolean isPointInBounds(final TextSelectionState state, final boolean checkTouchBounds) {
    TextLayoutState layoutInfo = state.layoutInfo;
    if (layoutInfo != null) {
      NodeCoordinates coordinates = layoutInfo.bounds();
      if (coordinates != null) {
        BoundsRect rect = Shapes.boundsOf(coordinates);
        long pointerOffset = state.pointerOffset(checkTouchBounds);
        float left = rect.left;
        float right = rect.right;
        // The packed offset holds the float bits of x in the high 32 bits and y in the low 32.
        float x = Float.intBitsToFloat((int) (pointerOffset >> 32));
        if (left <= x && x <= right) {
          float top = rect.top;
          float bottom = rect.bottom;
          float y = Float.intBitsToFloat((int) (pointerOffset & 0xffffffffL));
          if (top <= y && y <= bottom) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Hands block to executor inside an ExecutionTask and returns an operation made of a holder that
   * starts IN_PROGRESS plus a result state. If execute itself throws, for example by refusing the
   * task, the state is failed with that exception and the operation is still returned.
   */
  public static final OperationImpl executeWithResult(final PolicyHelper policy,
      final String tag, final Executor executor,
      Function0 block) {
    Unit done = Unit.INSTANCE;
    ValueHolder sureTypedHolder = new ValueHolder(OperationImpl.IN_PROGRESS);

    ResultBuilder builder = new ResultBuilder();
    builder.callbacks = new CallbackList();
    ResultState state = new ResultState(builder);
    builder.state = state;
    builder.type = ResultType.class;
    try {
      executor.execute(new ExecutionTask(policy, tag, block, sureTypedHolder, builder, (byte) 1));
      builder.type = done;
    } catch (Exception e) {
      state.fail(e);
    }

    return new OperationImpl(sureTypedHolder, state);
  }

  /**
   * Picks the lazy holder type from mode.ordinal(). An ordinal other than 0, 1 or 2 ends in
   * Failures.fail.
   */
  public static LazyValue createForMode(LazyThreadSafetyMode mode, Function0 initializer) {
    PolicyHelper policy = PolicyHelper.UNINITIALIZED;

    // Chosen by ordinal: 0 (SYNCHRONIZED) gives SafeLazy, 1 (PUBLICATION) JsonSerializer and 2 (NONE) ProtoSerializer. Reordering the mode
    // constants changes which serializer is built.
    int serializerIndexEnum = mode.ordinal();
    if (serializerIndexEnum != 0) {
      if (serializerIndexEnum != 1) {
        if (serializerIndexEnum == 2) {
          // The two unsynchronized variants are filled field by field, with
          // PolicyHelper.UNINITIALIZED as their starting policy. SafeLazy takes only the
          // initializer.
          ProtoSerializer protoSerializer = new ProtoSerializer();
          protoSerializer.initializer = initializer;
          protoSerializer.policy = policy;
          return protoSerializer;
        }
        Failures.fail();
        return null;
      }
      JsonSerializer jsonSerializer = new JsonSerializer();
      jsonSerializer.initializer = initializer;
      jsonSerializer.policy = policy;
      return jsonSerializer;
    }
    return new SafeLazy(initializer);
  }

  /**
   * Reports a received message: it first logs the analytics receive event if requested, then, when
   * export is enabled and a transport factory exists, builds a delivery record from the extras and
   * sends it. Direct-boot intents skip export.
   */
  public static void exportDeliveryMetrics(Intent intent) {
    if (isAnalyticsIntent(intent)) {
      logScionEvent("_nr", intent.getExtras());
    }
    int priority = 0;
    // A null or direct-boot intent gives false without reading settings, which also avoids
    // FirebaseApp lookups while in direct boot.
    boolean isBigQueryExportEnabled = intent != null
        && !"com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction())
        ? isBigQueryExportEnabled()
        : false;
    if (isBigQueryExportEnabled) {
      TransportFactory transportFactory = (TransportFactory) FirebaseMessaging.transportFactory.get();
      if (transportFactory == null) {
        Log.e("FirebaseMessaging", "TransportFactory is null. Skip exporting message delivery metrics"
            + " to Big Query");
      } else {
        BigQueryPayload bigQueryPayload;
        if (intent != null) {
          Bundle extras = intent.getExtras();
          if (extras == null) {
            extras = Bundle.EMPTY;
          }
          // The TTL may arrive as an Integer or a String. An unparsable string logs a warning and
          // counts as 0, and any other type also gives 0.
          Object ttlValue = extras.get("google.ttl");
          int ttl = 0;
          int parseInt = 0;
          if (ttlValue instanceof Integer) {
            ttl = ((Integer) ttlValue).intValue();
          } else if (ttlValue instanceof String) {
            try {
              parseInt = Integer.parseInt((String) ttlValue);
            } catch (NumberFormatException e) {
              Log.w("FirebaseMessaging", "Invalid TTL: ".concat(String.valueOf(ttlValue)));
            }
            ttl = parseInt;
          }
          String recipient = extras.getString("google.to");
          // With no "google.to" extra, the recipient falls back to this installation's token,
          // fetched with a blocking wait. A failed or interrupted wait is rethrown as a
          // RuntimeException outside the send's try block.
          if (TextUtils.isEmpty(recipient)) {
            try {
              // lets the checked catch below compile
              if (false) {
                throw (ExecutionException) null;
              }
              if (false) {
                throw (InterruptedException) null;
              }
              FirebaseApp instance = FirebaseApp.getInstance();
              Object lock = TokenProvider.lock;
              instance.assertNotDeleted();
              recipient = (String) TaskResults.await(
                  ((TokenProvider) instance.components.get(InstanceIdProvider.class)).getToken());
            } catch (ExecutionException | InterruptedException e) {
              throw new RuntimeException(e);
            }
          }
          FirebaseApp instance2 = FirebaseApp.getInstance();
          instance2.assertNotDeleted();
          String packageName = instance2.applicationContext.getPackageName();
          // The message type depends only on whether the extras carry a notification.
          MessageType messageType = MessageBundles.hasNotification(extras) ? MessageType.DISPLAY_NOTIFICATION : MessageType.DATA_MESSAGE;
          // Priority falls back from the delivered value, to "normal" when the reduced flag is
          // "1", to the requested priority. "high" maps to 10, "normal" to 5, and anything else,
          // including null, to 0.
          String deliveredPriority = extras.getString("google.delivered_priority");
          if (deliveredPriority == null) {
            if ("1".equals(extras.getString("google.priority_reduced"))) {
              deliveredPriority = "normal";
            } else {
              deliveredPriority = extras.getString("google.priority");
            }
          }
          int priorityLevel = 2;
          if ("high".equals(deliveredPriority)) {
            priorityLevel = 1;
          } else if (!"normal".equals(deliveredPriority)) {
            priorityLevel = 0;
          }
          if (priorityLevel == 2) {
            priority = 5;
          } else if (priorityLevel == 1) {
            priority = 10;
          }
          // Absent strings become "" so the record never holds null. The topic is kept only in
          // "/topics/..." form.
          String messageId = extras.getString("google.message_id");
          if (messageId == null) {
            messageId = extras.getString("message_id");
          }
          if (messageId == null) {
            messageId = "";
          }
          String topic = extras.getString("from");
          if (topic != null && !topic.startsWith("/topics/")) {
            topic = null;
          }
          if (topic == null) {
            topic = "";
          }
          String collapseKey = extras.getString("collapse_key");
          if (collapseKey == null) {
            collapseKey = "";
          }
          String messageLabel = extras.getString("google.c.a.m_l");
          if (messageLabel == null) {
            messageLabel = "";
          }
          String composerLabel = extras.getString("google.c.a.c_l");
          if (composerLabel == null) {
            composerLabel = "";
          }
          long projectNumber;
          // The project number comes from the first source that parses, in this order: the
          // sender-id extra, the configured GCM sender id, then the application id.
          senderId: {
            if (extras.containsKey("google.c.sender.id")) {
              try {
                projectNumber = Long.parseLong(extras.getString("google.c.sender.id"));
                break senderId;
              } catch (NumberFormatException e2) {
                Log.w("FirebaseMessaging", "error parsing project number", e2);
              }
            }
            FirebaseApp instance3 = FirebaseApp.getInstance();
            FirebaseOptions firebaseOpt = instance3.options;
            instance3.assertNotDeleted();
            String gcmSenderId = firebaseOpt.gcmSenderId;
            if (gcmSenderId != null) {
              try {
                projectNumber = Long.parseLong(gcmSenderId);
                break senderId;
              } catch (NumberFormatException e3) {
                Log.w("FirebaseMessaging", "error parsing sender ID", e3);
              }
            }
            instance3.assertNotDeleted();
            String applicationId = firebaseOpt.applicationId;
            // An app id such as "1:1234:android:x" yields its second colon field, 1234. Ids
            // without the "1:" prefix are parsed whole, and failures or empty fields give 0.
            if (!applicationId.startsWith("1:")) {
              try {
                projectNumber = Long.parseLong(applicationId);
              } catch (NumberFormatException e4) {
                Log.w("FirebaseMessaging", "error parsing app ID", e4);
                projectNumber = 0L;
              }
            } else {
              String[] split = applicationId.split(":");
              if (split.length >= 2) {
                String appNumber = split[1];
                if (!appNumber.isEmpty()) {
                  try {
                    projectNumber = Long.parseLong(appNumber);
                  } catch (NumberFormatException e5) {
                    Log.w("FirebaseMessaging", "error parsing app ID", e5);
                    projectNumber = 0L;
                  }
                } else {
                  projectNumber = 0L;
                }
              } else {
                projectNumber = 0L;
              }
            }
          }
          // Zero or negative numbers are recorded as 0.
          long senderNumber = projectNumber > 0L ? projectNumber : 0L;
          bigQueryPayload = new BigQueryPayload(senderNumber, messageId, recipient, messageType, packageName, collapseKey, priority, ttl, topic, messageLabel, composerLabel);
        } else {
          bigQueryPayload = null;
        }
        if (bigQueryPayload != null) {
          try {
            // The product id comes from the intent extra, with a fixed default when it is absent.
            Integer num = intent.getIntExtra("google.product_id", 111881503);
            ProductIdWrapper productIdWrapper = new ProductIdWrapper(num);
            Encoding encoding = new Encoding("proto");
            Function1 bigToQueueMapperBuilder = new TransportTransformer((byte) 26);
            TransportImpl baseTransportFactory = (TransportImpl) transportFactory;
            Set supportedEncodings = baseTransportFactory.supportedEncodings;
            // The transport must accept proto encoding; otherwise the IllegalArgumentException is
            // caught below like any other send failure.
            if (!supportedEncodings.contains(encoding)) {
              throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings));
            }
            EventSender sender = new EventSender(baseTransportFactory.endpoint, encoding, bigToQueueMapperBuilder, baseTransportFactory.transformer);
            PayloadWrapper payloadWrapperBigQueryPayload = new PayloadWrapper(bigQueryPayload);
            sender.send(new TransportEvent(payloadWrapperBigQueryPayload, productIdWrapper));
          } catch (RuntimeException e6) {
            Log.w("FirebaseMessaging", "Failed to send big query analytics payload.", e6);
          }
        }
      }
    }
  }

  /**
   * Throws any Throwable, checked ones included, without declaring it, because the cast to T is
   * erased. Declaring RuntimeException as the return type lets callers write throw sneakyThrow(t).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
