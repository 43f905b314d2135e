/*
 * Turns Firebase Cloud Messaging data messages into a single system notification, and subscribes
 * the install to the "all" topic whenever a new token arrives. onMessageReceived copies the data
 * fields into the static fields and then takes one of two paths. When appurl is present, it loads
 * the icon image and then the big picture through Picasso on the main thread, and sendNotification
 * runs only after both loads succeed. Without appurl it posts at once, using the bundled logo for
 * both images. sendNotification sets up the channel, picks the tap intent and always posts under
 * id 1.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tallalia.spacecleaner.cachecleaner.cacheq.Main2Activity;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Message fields live in statics shared by all instances, so a later message overwrites title,
 * msg, image and appurl. The image loads therefore take their own copies of a message's fields.
 */
public class FirebaseMessagingServiceClass extends FirebaseMessagingService {
    public static String title;
    public static Bitmap bmp, bitmap1;
    /**
     * Overwritten by every sendNotification call, so it only ever holds the last notification's
     * tap intent.
     */
    public PendingIntent pendingIntent;
    public static String msg;
    public static String image;
    public static String appurl;
    public static String iconimage;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        getSharedPreferences("cache_prefs", MODE_PRIVATE);

        // Only a non-empty data map leads to a notification; a message that carries only a
        // notification payload posts nothing here.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            title = data.get("title");
            msg = data.get("msg");
            image = data.get("image");
            iconimage = data.get("iconimage");
            appurl = data.get("appurl");

            // A non-null appurl, even an empty one, takes the image path. An empty URL is later
            // treated as absent by sendNotification, so a tap still opens Main2Activity.
            if (appurl != null) {
                final String mTitle = title, mMsg = msg, mImage = image, mIcon = iconimage, mUrl = appurl;
                // onMessageReceived does not run on the main thread, while Picasso's into(Target)
                // must be called there, so the load is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {

                    // Picasso holds a Target only weakly, so each message's targets are kept in
                    // pendingTargets to stay reachable until the load ends.
                    Picasso.get().load(mIcon).into(loadTarget(mTitle, mMsg, mImage, mUrl));

                });


            } else {

                // The cast requires ic_logom to resolve to a bitmap drawable. The same bitmap
                // serves as both the big picture and the large icon, and the empty URL routes a
                // tap to Main2Activity.
                bmp = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_logom)).getBitmap();
                sendNotification(title, msg, bmp, bmp, "");
            }

            // These values are re-read from the same data map, so the statics end up as they were
            // set above; iconimage is not re-read.
            title = remoteMessage.getData().get("title");
            msg = remoteMessage.getData().get("msg");
            image = remoteMessage.getData().get("image");
            appurl = remoteMessage.getData().get("appurl");
        }


        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The fields still come from the data map rather than from the notification payload,
            // so when the data map is empty they all become null.
            title = remoteMessage.getData().get("title");
            msg = remoteMessage.getData().get("msg");
            image = remoteMessage.getData().get("image");
            appurl = remoteMessage.getData().get("appurl");

        }
    }

    @Override
    public void onNewToken(String token) {
        // The token value itself is not stored or sent; each new token re-subscribes the install
        // to the "all" topic.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
    }


    public final void sendNotification(String messageTitle, String messageBody, Bitmap mPicture, Bitmap mBigLargeIcon, String URL) {
        // On API 26+ a notification needs an existing channel whose id matches the builder's
        // "CACHE_CHANNEL". Re-creating a channel that already exists leaves its importance
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String id = "CACHE_CHANNEL";

            CharSequence name = "CACHE_CHANNEL";
            String description = "CACHE_CHANNEL";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            // Configure the notification channel.
            mChannel.setLightColor(Color.BLUE);
            mChannel.setDescription(description);
            mChannel.setShowBadge(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (manager != null) {
                manager.createNotificationChannel(mChannel);
            }
        }

        Intent intent;
        // A non-empty URL opens in whichever app handles ACTION_VIEW for it. Otherwise
        // Main2Activity receives the title and body as extras.
        if (URL != null && !URL.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(URL));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        } else {
            intent = new Intent(this, Main2Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", messageTitle);
            intent.putExtra("msg", messageBody);
        }
        // Request code 0 combined with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by the latest call's. FLAG_ONE_SHOT lets it
        // fire only once.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CACHE_CHANNEL")
                .setLights(Color.BLUE, 0, 0)
                .setChannelId("CACHE_CHANNEL")
                .setColor(getResources().getColor(R.color.colorAccent))
                .setSmallIcon(R.drawable.ic_delete)
                .setLargeIcon(mBigLargeIcon)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(mPicture).bigLargeIcon(mBigLargeIcon))
                .setContentTitle(messageTitle)
                .setBadgeIconType(Notification.BADGE_ICON_LARGE)
                .setContentInfo(messageBody)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed id 1 makes each new notification replace the one already shown instead of
            // stacking beside it.
            notificationManager.notify(1, notification);
        }
    }

    /**
     * Strong references to in-flight Picasso targets. Picasso delivers its callbacks on the main
     * thread, and loads start there, so this set is touched from one thread.
     */
    private final Set<Target> pendingTargets = new HashSet<>();

    /**
     * Builds a two-stage chain and returns the icon target already registered. For iconimage A and
     * image B, A loads first, its callback starts B, and B's callback calls sendNotification(t, m,
     * B, A, url). A failure at either stage removes that target and posts nothing.
     */
    private Target loadTarget(final String t, final String m, final String img, final String url) {
        Target icon = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap icn, Picasso.LoadedFrom from) {
                // The target removes itself before starting the next load, so the set holds only
                // loads that are still pending.
                pendingTargets.remove(this);
                Target big = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom f) {
                        pendingTargets.remove(this);
                        sendNotification(t, m, b, icn, url);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        pendingTargets.remove(this);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                // The target is registered before into(), so it stays strongly reachable while
                // Picasso holds it.
                pendingTargets.add(big);
                Picasso.get().load(img).into(big);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                pendingTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The same registration covers the first stage. The caller passes the returned target
        // straight to into().
        pendingTargets.add(icon);
        return icon;
    }
}
