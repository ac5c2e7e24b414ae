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

/**
 * Each method makes one platform call whose class or method exists only on newer Android releases,
 * so callers must check the SDK level before calling.
 */
object `Timestamp$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(): ResourcesLoader {
        // ResourcesLoader requires API 30.
        return ResourcesLoader()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun m(inputStream: InputStream): ExifInterface {
        // The stream constructor requires API 24 and throws IOException on unreadable image data.
        return ExifInterface(inputStream)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout): AutofillId? {
        // getAutofillId requires API 26 and may return null.
        return textInputLayout.getAutofillId()
    }

    @JvmStatic
    fun m(str: String, classLoader: ClassLoader?): DelegateLastClassLoader {
        // Classes are looked up in the given dex path before the parent loader. Requires API 27.
        return DelegateLastClassLoader(str, classLoader)
    }

    @JvmStatic
    fun <T> m(comparator: Comparator<T>): PriorityQueue<T> {
        return PriorityQueue(comparator)
    }

    @JvmStatic
    fun m_2() {
    }

    @JvmStatic
    fun m(viewPager2: ViewPager2, context: Context, iArr: IntArray, attributeSet: AttributeSet?, typedArray: TypedArray, i: Int, i2: Int) {
        // saveAttributeDataForStyleable requires API 29.
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2)
    }

    @JvmStatic
    fun m(appBarLayout: AppBarLayout, z: Boolean) {
        // setKeyboardNavigationCluster requires API 26.
        appBarLayout.setKeyboardNavigationCluster(z)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i)
    }

    @JvmStatic
    fun `m$1`() {
    }

    @JvmStatic
    fun `m$1`(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i)
    }

    @JvmStatic
    fun `m$2`() {
    }
}
