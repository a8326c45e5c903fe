/*
 * Runs as a WorkManager job. It fetches the public pulse, compares item ids with those stored by
 * the last successful run, posts the new items oldest first and then stores the current ids. A
 * failed fetch returns retry before any preference is touched, so the seen set changes only after
 * a pulse was read. When posting is not allowed, the ids are still recorded, so those items are
 * not posted on a later run either.
 */
package com.zenvilor.app.push

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.auth.ApiClient

/**
 * Guest installs get no member pushes; AppStartupJob schedules this worker for them instead. It
 * reads the public pulse and posts one notification for each item it has not shown before, newest
 * last; a tap opens the app. The first run only posts the newest item.
 */
class GuestPulseNotificationWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val api = ApiClient()
        val pulse = try {
            api.getPublicPulse()
        } catch (e: Exception) {
            return Result.retry()
        } finally {
            // finally closes the client on both paths, including the early retry return.
            api.close()
        }
        val prefs = applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // null means no run has stored ids yet. A stored empty set is not null, so after an empty
        // pulse every item of the next one is posted.
        val seen = prefs.getStringSet(SEEN_KEY, null)
        val fresh = pulse.items.filter { seen == null || it.id !in seen }.sortedBy { it.ts }
        // On a first run with five items only the newest by ts is posted, while all five ids are
        // recorded.
        val toPost = if (seen == null) fresh.takeLast(1) else fresh
        if (toPost.isNotEmpty() && canPost()) {
            ensureChannel()
            val manager = NotificationManagerCompat.from(applicationContext)
            for (item in toPost) {
                val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_more)
                    .setContentTitle(item.title)
                    .setContentText(item.body)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(item.body))
                    .setContentIntent(openAppIntent())
                    .setAutoCancel(true)
                    .build()
                // The id's hash is the notification id, so an item posted again replaces its
                // earlier notification.
                manager.notify(item.id.hashCode(), notification)
            }
        }
        // Ids no longer in the pulse are dropped, so the set stays as small as the feed.
        prefs.edit().putStringSet(SEEN_KEY, pulse.items.map { it.id }.toSet()).apply()
        return Result.success()
    }

    /**
     * Before Android 13 posting needs no runtime permission.
     */
    private fun canPost(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED

    private fun ensureChannel() {
        // Creating a channel that already exists does not reset the user's settings for it, so
        // this can run on every pass.
        val manager = applicationContext.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Market pulse", NotificationManager.IMPORTANCE_DEFAULT),
        )
    }

    /** The launcher's intent: the tap opens MainActivity as the home screen would. */
    private fun openAppIntent(): PendingIntent? =
        applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)?.let {
            // FLAG_IMMUTABLE is required on Android 12 and later. Request code 0 with
            // FLAG_UPDATE_CURRENT makes all of these notifications share one pending intent.
            PendingIntent.getActivity(
                applicationContext,
                0,
                it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

    /**
     * Changing PREFS or SEEN_KEY loses the stored set, so the next run acts as a first run.
     */
    private companion object {
        const val PREFS = "glimpse.guest_pulse"
        const val SEEN_KEY = "seen_ids"
        const val CHANNEL_ID = "guest_public_pulse"
    }
}
