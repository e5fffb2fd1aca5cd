/*
 * Holds one service-notification row's store image, store name, time, name and content views, each
 * looked up once by id when the holder is built, so binding can set them directly.
 */
package com.altetro.commercialcar.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.altetro.commercialcar.R

class MsgServiceNotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var ivStore: ImageView = view.findViewById(R.id.ivStore)
    var tvStoreName: TextView = view.findViewById(R.id.tvStoreName)
    var tvTime: TextView = view.findViewById(R.id.tvTime)
    var tvName: TextView = view.findViewById(R.id.tvName)
    var tvContent: TextView = view.findViewById(R.id.tvContent)

}
