/*
 * Holds the serializable result of one channel check: the channel, its target, the outcome, the
 * start time, the duration, and an optional version and message. The deserializer uses the first
 * constructor, which takes a bitmask of fields that were present in the input. Code that builds a
 * record directly uses the second constructor, which rejects a null channel, target or outcome.
 * equals, hashCode and toString cover all seven fields.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class ChannelHealth {
   public static final ChannelHealthCompanion Companion = new ChannelHealthCompanion();
   /**
    * Holds one slot per property, in field order. Only the channel slot and the outcome slot hold
    * lazily built serializers. The other slots are null.
    */
   public static final kotlin.Lazy[] childSerializers;
   public final ChannelType channel;
   public final String target;
   public final FetchOutcome outcome;
   public final long startedAt;
   public final long durationMs;
   public final Long version;
   public final String message;

   static {
      SerializerFactory channelFactory = new SerializerFactory((byte)8);
      // PUBLICATION mode lets threads that race on first access each compute the serializer, but
      // only one result is published.
      kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.PUBLICATION;
      childSerializers = new kotlin.Lazy[]{kotlin.LazyKt.lazy(mode, channelFactory), null, kotlin.LazyKt.lazy(mode, new SerializerFactory((byte)9)), null, null, null, null};
   }

   public ChannelHealth(int seenFields, ChannelType channel, String target, FetchOutcome outcome, long startedAt, long durationMs, Long version, String message) {
      // The mask 31 covers bits 0 to 4, which are the five required fields. If any of them is
      // missing from the input, the missing-fields error is raised with this class's descriptor.
      if (31 != (seenFields & 31)) {
         Modifiers.throwMissingFields(seenFields, 31, ChannelHealthSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.channel = channel;
         this.target = target;
         this.outcome = outcome;
         this.startedAt = startedAt;
         this.durationMs = durationMs;
         // Bit 32 marks version and bit 64 marks message. If a bit is clear, its field becomes
         // null even when an argument was passed. For example, seenFields 95 (31 + 64) keeps the
         // message and drops the version.
         if ((seenFields & 32) == 0) {
            this.version = null;
         } else {
            this.version = version;
         }

         if ((seenFields & 64) == 0) {
            this.message = null;
         } else {
            this.message = message;
         }
      }
   }

   public ChannelHealth(ChannelType channel, String target, FetchOutcome outcome, long startedAt, long durationMs, Long version, String message) {
      // Each getClass() call throws NullPointerException for a null argument, which enforces the
      // three required fields. version and message may be null.
      channel.getClass();
      target.getClass();
      outcome.getClass();
      this.channel = channel;
      this.target = target;
      this.outcome = outcome;
      this.startedAt = startedAt;
      this.durationMs = durationMs;
      this.version = version;
      this.message = message;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChannelHealth)) {
         return false;
      } else {
         ChannelHealth health = (ChannelHealth)other;
         // channel and outcome are compared by reference. The other fields use null-tolerant
         // equality or primitive comparison.
         if (this.channel != health.channel) {
            return false;
         } else if (!Equality.areEqual(this.target, health.target)) {
            return false;
         } else if (this.outcome != health.outcome) {
            return false;
         } else if (this.startedAt != health.startedAt) {
            return false;
         } else if (this.durationMs != health.durationMs) {
            return false;
         } else if (!Equality.areEqual(this.version, health.version)) {
            return false;
         } else {
            return Equality.areEqual(this.message, health.message);
         }
      }
   }

   @Override
   public int hashCode() {
      // Each field is folded into the running hash with multiplier 31, and a null version or
      // message adds 0, which keeps hashCode consistent with equals.
      int targetHash = StringHash.mix(this.channel.hashCode() * 31, 31, this.target);
      int timingHash = FormatUtil.mixLongHash(FormatUtil.mixLongHash((this.outcome.hashCode() + targetHash) * 31, 31, this.startedAt), 31, this.durationMs);
      Long version = this.version;
      int versionHash = (timingHash + (version == null ? 0 : version.hashCode())) * 31;
      String message = this.message;
      return versionHash + (message != null ? message.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "ChannelHealth(channel=" + this.channel + ", target=" + this.target + ", outcome=" + this.outcome
            + ", startedAt=" + this.startedAt + ", durationMs=" + this.durationMs + ", version=" + this.version
            + ", message=" + this.message + ")";
   }
}
