/*
 * A Material button that blanks its text when the text would not fit its laid-out width. It also
 * keeps the text across instance-state save and restore. SavedState parcels the text after the
 * parent state, onSaveInstanceState fills it, and onRestoreInstanceState reads it back.
 */
package com.fenverex.timr.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import androidx.customview.view.AbsSavedState
import com.google.android.material.button.MaterialButton

class SizeAwareMaterialButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {
   /**
    * The text is written after the superclass state, and the parcel constructor reads it back in
    * that same order.
    */
   class SavedState : AbsSavedState {
      var text: CharSequence? = null

      companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader): SavedState {
               return SavedState(source, loader)
            }

            override fun createFromParcel(source: Parcel): SavedState {
               return SavedState(source, null)
            }

            override fun newArray(size: Int): Array<SavedState?> {
               return arrayOfNulls(size)
            }
         }
      }

      constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
         text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
      }

      constructor(superState: Parcelable) : super(superState)

      override fun writeToParcel(dest: Parcel, flags: Int) {
         super.writeToParcel(dest, flags)
         TextUtils.writeToParcel(text, dest, flags)
      }
   }

   override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
      super.onLayout(changed, left, top, right, bottom)

      // Hide text if it will not fit
      measure(0, 0)
      if (right - left < measuredWidth) {
         text = ""
      }
   }

   override fun onRestoreInstanceState(state: Parcelable?) {
      // Unwraps the parent state before restoring the text; any other state type goes straight to
      // the superclass.
      if (state is SavedState) {
         val ss : SavedState = state
         super.onRestoreInstanceState(ss.superState)
         text = ss.text
      } else {
         super.onRestoreInstanceState(state)
      }
   }

   override fun onSaveInstanceState(): Parcelable {
      val ss = SavedState(super.onSaveInstanceState())
      ss.text = text
      return ss
   }
}
