/*
 * Parcelable carrier for the sender's and receiver's ids, IM ids, names and avatars, plus the
 * group IM id. writeToParcel writes the nine strings and the Parcel constructor reads them back in
 * the same order. CREATOR is the hook Android uses to rebuild instances from a Parcel.
 */
package com.hx.base.model

import android.os.Parcel
import android.os.Parcelable

data class GroupExtModel(var fromUserId:String?="",
                         var fromUserImId:String?="",
                         var fromUserName:String?="",
                         var fromUserAvatar:String?="",
                         var toUserId:String?="",
                         var toUserImId:String?="",
                         var toUserName:String?="",
                         var toUserAvatar:String?="",
                         var groupImId:String?=""): Parcelable {
  /**
   * The read order must match writeToParcel exactly, since Parcel has no field names; reordering
   * either side shifts every value. Null strings come back as null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  ) {}

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(fromUserId)
    parcel.writeString(fromUserImId)
    parcel.writeString(fromUserName)
    parcel.writeString(fromUserAvatar)
    parcel.writeString(toUserId)
    parcel.writeString(toUserImId)
    parcel.writeString(toUserName)
    parcel.writeString(toUserAvatar)
    parcel.writeString(groupImId)
  }

  override fun describeContents(): Int {
    // 0 means the parcel holds no file descriptors or other special objects.
    return 0
  }

  /**
   * The companion is named CREATOR so that the static field Android looks for on Parcelable
   * classes exists.
   */
  companion object CREATOR : Parcelable.Creator<GroupExtModel> {
    override fun createFromParcel(parcel: Parcel): GroupExtModel {
      return GroupExtModel(parcel)
    }

    override fun newArray(size: Int): Array<GroupExtModel?> {
      // Returns a null-filled array of the requested size, as Parcel uses when reading typed
      // arrays.
      return arrayOfNulls(size)
    }
  }
}
