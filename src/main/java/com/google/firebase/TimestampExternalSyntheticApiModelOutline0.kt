/*
 * Groups static one-line forwarders, each of which either builds a platform or library object from
 * its arguments or calls one method on a passed view, returning any result unchanged. The methods
 * keep no state and need no call order. Java callers reach them as plain static methods through
 * @JvmStatic and pick an overload by parameter types.
 */
package com.google.firebase

import android.content.Context
import android.content.res.TypedArray
import android.content.res.loader.ResourcesLoader
import android.media.ExifInterface
import android.util.AttributeSet
import android.view.ViewStructure
import android.view.autofill.AutofillId

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout

import dalvik.system.DelegateLastClassLoader

import java.io.IOException
import java.io.InputStream
import java.util.Comparator
import java.util.PriorityQueue

object `Timestamp$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(): ResourcesLoader {
        return ResourcesLoader()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun m(inputStream: InputStream): ExifInterface {
        // ExifInterface reads the stream while it is being built, so unreadable data surfaces here
        // as IOException.
        return ExifInterface(inputStream)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout): AutofillId? {
        // Null is passed through when the view has no autofill id.
        return textInputLayout.getAutofillId()
    }

    @JvmStatic
    fun m(dexPath: String, parent: ClassLoader?): DelegateLastClassLoader {
        // This loader searches dexPath before asking parent, which is the reverse of the usual
        // parent-first lookup.
        return DelegateLastClassLoader(dexPath, parent)
    }

    @JvmStatic
    fun <T> m(comparator: Comparator<T>): PriorityQueue<T> {
        // The head of the queue is the least element by comparator rather than by natural order.
        return PriorityQueue(comparator)
    }

    @JvmStatic
    fun m_2() {
    }

    @JvmStatic
    fun m(viewPager2: ViewPager2, context: Context, styleable: IntArray, attributeSet: AttributeSet?, typedArray: TypedArray, defStyleAttr: Int, defStyleRes: Int) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes)
    }

    @JvmStatic
    fun m(appBarLayout: AppBarLayout, isCluster: Boolean) {
        appBarLayout.setKeyboardNavigationCluster(isCluster)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout, viewStructure: ViewStructure, flags: Int) {
        textInputLayout.onProvideAutofillStructure(viewStructure, flags)
    }

    @JvmStatic
    fun `m$1`() {
    }

    @JvmStatic
    fun `m$1`(textInputLayout: TextInputLayout, viewStructure: ViewStructure, flags: Int) {
        // This is the virtual-structure counterpart of the overload above and takes the same
        // arguments.
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, flags)
    }

    @JvmStatic
    fun `m$2`() {
    }
}
