/*
 * Receives Firebase data messages, stores those of the message type as PushMessage rows in Realm
 * and posts a system notification that opens MessagesListActivity. Payload keys come from string
 * resources, and each missing field falls back to an empty value. Each message sets Realm's
 * default configuration, takes the next id as max id plus one, inserts the row and then posts the
 * unread count to CounterViewModel's badge. A refreshed registration token is saved to the default
 * shared preferences.
 */
package ir.prinenor.shopmorrche.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.preference.PreferenceManager
import app.data.actions.InsertNotificationTransaction
import app.data.model.PushMessage
import app.ui.CounterViewModel
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.realm.Realm
import io.realm.RealmConfiguration
import ir.prinenor.shopmorrche.R
import ir.prinenor.shopmorrche.ui.MessagesListActivity

class MyFirebaseMessagingService : FirebaseMessagingService()
{
    /**
     * Set from the payload just before the notification is built, and read back as its title and
     * text.
     */
    internal var title: String? = null
    internal var message: String? = null
    /**
     * The service itself serves as the Context for Realm, resources and the notification manager.
     */
    private val context = this
    /**
     * This is the visible channel name, and it also gates the vibration pattern.
     */
    private val channelName : String = "New message"
    public fun subscribeToNewsTopic()
    {
        var myFirebaseMessagingService : MyFirebaseMessagingService = MyFirebaseMessagingService()

        // Subscribes this app install to the "news" topic.
        FirebaseMessaging.getInstance().subscribeToTopic("news")


    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Notification-only messages and payloads without a type key or whose type differs from
        // the message type are ignored.
        if (remoteMessage!!.data.isEmpty())
            return
        val data = remoteMessage.data
        if(!data.containsKey(this.getString(R.string.shared_data_type)))
            return

        if (data[this.getString(R.string.shared_data_type)] == this.getString(R.string.shared_message)) {

            val title = if (data.containsKey(this.getString(R.string.shared_title))) data[this.getString(R.string.shared_title)]!! else ""
            val message = if (data.containsKey(this.getString(R.string.shared_message))) data[this.getString(R.string.shared_message)]!! else ""
            val author = if (data.containsKey(this.getString(R.string.shared_author))) data[this.getString(R.string.shared_author)]!! else ""
            val image = if (data.containsKey(this.getString(R.string.shared_image))) data[this.getString(R.string.shared_image)]!! else ""
            // The value is parsed as a Long and multiplied by 1000, e.g. "12" becomes 12000.
            // Non-numeric text makes toLong throw NumberFormatException.
            val date = if (data.containsKey(this.getString(R.string.shared_date))) data[this.getString(R.string.shared_date)]!!.toLong()*1000 else 0L
            val linkType = if (data.containsKey(this.getString(R.string.shared_link_type))) data[this.getString(R.string.shared_link_type)]!! else ""
            val linkTitle = if (data.containsKey(this.getString(R.string.shared_link_title))) data[this.getString(R.string.shared_link_title)]!! else ""
            val linkTo = if (data.containsKey(this.getString(R.string.shared_link))) data[this.getString(R.string.shared_link)]!! else ""

            // The read flag is left to its default (bit 0x200), so the message starts unread.
            val pushMessage = PushMessage(
                0,
                title,
                message,
                image,
                date,
                linkType,
                linkTitle,
                linkTo,
                author,
                false,
                0x200
            )

            // Realm is configured on every message. deleteRealmIfMigrationNeeded drops stored
            // messages when the schema changes instead of migrating them.
            Realm.init(context)

            // Use configuration factory to simplify configuration
            val builder = RealmConfiguration.Builder()
            builder.deleteRealmIfMigrationNeeded()
            Realm.setDefaultConfiguration(builder.build())

            // To finalize configuration call .build() and to set it use setDefaultConfiguration()
            val realm = Realm.getDefaultInstance()
            // max returns null on an empty table, so the first message gets id 1. A maximum of 41
            // gives id 42.
            var nextId = realm.where (PushMessage::class.java).max("id")
            if(nextId == null){
                nextId = 0
            }
            pushMessage.id = nextId.toString().toInt() + 1

            realm.executeTransaction(InsertNotificationTransaction(pushMessage!!))

            // Offsetting the id gives each stored message its own notification, e.g. id 42 posts
            // as 1000042, so a new one does not replace earlier ones.
            val notificationId = pushMessage.id + 1000000

            // update badge (posted: Firebase calls onMessageReceived on a worker thread)
            CounterViewModel.getBadgeCount().postValue(realm.where(PushMessage::class.java).equalTo("isRead",false).count().toInt())
            realm.close()

            val notificationIntent = Intent(this.context, MessagesListActivity::class.java)

            this.title = title
            this.message = message
            val channelName = channelName
            val channelId = this.getString(R.string.shared_new_message)
            val channelDescription = this.getString(R.string.new_message_chanel_description)
            val notificationManager = this.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26. Creating one again with the same id does not add a
            // second channel.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel = NotificationChannel(channelId, channelName, importance)
                notificationChannel.description = channelDescription
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val mBuilder = NotificationBuilder(this.context.applicationContext, channelId)

            mBuilder.setSmallIcon(R.drawable.logo_notification)
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.context.resources, R.mipmap.ic_launcher))
            mBuilder.setContentTitle(this.title)
            mBuilder.setContentText(this.message)
            mBuilder.setSound(uri)
            mBuilder.setAutoCancel(true)

            // The local copy always equals the field, so the vibration pattern is always set.
            if (channelName == this.channelName)
            {
                // The values alternate wait and vibrate times in milliseconds: start at once, buzz
                // 150, pause 150, buzz 150, pause 150, buzz 250.
                val pattern = longArrayOf(0, 150, 150, 150, 150, 250)
                mBuilder.setVibrate(pattern)
            }

            // Context.getColor exists only from API 23, so older devices use the Resources method.
            val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getColor(R.color.colorAccent) else resources.getColor(R.color.colorAccent)
            mBuilder.color = color

            // All notifications share request code 0 with FLAG_UPDATE_CURRENT, so they reuse one
            // PendingIntent that opens the messages list.
            val contentIntent = PendingIntent.getActivity(this.context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            mBuilder.setContentIntent(contentIntent)

            notificationManager.notify(notificationId, mBuilder.build())
        }
    }

    override fun onNewToken(newToken: String) {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        // apply writes asynchronously. The key name comes from a string resource, so other readers
        // must use the same resource.
        editor.putString(context.getString(R.string.shared_firebase_token),newToken)
        editor.apply()
    }
}
