/*
 * RecyclerView adapter that shows PushMessage items as cards, each with a normal and a selected
 * layout filled from the same message. selectedPosition decides which row shows its selected
 * layout. Binding fills both layouts, starts any image download and attaches click listeners;
 * ItemClickListener gets a code from 0 to 3 that names which trash or link view was tapped. Each
 * holder also supplies deleteMessage for Realm deletion, openLink for routing and
 * startRemoveAnimation, which slides the card out, fades in the removed layout and sets a deadline
 * three seconds ahead.
 */
package app.invoice.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.actions.DeleteNotificationTransaction
import app.data.model.PushMessage
import app.data.model.Router
import app.navigation.PersianDate
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import io.realm.Realm
import io.realm.RealmConfiguration
import ir.prinenor.shopmorrche.R
import me.grantland.widget.AutofitTextView
import java.util.Date

class MessagesAdapter(@JvmField val messagesList: ArrayList<PushMessage>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 marks that no row is selected, since adapter positions start at 0; onBindViewHolder
     * compares it with each row's position.
     */
    @JvmField var selectedPosition = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder = MessageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_message,
                parent, false
            )
        )
        return viewHolder
    }

    /**
     * The id is just the position, so an item's id changes when items before it are removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder bound at position 3 is only ever reused for
     * position 3.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Stays null until startRemoveAnimation sets it to the current time plus 3000 ms.
         */
        @JvmField var removeTime: Long? = null
        @JvmField val adapter = this@MessagesAdapter
        val normalLayout =
            view.findViewById<ConstraintLayout>(R.id.messageItem_normal_layout)
        @JvmField val imageView =
            view.findViewById<ImageView>(R.id.messageItem_imageView)
        val titleView = view.findViewById<AutofitTextView>(
            R.id.messageItem_title_textView
        )
        val messageView =
            view.findViewById<AutofitTextView>(
                R.id.messageItem_message_textView
            )
        val trashView = view.findViewById<ImageView>(
            R.id.messageItem_trash_imageView
        )
        val dateView = view.findViewById<TextView>(
            R.id.messageItem_date_textView
        )
        val selectedLayout =
            view.findViewById<ConstraintLayout>(
                R.id.messageItem_selected_layout
            )
        @JvmField val selectedImageView =
            view.findViewById<ImageView>(
                R.id.messageSelectedItem_imageView
            )
        val selectedTitleView = view.findViewById<AutofitTextView>(
            R.id.messageSelectedItem_title_textView
        )
        val selectedMessageView =
            view.findViewById<TextView>(
                R.id.messageSelectedItem_message_textView
            )
        val selectedDateView = view.findViewById<TextView>(
            R.id.messageSelectedItem_date_textView
        )
        val selectedTrashView =
            view.findViewById<ImageView>(
                R.id.messageSelectedItem_trash_imageView
            )
        val selectedLinkView =
            view.findViewById<TextView>(R.id.messageSelectedItem_link_textView)
        val linkView = view.findViewById<TextView>(R.id.messageItem_link_textView)
        @JvmField val cardView = view.findViewById<CardView>(R.id.messageItem_cardView)
        @JvmField val removedLayout =
            view.findViewById<ConstraintLayout>(R.id.messageItem_removed_layout)
        val removedTextView =
            view.findViewById<TextView>(R.id.messageItem_removed_textView)
        @JvmField val cancelRemoveView =
            view.findViewById<TextView>(R.id.messageItem_cancelRemove_textView)

        /**
         * openLink casts this context to Activity, so the list must be hosted in an Activity.
         */
        val context: Context = view.context

        /**
         * Each call re-runs Realm.init and replaces the default configuration before opening it.
         * With deleteRealmIfMigrationNeeded, a schema change wipes the stored data instead of
         * migrating it. executeTransaction runs DeleteNotificationTransaction(i) synchronously on
         * the calling thread, and the instance is closed right after.
         */
        fun deleteMessage(i: Int) {
            Realm.init(context)
            val configuration = RealmConfiguration.Builder().run {
                deleteRealmIfMigrationNeeded()
                build()
            }
            Realm.setDefaultConfiguration(configuration)

            val realm: Realm = Realm.getDefaultInstance()

            realm.executeTransaction(DeleteNotificationTransaction(i))
            realm.close()
        }

        fun openLink(linkType: String, linkTo: String) {
            val router = Router()
            // Only some link types carry a numeric id; a URL link carries the address itself
            var id = 0
            // Stays empty for every link type except the URL type.
            var url = ""
            // Branches are compared in order against string resources, and the first match wins.
            // For example, linkType equal to shared_product with linkTo "42" gives destination 3
            // and id 42. Id-bearing types throw NumberFormatException if linkTo is not numeric,
            // and an unknown type maps to 0.
            val destination = when (linkType) {
                context.getString(R.string.shared_brand) -> {
                    id = linkTo.toInt()
                    1
                }
                context.getString(R.string.shared_category) -> {
                    id = linkTo.toInt()
                    2
                }
                context.getString(R.string.shared_product) -> {
                    id = linkTo.toInt()
                    3
                }
                context.getString(R.string.shared_best_selling) -> 6
                context.getString(R.string.shared_new_products) -> 5
                context.getString(R.string.shared_sorted_products) -> 8
                context.getString(R.string.shared_sales) -> 7
                context.getString(R.string.shared_custom_list) -> {
                    id = linkTo.toInt()
                    4
                }
                context.getString(R.string.shared_brands) -> {
                    id = linkTo.toInt()
                    9
                }
                context.getString(R.string.shared_categories) -> {
                    id = linkTo.toInt()
                    10
                }
                context.getString(R.string.shared_menu) -> {
                    id = linkTo.toInt()
                    12
                }
                context.getString(R.string.shared_url) -> {
                    url = linkTo
                    11
                }
                else -> 0
            }
            val intent = router.buildIntent(context, destination, id, url)

            // Nothing happens when the router returns no intent.
            if (intent != null) {
                (context as Activity).startActivity(intent)
                // context is a val, so the cast above smart-casts it to Activity here.
                context.overridePendingTransition(
                    R.anim.activity_enter_from_right,
                    R.anim.activity_no_animation
                )
            }
        }

        /**
         * Called at time t, the card slides out from t to t+500 ms, the removed layout fades in
         * from t+200 to t+700, and removeTime is t+3000. MessageRemovalAnimationListener receives
         * this holder and index i.
         */
        fun startRemoveAnimation(i: Int) {
            removeTime = Date().time + 3000
            YoYo.with(Techniques.SlideOutRight)
                .duration(500)
                .playOn(cardView)
            // The layout is hidden first; ShowMessageRemovedLayoutRunnable is posted to run 250 ms
            // later, while the fade is already scheduled.
            removedLayout.visibility = View.INVISIBLE
            removedLayout.postDelayed(ShowMessageRemovedLayoutRunnable(this), 250)
            YoYo.with(Techniques.FadeIn)
                .duration(500)
                .delay(200)
                .withListener(MessageRemovalAnimationListener(this, i))
                .playOn(removedLayout)
        }

        /**
         * All ten text views in both layouts get the regular font once, when the holder is
         * created, not on each bind.
         */
        init {
            val lightFont = Typeface.createFromAsset(context.assets, context.getString(R.string.font_light))
            val regularFont = Typeface.createFromAsset(context.assets, context.getString(R.string.font_regular))
            val boldFont = Typeface.createFromAsset(context.assets, context.getString(R.string.font_bold))

            titleView.typeface = regularFont
            messageView.typeface = regularFont
            dateView.typeface = regularFont
            removedTextView.typeface = regularFont
            cancelRemoveView.typeface = regularFont
            selectedTitleView.typeface = regularFont
            selectedMessageView.typeface = regularFont
            selectedDateView.typeface = regularFont
            selectedLinkView.typeface = regularFont
            linkView.typeface = regularFont
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as MessageViewHolder) {
            // Reads the message at adapterPosition, not at the position parameter.
            with(messagesList[adapterPosition]) {
                titleView.text = title
                selectedTitleView.text = title
                // GONE rather than INVISIBLE, so an empty title takes no space in either layout.
                titleView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
                selectedTitleView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
                // The link row appears only when linkTo is set; its label is linkTitle, falling
                // back to seeDetails when linkTitle is empty.
                if (linkTo.isNotEmpty()) {
                    linkView.visibility = View.VISIBLE
                    selectedLinkView.visibility = View.VISIBLE
                    linkView.text =
                        if (linkTitle.isNotEmpty()) linkTitle else context.getString(R.string.seeDetails)
                    selectedLinkView.text =
                        if (linkTitle.isNotEmpty()) linkTitle else context.getString(R.string.seeDetails)
                } else {
                    linkView.visibility = View.GONE
                    selectedLinkView.visibility = View.GONE
                }
                messageView.text = message
                selectedMessageView.text = message
                // Both date views show the same date formatted by PersianDate.
                dateView.text = PersianDate(date).toPersianString()
                selectedDateView.text = PersianDate(date).toPersianString()
                imageView.visibility = if (image.isNotEmpty()) View.VISIBLE else View.GONE
                selectedImageView.visibility =
                    if (image.isNotEmpty()) View.VISIBLE else View.GONE
                // Resets the removal overlay on every bind and fades the card in over 200 ms, so a
                // rebound row does not keep showing the removed state.
                removedLayout.visibility = View.INVISIBLE
                YoYo.with(Techniques.FadeIn)
                    .duration(200)
                    .playOn(cardView)

                // Exactly one of the two layouts is visible, chosen by whether this row is
                // selectedPosition.
                if (adapterPosition == selectedPosition) {
                    normalLayout.visibility = View.GONE
                    selectedLayout.visibility = View.VISIBLE
                } else {
                    normalLayout.visibility = View.VISIBLE
                    selectedLayout.visibility = View.GONE
                }
                // Ion loads the image asynchronously as a bitmap, and BitmapCallback receives it
                // along with this holder; nothing is loaded when image is empty.
                if (image.isNotEmpty()) {
                    val requestBuilder = com.koushikdutta.ion.Ion.with(context)
                        .load(image)
                    requestBuilder.asBitmap().setCallback(BitmapCallback(holder))
                }

                // Codes 0 and 1 are the trash icons in the normal and selected layouts, and 2 and
                // 3 are their link views; each listener also gets the bound PushMessage through
                // this@with.
                trashView.setOnClickListener(
                    ItemClickListener(0, holder, this@with)
                )
                selectedTrashView.setOnClickListener(
                    ItemClickListener(1, holder, this@with)
                )
                linkView.setOnClickListener(
                    ItemClickListener(2, holder, this@with)
                )
                selectedLinkView.setOnClickListener(
                    ItemClickListener(3, holder, this@with)
                )
                cancelRemoveView.setOnClickListener(
                    MessageCancelRemoveListener(holder)
                )
                // Tapping anywhere on the card goes to MessageSelectListener with this holder.
                cardView.setOnClickListener(
                    MessageSelectListener(holder)
                )
            }
        }
    }

    /**
     * The count follows the size of messagesList, which is the list passed in and can change from
     * outside the adapter.
     */
    override fun getItemCount(): Int {
        return messagesList.size
    }
}
