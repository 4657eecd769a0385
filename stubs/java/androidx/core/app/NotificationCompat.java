// Stand-in for androidx.core's NotificationCompat: a builder over the platform's Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public final class NotificationCompat {
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        /**
         * false changes nothing and true only clears the sound, whereas NotificationCompat also
         * drops vibration.
         */
        public Builder setSilent(boolean silent) {
            if (silent) {
                builder.setSound(null);
            }
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
