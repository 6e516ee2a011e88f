/*
 * Lays out a list of banner images, either full-width or in two-column pairs, and loads each image
 * from its route item. The binding step reads the item's layout code, gives the image view a
 * dimension ratio and dp-based margins, shows a placeholder, then starts an asynchronous Ion
 * bitmap load. A half-width item's column comes from counting the items before it, so the binding
 * depends on the order of the whole list.
 */
package app.invoice.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Router
import com.makeramen.roundedimageview.RoundedImageView
import com.koushikdutta.ion.Ion
import ir.prinenor.shopmorrche.R

/**
 * dimensionRatio is expected as "W:H" or null; null selects the built-in fallbacks in the binding
 * step.
 */
class BannerAdapter(private val context: Context,private val itemsList: ArrayList<Router.RouteItem>, private val dimensionRatio:String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var activity : Activity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_banner, parent, false)

        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val bannerViewHolder = holder as BannerViewHolder
        // adapterPosition is used both for the lookup and for the column scan.
        val item = itemsList[bannerViewHolder.adapterPosition]

        val imageLayoutParams = bannerViewHolder.imageView.layoutParams as ConstraintLayout.LayoutParams

        // Pixel values come from the system density, e.g. at density 2.0 these give 8 px vertical
        // and 16 px left.
        val marginVertical = (4 * Resources.getSystem().displayMetrics.density).toInt()
        var marginHorizontalLeft = (8 * Resources.getSystem().displayMetrics.density).toInt()
        var marginHorizontalRight = 0

        when(item.layout){

            // Layout 1 is a half-width tile whose column is worked out below.
            1 ->{
                var isLeft = true
                // An item directly after a layout-2 item always starts a row on the left.
                if(bannerViewHolder.adapterPosition != 0 && bannerViewHolder.adapterPosition > 0 && itemsList[bannerViewHolder.adapterPosition-1].layout == 2){
                    isLeft = true
                }else{
                    var columnIndex = 0

                    // Counts the non-layout-2 items since the last layout-2 item. For layouts
                    // [2,1,1,1], positions 1, 2 and 3 get counts 0, 1 and 2, so they fall left,
                    // right and left.
                    for(i in 0 until bannerViewHolder.adapterPosition){
                        if(itemsList[i].layout == 2){
                            columnIndex = 0
                        }else{
                            columnIndex ++
                        }
                    }
                    isLeft = columnIndex%2 == 0
                }

                val ration = dimensionRatio?.split(":")
                var width: String? = null
                if (ration?.get(0) != null && dimensionRatio != null) {

                    // The ratio width is halved and truncated to two decimals, e.g. "5:3" gives
                    // 2.5, so the result is "2.5:3".
                    width = ((((ration[0].toFloat()/2) * 100).toInt()).toFloat()/100).toString()
                }
                val finalDimensionRatio  = if( dimensionRatio != null) "$width:${ration?.get(1)}" else "w,4:3"
                imageLayoutParams.dimensionRatio = finalDimensionRatio

                // A left tile gets 4dp on the outer edge and 8dp toward its neighbour, and a right
                // tile gets 8dp and 4dp, so the gap between them totals 12dp.
                if(isLeft){
                    marginHorizontalRight = marginHorizontalLeft
                    marginHorizontalLeft = marginVertical
                }else{
                    marginHorizontalRight = marginVertical
                }
            }
            2 ->{
                // Full-width banners keep the ratio as given, with 8dp on both sides.
                imageLayoutParams.dimensionRatio = dimensionRatio?: "w,1:3"
                marginHorizontalRight = marginHorizontalLeft
            }
            else ->{
                // Any other layout code gets no horizontal margin.
                marginHorizontalLeft = 0
            }
        }

        imageLayoutParams.setMargins(marginHorizontalLeft,marginVertical,marginHorizontalRight,marginVertical)
        bannerViewHolder.imageView.layoutParams = imageLayoutParams

        // show the placeholder until the image has loaded
        bannerViewHolder.imageView.setImageResource(R.drawable.image_template)


        // The callback gets the holder, and the placeholder stays until it runs.
        Ion.with(context).load(item.image).asBitmap().setCallback(ProductImageLoadCallback(bannerViewHolder))

        bannerViewHolder.imageView.setOnClickListener(ProductLinkClickListener(bannerViewHolder,item))

    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a recycled holder is reused only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val layout: ConstraintLayout = itemView.findViewById(R.id.bannerItem_layout)
        val imageView: RoundedImageView = itemView.findViewById(R.id.bannerItem_imageView)
    }
}
