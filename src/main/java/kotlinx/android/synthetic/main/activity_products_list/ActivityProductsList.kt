// The view properties that the Kotlin Android Extensions plugin would generate for the products list screen (its layout
// is res/layout/activity_main.xml; that plugin does not run here): each id ProductsListActivity uses, looked up on the activity.
package kotlinx.android.synthetic.main.activity_products_list

import android.app.Activity
import ir.prinenor.shopmorrche.R

/**
 * Non-null here though nullable in activity_main, so a file importing this package throws when the
 * view is absent instead of getting null.
 */
val Activity.toolbar_search_imageView: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.toolbar_search_imageView)!!
/**
 * Nullable here while activity_main's is non-null, so code using this import must check for null.
 */
val Activity.recyclerView_myRetryView: ir.prinenor.shopmorrche.other.MyRetryView? get() = findViewById<ir.prinenor.shopmorrche.other.MyRetryView>(R.id.recyclerView_myRetryView)
/**
 * The notify card, its text and its close button are all non-null, so all three must be in the
 * window when read.
 */
val Activity.recyclerView_notify_cardView: androidx.cardview.widget.CardView get() = findViewById<androidx.cardview.widget.CardView>(R.id.recyclerView_notify_cardView)!!
val Activity.recyclerView_notify_textView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.recyclerView_notify_textView)!!
val Activity.recyclerView_closeNotify_imageView: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.recyclerView_closeNotify_imageView)!!
/**
 * Each read searches the window again, so hold the view in a local when using it repeatedly.
 */
val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
val Activity.floatingActionButton: com.google.android.material.floatingactionbutton.FloatingActionButton get() = findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.floatingActionButton)!!
