// Stand-in for the image picker library (com.github.dhaval2404:imagepicker, not served here): only
// the members the app calls. start() opens ImagePickerActivity, which picks an image through the
// system's pick intent, crops and scales it as asked and hands back a JPEG file's Uri as the
// result data (resultCode RESULT_OK), or RESULT_ERROR with a message for getError.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {

    companion object {
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER
        internal const val EXTRA_ERROR = "imagepicker.error"
        internal const val EXTRA_CROP_X = "imagepicker.crop_x"
        internal const val EXTRA_CROP_Y = "imagepicker.crop_y"
        internal const val EXTRA_MAX_KB = "imagepicker.max_kb"
        internal const val EXTRA_MAX_WIDTH = "imagepicker.max_width"
        internal const val EXTRA_MAX_HEIGHT = "imagepicker.max_height"
        private const val REQUEST_CODE = 1

        fun with(fragment: Fragment): Builder = Builder(fragment)

        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Erro ao escolher a imagem"
    }

    class Builder(private val fragment: Fragment) {
        private val extras = Intent()

        /** Crops the middle of the image to the aspect ratio x:y. */
        fun crop(x: Float, y: Float): Builder = apply {
            extras.putExtra(EXTRA_CROP_X, x).putExtra(EXTRA_CROP_Y, y)
        }

        /** Lowers the JPEG quality until the file takes at most maxSize KB. */
        fun compress(maxSize: Int): Builder = apply { extras.putExtra(EXTRA_MAX_KB, maxSize) }

        /** Scales the image down to fit width x height pixels. */
        fun maxResultSize(width: Int, height: Int): Builder = apply {
            extras.putExtra(EXTRA_MAX_WIDTH, width).putExtra(EXTRA_MAX_HEIGHT, height)
        }

        /** The result comes back to the fragment's onActivityResult. */
        @Suppress("DEPRECATION")
        fun start() {
            val intent = Intent(fragment.requireContext(), ImagePickerActivity::class.java).putExtras(extras)
            // This always picks from the gallery, whereas the library by default first asks
            // whether to use the camera or the gallery.
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
